package sqlj.javac;

/**
 * A string literal.
 */
public class StringLiteralNode extends LiteralNode
{
  StringLiteralNode(JavaParserImpl p, Token token)
  {
    super(p, token);
  }

  /**
   * The text between the quotes with its escapes resolved.
   */
  Object computeValue(String image)
  {
    // Drops the quotes at both ends. An image shorter than two characters throws
    // StringIndexOutOfBoundsException.
    return unescape(image.substring(1, image.length() - 1));
  }

  /**
   * Resolves the escapes \b \t \n \f \r \" \' \\ and the octal ones (\0 to \377).
   */
  static String unescape(String s)
  {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // A backslash that is the last character is kept as it is.
      if (c != '\\' || i + 1 >= s.length())
      {
        sb.append(c);
        continue;
      }
      c = s.charAt(++i);
      switch (c)
      {
      case 'b': sb.append('\b'); break;
      case 't': sb.append('\t'); break;
      case 'n': sb.append('\n'); break;
      case 'f': sb.append('\f'); break;
      case 'r': sb.append('\r'); break;
      // The escapes \", \' and \\, and any unknown escape, keep only the character after the
      // backslash, so \q gives q.
      default:
        if (c >= '0' && c <= '7')
        {
          // up to three octal digits, the first of three at most 3
          int max = (c <= '3') ? 3 : 2;
          int v = 0, n = 0;
          while (n < max && i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '7')
          {
            v = v * 8 + (s.charAt(i) - '0');
            i++;
            n++;
          }
          // The loop stops one past the last digit, and stepping back lets the for loop's i++ land
          // on it. \101 gives 65, while \477 reads only 47 (39) and keeps the 7 as text.
          i--;
          sb.append((char) v);
        }
        else
          sb.append(c);
      }
    }
    return sb.toString();
  }
}
