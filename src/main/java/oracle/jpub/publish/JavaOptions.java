package oracle.jpub.publish;

import oracle.jpub.Options;

/**
 * The options of one run that decide the shape of the generated Java classes (-context,
 * -gensubclass), kept statically for the writers, which read them through JavaPublisher.
 */
public class JavaOptions
{
  /** -gensubclass values. */
  static final int GENSUBCLASS_FALSE = 1;
  static final int GENSUBCLASS_TRUE = 2;
  static final int GENSUBCLASS_FORCE = 3;
  /** User subclass accessors call the generated ones through super. */
  static final int GENSUBCLASS_CALL_SUPER = 4;

  private static boolean m_context;
  private static int m_generateSubclass = GENSUBCLASS_TRUE;

  /** Takes -context and -gensubclass from the options. */
  static void set(Options options)
  {
    // Any -context other than generated, null included, turns the context class off.
    m_context = "generated".equals(options.getContext());
    // Null or an unknown value means true, the same default as initStaticVariables.
    String g = options.getGenSubclass();
    if ("false".equals(g))
      m_generateSubclass = GENSUBCLASS_FALSE;
    else if ("force".equals(g))
      m_generateSubclass = GENSUBCLASS_FORCE;
    else if ("call-super".equals(g))
      m_generateSubclass = GENSUBCLASS_CALL_SUPER;
    else
      m_generateSubclass = GENSUBCLASS_TRUE;
  }

  /** Whether the generated classes declare their own connection context class _Ctx. */
  static boolean getContext()
  {
    return m_context;
  }

  static int getGenerateSubclass()
  {
    return m_generateSubclass;
  }

  /**
   * Restores the defaults between runs in one JVM, since these fields are static.
   */
  public static void initStaticVariables()
  {
    m_context = false;
    m_generateSubclass = GENSUBCLASS_TRUE;
  }
}
