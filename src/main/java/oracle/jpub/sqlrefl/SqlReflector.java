package oracle.jpub.sqlrefl;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.mesg.Messages;
import oracle.jpub.publish.MethodFilter;
import oracle.jpub.sqlrefl.viewcache.AllCollTypes;
import oracle.jpub.sqlrefl.viewcache.ElemInfo;

/**
 * Reads the SQL types, packages and statements to publish from the data dictionary (ALL_TYPES,
 * ALL_TYPE_ATTRS, ALL_TYPE_METHODS, ALL_METHOD_PARAMS, ALL_METHOD_RESULTS, ALL_COLL_TYPES,
 * ALL_OBJECTS, ALL_ARGUMENTS) and keeps the types it has read.
 * Dictionary rows are kept in a view cache whose capacity can be set.
 */
public class SqlReflector
{
  // typecodes (java.sql.Types and the driver's OracleTypes)
  public static final int CHAR = 1;
  public static final int NUMBER = 2;
  public static final int DECIMAL = 3;
  public static final int INTEGER = 4;
  public static final int SMALLINT = 5;
  public static final int FLOAT = 6;
  public static final int REAL = 7;
  public static final int DOUBLE = 8;
  public static final int VARCHAR = 12;
  public static final int LONG = -1;
  public static final int RAW = -2;
  public static final int LONG_RAW = -4;
  public static final int ROWID = -8;
  public static final int NVARCHAR = -9;
  public static final int CURSOR = -10;
  public static final int BFILE = -13;
  public static final int NCHAR = -15;
  public static final int DATE = 91;
  public static final int TIMESTAMP = 93;
  public static final int TIMESTAMPTZ = -101;
  public static final int TIMESTAMPLTZ = -102;
  public static final int BINARY_FLOAT = 100;
  public static final int BINARY_DOUBLE = 101;
  public static final int STRUCT = 2002;
  public static final int ARRAY = 2003;
  public static final int BLOB = 2004;
  public static final int CLOB = 2005;
  public static final int REF = 2006;
  public static final int OPAQUE = 2007;
  public static final int JAVA_STRUCT = 2008;
  public static final int NCLOB = 2011;

  /** Publisher.IS_* flags. */
  private static final int IS_OBJECT = 0x1;
  private static final int IS_COLLECTION = 0x2;
  private static final int IS_PACKAGE = 0x4;

  /** The built-in SQL types by name. */
  private static final Hashtable m_predefined = new Hashtable();

  public static final Type UNKNOWN_TYPE = predefined("UNKNOWN", Type.UNSUPPORTED);
  public static final Type VARCHAR2_TYPE = predefined("VARCHAR2", VARCHAR);

  static
  {
    predefined("VARCHAR", VARCHAR);
    predefined("CHAR", CHAR);
    predefined("NCHAR", NCHAR);
    predefined("NVARCHAR2", NVARCHAR);
    predefined("LONG", LONG);
    predefined("NUMBER", NUMBER);
    predefined("DECIMAL", DECIMAL);
    predefined("NUMERIC", NUMBER);
    predefined("INTEGER", INTEGER);
    predefined("INT", INTEGER);
    predefined("PLS_INTEGER", INTEGER);
    predefined("BINARY_INTEGER", INTEGER);
    predefined("NATURAL", INTEGER);
    predefined("POSITIVE", INTEGER);
    predefined("SMALLINT", SMALLINT);
    predefined("FLOAT", FLOAT);
    predefined("REAL", REAL);
    predefined("DOUBLE PRECISION", DOUBLE);
    predefined("BINARY_FLOAT", BINARY_FLOAT);
    predefined("BINARY_DOUBLE", BINARY_DOUBLE);
    predefined("DATE", DATE);
    predefined("TIMESTAMP", TIMESTAMP);
    predefined("TIMESTAMP WITH TIME ZONE", TIMESTAMPTZ);
    predefined("TIMESTAMP WITH LOCAL TIME ZONE", TIMESTAMPLTZ);
    predefined("RAW", RAW);
    predefined("LONG RAW", LONG_RAW);
    predefined("ROWID", ROWID);
    predefined("BLOB", BLOB);
    predefined("CLOB", CLOB);
    predefined("NCLOB", NCLOB);
    predefined("BFILE", BFILE);
    predefined("REF CURSOR", CURSOR);
  }

  private static SqlType predefined(String name, int typecode)
  {
    SqlType t = new SqlType(new SqlName(name), typecode, false, null, null);
    m_predefined.put(name, t);
    return t;
  }

  private Connection m_conn;
  private Options m_options;
  /** The types read or made so far, by qualified name. */
  private Hashtable m_types = new Hashtable();
  /** The types to generate, in the order they were added. */
  private Vector m_userTypes = new Vector();
  /** Dictionary query results by query and arguments, least recently used first. */
  private LinkedHashMap m_viewCache = new LinkedHashMap(16, 0.75f, true);
  private int m_viewCacheCapacity = 0;

  /**
   * @param conn	the database; null when types are only made in memory.
   */
  public SqlReflector(Connection conn, Options options)
  {
    m_conn = conn;
    m_options = options;
  }

  /** Whether the database is release 9 or later. */
  public static boolean geqOracle9(Connection conn) throws SQLException
  {
    DatabaseMetaData md = conn.getMetaData();
    return md.getDatabaseMajorVersion() >= 9;
  }

  public Connection getConnection()
  {
    return m_conn;
  }

  public Options getOptions()
  {
    return m_options;
  }

  /** Sets how many dictionary query results are kept; 0 keeps none. */
  public void setViewCachePoolCapacity(int capacity)
  {
    m_viewCacheCapacity = capacity;
    trimViewCache();
  }

  private void trimViewCache()
  {
    while (m_viewCache.size() > m_viewCacheCapacity)
    {
      Object eldest = m_viewCache.keySet().iterator().next();
      m_viewCache.remove(eldest);
    }
  }

  /** Runs a dictionary query; each row is an array of its column values. */
  private Vector query(String sql, String[] args) throws SQLException
  {
    StringBuffer key = new StringBuffer(sql);
    for (int i = 0; i < args.length; i++)
      key.append('\u0000').append(args[i]);
    Vector rows = (Vector) m_viewCache.get(key.toString());
    if (rows != null)
      return rows;
    rows = new Vector();
    PreparedStatement ps = m_conn.prepareStatement(sql);
    try
    {
      for (int i = 0; i < args.length; i++)
        ps.setString(i + 1, args[i]);
      ResultSet rs = ps.executeQuery();
      int n = rs.getMetaData().getColumnCount();
      while (rs.next())
      {
        Object[] row = new Object[n];
        for (int i = 0; i < n; i++)
          row[i] = rs.getObject(i + 1);
        rows.addElement(row);
      }
      rs.close();
    }
    finally
    {
      ps.close();
    }
    if (m_viewCacheCapacity > 0)
    {
      m_viewCache.put(key.toString(), rows);
      trimViewCache();
    }
    return rows;
  }

  private static String str(Object o)
  {
    return o == null ? null : o.toString();
  }

  private static int num(Object o)
  {
    return o == null ? 0 : ((Number) o).intValue();
  }

  private String schemaOf(String schema)
  {
    if (schema != null)
      return schema.startsWith("\"") ? schema.substring(1, schema.length() - 1) : schema.toUpperCase();
    String s = SqlName.getDefaultSchema();
    return s;
  }

  /**
   * Reads the object type, collection type or PL/SQL package <code>name</code> and records it for
   * generation.
   * @param isWhat	which kinds are looked for (Publisher.IS_*).
   * @param generateMe	whether a class is generated for it.
   * @param filter	the methods to publish; null for all.
   */
  public SqlType addSqlUserType(String schema, String name, int isWhat, boolean generateMe,
                                int unused1, int unused2, MethodFilter filter)
    throws SQLException, JPubException
  {
    SqlName sqlName = new SqlName(schemaOf(schema), name, true, this);
    SqlType known = (SqlType) m_types.get(sqlName.toString());
    if (known != null)
    {
      if (generateMe && !known.m_generateMe)
      {
        known.m_generateMe = true;
        m_userTypes.addElement(known);
      }
      return known;
    }
    if (m_conn == null)
      throw new JPubException(Messages.getMessages().noUser());

    SqlType type = null;
    if ((isWhat & (IS_OBJECT | IS_COLLECTION)) != 0)
      type = readType(sqlName, isWhat, generateMe, filter);
    if (type == null && (isWhat & IS_PACKAGE) != 0)
      type = readPackage(sqlName, generateMe, filter);
    if (type == null && (isWhat & IS_PACKAGE) != 0)
      type = readQueue(sqlName, generateMe);
    if (type == null)
      throw new JPubException(Messages.getMessages().typeNotFound(sqlName.toString()));
    return type;
  }

  private void register(SqlType type)
  {
    m_types.put(type.getSqlName().toString(), type);
    if (type.m_generateMe)
      m_userTypes.addElement(type);
  }

  private SqlType readType(SqlName sqlName, int isWhat, boolean generateMe, MethodFilter filter)
    throws SQLException, JPubException
  {
    Vector rows = query("SELECT TYPECODE, SUPERTYPE_OWNER, SUPERTYPE_NAME FROM ALL_TYPES"
                        + " WHERE OWNER = ? AND TYPE_NAME = ?",
                        new String[]{sqlName.getSchemaName(), sqlName.getTypeName()});
    if (rows.size() == 0)
      return null;
    Object[] row = (Object[]) rows.elementAt(0);
    String typecode = str(row[0]);
    if ("COLLECTION".equalsIgnoreCase(typecode))
    {
      if ((isWhat & IS_COLLECTION) == 0)
        throw new JPubException(Messages.getMessages().collectionFound(sqlName.toString()));
      Vector elems = query("SELECT ELEM_TYPE_NAME, ELEM_TYPE_OWNER, ELEM_TYPE_MOD, LENGTH,"
                           + " PRECISION, SCALE FROM ALL_COLL_TYPES WHERE OWNER = ? AND TYPE_NAME = ?",
                           new String[]{sqlName.getSchemaName(), sqlName.getTypeName()});
      if (elems.size() == 0)
        throw new JPubException(Messages.getMessages().IncompleteType(sqlName.toString()));
      ElemInfo elem = new ElemInfo(new AllCollTypes((Object[]) elems.elementAt(0)));
      Type elemType = typeOf(elem.ELEM_TYPE_OWNER, elem.ELEM_TYPE_NAME, elem.ELEM_TYPE_MOD);
      SqlCollectionType type = new SqlCollectionType(sqlName, elemType, this);
      type.m_generateMe = generateMe;
      register(type);
      return type;
    }
    if ((isWhat & IS_OBJECT) == 0)
      return null;
    if ("OPAQUE".equalsIgnoreCase(typecode))
    {
      SqlType type = new SqlType(sqlName, OPAQUE, generateMe, null, this);
      register(type);
      return type;
    }
    SqlType parent = null;
    if (row[2] != null)
      parent = addSqlUserType(str(row[1]), str(row[2]), IS_OBJECT, generateMe, 0, 0, null);
    SqlObjectType type = new SqlObjectType(sqlName, parent, null, this);
    type.m_generateMe = generateMe;
    register(type);
    // all attributes, inherited ones first
    Vector attrs = query("SELECT ATTR_NAME, ATTR_TYPE_MOD, ATTR_TYPE_OWNER, ATTR_TYPE_NAME, LENGTH,"
                         + " PRECISION, SCALE FROM ALL_TYPE_ATTRS WHERE OWNER = ? AND TYPE_NAME = ?"
                         + " ORDER BY ATTR_NO",
                         new String[]{sqlName.getSchemaName(), sqlName.getTypeName()});
    Field[] fields = new Field[attrs.size()];
    for (int i = 0; i < fields.length; i++)
    {
      Object[] a = (Object[]) attrs.elementAt(i);
      fields[i] = new Field(str(a[0]), typeOf(str(a[2]), str(a[3]), str(a[1])),
                            num(a[4]), num(a[5]), num(a[6]), str(a[1]), this);
    }
    type.setFields(fields);
    readTypeMethods(type, filter);
    return type;
  }

  /**
   * Reads the methods of an object type that pass the filter (null for all). A member method has
   * SELF as its first parameter.
   */
  private void readTypeMethods(SqlType type, MethodFilter filter) throws SQLException, JPubException
  {
    String[] key = {type.getSqlName().getSchemaName(), type.getSqlName().getTypeName()};
    Vector methods = query("SELECT METHOD_NAME, METHOD_NO FROM ALL_TYPE_METHODS"
                           + " WHERE OWNER = ? AND TYPE_NAME = ? ORDER BY METHOD_NO", key);
    for (int i = 0; i < methods.size(); i++)
    {
      Object[] m = (Object[]) methods.elementAt(i);
      String[] mkey = {key[0], key[1], str(m[1])};
      Vector params = query("SELECT PARAM_NAME, PARAM_MODE, PARAM_TYPE_OWNER, PARAM_TYPE_NAME"
                            + " FROM ALL_METHOD_PARAMS WHERE OWNER = ? AND TYPE_NAME = ?"
                            + " AND METHOD_NO = ? ORDER BY PARAM_NO", mkey);
      String[] pn = new String[params.size()];
      Type[] pt = new Type[pn.length];
      int[] pm = new int[pn.length];
      for (int j = 0; j < pn.length; j++)
      {
        Object[] p = (Object[]) params.elementAt(j);
        pn[j] = str(p[0]);
        pm[j] = mode(str(p[1]));
        pt[j] = typeOf(str(p[2]), str(p[3]), null);
      }
      Vector results = query("SELECT RESULT_TYPE_OWNER, RESULT_TYPE_NAME FROM ALL_METHOD_RESULTS"
                             + " WHERE OWNER = ? AND TYPE_NAME = ? AND METHOD_NO = ?", mkey);
      Type returnType = null;
      if (results.size() > 0)
      {
        Object[] r = (Object[]) results.elementAt(0);
        returnType = typeOf(str(r[0]), str(r[1]), null);
      }
      Method method = new Method(str(m[0]), pn, pt, pm, returnType, false);
      if (filter == null || filter.acceptMethod(method, true))
        type.addMethod(method);
    }
  }

  /** The mode of a parameter: IN, OUT or IN/OUT (also IN OUT). */
  private static int mode(String io)
  {
    if ("IN/OUT".equals(io) || "IN OUT".equals(io))
      return Method.INOUT;
    return "OUT".equals(io) ? Method.OUT : Method.IN;
  }

  /**
   * The type of an attribute, element or argument: a built-in type when it has no owner, else a
   * user type, which is read (and generated) too.
   */
  private Type typeOf(String owner, String name, String typeMod) throws SQLException, JPubException
  {
    if (name == null)
      return UNKNOWN_TYPE;
    // SQLData classes (-usertypes=jdbc) read a REF as it comes, the others through its class
    if ("REF".equalsIgnoreCase(typeMod))
      return (m_options != null && m_options.getMappingUserTypes() != 0) ? UNKNOWN_TYPE
                                                                         : refTypeOf(owner, name);
    if (owner == null)
    {
      String base = name.toUpperCase();
      int paren = base.indexOf('(');
      if (paren >= 0)
        base = (base.substring(0, paren) + base.substring(base.indexOf(')') + 1)).trim();
      Type t = (Type) m_predefined.get(base);
      return t == null ? UNKNOWN_TYPE : t;
    }
    // a type mapped by -addtypemap to a Java wrapper class is not generated
    String wrapper = wrapperOf(owner, name);
    Type t = addSqlUserType(owner, name, IS_OBJECT | IS_COLLECTION, wrapper == null, 0, 0, null);
    return (wrapper == null) ? t : addJavaType(wrapper, null, null, true, t);
  }

  /** The Java wrapper class that -addtypemap=&lt;sql type&gt;:&lt;java class&gt; gives; null if none. */
  private String wrapperOf(String owner, String name)
  {
    String[] maps = (m_options == null) ? new String[0] : m_options.getAddTypeMap();
    for (int i = 0; i < maps.length; i++)
    {
      String[] m = maps[i].split(":");
      if (m.length == 2 && (m[0].trim().equalsIgnoreCase(owner + "." + name)
                            || m[0].trim().equalsIgnoreCase(name)))
        return m[1].trim();
    }
    return null;
  }

  /**
   * The REF type (typecode REF) of the object type <code>owner.name</code>, which is read too; it
   * shares the object type's names, and its class is written beside the object type's.
   */
  private Type refTypeOf(String owner, String name) throws SQLException, JPubException
  {
    SqlType base = addSqlUserType(owner, name, IS_OBJECT, true, 0, 0, null);
    String key = "REF " + base.getSqlName();
    SqlType ref = (SqlType) m_types.get(key);
    if (ref == null)
    {
      ref = new SqlType(base.getSqlName(), REF, true, null, this);
      m_types.put(key, ref);
      m_userTypes.addElement(ref);
    }
    return ref;
  }

  private SqlType readPackage(SqlName sqlName, boolean generateMe, MethodFilter filter)
    throws SQLException, JPubException
  {
    Vector rows = query("SELECT OBJECT_NAME FROM ALL_OBJECTS WHERE OWNER = ? AND OBJECT_NAME = ?"
                        + " AND OBJECT_TYPE = 'PACKAGE'",
                        new String[]{sqlName.getSchemaName(), sqlName.getTypeName()});
    if (rows.size() == 0)
      return null;
    SqlType type = new SqlType(sqlName, 0, generateMe, null, this);
    register(type);
    Vector args = query("SELECT OBJECT_NAME, OVERLOAD, ARGUMENT_NAME, POSITION, DATA_TYPE, IN_OUT,"
                        + " TYPE_OWNER, TYPE_NAME FROM ALL_ARGUMENTS WHERE OWNER = ? AND"
                        + " PACKAGE_NAME = ? AND DATA_LEVEL = 0 ORDER BY OBJECT_NAME, OVERLOAD, SEQUENCE",
                        new String[]{sqlName.getSchemaName(), sqlName.getTypeName()});
    int i = 0;
    while (i < args.size())
    {
      Object[] first = (Object[]) args.elementAt(i);
      String method = str(first[0]);
      String overload = str(first[1]);
      Vector names = new Vector();
      Vector types = new Vector();
      Vector modes = new Vector();
      Type returnType = null;
      for (; i < args.size(); i++)
      {
        Object[] a = (Object[]) args.elementAt(i);
        if (!method.equals(str(a[0])) || !equal(overload, str(a[1])))
          break;
        if (a[4] == null)
          continue;  // a procedure without arguments
        // a PL/SQL RECORD, TABLE or BOOLEAN is no SQL type: unsupported, as any type not known
        Type t = (a[6] == null || str(a[4]).startsWith("PL/SQL")) ? typeOf(null, str(a[4]), null)
                                                                 : typeOf(str(a[6]), str(a[7]), null);
        if (num(a[3]) == 0)
          returnType = t;
        else
        {
          names.addElement(str(a[2]));
          types.addElement(t);
          modes.addElement(Integer.valueOf(mode(str(a[5]))));
        }
      }
      String[] pn = new String[names.size()];
      names.copyInto(pn);
      Type[] pt = new Type[types.size()];
      types.copyInto(pt);
      int[] pm = new int[modes.size()];
      for (int j = 0; j < pm.length; j++)
        pm[j] = ((Integer) modes.elementAt(j)).intValue();
      Method m = new PlsqlMethod(method, pn, pt, pm, returnType, false);
      if (filter == null || filter.acceptMethod(m, true))
        type.addMethod(m);
    }
    return type;
  }

  /**
   * Reads the AQ queue <code>sqlName</code> (ALL_QUEUES) and its queue table (ALL_QUEUE_TABLES):
   * a single-consumer queue table gives a Queue, a multi-consumer one a Topic. Its payload type
   * (OBJECT_TYPE, OWNER.TYPE) is read and published too.
   */
  private SqlType readQueue(SqlName sqlName, boolean generateMe) throws SQLException, JPubException
  {
    Vector rows = query("SELECT T.OWNER, T.QUEUE_TABLE, T.OBJECT_TYPE, T.RECIPIENTS FROM ALL_QUEUES Q,"
                        + " ALL_QUEUE_TABLES T WHERE Q.OWNER = ? AND Q.NAME = ? AND T.OWNER = Q.OWNER"
                        + " AND T.QUEUE_TABLE = Q.QUEUE_TABLE",
                        new String[]{sqlName.getSchemaName(), sqlName.getTypeName()});
    if (rows.size() == 0)
      return null;
    Object[] row = (Object[]) rows.elementAt(0);
    String payload = str(row[2]);
    int dot = (payload == null) ? -1 : payload.indexOf('.');
    SqlType payloadType = (SqlType) ((dot < 0) ? typeOf(null, payload, null)
                                               : typeOf(payload.substring(0, dot), payload.substring(dot + 1), null));
    String queueTable = str(row[0]) + "." + str(row[1]);
    SqlType type = "MULTIPLE".equalsIgnoreCase(str(row[3]))
                   ? (SqlType) new oracle.jpub.queue.Topic(sqlName, payloadType, queueTable, this)
                   : new oracle.jpub.queue.Queue(sqlName, payloadType, queueTable, this);
    type.m_generateMe = generateMe;
    register(type);
    return type;
  }

  private static boolean equal(String a, String b)
  {
    return a == null ? b == null : a.equals(b);
  }

  /**
   * Adds the method <code>methodName</code> running <code>sql</code> to the class of SQL
   * statements (-sqlstatement.class). Its parameters are the host variables (:name) of the
   * statement, typed as the database describes them; a query returns its rows.
   */
  public SqlType addSqlStatement(String methodName, String sql) throws SQLException, JPubException
  {
    String className = m_options.getSqlStatementClass();
    SqlName sqlName = new SqlName(null, className, false, this);
    sqlName.setLangName(null, className, null, null, null, null, null, null, false);
    SqlType type = (SqlType) m_types.get(sqlName.toString());
    if (type == null)
    {
      type = new SqlType(sqlName, 0, true, null, this);
      register(type);
    }
    Vector names = new Vector();
    StringBuffer jdbcSql = new StringBuffer();
    boolean inLiteral = false;
    for (int i = 0; i < sql.length(); i++)
    {
      char c = sql.charAt(i);
      if (c == '\'')
        inLiteral = !inLiteral;
      if (!inLiteral && c == ':' && i + 1 < sql.length() && Character.isJavaIdentifierStart(sql.charAt(i + 1)))
      {
        int j = i + 1;
        while (j < sql.length() && Character.isJavaIdentifierPart(sql.charAt(j)))
          j++;
        names.addElement(sql.substring(i + 1, j));
        jdbcSql.append('?');
        i = j - 1;
      }
      else
        jdbcSql.append(c);
    }
    Type[] pt = new Type[names.size()];
    int[] pm = new int[names.size()];
    Type returnType = null;
    boolean query = sql.trim().toUpperCase().startsWith("SELECT");
    if (m_conn != null)
    {
      PreparedStatement ps = m_conn.prepareStatement(jdbcSql.toString());
      try
      {
        ParameterMetaData pmd = ps.getParameterMetaData();
        for (int i = 0; i < pt.length; i++)
          pt[i] = typeOfJdbc(pmd.getParameterType(i + 1));
        if (query)
          returnType = (Type) m_predefined.get("REF CURSOR");
      }
      finally
      {
        ps.close();
      }
    }
    for (int i = 0; i < pt.length; i++)
    {
      if (pt[i] == null)
        pt[i] = VARCHAR2_TYPE;
      pm[i] = Method.IN;
    }
    String[] pn = new String[names.size()];
    names.copyInto(pn);
    Method m = query ? new CursorMethod(methodName, pn, pt, pm, returnType, sql, false)
                     : new SqlStmtMethod(methodName, pn, pt, pm, null, sql);
    type.addMethod(m);
    return type;
  }

  private static Type typeOfJdbc(int jdbcTypecode)
  {
    for (Enumeration e = m_predefined.elements(); e.hasMoreElements(); )
    {
      Type t = (Type) e.nextElement();
      if (t.getTypecode() == jdbcTypecode)
        return t;
    }
    return null;
  }

  /** Adds every object and collection type of <code>schema</code>; none without a database. */
  public void addAllTypes(String schema) throws SQLException, JPubException
  {
    if (m_conn == null)
      return;
    Vector rows = query("SELECT TYPE_NAME FROM ALL_TYPES WHERE OWNER = ? ORDER BY TYPE_NAME",
                        new String[]{schemaOf(schema)});
    for (int i = 0; i < rows.size(); i++)
      addSqlUserType(schema, str(((Object[]) rows.elementAt(i))[0]),
                     IS_OBJECT | IS_COLLECTION, true, 0, 0, null);
  }

  /** Adds every PL/SQL package of <code>schema</code>; none without a database. */
  public void addAllPackages(String schema) throws SQLException, JPubException
  {
    if (m_conn == null)
      return;
    Vector rows = query("SELECT OBJECT_NAME FROM ALL_OBJECTS WHERE OWNER = ? AND OBJECT_TYPE = 'PACKAGE'"
                        + " ORDER BY OBJECT_NAME", new String[]{schemaOf(schema)});
    for (int i = 0; i < rows.size(); i++)
      addSqlUserType(schema, str(((Object[]) rows.elementAt(i))[0]),
                     IS_PACKAGE, true, 0, 0, null);
  }

  /**
   * Adds a Java class to generate (or, if <code>existing</code> is true, only to refer to).
   * An unqualified name goes in the default package.
   */
  public Type addJavaType(String javaName, Field[] fields, Method[] methods, boolean existing,
                          Type sqlType) throws SQLException
  {
    Type known = findType(javaName);
    if (known != null)
      return known;
    JavaType type = new JavaType(new JavaName(javaName), fields, methods, sqlType);
    m_types.put(javaName, type);
    if (!existing)
      m_userTypes.addElement(type);
    return type;
  }

  /** A type read or made before, or a built-in type; null if unknown. */
  public Type findType(String name)
  {
    if (name == null)
      return null;
    Type t = (Type) m_types.get(name);
    if (t == null)
      t = (Type) m_predefined.get(name.toUpperCase());
    if (t == null && name.indexOf('.') < 0 && SqlName.getDefaultSchema() != null)
      t = (Type) m_types.get(SqlName.getDefaultSchema() + "." + name.toUpperCase());
    return t;
  }

  /**
   * Makes an SQL name from Java names: the names joined by underscores, in upper case unless
   * <code>caseSensitive</code> says otherwise, and cut to the longest SQL identifier.
   * @param pkg	a prefix, null for none.
   */
  public String determineSqlName(String pkg, String[] names, Object unused,
                                 boolean[] caseSensitive, int unused1, int unused2, int unused3)
  {
    StringBuffer sb = new StringBuffer();
    if (pkg != null && pkg.length() > 0)
      sb.append(pkg.replace('.', '_')).append('_');
    for (int i = 0; i < names.length; i++)
    {
      if (i > 0)
        sb.append('_');
      boolean cs = caseSensitive != null && i < caseSensitive.length && caseSensitive[i];
      sb.append(cs ? names[i] : names[i].toUpperCase());
    }
    String name = sb.toString().replace('.', '_').replace('$', '_');
    if (name.length() > 30)
      name = name.substring(0, 30);
    return name;
  }

  /** The types to generate, in the order they were added. */
  public Type[] getUserTypes()
  {
    Type[] t = new Type[m_userTypes.size()];
    m_userTypes.copyInto(t);
    return t;
  }
}
