/*
 * Plain assignment takes the left operand's type and still computes the right operand's type so
 * its own checks run. It is never treated as a constant.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public class AssignmentNode extends BinaryOperatorNode {
  AssignmentNode(JavaParserImpl p, ExpressionNode operand1, Token operator, ExpressionNode operand2) {
    super(p, operand1, operator, operand2);
  }

  public JSClass getType() {
    JSClass operand1Type = operand1.getType();
    operand2.getType();

    return operand1Type;
  }
    public boolean isConstant(){
        return false;
    }
}
