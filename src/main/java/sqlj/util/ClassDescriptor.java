/*
 * Describes a class declaration through its reflection; the constructor rejects null, so
 * getReflection never returns null.
 */
package sqlj.util;

import sqlj.framework.JSClass;

public class ClassDescriptor extends TypeDescriptor
{
    private JSClass reflection = null;
    public JSClass getReflection() { return reflection; }

    public ClassDescriptor(JSClass reflection)
    {
        if (reflection == null)
            throw new NullPointerException("base reflection of class decl is null");

        this.reflection = reflection;
    }
}
