package oracle.jpub.j2j;

import java.lang.reflect.Modifier;
import java.util.Hashtable;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.genproxy.WriteFile;
import oracle.jpub.javarefl.JavaArrayClass;
import oracle.jpub.javarefl.JavaClass;
import oracle.jpub.javarefl.JavaClassFactory;
import oracle.jpub.javarefl.JavaMethod;
import oracle.jpub.mesg.Messages;
import oracle.jpub.publish.ConnectionWriter;
import oracle.jpub.publish.ConnectionWriterFactory;
import oracle.jpub.publish.StyleMapFactory;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.util.Util;

/**
 * Generates wrapper classes (and optionally interfaces) for Java classes. Classes used
 * by the methods of a wrapped class are wrapped as well when transitive generation is enabled.
 */
public class 
J2JRewriter
{
    private Options m_options;
    private Messages m_mesg;
    private oracle.jpub.genproxy.WriteFile m_writer;
    private J2JParamMethodRewriter m_methodRewriter;
    private JavaMethodWriter m_methodWriter;
    private ConnectionWriter m_connectionWriter;
    /**
     * Maps each class name to whether its wrapper changed any method. The entry is FALSE while the
     * wrapper is being built.
     */
    private Hashtable m_generated;
    private JavaClassFactory m_javaClassFactory;
    public static final String _VALUE = "m_instance";

    /**
     * @param options command-line options
     * @param reflector the SQL reflector
     * @param amessages sink for errors and warnings
     */
    public J2JRewriter(Options options,
                          SqlReflector reflector,
                          Messages amessages)
    {
        m_options = options;
        m_mesg = amessages;
        m_writer = new oracle.jpub.genproxy.WriteFile(null, m_options, m_mesg);
        m_generated = new Hashtable();
        m_javaClassFactory = new JavaClassFactory(m_mesg);
        m_methodRewriter = new J2JParamMethodRewriter(m_options, reflector, m_mesg);
        m_connectionWriter = ConnectionWriterFactory.getJdbcConnectionWriter(options);
        m_methodWriter = new JavaMethodWriter(m_connectionWriter, m_options, m_mesg);
    }

    /**
     * Generates wrappers for the classes given by the j2j option and reports the written files.
     * @return the names of the written files
     */
    public String[] 
    generate()
    throws JPubException
    {
      String classNames[] = m_options.getJ2JClasses();
      JavaClass[] javaClasses = new JavaClass[classNames.length];
      for (int i = 0; i < classNames.length; i++)
      {
              javaClasses[i] = m_javaClassFactory.newInstance(classNames[i]);
              if (javaClasses[i] == null)
                throw new JPubException("unable to load bytecode for " + classNames[i]);
      }
      for (int i = 0; i < javaClasses.length; i++)
        generate(javaClasses[i], true, true);
      String[] files = m_writer.getFiles();
      String fileList = "";
      for (int i = 0; i < files.length; i++)
              fileList += files[i] + "\n";
      // The list of written files goes out through the error channel, one name per line.
      m_mesg.printError(fileList);
      return files;
    }

    /**
     * Generates the wrapper for one class; each class is processed only once.
     * @param javaClass the class to wrap; for an array class its base class is used
     * @param generateMe {@code true} when the wrapper is written even if no method changed
     * @param generateIntf also emit the target interface of the class
     * @return {@code true} if the wrapper changes any method
     */
    boolean generate(JavaClass javaClass, boolean generateMe, boolean generateIntf)
    {
      if (javaClass == null)
        return false;
      if (javaClass instanceof JavaArrayClass)
        javaClass = ((JavaArrayClass)javaClass).getBase();
      // A class already seen returns its cached result. A class still in progress returns false,
      // which ends recursive cycles.
      if (m_generated.get(javaClass.getName()) != null)
        return ((Boolean)m_generated.get(javaClass.getName())).booleanValue();
      // Mark the class before its methods are rewritten, because rewriting can call back here for
      // the same class.
      m_generated.put(javaClass.getName(), Boolean.FALSE);
      boolean changed = false;
      StringBuffer cb = new StringBuffer(); // class body
      StringBuffer ib = new StringBuffer(); // interface body
      boolean needConn = false;
      emitPackage(cb, javaClass.getTargetName(m_options.getPackage()));
      cb.append("public class " + Util.getClassName(javaClass.getTargetName(m_options.getPackage())));
      if (javaClass.getTargetInterface() != null && generateIntf)
      {
        cb.append(" implements " + javaClass.getTargetInterface());
        emitPackage(ib, javaClass.getTargetInterface());
        ib.append("public interface " + Util.getClassName(javaClass.getTargetInterface()) + "\n");
      }
      String subclassInterface = StyleMapFactory.getSubclassStyleMap().getSubclassInterface();
      if (subclassInterface != null)
      {
        // Adds a comma when an implements clause is already present. The check uses the same
        // condition that emitted that clause.
        cb.append((javaClass.getTargetInterface() != null && generateIntf) ? ", " : " implements ");
        cb.append(subclassInterface);
      }
      cb.append("\n");
      JavaMethod[] sc = javaClass.getDeclaredConstructors();
      JavaMethod[] sm = javaClass.getDeclaredMethods();
      cb.append("{\n");
      String lastTerm = javaClass.getTargetName(m_options.getPackage());
      if (lastTerm.indexOf(".") > -1)
              lastTerm = lastTerm.substring(lastTerm.lastIndexOf(".") + 1);
      cb.append("   public " + lastTerm + "(" + Util.printClass(javaClass.getName()) + " _instance) \n");
      cb.append("   { " + _VALUE + " = _instance; } \n");
      if (generateIntf)
        ib.append("{\n");
      if (sc.length > 0)
      {
        for (int i = 0; i < sc.length; i++) {
          JavaMethod newSC = m_methodRewriter.rewrite(sc[i], this, generateMe);
          if (newSC == null)
            continue;
          // Once one method has changed, later methods do not reset the flag.
          if (!changed)
            changed = newSC.styleApplied();
          m_methodWriter.userMethodDeclaration(newSC, cb, ib, javaClass.getTargetName(m_options.getPackage()), generateIntf, false);
        }
      }
      if (sm.length > 0)
      {
        for (int i = 0; i < sm.length; i++)
        {
          String caller = _VALUE;
          // A static method is called on the original class name instead of on the wrapped
          // instance.
          if (Modifier.isStatic(sm[i].getModifiers()))
            caller = Util.printClass(javaClass.getName());
          JavaMethod newSM = m_methodRewriter.rewrite(sm[i], this, generateMe);
          if (newSM == null)
            continue;
          m_methodWriter.userMethodDeclaration(newSM, cb, ib, caller, generateIntf, false);
          if (!changed)
            changed = newSM.styleApplied();
        }
      }
      if (sm.length == 0 && sc.length == 0)
      {
        cb.append("   // No publishable methods in class\n");
      }
      // needConn is never set to true here, so ENABLED alone never produces these members; only
      // ALWAYS does.
      if (m_options.getGenConn() == Options.ALWAYS || (m_options.getGenConn() == Options.ENABLED && needConn))
      {
        //  Constructor with connection
        cb.append("   public " + lastTerm + "(java.sql.Connection conn) throws java.sql.SQLException\n");
        cb.append("   { m_ctx = new sqlj.runtime.ref.DefaultContext(conn); }\n\n");
        //  Constructor with context
        cb.append("   public " + lastTerm + "(sqlj.runtime.ref.DefaultContext ctx)\n");
        cb.append("   { m_ctx = ctx; }\n\n");
        //  Constructor with implicit connection
        cb.append("   public " + lastTerm + "() throws java.sql.SQLException\n");
        cb.append("   {} \n\n");
        //  Set connection
        cb.append("   public void _setConnectionContext(sqlj.runtime.ref.DefaultContext ctx)\n");
        cb.append("   { m_ctx = ctx; }\n\n");
        //  Get connection
          cb.append("   protected sqlj.runtime.ref.DefaultContext _context()\n");
        cb.append("   { return m_ctx; }\n\n");
        //  Close connection
        cb.append("   public void _close(boolean closeJdbcConnection) throws java.sql.SQLException\n");
        cb.append("   { m_ctx.close(closeJdbcConnection); }\n");
        cb.append("   private sqlj.runtime.ref.DefaultContext m_ctx;\n\n");
      }

      cb.append("   public " + Util.printClass(javaClass.getName()) + " " + _VALUE + "; \n");
      cb.append("}\n");
      if (generateIntf)
        ib.append("}\n");
      // Files are written only for roots, where generateMe is true, or for classes whose methods
      // changed.
      if (changed || generateMe)
      {
          m_writer.writeJavaFile(javaClass.getTargetName(m_options.getPackage()), cb, null, m_options.getPackage(), true);
          if (javaClass.getTargetInterface() != null && generateIntf)
            m_writer.writeJavaFile(javaClass.getTargetInterface(), ib, null, m_options.getPackage(), true);
      }
      // Replaces the in-progress FALSE with the final result, so later callers see the real
      // answer.
      m_generated.put(javaClass.getName(), new Boolean(changed));
      return changed;
    }

    /**
     * Print package (if any) into {@code cb}.
     */
    private void emitPackage(StringBuffer cb, String itsName)
    {
      // An explicit empty package option writes no package line, while a null option falls back to
      // the package taken from the class name.
      if (m_options.getPackage() != null) {
        if (!m_options.getPackage().equals(""))
                cb.append("package " + m_options.getPackage() + ";\n");
      }
      else
      {
        String pak = Util.getPackage(itsName);
        if (pak != null && !pak.equals("")) {
                cb.append("package " + pak + ";\n");
        }
      }
      cb.append("\n");
    }
}
