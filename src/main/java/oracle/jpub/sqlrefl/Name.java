package oracle.jpub.sqlrefl;

/**
 * The name of a published type: its context (a schema or a Java package) and simple name, and the
 * Java names it is published under: the generated class (decl) and the user class (use), each
 * with a package and an optional interface.
 */
public class Name
{
  protected String m_context;
  protected String m_name;

  protected String m_declPackage;
  protected String m_declClass;
  protected String m_declItf;
  protected String m_usePackage;
  protected String m_useClass;
  protected String m_useItf;

  protected Name(String context, String name)
  {
    m_context = context;
    m_name = name;
  }

  /** The schema or package part; null if there is none. */
  public String getContextName()
  {
    return m_context;
  }

  public String getSimpleName()
  {
    return m_name;
  }

  public String getDeclClass()
  {
    return m_declClass;
  }

  public String getDeclItf()
  {
    return m_declItf;
  }

  public String getDeclPackage()
  {
    return m_declPackage;
  }

  public boolean hasDeclItf()
  {
    // An empty string counts as no interface, like null.
    return m_declItf != null && m_declItf.length() > 0;
  }

  /** The user class; the generated class when no user class is set. */
  public String getUseClass()
  {
    // Falls back to the generated class: with no user class set, both names are the same.
    return m_useClass != null ? m_useClass : m_declClass;
  }

  public String getUseItf()
  {
    return m_useItf;
  }

  public String getUsePackage()
  {
    // Falls back the same way to the generated class's package.
    return m_usePackage != null ? m_usePackage : m_declPackage;
  }

  public boolean hasUseItf()
  {
    return m_useItf != null && m_useItf.length() > 0;
  }

  /**
   * The prefix put before the Java methods of the generated class that a user subclass overrides
   * with other Java types; empty when none.
   */
  public String renameJavaMethodPrefix()
  {
    // Name itself never renames.
    return "";
  }

  public String toString()
  {
    // A null or empty context gives the simple name alone.
    return (m_context == null || m_context.length() == 0) ? m_name : m_context + "." + m_name;
  }
}
