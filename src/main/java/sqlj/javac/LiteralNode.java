/*
 * Base for literal expression nodes: text, type and position are taken from the token at
 * construction, while the reflected value is built lazily by the subclass's computeValue from the
 * token image.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public abstract class LiteralNode extends ExpressionNode
{
  String text;

  JSClass type;  // type of reflected Java literal value
  Object value;  // reflected Java literal value

  String image;
  int row, col;  // for error messages

  public LiteralNode(JavaParserImpl p, Token token)
  {
    super(p);
    text = token.getText();
    type = token.getType();
    value = null;  // lazy evaluation
    image = token.image;  // kept for lazy evaluation
    row = token.beginLine;
    col = token.beginColumn;
  }

  public final int getRow()
  {
    return row;
  }

  public final int getColumn()
  {
    return col;
  }

  final void scopeChanged()
  { /* no op */
  }

  public final void getTextTo(StringBuffer sb)
  {
    sb.append(text);
  }

  public final JSClass getType()
  {
    return type;
  }

  public final boolean isConstant()
  {
    return true;
  }

  /**
   * Caches the first non-null result. If computeValue returns null, the computation is tried again
   * on the next call and an IllegalAccessException is thrown each time.
   */
  public final Object getValue()
   throws IllegalAccessException
  {
    if (value == null)
      value = computeValue(image);
    if (value == null)
      throw new IllegalAccessException("LiteralValue: null value");

    return value;
  }

  abstract Object computeValue(String image);
}
