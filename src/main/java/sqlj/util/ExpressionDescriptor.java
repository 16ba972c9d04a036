/*
 * Describes a typed expression: its reflection, an optional name, and metadata that answers the
 * assignable, constant and value queries.
 */
package sqlj.util;

import sqlj.framework.JSClass;

public class ExpressionDescriptor extends TypeDescriptor 
{
    private JSClass reflection = null;
    public JSClass getReflection() { return reflection; }

    private String name = null;
    public String getName() { return name; }

    private ExpressionMetaData expressionData = null;

    public ExpressionDescriptor(ExpressionMetaData metaData, JSClass reflection)
    {
        // A null reflection is replaced by JSClass.invalid_TYPE, so getReflection never returns
        // null.
        if (reflection == null) {
            System.out.println("UGH! found null reflection.");
            reflection = JSClass.invalid_TYPE;  // DEFENSIVE
        }

        this.reflection = reflection;
        // metaData is stored without a check, and the three queries below delegate to it, so it
        // must be non-null before they are called.
        this.expressionData = metaData;
    }
    public ExpressionDescriptor(ExpressionMetaData metaData, JSClass reflection,
                                String name)
    {
        this(metaData, reflection);
        // The name stays null when the two-argument constructor is used.
        this.name = name;
    }


    public boolean isAssignable()
    {
        return expressionData.isAssignable();
    }

    public boolean isConstant()
    {
        return expressionData.isConstant();
    }

    public Object getValue() throws IllegalAccessException
    {
        return expressionData.getValue();
    }
}
