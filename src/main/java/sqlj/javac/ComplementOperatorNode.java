/*
 * Types a bitwise complement: an integral operand yields its promoted type, anything else gives
 * invalid_TYPE, with error 21 reported once unless the operand was already invalid.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

/**
* The <code>ComplementOperatorNode</code> class represents a bit complement expression (~)
*/
public class ComplementOperatorNode extends UnaryOperatorNode {
	ComplementOperatorNode(JavaParserImpl impl, Token op, ExpressionNode n) {
		super(impl, op, n);
	}

	public JSClass getType() {
		if (operand.isIntegralType())
			return operand.getType().promoteUnaryNumeric();
		else if (!operand.isInvalidType() && !shownError) {
			Error(21);
			shownError = true;
		}
		return JSClass.invalid_TYPE;
	}

	private boolean shownError = false;
}
