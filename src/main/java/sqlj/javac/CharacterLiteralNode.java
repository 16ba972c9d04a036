package sqlj.javac;

/**
 * A character literal.
 */
public class CharacterLiteralNode extends LiteralNode
{
  CharacterLiteralNode(JavaParserImpl p, Token token)
  {
    super(p, token);
  }

  /**
   * The character between the quotes, as a Character.
   */
  Object computeValue(String image)
  {
    // Strips the quotes; anything but exactly one char after unescaping gives null.
    String s = StringLiteralNode.unescape(image.substring(1, image.length() - 1));
    return (s.length() == 1) ? Character.valueOf(s.charAt(0)) : null;
  }
}
