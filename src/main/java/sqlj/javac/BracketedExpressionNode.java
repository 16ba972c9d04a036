/*
 * Wraps a parenthesized expression, keeping the bracket token texts and the left bracket's
 * position, and handing type, value, constancy, scope and package name to the inner operand.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

/**
* The <code>BracketedExpressionNode</code> class represents a parenthesized expression
*/
public class BracketedExpressionNode extends ExpressionNode {
    String lBracketText, rBracketText;
    ExpressionNode operand;
    int row,col;

    BracketedExpressionNode(JavaParserImpl impl, Token lb, ExpressionNode n, Token rb) {
        super(impl);
        lBracketText = lb.getText();
        operand = n;
        rBracketText = rb.getText();
        // Position is taken from the opening bracket, so errors point at the start of the
        // parenthesized text.
        row = lb.beginLine;
        col = lb.beginColumn;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return col;
    }

    public final void getTextTo(StringBuffer target) {
        target.append(lBracketText);
        // Rebuilds the parsed text in order: left bracket, operand text, right bracket.
        operand.getTextTo(target);
        target.append(rBracketText);
    }
    
    void scopeChanged() {
        operand.setScope(getScope());
    }

    public boolean isConstant() {
        return operand.isConstant();
    }

    public JSClass getType() {
        return operand.getType();
    }

    public Object getValue() throws IllegalAccessException {
        return operand.getValue();
    }

	public void setPackageName(String name) {
		super.setPackageName(name);
		if (operand != null)
			operand.setPackageName(name);
	}
}
