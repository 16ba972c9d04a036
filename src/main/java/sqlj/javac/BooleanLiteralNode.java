package sqlj.javac;

/**
 * The literal true or false.
 */
public class BooleanLiteralNode extends LiteralNode
{
  BooleanLiteralNode(JavaParserImpl p, Token token)
  {
    super(p, token);
  }

  /**
   * Boolean.valueOf gives true only for "true", ignoring case; anything else is false.
   */
  Object computeValue(String image)
  {
    return Boolean.valueOf(image);
  }
}
