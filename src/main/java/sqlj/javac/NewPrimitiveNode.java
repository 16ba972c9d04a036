/*
 * Represents new applied to a primitive type token: the text joins the two token texts, the type
 * is the primitive token's type, and the position is that of the new token.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public class NewPrimitiveNode extends ExpressionNode
{
  String text;
  JSClass type;
  int row, col;

  NewPrimitiveNode(JavaParserImpl p, Token newToken, Token t)
  {
    super(p);
    text = newToken.getText() + t.getText();
    type = t.getType();
    row = newToken.beginLine;
    col = newToken.beginColumn;
  }

  public int getRow()
  {
    return row;
  }

  public int getColumn()
  {
    return col;
  }

  public JSClass getType()
  {
    return type;
  }

  public final void getTextTo(StringBuffer sb)
  {
    sb.append(text);
  }

  /**
   * There are no child nodes, so there is nothing to rescope.
   */
  void scopeChanged()
  { /* no op */
  }

}
