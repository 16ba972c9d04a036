package sqlj.framework;

/**
 * A constructor of a JSClass, reflected from a class file or declared in source.
 */
public interface JSConstructor
{
    public String getName();

    public int getModifiers();

    /**
     * Parameter types in declaration order; a constructor with no parameters gives an empty array.
     */
    public JSClass[] getParameterTypes();

    public JSClass getDeclaringClass();
}
