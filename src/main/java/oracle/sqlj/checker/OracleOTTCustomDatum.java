/*
 * Checks, through the framework's static class model, that a Java class can map an SQL
 * user-defined type by implementing CustomDatum/ORAData, SQLData or both. It also records the
 * class's typecode and its schema-split SQL name or base-type name. The constructor walks the
 * class and its superclasses for those interfaces, then checks that the class is
 * reflection-constructible and has a valid factory method. Next it reads the public static fields
 * _SQL_TYPECODE, _SQL_NAME and _SQL_BASETYPE and applies rules that depend on the typecode. A
 * failure raises IllegalArgumentException, whose message starts with a one-letter kind prefix;
 * getDescriptor turns such a message into a warning and returns null.
 */
package oracle.sqlj.checker;

import java.lang.reflect.Modifier;

import oracle.sqlj.mesg.OracleErrors;

import sqlj.framework.JSClass;
import sqlj.framework.JSField;
import sqlj.framework.JSMethod;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Warning;

public class OracleOTTCustomDatum
{
  // One-character prefixes of exception messages, telling which kind of type failed
  private static String CUSTOMDATUM_PREFIX = "C";
  private static String SQLDATA_PREFIX = "S";
  private static String SQLDATA_CUSTOMDATUM_PREFIX = "B";

  /**
   * Whichever of these interface names is found chooses the expected factory interface and the
   * factory method names. If a class carries both, the last one met during the walk wins.
   */
  private static String CUSTOMDATUM_INTERFACE1 = "oracle.sql.CustomDatum";
  private static String CUSTOMDATUM_INTERFACE2 = "oracle.sql.ORAData";
  private static String FACTORY_INTERFACE1 = "oracle.sql.CustomDatumFactory";
  private static String FACTORY_INTERFACE2 = "oracle.sql.ORADataFactory";
  private static String GET_FACTORY1 = "getFactory";
  /**
   * The second name to try for CustomDatum, used when getFactory cannot be resolved.
   */
  private static String GET_FACTORY1bis = "getCustomDatumFactory";
  private static String GET_FACTORY2 = "getORADataFactory";
  // fallback factory method name for ORAData:
  private static String GET_FACTORY2bis = GET_FACTORY1;

  /**
   * These fields count only when they are public and static and have the required type. A field of
   * the wrong type is treated as absent.
   */
  private static String TypecodeName = "_SQL_TYPECODE";
  private static String NameName = "_SQL_NAME";
  private static String BasetypeName = "_SQL_BASETYPE";
  private static String SQLDATA_INTERFACE = "java.sql.SQLData";

  // The OTT Typecode of this type.
  private int m_typecode;
  public int getTypecode()
  {
    return m_typecode;
  }

  // True iff this type is CustomDatum or ORAData.
  private boolean m_is_custom_datum;
  public boolean isCustomDatum()
  {
    return m_is_custom_datum;
  }

  // True iff this type implements SQLData.
  private boolean m_is_sql_data;
  public boolean isSQLData()
  {
    return m_is_sql_data;
  }

  /**
   * Called only after the constructor has confirmed at least one flag is set, so "S" means SQLData
   * alone.
   */
  private String getPrefix()
  {
    if (isCustomDatum() && isSQLData())
      return SQLDATA_CUSTOMDATUM_PREFIX;
    else if (isCustomDatum())
      return CUSTOMDATUM_PREFIX;
    else
      return SQLDATA_PREFIX;
  }

  // The SQL Name of this type, if defined:
  private String m_name = null;
  /**
   * m_name_user takes the first element of OracleSQLCateg.splitName's result and m_name the
   * second. The base-type pair below is filled the same way.
   */
  private String m_name_user = null;
  public String getName()
  {
    return m_name;
  }
  public String getNameSchema()
  {
    return m_name_user;
  }
  // The SQL Name of the base type, if defined:
  private String m_basetype = null;
  private String m_basetype_user = null;
  public String getBasetype()
  {
    return m_basetype;
  }
  public String getBasetypeSchema()
  {
    return m_basetype_user;
  }

  static OracleOTTCustomDatum getDescriptor
    (JSClass custom_datum, ErrorLog error_log,
     Oracle8To7TypeProperties m_otp)
  {
    // With no log to report to, nothing is checked and null is returned.
    if (error_log == null)
      return null;
    try
    {
      return new OracleOTTCustomDatum (custom_datum, m_otp);
    }
    catch (IllegalArgumentException e)
    {
      // A null message means the class is neither kind (or is null), so null is returned without
      // any warning.
      if (e.getMessage() != null)
      {
        String type;  // CustomDatum or SQLData
        // The first character picks the wording of the type, and substring(1) is the text logged.
        // For example, "S" followed by a message produces a warning about "SQLData".
        String typeSuffix = e.getMessage().substring(0, 1);
        if (typeSuffix.equals(OracleOTTCustomDatum.SQLDATA_CUSTOMDATUM_PREFIX))
          type = "SQLData / ORAData (CustomDatum)";
        else if (typeSuffix.equals(OracleOTTCustomDatum.SQLDATA_PREFIX))
          type = "SQLData";
        else
          type = "ORAData (CustomDatum)";
        error_log.addEntry(new Warning(OracleErrors.invalidCustomDatum
                            (type, custom_datum.toString(), e.getMessage().substring(1))));
      }
    }
    return null;
  }



  //
  // Construction

  private String m_expectedFactory; // method return type
  private String m_getFactoryName;
  private String m_getFactoryNameBis;
  private Oracle8To7TypeProperties m_otp;

  /**
   * Constructor
   *
   * @param custom_datum The potential custom_datum class (static info)
   * @param type_properties type properties used for typecode checks and warnings.
   * @exception IllegalArgumentException thrown if invalid or custom_datum is null.
   *   The message represents a debugging message for the error_log.
   */
  public OracleOTTCustomDatum (JSClass custom_datum, Oracle8To7TypeProperties type_properties)
  {
    m_otp = type_properties;
    JSClass cl = null;
    m_expectedFactory = null;
    int i = 0;

    if (custom_datum == null)
      throw new IllegalArgumentException((String) null);

    // Determine if implements CustomDatum, SQLData...
    for (cl = custom_datum; cl != null && cl != JSClass.Object_TYPE;
         cl = cl.getSuperclass())
    {
      JSClass[] interfaces = cl.getInterfaces();
      String name = null;
      for (i = 0; i < interfaces.length; ++i)
      {
        name = null;
        if (interfaces[i] != null)
          name = interfaces[i].getName();
        if (name == null)
          continue;
        if (name.equals (CUSTOMDATUM_INTERFACE1))
        {
          m_is_custom_datum = true;
          m_expectedFactory = FACTORY_INTERFACE1;
          m_getFactoryName = GET_FACTORY1;
          m_getFactoryNameBis = GET_FACTORY1bis;
        }
        else if (name.equals (CUSTOMDATUM_INTERFACE2))
        {
          m_is_custom_datum = true;
          m_expectedFactory = FACTORY_INTERFACE2;
          m_getFactoryName = GET_FACTORY2;
          m_getFactoryNameBis = GET_FACTORY2bis;
        }
        else if (name.equals (SQLDATA_INTERFACE))
        {
          m_is_sql_data = true;
        }
      }
    }

    if (!isCustomDatum() && !isSQLData())
      throw new IllegalArgumentException ((String) null);

    // Checked before any field is read, for both CustomDatum and SQLData classes.
    if (!custom_datum.isReflectionConstructible())
      throw new IllegalArgumentException (getPrefix() + OracleErrors.mesgNotPubliclyAccessible());

    // CustomDatum? Test for factory method ...
    if (isCustomDatum())
    {
      JSMethod[] candidates = null;

      try
      {
        // Looks for a method with no parameters. An exception is treated the same as finding no
        // candidates.
        candidates = custom_datum.resolveMethod
          (m_getFactoryName, new JSClass[0], JSClass.Object_TYPE);
      }
      catch (Exception e)
      {
      }

      // Fall back to the alternative factory method name:
      if(candidates == null || candidates.length == 0)
      {
        try
        {
          candidates = custom_datum.resolveMethod
            (m_getFactoryNameBis, new JSClass[0], JSClass.Object_TYPE);
        }
        catch (Exception e)
        {
        }

        if (candidates == null || candidates.length == 0)
          throw new IllegalArgumentException
            (CUSTOMDATUM_PREFIX + OracleErrors.mesgUnableToResolve(m_getFactoryName));
        else // else use it, but warn
          m_otp.getErrorLog().addEntry(new Warning
           ("The factory method "+m_getFactoryName+"() was not found in the "
            +"class "+custom_datum.toString()+". Will use the method "
            +m_getFactoryNameBis+"() instead."));
      }
      // Exactly one candidate must resolve, be public and static, and return the expected factory
      // interface. The error names the primary method name even when the fallback was used.
      if (candidates == null || candidates.length != 1
          || !Modifier.isPublic (candidates[0].getModifiers())
          || !Modifier.isStatic (candidates[0].getModifiers())
          || !candidates[0].getReturnType().getName().equals(m_expectedFactory))
        throw new IllegalArgumentException
          (CUSTOMDATUM_PREFIX + OracleErrors.mesgMissingFactoryMethod(m_getFactoryName));
    }

    // check fields, depending on type being SQLData or CustomDatum

    JSField field = null;
    boolean typecode_defined = false;
    boolean name_defined = false;
    boolean basetype_defined = false;
    Object value = null;

    cl = custom_datum;

    // Get the typecode from the class
    try
    {
      field = custom_datum.getField (TypecodeName);
    }
    catch (Exception e)
    {
      // Any lookup failure becomes a prefixed IllegalArgumentException so getDescriptor can report
      // it.
      throw new IllegalArgumentException(getPrefix() + e.toString());
    }

    // If this field is missing or unsuitable, m_typecode stays 0. That matters for the CustomDatum
    // and SQLData rules below.
    typecode_defined = ((field != null
                         && Modifier.isPublic (field.getModifiers())
                         && Modifier.isStatic (field.getModifiers())
                         && field.getType() == JSClass.int_TYPE)? true: false);
    if (typecode_defined)
    {
      try
      {
        value = field.get();
        if (value == null)
          throw new IllegalArgumentException(getPrefix()
                                             + OracleErrors.mesgCannotDetermineTypecode(TypecodeName));
        m_typecode = ((Integer) value).intValue();
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalArgumentException(getPrefix()
                                           + "Unable to determine value of " + TypecodeName);
      }
      catch (Exception e)
      {
        // Passes on this method's own prefixed exception unchanged instead of wrapping its text a
        // second time.
        if (e instanceof IllegalArgumentException)
          throw (IllegalArgumentException) e;
        else
          throw new IllegalArgumentException(getPrefix()
                                             + e.toString());
      }
    }

    // Get the SQL Name of the object type, if any.
    field = custom_datum.getField (NameName);
    name_defined = ((field != null
                     && Modifier.isPublic (field.getModifiers())
                     && Modifier.isStatic (field.getModifiers())
                     && field.getType() == JSClass.String_TYPE)? true: false);

    if (name_defined)
    {
      try
      {
        m_name = (String) field.get();
        if (m_name != null)
        {
          // A field that is present but null leaves name_defined true and m_name null.
          String[] split = OracleSQLCateg.splitName(m_name);
          m_name_user = split[0];
          m_name = split[1];
        }
      }
      catch (Exception e)
      {
        throw new IllegalArgumentException
          (getPrefix() + "Unable to obtain value of " + NameName
           + ": " + e.toString());
      }
    }

    field = custom_datum.getField (BasetypeName);
    basetype_defined = ((field != null
                         && Modifier.isPublic (field.getModifiers())
                         && Modifier.isStatic (field.getModifiers())
                         && field.getType() == JSClass.String_TYPE)? true: false);

    if (basetype_defined)
    {
      try
      {
        m_basetype = (String) field.get();
        if (m_basetype != null)
        {
          String[] split = OracleSQLCateg.splitName(m_basetype);
          m_basetype_user = split[0];
          m_basetype = split[1];
        }
      }
      catch (Exception e)
      {
        throw new IllegalArgumentException
          (getPrefix() + "Unable to obtain value of " + BasetypeName
           + ": " + e.toString());
      }
    }

    // First CustomDatum-specific requirements

    if (isCustomDatum())
    {
      // A CustomDatum class must declare a typecode that m_otp accepts, and that typecode then
      // decides which name fields are allowed.
      if (!typecode_defined)
        throw new IllegalArgumentException
          (CUSTOMDATUM_PREFIX + "missing SQL type code " + TypecodeName);

      if (!m_otp.isCustomDatumType(m_typecode))
        throw new IllegalArgumentException
          (CUSTOMDATUM_PREFIX + OracleErrors.mesgIllegalTypecode(m_typecode));

      // 2002, 2007 and 2008 need an SQL name and forbid a base type, and 2003 needs a name but
      // allows either. 2006 needs a base type and forbids a name, and any other accepted code
      // forbids both.
      if (m_typecode == 2002
          || m_typecode == 2007
          || m_typecode == 2008)
      {
        if (!name_defined)
          throw new IllegalArgumentException
          (CUSTOMDATUM_PREFIX + OracleErrors.mesgMissingSQLName(NameName));
        if (basetype_defined)
          throw new IllegalArgumentException
          (CUSTOMDATUM_PREFIX + OracleErrors.mesgSpuriousBasetypeName(BasetypeName));
      }
      else if (m_typecode == 2003)
      {
        if (!name_defined)
          throw new IllegalArgumentException
          (CUSTOMDATUM_PREFIX + OracleErrors.mesgMissingSQLName(NameName));
      }
      else if (m_typecode == 2006)
      {
        if (!basetype_defined)
          throw new IllegalArgumentException
          (CUSTOMDATUM_PREFIX + OracleErrors.mesgMissingBasetypeName(BasetypeName));
        if (name_defined)
          throw new IllegalArgumentException
          (CUSTOMDATUM_PREFIX + OracleErrors.mesgSpuriousSQLName(NameName));
      }
      else
      {
        if (name_defined)
          throw new IllegalArgumentException
          (CUSTOMDATUM_PREFIX + OracleErrors.mesgSpuriousSQLName(NameName));
        if (basetype_defined)
          throw new IllegalArgumentException
          (CUSTOMDATUM_PREFIX + OracleErrors.mesgSpuriousBasetypeName(BasetypeName));
      }
    }

    // Now SQLData-specific requirements

    if (isSQLData())
    {
      // A missing typecode, or any value other than 2002 or 2008, becomes 2002. If a class
      // implements both interfaces with 2003, it passes the CustomDatum rules above and then ends
      // up as 2002.
      if (!typecode_defined
          || (m_typecode != 2002
              && m_typecode != 2008))
      {
        // Assume it is an object type with the same SQL name.
        m_typecode = 2002;
      }
      // Every SQLData class needs an SQL name and must not declare a base type, whatever its
      // typecode.
      if (!name_defined)
        throw new IllegalArgumentException
          (SQLDATA_PREFIX + OracleErrors.mesgMissingSQLName(NameName));
      if (basetype_defined)
        throw new IllegalArgumentException
          (SQLDATA_PREFIX + OracleErrors.mesgSpuriousBasetypeName(BasetypeName));
    }
  }
}
