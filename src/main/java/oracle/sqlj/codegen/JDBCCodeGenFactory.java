package oracle.sqlj.codegen;

/**
 * Code generator factory for standard JDBC.
 */

public class JDBCCodeGenFactory extends CodeGenFactory
{
    /**
     * If not already done, set up code generation for standard JDBC.
     */
    @Override
    void checkConfiguration()
    {
        // Initialisation runs only on the first call for this factory.
        if (m_checked==null) 
        {
            // Any non-null value marks the factory as checked.
            m_checked = new Boolean(true);
            Generator.initJdbc(m_errorLog);
        }
    }

}
