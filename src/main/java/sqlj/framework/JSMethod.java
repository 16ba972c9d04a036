package sqlj.framework;

/**
 * A method of a JSClass, reflected from a class file or declared in source.
 */
public interface JSMethod
{
    public String getName();

    public int getModifiers();

    /**
     * @return the return type, or null if it is not accessible
     */
    public JSClass getReturnType();

    /**
     * Parameter types in declaration order; a method with no parameters gives an empty array.
     */
    public JSClass[] getParameterTypes();

    public JSClass getDeclaringClass();
}
