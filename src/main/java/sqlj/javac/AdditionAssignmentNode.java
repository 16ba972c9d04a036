/*
 * Type check for +=: a String left side makes the result String. Otherwise the numeric check runs
 * and the left side's type is kept.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public class AdditionAssignmentNode extends ArithmeticOperatorNode {
    AdditionAssignmentNode(JavaParserImpl p, ExpressionNode operand1, Token operator, ExpressionNode operand2) {
        super(p, operand1, operator, operand2);
    }

    public JSClass getType() {
        JSClass operand1Type = operand1.getType();
        operand2.getType();

        if (operand1Type == JSClass.String_TYPE) {
            return JSClass.String_TYPE;
        }

        // Runs the arithmetic operand check so errors get reported; its promoted type is
        // discarded.
        super.getType();

        return operand1Type;
    }
}
