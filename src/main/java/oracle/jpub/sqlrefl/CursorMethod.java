package oracle.jpub.sqlrefl;

/**
 * A query statement method: it returns the rows of its query.
 */
public class CursorMethod extends SqlStmtMethod
{
  private boolean m_returnBeans;

  public CursorMethod(String name, String[] paramNames, Type[] paramTypes, int[] paramModes,
                      Type returnType, String sql, boolean returnBeans)
  {
    // The statement text and the signature go to SqlStmtMethod; this class adds only the form of
    // the result.
    super(name, paramNames, paramTypes, paramModes, returnType, sql);
    m_returnBeans = returnBeans;
  }

  /** Whether the rows come back as an array of row beans rather than a result set. */
  public boolean returnBeans()
  {
    return m_returnBeans;
  }
}
