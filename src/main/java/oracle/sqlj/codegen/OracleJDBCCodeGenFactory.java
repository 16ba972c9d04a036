package oracle.sqlj.codegen;

/**
 * Code generator factory for Oracle JDBC.
 */

public class OracleJDBCCodeGenFactory extends CodeGenFactory
{
    /**
     * Mark this factory as checked and set up code generation for
     * Oracle JDBC.
     */
    @Override
    void checkConfiguration()
    {
        // Only the flag is guarded; initOracleJdbc runs on every call and re-probes fetch size
        // support each time.
        if (m_checked==null) 
            m_checked = new Boolean(true);
        // Falls back to initJdbc with a logged warning if the Oracle classes fail.
        Generator.initOracleJdbc(m_errorLog);
    }
}
