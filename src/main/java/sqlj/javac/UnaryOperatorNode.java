/*
 * Base node for unary expressions, in either prefix or postfix form. It keeps the operator's kind,
 * its source text and a position for error reports. getValue folds constant operands for the
 * operators it supports and throws for all others.
 */
package sqlj.javac;

public
abstract class UnaryOperatorNode
  extends ExpressionNode
{

    /**
     * Prefix form, where the reported position is the operator token's start.
     */
    UnaryOperatorNode(JavaParserImpl p, Token operator, ExpressionNode operand)
    {
        super(p);
        prefix = true;
        operatorText = operator.getText();
        this.operand = operand;
        this.operator = operator.kind;
        row = operator.beginLine;
        col = operator.beginColumn;
    }

    /**
     * Postfix form, where the reported position is the operand's.
     */
    UnaryOperatorNode(JavaParserImpl p, ExpressionNode operand, Token operator)
    {
        super(p);
        this.operand = operand;
        operatorText = operator.getText();
        this.operator = operator.kind;
        prefix = false;
        row = operand.getRow();
        col = operand.getColumn();
    }

    public boolean isConstant()
    {
        return operand.isConstant();
    }

    public int getRow()
    {
        return row;
    }

    public int getColumn()
    {
        return col;
    }

    public final void getTextTo(StringBuffer sb)
    {
        if(prefix)
        {
            sb.append(operatorText);
            operand.getTextTo(sb);
        } else
        {
            operand.getTextTo(sb);
            sb.append(operatorText);
        }
    }

    void scopeChanged()
    {
        operand.setScope(getScope());
    }

    /**
     * The branch is chosen by this node's own type category. For an integral operand of 5, TILDE
     * gives ~5 = -6 and MINUS gives -5, both packaged through packageIntegralObject. Any other
     * operator, or a boolean value that isn't a Boolean, reaches the IllegalAccessException.
     */
    public Object getValue() throws IllegalAccessException
    {
        Object value = operand.getValue();
        if(isBooleanType())
        {
            // Only BANG is folded for booleans, and only when the value is a Boolean.
            if((value instanceof Boolean) && operator == JavaParserImplConstants.BANG)
                return new Boolean(!((Boolean)value).booleanValue());
        } else
        if(isIntegralType())
        {
            long l = integralValueOf(value);
            if(operator == JavaParserImplConstants.TILDE)
                return packageIntegralObject(~l);
            if(operator == JavaParserImplConstants.PLUS)
                return value;
            if(operator == JavaParserImplConstants.MINUS)
                return packageIntegralObject(-l);
        } else
        if(isFloatingPointType())
        {
            double d = floatingValueOf(value);
            // PLUS returns the operand's own object unchanged.
            if(operator == JavaParserImplConstants.PLUS)
                return value;
            if(operator == JavaParserImplConstants.MINUS)
                return packageFloatingObject(-d);
        }
        throw new IllegalAccessException("Unary operator " + operatorText);
    }

    public void setPackageName(String s)
    {
        super.setPackageName(s);
        if(operand != null)
            operand.setPackageName(s);
    }

    String operatorText;
    int operator;
    ExpressionNode operand;
    boolean prefix;
    int row;
    int col;
}
