/*
 * Types a logical negation: the result is always boolean. A valid non-boolean operand reports
 * error 32 only once, because seenErrors stops repeats when getType is called again.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public class NegationOperatorNode extends UnaryOperatorNode
{
  NegationOperatorNode(
    JavaParserImpl p, Token token, ExpressionNode operand)
  {
    super(p, token, operand);
  }

  public JSClass getType()
  {
    if (!operand.isInvalidType() && !operand.isBooleanType()
      && !seenErrors)
    {
      Error(32);
      seenErrors = true;
    }
    return JSClass.boolean_TYPE;
  }

  private boolean seenErrors = false;
}
