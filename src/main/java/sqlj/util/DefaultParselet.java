/*
 * A parse-tree node with no type information and no output of its own. It resolves its enclosing
 * class, defining unit and class resolver by delegating to a scope that can be set only once. It
 * also carries an attached info object and a package name.
 */
package sqlj.util;

import java.io.IOException;

import sqlj.javac.RMSqljNode;

public class DefaultParselet extends RMSqljNode
implements Parselet
{
    private Parselet scope = null;
    public void setScope(Parselet scope)
    {
        // Setting a scope a second time throws IllegalArgumentException, even when the same scope
        // is passed.
        if (this.scope != null)
            throw new IllegalArgumentException("scope already set");
        this.scope = scope;
    }
    public Parselet getScope() { return scope; }
    public Parselet getEnclosingClass()
    {
        if (scope == null)
            throw new NullPointerException("no scope defined");
        return scope.getEnclosingClass();
    }
    public Parselet getDefiningUnit()
    {
        if (scope == null)
            throw new NullPointerException("no scope defined");
        return scope.getDefiningUnit();
    }


    public TypeDescriptor getDescriptor()
    {
        // a parselet without specific type information
        return new TypeDescriptor();
    }

    /**
     * arbitrary information attached to this parselet.
     */
    private Object info = null;
    public void setInfo(Object o) { info = o; }
    public Object getInfo() { return info; }

    /**
     * delegates to the resolver of the enclosing scope.
     */
    public ClassNameResolver getClassResolver()
    {
        // Unlike the two methods above, there is no null check, so calling this without a scope
        // throws a plain NullPointerException.
        return scope.getClassResolver();
    }

    public boolean generate(OutputContext ctx)
    throws IOException
    {
        // Writes nothing and reports success, so this node never makes generation fail.
        return true;
    }

    private String m_packageName;

    public String getPackageName()
    {
        return m_packageName;
    }
    public void setPackageName(String pkgName)
    {
        m_packageName = pkgName;
    }
}
