/*
 * Types a binary logical operator as always boolean, but reports error 19 when both operand types
 * are valid and not both boolean.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

/**
* The <code>BooleanOperatorNode</code> class represents a binary logical expression
*/
public class BooleanOperatorNode extends BinaryOperatorNode {
    public BooleanOperatorNode(JavaParserImpl impl, ExpressionNode op1, Token operator, ExpressionNode op2) {
        super(impl,op1,operator,op2);
    }

    public final JSClass getType() {
        if (operand1.isBooleanType() && operand2.isBooleanType())
            return JSClass.boolean_TYPE;
        JSClass t1 = operand1.getType();
        JSClass t2 = operand2.getType();
        if (!isInvalidType(t1) && !isInvalidType(t2)) {
            if (!shownError) {
                Error(19);
                shownError = true;
            }
        }
        return JSClass.boolean_TYPE;
    }

    /**
     * Set after the first report so repeated getType calls do not repeat error 19.
     */
    private boolean shownError = false;
}
