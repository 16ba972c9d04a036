/*
 * Produces Java source for a class wrapping a SQL package, together with the constructors and
 * prolog of an optional user subclass, the "use" class. The constructor computes the method
 * declarations and their signature strings once through the MethodWriter, and later calls read
 * these stored strings. Whether m_methodDeclarations is empty changes both the 8i member text and
 * whether getUseProlog emits connection management. Connection management text comes from
 * m_connectionWriter, steered by whether connection scope is per method and whether it is
 * stateful; 8i-compatible mode uses a fixed SQLJ context field layout instead.
 */
package oracle.jpub.publish;

import java.sql.SQLException;
import java.text.MessageFormat;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.mesg.Messages;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlType;

/**
 ** SqlPackageWriter is associated with a class which acts as a wrapper for
 ** a SQL package.
 **/

public class SqlPackageWriter extends SqlTypeWriter {

  /**
   ** Constructs a SqlPackageWriter.
   ** param genClassName class name field
   ** param type SqlType value indicating Java equivalent type
   ** param methodWriter should be non-null
   ** param omitSchemaNames indicates whether schema names are omitted
   ** param oracleInterface name of interface implemented by generated class
   **/
  public SqlPackageWriter(String genClassName, SqlType type, Map styleAccs, 
                          MethodWriter methodWriter, boolean omitSchemaNames, 
                          String oracleInterface, ConnectionWriter connWriter,
                          Options options)
    throws SQLException, JPubException
  {
    super(genClassName, type, null, omitSchemaNames, oracleInterface, connWriter, options);
    // A package wrapper cannot be produced without methods, so a null methodWriter is always an
    // error. The message depends on bit 1 of JavaPublisher.getMethods(): e.g. a value of 3 selects
    // methodsFalse, while 2 selects nothingGenerated.
    if (methodWriter == null)
    {
      if ((JavaPublisher.getMethods() & 1) > 0)
        throw new JPubException(((JPubMessages) Messages.getMessages()).methodsFalse(type.toString()));
      else
        throw new JPubException(JPubMessages.nothingGenerated(type.toString()));
    }
    Method[] methods = m_type.getDeclaredMethods();
    // Accessor methods are registered on m_name from m_accs before any declarations are generated.
    SqljMethodWriter.addAccessorMethods(m_name, m_accs);
    // sig is a one-element out parameter: each MethodWriter call leaves its signature text in
    // sig[0], which is read right after that call.
    String[] sig = { "" };
    m_methodDeclarations = methodWriter.methodDeclarations(m_name, methods, false, styleAccs, sig);
    // Computed once, with the same scope arguments that getMembers and getUseProlog pass to
    // getConnectionManagement, so the signature strings match the generated bodies.
    String connMgmtSig = 
      m_connectionWriter.getConnectionManagementSig(true, 
                                                    ConnectionWriter.isConnScopeMethod((SqlName) m_name, 
                                                                                       m_options.isConnScopeMethod()), 
                                                    m_options.isConnScopeStateful());
    m_methodDeclarationsSig = connMgmtSig + sig[0];
    // Cleared so the user-method signature does not carry the first call's text; both signature
    // strings start with the same connection management signature.
    sig[0] = "";
    m_userMethodDeclarations = methodWriter.userMethodDeclarations(m_name, methods, false, 
                                                                   styleAccs, sig);
    m_userMethodDeclarationsSig = connMgmtSig + sig[0];
  }

  /**
   * SQLJ runtime imports are left out when only JDBC code is generated, and the subclass style
   * map's import text is appended only when it is not null.
   */
  public String getImports()
  {
    return new StringBuffer()
      .append("import java.sql.SQLException;\n")
      .append(m_options.jdbcCodegen() ? "" :
              "import sqlj.runtime.ref.DefaultContext;\n" +
              "import sqlj.runtime.ConnectionContext;\n")
      .append("import java.sql.Connection;\n")
      .append(StyleMapFactory.getSubclassStyleMap().getImportText() == null ? "" :
              StyleMapFactory.getSubclassStyleMap().getImportText())
      .toString();
  }

  /**
   ** Returns the generated class declaration
   **/
  String getPublicClass()
    throws SQLException, JPubException
  {
    // Empty unless the name carries a declared interface; e.g. an interface named Api gives "
    // implements Api".
    String declItf = m_name.hasDeclItf() ?
      " implements " + m_name.getDeclItf() : "";
    return new StringBuffer("\npublic class ").append(getGenerateName())
                        .append(declItf).append("\n{\n")
                        .toString();
  }

  /**
   ** Returns the static text, the members and the constructors.
   **/
  public String getProlog()
    throws SQLException
  {
    // The class body text starts with the style map static text, or nothing when it is null, then
    // adds members, then constructors.
    return new StringBuffer(StyleMapFactory.getSubclassStyleMap().getTransStaticText() == null ? "" :
                            StyleMapFactory.getSubclassStyleMap().getTransStaticText())
                        .append(getMembers())
                        .append(getConstructors())
                        .toString();
  }

  /**
   ** Returns the static member declarations
   **/
  protected String getMembers()
    throws SQLException
  {
    if (m_options.is8iCompatible()) return get8iMembers();
    return 
      new StringBuffer("\n")
      .append(m_connectionWriter.getConnectionManagement(true, 
                                                         ConnectionWriter.isConnScopeMethod((SqlName) m_name, 
                                                                                            m_options.isConnScopeMethod()), 
                                                         m_options.isConnScopeStateful()))
      .toString();
  }

  /**
   ** Returns the static member declarations in 8i compatible mode.
   **/
  private String get8iMembers()
    throws SQLException
  {
    // With no generated method declarations, only a newline is returned. Otherwise a protected
    // _ctx field of the context class is declared, preceded by a static SQLJ context _Ctx
    // declaration when JavaPublisher.getContext() is set.
    return m_methodDeclarations.length() == 0 ? "\n" :
      new StringBuffer("\n").append(JavaPublisher.getContext() ? 
                                    "  #sql static context _Ctx;\n" : "")
                        .append("  protected ").append(JavaPublisher.getContextClass())
                        .append(" _ctx;\n")
                        .toString();
  }

  /**
   ** Returns the private non-static members used in user subclass 
   ** constructors.
   **/
  public String getUseProlog()
    throws SQLException
  {
    // Connection management is emitted into the user subclass only when the base class has no
    // method declarations.
    if (m_methodDeclarations.length() > 0) return "";
    return 
      new StringBuffer("\n")
      .append(m_connectionWriter.getConnectionManagement(true, 
                                                         ConnectionWriter.isConnScopeMethod((SqlName) m_name, 
                                                                                            m_options.isConnScopeMethod()), 
                                                         m_options.isConnScopeStateful()))
      .toString();
  }

  /**
   ** Returns the constructors
   **/
  protected String getConstructors()
  {
    Object[] args = { getGenerateName() };
    // The package constructor template is formatted with the generated class name as argument {0};
    // under MessageFormat rules, any single quotes and braces in the template are read as syntax.
    return MessageFormat.format(getPackageConstructors(), args);
  }

  /**
   ** Returns the generated class user constructors
   **/
  protected String getUserConstructors()
  {
    if (m_options.is8iCompatible()) return get8iUserConstructors();
    boolean isConnScopeMethod = 
      ConnectionWriter.isConnScopeMethod((SqlName) m_name, 
                                         m_options.isConnScopeMethod());
    String useName = m_name.getUseClass();
    String res =
      new StringBuffer("\n  /* constructors */\n  ")
      .append(m_options.getJavaUserAccess())
      .append(useName).append("() throws SQLException")
      .append("  { super(); }\n")
      .toString();
    // Connection constructors are emitted only when connection scope is not per method. For use
    // class Foo with JDBC-only code, no per-method scope and no DataSource option, the result is
    // Foo() and then Foo(Connection c), each calling super. SQLJ generation adds a Foo(context c)
    // between them, and the DataSource option adds Foo(javax.sql.DataSource ds) at the end.
    if (!isConnScopeMethod) {
      if (!m_options.jdbcCodegen()) {
        res = res +
          "  " + m_options.getJavaUserAccess() + useName + "(" + JavaPublisher.getContextClass() + " c) throws SQLException" +
          " { super(c); }\n";
      }
      res = res +
        "  " + m_options.getJavaUserAccess() + useName + "(Connection c) throws SQLException" +
        " { super(c); }\n";
    }
    if (m_options.getDataSource()) {
      res = res +
        "  " + m_options.getJavaUserAccess() + useName + "(javax.sql.DataSource ds) throws SQLException" +
        " { super(ds); }\n";
    }
    return res;
  }

  /**
   ** Returns the generated custom datum constructor (not supported).
   **/
  protected String getCustomDatumConstructors()  
  {
    // Package wrappers have no custom datum form, so both custom datum constructor methods yield
    // empty text.
    return "";
  }

  /**
   ** Returns the generated user custom datum constructor (not supported).
   **/
  protected String getCustomDatumUserConstructors()  
  {
    return "";
  }

  /**
   ** Returns the attribute declarations (not used).
   **/
  public String getAttributeDeclarations(boolean signatures)
  {
    return "";
  }

  /**
   * In 8i mode the three constructors are fixed (no-arg, ConnectionContext and Connection),
   * regardless of connection scope or the DataSource option.
   */
  private String get8iUserConstructors()
  { 
    String useName = m_name.getUseClass();
    return 
      new StringBuffer("\n  /* constructors */\n  ")
      .append(m_options.getJavaUserAccess())
      .append(useName).append("() throws SQLException { super(); }\n")
      .append("  ").append(m_options.getJavaUserAccess())
      .append(useName).append("(ConnectionContext c) throws SQLException { super(c); }\n")
      .append("  ").append(m_options.getJavaUserAccess())
      .append(useName).append("(Connection c) throws SQLException { super(c); }\n")
      .toString();
  }

  String getUseStatic()
  {
    // Uses the same null-to-empty handling of the style map static text as getProlog, here for the
    // use class.
    return StyleMapFactory.getSubclassStyleMap().getTransStaticText() == null ? "" :
      StyleMapFactory.getSubclassStyleMap().getTransStaticText();
  }

}
