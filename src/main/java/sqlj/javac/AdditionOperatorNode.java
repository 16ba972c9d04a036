package sqlj.javac;

import sqlj.framework.JSClass;

/**
 * This represents addition on numeric types, or String concatenation
 * when either operand is a String.
 */
public class AdditionOperatorNode extends ArithmeticOperatorNode {
  public AdditionOperatorNode(JavaParserImpl p, ExpressionNode operand1,
    Token operator, ExpressionNode operand2) {
   super(p, operand1, operator, operand2);
  }

  /**
   * A String on either side means concatenation, so 1 + "a" is String; otherwise numeric rules
   * apply.
   */
  public JSClass getType() {
    if (operand1.getType() == JSClass.String_TYPE ||
      operand2.getType() == JSClass.String_TYPE) {
      return JSClass.String_TYPE;
    }
    return super.getType();
  }

}
