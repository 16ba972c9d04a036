package oracle.jpub.sqlrefl;

/**
 * An SQL collection type: a VARRAY or nested TABLE of an element type.
 */
public class SqlCollectionType extends SqlType
{
  private Type m_elemType;

  public SqlCollectionType(SqlName name, Type elemType, SqlReflector reflector)
  {
    // Typecode ARRAY makes Map give a generated class, or java.sql.Array with -usertypes=jdbc.
    super(name, SqlReflector.ARRAY, true, null, reflector);
    m_elemType = elemType;
  }

  public Type getComponentType()
  {
    return m_elemType;
  }

  /** Whether the elements are in the national character set (NCHAR, NVARCHAR2, NCLOB). */
  public boolean isNChar()
  {
    // A null element type counts as not national.
    int tc = m_elemType == null ? 0 : m_elemType.getTypecode();
    return tc == SqlReflector.NCHAR || tc == SqlReflector.NVARCHAR || tc == SqlReflector.NCLOB;
  }
}
