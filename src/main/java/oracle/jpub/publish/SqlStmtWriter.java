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
 * Writes a Java representation of a SQL statement.
 */
public class SqlStmtWriter extends SqlTypeWriter
{
  public SqlStmtWriter(String generateType, SqlType sqlType, Map map, 
                       MethodWriter methodWriter, boolean omitSchemaNames, 
                       String oracleInterface, 
                       ConnectionWriter connWriter, Options options) 
                       throws SQLException, JPubException
  {
    // The interface writer is passed as null, so nothing inherited from SqlTypeWriter may rely on
    // m_interfaceWriter for statements.
    super(generateType, sqlType, null, omitSchemaNames,
          oracleInterface, connWriter, options);

    // check whether statement is selected
    if (methodWriter == null)
    {
      // Without a method writer nothing can be generated; bit 1 of the methods setting picks the
      // message, telling a user that methods were switched off rather than that the statement
      // yielded nothing.
      if ((JavaPublisher.getMethods() & 1) > 0)
        throw new JPubException(
          ((JPubMessages) Messages.getMessages()).methodsFalse(
          sqlType.toString()));
      else
        throw new JPubException(JPubMessages.nothingGenerated(
                                sqlType.toString()));
    }

    // add record attributes in which the class is used to the map
    AbstractMethodWriter.addAccessorMethods(m_name, m_accs);
    
    // generate user methods for this statement
    Method[] methods = ((SqlType) m_type).getDeclaredMethods();
    // One-element array used as an out parameter: the method writers append the signature text of
    // the declarations they produce into sig[0].
    String[] sig = new String[]{""};   

    m_methodDeclarations = methodWriter.methodDeclarations(m_name, methods,
                           false, map, sig);
    // The management signature is computed once and prefixed to both signature strings, so the
    // plain and user declarations carry the same connection handling part.
    String mgmt = m_connectionWriter.getConnectionManagementSig(true,
                    ConnectionWriter.isConnScopeMethod((SqlName) m_name, 
                                          m_options.isConnScopeMethod()), 
                                          m_options.isConnScopeStateful());
    m_methodDeclarationsSig = mgmt + sig[0];
    // Reset before the second call, otherwise the user declaration signature would also contain
    // the signature text of the plain declarations.
    sig[0] = "";
    m_userMethodDeclarations = methodWriter.userMethodDeclarations(m_name,
                               methods, false, map, sig);
    m_userMethodDeclarationsSig = mgmt + sig[0];
  }

  /**
   * Returns imports required by this SQL statement.
   */
  public String getImports()
  {
    // The SQLJ context imports are left out under JDBC code generation, because that generated
    // code never names DefaultContext or ConnectionContext.
    return 
      "import java.sql.SQLException;\n" + 
      (m_options.jdbcCodegen() ? "" : 
       "import sqlj.runtime.ref.DefaultContext;\n" +
       "import sqlj.runtime.ConnectionContext;\n") +
      "import java.sql.Connection;\n" + 
      "import oracle.sql.*;\n" + 
      (StyleMapFactory.getSubclassStyleMap().getImportText() == null ?
      "" : StyleMapFactory.getSubclassStyleMap().getImportText());
  }

  /**
   * Returns the opening of the class wrapping the SQL statement.
   */
  String getPublicClass() throws SQLException, JPubException
  {
    String declItf = m_name.hasDeclItf() ? 
            " implements " + m_name.getDeclItf() : "";
    return "\npublic class " + getGenerateName() + declItf + "\n{\n";
  }

  
  /**
   * Returns the beginning of the Java representation including
   * all members. Does not include methods and the CustomDatum mtds.
   */
  public String getProlog() throws SQLException
  {
    // Unlike the base prolog this one omits the static _SQL_NAME and _SQL_TYPECODE constants,
    // since a statement class is not tied to a SQL type code.
    return (StyleMapFactory.getSubclassStyleMap().getTransStaticText() == null
            ? "" : StyleMapFactory.getSubclassStyleMap().getTransStaticText()) +
           getMembers() + getConstructors(); 
  }
  
  /**
   * Returns connection management members.
   */
  protected String getMembers() throws SQLException
  {
    if (m_options.is8iCompatible())
      return get8iMembers();
    boolean isConnScopeMethod = ConnectionWriter.isConnScopeMethod(
        (SqlName) m_name, m_options.isConnScopeMethod()); 
    // Connection fields are declared with method support only when the statement produced method
    // declarations; an empty declaration text gives the reduced form.
    return "\n" +                                                          
           m_connectionWriter.getConnectionManagement(
                m_methodDeclarations.length() > 0, isConnScopeMethod, 
                m_options.isConnScopeStateful());
  }
  
  /**
   * Returns connection management for the user class when the
   * statement has no method declarations.
   */
  public String getUseProlog() throws SQLException
  {
    if (m_options.is8iCompatible())
      return "";
    // When the base class already carries method declarations it holds the connection management,
    // so the user class must not declare it a second time.
    if (m_methodDeclarations.length() > 0)
      return "";
    boolean isConnScopeMethod = ConnectionWriter.isConnScopeMethod(
        (SqlName) m_name, m_options.isConnScopeMethod()); 
    return "\n" +                                                          
           m_connectionWriter.getConnectionManagement(
                StyleMapFactory.getSubclassStyleMap().usedEntries() != null, 
                isConnScopeMethod, m_options.isConnScopeStateful());
  }
  
  /**
   * Returns 8i connection management members.
   */
  private String get8iMembers() throws SQLException
  {
    // With no method declarations nothing needs a context or connection, so only a newline is
    // produced.
    return m_methodDeclarations.length()==0 
      ? "\n" 
      : ("\n" +                                                          
            (JavaPublisher.getContext() ?
               "  #sql static context _Ctx;\n" : "") + 

            "  protected " + JavaPublisher.getContextClass() + " _ctx;\n" +
            "  protected Connection _conn;\n");
  }
  
  /**
   * Returns the package constructors of the class, formatted with
   * the generated class name.
   */
  protected String getConstructors()
  {
    Object[] args = new Object[]{getGenerateName()};
    // The template uses {0} for the class name and quotes braces as '{' and '}', as MessageFormat
    // requires; a literal brace left unquoted would make format fail.
    return MessageFormat.format(getPackageConstructors(), args);
  }

  /**
   * Returns the user interface constructors.
   */
  protected String getUserConstructors()
  {
    if (m_options.is8iCompatible())
      return get8iUserConstructors();

    boolean isConnScopeMethod = ConnectionWriter.isConnScopeMethod(
        (SqlName) m_name, m_options.isConnScopeMethod()); 
    String useName = m_name.getUseClass();
    String res = "\n  /* constructors */\n  " + m_options.getJavaUserAccess() + 
        useName + "() throws SQLException"  +
        "  { super(); }\n";
    // Context and Connection constructors exist only when the connection is not method scoped; the
    // DataSource constructor below is always emitted.
    if (!isConnScopeMethod) 
    {
      if (!m_options.jdbcCodegen())
        res += "  " + m_options.getJavaUserAccess()+ 
          useName + "(" + JavaPublisher.getContextClass() + 
          " c) throws SQLException" + " { super(c); }\n";
      res += "  " + m_options.getJavaUserAccess()+ 
        useName + "(Connection c) throws SQLException" +
        " { super(c); }\n";
    }
    res += "  " + m_options.getJavaUserAccess()+ 
      useName + "(javax.sql.DataSource ds) throws SQLException" +
      " { super(ds); }\n";
    return res;
  }

  /**
   * Interfaces for custom datum, empty for non-interface type ORAData.
   */    
  protected String getCustomDatumConstructors()
  {
    // Statements implement no custom datum interface, so there are no factory constructors to add.
    return "";
  }

  /**
   * Interfaces for custom datum, empty for non-interface type ORAData.
   */    
  protected String getCustomDatumUserConstructors()
  {
    return "";
  }

  /**
   * @return empty attribute declarations.
   */
  public String getAttributeDeclarations(boolean signatureOnly)
  {
    return "";
  }

  /**
   * Returns the 8i-compatible user interface constructors.
   */
  private String get8iUserConstructors()
  {
    String useName = m_name.getUseClass();
    return "\n  /* constructors */\n  " + m_options.getJavaUserAccess() + 
                         useName + "() throws SQLException"  +
           " { super(); }\n" +
           "  " + m_options.getJavaUserAccess()+ useName + 
              "(ConnectionContext c) throws SQLException"  +
           " { super(c); }\n" +
           "  " + m_options.getJavaUserAccess() + 
              useName + "(Connection c) throws SQLException" +
           " { super(c); }\n";
  }

  /**
   * Returns a static translation list of JPub construct for the user class.
   */
  String getUseStatic()
  {
    return (StyleMapFactory.getSubclassStyleMap().getTransStaticText() == null
            ? "" : StyleMapFactory.getSubclassStyleMap().getTransStaticText());
  }
  
}
