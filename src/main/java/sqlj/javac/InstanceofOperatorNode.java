/*
 * Represents an instanceof test, which always types as boolean and is written as its operand, then
 * the operator and target type; scope and package name are passed down to the operand.
 */
package sqlj.javac;

import sqlj.framework.JSClass;
import sqlj.util.ClassDescriptor;

/**
** Represents the instanceof operator.
**/

public class InstanceofOperatorNode extends ExpressionNode
{
  ExpressionNode operand;
  String operatorText;
  ASTType type;
  
  InstanceofOperatorNode(JavaParserImpl jpi, ExpressionNode operand, Token operator, ASTType type)
    { super(jpi); this.operand=operand; operatorText=operator.getText(); this.type=type; }
  
  public int getRow() { return operand.getRow(); }
  public int getColumn() { return operand.getColumn(); }
  
  public final void getTextTo(StringBuffer sb)
    { operand.getTextTo(sb); sb.append(operatorText+" "+type.getText()+" "); }
  
  /**
   * The target type also gets the new scope, so its descriptor can be resolved within it.
   */
  void scopeChanged()
    { operand.setScope(getScope()); type.setScope( getScope() ); }
  
  public JSClass getType()
  {
    // A primitive operand reports error 27 only once per node, but the result type stays boolean
    // either way.
    if (operand.isPrimitiveType() && ! seenError)
      { Error(27); seenError = true; }

    // resolve the right-hand side type through a direct descriptor lookup
    ((ClassDescriptor)type.getDescriptor()).getReflection();
    return JSClass.boolean_TYPE;
  }
  
  private boolean seenError= false;
  /** Sets the package name on this node and its operand **/
  public void setPackageName(String pname)
  {
    super.setPackageName( pname );
    if ( operand != null )
      operand.setPackageName( pname );
  }
}
