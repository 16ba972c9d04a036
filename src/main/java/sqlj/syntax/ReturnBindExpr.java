package sqlj.syntax;

/**
 * The result of a SQL operation, bound to the result expression of the
 * clause. A function call returns it through a marker of its own;
 * QUERY_RETURN stands for the result set of a query, which has none.
 */
public class ReturnBindExpr extends BindExpr {

    /**
     * One shared virtual instance serves every query result.
     */
    public static final ReturnBindExpr QUERY_RETURN = new ReturnBindExpr(true);

    private boolean m_virtual;

    /**
     * This constructor always gives a non-virtual instance, whose value comes through its own
     * marker.
     */
    public ReturnBindExpr() {
        this(false);
    }

    private ReturnBindExpr(boolean virtual) {
        m_virtual = virtual;
    }

    public boolean isVirtual() {
        return m_virtual;
    }

    /**
     * The result expression is written before the SQL text, so nothing is
     * added here.
     */
    public void getTextTo(StringBuffer sb) {
    }
}
