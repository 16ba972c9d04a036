package oracle.jpub.sqlrefl;

/**
 * The name of a Java class: a package and a class name.
 */
public class JavaName extends Name
{
  /** The package of generated classes whose name gives none (the -package option). */
  private static String m_defaultPackage;

  public JavaName(String qualifiedName)
  {
    // A name without a dot has a null package and is its own class name: a.b.C gives a.b and C,
    // and C gives null and C.
    super(packageOf(qualifiedName), classOf(qualifiedName));
    // A null package becomes empty, so toString prints the bare class.
    m_declPackage = m_context == null ? "" : m_context;
    m_declClass = m_name;
  }

  public static String getDefaultPackage()
  {
    return m_defaultPackage;
  }

  public static void setDefaultPackage(String pkg)
  {
    m_defaultPackage = pkg;
  }

  static String packageOf(String qualifiedName)
  {
    int dot = qualifiedName.lastIndexOf('.');
    return dot < 0 ? null : qualifiedName.substring(0, dot);
  }

  static String classOf(String qualifiedName)
  {
    return qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
  }

  /** The Java class name, qualified when it has a package. */
  public String toString()
  {
    return (m_declPackage == null || m_declPackage.length() == 0) ? m_declClass
                                                                  : m_declPackage + "." + m_declClass;
  }
}
