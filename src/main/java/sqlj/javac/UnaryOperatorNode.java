package sqlj.javac;

public
abstract class UnaryOperatorNode
  extends ExpressionNode
{

    /**
     * Prefix form: the node is positioned at the operator token.
     */
    UnaryOperatorNode(JavaParserImpl javaparserimpl, Token token, ExpressionNode expressionnode)
    {
        super(javaparserimpl);
        prefix = true;
        operatorText = token.getText();
        operand = expressionnode;
        operator = token.kind;
        row = token.beginLine;
        col = token.beginColumn;
    }

    /**
     * Postfix form: the node is positioned at the operand.
     */
    UnaryOperatorNode(JavaParserImpl javaparserimpl, ExpressionNode expressionnode, Token token)
    {
        super(javaparserimpl);
        operand = expressionnode;
        operatorText = token.getText();
        operator = token.kind;
        prefix = false;
        row = expressionnode.getRow();
        col = expressionnode.getColumn();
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

    public final void getTextTo(StringBuffer stringbuffer)
    {
        if(prefix)
        {
            stringbuffer.append(operatorText);
            operand.getTextTo(stringbuffer);
        } else
        {
            operand.getTextTo(stringbuffer);
            stringbuffer.append(operatorText);
        }
    }

    void scopeChanged()
    {
        operand.setScope(getScope());
    }

    /**
     * Folds only the operator and type pairs below. Any other pair throws IllegalAccessException.
     */
    public Object getValue() throws IllegalAccessException
    {
        Object obj = operand.getValue();
        if(isBooleanType())
        {
            // Only BANG is folded for booleans, and only when the value is a Boolean.
            if((obj instanceof Boolean) && operator == JavaParserImplConstants.BANG)
                return new Boolean(!((Boolean)obj).booleanValue());
        } else
        if(isIntegralType())
        {
            long l = integralValueOf(obj);
            // Bitwise complement on the long value: 5 becomes -6.
            if(operator == JavaParserImplConstants.TILDE)
                return packageIntegralObject(~l);
            if(operator == JavaParserImplConstants.PLUS)
                return obj;
            // Negating Long.MIN_VALUE wraps to itself under long arithmetic.
            if(operator == JavaParserImplConstants.MINUS)
                return packageIntegralObject(-l);
        } else
        if(isFloatingPointType())
        {
            double d = floatingValueOf(obj);
            // PLUS returns the operand's own object unchanged.
            if(operator == JavaParserImplConstants.PLUS)
                return obj;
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
