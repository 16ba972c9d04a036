/*
 * Builds Java source text for the connection-handling part of a generated class: a connection
 * field, DataSource setters (including a JNDI lookup and optional URL, user and password setters),
 * and, for stateful connection-scope classes, lifecycle and transaction methods. Subclasses supply
 * the getConnection, release and closeConnection code, which getConnectionManagement splices in
 * after the DataSource setters. getConnectionManagementSig emits the matching interface
 * declarations. Every choice is driven by m_options, chiefly 8i compatibility, bean generation and
 * the data-source settings.
 */
package oracle.jpub.publish;

import oracle.jpub.Options;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.PlsqlMethod;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlStmtMethod;

/**
 * Holds no state beyond the options, so the naming methods return the same text for the same
 * options.
 */
abstract public class ConnectionWriter
{
protected ConnectionWriter(Options options)
{
  m_options = options;
}

public static final String COMMIT = "commit";
public static final String ROLLBACK = "rollback";
public static final String SETAUTOCOMMIT = "setAutoCommit";

/**
 * Each hook returns ready-to-append source text, and getConnectionManagement appends them in the
 * order getConnection, release, closeConnection.
 */
protected abstract String getConnection();
protected abstract String release();
protected abstract String closeConnection();

/**
 * Name of the generated shared connection field: "_conn" in 8i mode, otherwise "__onn".
 */
public String CONNECTION_FIELD()    
{ return m_options.is8iCompatible()?  "_conn":"__onn";    }

/**
 * Prefix for generated member names, so with bean generation on SET_CONNECTION yields
 * "_setConnection" instead of "setConnection".
 */
String generateBean()  {
  if (m_options.getGenerateBean()) return "_";
 return "";
}

/**
 * Expression the generated code uses to reach the connection: the field itself in 8i mode,
 * otherwise an accessor call such as "_getConnection()" or "getConnection()".
 */
public String CONNECTION()    
{ return m_options.is8iCompatible()?
          "_conn" : generateBean()+ "getConnection()"; }


/**
 * Connection-scope methods use their own "__onnScopeMethod" connection instead of the class field.
 */
public String CONNECTION_FIELD(boolean isConnScopeMethod)    
{ return isConnScopeMethod? "__onnScopeMethod" : CONNECTION_FIELD();    }

public String DATA_SOURCE()         {return "__dataSource";}  

public String SET_CONNECTION()      { return generateBean()+ "setConnection"; }
public String SET_DATA_SOURCE()      { return generateBean()+ "setDataSource"; }
public String SET_DATA_SOURCE_LOCATION() { return generateBean()+ "setDataSourceLocation"; }
public String SET_DATA_SOURCE_URL() { return generateBean()+ "setDataSourceURL";}
/**
 * Unlike the other setters, the user and password setter names never take the bean prefix.
 */
public String SET_DATA_SOURCE_USER(){return "setDataSourceUser";}
public String SET_DATA_SOURCE_PASSWORD(){return "setDataSourcePassword";}
String CLOSE_CONNECTION() {  return generateBean()+ "closeConnection()"; }

public String CONNECTION(boolean isConnScopeMethod)    
    { return isConnScopeMethod? "__onnScopeMethod" : CONNECTION();    }  


/**
 * With decl "    " and field "__onnScopeMethod" this returns "    __onnScopeMethod.close();\n"; it
 * returns "" when the method is not connection scope or in 8i mode.
 */
String CLOSE_CONNECTION(boolean isConnScopeMethod, String decl, String field)
{
  return (!isConnScopeMethod || m_options.is8iCompatible())? ""
      : (decl + field + ".close();\n");
}

public String getConnectionManagement(boolean genMethod,
                         boolean isConnScopeMethod,
                         boolean isConnScopeStateful)
{
  String res = "  /* connection management */\n";

  // Connection-scope classes get no shared field because each method holds its own connection.
  if (genMethod && !isConnScopeMethod) // no need if using isConnScopeMethod case
    res += "  protected Connection "+CONNECTION_FIELD()+" = null;\n";

  /*== connection class fields ==*/
  if ( genMethod && !m_options.is8iCompatible() && m_options.getDataSource()){
      //declare the datasource field
      res +=  "  protected javax.sql.DataSource " +
              DATA_SOURCE() + " = null;\n";

      // The generated setter calls release() before storing the new source, so a connection taken
      // from the old source is let go; connection scope has no shared connection to release.
      res +=  "  "+m_options.getJavaAccess() + "void " +
      SET_DATA_SOURCE() + "(javax.sql.DataSource dataSource) throws SQLException\n";
      if (isConnScopeMethod)  // If connection scope, don't release
         res += "  { "+DATA_SOURCE() + " = dataSource; }\n";
      else
         res += "  { release(); "+DATA_SOURCE() +" = dataSource; }\n";

      // The generated method loads InitialContext and calls lookup by reflection, so the generated
      // source names no javax.naming type; the lookup key is the configured JNDI prefix plus the
      // location, and any failure is rethrown as SQLException carrying only the message.
      res += "  "+m_options.getJavaAccess() + "void " +
      SET_DATA_SOURCE_LOCATION() + "(String dataSourceLocation) throws SQLException {\n" +
      "    javax.sql.DataSource dataSource;\n" +
      "    try {\n" +
      "      Class cls = Class.forName(\"javax.naming.InitialContext\");\n" +
      "      Object ctx = cls.newInstance();\n" +
      "      java.lang.reflect.Method meth = cls.getMethod(\"lookup\", new Class[]{String.class});\n" +
      "      dataSource = (javax.sql.DataSource) meth.invoke(ctx, new Object[]{\""+m_options.getJndiPrefix()+"\" + dataSourceLocation});\n" +
      "      "+SET_DATA_SOURCE()+"(dataSource);\n" +
      "    } catch (Exception e) {\n" +
      "      throw new java.sql.SQLException(\"Error initializing DataSource at \" + dataSourceLocation + \": \" + e.getMessage());\n" +
      "    }\n" +
      "  }\n";

      /*==WSIF datasource setter methods==*/
      if (m_options.getDataSourceWsif()){
        // Each of the three setters creates the configured data source class on first use, so URL,
        // user and password can be set in any order; SQLException is turned into RemoteException.
        res += "  "+m_options.getJavaAccess() + "void " +
        SET_DATA_SOURCE_URL() + "(String url) throws java.rmi.RemoteException {\n" +
        "    try {\n" +
        "    if (" + DATA_SOURCE()+"==null) {\n" +
        "        " + DATA_SOURCE() +
        " = new "+ m_options.getDataSourceClass() + "();\n" +
        "    }\n" +
        "    ((" + m_options.getDataSourceClass() + ") "+
        DATA_SOURCE() +").setURL(url);\n" +
        "    } catch (SQLException se) { throw new java.rmi.RemoteException(\"Error setting datasource URL\" + se.getMessage()); }\n"+
        "  }\n";

        res += "  "+m_options.getJavaAccess() + "void " +
        SET_DATA_SOURCE_USER() + "(String user) throws java.rmi.RemoteException{\n"+
        "    try {\n"+
        "    if (" + DATA_SOURCE()+"==null) {\n" +
        "        " + DATA_SOURCE() +
        " = new "+ m_options.getDataSourceClass() + "();\n" +
        "    }\n" +
        "    ((" + m_options.getDataSourceClass()+ ") " +
        DATA_SOURCE() + ").setUser(user);\n" +
        "    } catch(SQLException se) { throw new java.rmi.RemoteException(\"Error setting data source user name:\" + se.getMessage()); }\n"+
        "  }\n";

        res += "  "+m_options.getJavaAccess() + "void " +
        SET_DATA_SOURCE_PASSWORD() + "(String passwd) throws java.rmi.RemoteException {\n"+
        "    try{\n"+
        "    if (" + DATA_SOURCE()+"==null) {\n" +
        "        " + DATA_SOURCE() +
        " = new "+m_options.getDataSourceClass() + "();\n" +
        "    }\n" +
        "    ((" + m_options.getDataSourceClass() +")" +
        DATA_SOURCE() +").setPassword(passwd);\n" +
        "    } catch(SQLException se) { throw new java.rmi.RemoteException(\"Error setting data source user name:\" + se.getMessage()); }\n"+
        "  }\n";
      }
   } //end if datasource


  // shared connection accessors, release, and stateful transaction methods
  if (genMethod && !m_options.is8iCompatible() && !isConnScopeMethod) {
    // Subclass hooks run only here, when methods are generated, 8i mode is off and the class is
    // not connection scope.
    res += getConnection();
    res += release();

    if (m_options.getDataSource()) res += closeConnection();

  // Transaction methods are nested in the block above, so they appear only under the same three
  // conditions.
  if (isConnScopeStateful) {
    // destroy closes the field and then calls release, swallowing SQLException from each so that a
    // failed close still lets release run.
    res += "  // javax.xml.rpc.server.ServiceLifecycle interface\n"  +
    "  public void init(Object initObj) throws javax.xml.rpc.ServiceException { }\n" +
    "  public void destroy() { \n" +
    "   try { "+CONNECTION_FIELD()+".close(); } catch(java.sql.SQLException se) {}\n" +
    "   try { release(); } catch(java.sql.SQLException se) {}\n" +
    "  }\n" +

    "  public void " + SETAUTOCOMMIT +
    "(boolean autoCommit) throws java.rmi.RemoteException { \n" +
    "    try {\n" +
    "      "+CONNECTION_FIELD()+".setAutoCommit(autoCommit);\n" +
    "    } catch (java.sql.SQLException e) {\n" +
    "      throw new java.rmi.RemoteException(\"setAutoCommit failed\", e);\n" +
    "    }\n" +
    "  }\n" +

    "  public void " + COMMIT + "() throws java.rmi.RemoteException { \n" +
    "    try {\n" +
    "      "+CONNECTION_FIELD()+".commit();\n" +
    "    } catch (java.sql.SQLException e) {\n" +
    "      throw new java.rmi.RemoteException(\"commit failed\", e);\n" +
    "    }\n" +
    "  }\n" +

    "  public void " + ROLLBACK + "() throws java.rmi.RemoteException { \n" +
    "    try {\n" +
    "      "+CONNECTION_FIELD()+".rollback();\n" +
    "    } catch (java.sql.SQLException e) {\n" +
    "      throw new java.rmi.RemoteException(\"rollback failed\", e);\n" +
    "    }\n" +
    "  }\n";
  }
  } // end if genMethod

  return res;
}

/**
 * Declares only the user and password setters, not the URL setter; the transaction signatures
 * depend on isConnScopeStateful alone.
 */
public String getConnectionManagementSig(boolean genMethod,
                         boolean isConnScopeMethod,
                         boolean isConnScopeStateful)
{
  String mgmt = "";

  /*== WSIF datasource setter methods interface ==*/
  if (genMethod && !m_options.is8iCompatible() && m_options.getDataSource()) {
    if (m_options.getDataSourceWsif()) {
    mgmt += "  "+m_options.getJavaAccess() + "void " +
    SET_DATA_SOURCE_USER() + "(String user) throws java.rmi.RemoteException;\n";

    mgmt += "  "+m_options.getJavaAccess() + "void " +
    SET_DATA_SOURCE_PASSWORD() + "(String passwd) throws java.rmi.RemoteException;\n";
  }
 }
 /*=== transaction interface methods sig ===*/
  if (isConnScopeStateful) {
    mgmt += "  public void " + SETAUTOCOMMIT +
    "(boolean autoCommit) throws java.rmi.RemoteException; \n" +
    "  public void " + COMMIT + "() throws java.rmi.RemoteException;\n"+
    "  public void " + ROLLBACK + "() throws java.rmi.RemoteException;\n";
  }

  return mgmt;
}

/**
 * True only when the name has a use class, the flag is set and the method is a PL/SQL or
 * SQL-statement method; other method kinds keep the shared connection.
 */
static boolean isConnScopeMethod(SqlName sqlName,
                          Method method,
                          boolean isConnScopeMethod)
{
  boolean permethod = sqlName.hasUseClass() && isConnScopeMethod
    && ( (method instanceof PlsqlMethod) || 
         (method instanceof SqlStmtMethod));
  return permethod;
}

/**
 * Class-level variant of the test above, with no check on the method kind.
 */
public static boolean isConnScopeMethod(SqlName sqlName, boolean isConnScopeMethod)
{
  return sqlName.hasUseClass() && isConnScopeMethod;
}

/**
 * Set once by the constructor; every naming and emission decision above reads it.
 */
protected Options m_options;
} // end class
