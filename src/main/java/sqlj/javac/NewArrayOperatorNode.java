/*
 * Represents a bracketed array expression on a base, with an optional index between the brackets.
 * Text, position and scope follow the base, and its type is an array of the base's type.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public class NewArrayOperatorNode extends ExpressionNode
{
  ExpressionNode base;
  String lBracketText;
  ExpressionNode index;
  String rBracketText;

  NewArrayOperatorNode(JavaParserImpl p,
    ExpressionNode base,
    Token lBracket,
    ExpressionNode index,
    Token rBracket)
  {
    super(p);
    this.base = base;
    lBracketText = lBracket.getText();
    this.index = index;
    rBracketText = rBracket.getText();
  }

  NewArrayOperatorNode(JavaParserImpl p,
    ExpressionNode base,
    Token lBracket,
    Token rBracket)
  {
    // Without an index the text is the base text plus the two bracket texts, as in int[].
    this(p, base, lBracket, null, rBracket);
  }

  public int getRow()
  {
    return base.getRow();
  }

  public int getColumn()
  {
    return base.getColumn();
  }

  public final void getTextTo(StringBuffer sb)
  {
    base.getTextTo(sb);
    sb.append(lBracketText);
    if (index != null)
      index.getTextTo(sb);
    sb.append(rBracketText);
  }

  public JSClass getType()
  {
    if (index != null)
    {
      // The index type is computed only for the checks it runs; the result is discarded.
      index.getType();
    }
    // An invalid base type yields invalid_TYPE rather than an array of it.
    if (isInvalidType(base.getType()))
      return JSClass.invalid_TYPE;
    else
      return JSClass.reflectArrayOf(base.getType());
  }

  void scopeChanged()
  {
    if (base != null)
      base.setScope(getScope());
    if (index != null)
      index.setScope(getScope());
  }

  public void setPackageName( String pn)
  {
    super.setPackageName( pn);
    if( base != null)
      base.setPackageName( pn);
    if( index != null)
      index.setPackageName( pn);
  }

}
