package sqlj.javac;

import sqlj.framework.JSClass;

/**
 * Unary + or -. The type is that of the promoted operand.
 */
public class SignOperatorNode extends UnaryOperatorNode {
  SignOperatorNode(JavaParserImpl p, Token op, ExpressionNode operand) {
    super(p, op, operand);
  }

  /**
   * A non-numeric operand gives error 34 once per node, unless it is already invalid, and the
   * type is invalid.
   */
  public JSClass getType() {
    if (operand.isNumericType())
      return operand.getType().promoteUnaryNumeric();
    // shownError stops repeated getType calls from reporting error 34 twice.
    if (!operand.isInvalidType() && !shownError) {
      Error(34);
      shownError = true;
    }
    return JSClass.invalid_TYPE;
  }

  private boolean shownError = false;
}
