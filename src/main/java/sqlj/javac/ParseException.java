/*
 * Reports a Java parse failure. The three-argument constructor stores the token before the
 * failure, the expected sequences of token kinds and the image of each kind, and getMessage builds
 * its text from them; the other constructors keep a plain message.
 */
package sqlj.javac;

public class ParseException extends Exception
{
  public ParseException(
    Token currentTokenVal,
    int expectedTokenSequencesVal[][],
    String[] tokenImageVal)
  {
    // The superclass message stays empty here; specialConstructor makes getMessage build the text
    // instead.
    super("");
    specialConstructor = true;
    currentToken = currentTokenVal;
    expectedTokenSequences = expectedTokenSequencesVal;
    tokenImage = tokenImageVal;
    debugPrint();
  }

  void debugPrint()
  { // not enabled
  }

  public ParseException()
  {
    specialConstructor = false;
    debugPrint();
  }

  public ParseException(String message)
  {
    super(message);
    specialConstructor = false;
    debugPrint();
  }
  protected boolean specialConstructor;

  public Token currentToken;
  public int[][] expectedTokenSequences;
  public String[] tokenImage;

  public String getMessage()
  {
    if (!specialConstructor)
    {
      return super.getMessage();
    }
    else
    {
      String expected = "";
      // maxSize ends as the length of the longest expected sequence, which is how many input
      // tokens are echoed after Encountered.
      int maxSize = 0;
      for (int i = 0; i < expectedTokenSequences.length; i++)
      {
        if (maxSize < expectedTokenSequences[i].length)
        {
          maxSize = expectedTokenSequences[i].length;
        }
        for (int j = 0; j < expectedTokenSequences[i].length; j++)
        {
          expected += (tokenImage[expectedTokenSequences[i][j]] + " ");
        }

        // A sequence whose last kind is not 0 gets a trailing "...". For example, sequences {5}
        // and {7,9} give maxSize 2 and the images of kind 5, then of 7 and 9, each sequence
        // followed by "..." and a semicolon.
        if (expectedTokenSequences[i][expectedTokenSequences[i].length-1]
          != 0)
        {
          expected += "...";
        }
        expected += "; ";
      }
      String retval = "Java Parsing. Encountered: ";
      // Echoing starts at the token after currentToken and stops early at a kind 0 token, which is
      // shown by its image.
      Token tok = currentToken.next;
      for (int i = 0; i < maxSize; i++)
      {
        if (i != 0) retval += " ";
        if (tok.kind == 0)
        {
          retval += tokenImage[0];
          break;
        }
        retval += add_escapes(tok.image);
        tok = tok.next;
      }
      retval += eol;

      if (expectedTokenSequences.length == 1)
      {
        retval += ("Expected: ");
      }
      else
      {
        retval += ("Expected: ");
      }
      retval += expected;
      return retval;
    }
  }

  /**
   * Line separator from the system property, with a newline as the default.
   */
  protected String eol = System.getProperty("line.separator", "\n");

  /**
   * Escapes a token image for display. NUL characters are dropped; common control characters,
   * quotes and backslash get backslash escapes; any other character outside 0x20 to 0x7e becomes a
   * four-digit lowercase hex unicode escape.
   */
  public static String add_escapes(String str)
  {
    StringBuffer retval = new StringBuffer();
    char ch;
    for (int i = 0; i < str.length(); i++)
    {
      switch (str.charAt(i))
      {
        case 0 :
          continue;
        case '\b':
          retval.append("\\b");
          continue;
        case '\t':
          retval.append("\\t");
          continue;
        case '\n':
          retval.append("\\n");
          continue;
        case '\f':
          retval.append("\\f");
          continue;
        case '\r':
          retval.append("\\r");
          continue;
        case '\"':
          retval.append("\\\"");
          continue;
        case '\'':
          retval.append("\\\'");
          continue;
        case '\\':
          retval.append("\\\\");
          continue;
        default:
          if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e)
          {
            // Pads with zeros and keeps the last four digits: character 0xE9 gives 0000e9, then
            // u00e9 after a backslash.
            String s = "0000" + Integer.toString(ch, 16);
            retval.append("\\u" + s.substring(s.length() - 4, s.length()));
          }
          else
          {
            retval.append(ch);
          }
        continue;
      }
    }
    return retval.toString();
  }

  // Find the position of the token in the input stream
  Token missingTokenPos()
  {
    // Returns the earliest special token before the token after currentToken, or that token when
    // it has none. With no next token it returns currentToken, which may be null.
    Token tk = currentToken;
    if ((tk != null) && (tk.next != null))
    {
      tk = tk.next;
      while (tk.specialToken != null)
        tk = tk.specialToken;
    }
    return tk;
  }

  // Find where the wrong token encountered is in the input stream
  Token wrongTokenPos()
  {
    // Returns the token after currentToken, or currentToken itself when there is none.
    Token tk = currentToken;
    if ((tk != null) && (tk.next != null))
      tk = tk.next;
    return tk;
  }

}
