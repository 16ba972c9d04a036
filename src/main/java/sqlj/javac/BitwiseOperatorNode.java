package sqlj.javac;

import sqlj.framework.JSClass;

/**
 * This general-purpose class represents operators like BitwiseAND,
 * OR, or XOR.
 *
 */
public class BitwiseOperatorNode extends BinaryOperatorNode {

  public BitwiseOperatorNode(
    JavaParserImpl p,
    ExpressionNode operand1,
    Token operator,
    ExpressionNode operand2) {
   super(p, operand1, operator, operand2);
  }

  /**
   * Not cached, so shownError limits error 18 to one report per node across repeated calls.
   */
  public JSClass getType() {
    if (operand1.isBooleanType() && operand2.isBooleanType()) {
      return JSClass.boolean_TYPE;
    }
    if (operand1.isIntegralType() && operand2.isIntegralType()) {
      return operand1.getType().promoteBinaryNumeric(operand2.getType());
    }

    // If either operand has an invalid type, just quietly return invalid type.
    JSClass operand1Type = operand1.getType();
    JSClass operand2Type = operand2.getType();

    // No error when an operand is already invalid, so errors do not pile up.
    if (!(isInvalidType(operand1Type) || isInvalidType(operand2Type)) && !shownError){
    	Error(18);
    	shownError = true;
    }	
    return JSClass.invalid_TYPE;
  }

  private boolean shownError = false;
}
