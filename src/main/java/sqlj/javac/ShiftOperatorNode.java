package sqlj.javac;

import sqlj.framework.JSClass;

/**
 * A shift with &lt;&lt;, &gt;&gt; or &gt;&gt;&gt;. The type is that of the promoted left operand.
 */
public class ShiftOperatorNode extends BinaryOperatorNode {
  public ShiftOperatorNode(JavaParserImpl p, ExpressionNode operand1, Token operator,
                           ExpressionNode operand2) {
    super(p, operand1, operator, operand2);
  }

  /**
   * Operands that are not both integral give error 33 once per node, unless one of them is
   * already invalid, and the type is invalid.
   */
  public JSClass getType() {
    if (operand1.isIntegralType() && operand2.isIntegralType())
      return operand1.getType().promoteUnaryNumeric();
    if (!operand1.isInvalidType() && !operand2.isInvalidType() && !shownError) {
      Error(33);
      shownError = true;
    }
    // Invalid, so enclosing operators see it and report nothing more.
    return JSClass.invalid_TYPE;
  }

  private boolean shownError = false;
}
