/*
 * Describes an array element access as an lvalue: the parselets for the array and for its index,
 * plus the metadata and type that LValueDescriptor keeps.
 */
package sqlj.util;

import sqlj.framework.JSClass;

public class ArrayAccessDescriptor extends LValueDescriptor
{
    public Parselet getBaseObject()
    {
        return baseObject;
    }

    private Parselet baseObject;

    public Parselet getArrayIndex()
    {
        return arrayIndex;
    }
    
    private Parselet arrayIndex;

    public ArrayAccessDescriptor(ExpressionMetaData metaData,
                                      JSClass reflection,
                                      Parselet baseObject,
                                      Parselet arrayIndex)
    {
        super(metaData, reflection);
        this.baseObject = baseObject;
        this.arrayIndex = arrayIndex;
    }
}
