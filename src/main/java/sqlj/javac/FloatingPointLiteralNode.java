package sqlj.javac;

import sqlj.framework.JSClass;

/**
 * A float or double literal, decimal or hexadecimal.
 */
public class FloatingPointLiteralNode extends LiteralNode
{
  FloatingPointLiteralNode(JavaParserImpl p, Token token)
  {
    super(p, token);
  }

  /**
   * The value as a Float (suffix f) or a Double.
   */
  Object computeValue(String image)
  {
    try
    {
      // Float.valueOf and Double.valueOf accept the f or d suffix and hexadecimal forms.
      if (getType() == JSClass.float_TYPE)
        return Float.valueOf(image);
      return Double.valueOf(image);
    }
    catch (NumberFormatException e)
    {
      // Unparsable text gives no value, not an exception.
      return null;
    }
  }
}
