/*
 * Produces the source text of an object type's class in separate string pieces: imports, supertype
 * clause, members, constructors, factory and SQLData methods. The constructor does the shared work
 * once. It sets up accessors for the declared attributes, offset past the inherited ones, and,
 * when methods are generated, builds the method declarations and signatures of the generated and
 * the user class. Each piece branches on isSqlData: either one field per attribute, or a
 * MutableStruct built from the _sqlType and _factory arrays. An attribute whose member name is
 * "null" gets no field, parameter or setter call. It is still read and written in the SQLData
 * stream, so later attributes keep their positions.
 */
package oracle.jpub.publish;

import java.sql.SQLException;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.Field;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlType;
import oracle.jpub.sqlrefl.Type;

/**
 * Writes the class of an SQL object type. For ORAData (or CustomDatum) the attributes are kept in
 * a oracle.jpub.runtime.MutableStruct that the accessors read and write; for SQLData
 * (-usertypes=jdbc) in fields m_&lt;attribute&gt;, read and written by readSQL and writeSQL. The
 * class of a subtype extends the class of its supertype and adds the declared attributes.
 */
public class SqlObjectWriter extends SqlTypeWriter
{
  /** The prototype of the attribute accessors. */
  protected Accessor m_accessor;
  /** Whether methods (and so connection management) are generated. */
  protected boolean m_genMethod;
  /**
   * Set once from the type; it decides the extends clause, whether _struct is declared, and the
   * super(false) calls.
   */
  protected boolean m_hasSupertype;
  /** getFactory for CustomDatum, getORADataFactory for ORAData. */
  protected String m_factoryGetter;
  protected Map m_map;
  protected SqlReflector m_reflector;

  public SqlObjectWriter(String genClassName, SqlType type, Map styleAccs, Accessor accessor,
                         InterfaceWriter interfaceWriter, MethodWriter methodWriter,
                         boolean omitSchemaNames, String oracleInterface, boolean genMethod,
                         SqlReflector reflector, ConnectionWriter connWriter, Options options)
    throws SQLException, JPubException
  {
    super(genClassName, type, interfaceWriter, omitSchemaNames, oracleInterface, connWriter,
          options);
    m_accessor = accessor;
    m_genMethod = genMethod;
    m_map = styleAccs;
    m_reflector = reflector;
    m_hasSupertype = type.getSupertype() != null;
    m_factoryGetter = m_oracleInterface.equals("CustomDatum") ? "getFactory" : "getORADataFactory";

    // The offset passed is the count of inherited attributes. Example: a supertype with 2
    // attributes and 3 declared here gives getFields(true).length 5, so the offset is 2.
    Field[] atts = getDeclaredFields(true);
    accessor.setAccessors(styleAccs, atts, m_accs, getFields(true).length - atts.length, m_name,
                          m_options);
    AbstractMethodWriter.addAccessorMethods(m_name, m_accs);

    if (methodWriter != null && genMethod)
    {
      Method[] methods = type.getDeclaredMethods();
      // sig is a one-element out parameter. Clearing it before the second call keeps the user
      // signature from starting with the generated one.
      String[] sig = {""};
      m_methodDeclarations = methodWriter.methodDeclarations(m_name, methods, true, styleAccs, sig);
      m_methodDeclarationsSig = sig[0];
      sig[0] = "";
      m_userMethodDeclarations =
        methodWriter.userMethodDeclarations(m_name, methods, true, styleAccs, sig);
      m_userMethodDeclarationsSig = sig[0];
    }
  }

  /** Whether the class implements SQLData rather than ORAData or CustomDatum. */
  private boolean isSqlData()
  {
    return m_interfaceWriter != null && m_interfaceWriter.getImplements() == 2;
  }

  protected String getImports()
  {
    // The SQLJ context imports are needed only with methods and SQLJ code generation.
    return super.getImports()
      + (isSqlData() ? "" : "import oracle.sql.STRUCT;\nimport oracle.jpub.runtime.MutableStruct;\n")
      + (m_genMethod && !m_options.jdbcCodegen()
         ? "import sqlj.runtime.ref.DefaultContext;\nimport sqlj.runtime.ConnectionContext;\n" : "");
  }

  /** extends the class of the supertype */
  protected String getSupertypeDeclaration() throws JPubException, SQLException
  {
    if (!m_hasSupertype)
      return "";
    return " extends " + m_map.writeTypeName(((SqlType) m_type).getSupertype(), true);
  }

  String getStaticTypeStrings()
  {
    return super.getStaticTypeStrings()
      + (m_type.getTypecode() == SqlReflector.OPAQUE ? "OPAQUE;\n" : "STRUCT;\n");
  }

  protected String getMembers() throws SQLException, JPubException
  {
    Field[] fields = getFields(true);
    StringBuffer sb = new StringBuffer("\n");
    // Connection management is written only where the supertype has no declared methods; otherwise
    // the subclass gets it from the supertype's class.
    if (m_genMethod && !supertypeHasMethods())
      sb.append(m_connectionWriter.getConnectionManagement(true, false, false));
    if (isSqlData())
    {
      Field[] declared = getDeclaredFields(true);
      for (int i = 0; i < declared.length; i++)
      {
        String member = m_map.getMemberName(declared[i].getName(), m_name);
        // A member name of "null" drops the attribute from the class.
        if (!member.equals("null"))
          sb.append("  protected ").append(m_map.writeTypeName(declared[i].getType()))
            .append(" m_").append(member).append(";\n");
      }
      return sb.append(m_interfaceWriter.getMembersForInterface(this)).toString();
    }
    // a subtype uses the struct of its supertype's class
    if (!m_hasSupertype)
      sb.append("  protected MutableStruct _struct;\n\n");
    // the JDBC typecode and the factory of each attribute, inherited ones first
    sb.append("  protected static int[] _sqlType =  {\n    ");
    // Factory assignments are gathered apart from the typecodes and emitted in a static block only
    // if at least one attribute needs one.
    StringBuffer factories = new StringBuffer();
    for (int i = 0; i < fields.length; i++)
    {
      Type t = fields[i].getType();
      // Both the typecodes and the factory indexes follow getFields(true), inherited attributes
      // first, so index i matches slot i of the MutableStruct.
      sb.append(i == 0 ? "" : ",").append(t.getJdbcTypecode());
      if (m_map.getJavaTypecode(t.getJdbcTypecode()) == 22)
        factories.append("    _factory[").append(i).append("] = ")
                 .append(m_map.writeTypeName(t, true)).append(".").append(m_factoryGetter)
                 .append("();\n");
    }
    sb.append("\n  };\n");
    // Sized to all attributes; entries for attributes without a factory stay null.
    sb.append("  protected static ").append(m_oracleInterface).append("Factory[] _factory = new ")
      .append(m_oracleInterface).append("Factory[").append(fields.length).append("];\n");
    if (factories.length() > 0)
      sb.append("  static\n  {\n").append(factories).append("  }\n");
    if (m_interfaceWriter != null)
      sb.append(m_interfaceWriter.getMembersForInterface(this));
    return sb.toString();
  }

  protected String getConstructors() throws SQLException, JPubException
  {
    String gen = getGenerateName();
    StringBuffer sb = new StringBuffer();
    sb.append("\n  /* constructors */\n");
    if (isSqlData())
    {
      // A SQLData class needs no init flag, because there is no struct to defer.
      sb.append("  ").append(m_options.getJavaAccess()).append(gen).append("() { }\n");
      String params = getAttributeParameters();
      if (params.length() > 0)
        sb.append("  ").append(m_options.getJavaAccess()).append(gen).append("(").append(params)
          .append(") throws SQLException\n  {\n").append(getAttributeSetters()).append("  }\n");
      sb.append(getConnectionConstructors(""));
      return sb.append(m_interfaceWriter.getConstructorsForInterface(this)).toString();
    }
    // a subtype's class leaves its struct to _init_struct here, not to the supertype's class
    String sup = m_hasSupertype ? " super(false);" : "";
    // A subtype's constructor calls super(false), whose _init_struct(false) dispatches to this
    // override and does nothing. The subtype then calls _init_struct(true) to build one struct
    // sized for all its attributes.
    sb.append("  protected void _init_struct(boolean init)\n  { if (init) _struct = new MutableStruct(new Object[")
      .append(getFields(true).length).append("], _sqlType, _factory); }\n");
    sb.append("  ").append(m_options.getJavaAccess()).append(gen)
      .append("()\n  {").append(sup).append(" _init_struct(true);")
      .append(" }\n");
    // The factory calls this constructor with false and then assigns _struct from the datum, so no
    // empty struct is made first.
    sb.append("  protected ").append(gen).append("(boolean init)\n  {").append(sup)
      .append(" _init_struct(init); }\n");
    String params = getAttributeParameters();
    // Written only when at least one attribute has a member name other than "null".
    if (params.length() > 0)
    {
      sb.append("  ").append(m_options.getJavaAccess()).append(gen).append("(").append(params)
        .append(") throws SQLException\n  {").append(sup).append(" _init_struct(true);\n").append(getAttributeSetters())
        .append("  }\n");
    }
    // The connection constructors get the same start statements, so their objects also have a
    // struct.
    sb.append(getConnectionConstructors(sup + " _init_struct(true);"));
    if (m_interfaceWriter != null)
      sb.append(m_interfaceWriter.getConstructorsForInterface(this));
    return sb.toString();
  }

  /** Whether the class of the supertype has the connection management of methods. */
  private boolean supertypeHasMethods() throws SQLException
  {
    // Only the direct supertype's declared methods are checked.
    return m_hasSupertype && ((SqlType) m_type).getSupertype().getDeclaredMethods().length > 0;
  }

  /**
   * With methods, the constructors that take the connection (and the SQLJ connection context)
   * the methods run on.
   * @param init	the statements that start each constructor.
   */
  private String getConnectionConstructors(String init)
  {
    if (!m_genMethod)
      return "";
    String gen = getGenerateName();
    String access = "  " + m_options.getJavaAccess() + gen;
    String res = access + "(Connection c) throws SQLException\n  {" + init + " "
                 + m_connectionWriter.CONNECTION_FIELD() + " = c; }\n";
    // With SQLJ code generation there is also a constructor taking the context class from
    // getContextClass, _Ctx or DefaultContext.
    if (!m_options.jdbcCodegen())
      res += access + "(" + JavaPublisher.getContextClass() + " c) throws SQLException\n  {" + init
             + " " + ((SqljConnectionWriter) m_connectionWriter).CONTEXT_FIELD() + " = c; }\n";
    return res;
  }

  /** The attributes as constructor parameters: type and Java name of each. */
  private String getAttributeParameters() throws SQLException
  {
    Field[] fields = getFields(true);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < fields.length; i++)
    {
      String member = m_map.getMemberName(fields[i].getName(), m_name);
      if (member.equals("null"))
        continue;
      if (sb.length() > 0)
        sb.append(", ");
      sb.append(m_map.writeTypeName(fields[i].getType())).append(" ").append(member);
    }
    return sb.toString();
  }

  /** Calls of the setters of all attributes with the constructor parameters. */
  private String getAttributeSetters() throws SQLException
  {
    Field[] fields = getFields(true);
    StringBuffer sb = new StringBuffer();
    String prefix = m_name.renameJavaMethodPrefix();
    for (int i = 0; i < fields.length; i++)
    {
      String member = m_map.getMemberName(fields[i].getName(), m_name);
      if (member.equals("null"))
        continue;
      // Example: with no method prefix, -genbean off and suffix Name, the call is
      // setName(<member>); with -genbean it becomes _setName(<member>).
      sb.append("    ").append(prefix).append(m_options.getGenerateBean() ? "_" : "")
        .append("set").append(m_map.getMemberNameAsSuffix(fields[i].getName()))
        .append("(").append(member).append(");\n");
    }
    return sb.toString();
  }

  protected String getCustomDatumConstructors() throws SQLException, JPubException
  {
    String gen = getGenerateName();
    // toDatum converts the struct under _SQL_NAME. The factory reuses a given instance, else makes
    // one with the false flag. When methods are generated it takes the connection from the STRUCT,
    // so methods on fetched objects run on that connection.
    return beginCustomDatum()
      + "    return _struct.toDatum(c, _SQL_NAME);\n"
      + "  }\n"
      + beginCustomDatumFactory(gen, false)
      + "if (o == null) o = new " + gen + "(false);\n"
      + "    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);\n"
      + (m_genMethod ? "    o." + m_connectionWriter.CONNECTION_FIELD()
                       + " = ((STRUCT) d).getJavaSqlConnection();\n" : "")
      + "    return o;\n"
      + "  }\n";
  }

  /** The constructors of the user subclass: each calls the one of the generated class. */
  protected String getUserConstructors() throws SQLException, JPubException
  {
    String use = getUseName();
    StringBuffer sb = new StringBuffer("\n  /* constructors */\n");
    sb.append("  ").append(m_options.getJavaUserAccess()).append(use)
      .append("() { super(); }\n");
    // The generated SQLData class has no (boolean) constructor, so the user class cannot call one.
    if (!isSqlData())
      sb.append("  protected ").append(use).append("(boolean init) { super(init); }\n");
    String params = getAttributeParameters();
    if (params.length() > 0)
    {
      Field[] fields = getFields(true);
      StringBuffer args = new StringBuffer();
      // Filtered exactly as in getAttributeParameters, so the arguments line up with the
      // parameters.
      for (int i = 0; i < fields.length; i++)
      {
        String member = m_map.getMemberName(fields[i].getName(), m_name);
        if (member.equals("null"))
          continue;
        args.append(args.length() > 0 ? ", " : "").append(member);
      }
      sb.append("  ").append(m_options.getJavaUserAccess()).append(use).append("(").append(params)
        .append(") throws SQLException\n  { super(").append(args).append("); }\n");
    }
    if (m_interfaceWriter != null)
      sb.append(m_interfaceWriter.getUserConstructorsForInterface(this));
    return sb.toString();
  }

  /** The factory of the user subclass, which creates instances of the subclass. */
  protected String getCustomDatumUserConstructors() throws SQLException, JPubException
  {
    String use = getUseName();
    String gen = getGenerateName();
    // With no separate user class, the generated class's own factory serves.
    if (use.equals(gen))
      return "";
    // A single instance of the user class serves as its factory. create passes a new user instance
    // built with false, so fetched objects are of the user class.
    return "  private static final " + use + " _" + use + "Factory = new " + use + "();\n"
      + "  public static " + m_oracleInterface + "Factory " + m_factoryGetter + "()\n"
      + "  { return _" + use + "Factory; }\n"
      + "  /* " + m_oracleInterface + "Factory interface */\n"
      + "  public " + m_oracleInterface + " create(Datum d, int sqlType) throws SQLException\n"
      + "  { return create(new " + use + "(false), d, sqlType); }\n";
  }

  /** The SQLData methods: the attributes in order, inherited ones first. */
  String getSqlDataConstructors()
  {
    Field[] fields = getFields(true);
    StringBuffer read = new StringBuffer();
    StringBuffer write = new StringBuffer();
    String bean = m_name.renameJavaMethodPrefix() + (m_options.getGenerateBean() ? "_" : "");
    for (int i = 0; i < fields.length; i++)
    {
      String member = m_map.getMemberName(fields[i].getName(), m_name);
      String javaType = m_map.writeTypeName(fields[i].getType());
      String kind = streamKind(javaType);
      String value = "stream.read" + kind + "()";
      // Only the Object kind needs a cast, because the typed read methods already return the Java
      // type.
      if (kind.equals("Object"))
        value = "(" + javaType + ") " + value;
      // A dropped attribute is still read and written as null, so the stream stays in step with
      // the SQL type's attribute order.
      if (member.equals("null"))
      {
        read.append("    stream.read").append(kind).append("();\n");
        write.append("    stream.writeObject(null);\n");
        continue;
      }
      String suffix = m_map.getMemberNameAsSuffix(fields[i].getName());
      read.append("    ").append(bean).append("set").append(suffix).append("(").append(value)
          .append(");\n");
      write.append("    stream.write").append(kind).append("(").append(bean).append("get")
           .append(suffix).append("());\n");
    }
    return "\n  /* SQLData interface */\n"
      + "  public String getSQLTypeName() throws SQLException\n  { return _SQL_NAME; }\n"
      + "  public void readSQL(SQLInput stream, String type) throws SQLException\n  {\n"
      + read + "  }\n"
      + "  public void writeSQL(SQLOutput stream) throws SQLException\n  {\n"
      + write + "  }\n";
  }

  /** The SQLInput/SQLOutput method suffix of a Java type: String for readString. */
  private static String streamKind(String javaType)
  {
    // The match is on the exact written type name. Any name not listed, such as a qualified name
    // for a type listed short, falls back to Object.
    String[][] kinds = {{"String", "String"}, {"java.math.BigDecimal", "BigDecimal"},
                        {"int", "Int"}, {"short", "Short"}, {"double", "Double"},
                        {"float", "Float"}, {"java.sql.Timestamp", "Timestamp"},
                        {"byte[]", "Bytes"}, {"java.sql.Blob", "Blob"}, {"java.sql.Clob", "Clob"},
                        {"java.sql.Array", "Array"}};
    for (int i = 0; i < kinds.length; i++)
      if (kinds[i][0].equals(javaType))
        return kinds[i][1];
    return "Object";
  }
}
