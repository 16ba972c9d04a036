/*
 * Types the operand of an increment or decrement operator: a numeric operand gives its own type,
 * and any other operand yields null.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

/**
** The super-class of pre- and postfix increment/decrement nodes.
**/

public class IncrementOperatorNode extends UnaryOperatorNode
{
  IncrementOperatorNode(JavaParserImpl jpi, Token op, ExpressionNode operand)
    { super(jpi,op,operand); }
  
  IncrementOperatorNode(JavaParserImpl jpi, ExpressionNode operand, Token op)
    { super(jpi,operand,op); }

  public boolean isConstant() { return false; }
  
  public JSClass getType()
  {
    if (operand.isNumericType())
      return operand.getType();
    else
    {
      // Error 26 is reported at most once per node, and not at all when the operand's type is
      // already invalid.
      if (!operand.isInvalidType() &&  !seenError)
        { Error(26); seenError = true; }
      return null;
    }
  }
  
  boolean seenError = false;
}
