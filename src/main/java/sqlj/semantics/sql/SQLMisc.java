package sqlj.semantics.sql;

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
    if (id.length() >= 2 && id.startsWith("\"") && id.endsWith("\""))
      return id.substring(1, id.length() - 1);
    return id.toUpperCase();
  }
}
