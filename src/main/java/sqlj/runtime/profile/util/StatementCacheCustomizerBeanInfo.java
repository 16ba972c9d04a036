package sqlj.runtime.profile.util;

import sqlj.mesg.CacheCustomizerErrors;

/**
 * Class <code>StatementCacheCustomizerBeanInfo</code> completes the
 * specification of {@link StatementCacheCustomizer} as a
 * <a href="ProfileCustomizer.html">ProfileCustomizer</a>
 * JavaBean by registering its Bean properties.
 */
public class StatementCacheCustomizerBeanInfo extends CustomizerPropertyInfo
{
  private static final String[][] m_propStrings;

  static {
    // Order matters: the constructor hides entry 0, which is expected to be "verbose".
    m_propStrings = new String[][] {
      { "verbose", null},
      { "stmtcache", CacheCustomizerErrors.cache() }
    };
  }
    
  /**
   * Constructor that registers the properties
   * of {@link StatementCacheCustomizer}.
   */
  public StatementCacheCustomizerBeanInfo() {
    // Builds m_props from m_propStrings in the same order, so index 0 is verbose.
    super(StatementCacheCustomizer.class, m_propStrings);
    // Hide the verbose property
    m_props[0].setHidden(true);
  }
}
