/*
 * Gives the calling class as this name's type, caching it, or JSClass.invalid_TYPE when there is
 * no caller. The name is never a left-hand side.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public
class ThisClassNode
  extends SimpleNameNode
{

    ThisClassNode(JavaParserImpl javaparserimpl, Token token)
    {
        super(javaparserimpl, token);
    }

    public JSClass getType()
    {
        if(type == null)
            type = getCaller();
        if(type == null)
            type = JSClass.invalid_TYPE;
        return type;
    }

    boolean isLeftHandSide()
    {
        return false;
    }

    private JSClass type;
}
