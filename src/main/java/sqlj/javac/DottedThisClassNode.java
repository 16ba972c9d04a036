/*
 * Types a qualified this access as the type of its base object; it is never a left-hand side, and
 * a name prefix is marked nested as for dotted names.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

/**
* The <code>DottedThisClassNode</code> class represents a dotted "this" expression
*/
public class DottedThisClassNode extends FieldAccessExpression {

    DottedThisClassNode(JavaParserImpl impl, ExpressionNode pref, Token dot, SimpleNameNode mem) {
        super(impl, pref, dot, mem);
        if (pref instanceof NameNode)
            ((NameNode)pref).setNested(true);
    }

    public JSClass getType(boolean reportNotFound) {
      return getBaseObject().getType();
    }

    boolean isLeftHandSide() {
      return false;
    }
}
