/*
 * Produces Java source text for a REF wrapper around an object type, named after the object class
 * with "Ref" appended, which holds one oracle.sql.REF in _ref and also acts as its own factory.
 * The constructor sets up accessors for the type's declared fields. It also fixes, from the oracle
 * interface in use, the factory getter name, the connection getter name and any connection cast
 * that the generated cast, getValue and setValue bodies use. Other methods return fragments for
 * the header, imports, static type strings, members, constructors, and optional serialization and
 * toString text; user subclasses are refused.
 */
package oracle.jpub.publish;

import java.sql.SQLException;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.Field;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.SqlType;

/**
 ** SqlRefWriter is associated with a class which implements 
 ** oracle.sql.(CUSTOM)DATUM (and its corresponding factory class) for Oracle REF TYPE.
 **/

public class SqlRefWriter extends SqlTypeWriter {
  private String m_refUseClass;
  private String m_objectUseClass;
  /**
   * Name of the static factory method that the generated cast and getValue call.
   */
  private String m_factoryGetter;
  /**
   * Text placed before _ref's connection getter in the generated setValue: either empty or a cast
   * to oracle.jdbc.driver.OracleConnection.
   */
  private String m_cast;
  /**
   * Name of the REF method that the generated setValue uses to obtain a connection.
   */
  private String m_connectionGetter;

  public SqlRefWriter(String genClassName, SqlType type, Map styleAccs, 
                      Accessor accessor, InterfaceWriter springerWriter,
                      MethodWriter methodWriter, boolean omitSchemaNames,
                      String oracleInterface, ConnectionWriter connWriter,
                      Options options)
    throws SQLException, JPubException
  {
    super(genClassName, type, springerWriter, omitSchemaNames, oracleInterface, connWriter, options);
    Field[] atts = type.getDeclaredFields(true);
    // For genClassName Emp, the base type class is Emp and the Ref class is EmpRef, matching
    // getGenerateName.
    m_objectUseClass = genClassName;
    m_refUseClass = genClassName + "Ref";

    // The count argument is the number of fields in getFields(true) beyond the declared ones; e.g.
    // 5 in total and 3 declared gives 2.
    accessor.setAccessors(styleAccs, atts, m_accs, getFields(true).length - atts.length, m_name, m_options);
    // Any interface name other than CustomDatum is handled as ORAData.
    if (m_oracleInterface.equals("CustomDatum"))
      {
        m_factoryGetter = "getFactory";
        m_connectionGetter = "getConnection";
        // No cast is emitted when the connection-returning method already returns
        // oracle.jdbc.driver.OracleConnection.
        m_cast = JavaPublisher.getConnectionReturnsType().equals("oracle.jdbc.driver.OracleConnection") ? 
          "" : "(oracle.jdbc.driver.OracleConnection)";
      }
    else  // ORAData
      {
        m_factoryGetter = "getORADataFactory";
        m_connectionGetter = "getJavaSqlConnection";
        // Falls back to getConnection when getJavaSqlConnection is not available.
        if (!JavaPublisher.hasGetJavaSqlConnection())
          m_connectionGetter = "getConnection";
        m_cast = "";
      }
  }

  /**
   ** Returns the generated class declaration.
   **/
  String getPublicClass()
    throws SQLException, JPubException
  {
    // Without an interface writer, the header simply ends the line before the opening brace.
    return new StringBuffer("\npublic class ").append(getGenerateName())
                        .append(getSupertypeDeclaration())
                        .append(m_interfaceWriter == null ? "\n" : 
                                m_interfaceWriter.getImplementsExtends(""))
                        .append("{\n")
                        .toString();
  }

  /**
   ** Returns the class name of the generated Ref class.
   **/
  String getRefUseClass()
  {
    return m_refUseClass;
  }

  /**
   ** Returns the class name of the generated Ref class.
   **/
  public String getGenerateName()
  {
    return super.getGenerateName() + "Ref";
  }

  /**
   ** Returns the Java datatype of the base type.
   **/
  String getBaseTypeName()
  {
    return m_objectUseClass;
  }

  /**
   ** Returns the imports.
   **/
  public String getImports()
  {
    return new StringBuffer().append(super.getImports())
      .append("import oracle.sql.REF;\n")
      .append("import oracle.sql.STRUCT;\n")
      .toString();
  }

  /**
   ** Returns the static member declarations
   **/
  String getStaticTypeStrings()
  {
    // The type code is fixed to OracleTypes.REF, and the base type string is the quoted SQL name.
    return new StringBuffer("  public static final String _SQL_BASETYPE = ")
      .append(getQuotedSqlName())
      .append(";\n")
      .append("  public static final int _SQL_TYPECODE = OracleTypes.REF;\n")
      .toString();
  }

  /**
   ** Returns the generated class constructors
   **/
  protected String getConstructors()
  { 
    return getCustomDatumConstructors();
  }

  /**
   ** Returns the generated class user constructors (not supported)
   **/
  protected String getUserConstructors()
    throws JPubException
  {
    return getCustomDatumUserConstructors();
  }

  /**
   ** Returns the generated class constructors
   **/
  protected String getCustomDatumConstructors()
  {
    // The generated factory create casts the Datum to REF and stores it in a new instance. A
    // second toDatum is emitted only when both interface flags allow it. It uses the CustomDatum
    // signature taking an OracleConnection when m_bothOracleInterface is set, and otherwise the
    // ORAData one taking a java.sql.Connection.
    String decl = 
      new StringBuffer()
      .append("  /* constructor */\n")
      .append("  ").append(m_options.getJavaUserAccess())
      .append(getRefUseClass()).append("()\n")
      .append("  {\n")
      .append("  }\n")
      .append(beginCustomDatum())
      .append("    return _ref;\n")
      .append("  }\n")
      .append(!(m_bothOracleInterface || m_both8iOracleInterface) ? "" :
      new StringBuffer()
      .append("\n")
      .append(m_bothOracleInterface ? "  /* CustomDatum interface */\n" +
        "  public Datum toDatum(oracle.jdbc.driver.OracleConnection c) throws SQLException\n" :
              "  /* ORAData interface */\n" +
        "  public Datum toDatum(java.sql.Connection c) throws SQLException\n")
      .append("  {\n")
      .append("    return _ref;\n")
      .append("  }\n")
      .toString())
      .append(beginCustomDatumFactory())
      .append(getRefUseClass()).append(" r = new ")
      .append(getRefUseClass()).append("();\n")
      .append("    r._ref = (REF) d;\n")
      .append("    return r;\n")
      .append("  }\n\n")
      .toString();
    return decl;
  }

  protected String getCustomDatumUserConstructors()
    throws JPubException
  {
    // Always throws, so getUserConstructors never yields text for a Ref class.
    throw new JPubException("REFs do not have user subclasses.");
  }

  /** 
   ** Returns the attribute serialization methods (Serializable only)
   **/
  public String getAttributeSerialization()
  {
    // The restore-connection method body is empty unless setPhysicalConnectionOf is available, and
    // nothing at all is emitted when serialization is off.
    if (JavaPublisher.isSerializable())
      {
        String res  =
          new StringBuffer("  /* Serializability */\n")
          .append("  public void ").append(JavaPublisher.RESTORE_CONNECTION).append("(Connection conn) throws SQLException\n")
          .append("  { ")
          .append(JavaPublisher.hasSetPhysicalConnectionOf() ? "_ref.setPhysicalConnectionOf(conn);" : "")
          .append(" }\n\n") 
          .toString();
        return res;
      }
    else
      return "";
  }

  /**
   ** Returns the cast, getValue and setValue declarations.
   **/
  public String getAttributeDeclarations(boolean signatures)
  { 
    // With signatures true, each member ends in a semicolon, as in an interface; otherwise bodies
    // follow. The static cast is left out in 8i-compatible mode. The generated cast returns null
    // for null, converts through o.toDatum(null) and the factory with OracleTypes.REF, and wraps
    // any exception in a SQLException that names the source class. getValue builds the base object
    // from _ref.getSTRUCT(), and setValue converts the value using _ref's own connection, cast by
    // m_cast.
    return 
      new StringBuffer(
        // This generates "static generatedClass cast(oracleInterface o) throws SQLException;"
        m_options.is8iCompatible() ? "" :
          "  " + m_options.getJavaUserAccess() + "static " + getRefUseClass() + " cast(" 
          + m_oracleInterface + " o)" + " throws SQLException"
        + (signatures ? ";\n" : 
           ("\n  {\n" +
            "     if (o == null) return null;\n" +
            "     try { return (" + getRefUseClass() +") " + m_factoryGetter + "().create(o.toDatum(null), OracleTypes.REF); }\n" +
            "     catch (Exception exn)\n" +
            "     { throw new SQLException(\"Unable to convert \"+o.getClass().getName()+\" to "
                + getRefUseClass() + ": \"+exn.toString()); }\n" +
            "  }\n\n"))
      )
      .append("  ").append(m_options.getJavaUserAccess()).append(getBaseTypeName()).append(" getValue()").append(" throws SQLException")
      .append(signatures ? ";\n" : 
              ("\n  {\n" +
               "     return (" + getBaseTypeName() + ") " + getBaseTypeName()  + "." + m_factoryGetter + "().create(\n" +
               "       _ref.getSTRUCT(), OracleTypes.REF);\n" +
               "  }\n\n"))
      .append("  ").append(m_options.getJavaUserAccess()).append("void setValue").append("(")
      .append(getBaseTypeName()).append(" c)")
      .append(" throws SQLException")
      .append(signatures ? ";\n" : 
              ("\n  {\n"+
               "    _ref.setValue((STRUCT) c.toDatum(" + m_cast + "_ref." + m_connectionGetter + "()));\n" +
               "  }\n"))
      .toString();
  }

  protected String getMembers()
    throws SQLException, JPubException
  {
    // Declares the package-private _ref field that the generated bodies read, followed by the
    // inherited custom datum members.
    return 
      new StringBuffer("\n"
                       )
      .append("  REF _ref;\n")
      .append("\n")
      .append(getCustomDatumMembers())
      .toString();
  }

  /**
   ** Returns toString() method definition
   **/
  public String getAttributeToString()
  {
    // Emitted only when toString generation is on; a SQLException from getBaseTypeName is returned
    // as text instead of being thrown.
    if (JavaPublisher.hasToString())
      return "  public String toString()\n" +
      "  { try {\n" +
      "      return \"REF \" + _ref.getBaseTypeName() + \"(\" + _ref + \")\";\n" +
      "    } catch (SQLException e) { return e.toString(); }\n" +
      "  }\n\n";
    else
      return "";
  }

}
