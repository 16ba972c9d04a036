package oracle.jpub.publish;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.mesg.Messages;
import oracle.jpub.mesg.Progress;
import oracle.jpub.mesg.ProgressMaker;
import oracle.jpub.mesg.ProgressObserver;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.JavaName;
import oracle.jpub.sqlrefl.JavaType;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.SqlCollectionType;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlObjectType;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlType;
import oracle.jpub.sqlrefl.Type;

/**
 * Publishes SQL types, packages and statements as Java classes: one generated class per type,
 * and a user subclass when its name differs, written under -dir in the directory of the package.
 * A class with methods is SQLJ source (.sqlj) unless -codegen=jdbc.
 */
public class JavaPublisher extends Publisher implements ProgressMaker
{
  /** The name of the method that gives deserialized attributes their connection again. */
  public static final String RESTORE_CONNECTION = "restoreConnection";

  /** The writer of each published SQL type. */
  private static Hashtable m_typeWriters = new Hashtable();
  /** The progress of the run (-status), and who is told of it. */
  private Progress m_progress = new Progress();
  private Vector m_progressObservers = new Vector();

  public JavaPublisher(Options options, SqlReflector reflector)
    throws SQLException, JPubException
  {
    // The style files' OPTIONS have to be parsed before the superclass constructor reads the
    // options, so they are applied inside the argument of super.
    super(applyStyleOptions(options), reflector);
    JavaName.setDefaultPackage(options.getPackage());
    JavaOptions.set(options);
    // Style maps are processed only after the default package and JavaOptions hold the final
    // options.
    String[] styles = options.getStyles();
    for (int i = 0; i < styles.length; i++)
      StyleMapFactory.processStyle(styles[i], options, new Map(null, reflector),
                                   Messages.getMessages());
  }

  /**
   * Applies the OPTIONS of the -style files (jpub.x=v is -x=v) on top of the command line, before
   * the publisher reads the options.
   */
  private static Options applyStyleOptions(Options options) throws JPubException
  {
    String[] styles = options.getStyles();
    for (int i = 0; i < styles.length; i++)
    {
      // Each style file is parsed in -style order into the same Options object, and that same
      // object is returned.
      Vector v = StyleMapFactory.processStyleOptions(styles[i], options, Messages.getMessages());
      String[] args = new String[v.size()];
      v.copyInto(args);
      options.parse(args);
    }
    return options;
  }

  /**
   * Names the classes of the current type. A name may add #interface: an interface the class
   * implements, written beside it.
   * @param generate	the generated class, null for the same as <code>use</code>.
   * @param use	the user class (a subclass of the generated one when the names differ).
   */
  public void setJavaName(String generate, String use) throws JPubException
  {
    // Names can only be given after a type has been named; otherwise the error names the user
    // class.
    if (m_currSqlType == null)
      throw new JPubException(Messages.getMessages().memberWOType(use));
    String useItf = interfaceOf(use);
    use = classPart(use);
    // With no generate name, the generated class takes the user name and its interface. For
    // example, setJavaName(null, "a.B#I") gives generated and user class B in package a, both with
    // interface I.
    if (generate == null)
      generate = use + (useItf == null ? "" : "#" + useItf);
    // The interface is read before classPart strips the "#..." part away.
    String declItf = interfaceOf(generate);
    generate = classPart(generate);
    String declPackage = packageOf(generate);
    String usePackage = packageOf(use);
    m_currSqlType.getSqlName().setLangName(declPackage, classOf(generate), declItf, classOf(use),
                                           usePackage, useItf, null, null,
                                           m_currSqlType.getSqlName().getFromDB());
  }

  /** The interface after # in a class name, without its package; null if none. */
  private static String interfaceOf(String name)
  {
    // The interface loses its package: "x.C#p.I" gives "I".
    int hash = name.indexOf('#');
    return hash < 0 ? null : classOf(name.substring(hash + 1));
  }

  /**
   * The text before '#', or the whole name when there is none.
   */
  private static String classPart(String name)
  {
    int hash = name.indexOf('#');
    return hash < 0 ? name : name.substring(0, hash);
  }

  /** The package of a class name; the default package when the name has none. */
  private static String packageOf(String name)
  {
    // "a.b.C" gives "a.b"; "C" gives the default package, or "" when none is set.
    int dot = name.lastIndexOf('.');
    if (dot >= 0)
      return name.substring(0, dot);
    String pkg = JavaName.getDefaultPackage();
    return pkg == null ? "" : pkg;
  }

  /**
   * "a.b.C" gives "C"; a name without a dot is returned whole.
   */
  private static String classOf(String name)
  {
    return name.substring(name.lastIndexOf('.') + 1);
  }

  public String[] publish(boolean toplevels)
  {
    // a writer may add types (the _Out classes of -outargs=return), so the list is read again
    Type[] types = m_reflector.getUserTypes();
    // counted is how many types have been announced as added; the while loop announces only those
    // added since, each once.
    int counted = 0;
    // The list is read again after every step and i carries on, so a type a writer appends is
    // published later in this same loop.
    for (int i = 0; i < types.length; i++, types = m_reflector.getUserTypes())
    {
      while (counted < types.length)
        updateProgress(Progress.EVENT_ADD_TYPE, types[counted++].getName());
      updateProgress(Progress.EVENT_BEGIN_PUBLISH, types[i].getName());
      try
      {
        oracle.jpub.publish.Writer w = createWriter(types[i]);
        // Nothing is written for this type; continue goes straight to the next type.
        if (w == null)
          continue;
        // Only SqlTypeWriters are kept for getTypeWriter.
        if (w instanceof SqlTypeWriter)
          m_typeWriters.put(types[i], w);
        Packages names = new Packages(w);
        // A class without methods is plain .java even with SQLJ connection code.
        boolean sqlj = w.m_connectionWriter instanceof SqljConnectionWriter
                       && w.getMethodDeclarations(false).length() > 0;
        String ext = sqlj ? ".sqlj" : ".java";
        // The generated class is always overwritten.
        writeFile(names.m_declPackage, w.getGenerateName(), ext,
                  packageLine(names.m_declPackage) + w.writeDeclaration(), true);
        // the interfaces of -sql=a:b#c:d#e; a REF class shares the names of its object type
        boolean ref = w instanceof SqlRefWriter;
        if (w.m_name.hasDeclItf() && !ref)
          writeFile(names.m_declPackage, w.m_name.getDeclItf(), ".java",
                    packageLine(names.m_declPackage) + w.writeItfDeclaration(), true);
        // -gensubclass=false writes no user subclass; force overwrites one that exists. A REF
        // class has none.
        if ((!w.getUseName().equals(w.getGenerateName())
             || !names.m_usePackage.equals(names.m_declPackage))
            && getGenerateSubclass() != JavaOptions.GENSUBCLASS_FALSE
            && !ref)
        {
          // A user subclass is written only when its name or package differs. Without force, an
          // existing file is kept and listed as not overwritten.
          writeFile(names.m_usePackage, w.getUseName(), ext,
                    packageLine(names.m_usePackage) + w.writeUserDeclaration(),
                    getGenerateSubclass() == JavaOptions.GENSUBCLASS_FORCE);
          // The user interface follows the same overwrite rule as the user subclass.
          if (w.m_name.hasUseItf())
            writeFile(names.m_usePackage, w.m_name.getUseItf(), ".java",
                      packageLine(names.m_usePackage) + w.writeUserItfDeclaration(),
                      getGenerateSubclass() == JavaOptions.GENSUBCLASS_FORCE);
        }
      }
      catch (Exception e)
      {
        // A failure in one type is reported, and publishing goes on with the next type.
        handleException(e);
      }
      updateProgress(Progress.EVENT_END_PUBLISH, types[i].getName());
    }
    return finishPublishing();
  }

  /**
   * Reads a type or package from the database (a step of the progress); its methods pass the
   * filter given and those registered with addMethodFilter.
   */
  public SqlType addTypeOrPackage(String schema, String sqlName, int whatIsIt,
                                  final MethodFilter methodFilter)
    throws SQLException, JPubException
  {
    // Every registered filter must accept a method, then the given one; a null given filter
    // accepts. With no registered filters, the given filter is used alone.
    final MethodFilter[] filters = getMethodFilters();
    MethodFilter all = (filters == null) ? methodFilter : new MethodFilter()
    {
      public boolean acceptMethod(Method method, boolean preApprove) throws SQLException
      {
        for (int i = 0; i < filters.length; i++)
          if (!filters[i].acceptMethod(method, preApprove))
            return false;
        return methodFilter == null || methodFilter.acceptMethod(method, preApprove);
      }
    };
    updateProgress(Progress.EVENT_BEGIN_READ_DB, sqlName);
    try
    {
      return super.addTypeOrPackage(schema, sqlName, whatIsIt, all);
    }
    finally
    {
      // The end event is sent even when reading fails, so begin and end stay paired.
      updateProgress(Progress.EVENT_END_READ_DB, sqlName);
    }
  }

  public void addProgressObserver(ProgressObserver progressObserver)
  {
    // There is no duplicate check: an observer added twice is told twice.
    m_progressObservers.addElement(progressObserver);
  }

  /** Updates the progress and tells each observer the types done, of all, the state and subject. */
  public void updateProgress(int type, String object)
  {
    // The progress is updated first, so observers see the new state.
    m_progress.update(type, object);
    for (int i = 0; i < m_progressObservers.size(); i++)
      ((ProgressObserver) m_progressObservers.elementAt(i))
        .observe(m_progress.getProcessedTypes(), m_progress.getTotalTypes(),
                 m_progress.getState(), m_progress.getSubject());
  }

  /** The packages of a writer's generated and user class. */
  private static class Packages
  {
    String m_declPackage;
    String m_usePackage;

    Packages(oracle.jpub.publish.Writer w) throws SQLException
    {
      // A null package becomes "", so equals and length work on both fields.
      m_declPackage = nonNull(w.m_name.getDeclPackage());
      m_usePackage = nonNull(w.m_name.getUsePackage());
    }
  }

  private static String nonNull(String s)
  {
    return s == null ? "" : s;
  }

  private static String packageLine(String pkg)
  {
    // "" gives no package line; "a.b" gives "package a.b;\n\n".
    return pkg.length() == 0 ? "" : "package " + pkg + ";\n\n";
  }

  /**
   * Writes one class. A user class that exists already is kept and reported as not overwritten.
   */
  private void writeFile(String pkg, String className, String ext, String text, boolean overwrite)
    throws IOException
  {
    // Dots of the package become directories: package a.b under -dir d gives d/a/b/C.java; without
    // -dir the base is the current directory.
    File dir = new File(m_directory == null ? "." : m_directory);
    if (pkg.length() > 0)
      dir = new File(dir, pkg.replace('.', File.separatorChar));
    File file = new File(dir, className + ext);
    if (!overwrite && file.exists())
    {
      m_unOverwrittenFileNameVector.addElement(file.getPath());
      return;
    }
    // The result of mkdirs is not checked; if the directory is missing, opening the file throws.
    dir.mkdirs();
    // Without -encoding, the platform default encoding is used.
    Writer out = (m_encoding == null)
                 ? new OutputStreamWriter(new FileOutputStream(file))
                 : new OutputStreamWriter(new FileOutputStream(file), m_encoding);
    try
    {
      out.write(text);
    }
    finally
    {
      out.close();
    }
    // The file is recorded only after it was written and closed without an exception.
    m_fileNameVector.addElement(file.getPath());
  }

  /** The writer for a type; null when nothing is generated for it. */
  private oracle.jpub.publish.Writer createWriter(Type type) throws SQLException, JPubException
  {
    ConnectionWriter connWriter = ConnectionWriterFactory.getConnectionWriter(m_options);
    String oracleInterface = getOracleInterface();
    boolean omitSchemaNames = m_options.getOmitSchemaNames();
    Map map = (type instanceof JavaType) ? new JavaMap(type, m_reflector) : new Map(type, m_reflector);
    // The subclass style map is pointed at this type's map before any writer is built.
    StyleMapFactory.getSubclassStyleMap().setMap(map);
    MethodWriter methodWriter = createMethodWriter(connWriter);
    if (type instanceof JavaType)
      return new JavaTypeWriter((JavaType) type, map, new JavaAccessor(m_options), methodWriter,
                                oracleInterface, connWriter, m_options);
    SqlType sqlType = (SqlType) type;
    String className = sqlType.getSqlName().getDeclClass();
    InterfaceWriter itf = InterfaceWriter.createInterfaceWriter(m_mappingUserTypes, oracleInterface);
    // A REF class is named by the user class of its SqlName, not by getDeclClass.
    if (sqlType.getTypecode() == SqlReflector.REF)
      return new SqlRefWriter(sqlType.getSqlName().getUseClass(), sqlType, map,
                              new CustomAccessor(m_options), itf, methodWriter, omitSchemaNames,
                              oracleInterface, connWriter, m_options);
    // An OPAQUE type gets a method writer only when it declares methods.
    if (sqlType.getTypecode() == SqlReflector.OPAQUE)
      return new SqlOpaqueWriter(className, sqlType, map, itf,
                                 sqlType.getDeclaredMethods().length > 0 ? methodWriter : null,
                                 omitSchemaNames, oracleInterface, m_reflector, connWriter,
                                 m_options);
    if (type instanceof SqlObjectType)
    {
      // -usertypes=jdbc uses SqlAccessor (SQLData fields); otherwise CustomAccessor.
      Accessor acc = (m_mappingUserTypes == JDBC_USERTYPES) ? (Accessor) new SqlAccessor(m_options)
                                                            : new CustomAccessor(m_options);
      return new SqlObjectWriter(className, sqlType, map, acc, itf, methodWriter,
                                 omitSchemaNames, oracleInterface, methodWriter != null
                                 && sqlType.getDeclaredMethods().length > 0,
                                 m_reflector, connWriter, m_options);
    }
    // -usertypes=jdbc publishes no collection class: a collection is a java.sql.Array
    if (type instanceof SqlCollectionType)
      return (m_mappingUserTypes == JDBC_USERTYPES) ? null
        : new SqlArrayWriter(className, sqlType, map, itf, omitSchemaNames, oracleInterface,
                             connWriter, m_options);
    // Queue types are tested after object and collection types; Topic is tested before the general
    // queue writer.
    if (type instanceof oracle.jpub.queue.AQType)
    {
      // plain Java calling JMS: JDBC connection code with any -codegen
      connWriter = ConnectionWriterFactory.getJdbcConnectionWriter(m_options);
      oracle.jpub.j2j.JavaMethodWriter aqMethodWriter =
        new oracle.jpub.j2j.JavaMethodWriter(connWriter, m_options, Messages.getMessages());
      if (type instanceof oracle.jpub.queue.Topic)
        return new oracle.jpub.queue.TopicWriter(className, (oracle.jpub.queue.AQType) type, aqMethodWriter,
                                                 omitSchemaNames, oracleInterface, connWriter, m_options,
                                                 m_reflector, Messages.getMessages());
      return new oracle.jpub.queue.QueueWriter(className, (oracle.jpub.queue.AQType) type, aqMethodWriter,
                                               omitSchemaNames, oracleInterface, connWriter, m_options,
                                               m_reflector, Messages.getMessages());
    }
    // A type read from the database is a package; anything else is a SQL statement class.
    if (sqlType.getSqlName().getFromDB())
      return new SqlPackageWriter(className, sqlType, map, methodWriter, omitSchemaNames,
                                  oracleInterface, connWriter, m_options);
    return new SqlStmtWriter(className, sqlType, map, methodWriter, omitSchemaNames,
                             oracleInterface, connWriter, m_options);
  }

  /** The method writer after -methods and -codegen; null with -methods=none. */
  private MethodWriter createMethodWriter(ConnectionWriter connWriter)
  {
    // -methods=none wins over the named flag.
    if ((m_methods & METHODS_NONE) != 0)
      return null;
    boolean named = (m_methods & METHODS_NAMED) != 0;
    if (m_options.jdbcCodegen())
      return new JdbcMethodWriter(named, m_reflector, connWriter);
    return new SqljMethodWriter(named, m_reflector, connWriter);
  }

  /** ORAData, or CustomDatum with -compatible=customdatum, 8i or sqlj. */
  private String getOracleInterface()
  {
    String c = m_options.getCompatible();
    if ("customdatum".equals(c) || m_options.is8iCompatible())
      return "CustomDatum";
    return "ORAData";
  }

  public void handleException(Exception exception)
  {
    // When the exception has no message, its toString is printed.
    Messages.getMessages().printError(exception.getMessage() == null ? exception.toString()
                                                                      : exception.getMessage());
  }

  /** The writer made for <code>type</code> in this run; null if none. */
  public static Object getTypeWriter(SqlType type)
  {
    // The map is static, so it keeps writers until initStaticVariables is called.
    return m_typeWriters.get(type);
  }

  public static boolean getContext()
  {
    return JavaOptions.getContext();
  }

  /** The connection context class of the generated SQLJ code. */
  public static String getContextClass()
  {
    // "_Ctx" is used only when the context option is set.
    return getContext() ? "_Ctx" : "sqlj.runtime.ref.DefaultContext";
  }

  public static int getGenerateSubclass()
  {
    return JavaOptions.getGenerateSubclass();
  }

  /** Serializable generated classes are not asked for by any option. */
  public static boolean isSerializable()
  {
    return false;
  }

  /** toString methods in generated classes are not asked for by any option. */
  public static boolean hasToString()
  {
    return false;
  }

  /** The return type of oracle.sql.REF.getConnection() in the driver on the class path. */
  public static String getConnectionReturnsType() throws SQLException
  {
    try
    {
      return Class.forName("oracle.sql.REF").getMethod("getConnection", new Class[0])
                  .getReturnType().getName();
    }
    catch (Exception e)
    {
      // Any reflection failure, including a missing driver class, becomes an SQLException.
      throw new SQLException(Messages.getMessages().internalError(e));
    }
  }

  public static boolean hasGetJavaSqlConnection() throws SQLException
  {
    // The result is false on any Throwable, including a missing class.
    return hasMethod("oracle.sql.REF", "getJavaSqlConnection", new Class[0]);
  }

  public static boolean hasSetPhysicalConnectionOf()
  {
    return hasMethod("oracle.sql.REF", "setPhysicalConnectionOf",
                     new Class[]{java.sql.Connection.class});
  }

  /** Whether the runtime's MutableArray takes the element factory before the typecode. */
  public static boolean hasReorderedMutableArraySig()
  {
    try
    {
      Class ma = Class.forName("oracle.jpub.runtime.MutableArray");
      // The constructor looked up is (int, ARRAY, ORADataFactory). The result is false when any of
      // these classes is missing.
      Class[] params = {int.class, Class.forName("oracle.sql.ARRAY"),
                        Class.forName("oracle.sql.ORADataFactory")};
      ma.getConstructor(params);
      return true;
    }
    catch (Throwable t)
    {
      return false;
    }
  }

  private static boolean hasMethod(String className, String method, Class[] params)
  {
    try
    {
      Class.forName(className).getMethod(method, params);
      return true;
    }
    catch (Throwable t)
    {
      return false;
    }
  }

  public static void initStaticVariables()
  {
    Publisher.initStaticVariables();
    // This also clears the writers kept from an earlier run.
    m_typeWriters = new Hashtable();
  }
}
