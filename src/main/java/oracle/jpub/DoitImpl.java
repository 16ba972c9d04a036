package oracle.jpub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import oracle.jpub.genproxy.GenProxy;
import oracle.jpub.genproxy.PlsqlProxy;
import oracle.jpub.j2j.J2JRewriter;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.mesg.JPubProgressObserver;
import oracle.jpub.mesg.Messages;
import oracle.jpub.mesg.OutputStreamMessages;
import oracle.jpub.publish.JavaPublisher;
import oracle.jpub.publish.MethodFilter;
import oracle.jpub.publish.Publisher;
import oracle.jpub.sqlrefl.SqlReflector;
import sqlj.framework.error.JSError;
import sqlj.tools.Sqlj;

/**
 * One run of the publisher: reads the options, sets up the messages, connects to the database,
 * creates the reflector and the publisher, hands it the SQL entities to publish and runs it.
 * Doit keeps one instance for the life of the JVM, so a reflector, connection or view cache
 * capacity set beforehand applies to the next run.
 */
public class DoitImpl
{
  /**
   * Set by setReflector. When it is null, each run builds its own reflector on the run's
   * connection.
   */
  private SqlReflector m_reflector;
  /** The reflector of the last run, which may be one the run made itself. */
  private SqlReflector m_usedReflector;
  private Connection m_connection;
  /**
   * Below zero means no capacity was set, and a run's own reflector then keeps every row
   * (Integer.MAX_VALUE). Only reflectors built by a run get this capacity; one given through
   * setReflector keeps its own.
   */
  private int m_viewCachePoolCapacity = -1;

  public DoitImpl()
  {
  }

  public void setReflector(SqlReflector reflector)
  {
    m_reflector = reflector;
    // Forgets the last run's reflector, so getReflector reports this one until the next run.
    m_usedReflector = null;
  }

  public SqlReflector getReflector()
  {
    // The last run's reflector if a run came after setReflector, otherwise the one set.
    return m_usedReflector != null ? m_usedReflector : m_reflector;
  }

  public void setConnection(Connection connection)
  {
    m_connection = connection;
  }

  public void setViewCachePoolCapacity(int size)
  {
    m_viewCachePoolCapacity = size;
  }

  /**
   * Runs the publisher.
   * @param args	the options; with none, the usage text is printed.
   * @param amessages	where the messages go; null for standard error.
   * @return the names of the generated files; none after an error.
   */
  public String[] main(String[] args, AbstractMessages amessages)
  {
    // Installed before parsing, so errors in the options go to the caller's messages.
    JPubMessages mesg = new JPubMessages(amessages);
    Messages.setMessages(mesg);

    if (args == null || args.length == 0)
    {
      Options.printUsage(mesg);
      return new String[0];
    }

    Options options;
    try
    {
      options = new Options(args, mesg);
    }
    catch (JPubException e)
    {
      mesg.printError(e.getMessage());
      return new String[0];
    }

    // -errors sends the messages of the run to a file.
    if (options.getErrors() != null)
    {
      try
      {
        // From here on, messages go to the -errors file. Errors met while parsing went to the
        // earlier messages.
        mesg = new JPubMessages(new OutputStreamMessages(options.getErrors()));
        Messages.setMessages(mesg);
      }
      catch (IOException e)
      {
        // mesg is still the earlier messages here, because the file could not be opened.
        mesg.printError(mesg.cantOpenForOutput(options.getErrors()));
        return new String[0];
      }
    }

    // -sqlj runs the translator on the arguments after it.
    if (options.getSqljArgs() != null)
    {
      // -sqlj only runs the translator. It returns no file names, even when the translator
      // succeeds.
      if (translate(options.getSqljArgs(), mesg) != 0)
        mesg.printError(mesg.runFailed("sqlj"));
      return new String[0];
    }

    Konnection konnection = null;
    // Saved so the finally block can give the thread back its own loader.
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    try
    {
      // the method filters a caller registered (Publisher.addMethodFilter) stay for the run
      MethodFilter[] filters = Publisher.getMethodFilters();
      Doit.initStaticVariables();
      Doit.initStaticVariables(options);
      // Added back after the static set-up, in the order they had.
      for (int i = 0; filters != null && i < filters.length; i++)
        Publisher.addMethodFilter(filters[i]);
      // The classes to publish are read from -classpath and the current directory.
      Thread.currentThread().setContextClassLoader(GenProxy.classLoader(options, loader));

      SqlReflector reflector = m_reflector;
      if (reflector == null)
      {
        if (m_connection != null)
          konnection = new Konnection(m_connection);
        else if (options.getUser() != null)
          konnection = new Konnection(options.getUrl(), options.getUser(),
                                      options.getPassword(), options.getDriver());
        else
          mesg.printError(mesg.noDatabaseAccess());
        // Without any database access the error is only reported, and the run goes on with a null
        // connection.
        Connection conn = (konnection == null) ? null : konnection.getConnection();
        // A connection was asked for but not obtained, which ends the run with no files.
        if (konnection != null && conn == null)
        {
          mesg.printError(mesg.cantConnect(options.getUser()));
          return new String[0];
        }
        reflector = new SqlReflector(conn, options);
        // -viewcache (default true) keeps the dictionary rows read in the run, as many as
        // Doit.setViewCachePoolCapacity says; -viewcache=false keeps none
        reflector.setViewCachePoolCapacity(!options.getViewCache() ? 0 : m_viewCachePoolCapacity >= 0
                                           ? m_viewCachePoolCapacity : Integer.MAX_VALUE);
      }
      // Kept apart from m_reflector: a reflector made here is on a connection this run closes.
      m_usedReflector = reflector;

      // Only the first mode given runs: proxy classes, then -proxywsdl, then database classes,
      // then j2j classes, and otherwise SQL publishing.
      if (options.getProxyClasses().length > 0)
      {
        String[] files = new GenProxy(options).generate(reflector, mesg);
        if (!options.getCompile().equals("false"))
          compile(files, options, mesg);
        // The names are returned whether or not compiling succeeded; a failed compile is only
        // reported.
        return files;
      }
      if (options.getProxyWsdl() != null)
        return PlsqlProxy.generate(options, mesg);
      if (options.getDbJava().length > 0)
      {
        String[] files = new GenProxy(options).generateClient(reflector, mesg);
        if (!options.getCompile().equals("false"))
          compile(files, options, mesg);
        return files;
      }
      if (options.getJ2JClasses().length > 0)
      {
        String[] files = new J2JRewriter(options, reflector, mesg).generate();
        if (!options.getCompile().equals("false"))
          compile(files, options, mesg);
        return files;
      }

      JavaPublisher publisher = new JavaPublisher(options, reflector);
      Publisher.setPublisher(publisher);
      if (options.getStatus())
        publisher.addProgressObserver(new JPubProgressObserver());

      boolean any = addEntities(publisher, options, mesg);
      // With no -input, -sql, -types or -sqlstatement, all types and packages are added.
      if (!any)
      {
        publisher.addAllTypes();
        publisher.addAllPackages();
      }
      // A null result counts as no files.
      String[] files = publisher.publish(true);
      if (files == null)
        files = new String[0];
      if (!options.getCompile().equals("false"))
        compile(files, options, mesg);
      return files;
    }
    catch (JPubException e)
    {
      // Only these two exceptions are caught; any other leaves after the finally block.
      mesg.printError(e.getMessage());
    }
    catch (SQLException e)
    {
      mesg.printError(e.getMessage());
    }
    finally
    {
      // A connection handed in by the caller stays open, and serves this run only.
      if (konnection != null && m_connection == null)
        konnection.close();
      // Even a failed run drops the caller's connection, so every run needs setConnection again.
      m_connection = null;
      // Restored also after an error or an early return.
      Thread.currentThread().setContextClassLoader(loader);
    }
    return new String[0];
  }

  /**
   * Translates the generated .sqlj files, unless -compile=notranslate, next to themselves, then
   * compiles the generated .java files with -compiler-executable into -d, on -classpath followed
   * by the class path of this program. The compiler's output goes to the messages.
   */
  private void compile(String[] files, Options options, JPubMessages mesg)
  {
    // Unless notranslate is given, the .sqlj files are translated first and their .java output is
    // compiled.
    boolean translate = !options.getCompile().equals("notranslate");
    Vector sqlj = new Vector();
    // The translator only produces Java here; compiling is left to the javac process below.
    sqlj.addElement("-compile=false");
    Vector javac = new Vector();
    javac.addElement(options.getCompilerExecutable());
    if (Options.getD() != null)
    {
      javac.addElement("-d");
      javac.addElement(Options.getD());
    }
    String cp = System.getProperty("java.class.path");
    javac.addElement("-classpath");
    javac.addElement(options.getClasspath() == null ? cp : options.getClasspath() + File.pathSeparator + cp);
    // Arguments before this index are options, and any past it are source files.
    int sources = javac.size();
    boolean units = false;
    for (int i = 0; i < files.length; i++)
    {
      String f = files[i];
      if (translate && f.endsWith(".sqlj"))
      {
        units = true;
        // Example: "out/A.sqlj" goes to the translator as given and is compiled as "out/A.java".
        f = f.substring(0, f.length() - ".sqlj".length()) + ".java";
      }
      // the translator reads the generated .java files too: the .sqlj files use their classes
      if (f.endsWith(".java"))
      {
        // With notranslate, a .sqlj file matches neither branch and is left out of both lists.
        sqlj.addElement(files[i]);
        javac.addElement(f);
      }
    }
    // The translator runs only if a .sqlj file is present, and its failure skips javac.
    if (units && translate(strings(sqlj), mesg) != 0)
    {
      mesg.printError(mesg.runFailed("sqlj"));
      return;
    }
    // With no source files, javac is not started.
    if (javac.size() == sources)
      return;
    try
    {
      ProcessBuilder pb = new ProcessBuilder(strings(javac));
      // Error output is merged into the one stream that is read to its end before waitFor, so the
      // process cannot stall on a full pipe.
      pb.redirectErrorStream(true);
      Process p = pb.start();
      BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String line;
      while ((line = out.readLine()) != null)
        mesg.printError(line);
      // A non-zero exit, an IOException and an interrupt all end in the runFailed message below.
      if (p.waitFor() == 0)
        return;
    }
    catch (IOException e)
    {
      mesg.printError(e.toString());
    }
    catch (InterruptedException e)
    {
      // Keeps the interrupt visible to the caller; the wait is given up.
      Thread.currentThread().interrupt();
    }
    mesg.printError(mesg.runFailed(options.getCompilerExecutable()));
  }

  /** Runs the translator; its messages go to the messages of the run, through a JpubErrorLog. */
  private static int translate(String[] args, JPubMessages mesg)
  {
    StringWriter text = new StringWriter();
    // The translator's output is collected in memory and passed on line by line once it has
    // finished.
    int status = Sqlj.mainStatus(args, new PrintWriter(text, true));
    JpubErrorLog log = new JpubErrorLog(mesg);
    // split drops blank lines, so empty output gives no log entries.
    String[] lines = split(text.toString(), '\n');
    for (int i = 0; i < lines.length; i++)
      log.addEntry(new JSError(lines[i]));
    return status;
  }

  /**
   * Hands the publisher the entities of -input, -sql, -types and -sqlstatement.
   * @return whether any was given.
   */
  private boolean addEntities(JavaPublisher publisher, Options options, JPubMessages mesg)
    throws SQLException, JPubException
  {
    boolean any = false;

    if (options.getInput() != null)
    {
      any = true;
      readInput(publisher, options.getInput(), mesg);
    }

    // -sql and -types entries are handled alike, -sql first.
    String[][] lists = {options.getSql(), options.getTypes()};
    for (int l = 0; l < lists.length; l++)
    {
      for (int i = 0; i < lists[l].length; i++)
      {
        any = true;
        // a, b:c or d:e:f: the SQL name, then the Java class, then, with three names, the
        // generated class before the user class; a class may add #interface.
        String[] names = split(lists[l][i], ':');
        String generate = null;
        String use = null;
        // -genpattern=p1:p2:p3 makes b:c of a:b from p2 and p3, %1 standing for a and %2 for b
        String[] pattern = options.getGenPattern();
        if (names.length == 2 && pattern != null)
        {
          // Example: -genpattern=x:%2Base:%2 with "EMP:Emp" generates EmpBase and uses Emp. The
          // first pattern is not read here, and with three names the pattern is not used.
          generate = pattern[1].replace("%1", names[0]).replace("%2", names[1]);
          use = pattern[2].replace("%1", names[0]).replace("%2", names[1]);
        }
        else if (names.length == 2)
          use = names[1];
        else if (names.length >= 3)
        {
          generate = names[1];
          use = names[2];
        }
        addType(publisher, names[0], generate, use);
      }
    }

    String[] methods = options.getSqlStatementMethods();
    for (int i = 0; i < methods.length; i++)
    {
      any = true;
      // The class name is set again after every statement, always to the -sqlstatement.class
      // value.
      publisher.addSqlStatement(methods[i], options.getSqlStatement(methods[i]));
      publisher.setJavaName(null, options.getSqlStatementClass());
    }
    return any;
  }

  private void addType(JavaPublisher publisher, String sqlName, String generate, String use)
    throws SQLException, JPubException
  {
    String schema = null;
    // Only the first dot splits: "S.T" gives schema S and name T, and "A.B.C" gives schema A and
    // name B.C. A leading dot leaves no schema and keeps the whole name.
    int dot = sqlName.indexOf('.');
    if (dot > 0)
    {
      schema = sqlName.substring(0, dot);
      sqlName = sqlName.substring(dot + 1);
    }
    publisher.addTypeOrPackage(schema, sqlName, Publisher.IS_TYPE_OR_PACKAGE, null);
    if (generate != null || use != null)
      publisher.setJavaName(generate, use);
  }

  /**
   * Reads an -input file. Each entry reads
   * <pre>
   *   SQL name [GENERATE generatedClass] [AS userClass]
   *     [TRANSLATE member AS javaMember, ...]
   * </pre>
   * (TYPE may stand for SQL); an entry may span lines.
   */
  private void readInput(JavaPublisher publisher, String file, JPubMessages mesg)
    throws SQLException, JPubException
  {
    Vector words = new Vector();
    BufferedReader in = null;
    try
    {
      in = new BufferedReader(new FileReader(file));
      String line;
      while ((line = in.readLine()) != null)
      {
        // Commas count as blanks and lines are joined, so an entry's words may spread over several
        // lines.
        String[] w = split(line.replace(',', ' '), ' ');
        for (int i = 0; i < w.length; i++)
          words.addElement(w[i]);
      }
    }
    catch (IOException e)
    {
      // Any read error, not only a missing file, is reported as inputfileNotFound.
      throw new JPubException(mesg.inputfileNotFound(file));
    }
    finally
    {
      try { if (in != null) in.close(); } catch (IOException e) {}
    }

    int i = 0;
    while (i < words.size())
    {
      String w = (String) words.elementAt(i);
      // Each entry must open with SQL or TYPE, in any case, followed by a name. Anything else
      // stops the run with badOption.
      if (!w.equalsIgnoreCase("SQL") && !w.equalsIgnoreCase("TYPE") || i + 1 >= words.size())
        throw new JPubException(mesg.badOption(w));
      String name = (String) words.elementAt(i + 1);
      String generate = null;
      String use = null;
      i += 2;
      // GENERATE must come before AS. A keyword that is the last word is not consumed, and it then
      // fails as the start of an entry.
      if (i + 1 < words.size() && ((String) words.elementAt(i)).equalsIgnoreCase("GENERATE"))
      {
        generate = (String) words.elementAt(i + 1);
        i += 2;
      }
      if (i + 1 < words.size() && ((String) words.elementAt(i)).equalsIgnoreCase("AS"))
      {
        use = (String) words.elementAt(i + 1);
        i += 2;
      }
      addType(publisher, name, generate, use);
      // TRANSLATE pairs apply to the type just added.
      if (i < words.size() && ((String) words.elementAt(i)).equalsIgnoreCase("TRANSLATE"))
      {
        i++;
        // Pairs are read while the middle word is AS. The first word that breaks this pattern must
        // start the next entry.
        while (i + 2 < words.size() &&
               ((String) words.elementAt(i + 1)).equalsIgnoreCase("AS"))
        {
          publisher.addAttribute((String) words.elementAt(i), (String) words.elementAt(i + 2));
          i += 3;
        }
      }
    }
  }

  private static String[] strings(Vector v)
  {
    String[] r = new String[v.size()];
    v.copyInto(r);
    return r;
  }

  private static String[] split(String s, char sep)
  {
    Vector v = new Vector();
    int start = 0;
    // Using "<=" lets the piece after the last separator be read: "a::b " splits into "a" and "b",
    // and "" gives no pieces.
    while (start <= s.length())
    {
      int end = s.indexOf(sep, start);
      if (end < 0)
        end = s.length();
      String piece = s.substring(start, end).trim();
      if (piece.length() > 0)
        v.addElement(piece);
      start = end + 1;
    }
    return strings(v);
  }
}
