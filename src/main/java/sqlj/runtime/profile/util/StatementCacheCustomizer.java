package sqlj.runtime.profile.util;

import java.sql.Connection;
import java.util.Enumeration;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;
import sqlj.mesg.CacheCustomizerErrors;
import sqlj.runtime.ConnectionContext;
import sqlj.runtime.profile.Customization;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.ref.StatementCacheCustomization;

/**
 * Class <code>StatementCacheCustomizer</code> is a BeanInfo-equipped
 * <a href="ProfileCustomizer.html">ProfileCustomizer</a> for reading
 * and resetting the statement caching size for a profile customization.
 * Also provides {@link #main main} and {@link #mainStatus mainStatus}
 * entry-points that run it through
 * <a href="CustomizerHarness.html">CustomizerHarness</a>.
 * @see java.beans.BeanInfo
 * @see ProfileCustomizer
 * @see CustomizerHarness
 */
public class StatementCacheCustomizer implements ProfileCustomizer
{
  /**
   * This customizer does not use a connection.
   * @return <code>true</code> if <code>con</code> is <code>null</code>.
   */
  public boolean acceptsConnection(Connection con) { return con==null; }

  /**
   * Use this <a href="ProfileCustomizer.html">ProfileCustomizer</a> to
   * add or reset the statement caching preference.
   * @param prof profile to add or reset the caching preference to
   * @param ctx connection context
   * @param errs error log for this operation
   * @param io customizer I/O context
   */
  public boolean customize(Profile prof,
                       ConnectionContext ctx,  ErrorLog errs,
                       ProfileIOContext io)
  {
    // Determine whether the cache size is being updated
    Enumeration custs = prof.getCustomizations();
    // Only the first statement cache customization in the profile is considered.
    Customization scc = null;
    String status;
    
    while (custs.hasMoreElements()) {
      Customization c = (Customization) custs.nextElement();
      if (c instanceof StatementCacheCustomization) {
        scc = c;
        break;
      }
    }

    int cache = getStmtcache();
    
    boolean updated = true;
    if (scc != null) {
      // The found customization is always removed first. It is re-added only with a nonzero size,
      // so a size of 0 removes caching.
      prof.deregisterCustomization(scc);
      if (cache != 0) {
        status = CacheCustomizerErrors.replacing_customization(cache);
        addCache(cache, prof);
      } else {
        status = CacheCustomizerErrors.removing_customization();
      }
    } else if (cache != 0) {
      status = CacheCustomizerErrors.registering_customization(cache);
      addCache(cache, prof);
    } else {
      status = CacheCustomizerErrors.unchanged();
      // Returns false only when no cache customization existed and the size is 0.
      updated = false;
    }
    
    if (isVerbose()) {
      // The status message is logged only in verbose mode.
      errs.addEntry(new Info(status));
    }
    return updated;
  }

  private void addCache(int cache, Profile prof) {
    prof.registerCustomization(new StatementCacheCustomization(cache));
  }

  private boolean m_verbose;
  /**
   * Bean accessor method returning the profile customizer/converter verbose
   * property: a boolean specifying the level of status output from the
   * profile customizer wrapper.
   * @see ProfileCustomizer
   * @see #setVerbose setVerbose
   */
  public boolean isVerbose() { return m_verbose; }

  /**
   * Bean accessor method to set the profile customizer/converter verbose
   * property.
   * @see #isVerbose isVerbose
   * @param v new value of the verbose property (<code>true</code> to display
   *          status information)
   */
  public void setVerbose(boolean v) { m_verbose = v; }

  /**
   * With no size given, running this customizer registers or replaces a cache of 5.
   */
  private int m_cache = 5;

  /**
   * Bean accessor method returning the enabled connection context statement
   * cache size.
   * @return  <i>n</i>, number of prepared statements to cache of this
   *  application per connection; the default value is 5.
   */
  public int getStmtcache() { return m_cache; }
  
  /**
   * Bean accessor method to set the enabled connection context statement
   * cache size.
   * @param s number of prepared statements to cache per connection
   * @exception java.lang.IllegalArgumentException statement size is negative
   */
  public void setStmtcache(int s)
  {
    // Zero is accepted; customize treats it as a request to remove the customization.
    if (s < 0) {
      String mesg = CacheCustomizerErrors.invalid_cache_size();
      throw new IllegalArgumentException(mesg);
    }
    
    m_cache = s;
  }
 
  /**
   * Command line entry point for profile customizer wrapper.
   * Same as {@link CustomizerHarness#main CustomizerHarness.main} but with a
   * predefined customizer class name of
   * <code>sqlj.runtime.profile.util.StatementCacheCustomizer</code>.
   * @param args command line arguments
   */
  public static void main(String[] args) {
    System.exit(mainStatus(args));
  }

  /**
   * Programmatic (no exit) entry point for profile customizer wrapper.
   * Same as {@link CustomizerHarness#mainStatus CustomizerHarness.mainStatus}
   * but with a predefined customizer class name of
   * <code>sqlj.runtime.profile.util.StatementCacheCustomizer</code>.
   * @param args command line arguments
   */
  public static int mainStatus(String[] args) {
    // The customizer option is put first, and the caller's arguments follow in their original
    // order.
    String[] params = new String[args.length+1];
    params[0] = "-customizer=sqlj.runtime.profile.util.StatementCacheCustomizer";
    System.arraycopy(args,0,params,1,args.length);
    return CustomizerHarness.mainStatus(params);
  }
}
