package sqlj.javac;

import sqlj.framework.JSClass;

/**
* The <code>ClassExpressionNode</code> class represents a "class" expression (e.g. String.class)
*/
public class ClassExpressionNode extends ExpressionNode {
    String typename, dotclass;
    int row, col;

    // Keeps both the dot and the "class" token text
    ClassExpressionNode(JavaParserImpl impl, String t, Token dot, Token c) {
        super(impl);
        StringBuffer text = new StringBuffer();
        typename = t;
        dot.getTextTo(text);
        c.getTextTo(text);
        dotclass = text.toString();
        row = dot.beginLine;
        col = dot.beginColumn;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return col;
    }

    public final void getTextTo(StringBuffer target) {
        // The type name is padded with spaces on both sides so it stays apart from the surrounding
        // text.
        target.append(" " + typename + " ");
        target.append(dotclass);
    }

    void scopeChanged() {
    }

    public JSClass getType() {
		return JSClass.Class_TYPE;
    }
}
