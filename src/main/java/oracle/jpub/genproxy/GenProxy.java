package oracle.jpub.genproxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.sqlrefl.SerializableType;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.util.Util;

/**
 * The driver for publishing Java classes that run in the database (-proxyclasses, -proxyopts):
 * reads the classes from class files, then writes for each a Java wrapper class of static
 * methods and the PL/SQL package of call specs that call them, with its dropper script. For
 * classes already in the database (-java, -dbjava, -proxyclasses@server) it writes client proxies.
 */
public class GenProxy
{
  /** Appended to a class name to name its generated Java wrapper. */
  static final String SUFFIX = "JPub";

  private boolean m_jaxrpc;
  private boolean m_soap;
  private boolean m_static;
  private boolean m_tabfun;
  private boolean m_deterministic;
  private boolean m_overwrite;
  /** The numbers of arguments main(String[]) is published with, from main(n,...); null for none. */
  private String[] m_mains;
  private Options m_options;
  private ClassFileResolver m_resolver;
  /** The SQL sides of the Java types of the class being published, in the order they are declared. */
  private Vector m_types;
  /** The beans whose properties are being looked at. */
  private Vector m_inProgress = new Vector();
  /** The numbers of the conversion methods of the class being published, and their code. */
  private Hashtable m_helpers;
  private StringBuffer m_helperCode;
  /** The graph table types of the table functions of the class being published. */
  private Vector m_tables;

  /**
   * Reads -proxyopts: jaxrpc makes the proxies JAX-RPC clients, soap SOAP clients; static
   * publishes the static methods only; main(n,...) publishes main(String[]) as procedures of n
   * VARCHAR2 arguments; tabfun adds a table function per function, which calls it for each row of
   * a cursor; deterministic declares the functions DETERMINISTIC; overwrite replaces existing
   * client proxies. noload is what this publisher always does: it loads nothing into the database.
   */
  public GenProxy(Options options)
  {
    m_options = options;
    String opts = options.getProxyOpts();
    if (opts != null)
    {
      // Splits at commas outside parentheses only, so "main(1,3),static" gives "main(1,3)" and
      // "static", and the counts of main stay in one item.
      String[] list = opts.split(",(?![^(]*\\))");
      for (int i = 0; i < list.length; i++)
      {
        String o = list[i].trim();
        if (o.equalsIgnoreCase("jaxrpc"))
          m_jaxrpc = true;
        else if (o.equalsIgnoreCase("soap"))
          m_soap = true;
        else if (o.equalsIgnoreCase("static"))
          m_static = true;
        else if (o.equalsIgnoreCase("tabfun"))
          m_tabfun = true;
        else if (o.equalsIgnoreCase("deterministic"))
          m_deterministic = true;
        else if (o.equalsIgnoreCase("overwrite"))
          m_overwrite = true;
        else if (o.startsWith("main(") && o.endsWith(")"))
          m_mains = Util.getClasses(o.substring(5, o.length() - 1));
      }
    }
  }

  /**
   * The loader of the classes read for publishing: those on -classpath, then in the current
   * directory, then those of the parent.
   */
  public static ClassLoader classLoader(Options options, ClassLoader parent)
  {
    // With -classpath a:b the list is "a,b,.", so the current directory comes after the given
    // entries; without it, only "." is used.
    String[] path = Util.getClasses(options.getClasspath() == null ? "." :
                                    options.getClasspath().replace(File.pathSeparatorChar, ',') + ",.");
    URL[] urls = new URL[path.length];
    try
    {
      for (int p = 0; p < path.length; p++)
        urls[p] = new File(path[p]).toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      // Rethrown unchecked, since this method declares no exceptions.
      throw new IllegalArgumentException(e.toString());
    }
    return new URLClassLoader(urls, parent);
  }

  /** The directory compiled proxy classes go to when neither -d nor -dir is given. */
  public static String getDefaultClassDir()
  {
    return new File(System.getProperty("user.dir", ".")).getPath();
  }

  /**
   * Publishes the classes of -proxyclasses: each .jar file gives all its classes; a class name is
   * read from the class path (-classpath, then the current directory, then this program's).
   * @return the names of the files written.
   */
  public String[] generate(SqlReflector reflector, AbstractMessages mesg)
    throws SQLException, JPubException
  {
    String sqlDir = Options.getSqlDir() == null ? "" : Options.getSqlDir() + File.separator;
    // Defaults go through parse like command-line options. Each gives two files, comma separated:
    // the script and its undo script.
    if (m_options.getPlsqlWrapperFile() == null)
      m_options.parse(new String[] {"-plsqlfile=" + sqlDir + "plsql_wrapper.sql," + sqlDir + "plsql_dropper.sql"});
    if (m_options.getPlsqlWrapperPackage() == null)
      m_options.parse(new String[] {"-plsqlpackage=JPUB_PLSQL_WRAPPER"});
    if (m_options.getPlsqlGrantFile() == null)
      m_options.parse(new String[] {"-plsqlgrant=" + sqlDir + "plsql_grant.sql," + sqlDir + "plsql_revoke.sql"});

    // Kept in m_resolver as well, so sclass, used while mapping types, reads through the same
    // resolver.
    ClassFileResolver resolver = m_resolver = new ClassFileResolver(m_options);
    Vector names = new Vector();
    String[] items = m_options.getProxyClasses();
    try
    {
      for (int i = 0; i < items.length; i++)
        if (items[i].endsWith(".jar"))
        {
          JarFile jar = new JarFile(items[i]);
          for (Enumeration e = jar.entries(); e.hasMoreElements(); )
          {
            String entry = ((JarEntry) e.nextElement()).getName();
            if (!entry.endsWith(".class"))
              continue;
            // "a/b/C.class" becomes "a.b.C". 6 is the length of ".class".
            String name = entry.substring(0, entry.length() - 6).replace('/', '.');
            // The stream belongs to the jar, which is closed after the loop, so the class has to
            // be read from it before then.
            resolver.putClass(name, jar.getInputStream(jar.getEntry(entry)), null);
            names.addElement(name);
          }
          jar.close();
        }
        else
        {
          // A name that cannot be read stops the run before any file is written.
          if (sclass(items[i]) == null)
            throw new JPubException("unable to load bytecode for " + items[i]);
          names.addElement(items[i]);
        }
    }
    catch (IOException e)
    {
      throw new JPubException(e.toString());
    }

    // One writer for all classes, so getFiles lists every file written. Each class gets a fresh
    // context.
    WriteFile writer = new WriteFile(this, m_options, mesg);
    for (int i = 0; i < names.size(); i++)
      generate(resolver.getClass((String) names.elementAt(i), null),
               new JSPWriterContext(reflector, resolver, this, SUFFIX, true, mesg), writer);
    return writer.getFiles();
  }

  /**
   * Publishes the classes of -java, -dbjava and -proxyclasses@server, which are in the database:
   * asks the database for their description and writes for each a client proxy, which calls them
   * through Client.invoke.
   * @return the names of the files written.
   */
  public String[] generateClient(SqlReflector reflector, AbstractMessages mesg)
    throws SQLException, JPubException
  {
    Connection conn = reflector.getConnection();
    if (conn == null)
      throw new JPubException("-java, -dbjava and -proxyclasses@server need a database connection (-user, -url)");
    StringBuffer description = new StringBuffer();
    // One statement serves every name. Descriptions are joined in the order of -dbjava, and a name
    // returning no row adds nothing.
    PreparedStatement ps = conn.prepareStatement("SELECT JPUB_REFLECT(?) FROM DUAL");
    try
    {
      String[] names = m_options.getDbJava();
      for (int i = 0; i < names.length; i++)
      {
        ps.setString(1, names[i]);
        ResultSet rs = ps.executeQuery();
        if (rs.next())
          description.append(rs.getString(1));
        rs.close();
      }
    }
    finally
    {
      ps.close();
    }
    WriteFile writer = new WriteFile(this, m_options, mesg);
    new JavaProxy(description.toString(), m_options.getPackage(), m_overwrite, m_options, mesg).generate(writer);
    return writer.getFiles();
  }

  /**
   * The wrapper of one class: a static method per public method whose parameters and result have
   * SQL types (instance methods go to one instance made by the no-argument constructor), and a
   * PL/SQL function or procedure calling it. Beans, arrays and serializable classes are passed as
   * the SQL types declared for them, holders as IN OUT parameters of the type of their value; the
   * wrapper converts them.
   */
  private void generate(SClass sc, JSPWriterContext context, WriteFile writer) throws SQLException
  {
    String name = Util.getClassName(sc.getName());
    boolean instances = false;
    context.setImplClass(sc);
    // Per-class state: helper numbers, types and graph table names start over for each class
    // published.
    m_types = new Vector();
    m_helpers = new Hashtable();
    m_helperCode = new StringBuffer();
    m_tables = new Vector();
    SMethod[] methods = sc.getDeclaredMethods();
    for (int i = 0; i < methods.length; i++)
    {
      SMethod m = methods[i];
      String[] types = m.getParameterTypes();
      JSPClass[] jsp = new JSPClass[types.length + 1];
      // Names starting with "<" are constructors and initializers. Instance methods need a class
      // that is not abstract and no "static" option, because the wrapper calls them on new sc().
      boolean ok = m.isPublic() && !m.getName().startsWith("<") &&
        (m.isStatic() || !m_static && !Modifier.isAbstract(sc.getModifiers()));
      // With main(n,...), main(String[]) is published only as the procedures of those counts.
      // Without it, main is handled like any other method.
      if (ok && m_mains != null && m.isStatic() && m.getName().equals("main") && types.length == 1 &&
          types[0].equals("java.lang.String[]"))
      {
        for (int n = 0; n < m_mains.length; n++)
          main(sc, context, Integer.parseInt(m_mains[n]));
        continue;
      }
      // Index types.length holds the return type, checked with param false, so a holder result is
      // refused. The loop stops at the first type with no SQL side and the method is skipped.
      for (int t = 0; ok && t <= types.length; t++)
        ok = (jsp[t] = jspClass(context, t < types.length ? types[t] : m.getReturnType(), t < types.length)) != null;
      if (!ok)
        continue;
      String plsqlName = context.getPlsqlIdentifier(m.getName());
      boolean function = !m.getReturnType().equals("void");
      boolean plain = m.getExceptionTypes().length == 0;
      StringBuffer head = new StringBuffer(function ? "   FUNCTION " : "   PROCEDURE ").append(plsqlName);
      StringBuffer params = new StringBuffer();
      StringBuffer osTypes = new StringBuffer();
      StringBuffer args = new StringBuffer();
      StringBuffer before = new StringBuffer();
      StringBuffer after = new StringBuffer();
      for (int t = 0; t <= types.length; t++)
        plain &= jsp[t].getClass() == JSPClass.class;
      for (int t = 0; t < types.length; t++)
      {
        String p = "p" + t;
        params.append(t == 0 ? "" : ", ").append(jsp[t].getOSType()).append(" ").append(p);
        osTypes.append(t == 0 ? "" : ", ").append(jsp[t].getOSType());
        head.append(t == 0 ? "(" : ", ").append(p).append(jsp[t] instanceof JSPHolder ? " IN OUT " : " ")
          .append(jsp[t].getSqlTypeName());
        args.append(t == 0 ? "" : ", ");
        if (jsp[t] instanceof JSPHolder)
        {
          JSPClass value = ((JSPHolder) jsp[t]).getValue();
          // For holder parameter 1 of type H, this writes "H h1 = new H(); h1.value =
          // ...p1[0]...". The OS side is used as a one-element array, read here and written back
          // after the call.
          before.append("    " + types[t] + " h" + t + " = new " + types[t] + "();\n    h" + t + ".value = " +
                        convert(value, p + "[0]", true, false) + ";\n");
          after.append("    " + p + "[0] = " + convert(value, "h" + t + ".value", false, false) + ";\n");
          args.append("h" + t);
        }
        else
          args.append(convert(jsp[t], p, true, false));
      }
      // A parameterless subprogram gets no "()". DETERMINISTIC is only ever added to functions.
      head.append(types.length == 0 ? "" : ")").append(function ? " RETURN " + jsp[types.length].getSqlTypeName() : "")
        .append(function && m_deterministic ? " DETERMINISTIC" : "");
      // "before" is empty only when no parameter is a holder, so a table function is made only for
      // functions with arguments and no IN OUT parameter.
      if (m_tabfun && function && types.length > 0 && before.length() == 0)
        tableFunction(context, plsqlName, jsp);
      context.appendPlsqlDecl(head + ";\n");
      context.appendPlsqlBody(head + "\n   as language java\n   name '%package%.%generatedName%" + SUFFIX +
                              "." + m.getName() + "(" + osTypes + ")" +
                              (function ? " return " + jsp[types.length].getOSType() : "") + "';\n");
      instances |= !m.isStatic();
      String call = (m.isStatic() ? sc.getName() : "instance()") + "." + m.getName() + "(" + args + ")";
      // With holders, the result goes to r so the holder values can be copied back before
      // returning.
      String result = convert(jsp[types.length], before.length() == 0 ? call : "r", false, false);
      context.appendJavaCode("  public static " + (function ? jsp[types.length].getOSType() : "void") + " " +
                             m.getName() + "(" + params + ")" + (plain ? "" : " throws java.lang.Exception") +
                             "\n  {\n" + before + "    " +
                             (before.length() == 0 ? (function ? "return " + result : call) + ";\n" :
                              (function ? m.getReturnType() + " r = " : "") + call + ";\n" + after +
                              (function ? "    return " + result + ";\n" : "")) + "  }\n");
    }
    if (m_soap)
      context.appendJavaCode("  public static void setEndpoint(java.lang.String endpoint) throws java.lang.Exception\n  {\n" +
                             "    try\n    {\n      instance().getClass().getMethod(\"setEndpoint\", new Class[] {java.net.URL.class})" +
                             ".invoke(instance(), new Object[] {new java.net.URL(endpoint)});\n    }\n" +
                             "    catch (NoSuchMethodException e)\n    {\n      instance().getClass().getMethod(\"setEndpoint\"," +
                             " new Class[] {java.lang.String.class}).invoke(instance(), new Object[] {endpoint});\n    }\n  }\n");
    if (m_soap || m_jaxrpc)
      context.appendJavaCode("  public static void setHttpProxy(java.lang.String host, java.lang.Integer port)\n  {\n" +
                             "    System.setProperty(\"http.proxyHost\", host);\n" +
                             "    System.setProperty(\"http.proxyPort\", port.toString());\n  }\n" +
                             "  public static void setSystemProperty(java.lang.String key, java.lang.String value)\n  {\n" +
                             "    System.setProperty(key, value);\n  }\n");
    if (m_jaxrpc)
      context.appendJavaCode("  public static void setProperty(java.lang.String key, java.lang.String value) throws java.lang.Exception\n" +
                             "  {\n    instance().getClass().getMethod(\"_setProperty\", new Class[] {java.lang.String.class," +
                             " Object.class}).invoke(instance(), new Object[] {key, value});\n  }\n");
    // The soap and jaxrpc methods call instance() too. The single instance is made on first call.
    if (instances || m_soap || m_jaxrpc)
      context.prependJavaCode("  private static " + sc.getName() + " s_instance;\n  private static " + sc.getName() +
                              " instance()\n  {\n    if (s_instance == null)\n      s_instance = new " +
                              sc.getName() + "();\n    return s_instance;\n  }\n");
    // _connection is only called from the _toSql methods of structs and arrays, and only helpers
    // call those, so it is written only when there are helpers.
    if (m_helperCode.length() > 0)
      context.appendJavaCode(m_helperCode + "  private static java.sql.Connection _connection() throws java.sql.SQLException\n" +
                             "  {\n    return java.sql.DriverManager.getConnection(\"jdbc:default:connection:\");\n  }\n");
    // Walks m_types in that order, so attribute and element types are declared before the types
    // that use them.
    for (int i = 0; i < m_types.size(); i++)
      if (!context.isDeclared((JSPClass) m_types.elementAt(i)))
        ((JSPClass) m_types.elementAt(i)).generate(context);
    context.appendPlsqlDecl(context.getTabfunDecl());
    context.appendPlsqlBody(context.getTabfunBody());
    String pkg = Util.getPackage(sc.getName());
    context.setGeneratedName(name);
    context.setPackage(pkg);
    // This must be the last prepend: it puts the class header above the instance() code prepended
    // earlier, and the generated name and package are given to the context only here, after every
    // method has used the %package% and %generatedName% placeholders.
    context.prependJavaCode((pkg.length() == 0 ? "" : "package " + pkg + ";\n\n") +
                            "public class " + name + SUFFIX + "\n{\n");
    context.appendJavaCode("}");
    writer.writeJavaFile(name + SUFFIX, context.getJavaCode(), null, pkg, true);
    StringBuffer decl = new StringBuffer();
    StringBuffer drop = new StringBuffer();
    context.getSqlCode(decl, drop);
    writer.writeSql(decl, drop);
    writer.writePlsql(context.getPlsqlDecl(), context.getPlsqlBody());
  }

  /** main(String[]) as a procedure of n VARCHAR2 arguments. */
  private void main(SClass sc, JSPWriterContext context, int n)
  {
    StringBuffer head = new StringBuffer("   PROCEDURE main");
    StringBuffer params = new StringBuffer();
    StringBuffer args = new StringBuffer();
    for (int t = 0; t < n; t++)
    {
      head.append(t == 0 ? "(" : ", ").append("p" + t + " VARCHAR2");
      params.append(t == 0 ? "" : ", ").append("java.lang.String p" + t);
      args.append(t == 0 ? "" : ", ").append("p" + t);
    }
    // With n = 0 the procedure is declared without parentheses.
    head.append(n == 0 ? "" : ")");
    context.appendPlsqlDecl(head + ";\n");
    // For n = 2 params is "java.lang.String p0, java.lang.String p1", and stripping the names
    // gives the signature "java.lang.String, java.lang.String".
    context.appendPlsqlBody(head + "\n   as language java\n   name '%package%.%generatedName%" + SUFFIX + ".main(" +
                            params.toString().replaceAll(" p[0-9]+", "") + ")';\n");
    context.appendJavaCode("  public static void main(" + params + ") throws java.lang.Exception\n  {\n    " + sc.getName() +
                           ".main(new java.lang.String[] {" + args + "});\n  }\n");
  }

  /**
   * The table function of a function (-proxyopts=tabfun): it fetches the arguments from each row
   * of a cursor and pipes a row of the arguments and the result, of the graph type declared for it.
   */
  private void tableFunction(JSPWriterContext context, String name, JSPClass[] jsp)
  {
    String graph = context.getPlsqlIdentifier("GRAPH_" + name.toUpperCase());
    String table = context.getPlsqlIdentifier("GRAPH_TAB_" + name.toUpperCase());
    // Overloads of one function would share names. Each try rebuilds from the base, so the second
    // one gets GRAPH_F1 and GRAPH_TAB_F1, the third one the suffix 2.
    for (int n = 1; m_tables.contains(table); n++)
    {
      graph = context.getPlsqlIdentifier("GRAPH_" + name.toUpperCase() + n);
      table = context.getPlsqlIdentifier("GRAPH_TAB_" + name.toUpperCase() + n);
    }
    m_tables.addElement(table);
    // Takes the suffix of the table name, so table GRAPH_TAB_F1 gives TO_TABLE_F1. This relies on
    // the identifier still starting with GRAPH_TAB_.
    String fun = context.getPlsqlIdentifier("TO_TABLE_" + table.substring("GRAPH_TAB_".length()));
    StringBuffer attrs = new StringBuffer();
    StringBuffer vars = new StringBuffer();
    StringBuffer args = new StringBuffer();
    for (int t = 0; t < jsp.length - 1; t++)
    {
      String type = m_options.printTypeWithLength(jsp[t].getSqlTypeName());
      attrs.append("p" + t + " " + type + ", ");
      vars.append("     p" + t + " " + type + ";\n");
      args.append(t == 0 ? "" : ", ").append("p" + t);
    }
    context.appendTabGraphDecl("-- Create graph types for " + name + "\nCREATE OR REPLACE TYPE " + graph + " AS OBJECT (" +
                               attrs + "res " + m_options.printTypeWithLength(jsp[jsp.length - 1].getSqlTypeName()) +
                               ");\n/\nshow errors\nCREATE OR REPLACE TYPE " + table + " AS TABLE OF " + graph +
                               ";\n/\nshow errors\n");
    // The table type is dropped before the object type it is a table of.
    context.appendTabGraphDrop("DROP TYPE " + table + " FORCE;\nDROP TYPE " + graph + " FORCE;\n");
    String head = "   FUNCTION " + fun + "(cur SYS_REFCURSOR) RETURN " + table + " PIPELINED";
    context.appendTabfunDecl(head + ";\n");
    // The cursor's columns must match the parameters in number and order. The loop exits after the
    // FETCH that finds no row, so the last row is not piped twice. The function closes the cursor
    // itself.
    context.appendTabfunBody(head + " IS\n" + vars + "   BEGIN\n     LOOP\n       FETCH cur INTO " + args +
                             ";\n       EXIT WHEN cur%NOTFOUND;\n       PIPE ROW(" + graph + "(" + args + ", " + name +
                             "(" + args + ")));\n     END LOOP;\n     CLOSE cur;\n     RETURN;\n   END;\n");
  }

  /** The built-in SQL type of a Java type, or null if it has none. */
  private static String sqlType(String javaType)
  {
    // The names are padded with spaces and searched for with spaces around them, so only a whole
    // name matches. boolean and char are not listed, so methods using them are not published.
    return javaType.equals("java.lang.String") ? "VARCHAR2" :
      javaType.equals("java.sql.Date") ? "DATE" : javaType.equals("java.sql.Timestamp") ? "TIMESTAMP" :
      (" int long short byte float double java.lang.Integer java.lang.Long java.lang.Short java.lang.Byte" +
       " java.lang.Float java.lang.Double java.math.BigDecimal ").indexOf(" " + javaType + " ") >= 0 ? "NUMBER" : null;
  }

  /**
   * The SQL side of a Java type, made once per class published (and kept in m_types, after the
   * types it is made of): a built-in SQL type; for a holder (javax.xml.rpc.holders.Holder, a
   * parameter only) the type of its value; for an array a collection type of its elements; for a
   * bean (properties with get and set methods) an object type; for another serializable class
   * RAW, its serialized form. Null if it has none.
   */
  private JSPClass jspClass(JSPWriterContext context, String javaType, boolean param) throws SQLException
  {
    if (javaType.equals("void"))
      return new JSPClass(javaType, null);
    JSPClass cls = context.getJava2JSPClass(javaType);
    // A type still in m_inProgress is reached again from one of its own properties. cls is null
    // then, so a bean containing itself is not a bean. A cached holder is refused as a result or
    // element.
    if (cls != null || m_inProgress.contains(javaType))
      return cls instanceof JSPHolder && !param ? null : cls;
    String sql = sqlType(javaType);
    String value = holderValue(javaType);
    SClass sc;
    if (sql != null)
      cls = new JSPClass(javaType, context.getReflector().findType(sql));
    else if (javaType.endsWith("[]"))
    {
      JSPClass elem = jspClass(context, javaType.substring(0, javaType.length() - 2), false);
      if (elem != null)
        cls = new JSPArray(javaType, elem, context);
    }
    else if (value != null)
    {
      JSPClass v = jspClass(context, value, false);
      if (v != null && param)
        cls = new JSPHolder(javaType, v);
    }
    else if ((sc = sclass(javaType)) != null)
    {
      String[] names = sc.getBeanPropNames();
      String[] types = sc.getBeanPropTypes();
      JSPClass[] attrs = new JSPClass[types.length];
      m_inProgress.addElement(javaType);
      // A class with no properties is no bean. If any property has no SQL side, the class falls
      // back to RAW when it is serializable.
      boolean bean = names.length > 0;
      for (int i = 0; bean && i < types.length; i++)
        bean = (attrs[i] = jspClass(context, types[i], false)) != null;
      m_inProgress.removeElement(javaType);
      if (bean)
        cls = new JSPBean(javaType, context, names, attrs);
      else if (sc.isSerializable())
        cls = new JSPSerializable(javaType, new SerializableType((SqlName) context.getReflector().findType("RAW")
                                                                 .getNameObject(), "byte[]", context.getReflector()));
    }
    // Registered only after its parts, so m_types lists every type after the types it is made of.
    if (cls != null)
    {
      context.putJava2JSPClass(javaType, cls);
      m_types.addElement(cls);
    }
    return cls;
  }

  /** The type of the value of a holder class (javax.xml.rpc.holders.Holder), null for another class. */
  private static String holderValue(String javaType)
  {
    try
    {
      // initialize is false, so no static initializer of the class runs.
      Class c = Class.forName(javaType, false, Thread.currentThread().getContextClassLoader());
      // Only interfaces each class declares itself are checked, not interfaces inherited from
      // other interfaces.
      for (Class k = c; k != null; k = k.getSuperclass())
        for (int i = 0; i < k.getInterfaces().length; i++)
          if (k.getInterfaces()[i].getName().equals("javax.xml.rpc.holders.Holder"))
            return Util.printClass(c.getField("value").getType());
    }
    catch (Throwable t)
    {
    }
    return null;
  }

  /** The class of a name, read from the class path of the run unless it is a system class. */
  private SClass sclass(String name)
  {
    SClass sc = m_resolver.getClass(name, null);
    InputStream in;
    // Classes not yet read are looked for as class files on the context loader and kept in the
    // resolver for later calls.
    if (sc == null &&
        (in = Thread.currentThread().getContextClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) != null)
    {
      m_resolver.putClass(name, in, null);
      sc = m_resolver.getClass(name, null);
    }
    return sc;
  }

  /**
   * Converts a value in the wrapper: from the SQL side to Java (in) or back. A built-in type
   * needs no conversion but of an attribute or element, which the driver gives as an Object;
   * other types get a pair of methods _toJava<i> and _toSql<i> in the wrapper.
   * @param object	whether the SQL side is an Object (an attribute or element) rather than a
   *		parameter of the OS type.
   */
  private String convert(JSPClass c, String expr, boolean in, boolean object)
  {
    String t = c.getJavaName();
    if (c.getClass() != JSPClass.class)
      return (in ? "_toJava" : "_toSql") + helper(c) + "(" + expr + ")";
    if (!in || !object || t.equals("void"))
      return expr;
    if (t.equals("java.lang.String"))
      return "(java.lang.String) " + expr;
    if (t.equals("java.sql.Date") || t.equals("java.sql.Timestamp"))
      return "(" + expr + " == null ? null : new " + t + "(((java.util.Date) " + expr + ").getTime()))";
    if (t.equals("java.math.BigDecimal"))
      return "(" + expr + " == null ? null : new java.math.BigDecimal(" + expr + ".toString()))";
    // java.lang.Short gives "short" through substring(10) and toLowerCase, but java.lang.Integer
    // would give "integer", so it is mapped to "int". For a primitive t, prim equals t and the
    // value is returned without a null test.
    String prim = !t.startsWith("java.lang.") ? t : t.equals("java.lang.Integer") ? "int" : t.substring(10).toLowerCase();
    String value = "((java.lang.Number) " + expr + ")." + prim + "Value()";
    // For t java.lang.Short and expr a[1] this gives (a[1] == null ? null :
    // java.lang.Short.valueOf(((java.lang.Number) a[1]).shortValue())).
    return prim.equals(t) ? value : "(" + expr + " == null ? null : " + t + ".valueOf(" + value + "))";
  }

  /** The number of the pair of conversion methods of a class, written on first use. */
  private int helper(JSPClass c)
  {
    Integer n = (Integer) m_helpers.get(c);
    if (n != null)
      return n.intValue();
    // Numbers follow first use: 0, 1, 2, and so on. A type seen again gets its old number and no
    // second pair of methods.
    int k = m_helpers.size();
    // The number is stored before the body is built. The convert calls below add the helpers of
    // attribute and element types to m_helperCode first, so those come before this one.
    m_helpers.put(c, new Integer(k));
    String t = c.getJavaName();
    StringBuffer toJava = new StringBuffer("  private static " + t + " _toJava" + k +
                                           "(Object o) throws java.lang.Exception\n  {\n    if (o == null)\n      return null;\n");
    StringBuffer toSql = new StringBuffer("  private static " + c.getOSType() + " _toSql" + k + "(" + t +
                                          " v) throws java.lang.Exception\n  {\n    if (v == null)\n      return null;\n");
    if (c instanceof JSPStruct)
    {
      JSPStruct s = (JSPStruct) c;
      toJava.append("    Object[] a = ((java.sql.Struct) o).getAttributes();\n    " + t + " v = " + s.constructor(t) + ";\n");
      toSql.append("    java.sql.Connection conn = _connection();\n    return new oracle.sql.STRUCT(" +
                   "oracle.sql.StructDescriptor.createDescriptor(\"" + c.getSqlTypeName() + "\", conn), conn, new Object[] {");
      for (int i = 0; i < s.getAttrTypes().length; i++)
      {
        toJava.append("    " + s.setter(t, "v", i, convert(s.getAttrTypes()[i], "a[" + i + "]", true, true)) + ";\n");
        toSql.append(i == 0 ? "" : ", ").append(convert(s.getAttrTypes()[i], s.getter("v", i), false, true));
      }
      toJava.append("    return v;\n");
      toSql.append("});\n");
    }
    else if (c instanceof JSPArray)
    {
      JSPClass elem = ((JSPArray) c).getElem();
      String e = elem.getJavaName();
      // For element type int[] this gives "new int[a.length][]": the length goes into the first
      // pair of brackets.
      toJava.append("    Object[] a = (Object[]) ((java.sql.Array) o).getArray();\n    " + t + " v = new " +
                    (e.indexOf('[') < 0 ? e + "[a.length]" : e.substring(0, e.indexOf('[')) + "[a.length]" +
                     e.substring(e.indexOf('['))) + ";\n    for (int i = 0; i < a.length; i++)\n      v[i] = " +
                    convert(elem, "a[i]", true, true) + ";\n    return v;\n");
      toSql.append("    Object[] a = new Object[v.length];\n    for (int i = 0; i < v.length; i++)\n      a[i] = " +
                   convert(elem, "v[i]", false, true) + ";\n    java.sql.Connection conn = _connection();\n" +
                   "    return new oracle.sql.ARRAY(oracle.sql.ArrayDescriptor.createDescriptor(\"" + c.getSqlTypeName() +
                   "\", conn), conn, a);\n");
    }
    else
    {
      toJava.append("    return (" + t + ") new java.io.ObjectInputStream(new java.io.ByteArrayInputStream((byte[]) o))" +
                    ".readObject();\n");
      toSql.append("    java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();\n" +
                   "    java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(b);\n    out.writeObject(v);\n" +
                   "    out.close();\n    return b.toByteArray();\n");
    }
    m_helperCode.append(toJava).append("  }\n").append(toSql).append("  }\n");
    return k;
  }

  public boolean modeJaxrpc()
  {
    return m_jaxrpc;
  }

  public boolean modeSoap()
  {
    return m_soap;
  }
}
