/*
 * Represents a call on a base expression with an argument list. Its position comes from the base,
 * its text is the base text followed by the argument list text, and scope and package changes are
 * pushed to both children.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public class MethodInvocationNode extends ExpressionNode
{
  private ExpressionNode baseObject;
  private ArgumentListNode argumentList;
  private JSClass type;

  MethodInvocationNode(JavaParserImpl p, ExpressionNode bo, ArgumentListNode aln)
  {
    super(p);
    baseObject = bo;
    argumentList = aln;
  }

  public int getRow()
  {
    return baseObject.getRow();
  }

  public int getColumn()
  {
    return baseObject.getColumn();
  }

  public final void getTextTo(StringBuffer sb)
  {
    baseObject.getTextTo(sb);
    argumentList.getTextTo(sb);
  }

  void scopeChanged()
  {
    baseObject.setScope(getScope());
    argumentList.setScope(getScope());
  }

  /**
   * Resolves the return type through the base's lookupMethod on first use and caches it; a null
   * result is looked up again on the next call.
   */
  public JSClass getType()
  {
    if (type == null)
      type = baseObject.lookupMethod(argumentList);
    return type;
  }

  public void setPackageName( String pn)
  {
    super.setPackageName( pn);
    if( baseObject != null)
      baseObject.setPackageName( pn);
    if( argumentList != null)
      argumentList.setPackageName( pn);
  }

  public ArgumentListNode getArgumentList() { return argumentList; }

  // override
  public ExpressionNode getBaseObject()
  {
    return baseObject;
  }

}
