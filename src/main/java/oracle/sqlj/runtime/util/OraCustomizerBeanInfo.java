/*
 * Describes the options of OraCustomizer as bean properties: a table of option names and their
 * description messages is handed to CustomizerPropertyInfo, and the verbose option is then hidden.
 */
package oracle.sqlj.runtime.util;

import oracle.sqlj.mesg.OraCustomizerErrors;

import sqlj.mesg.CacheCustomizerErrors;
import sqlj.runtime.profile.util.CustomizerPropertyInfo;

/**
 * Registers the bean properties (the options) of {@link OraCustomizer}.
 */
public class OraCustomizerBeanInfo extends CustomizerPropertyInfo
{
  /**
   * Each row pairs an option name with its description message; verbose has a null description and
   * must stay the first row, since the constructor hides entry 0.
   */
  private static final String[][] m_propStrings = {
    { "verbose", null },
    { "Cforce", OraCustomizerErrors.force() },
    { "Ccompat", OraCustomizerErrors.compat() },
    { "Csummary", OraCustomizerErrors.summary() },
    { "CshowSQL", OraCustomizerErrors.showSQL() },
    { "CuserSQL", OraCustomizerErrors.userSQL() },
    { "Coptcols", OraCustomizerErrors.optcols() },
    { "Coptparams", OraCustomizerErrors.optparams() },
    { "Coptparamdefaults", OraCustomizerErrors.optparamdefaults() },
    { "Cfixedchar", OraCustomizerErrors.fixed() },
    { "Cncharconv", OraCustomizerErrors.ncharconv() },
    { "Cfor_update", OraCustomizerErrors.for_update() },
    { "Cstmtcache", CacheCustomizerErrors.cache() },
  };

  public OraCustomizerBeanInfo()
  {
    // The table must be passed to the superclass first, because that call is what fills m_props,
    // which the next line reads.
    super(OraCustomizer.class, m_propStrings);
    // the harness's own verbose option sets it
    m_props[0].setHidden(true);
  }
}
