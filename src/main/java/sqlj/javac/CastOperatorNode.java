/*
 * Models a cast expression: it checks whether the operand type may be converted to the target type
 * and folds constant operands into a boxed value of the target type. isConstant and getValue both
 * rely on getType to resolve the target.
 */
package sqlj.javac;

import sqlj.framework.JSClass;
import sqlj.util.ClassDescriptor;

/**
* The <code>CastOperatorNode</code> class represents a cast expression
*/
public class CastOperatorNode extends ExpressionNode {
    String text; 
    ASTType type; 
    ExpressionNode operand;
    int row, col;

    CastOperatorNode(JavaParserImpl impl, Token lb, ASTType t, Token rb, ExpressionNode n) {
        super(impl);
        // The brackets and type name are held as one piece, so getTextTo only has to append the
        // operand after it.
        text = lb.getText() + t.getTypeName() + rb.getText(); 
        operand = n;
        type = t;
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
        target.append(text);
        operand.getTextTo(target);
    }
    
    void scopeChanged() {
        operand.setScope(getScope());
        type.setScope(getScope());
    }

    public boolean isConstant() {
        if (operand.isConstant()) {
            JSClass jc = getType();
            // Only primitive or String casts are foldable; a constant operand cast to any other
            // reference type is not a constant.
            return jc.isPrimitive() || jc == JSClass.String_TYPE;
        } else {
            return false;
        }
    }

    public Object getValue() throws IllegalAccessException {
        Object value = operand.getValue();
        JSClass jc = getType();
        try {
            if (jc == JSClass.String_TYPE)
                return (String)value;
            else if (jc.isNumericType()) {
                // A char operand becomes an Integer of its code so every numeric target can read
                // it as a Number; for example a double 3.7 cast to int gives Integer 3 through
                // intValue.
                Number n = (value instanceof Character) ? new Integer(((Character)value).charValue()) : (Number)value;
                if (jc == JSClass.int_TYPE)
                    return new Integer(n.intValue());
                else if (jc == JSClass.double_TYPE)
                    return new Double(n.doubleValue());
                else if (jc == JSClass.float_TYPE)
                    return new Float(n.floatValue());
                else if (jc == JSClass.short_TYPE)
                    return new Short(n.shortValue());
                else if (jc == JSClass.byte_TYPE)
                    return new Byte(n.byteValue());
                else if (jc == JSClass.char_TYPE)
                    return new Character((char)n.intValue());
                else if (jc == JSClass.long_TYPE)
                    return new Long(n.longValue());
            }
            else if (jc == JSClass.boolean_TYPE)
                return (Boolean)value;
        } catch (ClassCastException e) {
            // A mismatched boxed operand, such as a Boolean cast to int, surfaces as an
            // IllegalAccessException instead of a ClassCastException.
            throw new IllegalAccessException("cannot convert operand to " + jc);
        }
        throw new IllegalAccessException("not a constant cast");

    }

    public JSClass getType() {
        // The flag is read before any report, so the void-operand error and the incompatible-cast
        // error can both appear in the first call, while later calls report neither.
        boolean oldShownError = shownError;
        JSClass castType = ((ClassDescriptor)type.getDescriptor()).getReflection();
        JSClass operType = operand.getType();
        if (operType == JSClass.void_TYPE && !oldShownError && !ASTCompilationUnit.mig()) {
            Error(16);
            shownError = true;
        }
        // Checks run in order: an invalid target makes the cast invalid, an invalid operand still
        // yields the target so errors do not cascade, then numeric-to-numeric and assignability in
        // either direction are accepted.
        if (isInvalidType(castType))
            return JSClass.invalid_TYPE;
        else if (isInvalidType(operType))
            return castType;
        else if (isNumericType(operType) && isNumericType(castType))
            return castType;
        else if (castType.isAssignableFrom(operType))
            return castType;
        else if (operType.isAssignableFrom(castType))
            return castType;
        else {
            if (!oldShownError) {
                Error(28);
                shownError = true;
            }
            return castType;
        }
    }

    private boolean shownError = false;

    private boolean isNumericType(JSClass t) {
        return t.isNumericType();
    }

    public ExpressionNode migGetOperand() { return operand; }
    
	public void setPackageName(String name) {
		super.setPackageName(name);
		if (operand != null)
			operand.setPackageName(name);
	}
}
