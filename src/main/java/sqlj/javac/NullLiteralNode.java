package sqlj.javac;

/**
 * The literal null. It has the null type, and no value that a constant expression could use.
 */
public class NullLiteralNode extends LiteralNode
{
  NullLiteralNode(JavaParserImpl p, Token token)
  {
    super(p, token);
  }

  Object computeValue(String image)
  {
    return null;
  }
}
