package sqlj.semantics.sql;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.checker.SQLToken;

/**
 * Helpers for SQL names given as tokens.
 */
public class SQLMisc
{
  /** @return the name as written, for messages: the token texts joined. */
  public static String printSqlId(Vector sqlTokens)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < sqlTokens.size(); i++)
      sb.append(((SQLToken) sqlTokens.elementAt(i)).tokenText());
    return sb.toString();
  }

  /** @return the name as the database stores it: each part through sqlCasing(String). */
  public static String sqlCasing(Vector sqlTokens)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < sqlTokens.size(); i++)
      sb.append(sqlCasing(((SQLToken) sqlTokens.elementAt(i)).tokenText()));
    return sb.toString();
  }

  /**
   * @return a quoted identifier without its quotes, as written; any other identifier in upper
   *         case.
   */
  public static String sqlCasing(String id)
  {
    // The length test keeps a lone `"` from counting as both opening and closing quote. For
    // example, `"My Col"` gives `My Col` and `emp` gives `EMP`.
    if (id.length() >= 2 && id.startsWith("\"") && id.endsWith("\""))
      return id.substring(1, id.length() - 1);
    return id.toUpperCase();
  }

  /**
   * @return the SQL text without its outer INTO list of host items (INTO ?, ...), which JDBC
   *         does not take: the query that a SELECT ... INTO runs
   */
  public static String removeIntoList(String sql)
  {
    // Comments are dropped first, so an INTO followed by a comment still sees its marker as the
    // next token. The tokenizer has no log and is quiet, so badly quoted text reports nothing
    // here.
    Vector t = new Vector();
    for (Enumeration e = new SQLTokenizer(null, sql, true); e.hasMoreElements(); )
    {
      SQLToken tok = (SQLToken) e.nextElement();
      if (tok.tokenType() != SQLToken.COMMENT)
        t.addElement(tok);
    }
    int depth = 0;
    // The bound keeps the look at the token after INTO within the list.
    for (int i = 0; i + 1 < t.size(); i++)
    {
      SQLToken tok = (SQLToken) t.elementAt(i);
      // Only an INTO at depth 0 is removed; an INTO inside parentheses, such as in a subquery,
      // stays.
      if (tok.tokenText().equals("("))
        depth++;
      else if (tok.tokenText().equals(")"))
        depth--;
      else if (depth == 0 && tok.tokenText().equalsIgnoreCase("into")
               && ((SQLToken) t.elementAt(i + 1)).tokenType() == SQLToken.MARKER)
      {
        int end = i + 1;
        // Extends end over each following ", ?" pair, so the whole list of markers goes.
        while (end + 2 < t.size() && ((SQLToken) t.elementAt(end + 1)).tokenText().equals(",")
               && ((SQLToken) t.elementAt(end + 2)).tokenType() == SQLToken.MARKER)
          end += 2;
        int from = tok.tokenPosition();
        // Adding 1 steps past the last "?", which is one character. For example, "SELECT a INTO ?,
        // ? FROM t" gives from 9 and to 18, and the result is "SELECT a  FROM t".
        int to = ((SQLToken) t.elementAt(end)).tokenPosition() + 1;
        return sql.substring(0, from) + sql.substring(to);
      }
    }
    // Text without an outer "INTO ?" comes back unchanged.
    return sql;
  }
}
