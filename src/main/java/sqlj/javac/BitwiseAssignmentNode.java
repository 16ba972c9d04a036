/*
 * Compound bitwise assignment runs the bitwise operand check for errors but always returns the
 * left operand's type.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public class BitwiseAssignmentNode extends BitwiseOperatorNode {
    BitwiseAssignmentNode(JavaParserImpl p, ExpressionNode operand1, Token operator, ExpressionNode operand2) {
        super(p, operand1, operator, operand2);
    }

    public JSClass getType() {
        super.getType();
        return operand1.getType();
    }
}
