package sqlj.framework.checker;

/**
 * A token of SQL text.
 */
public interface SQLToken
{
  /** An operator or punctuation, such as <code>=</code> or <code>(</code>. */
  int OPERATOR = 0;
  /** A comment, <code>--...</code> or <code>/*...*&#47;</code>. */
  int COMMENT = 1;
  /** A word: keyword, identifier, number or literal. */
  int WORD = 2;
  /** A parameter marker <code>?</code>. */
  int MARKER = 3;

  /**
   * The text as it stands in the SQL, such as ? for a MARKER.
   */
  String tokenText();

  /**
   * One of OPERATOR, COMMENT, WORD or MARKER.
   */
  int tokenType();

  /** @return the offset of the token in the SQL text. */
  int tokenPosition();
}
