package oracle.sqlj.runtime.util;

import oracle.sqlj.mesg.OraCustomizerErrors;

import sqlj.framework.JSClass;
import sqlj.framework.JSField;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;

/**
 * Base class for type customizers; keeps the type name, the number
 * of customized types and the compatibility of the customization.
 */
public abstract class OraTypeCustomizerImpl implements OraTypeCustomizer
{
  private String m_typeName;
  private int    m_typeCount;
  private OraCompatibility m_compat;

  /**
   * Field lookups are resolved as if made from String, so the fields being read must be accessible
   * from outside the customizer class.
   */
  private static final JSClass CALLER = JSClass.String_TYPE;

  public OraTypeCustomizerImpl(String typeName, OraCompatibility compat)
  {
    m_typeCount = 0;
    m_typeName = typeName;
    m_compat = compat;
  }

  // update number of customized types (called by subclasses)
  protected void addTypeCount()
  {
    m_typeCount++;
  }

  // retrieve name of type to customize
  protected String getTypeName()
  {
    return m_typeName;
  }

  /**
   * Default logStats() implementation; assumes number of types is
   * governed by m_typeCount
   */
  public boolean logStats(ErrorLog log, String prefix)
  {
    // Nothing is logged for a type that was never customized, and the group reads the false result
    // as "no stats".
    if (m_typeCount != 0)
    {
      log.addEntry(new Info(prefix + m_typeName + ": " + m_typeCount));
      return true;
    }
    return false;
  }

  public OraCompatibility getCompatibility()
  {
    // An unused customizer reports ALL, so its stored compatibility does not narrow the group's
    // merged result.
    return (m_typeCount == 0) ? OraCompatibility.ALL : m_compat;
  }

  protected void setCompatibility(OraCompatibility compat)
  {
    m_compat = compat;
  }


  // retrieve the value of a named field of the given class; logs an error
  // and returns null if the field is missing, ambiguous, inaccessible or
  // not of the expected type
  protected Object getFieldValue(ProfileTypeDescriptor fwkInfo,
                                 Class customizerClass,
                                 String fieldName, Class fieldType)
  {
    JSField jsField;

    try
    {
      JSField[] fields = fwkInfo.toJSClass(customizerClass).
        resolveField(fieldName, CALLER);
      // Neither zero matches nor several matches are errors that propagate; both are logged
      // against the current entry and give null.
      if (fields.length == 0)
      {
        fwkInfo.logError(
          OraCustomizerErrors.no_such_field(customizerClass, fieldName)
                          );
        return null;
      }
      else if (fields.length > 1)
      {
        fwkInfo.logError(
          OraCustomizerErrors.ambiguous_field(customizerClass, fieldName)
                          );
        return null;
      }

      jsField = fields[0];

      Object fieldValue = jsField.get();

      // The check uses the runtime class of the value, so a subclass or implementing class of
      // fieldType is accepted.
      if (!fieldType.isAssignableFrom(fieldValue.getClass()))
      {
        fwkInfo.logError(
          OraCustomizerErrors.invalid_field_type(customizerClass, fieldName, fieldType)
                          );
        return null;
      }

      return fieldValue;
    }
    catch (IllegalAccessException e)
    {
      fwkInfo.logError(
        OraCustomizerErrors.inaccessible_field(customizerClass, fieldName)
                      );
      return null;
    }
  }
}
