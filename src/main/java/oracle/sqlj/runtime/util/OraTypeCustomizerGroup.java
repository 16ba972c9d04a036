package oracle.sqlj.runtime.util;

import java.util.Enumeration;
import java.util.Vector;

import oracle.sqlj.runtime.OraTypeInfo;

import sqlj.framework.error.ErrorLog;

/**
 * Container class for performing Oracle profile customization
 * for a set of types
 */
public class OraTypeCustomizerGroup implements OraTypeCustomizer
{
  /**
   * Customizers are kept in insertion order, and that order decides which one handles a type
   * first.
   */
  private Vector m_customizers;

  public OraTypeCustomizerGroup()
  {
    m_customizers = new Vector();
  }

  /**
   * This method iterates through a series of customizers,
   * calling each one in turn, passing the <I>fwkInfo</I> argument.
   * @param fwkInfo An entry in the profile instance to customize.
   * @return An Oracle type information record, or null if no
   * customizer was appropriate (did not recognize type)
   */
  public OraTypeInfo customizeType(ProfileTypeDescriptor fwkInfo)
  {
    Enumeration enumeration = m_customizers.elements();
    OraTypeInfo oraInfo = null;
    // The first non-null result wins, so later customizers are never asked once one recognizes the
    // type; an empty group returns null.
    while (enumeration.hasMoreElements() && oraInfo == null)
      oraInfo = ((OraTypeCustomizer) enumeration.nextElement()).customizeType(fwkInfo);
    return oraInfo;
  }

  /**
   * This method iterates through a series of customizers,
   * calling each one in turn.
   * @param log Error log to which info records are posted (see
   * <I>sqlj.framework.error</I> for constructing error records)
   * @param prefix String to prepend to each information record
   * posted.
   * @return True if any type counts were logged by any customizer.
   */
  public boolean logStats(ErrorLog log, String prefix)
  {
    boolean stats = false;
    Enumeration enumeration = m_customizers.elements();
    while (enumeration.hasMoreElements())
    {
      OraTypeCustomizer customizer =
        (OraTypeCustomizer) enumeration.nextElement();
      // Every customizer is called even after one has logged, so each one gets to post its own
      // counts.
      if (customizer.logStats(log, prefix))
        stats = true;
    }
    return stats;
  }

  /**
   * This method adds a customizer to the end of this group's list
   */
  public void addCustomizer(OraTypeCustomizer customizer)
  {
    m_customizers.addElement(customizer);
  }

  /**
   * This method merges the compatibility of all contained
   * customizers
   */
  public OraCompatibility getCompatibility()
  {
    // Starting from ALL makes an empty group fully compatible; each merge can only narrow it.
    OraCompatibility compat = OraCompatibility.ALL;
    Enumeration enumeration = m_customizers.elements();
    while (enumeration.hasMoreElements())
    {
      OraTypeCustomizer customizer =
        (OraTypeCustomizer) enumeration.nextElement();
      compat = compat.merge(customizer.getCompatibility());
    }
    return compat;
  }
}
