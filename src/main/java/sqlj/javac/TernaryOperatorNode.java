package sqlj.javac;

import sqlj.framework.JSClass;

public
class TernaryOperatorNode
  extends ExpressionNode
{

    TernaryOperatorNode(JavaParserImpl javaparserimpl, ExpressionNode expressionnode, Token token, ExpressionNode expressionnode1, Token token1, ExpressionNode expressionnode2)
    {
        super(javaparserimpl);
        // Fixed here. getValue throws for any other operator value.
        operator = JavaParserImplConstants.HOOK;
        operand1 = expressionnode;
        operatorText1 = token.getText();
        operand2 = expressionnode1;
        operatorText2 = token1.getText();
        operand3 = expressionnode2;
    }

    /**
     * Positions are taken from the condition operand.
     */
    public int getRow()
    {
        return operand1.getRow();
    }

    public int getColumn()
    {
        return operand1.getColumn();
    }

    public final void getTextTo(StringBuffer stringbuffer)
    {
        operand1.getTextTo(stringbuffer);
        stringbuffer.append(operatorText1);
        operand2.getTextTo(stringbuffer);
        stringbuffer.append(operatorText2);
        operand3.getTextTo(stringbuffer);
    }

    void scopeChanged()
    {
        operand1.setScope(getScope());
        operand2.setScope(getScope());
        operand3.setScope(getScope());
    }

    private boolean isBooleanType(JSClass jsclass)
    {
        return jsclass == JSClass.boolean_TYPE;
    }

    public JSClass getType()
    {
        JSClass jsclass = null;
        if(m_type == null)
        {
            jsclass = operand1.getType();
            JSClass jsclass1 = operand2.getType();
            JSClass jsclass2 = operand3.getType();
            // Set before the checks, so a failed check leaves invalid_TYPE cached and is not
            // reported again.
            m_type = JSClass.invalid_TYPE;
            // Only a valid condition that is not boolean is reported, so an earlier invalid type
            // causes no second error.
            if(!isInvalidType(jsclass) && !isBooleanType(jsclass))
                Error(22);
            // The numeric test comes before the assignability tests so that two numeric branches
            // take the promoted type, e.g. int and double give double.
            if(jsclass1.isNumericType() && jsclass2.isNumericType())
                m_type = jsclass1.promoteBinaryNumeric(jsclass2);
            else
            if(isBooleanType(jsclass1) && isBooleanType(jsclass2))
                m_type = JSClass.boolean_TYPE;
            else
            if(jsclass1.isAssignableFrom(jsclass2))
                m_type = jsclass1;
            else
            if(jsclass2.isAssignableFrom(jsclass1))
                m_type = jsclass2;
            else
            if(!isInvalidType(jsclass1) && !isInvalidType(jsclass2))
                Error(23);
        }
        return m_type;
    }

    public boolean isConstant()
    {
        return operand1.isConstant() && operand2.isConstant() && operand3.isConstant();
    }

    public Object getValue() throws IllegalAccessException
    {
        if(operator == JavaParserImplConstants.HOOK)
        {
            // Both branch values are computed before one is chosen, so an exception from the
            // unchosen branch still propagates.
            boolean flag = booleanValueOf(operand1.getValue());
            Object obj = operand2.getValue();
            Object obj1 = operand3.getValue();
            if(flag)
                return obj;
            else
                return obj1;
        } else
        {
            throw new IllegalAccessException("Ternary operator: " + operatorText1 + " " + operatorText2);
        }
    }

    public void setPackageName(String s)
    {
        super.setPackageName(s);
        if(operand1 != null)
            operand1.setPackageName(s);
        if(operand2 != null)
            operand2.setPackageName(s);
        if(operand3 != null)
            operand3.setPackageName(s);
    }

    int operator;
    ExpressionNode operand1;
    String operatorText1;
    ExpressionNode operand2;
    String operatorText2;
    ExpressionNode operand3;
    private JSClass m_type = null;
}
