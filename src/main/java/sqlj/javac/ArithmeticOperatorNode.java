/*
 * Computes and caches the result type of a numeric binary operator, using binary numeric promotion
 * when both operands are numeric. A non-numeric operand gives the invalid type. Error 14 is raised
 * only when neither operand is already invalid, so an operand that already failed does not trigger
 * it again.
 */
package sqlj.javac;

public class ArithmeticOperatorNode extends BinaryOperatorNode {
   public ArithmeticOperatorNode(JavaParserImpl p, ExpressionNode operand1, Token operator, ExpressionNode operand2) {
    super(p, operand1, operator, operand2);
  }

  private sqlj.framework.JSClass m_type = null;
  public sqlj.framework.JSClass getType() {
    if (m_type == null) {

      sqlj.framework.JSClass type1 = operand1.getType();
      sqlj.framework.JSClass type2 = operand2.getType();
      // assume error for now (Java compatible)
      m_type = sqlj.framework.JSClass.invalid_TYPE;

      if (type1.isNumericType() && type2.isNumericType()) {
        // Only an integral constant divisor is checked: x / 0 reports error 64, while x / 0.0 does
        // not. A divisor whose value cannot be read is skipped quietly.
        if (isDivisionOperator() && operand2.isConstant() &&
          type2.isIntegralType()) {
          try {
            if (integralValueOf(operand2.getValue()) == 0) {
              // division by a constant zero
              Error(64, getRow(), getColumn());
            }
          } catch (IllegalAccessException e) {
          }
        }
        m_type = type1.promoteBinaryNumeric(type2);
      } else if(!isInvalidType(type1) && !isInvalidType(type2)){
          Error(14);
      }
    }
    return m_type;
  }

  private boolean shownError = false;
}
