/*
 * Carries a parse error message that is reported on the first getType call and then cleared, so
 * later calls only return invalid_TYPE; the node contributes no source text.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

/**
* The <code>ErrorNode</code> class represents an error condition
*/
public class ErrorNode  extends ExpressionNode {

    private String errorMessage;
    private int row, col;

    ErrorNode(JavaParserImpl impl, String msg, int r, int c) {
        super(impl);
        errorMessage = msg; 
        row = r;
        col = c;
    }

    ErrorNode(JavaParserImpl impl, String msg) {
        // Without a known position, row and column default to -1.
        this(impl,msg,-1,-1); 
    }

    public int getRow() {
        return -1; 
    }
    
    public int getColumn() {
        return -1;
    }
    
    public JSClass getType() {
        if (errorMessage != null) {
            Error(errorMessage,row,col);
            errorMessage = null;
        }
        return JSClass.invalid_TYPE;
    }

    public final void getTextTo(StringBuffer target) {
    }

    void scopeChanged() {
    }
}
