package sqlj.runtime.error;

import java.util.ListResourceBundle;

/**
 * English texts of the errors raised by RuntimeRefErrors. The fully qualified name of this class
 * is the bundle name RuntimeRefErrors loads.
 */
public class RuntimeRefErrorsText extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Keys must match the names RuntimeRefErrors looks up, or that error has no text. {0} and {1}
     * stand for the error's arguments, in order.
     */
    static final Object[][] contents = {
        {"NULL_CONN_CTX", "found null connection context"},
        {"NULL_EXEC_CTX", "found null execution context"},
        {"WRONG_NUM_COLS", "wrong number of columns: expected {0} but the result has {1}"},
        {"NO_ROW_SELECT_INTO", "no rows found for select into statement"},
        {"MULTI_ROW_SELECT_INTO", "multiple rows found for select into statement"},
        {"NULL_PRIMITIVE", "cannot fetch null into primitive data type (column {0})"},
        {"TYPE_MAP_NOT_FOUND", "type map {0} not found: no resource {1}"},
        {"PROFILE_NOT_LOADED", "unable to load profile {0}: {1}"},
    };
}
