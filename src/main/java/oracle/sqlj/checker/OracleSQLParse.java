package oracle.sqlj.checker;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.SQLToken;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.mesg.SemanticErrors;
import sqlj.semantics.sql.SQLMisc;
import sqlj.semantics.sql.SQLTokenizer;

/**
 * Online parsing of SQL statements (the database parses each statement as it is prepared), and
 * the rewriting of SQL text for the vendor: SET assignments, ROWID columns of update iterators,
 * FOR UPDATE and WHERE CURRENT OF.
 */
public class OracleSQLParse
{
  private final Oracle7TypeProperties m_tp;

  public OracleSQLParse(Oracle7TypeProperties tp)
  {
    m_tp = tp;
  }

  /** Has the database parse the statement; nothing happens without a connection. */
  public void parse(ErrorLog log, Connection conn, SQLOperation op, short[] sqlTypes)
  {
    parseInternal(log, conn, op, sqlTypes, false);
  }

  /**
   * Prepares the statement (a call or a PL/SQL block as a call) so that the database parses it
   * against the schema; an error of the database is reported.
   * @param query the statement is a query whose result cannot be described
   */
  public void parseInternal(ErrorLog log, Connection conn, SQLOperation op, short[] sqlTypes, boolean query)
  {
    // Without a connection there is no check and no message.
    if (conn == null)
      return;
    String sql = op.getSQLString();
    // SET ? = expr is parsed in the PL/SQL block form it takes at run time.
    String set = getOracleSetStatement(sql, new SQLTokenizer(log, sql));
    if (set != null)
      sql = set;
    int code = op.getOperationCode();
    String first = firstWord(sql);
    // Codes 4, 5, -88 and -89, and text opening with BEGIN or DECLARE, are prepared as calls;
    // everything else as a plain statement. A null first word matches neither.
    boolean call = code == 4 || code == 5 || code == -88 || code == -89
      || "begin".equalsIgnoreCase(first) || "declare".equalsIgnoreCase(first);
    // Code 6 is parsed in its WHERE ROWID = ? form, code 8 without its INTO list.
    if (code == 6)
      sql = replaceWhereCurrentOf(log, sql);
    else if (code == 8)
      sql = SQLMisc.removeIntoList(sql);
    try
    {
      Statement st = call ? conn.prepareCall(sql) : conn.prepareStatement(sql);
      // Preparing makes the database parse the text; the statement is closed at once and never
      // run.
      st.close();
    }
    catch (SQLException e)
    {
      // Only the database's message is kept; query picks the wording of the error.
      log.addEntry(new JSError(query ? SemanticErrors.queryCheckFailed(e.getMessage())
                                     : SemanticErrors.statementCheckFailed(e.getMessage())));
    }
  }

  //-----------------------------------------------------------
  // Rewriting for code generation
  //-----------------------------------------------------------

  /**
   * @return for SET ? = expr, the PL/SQL block BEGIN ? := expr; END; or null if the statement is
   *         not such an assignment
   */
  public static String getOracleSetStatement(String sql, SQLTokenizer tokens)
  {
    // Needs SET, a marker, '=' and at least one token of the expression; comments are skipped.
    Vector t = words(tokens);
    if (t.size() < 4 || !text(t, 0).equalsIgnoreCase("set") || ((SQLToken) t.elementAt(1)).tokenType() != SQLToken.MARKER
        || !text(t, 2).equals("="))
      return null;
    // The expression is cut from the raw text at its first token, so inner spacing and comments
    // stay: "SET ? = a + b" gives "BEGIN ? := a + b; END;".
    int expr = ((SQLToken) t.elementAt(3)).tokenPosition();
    return "BEGIN ? := " + sql.substring(expr).trim() + "; END;";
  }

  /**
   * Adds ROWID as the first column of a query for an update iterator, named sjT_rowid as the
   * iterator looks it up.
   * @return the new text, or null if the query cannot take it (not a plain SELECT, or SELECT *)
   */
  public static String addRowid(ErrorLog log, String sql)
  {
    Vector t = words(new SQLTokenizer(log, sql, true));
    if (t.size() < 2 || !text(t, 0).equalsIgnoreCase("select"))
      return null;
    SQLToken first = (SQLToken) t.elementAt(1);
    // A column put before DISTINCT, UNIQUE or a bare * would not make a valid select list, so
    // these queries get null.
    if (first.tokenText().equalsIgnoreCase("distinct") || first.tokenText().equalsIgnoreCase("unique")
        || first.tokenText().equals("*"))
      return null;
    int pos = first.tokenPosition();
    // Inserted at the first column's position: "SELECT a FROM t" becomes "SELECT ROWID sjT_rowid,
    // a FROM t".
    return sql.substring(0, pos) + "ROWID sjT_rowid, " + sql.substring(pos);
  }

  /**
   * Appends FOR UPDATE (and the setting, such as NOWAIT, if it is not a plain yes) to a query that
   * has none.
   */
  public static String addForUpdate(String sql, String forUpdate)
  {
    if (sql == null)
      return null;
    Vector t = words(new SQLTokenizer(null, sql, true));
    // A FOR UPDATE anywhere in the text leaves it unchanged.
    for (int i = 0; i + 1 < t.size(); i++)
      if (text(t, i).equalsIgnoreCase("for") && text(t, i + 1).equalsIgnoreCase("update"))
        return sql;
    // forUpdate must not be null; empty, true, yes, on or 1 give plain FOR UPDATE, other text
    // follows it: "nowait" gives "FOR UPDATE nowait".
    String s = forUpdate.trim();
    boolean plain = s.length() == 0 || s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes")
      || s.equalsIgnoreCase("on") || s.equals("1");
    return sql + " FOR UPDATE" + (plain ? "" : " " + s);
  }

  /** @return the text with WHERE CURRENT OF ? replaced by WHERE ROWID = ?. */
  public static String replaceWhereCurrentOf(ErrorLog log, String sql)
  {
    Vector t = words(new SQLTokenizer(log, sql, true));
    // Only the first WHERE CURRENT OF followed by a marker is replaced.
    for (int i = 0; i + 3 < t.size(); i++)
    {
      if (text(t, i).equalsIgnoreCase("where") && text(t, i + 1).equalsIgnoreCase("current")
          && text(t, i + 2).equalsIgnoreCase("of") && ((SQLToken) t.elementAt(i + 3)).tokenType() == SQLToken.MARKER)
      {
        int from = ((SQLToken) t.elementAt(i)).tokenPosition();
        // One past the marker's position, taking the marker as a single character.
        int to = ((SQLToken) t.elementAt(i + 3)).tokenPosition() + 1;
        return sql.substring(0, from) + "WHERE ROWID = ?" + sql.substring(to);
      }
    }
    return sql;
  }

  private static Vector words(java.util.Enumeration tokens)
  {
    Vector v = new Vector();
    while (tokens.hasMoreElements())
    {
      SQLToken t = (SQLToken) tokens.nextElement();
      // Comments are dropped so that keyword tests see adjacent words even with a comment between
      // them.
      if (t.tokenType() != SQLToken.COMMENT)
        v.addElement(t);
    }
    return v;
  }

  private static String text(Vector t, int i)
  {
    return ((SQLToken) t.elementAt(i)).tokenText();
  }

  private static String firstWord(String sql)
  {
    Vector t = words(new SQLTokenizer(null, sql, true));
    // null for text without tokens.
    return t.size() == 0 ? null : text(t, 0);
  }
}
