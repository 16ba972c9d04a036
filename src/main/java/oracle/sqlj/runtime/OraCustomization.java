package oracle.sqlj.runtime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

import sqlj.runtime.ResultSetIterator;
import sqlj.runtime.profile.ConnectedProfile;
import sqlj.runtime.profile.Customization;
import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.ProfileData;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.ref.ConnectedProfileJDBC;
import sqlj.runtime.profile.ref.RTResultSetJDBC;
import sqlj.runtime.profile.ref.RTStatementJDBC;

/**
 * The Oracle customization of a profile, installed by oracle.sqlj.runtime.util.OraCustomizer.
 * For each entry of the profile it holds the SQL text to execute (rewritten into the Oracle
 * dialect unless the user's text was kept), the Oracle type information of each parameter and
 * result column (null where standard JDBC handling applies), and the column defines found with
 * the optcols option (null if none); for the whole profile, the statement cache size.
 * At run time it binds the profile to connections of the Oracle driver: each entry runs its SQL
 * text, the ForUpdate iterator of WHERE CURRENT OF binds its row's ROWID (the first column of its
 * query) and a fixed CHAR parameter is bound as such.
 */
public class OraCustomization implements Customization
{
  /** Version of the customization data; an older one is re-installed by the customizer. */
  public static final int VERSION = 1;

  /**
   * Fixed at VERSION when the object is built; isValid rejects any other value.
   */
  private int              m_version = VERSION;
  private int              m_stmtCacheSize;
  private String[]         m_sql;
  private OraTypeInfo[][]  m_params;
  private OraTypeInfo[][]  m_columns;
  /**
   * Null per entry when no defines were found. All per-entry arrays are indexed by the 0-based
   * entry number.
   */
  private int[][]          m_columnDefines;
  private String[][]       m_columnDefineNames;
  /**
   * True only for positional iterator queries whose SQL was rewritten to select the ROWID first.
   */
  private boolean[]        m_rowidFirst;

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
    m_rowidFirst = new boolean[entries];
  }

  /**
   * Entry ndx is the query of a positional iterator, whose columns pass over the ROWID that the
   * SQL text of the entry selects first.
   */
  public void setRowidFirst(int ndx)
  {
    m_rowidFirst[ndx] = true;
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
    // Entries are matched by index, so a profile whose entry count differs would misalign them and
    // needs a new customization.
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

  /** Connections of the Oracle driver. */
  public boolean acceptsConnection(Connection conn)
  {
    return conn instanceof OracleConnection;
  }

  public ConnectedProfile getProfile(Connection conn, Profile profile) throws SQLException
  {
    // A size of 0 leaves the connection's own cache setting unchanged.
    if (m_stmtCacheSize > 0)
      ((OracleConnection) conn).setStatementCacheSize(m_stmtCacheSize);
    return new ConnectedProfileJDBC(profile, conn, null, m_stmtCacheSize)
    {
      protected String getSQL(int ndx, EntryInfo entry)
      {
        // An entry whose SQL was never set runs the profile's original text.
        return (m_sql[ndx] == null) ? entry.getSQLString() : m_sql[ndx];
      }

      protected RTStatementJDBC newStatement(final int ndx, final PreparedStatement stmt, int[] sqlTypes)
      {
        return new RTStatementJDBC(stmt, sqlTypes, m_typeMap)
        {
          public void setObject(int param, Object x) throws SQLException
          {
            // Column 1 is the ROWID the rewritten ForUpdate query selects first. Any other object
            // for this parameter is bound normally.
            if (oracleCode(ndx, param) == OraConsts.ORA_FOR_UPDATE_ROWID && x instanceof ResultSetIterator)
              ((OraclePreparedStatement) stmt).setROWID(param,
                ((OracleResultSet) ((ResultSetIterator) x).getResultSet()).getROWID(1));
            else
              super.setObject(param, x);
          }

          protected RTResultSet resultSet(ResultSet rs)
          {
            // Offset 1 shifts positional columns past the ROWID. For example, iterator column 1 is
            // read from result column 2.
            return new RTResultSetJDBC(rs, m_typeMap, m_rowidFirst[ndx] ? 1 : 0);
          }

          public void setString(int param, String x) throws SQLException
          {
            // Only IN String parameters carry this code, and only with Cfixedchar.
            if (oracleCode(ndx, param) == OraConsts.ORA_FIXED_CHAR)
              ((OraclePreparedStatement) stmt).setFixedCHAR(param, x);
            else
              super.setString(param, x);
          }
        };
      }
    };
  }

  /** The Oracle type code of parameter param of entry ndx, -1 if it has none. */
  private int oracleCode(int ndx, int param)
  {
    OraTypeInfo[] p = m_params[ndx];
    // param is 1-based. An entry without type info, a parameter past the array, or a null slot
    // gives -1, so the standard binding applies.
    return (p == null || param > p.length || p[param - 1] == null) ? -1 : p[param - 1].getOracleCode();
  }
}
