/*
 * Produces the Java source text of a class that wraps one oracle.sql.OPAQUE value in _opaque and
 * also acts as its own factory. The constructor gives the superclass an OpaqueAccessor built from
 * the style map and options. The inherited accessor then supplies both the base Java type name and
 * the attribute declaration. Imports, members and constructors are each returned as strings that
 * extend the superclass output. m_genMethod decides throughout whether connection fields and their
 * handling appear in the generated code.
 */
package oracle.jpub.publish;

import java.sql.SQLException;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlType;

/**
 ** SqlOpaqueWriter is associated with a class which implements 
 ** oracle.sql.(CUSTOM)DATUM (and its corresponding factory class) for Oracle OPAQUE TYPE.
 **/

public class SqlOpaqueWriter extends SqlObjectWriter {

  /**
   ** Constructs a SqlOpaqueWriter.
   ** param genClassName class name field
   ** param type SqlType value indicating Java equivalent type
   ** param springerWriter writer for the implemented interfaces
   ** param methodWriter when non-null, methods are generated
   ** param omitSchemaNames indicates whether schema names are omitted
   ** param oracleInterface name of interface implemented by generated class
   **/
  public SqlOpaqueWriter(String genClassName, SqlType type, Map styleAccs, 
                         InterfaceWriter springerWriter, MethodWriter methodWriter, 
                         boolean omitSchemaNames, String oracleInterface,
                         SqlReflector servWriter, ConnectionWriter connWriter, 
                         Options options)
    throws SQLException, JPubException
  {
    // The flag passed after oracleInterface is methodWriter != null, so whether methods are
    // generated depends only on whether a MethodWriter was given.
    super(genClassName, type, styleAccs, new OpaqueAccessor(styleAccs, options),
          springerWriter, methodWriter, omitSchemaNames, oracleInterface, methodWriter != null, 
          servWriter, connWriter, options);
  }

  /**
   ** Returns the Java datatype of the base type.
   **/
  String getBaseTypeName()
  {
    // Reads the type name from the inherited m_accessor each time rather than keeping a copy in
    // this class.
    return m_accessor.getJavaTypeName();
  }

  /**
   * Adds the two oracle.sql classes that the generated body names without qualification: OPAQUE in
   * the cast inside create, and OpaqueDescriptor in the descriptor methods.
   */
  public String getImports()
  {
    return new StringBuffer().append(super.getImports())
      .append("import oracle.sql.OPAQUE;\n")
      .append("import oracle.sql.OpaqueDescriptor;\n")
      .toString();
  }

  /**
   * The only declaration emitted is the accessor's, after a blank line, and isInterface is passed
   * through to it unchanged.
   */
  public String getAttributeDeclarations(boolean isInterface)
  {
    return new StringBuffer("\n")
      .append(m_accessor.getDeclaration(isInterface))
      .toString();
  }

  /**
   * Connection management text is emitted only when methods are generated and the type has no
   * supertype; in every other case the result is just a newline.
   */
  protected String getMembers()
    throws SQLException, JPubException
  {
    return new StringBuffer("\n")
      .append(m_genMethod && !m_hasSupertype ?
              m_connectionWriter.getConnectionManagement(m_genMethod, false, false) : "")
      .toString();
  }

  /**
   * Opaque wrappers use only the custom datum form of constructors.
   */
  protected String getConstructors()
    throws SQLException, JPubException
  {
    return getCustomDatumConstructors();
  }

  protected String getCustomDatumConstructors()
    throws SQLException, JPubException
  {
    // genClassName is spliced into every constructor, the setFrom family, both create methods and
    // the static _factory declaration, so the generated class is its own factory.
    String genClassName = getGenerateName();
    String baseName = getBaseTypeName();
    String marker = "a";
    // Built in one chain: a no-arg constructor, then, when methods are generated, a Connection
    // constructor and, unless only JDBC code is generated, a SQLJ context constructor. That SQLJ
    // path needs m_connectionWriter to be a SqljConnectionWriter, or the cast throws
    // ClassCastException. Next come a protected (boolean init) constructor and the method opened
    // by beginCustomDatum(), closed here with return _opaque. When getGenerateBean() is on,
    // setFrom, getDescriptor, setDescriptor and getJavaSqlConnection get a leading underscore,
    // e.g. _setFrom(...).
    String decl = new StringBuffer().append("\n  /* constructors */\n  ")
      .append(m_options.getJavaAccess())
      .append(genClassName).append("() { }\n")
      .append(m_genMethod ?
              (("  " + m_options.getJavaAccess() + genClassName + "(Connection conn)\n"+
                "  { ")
               + m_connectionWriter.CONNECTION_FIELD() + " = conn; }\n" +
               (m_options.jdbcCodegen() ? "" : 
                ("  " + m_options.getJavaAccess() + genClassName + "(" + JavaPublisher.getContextClass() + " ctx)\n" +
                 "  { " + ((SqljConnectionWriter) m_connectionWriter).CONTEXT_FIELD()  + " = ctx; }\n")))
               : "")
      .append("  protected ").append(genClassName).append("(boolean init) { }\n\n")

      .append(beginCustomDatum())
      .append("    return _opaque;\n")
      .append("  }\n")
      .append("  private oracle.sql.OPAQUE _opaque;\n\n")
      .append("  /* ").append(m_oracleInterface).append("Factory interface */\n")
      .append("  ").append(m_options.getJavaAccess()).append(m_oracleInterface).append(" create(Datum d, int sqlType) throws SQLException\n")
      .append("  {  return create(null,d,sqlType);  }\n") 
      .append("  ").append(m_options.getJavaAccess()).append("void ").append(m_options.getGenerateBean() ? "_" : "").append("setFrom(").append(genClassName).append(" o) throws SQLException\n")
      .append("  { setContextFrom(o); setValueFrom(o); }\n")
      .append("  protected void setContextFrom(").append(genClassName).append(" o) throws SQLException\n")
      .append("  { ").append(m_genMethod ? "release(); " : "")
      .append(m_genMethod
              ?  (m_connectionWriter.CONNECTION_FIELD() + " = o.").concat(m_connectionWriter.CONNECTION_FIELD())
                 .concat("; ")
                 .concat(m_options.jdbcCodegen() ? "" : 
                         ((((SqljConnectionWriter) m_connectionWriter).CONTEXT_FIELD() + " = o.").concat(((SqljConnectionWriter) m_connectionWriter).CONTEXT_FIELD())
                          .concat("; ")))
              : "")
      .append("}\n")
      .append("  protected void setValueFrom(").append(genClassName).append(" o) { _opaque = o._opaque; }\n")
      .append("  protected ").append(m_oracleInterface).append(" create(").append(genClassName).append(" o, Datum d, int sqlType) throws SQLException\n")
      .append("  { if (d==null) return null;\n")
      .append("    if (o==null) o = new ").append(genClassName).append("();\n")
      .append("    o._opaque = (OPAQUE)d;\n")
      .append(m_genMethod ? ("    o."+m_connectionWriter.CONNECTION_FIELD()+" = o._opaque.getJavaSqlConnection();\n") : "")
      .append("    return o;\n")
      .append("  }\n")
      .append("  public static ").append(m_oracleInterface).append("Factory ").append(m_factoryGetter).append("() { return _factory; }\n")
      .append("  private static ").append(genClassName).append(" _factory = new ").append(genClassName).append("();")
      .append("\n\n")

      .append("  /* Methods exposed from oracle.sql.OPAQUE */\n")
      .append("  ").append(m_options.getJavaAccess()).append("java.lang.String getSQLTypeName() throws SQLException\n")
      .append("  {\n")
      .append("    return _opaque.getSQLTypeName();\n")
      .append("  }\n\n")

      .append("  ").append(m_options.getJavaAccess()).append("OpaqueDescriptor ").append(m_options.getGenerateBean() ? "_" : "").append("getDescriptor() throws SQLException\n")
      .append("  {\n")
      .append("    return _opaque.getDescriptor();\n")
      .append("  }\n\n")

      .append("  protected void ").append(m_options.getGenerateBean() ? "_" : "").append("setDescriptor(OpaqueDescriptor d) throws SQLException\n")
      .append("  {\n")
      .append("    _opaque.setDescriptor(d);\n")
      .append("  }\n\n")

      .append("  protected java.sql.Connection ").append(m_options.getGenerateBean() ? "_" : "").append("getJavaSqlConnection() throws SQLException\n")
      .append("  {\n")
      .append("    return _opaque.getJavaSqlConnection();\n")
      .append("  }\n\n")

      .append("  protected byte[] toBytes() throws SQLException\n")
      .append("  {\n")
      .append("    return _opaque.toBytes();\n")
      .append("  }\n\n")

      .append("  protected  java.lang.Object getValue() throws SQLException\n")
      .append("  {\n")
      .append("    return _opaque.getValue();\n")
      .append("  }\n\n")

      .append("  protected byte[] getBytesValue() throws SQLException\n")
      .append("  {\n")
      .append("    return _opaque.getBytesValue();\n")
      .append("  }\n\n")

      .append("  protected void setValue(byte[] b) throws SQLException\n")
      .append("  {\n")
      .append("    _opaque.setValue(b);\n")
      .append("  }\n\n")

      .append("  ").append(m_options.getJavaAccess()).append("  boolean isConvertibleTo(java.lang.Class c) throws SQLException\n")
      .append("  {\n")
      .append("    return _opaque.isConvertibleTo(c);\n")
      .append("  }\n\n")

      .append("  protected java.lang.Object makeJdbcArray(int v)throws SQLException\n")
      .append("  {\n")
      .append("    return _opaque.makeJdbcArray(v);\n")
      .append("  }\n\n")

      .append("  protected java.lang.Object toJdbc() throws SQLException\n")
      .append("  {\n")
      .append("    return _opaque.toJdbc();\n")
      .append("  }\n")

      .toString();
    // In the generated create(o, d, sqlType), a null Datum yields null and a null o gets a fresh
    // instance. With methods enabled, the new object takes its connection field from the OPAQUE
    // itself. The two-argument create passes null for o, so each factory call builds a new object.
    // setContextFrom calls release() before copying the other object's connection field, and its
    // context field under SQLJ.
    return decl;
  }

}
