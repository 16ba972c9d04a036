/*
 * Installs an Oracle customization in each profile handed to customize by the customizer harness.
 * It keeps any valid OraCustomization that is already there unless Cforce is set. Otherwise it
 * walks every entry through a ProfileTypeDescriptor: it rewrites the entry's SQL, gets an
 * OraTypeInfo for each parameter and column from the type customizer group, and adds column
 * defines when optcols is on. Errors are caught by comparing the log's error count before and
 * after each phase. The new customization replaces the old one only if no errors were logged and
 * the group reports no incompatible types. The m_features counters are rebuilt on every customize
 * call and are read by logSummary.
 */
package oracle.sqlj.runtime.util;

import java.sql.Connection;
import java.util.Enumeration;

import oracle.sqlj.checker.OracleOptimizations;
import oracle.sqlj.checker.OracleSQLParse;
import oracle.sqlj.mesg.OraCustomizerErrors;
import oracle.sqlj.runtime.OraConsts;
import oracle.sqlj.runtime.OraCustomization;
import oracle.sqlj.runtime.OraTypeInfo;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.mesg.CacheCustomizerErrors;
import sqlj.runtime.ConnectionContext;
import sqlj.runtime.profile.Customization;
import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.TypeInfo;
import sqlj.runtime.profile.util.CustomizerHarness;
import sqlj.runtime.profile.util.ProfileCustomizer;
import sqlj.runtime.profile.util.ProfileIOContext;
import sqlj.semantics.sql.SQLTokenizer;

/**
 * The Oracle profile customizer: installs an OraCustomization in each profile. For each entry
 * it rewrites the SQL text into the Oracle dialect (SET assignments, ROWID and FOR UPDATE of
 * ForUpdate iterator queries, WHERE CURRENT OF), finds the Oracle type information of each
 * parameter and result column with the type customizers, and, with the optcols option and a
 * connection, the column defines. It reports the driver versions the profile needs (compat)
 * and the Oracle types and features it uses (summary).
 * <p>
 * Its options, given to the customizer harness (or to the translator as -P-C...), are the bean
 * properties Cforce, Ccompat, Csummary, CshowSQL, CuserSQL, Coptcols, Coptparams,
 * Coptparamdefaults, Cfixedchar, Cncharconv, Cfor_update and Cstmtcache.
 */
public class OraCustomizer implements ProfileCustomizer, OraConsts
{
  // feature counters for the summary
  private static final int ITERATOR_CONVERSION = 0;
  private static final int BIG_DECIMAL_OUT     = 1;
  private static final int UNTYPED_SELECT      = 2;
  private static final int SET_STATEMENT       = 3;
  private static final int FIXED_CHAR          = 4;
  private static final int COLUMN_DEFINES      = 5;
  /**
   * PARAMETER_SIZES must remain the highest index, because customize sizes m_features as
   * PARAMETER_SIZES + 1.
   */
  private static final int PARAMETER_SIZES     = 6;

  /**
   * Maps a feature index to its summary label. The default branch serves PARAMETER_SIZES, and
   * would also label any larger index.
   */
  private static String featureName(int feature)
  {
    switch (feature)
    {
      case ITERATOR_CONVERSION: return OraCustomizerErrors.iterator_conversion();
      case BIG_DECIMAL_OUT:     return OraCustomizerErrors.big_decimal_out();
      case UNTYPED_SELECT:      return OraCustomizerErrors.untyped_select();
      case SET_STATEMENT:       return OraCustomizerErrors.set_statement();
      case FIXED_CHAR:          return OraCustomizerErrors.set_fixed_char();
      case COLUMN_DEFINES:      return OraCustomizerErrors.result_set_defines();
      default:                  return OraCustomizerErrors.parameter_size_definition();
    }
  }

  /**
   * One counter per feature index, counted over the entries of the profile being customized.
   */
  private int[] m_features;

  /**
   * A connection is used, if given, to describe result columns (optcols).
   */
  public boolean acceptsConnection(Connection conn)
  {
    // Every connection is accepted, and so is none. Column defines are only looked up when one is
    // available.
    return true;
  }

  /**
   * Returns true only when a new customization is registered. It returns false when an existing
   * one is kept or when errors stop the run.
   */
  public boolean customize(Profile prof, ConnectionContext ctx, ErrorLog log,
                           ProfileIOContext io)
  {
    // If the profile holds several OraCustomizations, the last one enumerated is the one treated
    // as old.
    OraCustomization old = null;
    for (Enumeration e = prof.getCustomizations(); e.hasMoreElements();)
    {
      Customization c = (Customization) e.nextElement();
      if (c instanceof OraCustomization)
        old = (OraCustomization) c;
    }
    String status = OraCustomizerErrors.registering_customization();
    if (old != null)
    {
      // A customization made for the same number of entries at the current VERSION is left as it
      // is, unless Cforce is set.
      if (old.isValid(prof.getProfileData()) && !m_force)
      {
        if (m_verbose)
          log.addEntry(new Info(OraCustomizerErrors.customization_exists()));
        return false;
      }
      status = OraCustomizerErrors.upgrading_customization();
    }

    // OracleOptimizations reports option problems to the log rather than throwing. A rise in the
    // error count is therefore the only sign that it failed.
    int errors = log.errorCount();
    OracleOptimizations oradef = new OracleOptimizations(m_optcols, m_optparams,
      m_optparamdefaults, m_fixedchar, ctx, log);
    if (log.errorCount() != errors)
      return false;

    ProfileTypeDescriptor descr = new ProfileTypeDescriptor(prof.getProfileData(), log,
      oradef, prof.getLoader(), m_verbose);
    OraTypeCustomizerGroup group = newTypeCustomizers();
    OraCustomization cust = new OraCustomization(prof.getProfileData().size(), m_stmtcache);
    // Fresh counters for this profile, indexes 0 through 6.
    m_features = new int[PARAMETER_SIZES + 1];

    // Each call moves the descriptor to the next entry. getEntryInfo and getEntryNum then refer to
    // that entry.
    while (descr.nextEntryInfo())
    {
      EntryInfo entry = descr.getEntryInfo();
      String sql = customizeSQL(descr);

      OraTypeInfo[] params = new OraTypeInfo[entry.getParamCount()];
      for (int i = 0; i < params.length; i++)
      {
        // The push and pop bracket makes the descriptor's getTypeInfo, getJavaType and getTypeSize
        // refer to the 1-based parameter i + 1.
        descr.pushParamInfo(i + 1);
        params[i] = customizeParam(descr, group);
        descr.popTypeInfo();
      }
      OraTypeInfo[] columns = new OraTypeInfo[entry.getResultSetCount()];
      for (int i = 0; i < columns.length; i++)
      {
        descr.pushResultInfo(i + 1);
        columns[i] = customizeColumn(descr, group);
        descr.popTypeInfo();
      }
      int[] defines = null;
      String[] defineNames = null;
      // The static OracleOptimizations.isOptCols is checked here, not the m_optcols field.
      if (OracleOptimizations.isOptCols())
      {
        defines = descr.getColumnDefines();
        defineNames = descr.getColumnDefineNames();
        if (defines != null)
          m_features[COLUMN_DEFINES]++;
      }
      cust.setEntry(descr.getEntryNum(), sql, params, columns, defines, defineNames);
      // The ROWID skip is set only for role 7 entries whose SQL was actually rewritten and whose
      // result iterator is positional. With CuserSQL, or when addRowid failed, the text is
      // unchanged, so no column is skipped at run time.
      if (entry.getRole() == 7 && !sql.equals(entry.getSQLString()) && positional(prof, entry))
        cust.setRowidFirst(descr.getEntryNum());
    }
    // Errors logged for any entry stop the run before anything is registered. These include those
    // from customizeSQL, customizeParam, customizeColumn and the descriptor.
    if (log.errorCount() != errors)
      return false;

    OraCompatibility compat = group.getCompatibility();
    // A single incompatible type fails the whole profile, even when every entry succeeded.
    if (compat.isIncompatible())
    {
      log.addEntry(new JSError(OraCustomizerErrors.incompatible_types()));
      return false;
    }
    // The old customization is removed first, so the profile ends up holding only the new
    // OraCustomization.
    if (old != null)
      prof.deregisterCustomization(old);
    prof.registerCustomization(cust);
    if (m_verbose)
      log.addEntry(new Info(status));
    if (m_compat)
      compat.logSummary(log);
    if (m_summary)
      logSummary(log, group);
    return true;
  }

  /**
   * The type customizers, tried in this order; each carries the driver versions its types need.
   */
  private static OraTypeCustomizerGroup newTypeCustomizers()
  {
    // The custom datum customizer is added before the class-name table, so it is tried first.
    OraTypeCustomizerGroup group = new OraTypeCustomizerGroup();
    group.addCustomizer(new OraCustomDatumTypeCustomizer());
    Object[][] basic = {
      { "oracle.sql.ROWID",        new Integer(ORA_ROWID),  OraCompatibility.MIN_ORACLE7 },
      { "oracle.sql.NUMBER",       new Integer(ORA_NUMBER), OraCompatibility.MIN_ORACLE7 },
      { "oracle.sql.NCHAR",        new Integer(ORA_NCHAR),  OraCompatibility.MIN_ORACLE81 },
      { "oracle.sql.CHAR",         new Integer(ORA_CHAR),   OraCompatibility.MIN_ORACLE7 },
      { "oracle.sql.NString",      new Integer(ORA_NSTRING), OraCompatibility.MIN_ORACLE81 },
      { "oracle.sql.RAW",          new Integer(ORA_RAW),    OraCompatibility.MIN_ORACLE7 },
      { "oracle.sql.DATE",         new Integer(ORA_DATE),   OraCompatibility.MIN_ORACLE7 },
      { "oracle.sql.BLOB",         new Integer(ORA_BLOB),   OraCompatibility.MIN_ORACLE80 },
      { "oracle.sql.CLOB",         new Integer(ORA_CLOB),   OraCompatibility.MIN_ORACLE80 },
      { "oracle.sql.BFILE",        new Integer(ORA_BFILE),  OraCompatibility.MIN_ORACLE80 },
      { "oracle.sql.STRUCT",       new Integer(ORA_STRUCT), OraCompatibility.MIN_ORACLE80 },
      { "oracle.sql.REF",          new Integer(ORA_REF),    OraCompatibility.MIN_ORACLE80 },
      { "oracle.sql.ARRAY",        new Integer(ORA_ARRAY),  OraCompatibility.MIN_ORACLE80 },
      { "oracle.sql.TIMESTAMP",    new Integer(ORA_TIMESTAMP), OraCompatibility.MIN_ORACLE90 },
      { "oracle.sql.TIMESTAMPTZ",  new Integer(ORA_TIMESTAMPTZ), OraCompatibility.MIN_ORACLE90 },
      { "oracle.sql.TIMESTAMPLTZ", new Integer(ORA_TIMESTAMPLTZ), OraCompatibility.MIN_ORACLE90 },
      { "oracle.sqlj.runtime.NcharAsciiStream",
        new Integer(ORA_NCHAR_ASCII_STREAM), OraCompatibility.MIN_ORACLE81 },
      { "oracle.sqlj.runtime.NcharCharacterStream",
        new Integer(ORA_NCHAR_CHARACTER_STREAM), OraCompatibility.MIN_ORACLE81 },
      { "oracle.sqlj.runtime.NcharUnicodeStream",
        new Integer(ORA_NCHAR_UNICODE_STREAM), OraCompatibility.MIN_ORACLE81 },
      { "java.sql.ResultSet",      new Integer(ORA_CURSOR), OraCompatibility.MIN_ORACLE7 },
      { "sqlj.runtime.ResultSetIterator", new Integer(ORA_ITERATOR), OraCompatibility.MIN_ORACLE7 },
    };
    // Each table row becomes one OraBasicTypeCustomizer: Java class name, Oracle code from
    // OraConsts, and the minimum driver compatibility.
    for (int i = 0; i < basic.length; i++)
      group.addCustomizer(new OraBasicTypeCustomizer((String) basic[i][0],
        ((Integer) basic[i][1]).intValue(), (OraCompatibility) basic[i][2]));
    return group;
  }

  /** @return true if the result of the entry is an iterator bound by position */
  private static boolean positional(Profile prof, EntryInfo entry)
  {
    // A result class that cannot be loaded, or any runtime failure, counts as not positional, so
    // no ROWID skip is set.
    try
    {
      return ProfileTypeDescriptor.instanceOf(prof.getLoader().loadClass(entry.getResultSetName()),
                                              "sqlj.runtime.PositionedIterator");
    }
    catch (ClassNotFoundException | RuntimeException e)
    {
      return false;
    }
  }

  /**
   * @return the SQL text of the current entry as the customization runs it
   */
  private String customizeSQL(ProfileTypeDescriptor descr)
  {
    EntryInfo entry = descr.getEntryInfo();
    String sql = entry.getSQLString();
    int role = entry.getRole();
    // Role checks here only feed the summary counters or log errors. The text is changed further
    // down.
    if (role == 18)
      m_features[ITERATOR_CONVERSION]++;
    if ((role == 2 || role == 7 || role == 19) && entry.getResultSetCount() == 0)
      m_features[UNTYPED_SELECT]++;
    // Role 6 entries need a rewritten statement with an Integer descriptor, so CuserSQL or any
    // other descriptor type is an error.
    if (role == 6 && (m_userSQL || !(entry.getDescriptor() instanceof Integer)))
      descr.logError(OraCustomizerErrors.positioned_error());
    // With CuserSQL the original text is returned unchanged, and CshowSQL logs nothing.
    if (m_userSQL)
      return sql;

    // A SET rewrite takes priority. When it succeeds, the role 7 and role 6 rewrites are skipped.
    String set = OracleSQLParse.getOracleSetStatement(sql, new SQLTokenizer(null, sql));
    if (set != null)
    {
      m_features[SET_STATEMENT]++;
      sql = set;
    }
    else if (role == 7)
    {
      // If addRowid gives null, the error is logged and the original text is kept. A null
      // Cfor_update adds no FOR UPDATE clause.
      String rowid = OracleSQLParse.addRowid(null, sql);
      if (rowid == null)
        descr.logError(OraCustomizerErrors.queryUpdateNotSupported());
      else
        sql = (m_forUpdate == null) ? rowid : OracleSQLParse.addForUpdate(rowid, m_forUpdate);
    }
    else if (role == 6)
      sql = OracleSQLParse.replaceWhereCurrentOf(null, sql);

    // Only text that differs from the profile's own SQL is shown.
    if (m_showSQL && !sql.equals(entry.getSQLString()))
      descr.logInfo(OraCustomizerErrors.new_sql() + " " + sql);
    return sql;
  }

  private OraTypeInfo customizeParam(ProfileTypeDescriptor descr, OraTypeCustomizerGroup group)
  {
    TypeInfo info = descr.getTypeInfo();
    Class type = descr.getJavaType();
    int size = descr.getTypeSize();
    // Only non-IN BigDecimal parameters are counted here. Columns of that type are counted in
    // customizeColumn.
    if (info.getMode() != TypeInfo.IN && type == java.math.BigDecimal.class)
      m_features[BIG_DECIMAL_OUT]++;
    // A positive size is counted and, when verbose, reported. A parameter with no name is reported
    // as the left-hand side.
    if (size > 0)
    {
      m_features[PARAMETER_SIZES]++;
      if (m_verbose)
        descr.logInfo(OraCustomizerErrors.define_parameter(
          (info.getName() == null) ? OraCustomizerErrors.left_hand_side() : info.getName(),
          TypeInfo.SQLTypeToString(info.getSQLType()) + "(" + size + ")"));
    }

    // In a role 6 entry with an Integer descriptor, the current-of iterator parameter must be a
    // ForUpdate type. It is coded ORA_FOR_UPDATE_ROWID, which makes OraCustomization's setObject
    // bind the ROWID from column 1 of the iterator's result set.
    if (descr.getEntryInfo().getRole() == 6 && descr.getEntryInfo().getDescriptor() instanceof Integer
        && descr.isCurrentOfIter())
    {
      if (!ProfileTypeDescriptor.instanceOf(type, "sqlj.runtime.ForUpdate"))
      {
        descr.logError(OraCustomizerErrors.positioned_error());
        return null;
      }
      return new OraTypeInfo(info, ORA_FOR_UPDATE_ROWID, 0);
    }
    // Fixed CHAR applies only to IN String parameters and takes precedence over Cncharconv. An IN
    // String with both options set is coded ORA_FIXED_CHAR.
    if (type == String.class && m_fixedchar && info.getMode() == TypeInfo.IN)
    {
      m_features[FIXED_CHAR]++;
      return new OraTypeInfo(info, ORA_FIXED_CHAR, size);
    }
    if (type == String.class && m_ncharconv)
      return new OraTypeInfo(info, ORA_NSTRING, size);
    // When no type customizer matches, a positive size still yields an ORA_JDBC entry to carry the
    // size. Otherwise null is stored, and standard JDBC handling applies at run time.
    OraTypeInfo ora = group.customizeType(descr);
    if (ora == null && size > 0)
      ora = new OraTypeInfo(info, ORA_JDBC, size);
    return ora;
  }

  private OraTypeInfo customizeColumn(ProfileTypeDescriptor descr, OraTypeCustomizerGroup group)
  {
    TypeInfo info = descr.getTypeInfo();
    Class type = descr.getJavaType();
    // A column whose Java type is the entry's own result iterator type is an error and gets no
    // type information.
    if (info.getJavaTypeName().equals(descr.getEntryInfo().getResultSetName()))
    {
      descr.logError(OraCustomizerErrors.recursive_iterator_error(info.getJavaTypeName()));
      return null;
    }
    if (type == java.math.BigDecimal.class)
      m_features[BIG_DECIMAL_OUT]++;
    // Columns coded as ORA_NSTRING carry no size.
    if (type == String.class && m_ncharconv)
      return new OraTypeInfo(info, ORA_NSTRING, 0);
    return group.customizeType(descr);
  }

  /**
   * The Oracle types and features used, and the statement cache.
   */
  private void logSummary(ErrorLog log, OraTypeCustomizerGroup group)
  {
    // Prefix that indents each summary line under the header.
    String prefix = "  ";
    log.addEntry(new Info(OraCustomizerErrors.feature_header()));
    // The group's type statistics come first. any becomes true if it logged any of them.
    boolean any = group.logStats(log, prefix);
    for (int i = 0; i < m_features.length; i++)
    {
      if (m_features[i] != 0)
      {
        log.addEntry(new Info(prefix + featureName(i) + ": " + m_features[i]));
        any = true;
      }
    }
    if (!any)
      log.addEntry(new Info(prefix + OraCustomizerErrors.none()));
    // The cache line is always logged, even when nothing else was used.
    log.addEntry(new Info((m_stmtcache == 0) ? OraCustomizerErrors.cache_disabled()
                                            : OraCustomizerErrors.cache_enabled(m_stmtcache)));
  }

  //------------------------------------------------------------------
  // bean properties (the options)

  private boolean m_verbose;
  private boolean m_force;
  private boolean m_compat;
  private boolean m_summary;
  private boolean m_showSQL;
  private boolean m_userSQL;
  private boolean m_optcols;
  private boolean m_optparams;
  private String  m_optparamdefaults;
  private boolean m_fixedchar;
  private boolean m_ncharconv;
  private String  m_forUpdate;
  /**
   * Five statements per connection unless Cstmtcache is set.
   */
  private int     m_stmtcache = 5;

  public boolean isVerbose()                { return m_verbose; }
  public void setVerbose(boolean v)         { m_verbose = v; }
  public boolean isCforce()                 { return m_force; }
  public void setCforce(boolean v)          { m_force = v; }
  public boolean isCcompat()                { return m_compat; }
  public void setCcompat(boolean v)         { m_compat = v; }
  public boolean isCsummary()               { return m_summary; }
  public void setCsummary(boolean v)        { m_summary = v; }
  public boolean isCshowSQL()               { return m_showSQL; }
  public void setCshowSQL(boolean v)        { m_showSQL = v; }
  public boolean isCuserSQL()               { return m_userSQL; }
  public void setCuserSQL(boolean v)        { m_userSQL = v; }
  public boolean isCoptcols()               { return m_optcols; }
  public void setCoptcols(boolean v)        { m_optcols = v; }
  public boolean isCoptparams()             { return m_optparams; }
  public void setCoptparams(boolean v)      { m_optparams = v; }
  public String getCoptparamdefaults()      { return m_optparamdefaults; }
  public void setCoptparamdefaults(String v){ m_optparamdefaults = v; }
  public boolean isCfixedchar()             { return m_fixedchar; }
  public void setCfixedchar(boolean v)      { m_fixedchar = v; }
  public boolean isCncharconv()             { return m_ncharconv; }
  public void setCncharconv(boolean v)      { m_ncharconv = v; }

  /**
   * The text to put after FOR UPDATE in a query of a ForUpdate iterator ("" or "true" for
   * none), null for no FOR UPDATE.
   */
  public String getCfor_update()            { return m_forUpdate; }
  public void setCfor_update(String v)      { m_forUpdate = v; }

  /** Statement cache size per connection; 0 disables the cache. */
  public int getCstmtcache()                { return m_stmtcache; }
  /**
   * Negative sizes are rejected. Zero is accepted and disables the cache.
   */
  public void setCstmtcache(int s)
  {
    if (s < 0)
      throw new IllegalArgumentException(CacheCustomizerErrors.invalid_cache_size());
    m_stmtcache = s;
  }

  /**
   * Same as CustomizerHarness.main with this customizer.
   */
  public static void main(String[] args)
  {
    // The harness status becomes the process exit code.
    System.exit(mainStatus(args));
  }

  /**
   * Same as CustomizerHarness.mainStatus with this customizer.
   */
  public static int mainStatus(String[] args)
  {
    // The customizer option is put before the caller's arguments. For example, {"a.ser"} becomes
    // {"-customizer=oracle.sqlj.runtime.util.OraCustomizer", "a.ser"}.
    String[] params = new String[args.length + 1];
    params[0] = "-customizer=" + OraCustomizer.class.getName();
    System.arraycopy(args, 0, params, 1, args.length);
    return CustomizerHarness.mainStatus(params);
  }
}
