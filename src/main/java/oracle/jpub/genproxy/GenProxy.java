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
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.util.Util;

/**
 * The driver for publishing Java classes that run in the database (-proxyclasses, -proxyopts):
 * reads the classes from class files, then writes for each a Java wrapper class of static
 * methods and the PL/SQL package of call specs that call them, with its dropper script.
 */
public class GenProxy
{
  /** Appended to a class name to name its generated Java wrapper. */
  static final String SUFFIX = "JPub";

  private boolean m_jaxrpc;
  private boolean m_soap;
  private Options m_options;

  /**
   * Reads -proxyopts: jaxrpc makes the proxies JAX-RPC clients, soap SOAP clients.
   */
  public GenProxy(Options options)
  {
    m_options = options;
    String opts = options.getProxyOpts();
    if (opts != null)
    {
      String[] list = opts.split(",");
      for (int i = 0; i < list.length; i++)
      {
        String o = list[i].trim();
        if (o.equalsIgnoreCase("jaxrpc"))
          m_jaxrpc = true;
        else if (o.equalsIgnoreCase("soap"))
          m_soap = true;
      }
    }
  }

  /**
   * The loader of the classes read for publishing: those on -classpath, then in the current
   * directory, then those of the parent.
   */
  public static ClassLoader classLoader(Options options, ClassLoader parent)
  {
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
    if (m_options.getPlsqlWrapperFile() == null)
      m_options.parse(new String[] {"-plsqlfile=" + sqlDir + "plsql_wrapper.sql," + sqlDir + "plsql_dropper.sql"});
    if (m_options.getPlsqlWrapperPackage() == null)
      m_options.parse(new String[] {"-plsqlpackage=JPUB_PLSQL_WRAPPER"});
    if (m_options.getPlsqlGrantFile() == null)
      m_options.parse(new String[] {"-plsqlgrant=" + sqlDir + "plsql_grant.sql," + sqlDir + "plsql_revoke.sql"});

    ClassFileResolver resolver = new ClassFileResolver(m_options);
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
            String name = entry.substring(0, entry.length() - 6).replace('/', '.');
            resolver.putClass(name, jar.getInputStream(jar.getEntry(entry)), null);
            names.addElement(name);
          }
          jar.close();
        }
        else
        {
          InputStream in = Thread.currentThread().getContextClassLoader()
            .getResourceAsStream(items[i].replace('.', '/') + ".class");
          if (in == null)
            throw new JPubException("unable to load bytecode for " + items[i]);
          resolver.putClass(items[i], in, null);
          names.addElement(items[i]);
        }
    }
    catch (IOException e)
    {
      throw new JPubException(e.toString());
    }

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
    new JavaProxy(description.toString(), m_options.getPackage(), false, m_options, mesg).generate(writer);
    return writer.getFiles();
  }

  /**
   * The wrapper of one class: a static method per public method with parameters and result of
   * built-in SQL types (instance methods go to one instance made by the no-argument constructor),
   * and a PL/SQL function or procedure calling it.
   */
  private void generate(SClass sc, JSPWriterContext context, WriteFile writer)
  {
    String name = Util.getClassName(sc.getName());
    boolean instances = false;
    context.setImplClass(sc);
    SMethod[] methods = sc.getDeclaredMethods();
    for (int i = 0; i < methods.length; i++)
    {
      SMethod m = methods[i];
      String[] types = m.getParameterTypes();
      String[] sqlTypes = new String[types.length + 1];
      boolean ok = m.isPublic() && !m.getName().startsWith("<") &&
        (m.isStatic() || !Modifier.isAbstract(sc.getModifiers()));
      for (int t = 0; ok && t <= types.length; t++)
        ok = (sqlTypes[t] = sqlType(context, t < types.length ? types[t] : m.getReturnType())) != null;
      if (!ok)
        continue;
      String plsqlName = context.getPlsqlIdentifier(m.getName());
      boolean function = !m.getReturnType().equals("void");
      StringBuffer head = new StringBuffer(function ? "   FUNCTION " : "   PROCEDURE ").append(plsqlName);
      StringBuffer params = new StringBuffer();
      StringBuffer args = new StringBuffer();
      for (int t = 0; t < types.length; t++)
      {
        params.append(t == 0 ? "" : ", ").append(types[t]).append(" p").append(t);
        args.append(t == 0 ? "" : ", ").append("p").append(t);
        head.append(t == 0 ? "(" : ", ").append("p").append(t).append(" ").append(sqlTypes[t]);
      }
      head.append(types.length == 0 ? "" : ")").append(function ? " RETURN " + sqlTypes[types.length] : "");
      context.appendPlsqlDecl(head + ";\n");
      context.appendPlsqlBody(head + "\n   as language java\n   name '%package%.%generatedName%" + SUFFIX +
                              "." + m.getName() + "(" + params.toString().replaceAll(" p[0-9]+", "") + ")" +
                              (function ? " return " + m.getReturnType() : "") + "';\n");
      instances |= !m.isStatic();
      context.appendJavaCode("  public static " + m.getReturnType() + " " + m.getName() + "(" + params + ")\n  {\n    " +
                             (function ? "return " : "") + (m.isStatic() ? sc.getName() : "instance()") +
                             "." + m.getName() + "(" + args + ");\n  }\n");
    }
    if (instances)
      context.prependJavaCode("  private static " + sc.getName() + " s_instance;\n  private static " + sc.getName() +
                              " instance()\n  {\n    if (s_instance == null)\n      s_instance = new " +
                              sc.getName() + "();\n    return s_instance;\n  }\n");
    String pkg = Util.getPackage(sc.getName());
    context.setGeneratedName(name);
    context.setPackage(pkg);
    context.prependJavaCode((pkg.length() == 0 ? "" : "package " + pkg + ";\n\n") +
                            "public class " + name + SUFFIX + "\n{\n");
    context.appendJavaCode("}");
    writer.writeJavaFile(name + SUFFIX, context.getJavaCode(), null, pkg, true);
    writer.writeSql(context.getSqlDecl(), context.getSqlDrop());
    writer.writePlsql(context.getPlsqlDecl(), context.getPlsqlBody());
  }

  /** The built-in SQL type of a Java type, or null if it has none. */
  private static String sqlType(JSPWriterContext context, String javaType)
  {
    String sql = javaType.equals("void") ? "void" : javaType.equals("java.lang.String") ? "VARCHAR2" :
      javaType.equals("java.sql.Date") ? "DATE" : javaType.equals("java.sql.Timestamp") ? "TIMESTAMP" :
      (" int long short byte float double java.lang.Integer java.lang.Long java.lang.Short java.lang.Byte" +
       " java.lang.Float java.lang.Double java.math.BigDecimal ").indexOf(" " + javaType + " ") >= 0 ? "NUMBER" : null;
    if (sql == null || sql.equals("void"))
      return sql;
    JSPClass cls = new JSPClass(javaType, context.getReflector().findType(sql));
    context.putJava2JSPClass(javaType, cls);
    return cls.getSqlTypeName();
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
