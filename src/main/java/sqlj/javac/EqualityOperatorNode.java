package sqlj.javac;

import sqlj.framework.JSClass;

/**
* The <code>EqualityOperatorNode</code> class represents an == or != expression
*/
public class EqualityOperatorNode extends RelationalOperatorNode {

    public EqualityOperatorNode(JavaParserImpl impl, ExpressionNode op1, Token operator, ExpressionNode op2) {
        super(impl,op1,operator,op2);
    }

	/**
	 * Numeric or boolean pairs are compared directly; mixing a primitive with any other type gives
	 * error 17 once, and pairs of references are accepted. The result is always boolean.
	 */
	public final JSClass getType() {
		if (operand1.isNumericType() && operand2.isNumericType()) 
			return JSClass.boolean_TYPE;
		else if (operand1.isBooleanType() && operand2.isBooleanType())
			return JSClass.boolean_TYPE;
		else {
			// operands with a primitive type that cannot be compared with ==, !=
			if (operand1.isPrimitiveType() || operand2.isPrimitiveType()) {
				if (!shownError) {
					Error(17);
					shownError = true;
				}
			
			}
			return JSClass.boolean_TYPE;
		}
	}
	

	private boolean shownError = false;	
           
}
