/*
 * Fallback metadata, used as ExpressionMetaData.DEFAULT, for expressions with no static
 * information; -1 marks an unknown row and column.
 */
package sqlj.util;

import sqlj.framework.error.ErrorLog;

/**
 * Default ExpressionMetaData: not assignable, not constant,
 * no value and no position information.
 */
class DefaultExpressionMetaData implements ExpressionMetaData {

    public boolean isAssignable() {
        return false;
    }

    public boolean isConstant() {
        return false;
    }

    public int getRow() {
        return -1;
    }

    public int getColumn() {
        return -1;
    }

    public ErrorLog getErrorLog() {
        return null;
    }

    public Object getValue() throws IllegalAccessException {
        // Always throws, so callers must check isConstant before asking for a value.
        throw new IllegalAccessException("DefaultExpressionMetaData");
    }
}
