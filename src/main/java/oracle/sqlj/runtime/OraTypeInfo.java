package oracle.sqlj.runtime;

import java.io.Serializable;

import sqlj.runtime.profile.TypeInfo;

/**
 * The Oracle customization of one parameter or result column of a profile entry: the
 * profile's type information plus the Oracle type code the Java type is bound and fetched
 * with (see OraConsts), and, for a custom datum, the SQL type code and SQL type name of the
 * class. It is part of the customization data saved with the profile.
 */
public class OraTypeInfo implements Serializable
{
  /**
   * No serialVersionUID is declared, so adding or removing fields changes the serialized form of
   * saved customizations.
   */
  private TypeInfo m_typeInfo;
  private int      m_oracleCode;
  private int      m_sqlTypeCode;
  private String   m_sqlTypeName;
  /**
   * 0 when no size was given.
   */
  private int      m_size;

  /**
   * @param typeInfo the profile's information of the parameter or column
   * @param oracleCode the Oracle type code of its Java type
   * @param size the size to bind or define it with (0 if none)
   */
  public OraTypeInfo(TypeInfo typeInfo, int oracleCode, int size)
  {
    // typeInfo must not be null. The SQL type code is copied from the profile's type info, with no
    // type name.
    this(typeInfo, oracleCode, typeInfo.getSQLType(), null, size);
  }

  /**
   * @param sqlTypeCode the SQL type code of the Java type (e.g. a custom datum's _SQL_TYPECODE)
   * @param sqlTypeName the SQL type name of the Java type, or null if it has none
   */
  public OraTypeInfo(TypeInfo typeInfo, int oracleCode, int sqlTypeCode,
                     String sqlTypeName, int size)
  {
    m_typeInfo = typeInfo;
    m_oracleCode = oracleCode;
    m_sqlTypeCode = sqlTypeCode;
    m_sqlTypeName = sqlTypeName;
    m_size = size;
  }

  public TypeInfo getTypeInfo()   { return m_typeInfo; }
  public int      getOracleCode() { return m_oracleCode; }
  public int      getSQLTypeCode(){ return m_sqlTypeCode; }
  public String   getSQLTypeName(){ return m_sqlTypeName; }
  public int      getSize()       { return m_size; }
}
