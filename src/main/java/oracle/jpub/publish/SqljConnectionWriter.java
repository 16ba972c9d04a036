/*
 * Generates Java source text for SQLJ connection handling in published wrapper classes: a context
 * field with its setter and lazy getter, a connection getter, and release and close methods.
 * getConnectionManagement adds context declarations and accessors to the base class output, while
 * getConnection, release and closeConnection each return one separate method. The generated
 * methods share the fields named by CONTEXT_FIELD, CONNECTION_FIELD and DATA_SOURCE. 8i-compatible
 * mode uses a plain _ctx field with no setter or getter method.
 */
package oracle.jpub.publish;

import oracle.jpub.Options;

public class SqljConnectionWriter extends ConnectionWriter {

  public SqljConnectionWriter (Options options)
  {
    super(options);
  }

  /**
   * In 8i mode both helpers give "_ctx", so generated code uses the field directly. Otherwise
   * CONTEXT() gives a call to the generated getter, built from generateBean() +
   * "getConnectionContext()".
   */
  String CONTEXT_FIELD() {  return m_options.is8iCompatible() ? "_ctx" : "__tx"; }
  private String CONTEXT() { return m_options.is8iCompatible() ? "_ctx" : generateBean() + "getConnectionContext()"; }

  /**
   * Method-scoped connections use the name "__txScopeMethod" in both field and expression form,
   * kept apart from the instance context field.
   */
  public String CONTEXT_FIELD(boolean isConnScopeMethod)
  {
    return (isConnScopeMethod ? "__txScopeMethod" : CONTEXT_FIELD());
  }
  public String CONTEXT(boolean isConnScopeMethod)
  {
    return (isConnScopeMethod ?  "__txScopeMethod" : CONTEXT());
  }
  public String SET_CONTEXT() { return generateBean()+ "setConnectionContext"; }

  public String getConnectionManagement(boolean genMethod, boolean isConnScopeMethod, boolean isConnScopeStateful) {

    // start from the base class connection management code
    String res = super.getConnectionManagement(genMethod, isConnScopeMethod, isConnScopeStateful);

    // write contexts field declarations
    if (genMethod && !isConnScopeMethod)
    {
      // The static SQLJ context class is declared only when JavaPublisher.getContext() asks for a
      // generated one. The field starts null so that the getter below can create it on first use.
      res += ( JavaPublisher.getContext() ? "  #sql static context _Ctx;\n" : "") +
        "  protected " + JavaPublisher.getContextClass() + " " + CONTEXT_FIELD() + " = null;\n";
    }

    // for JPub 8i compatability, do not generate this
    // instead, the context will be set externally and passed into the
    // instance
    if (genMethod && !m_options.is8iCompatible() && !isConnScopeMethod) {
      // The generated setter calls release() first, so a previous context is closed with
      // KEEP_CONNECTION and all fields are cleared before the new context is stored.
      res += "  "
           + m_options.getJavaAccess()
           + "void " + generateBean() + "setConnectionContext(" + JavaPublisher.getContextClass() + " ctx) throws SQLException\n"
           + "  { release(); "
           + CONTEXT_FIELD() +  " = ctx; ";

      if (m_options.resetStmtCache()) {
         // Generated code tries setStatementCacheSize by reflection and falls back to
         // setStmtCacheSize. A Throwable from the second attempt is swallowed, so a driver lacking
         // both methods keeps its current cache setting.
         res += "\n    try {\n" +
                "\n      java.lang.reflect.Method m = ctx.getConnection().getClass()"
                + ".getMethod(\"setStatementCacheSize\", new Class[]{Integer.TYPE});" +
                "\n      m.invoke(ctx.getConnection(), new Object[]{new Integer(" + m_options.getStmtCacheSize() + ")});" +
                 "\n    } catch (Throwable twb) {\n" +
                 "\n      try {\n" +
                 "\n        java.lang.reflect.Method m = ctx.getConnection().getClass()"
                + ".getMethod(\"setStmtCacheSize\", new Class[]{Integer.TYPE});" +
                "\n        m.invoke(ctx.getConnection(), new Object[]{new Integer(" + m_options.getStmtCacheSize() + ")});"
                + "\n      } catch (Throwable twb2){} "
                + "\n    }\n";
         // With a cache size of 0, the generated code also turns off explicit caching on Oracle
         // connections. An Exception there is ignored.
         if (m_options.getStmtCacheSize() == 0) {
           // set explicit caching to false by default
           res =
             res +
             "\n       if (ctx.getConnection() instanceof oracle.jdbc.OracleConnection)" +
             "\n       {" +
             "\n          try " +
             "\n          {" +
             "\n             java.lang.reflect.Method m = ctx.getConnection().getClass()"
             + ".getMethod(\"setExplicitCachingEnabled\", new Class[]{Boolean.TYPE});"
             + "\n             m.invoke(ctx.getConnection(), new Object[]{Boolean.FALSE});"
             + "\n          } catch(Exception e) { /* do nothing for pre-9.2 JDBC drivers*/ }"
             + "\n       }";
         }
       }

      // Closes the setter body and begins the lazy getter. Here CONTEXT() expands to the getter's
      // own name, since this branch runs only outside 8i mode.
      res +=  "}\n"
           + "  "
           + m_options.getJavaAccess()
           + JavaPublisher.getContextClass() + " " + CONTEXT() + " throws SQLException\n"
           + "  { if (" + CONTEXT_FIELD() + "==null)\n"
           + "    { " + CONTEXT_FIELD() + " = ";
      // a generated context class is built on a connection; otherwise the default context is used
      if (JavaPublisher.getContext())
        res += "new " + JavaPublisher.getContextClass() + "((" + CONNECTION() + "==null) "
            + "? DefaultContext.getDefaultContext().getConnection() : " + CONNECTION() + ");";
      else
        res += "(" + CONNECTION() + "==null) ? " + JavaPublisher.getContextClass()
            + ".getDefaultContext() : new " + JavaPublisher.getContextClass()
            + "(" + CONNECTION() + ");";
      res += " }\n"
           + "    return "
           + CONTEXT_FIELD()
           + ";\n"
           + "  };\n";

      // Stateful connection-scoped classes get ServiceLifecycle callbacks: init closes any current
      // connection and wraps failures in ServiceException, and destroy calls release and ignores
      // SQLException.
      if (isConnScopeStateful)
      {
        res += "  // javax.xml.rpc.server.ServiceLifecycle interface\n" +
        "  public void init(Object initObj) throws javax.xml.rpc.ServiceException { try {"
        +  CLOSE_CONNECTION() + "; } catch (Throwable t) { throw new javax.xml.rpc.ServiceException(t.getMessage()); }}\n"
        + "  public void destroy() { try { release(); } catch(java.sql.SQLException se) {}}\n";
      }

    }

    return res;
  }

  protected String getConnection() {
    // The generated getter tries, in order, the explicit connection, then the context's
    // connection, then, with data-source support, a new connection from the data source that it
    // stores in the field. If none is found it returns null.
    String getConn =
      "  " + m_options.getJavaAccess() + "Connection " + CONNECTION() + " throws SQLException\n"
      + "  { \n"
      + "    if (" + CONNECTION_FIELD() + "!=null) return " + CONNECTION_FIELD() + ";\n "
      + "    else if (" + CONTEXT_FIELD() + "!=null) return " + CONTEXT_FIELD() + ".getConnection(); \n ";
    if (m_options.getDataSource())
      getConn +=
      "    else if (" + DATA_SOURCE() + "!=null) " + CONNECTION_FIELD() + "= "
      + DATA_SOURCE() + ".getConnection(); \n ";
    getConn +=
      "    return " + CONNECTION_FIELD() + "; \n "
      + "  } \n";

    return getConn;
  }

  protected String release() {
    // The context is closed only when a connection field is also set, and KEEP_CONNECTION leaves
    // the underlying connection open. The fields are then always nulled.
    String rel =
      "  " + m_options.getJavaAccess() + "void release() throws SQLException\n"
      + "  { if (" + CONTEXT_FIELD() + "!=null && " + CONNECTION_FIELD() + "!=null) "
      + CONTEXT_FIELD()
      + ".close(ConnectionContext.KEEP_CONNECTION);\n"
      + "    "
      + CONNECTION_FIELD() + " = null; " + CONTEXT_FIELD() + " = null;\n";

    if (m_options.getDataSource())
      rel += "    " + DATA_SOURCE() + " = null;\n";

    rel += "  }\n\n";

    return rel;
  }

  protected String closeConnection() {
    // Nothing is closed unless a data source is set. Each close swallows SQLException, so both
    // fields are still set to null afterward.
    return "  "+ m_options.getJavaAccess() + "void " + CLOSE_CONNECTION() + "{\n"
     + "    if (" + DATA_SOURCE() + "!=null) {\n"
     + "      try { if (" + CONNECTION_FIELD() + "!=null) { " + CONNECTION_FIELD() + ".close(); } } catch (java.sql.SQLException e) {}\n"
     + "      try { if (" + CONTEXT_FIELD() + "!=null) {" + CONTEXT_FIELD() + ".close(); } } catch (java.sql.SQLException e) {}\n"
     + "      " + CONNECTION_FIELD() + "=null;\n"
     + "      " + CONTEXT_FIELD() + "=null;\n"
     + "    }\n"
     + "  }\n";
  }

}
