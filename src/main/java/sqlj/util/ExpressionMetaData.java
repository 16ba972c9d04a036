package sqlj.util;

import sqlj.framework.error.ErrorLog;

/**
 * ExpressionMetaData allows descriptors to be statically determined
 * at expression parse time.
 */
public interface ExpressionMetaData {

    /**
     * Shared instance: not assignable, not constant, row and column -1, null error log, and
     * getValue always throws.
     */
    public static final ExpressionMetaData DEFAULT
        = new DefaultExpressionMetaData();

    /**
     * is the expression assignable?
     */
    public boolean isAssignable();

    /**
     * is the expression constant?
     */
    public boolean isConstant();

    /**
     * returns the constant value of this expression.
     */
    public Object getValue() throws IllegalAccessException;

    /**
     * return the error log for this expression.
     */
    public ErrorLog getErrorLog();

    /**
     * return the row this expression occurs on.
     */
    public int getRow();

    /**
     * return the column this expression occurs on.
     */
    public int getColumn();

}
