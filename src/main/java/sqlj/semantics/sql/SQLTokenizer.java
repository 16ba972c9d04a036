/*
 * Turns SQL text into tokens one at a time, always holding one token of lookahead in m_next: the
 * constructor scans the first token, and each nextElement returns it and scans the next. m_pos is
 * the scan offset into m_sql and only moves forward. Each token keeps its start offset, so callers
 * can cut the original text around it. In quiet mode, or without a log, unterminated quotes and
 * comments are not reported.
 */
package sqlj.semantics.sql;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import sqlj.framework.checker.SQLToken;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.mesg.SemanticErrors;

/**
 * Splits SQL text into SQLTokens: words (keywords, identifiers, numbers, quoted identifiers and
 * string literals), comments, parameter markers <code>?</code> and operators. White space is
 * dropped.
 */
public class SQLTokenizer implements Enumeration
{
  private final ErrorLog m_log;
  private final String m_sql;
  private final boolean m_quiet;
  private int m_pos = 0;
  private Token m_next;

  public SQLTokenizer(ErrorLog log, String sql)
  {
    this(log, sql, false);
  }

  /**
   * @param quiet if true, an unterminated quote or comment is not reported to the log
   */
  public SQLTokenizer(ErrorLog log, String sql, boolean quiet)
  {
    m_log = log;
    // A null text is read as empty, so the first scan returns null and there are no elements.
    m_sql = (sql == null) ? "" : sql;
    m_quiet = quiet;
    // Scanning here lets hasMoreElements answer by checking m_next alone.
    m_next = scan();
  }

  public boolean hasMoreElements()
  {
    return m_next != null;
  }

  public Object nextElement()
  {
    if (m_next == null)
      throw new NoSuchElementException();
    Token t = m_next;
    // The next token is scanned before this one is returned, so m_next stays one token ahead.
    m_next = scan();
    return t;
  }

  // operators of two characters
  private static final String[] OPERATORS2 = { "<=", ">=", "<>", "!=", "^=", "||", ":=", "=>", "**", ".." };

  private Token scan()
  {
    int len = m_sql.length();
    while (m_pos < len && Character.isWhitespace(m_sql.charAt(m_pos)))
      m_pos++;
    if (m_pos >= len)
      return null;
    int start = m_pos;
    char c = m_sql.charAt(m_pos);
    if (c == '-' && m_sql.startsWith("--", m_pos))
    {
      int end = m_sql.indexOf('\n', m_pos);
      // The token stops before the newline, which the next scan skips as white space; with no
      // newline, it runs to the end of the text.
      m_pos = (end < 0) ? len : end;
      return new Token(m_sql.substring(start, m_pos), SQLToken.COMMENT, start);
    }
    if (c == '/' && m_sql.startsWith("/*", m_pos))
    {
      int end = m_sql.indexOf("*/", m_pos + 2);
      if (end < 0)
      {
        unterminated();
        // An unterminated block comment takes in the rest of the text.
        m_pos = len;
      }
      else
        m_pos = end + 2;
      return new Token(m_sql.substring(start, m_pos), SQLToken.COMMENT, start);
    }
    if (c == '?')
    {
      m_pos++;
      return new Token("?", SQLToken.MARKER, start);
    }
    if (c == '\'' || c == '"')
    {
      m_pos = endOfQuote(c, m_pos + 1);
      return new Token(m_sql.substring(start, m_pos), SQLToken.WORD, start);
    }
    if (isWordChar(c))
    {
      while (m_pos < len && isWordChar(m_sql.charAt(m_pos)))
      {
        // a number may hold a decimal point or an exponent
        char d = m_sql.charAt(m_pos);
        m_pos++;
        // Only a token that starts with a digit takes '.' or an exponent sign. For "1.5e-3", the
        // '.' after 1 and the '-' after e are taken, giving one word; in "1..5" the '.' stays out,
        // so ".." remains an operator.
        if (Character.isDigit(m_sql.charAt(start)) && m_pos < len)
        {
          char e = m_sql.charAt(m_pos);
          if (e == '.' && !m_sql.startsWith("..", m_pos))
            m_pos++;
          else if ((d == 'e' || d == 'E') && (e == '+' || e == '-'))
            m_pos++;
        }
      }
      // N'...' and the like are one literal
      if (m_pos < len && m_sql.charAt(m_pos) == '\'' && m_pos - start <= 2)
        m_pos = endOfQuote('\'', m_pos + 1);
      return new Token(m_sql.substring(start, m_pos), SQLToken.WORD, start);
    }
    // ".5" starts a number; a '.' that is not followed by a digit is an operator.
    if (c == '.' && m_pos + 1 < len && Character.isDigit(m_sql.charAt(m_pos + 1)))
    {
      m_pos++;
      while (m_pos < len && isWordChar(m_sql.charAt(m_pos)))
        m_pos++;
      return new Token(m_sql.substring(start, m_pos), SQLToken.WORD, start);
    }
    // Two-character operators are tried before the single-character fallback, so "<=" stays one
    // token.
    for (int i = 0; i < OPERATORS2.length; i++)
    {
      if (m_sql.startsWith(OPERATORS2[i], m_pos))
      {
        m_pos += 2;
        return new Token(OPERATORS2[i], SQLToken.OPERATOR, start);
      }
    }
    m_pos++;
    return new Token(String.valueOf(c), SQLToken.OPERATOR, start);
  }

  /** @return the position after the closing quote; a doubled quote stands for itself. */
  private int endOfQuote(char q, int pos)
  {
    int len = m_sql.length();
    while (pos < len)
    {
      if (m_sql.charAt(pos) == q)
      {
        // A doubled quote stands for itself: in 'it''s' the scan steps over both quotes and goes
        // on.
        if (pos + 1 < len && m_sql.charAt(pos + 1) == q)
          pos += 2;
        else
          return pos + 1;
      }
      else
        pos++;
    }
    // An unterminated quote runs to the end of the text.
    unterminated();
    return len;
  }

  private void unterminated()
  {
    if (!m_quiet && m_log != null)
      m_log.addEntry(new JSError(SemanticErrors.unterminatedQuote()));
  }

  private static boolean isWordChar(char c)
  {
    return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
  }

  private static class Token implements SQLToken
  {
    private final String m_text;
    private final int m_type;
    private final int m_position;

    Token(String text, int type, int position)
    {
      m_text = text;
      m_type = type;
      m_position = position;
    }

    public String tokenText() { return m_text; }

    public int tokenType() { return m_type; }

    /**
     * This is the offset of the token's first character in the scanned text.
     */
    public int tokenPosition() { return m_position; }

    public String toString() { return m_text; }
  }
}
