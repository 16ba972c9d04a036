/*
 * Builds Java source text for connection handling in generated JDBC classes, using the options'
 * access modifier and the inherited name helpers. getConnection emits a getter that returns the
 * cached connection field, and with the data-source option on it first fills that field from the
 * data source. release emits code that nulls the field, and the data source too when that option
 * is on. closeConnection emits code that closes the connection only when a data source is present.
 * getConnectionManagement appends a setConnection setter to the inherited text.
 */
package oracle.jpub.publish;

import oracle.jpub.Options;

public class JdbcConnectionWriter extends ConnectionWriter
{
  public JdbcConnectionWriter(Options options)
  {
    super(options);
  }

  protected String getConnection()
  {
    String getConn =
      "  "+m_options.getJavaAccess()+"Connection "+
      CONNECTION()+" throws SQLException\n"+
      "  { \n"+
      "    if ("+CONNECTION_FIELD()+"!=null) return "+
      CONNECTION_FIELD()+";\n ";

    // With the data-source option off, the generated getter just returns the field, which stays
    // null until something else sets it.
    if (m_options.getDataSource()) getConn += "    else if ("+
      DATA_SOURCE()+"!=null) "+
      CONNECTION_FIELD()+"= "+
      DATA_SOURCE()+".getConnection(); \n ";

    getConn += "    return "+
      CONNECTION_FIELD()+"; \n "+
      "  } \n";

    return getConn;
  }

  protected String release()
  {
    String rel =
      "  "+m_options.getJavaAccess()+"void release() "+
        "throws SQLException { \n"+
        "    "+CONNECTION_FIELD()+" = null;\n";
    if (m_options.getDataSource()) rel += "    "+
                                          DATA_SOURCE()+" = null;\n";

    rel+="  }\n\n";
    return rel;
  }

  protected String closeConnection()
  {
    // The emitted catch ignores SQLException from close, so the field is still set to null
    // afterwards.
    String closeConn =
      "  "+m_options.getJavaAccess()+"void "+CLOSE_CONNECTION()+"{\n"+
        "    if ("+DATA_SOURCE()+"!=null) {\n"+
        "      try { if ("+CONNECTION_FIELD()+"!=null) { "+
        CONNECTION_FIELD()+
        ".close(); } } catch (java.sql.SQLException e) {}\n"+
        "      "+CONNECTION_FIELD()+"=null;\n"+
        "    }\n"+
        "  }\n";

    return closeConn;
  }

  public String getConnectionManagement(boolean genMethod, boolean isConnScopeMethod, boolean isConnScopeStateful)
  {
    String res = super.getConnectionManagement(genMethod, isConnScopeMethod, isConnScopeStateful);
    // The setter is added only when methods are generated and the connection scope is not per
    // method.
    if (genMethod && !isConnScopeMethod)
      res +=
        "  "+m_options.getJavaAccess()+"void "+generateBean()+"setConnection(java.sql.Connection conn) throws SQLException\n" +
        "  { "+CONNECTION_FIELD()+" = conn; }\n";

    return res;
  }
}
