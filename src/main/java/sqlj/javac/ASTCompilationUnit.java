package sqlj.javac;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Modifier;
import java.util.Vector;

import sqlj.framework.ClassResolver;
import sqlj.util.ClassNameResolver;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;
import sqlj.util.UnitClassResolver;
import sqlj.util.UnitDescriptor;

/**
 * Root of the tree of one source file: the outermost scope. It resolves class names through the
 * package and the imports of the file, and generates the file: the copied source with the
 * parselets of the #sql clauses in place.
 */
public class ASTCompilationUnit extends SimpleNode
{
  /** errors in the unit (the parser sets it) */
  public int num_of_errors = 0;

  private String m_fileName;
  private String m_package;
  private Vector m_imports = new Vector();
  private Vector m_classDecls = new Vector();
  private UnitClassResolver m_resolver;
  private String m_className;
  /**
   * Whether m_className came from a public type; once it is true, m_className no longer changes.
   */
  private boolean m_publicClass = false;

  // Migration mode: generated code keeps to plain JDBC and the default connection named here.
  private static boolean s_mig = false;
  private static String s_migDefConn = "DefaultContext";
  private static String s_migRSI = null;  // result set iterator type
  /**
   * The execution context properties set for migration, tested by migECPropSet. Being static,
   * these fields are shared by every unit.
   */
  private static Vector s_migECProps = new Vector();

  public ASTCompilationUnit(int id)
  {
    super(id);
  }

  public ASTCompilationUnit(JavaParserImpl p, int id)
  {
    super(p, id);
  }

  void setJavaParser(JavaParserImpl p)
  {
    // The parser also supplies the base resolver of getClassResolver, so it must be set before
    // that method is first called.
    parser = p;
  }

  void setFileName(String fileName)
  {
    m_fileName = fileName;
  }

  public String getFileName()
  {
    return m_fileName;
  }

  void setPackage(String packageName)
  {
    m_package = packageName;
    // Also passes the package on to the parts added so far.
    setPackageName(packageName);
  }

  void addImport(ImportDeclarationNode imp)
  {
    m_imports.addElement(imp);
  }

  /** Records a top-level type; the first public one names the unit, else the first one. */
  void setClassName(String name, int mods)
  {
    // Example: class A, then public class B, then public class C gives B. The first public type
    // replaces an earlier non-public one and is never replaced itself.
    if (m_className == null || (!m_publicClass && Modifier.isPublic(mods)))
    {
      m_className = name;
      m_publicClass = Modifier.isPublic(mods);
    }
  }

  /** Adds a parselet that generates part of the unit (e.g. the copied source). */
  public void addClassDecl(Parselet p)
  {
    m_classDecls.addElement(p);
    // The unit becomes the scope of the parselet. A package already set is passed on now; later
    // ones are passed by setPackageName.
    p.setScope(this);
    if (m_package != null)
      p.setPackageName(m_package);
  }

  //======================================================================
  // scope

  public Parselet getScope()
  {
    // Null, because the unit is the outermost scope with nothing around it; the same holds for the
    // Java scope and the enclosing class.
    return null;
  }

  public Node getJavaScope()
  {
    return null;
  }

  public Parselet getEnclosingClass()
  {
    return null;
  }

  public Parselet getDefiningUnit()
  {
    return this;
  }

  /** The resolver of the unit, made when it is first needed (after the imports are read). */
  public ClassNameResolver getClassResolver()
  {
    // Built once, so imports added after the first call are not seen.
    if (m_resolver == null)
    {
      // Based on the resolver of the parser's translation context if there is one, else on the
      // system classes.
      ClassResolver base = (parser == null || parser.m_ctx == null)
                           ? null : parser.m_ctx.getClassResolver();
      if (base == null)
        base = ClassResolver.SYSTEM_CLASSES;
      m_resolver = new UnitClassResolver(base, m_package);
      for (int i = 0; i < m_imports.size(); i++)
      {
        ImportDeclarationNode imp = (ImportDeclarationNode) m_imports.elementAt(i);
        // Imports are added in the order addImport received them.
        m_resolver.addImport(imp.getText(), imp.isImplicit());
      }
    }
    return m_resolver;
  }

  public boolean isStaticScope()
  {
    return false;
  }

  public TypeDescriptor getDescriptor()
  {
    // Made once from the package and unit name current at that time; a later package change does
    // not update it.
    if (desc == null)
      desc = new UnitDescriptor(m_package, getUnitName());
    return desc;
  }

  /** The file name without directory and extension. */
  private String getUnitName()
  {
    // Without a file name the unit is named after its class. Example: dir/Foo.sqlj gives Foo.
    if (m_fileName == null)
      return m_className;
    String base = new java.io.File(m_fileName).getName();
    // The last dot counts, so a.b.sqlj gives a.b, and a name without a dot is kept whole.
    int dot = base.lastIndexOf('.');
    return (dot < 0) ? base : base.substring(0, dot);
  }

  public void setPackageName(String packageName)
  {
    // The unit takes the name first, then each part added so far.
    super.setPackageName(packageName);
    for (int i = 0; i < m_classDecls.size(); i++)
      ((Parselet) m_classDecls.elementAt(i)).setPackageName(packageName);
  }

  /** Writes the unit: every part in order; false if one of them failed. */
  public boolean generate(OutputContext ctx) throws IOException
  {
    boolean ok = true;
    for (int i = 0; i < m_classDecls.size(); i++)
      ok = ((Parselet) m_classDecls.elementAt(i)).generate(ctx) && ok;
    return ok;
  }

  //======================================================================
  // migration

  /** True in migration mode. */
  public static boolean mig()
  {
    return s_mig;
  }

  /** The default connection context of migration mode. */
  public static String migDefConn()
  {
    return s_migDefConn;
  }

  /**
   * Called before the output of a unit is closed, for what migration mode adds to it. Outside
   * migration mode the output is complete and nothing is written.
   */
  public static void getJavaChanged(Writer w) throws IOException
  {
  }

  public boolean migGenerate(OutputContext ctx) throws IOException
  {
    // In migration mode the unit is generated the same way as in normal mode.
    return generate(ctx);
  }

  /** The name of the class the unit is about: its first public class, else its first class. */
  public String migGetClassName()
  {
    return m_className;
  }

  /** True if the execution context property (e.g. "MaxRows") was set for migration. */
  public boolean migECPropSet(String property)
  {
    // Vector.contains compares with equals, so the name must match exactly, including case.
    return s_migECProps.contains(property);
  }

  /** The result set iterator type of migration mode, or null. */
  public String migGetRSI()
  {
    return s_migRSI;
  }
}
