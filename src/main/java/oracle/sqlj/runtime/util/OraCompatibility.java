package oracle.sqlj.runtime.util;

import oracle.sqlj.mesg.OraCustomizerErrors;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;

/**
 * Describes the compatibility capabilities of an Oracle SQLJ customizer.
 * Specifically, which Oracle JDBC driver versions would be required to
 * support the characteristics supported by the customizer.
 * <p>
 * Customizers and the types they support can be grouped by their
 * compatibility requirements, which can be specified as a parameter of the
 * Oracle Type Customizer constructor. Compatibilities can
 * be specified as any combination of: <UL>
 * <LI>version ranges requiring a minimum JDBC driver version (e.g. Oracle7,
 *     Oracle8.0, Oracle8.1 or Oracle9.0 and above), and</LI>
 * <LI>specific driver versions (e.g. Oracle7-specific, Oracle8.0-specific,
 *     Oracle8.1-specific, or Oracle9.0-specific)</LI>
 * </UL><P>
 * Some specific examples follow.  Note that OraCompatibility constants are
 * combinable using their <i>disallow()</i> and <i>merge()</i> methods.
 * <br><p>
 *  <b>Example 1:</b> A Oracle8.1-specific customizer would specify
 *   ONLY_ORACLE81.<p>
 * <br><p>
 *  <b>Example 2:</b> A customizer whose generated code worked with Oracle7
 *  or newer versions of the driver, but not with the 8.0-specific driver
 *  would specify MIN_ORACLE80.disallow(ONLY_ORACLE80).<p>
 */
class OraCompatibility {
   // Specific versions
   /** Does not rely on Oracle-specific features. */
   public static final OraCompatibility ONLY_STANDARD = 
      new OraCompatibility(0x1);
   /** Compatible only with Oracle7-specific drivers. */
   public static final OraCompatibility ONLY_ORACLE7 = new OraCompatibility(0x2);
   /** Compatible only with Oracle8.0-specific drivers. */
   public static final OraCompatibility ONLY_ORACLE80 = new OraCompatibility(0x4);
   /** Compatible only with Oracle8.1-specific drivers. */
   public static final OraCompatibility ONLY_ORACLE81 = new OraCompatibility(0x8);
   /** Compatible only with Oracle8.2-specific drivers. */
   public static final OraCompatibility ONLY_ORACLE82 = new OraCompatibility(0x10);
   /**
    * Identical to ONLY_ORACLE82
    */
   public static final OraCompatibility ONLY_ORACLE90 = ONLY_ORACLE82;

   // Ranges
   /**
    * Compatible with all versions.
    */
   public static final OraCompatibility ALL = new OraCompatibility(~0x0);
   /**
    * Compatible with all Oracle JDBC versions. Excludes standard-JDBC-only driver versions.
    */
   public static final OraCompatibility MIN_ORACLE7 = ALL.disallow(ONLY_STANDARD);
   /**
    * Compatible with all Oracle JDBC versions. Excludes Oracle7-specific versions.
    */
   public static final OraCompatibility MIN_ORACLE80 = MIN_ORACLE7.disallow(ONLY_ORACLE7);
   /**
    * Compatible with all Oracle JDBC versions. Excludes Oracle7- and Oracle8.0-specific versions.
    */
   public static final OraCompatibility MIN_ORACLE81 = MIN_ORACLE80.disallow(ONLY_ORACLE80);
   /**
    * Compatible with all Oracle JDBC versions. Excludes Oracle7-, Oracle8.0- and Oracle8.1-specific versions.
    */
   public static final OraCompatibility MIN_ORACLE82 = MIN_ORACLE81.disallow(ONLY_ORACLE81);
   /**
    * Identical to MIN_ORACLE82.
    */
   public static final OraCompatibility MIN_ORACLE90 = MIN_ORACLE82;


   /**
    * Bitmask with one bit per specific driver version. ALL sets every bit, so ranges are built by
    * clearing bits from it, e.g. MIN_ORACLE7 = ~0 & ~0x1.
    */
   private int m_versions;

   /**
    * @param versions bitmask of supported versions
    */        
   private OraCompatibility(int versions) {
      this.m_versions = versions;
    }

   /**
    * Returns true if capabilities common to <i>this</i> and <i>that</i>
    * equals capabilities of <i>that</i>.
    */
   public boolean isCompatibleWith(OraCompatibility that) {
      // True when this set contains every bit of that. An empty that (0) is contained in anything.
      return ((this.m_versions & that.m_versions) == that.m_versions);
   }

   /**
    * Returns true if the OraCompatibility supports no versions.
    */
   public boolean isIncompatible () {
      return m_versions == 0;
    }

   /**
    * Returns the set of capabilities in <i>this</i> which are
    * not in <i>that</i>.
    */
   public OraCompatibility disallow(OraCompatibility that) {
      // Returns a new instance, so the shared constants are never changed by combining them.
      return new OraCompatibility(this.m_versions & (~that.m_versions));
   }

   /**
    * Returns a OraCompatibility describing the capabilities common to
    * <i>this</i> and <i>that</i>
    */
   public OraCompatibility merge(OraCompatibility that) {
      // Intersection: a customizer combining two requirements supports only versions both allow.
      return new OraCompatibility(this.m_versions & that.m_versions);
   }

   // Helpers for logSummary()
   private static class CompatDescPair {
      String m_desc;
      OraCompatibility m_compat;

      public CompatDescPair(OraCompatibility comp, String desc) {
         m_desc = desc;
         m_compat = comp;
      }
   }

   /**
    * These tables must follow the constants. Static fields initialize in textual order, so placing
    * them earlier would store null compatibilities.
    */
   private static final CompatDescPair [] rangeVersions = {
      new CompatDescPair(ALL, OraCustomizerErrors.compat_any()),
      new CompatDescPair(MIN_ORACLE7, OraCustomizerErrors.compat_7_up()),
      new CompatDescPair(MIN_ORACLE80, OraCustomizerErrors.compat_80_up()),
      new CompatDescPair(MIN_ORACLE81, OraCustomizerErrors.compat_81_up()),
      new CompatDescPair(MIN_ORACLE90, OraCustomizerErrors.compat_90_up())
   };
   private static final CompatDescPair [] specificVersions = {
      new CompatDescPair(ONLY_STANDARD, OraCustomizerErrors.driver_generic()),
      new CompatDescPair(ONLY_ORACLE7, OraCustomizerErrors.driver_7()),
      new CompatDescPair(ONLY_ORACLE80, OraCustomizerErrors.driver_80()),
      new CompatDescPair(ONLY_ORACLE81, OraCustomizerErrors.driver_81()),
      new CompatDescPair(ONLY_ORACLE90, OraCustomizerErrors.driver_90())
   };

   /** Summarize compatibility and place in supplied error log. */   
   public void logSummary(ErrorLog errorMonitor) {

      // Search for the first matching range
      for (int i = 0; i < rangeVersions.length; i++)
      {
         // Entries run from widest to narrowest, so the first hit is the widest range fully
         // contained in this set. Reordering would report a narrower range than is actually
         // supported.
         if (isCompatibleWith(rangeVersions[i].m_compat))
         {
            // A range matched, so the per-driver list is skipped.
            errorMonitor.addEntry(new Info(rangeVersions[i].m_desc));
            return;
         }
      }
      // Arrive here -- not found
      errorMonitor.addEntry(new Info(OraCustomizerErrors.compatibility()));
      // Put out list of compatible versions
      for (int i = 0; i < specificVersions.length; i++)
      {
         // Reached when no range fits, e.g. ONLY_ORACLE81 (0x8). That case logs the generic
         // message plus one "* " line for the 8.1 driver. An empty set (0) logs only the generic
         // message. ONLY_ORACLE90 shares bit 0x10 with ONLY_ORACLE82.
         if (isCompatibleWith(specificVersions[i].m_compat))
         {
            errorMonitor.addEntry(new Info("* "+specificVersions[i].m_desc));
         }
      }
   }
}
