package oracle.jpub.publish;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlType;

/**
 * Base class for generating code for SQL types, such as
 * <code>SqlStmtWriter</code>.
 */
public abstract class SqlTypeWriter extends Writer
{
  /**
   * <code>true</code> if the SQL name of this type should be generated
   * without a schema prefix.
   */
  boolean m_omitSchemaNames;
  /**
   * DBMS interface being implemented.
   */
  String m_oracleInterface;
  /**
   * <code>true</code> if implementing both custom interfaces.
   */
  boolean m_bothOracleInterface;
  /**
   * <code>true</code> if implementing both custom interfaces in 8i compat mode.
   */
  boolean m_both8iOracleInterface;

  /**
   * Initializes this object with the specified settings.
   *
   * @param generateType - object generation level.
   * @param sqlType - SQL type to be generated.
   */
  protected SqlTypeWriter(String generateType, SqlType sqlType,
              InterfaceWriter interfaceWriter, boolean omitSchemaNames,
              String oracleInterface, ConnectionWriter connWriter,
              Options options) throws SQLException, JPubException
  {
    // The base constructor runs first, so m_name, m_type and m_options are already set when the
    // fields below are assigned.
    super(sqlType, connWriter, options);
    m_generateType    = generateType;
    m_interfaceWriter = interfaceWriter;
    m_omitSchemaNames = omitSchemaNames;
    m_oracleInterface = oracleInterface;
    m_bothOracleInterface = false;
    m_both8iOracleInterface = false;
    // The combined values are reduced to one primary interface name plus a flag; later code tests
    // the flag to emit the second factory for the other interface as well.
    if (oracleInterface.equals("both"))
    {
      m_oracleInterface = "ORAData";
      m_bothOracleInterface = true;
    }
    if (oracleInterface.equals("both8i"))
    {
      m_oracleInterface = "CustomDatum";
      m_both8iOracleInterface = true;
    }
  }

  /**
   * Returns the name of the type in the database.
   */
  public String getDBName()
  {
    return ((SqlName) m_name).getTypeName();
  }

  /**
   * Returns the schema name of this type.
   */
  public String getSchemaName()
  {
    return ((SqlName) m_name).getSchemaName();
  }

  /**
   * Returns <code>true</code> if this type will be referenced quoted in
   * the database, <code>false</code> otherwise.
   */
  public boolean isQuoted()
  {
    return ((SqlName) m_name).isQuoted();
  }

  /**
   * Returns <code>true</code> if the name was obtained from the database.
   */
  public boolean getFromDB()
  {
    return ((SqlName) m_name).getFromDB();
  }

  /**
   * Returns the type translations declared for this SQL type.
   */
  public Enumeration getTranslations()
  {
    return ((SqlType) m_type).getNamedTranslations().elements();
  }

  /**
   * Returns the annotation of this SQL type.
   */
  public Hashtable getAnnotation()
  {
    return (Hashtable) ((SqlType) m_type).getAnnotation();
  }

  /**
   * The name of this type in the database, quoted.
   */
  String getQuotedSqlName()
  {
    return ((SqlName) m_name).toQuotedString(m_omitSchemaNames);
  }

  /**
   * Returns the class name with package (UseClass).
   * E.g. "java.util.Address"
   */
  String getFullClassName()
  {
    String usePackage = m_name.getUsePackage();
    String useClass   = m_name.getUseClass();
    // An empty package yields the bare class name without a leading dot; a null package does the
    // same.
    if (usePackage == null)
      return useClass;
    else
      return usePackage+(usePackage.equals("")?"":".")+useClass;
  }

  /**
   * Returns text that starts the code generation for implementing
   * <code>toDatum()</code> for this object.
   */
  String beginCustomDatum()
  {
    // ORAData takes a java.sql.Connection in toDatum, while CustomDatum needs an OracleConnection.
    String conn = (m_oracleInterface.equals("ORAData"))
                    ? "Connection"
                    : "OracleConnection";
    return
      "\n" +
      "  /* " + m_oracleInterface + " interface */\n" +
      "  public Datum toDatum(" + conn + " c) throws SQLException\n" +
      "  {\n";
  }

  /**
   * Returns text that starts the code generation for implementing
   * <code>create()</code> of the factory interface for this object.
   */
  String beginCustomDatumFactory()
  {
    return beginCustomDatumFactory(null, false);
  }

  /**
   * Returns text that starts the code generation for implementing
   * <code>create()</code> of the factory interface for this object.
   */
  String beginCustomDatumFactory(String atType, boolean isSqljObjectType)
  {
    // A null atType or 8i compatible mode always goes through the 8i path, even for SQLJ object
    // types.
    if (atType == null || m_options.is8iCompatible())
      return begin8iCustomDatumFactory(atType);
    else if (!isSqljObjectType)
    {
      // The generated text ends open with four spaces of indent so the caller can continue the
      // body of create directly.
      return
        "\n" +
        "  /* " + m_oracleInterface + "Factory interface */\n" +
        "  public " + m_oracleInterface + " create(Datum d, int sqlType) " +
        "throws SQLException\n" +
        "  { return create(null, d, sqlType); }\n" +
        "  protected " + m_oracleInterface + " create(" +
        atType + " o, Datum d, int sqlType) throws SQLException\n" +
        "  {\n" +
        "    if (d == null) return null; \n" +
        "    ";
    }
    else  // extends  sqlj.runtime.ref.SQLJCustomDatum
    {
      return
        "\n" +
        "  /* " + m_oracleInterface + "Factory interface */\n" +
        "  public " + m_oracleInterface + " create(Datum d, int sqlType) " +
        "throws SQLException\n" +
        "  { return create(null, d, sqlType); }\n" +
        "  " + m_options.getJavaAccess() + "void " +
        (m_options.getGenerateBean() ? "_" : "") +
        "setFrom(" + atType + " o) throws SQLException\n" +
        "  { setContextFrom(o); " +
        "setValueFrom(o); }\n" +
        "  protected void setContextFrom(" + atType + " o) " +
        "throws SQLException\n" +
        "  { release(); " +
        (m_options.jdbcCodegen() ? "" :
         ((SqljConnectionWriter) m_connectionWriter).CONTEXT_FIELD() +
         " = o."+((SqljConnectionWriter) m_connectionWriter).CONTEXT_FIELD() + "; ") +
        m_connectionWriter.CONNECTION_FIELD() + " = o."+m_connectionWriter.CONNECTION_FIELD() + "; }\n" +
        "  protected void setValueFrom(" + atType + " o)" +
        " { _struct = o._struct; }\n" +
        "  protected " + m_oracleInterface + " create(" + atType +
        " o, Datum d, int sqlType) throws SQLException\n" +
        "  {\n" +
        "    if (d == null) { if (o!=null) { o.release(); }; return null; }\n" +
        "    ";
    }
  }

  /**
   * Returns text that starts the code generation for implementing
   * <code>create()</code> of the factory interface
   * for this object. Prepare for 8i.
   */
  private String begin8iCustomDatumFactory(String atType)
  {
    // Only reached with 8i mode off when atType is null; it then emits a single create without the
    // two-argument variant.
    if (!m_options.is8iCompatible())
    {
      return
        "\n" +
        "  /* " + m_oracleInterface + "Factory interface */\n" +
        "  public " + m_oracleInterface + " create(Datum d, int sqlType) " +
        "throws SQLException\n" +
        "  {\n" +
        "    if (d == null) return null; \n" +
        "    ";
    }
    else
    {
      // Without an explicit type the generated class itself is the first parameter type of the
      // two-argument create.
      if (atType == null) atType = getGenerateName();
      return
        "\n" +
        "  /* " + m_oracleInterface + "Factory interface */\n" +
        "  public " + m_oracleInterface + " create(Datum d, int sqlType) " +
           "throws SQLException\n" +
        "  { return create(null, d, sqlType); }\n" +
        "  public " + m_oracleInterface + " create(" +
          atType + " o ,Datum d, int sqlType) throws SQLException\n" +
        "  {\n" +
        "    if (d == null) { return null; }\n" +
        "    ";
    }
  }

  /**
   * Returns a strings of static constants with SQL name and typecode.
   */
  String getStaticTypeStrings()
  {
    // The typecode line is left unfinished after OracleTypes.; the caller must append the constant
    // name and the closing semicolon.
    return  "  public static final String _SQL_NAME = " + getQuotedSqlName() + ";\n" +
            "  public static final int _SQL_TYPECODE = OracleTypes.";
  }

  /**
   * Returns a static translation list of JPub construct.
   */
  String getUseStatic()
  {
    return "";
  }

  /**
   * Returns the beginning of the Java representation including
   * static type strings, members and constructors.
   * Does not include methods.
   * @see #getMembers
   * @see #getConstructors
   */
  protected String getProlog() throws SQLException, JPubException
  {
    return getStaticTypeStrings() +
           getMembers() +
           getConstructors();
  }

  /**
   * Returns text that defines the members (besides
   * those defined by <code>getCustomDatumMembers()</code>).
   */
  protected abstract String getMembers() throws SQLException, JPubException;

  /**
   * Returns text that defines the members of the
   * <code>oracle.sql.CustomDatum</code> or <code>ORAData</code>
   * implementation.
   */
  String getCustomDatumMembers() throws SQLException, JPubException
  {
    return getCustomDatumMembers(false);
  }

  /**
   * Returns text that defines the members of the
   * <code>oracle.sql.CustomDatum</code> or <code>ORAData</code>
   * implementation.
   */
  String getCustomDatumMembers(boolean isSqlj) throws SQLException, JPubException
  {
    String generateName = getGenerateName();
    // In 8i mode with both interfaces, an ORADataFactory wrapper forwards to getFactory, so both
    // access paths share the one CustomDatum factory.
    if (m_options.is8iCompatible())
      return get8iCustomDatumMembers() +
        ((m_both8iOracleInterface) 
           ?
             ("  public static ORADataFactory" 
               + " getORADataFactory()\n"
               + "  { return _" + generateName + "ORADataFactory; }\n" 
               +  (isSqlj ? "protected" : "private")
               + " static final ORADataFactory _"
               + generateName + "ORADataFactory = new ORADataFactory()\n"
               +  "  {   \n"
               +  "   public ORAData create(Datum d, int sqlType)" 
               +  " throws SQLException \n"
               +  "   { return (ORAData) " + generateName 
               +  ".getFactory().create(d, sqlType); }\n "
               +  "  };\n")
           : 
             "");
    else
    {
      // A SQLJ class under 9i compatibility builds its factory with a false argument, so the
      // generated class must have a one-argument boolean constructor in that case.
      String decl = (isSqlj ? "  protected" : "private")
              + " static final "
              + generateName + " _" + generateName + "Factory = new "
              + generateName +  "(" +
              (isSqlj && m_options.is9iCompatible() ? "false" : "") +  ");\n\n";

      // The factory getter name follows the interface: getFactory for CustomDatum, otherwise
      // getORADataFactory.
      decl += "  public static " + m_oracleInterface + "Factory " +
              (m_oracleInterface.equals("CustomDatum") ? "getFactory" : "getORADataFactory") + "()\n" +
              "  { return _" + generateName + "Factory; }\n";

      // With both interfaces the CustomDatum factory is an anonymous wrapper that casts the
      // ORAData factory result, so only one factory instance actually creates objects.
      if (m_bothOracleInterface)
        decl += "  public static CustomDatumFactory getFactory()\n" +
              "  { return _" + generateName + "CustomDatumFactory; }\n" + 
              (isSqlj ? "protected" : "private")
              + " static final "
              + "CustomDatumFactory _"
              + generateName + "CustomDatumFactory = new CustomDatumFactory()\n"
              + "  {   \n"
              + "   public CustomDatum create(Datum d, int sqlType)" 
              +  " throws SQLException \n"
              + "   { return (CustomDatum) " + generateName 
              +  ".getORADataFactory().create(d, sqlType); }\n "
              + "  };\n";
      return decl;
    }
  }

  /**
   * Returns text that defines the 8i-compatible members of the
   * <code>oracle.sql.CustomDatum</code> or <code>ORAData</code>
   * implementation.
   */
  private String get8iCustomDatumMembers()
               throws SQLException, JPubException
  {
    String generateName = getGenerateName();
    return
      "  static final " + generateName + " _" + generateName + "Factory = new " +
      generateName +  "();\n" +
      "  public static " + m_oracleInterface + "Factory " +
      (m_oracleInterface.equals("CustomDatum") ? "getFactory" : "getORADataFactory") + "()\n" +
      "  {\n" +
      "    return _" + generateName + "Factory;\n" +
      "  }\n\n" ;
  }

  /**
   * Returns SQLData members for this object, empty here.
   */
  String getSqlDataMembers()
  {
    return "";
  }

  /**
   * Returns non-user constructors.
   */
  protected abstract String getConstructors() throws SQLException, JPubException;

  /**
   * Returns the user interface constructors.
   */
  protected abstract String getUserConstructors() throws SQLException, JPubException;

  /**
   * Interfaces for custom datum, empty for non-interface type ORAData.
   */
  protected abstract String getCustomDatumConstructors() throws SQLException, JPubException;

  /**
   * Interfaces for custom datum, empty for non-interface type ORAData.
   */
  protected abstract String getCustomDatumUserConstructors() throws SQLException, JPubException;

  /**
   * Returns a packageConstructors string, a constructor
   * taking a connection context as argument.
   */
  protected String getPackageConstructors()
  {
    // All braces are written as '{' and '}' because the whole text is later passed through
    // MessageFormat with the class name as {0}.
    if (m_options.is8iCompatible())
      return "\n" +
           "  /* constructors */\n" +
           "  " + m_options.getJavaAccess() + "{0}() " +
           "throws SQLException\n" +
           "  '{'\n" +
           "    _ctx = " + (JavaPublisher.getContext()
                 ? "new _Ctx(DefaultContext.getDefaultContext());\n"
                 : "DefaultContext.getDefaultContext();\n") +
           "  '}'\n\n" +
           "  " + m_options.getJavaAccess() + "{0}(" +
           "ConnectionContext c) throws SQLException\n" +
           "  '{'\n" +
           "    _ctx = new " + JavaPublisher.getContextClass() + "(c);\n" +
           "  '}'\n" +
           "  " + m_options.getJavaAccess() + "{0}(" +
           "Connection c) throws SQLException\n" +
           "  '{'\n" +
           "    _ctx = new " + JavaPublisher.getContextClass() + "(c);\n" +
           "  '}'\n";
    else
    {
      boolean isConnScopeMethod = ConnectionWriter.isConnScopeMethod(
          (SqlName) m_name, m_options.isConnScopeMethod()); 
      String res = "\n  /* constructors */\n  " + m_options.getJavaAccess() +  "{0}() throws SQLException\n" +
        "  '{' ";
      // The no-argument constructor takes the default SQLJ context only when there is no data
      // source location, SQLJ code generation and no method scoped connection; with a location the
      // JNDI lookup is used instead.
      if ((m_options.getDataSourceLocation() == null)
          && !m_options.jdbcCodegen() && (!isConnScopeMethod))
       res +=
        ((SqljConnectionWriter) m_connectionWriter).CONTEXT_FIELD() + 
                  " = " + JavaPublisher.getContextClass() +
                  ".getDefaultContext();\n";
      else if (m_options.getDataSourceLocation() != null)
        res += getDataSourceInitializer();
      res += " '}'\n";
      if (!isConnScopeMethod) 
      {
        if (!m_options.jdbcCodegen())
          res += "  " + m_options.getJavaAccess() + "{0}(" + JavaPublisher.getContextClass() +
                 " c) throws SQLException\n" +
                 "  '{' " + ((SqljConnectionWriter) m_connectionWriter).CONTEXT_FIELD() + " = c;" +
                 " '}'\n";
        // The Connection constructor also wraps the connection in a new context for SQLJ code, so
        // context and connection refer to the same session.
        res += "  " + m_options.getJavaAccess() + "{0}(Connection c) throws SQLException\n" +
          "  '{'" + m_connectionWriter.CONNECTION_FIELD() + " = c; " +
          ((m_options.jdbcCodegen()) ? ""
              : ((SqljConnectionWriter) m_connectionWriter).CONTEXT_FIELD() + " = new " +
          JavaPublisher.getContextClass() + "(c); ") + " '}'\n";
      }

      // The DataSource constructor depends on the data source option alone, independent of
      // connection scope.
      if (m_options.getDataSource())
        res += "  " + m_options.getJavaAccess() + "{0}(javax.sql.DataSource ds) throws SQLException" +
          " '{' " + m_connectionWriter.DATA_SOURCE() + " = ds; '}'\n";
      return res;
    }
  }

  /**
   * Returns JNDI data source initialization code, if needed
   */
  protected String getDataSourceInitializer()
  {
    if (m_options.getDataSourceLocation() == null)
     return "";
    else
    {
      String initialContext = "javax.naming.InitialContext";
      // Lookup errors of any kind are rethrown as SQLException with the location in the message,
      // keeping the constructor's throws SQLException clause valid.
      return   
            "   try '{'\n" + 
            "     "+initialContext+" __initCtx = " +
            "new "+initialContext+"();\n" +              
            "     "+m_connectionWriter.DATA_SOURCE() + " = ("+
            "javax.sql.DataSource) "+
            "__initCtx.lookup(\""+m_options.getDataSourceLocation()+"\");\n" +
            "   '}' catch (Exception __jndie) '{' \n" + 
            "     throw new java.sql.SQLException(" + 
            "\"Error looking up <" + 
            m_options.getDataSourceLocation() + ">: \"" + 
            " + __jndie.getMessage()); \n"+ 
            "   '}'\n" ;
    }
  }
  
  /**
   * Returns the <code>SQLData</code> constructors, empty here.
   */
  String getSqlDataConstructors()
  {
    return "";
  }

  /**
   * Returns user interface constructors to convert between <code>SQLData</code>
   * and non-<code>SQLData</code> representation, empty here.
   */
  String getSqlDataUserConstructors()
  {
    return "";
  }

}
