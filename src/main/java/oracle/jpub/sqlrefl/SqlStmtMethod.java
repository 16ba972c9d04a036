package oracle.jpub.sqlrefl;

/**
 * A method that runs an SQL statement given with -sqlstatement; the host variables (:name) are
 * its parameters.
 */
public class SqlStmtMethod extends Method
{
  private String m_sql;

  public SqlStmtMethod(String name, String[] paramNames, Type[] paramTypes, int[] paramModes,
                       Type returnType, String sql)
  {
    super(name, paramNames, paramTypes, paramModes, returnType, true);
    m_sql = sql;
  }

  /** The statement with its host variables. */
  public String getSqlStatement()
  {
    // Returns the statement as given, with its :name host variables, not the JDBC form with ?
    // markers.
    return m_sql;
  }
}
