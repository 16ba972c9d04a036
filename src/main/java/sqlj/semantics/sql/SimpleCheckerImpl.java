package sqlj.semantics.sql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.SQLToken;
import sqlj.framework.checker.SimpleChecker;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Warning;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.mesg.SemanticErrors;
import sqlj.runtime.ref.JdbcRTResultSet;
import sqlj.semantics.TypeProperties;

/**
 * The database access of the JDBC checker: statements are prepared to be parsed and described,
 * and stored procedures are looked up through DatabaseMetaData. Without a connection it does
 * nothing.
 */
public class SimpleCheckerImpl implements SimpleChecker
{
  /** The result set of the last lookup in the dictionary, closed before the next one. */
  protected ResultSet rset;

  private CheckerOptions m_options;
  private TypeProperties m_tp;

  /** The statement of the last query described, closed before the next one. */
  private PreparedStatement m_described;

  public SimpleCheckerImpl()
  {
  }

  public void setCheckerOptions(CheckerOptions options) { m_options = options; }

  public void setSQLTypeProperties(TypeProperties tp) { m_tp = tp; }

  public boolean supportsDatabase(ErrorLog log, Connection conn, String dbName, String dbVersion)
  {
    // Any connection is taken; without one the checker does nothing.
    return conn != null;
  }

  /**
   * Prepares the query, binding a typed NULL to each host item, and returns the metadata of its
   * result; a database error is reported as a warning and gives null.
   */
  public ResultSetMetaData describeResultSet(ErrorLog log, Connection conn, SQLOperation op)
  {
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    try
    {
      if (m_described != null)
      {
        // m_described is cleared before close, so a close that throws does not leave a closed
        // statement to be closed again.
        PreparedStatement last = m_described;
        m_described = null;
        last.close();
      }
      // SELECT ... INTO is described without its INTO list (the OUT items)
      boolean into = op.getOperationCode() == 8;
      ps = conn.prepareStatement(describedSQL(op, into ? SQLMisc.removeIntoList(op.getSQLString()) : op.getSQLString()));
      // i counts host items and p counts parameters of the prepared text. With INTO, items of mode
      // 4 lost their markers, so they are skipped without advancing p. For example, items IN, OUT,
      // OUT bind only p = 1.
      for (int i = 1, p = 1; i <= op.hostItemCount(); i++)
      {
        if (into && op.hostItem(i).getHostItemMode() == 4)
          continue;
        try
        {
          // Without type properties nothing is bound, but p still advances.
          if (m_tp != null)
            m_tp.bindNull(op.hostItem(i).getHostItemType(), p, ps);
        }
        catch (IllegalArgumentException e)
        {
          // A type that bindNull rejects is bound as a NULL of Types.OTHER.
          ps.setNull(p, java.sql.Types.OTHER);
        }
        p++;
      }
      ResultSetMetaData md = ps.getMetaData();
      // The statement stays open while its metadata may be read; the next call closes it.
      m_described = ps;
      return md;
    }
    catch (SQLException e)
    {
      if (ps != null)
      {
        // A failing close is ignored, so the warning carries the original error.
        try
        {
          ps.close();
        }
        catch (SQLException e2)
        {
        }
      }
      log.addEntry(new Warning(SemanticErrors.queryCheckFailed(e.getMessage())));
      return null;
    }
  }

  /** The text of query op that describeResultSet describes: sql as it is here. */
  protected String describedSQL(SQLOperation op, String sql)
  {
    return sql;
  }

  /** Has the database parse the statement by preparing it; errors are reported as warnings. */
  public void parse(ErrorLog log, Connection conn, SQLOperation op, short[] jdbcTypes)
  {
    if (conn == null)
      return;
    try
    {
      int code = op.getOperationCode();
      // These operation codes are prepared as calls; all others are prepared as statements, with
      // code 8 losing its INTO list as in describeResultSet.
      if (code == 4 || code == 5 || code == -88 || code == -89)
        conn.prepareCall(op.getSQLString()).close();
      else
        conn.prepareStatement(code == 8 ? SQLMisc.removeIntoList(op.getSQLString()) : op.getSQLString()).close();
    }
    catch (SQLException e)
    {
      log.addEntry(new Warning(SemanticErrors.statementCheckFailed(e.getMessage())));
    }
  }

  /**
   * Looks the procedure up with DatabaseMetaData.getProcedureColumns: a name of two parts is
   * schema.name.
   * @return one result set with the rows of all overloadings, or null if there is none
   */
  public Enumeration getProcedureColumns(ErrorLog log, Connection conn, Vector qualifiedName)
  {
    if (conn == null)
      return null;
    Vector parts = new Vector();
    for (int i = 0; i < qualifiedName.size(); i++)
    {
      // Dot tokens are dropped, so "s" "." "p" gives the parts s and p. Only the last two parts
      // are used.
      String t = ((SQLToken) qualifiedName.elementAt(i)).tokenText();
      if (!t.equals("."))
        parts.addElement(t);
    }
    try
    {
      // The previous lookup's result set is closed before the next one.
      if (rset != null)
        rset.close();
      DatabaseMetaData dmd = conn.getMetaData();
      String name = SQLMisc.sqlCasing((String) parts.lastElement());
      // A name of one part gives a null schema, which JDBC takes as "do not narrow by schema".
      String schema = parts.size() > 1 ? SQLMisc.sqlCasing((String) parts.elementAt(parts.size() - 2)) : null;
      rset = dmd.getProcedureColumns(null, schema, name, null);
      // isBeforeFirst is false when there are no rows. The empty result set is then left open
      // until the next lookup.
      if (!rset.isBeforeFirst())
        return null;
      Vector v = new Vector();
      // rset is not closed here because the returned wrapper reads from it.
      v.addElement(new JdbcRTResultSet(rset, null, null));
      return v.elements();
    }
    catch (SQLException e)
    {
      log.addEntry(new Warning(SemanticErrors.statementCheckFailed(e.getMessage())));
      return null;
    }
  }

  public void setOptions(PropertyList props, ErrorLog log) throws InvalidOptionException
  {
    if (m_options != null)
      m_options.setOptions(props, log);
  }

  public String[][] getOptionInfo()
  {
    // Without options there is no option info: an empty array, never null.
    return (m_options == null) ? new String[0][] : m_options.getOptionInfo();
  }
}
