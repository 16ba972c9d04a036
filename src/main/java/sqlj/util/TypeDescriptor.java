package sqlj.util;

/**
 * What a parselet stands for. The base class describes nothing in particular; the subclasses
 * describe classes, expressions and compilation units.
 */
public class TypeDescriptor
{
    /**
     * Used as it is for parselets that stand for nothing in particular.
     */
    public TypeDescriptor()
    {
    }
}
