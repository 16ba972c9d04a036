package sqlj.framework;

/**
 * A field of a JSClass, reflected from a class file or declared in source.
 */
public interface JSField
{
    public String getName();

    /**
     * Modifier bits, read with java.lang.reflect.Modifier, as the reflected field does.
     */
    public int getModifiers();

    public JSClass getType();

    public JSClass getDeclaringClass();

    /**
     * @return the value of a static field
     * @throws IllegalAccessException if the value cannot be had at translation time
     */
    public Object get() throws IllegalAccessException;
}
