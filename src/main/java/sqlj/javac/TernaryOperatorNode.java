/*
 * Conditional expression node with a condition and two branch operands, keeping the source text of
 * both operator tokens. getType checks the operand types, reports errors and caches the result
 * type. getValue folds a constant expression by evaluating all three operands.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public
class TernaryOperatorNode
  extends ExpressionNode
{

    TernaryOperatorNode(JavaParserImpl p, ExpressionNode operand1, Token hook, ExpressionNode operand2, Token colon, ExpressionNode operand3)
    {
        super(p);
        operator = JavaParserImplConstants.HOOK;
        this.operand1 = operand1;
        // getText includes the token's preceding special tokens, so getTextTo reproduces the
        // source spacing around the operators.
        operatorText1 = hook.getText();
        this.operand2 = operand2;
        operatorText2 = colon.getText();
        this.operand3 = operand3;
    }

    public int getRow()
    {
        return operand1.getRow();
    }

    public int getColumn()
    {
        return operand1.getColumn();
    }

    public final void getTextTo(StringBuffer sb)
    {
        operand1.getTextTo(sb);
        sb.append(operatorText1);
        operand2.getTextTo(sb);
        sb.append(operatorText2);
        operand3.getTextTo(sb);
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

    /**
     * The condition must be boolean, otherwise error 22 is logged unless its type is already
     * invalid. Two numeric branches take the type from promoteBinaryNumeric, two boolean branches
     * give boolean, and otherwise a branch type that the other can be assigned to is chosen. If
     * none of these fits, error 23 is logged unless a branch is invalid. The result is cached, so
     * each error is reported once.
     */
    public JSClass getType()
    {
        JSClass type1 = null;
        if(m_type == null)
        {
            type1 = operand1.getType();
            JSClass type2 = operand2.getType();
            JSClass type3 = operand3.getType();
            // Starting from invalid_TYPE means every failing case caches invalid_TYPE.
            m_type = JSClass.invalid_TYPE;
            if(!isInvalidType(type1) && !isBooleanType(type1))
                Error(22);
            if(type2.isNumericType() && type3.isNumericType())
                m_type = type2.promoteBinaryNumeric(type3);
            else
            if(isBooleanType(type2) && isBooleanType(type3))
                m_type = JSClass.boolean_TYPE;
            else
            if(type2.isAssignableFrom(type3))
                m_type = type2;
            else
            if(type3.isAssignableFrom(type2))
                m_type = type3;
            else
            if(!isInvalidType(type2) && !isInvalidType(type3))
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
            // Both branches are evaluated before one is chosen, so a branch that can't be folded
            // throws even when it is not selected.
            boolean condition = booleanValueOf(operand1.getValue());
            Object value2 = operand2.getValue();
            Object value3 = operand3.getValue();
            if(condition)
                return value2;
            else
                return value3;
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
