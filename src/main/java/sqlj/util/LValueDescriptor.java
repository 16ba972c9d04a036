package sqlj.util;

import sqlj.framework.JSClass;

/**
 * Descriptor of an expression that can be assigned to, such as a variable, a field access or an
 * array element.
 */
public class LValueDescriptor extends ExpressionDescriptor
{
    public LValueDescriptor(ExpressionMetaData metaData, JSClass reflection)
    {
        super(metaData, reflection);
    }

    /**
     * Same as the two-argument form, with the name also passed on to ExpressionDescriptor.
     */
    public LValueDescriptor(ExpressionMetaData metaData, JSClass reflection, String name)
    {
        super(metaData, reflection, name);
    }
}
