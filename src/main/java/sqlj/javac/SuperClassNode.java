/*
 * Gives the superclass of the calling class as this name's type, computing it once and caching it.
 * When there is no superclass, JSClass.invalid_TYPE is cached instead.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public
class SuperClassNode
  extends SimpleNameNode
{

    SuperClassNode(JavaParserImpl javaparserimpl, Token token)
    {
        super(javaparserimpl, token);
    }

    public JSClass getType()
    {
        if(type == null)
            type = getCaller().getSuperclass();
        if(type == null)
            type = JSClass.invalid_TYPE;
        return type;
    }

    private JSClass type;
}
