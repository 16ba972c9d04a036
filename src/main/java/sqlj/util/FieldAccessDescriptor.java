/*
 * Describes a field access as an lvalue: the field name and the parselet of the object it is read
 * from, plus the metadata, type and optional name that LValueDescriptor keeps.
 */
package sqlj.util;

import sqlj.framework.JSClass;

public class FieldAccessDescriptor extends LValueDescriptor
{
    public String getFieldName() { return fieldName; }

    private String fieldName;

    public Parselet getBaseObject()
    {
        return baseObject;
    }

    private Parselet baseObject;

    public FieldAccessDescriptor(ExpressionMetaData metaData,
                                      JSClass reflection, String fieldName,
                                      Parselet baseObject)
    {
        super(metaData, reflection);
        this.fieldName = fieldName;
        this.baseObject = baseObject;
    }
    public FieldAccessDescriptor(ExpressionMetaData metaData,
                                      JSClass reflection, String fieldName,
                                      Parselet baseObject, String name)
    {
        // Differs from the constructor above only in passing the name on to LValueDescriptor.
        super(metaData, reflection, name);
        this.fieldName = fieldName;
        this.baseObject = baseObject;
    }
}
