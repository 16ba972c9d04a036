package oracle.sqlj.runtime;

import sqlj.runtime.profile.Customization;
import sqlj.runtime.profile.ProfileData;

/**
 * The Oracle customization of a profile, installed by oracle.sqlj.runtime.util.OraCustomizer.
 * For each entry of the profile it holds the SQL text to execute (rewritten into the Oracle
 * dialect unless the user's text was kept), the Oracle type information of each parameter and
 * result column (null where standard JDBC handling applies), and the column defines found with
 * the optcols option (null if none); for the whole profile, the statement cache size.
 */
public class OraCustomization implements Customization
{
  /** Version of the customization data; an older one is re-installed by the customizer. */
  public static final int VERSION = 1;

  private int              m_version = VERSION;
  private int              m_stmtCacheSize;
  private String[]         m_sql;
  private OraTypeInfo[][]  m_params;
  private OraTypeInfo[][]  m_columns;
  private int[][]          m_columnDefines;
  private String[][]       m_columnDefineNames;

  /**
   * @param entries number of entries of the profile
   * @param stmtCacheSize statement cache size per connection, 0 for no cache
   */
  public OraCustomization(int entries, int stmtCacheSize)
  {
    m_stmtCacheSize = stmtCacheSize;
    m_sql = new String[entries];
    m_params = new OraTypeInfo[entries][];
    m_columns = new OraTypeInfo[entries][];
    m_columnDefines = new int[entries][];
    m_columnDefineNames = new String[entries][];
  }

  /**
   * Sets the customization of entry ndx (0-based, as ProfileData.getEntryInfo).
   * @param defines type and size pairs of the result columns, or null
   * @param defineNames SQL type names of the named-type columns among the defines, or null
   */
  public void setEntry(int ndx, String sql, OraTypeInfo[] params, OraTypeInfo[] columns,
                       int[] defines, String[] defineNames)
  {
    m_sql[ndx] = sql;
    m_params[ndx] = params;
    m_columns[ndx] = columns;
    m_columnDefines[ndx] = defines;
    m_columnDefineNames[ndx] = defineNames;
  }

  /**
   * @return true if this customization is of the current version and made for a profile with
   *         the entries of data
   */
  public boolean isValid(ProfileData data)
  {
    return m_version == VERSION && m_sql.length == data.size();
  }

  public int getStatementCacheSize()            { return m_stmtCacheSize; }
  public String getSQLString(int ndx)           { return m_sql[ndx]; }
  /** @param param 1-based parameter index */
  public OraTypeInfo getParamInfo(int ndx, int param)   { return m_params[ndx][param - 1]; }
  /** @param column 1-based column index */
  public OraTypeInfo getResultSetInfo(int ndx, int column) { return m_columns[ndx][column - 1]; }
  public int[] getColumnDefines(int ndx)        { return m_columnDefines[ndx]; }
  public String[] getColumnDefineNames(int ndx) { return m_columnDefineNames[ndx]; }
}
