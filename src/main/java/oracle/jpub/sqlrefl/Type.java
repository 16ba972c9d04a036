package oracle.jpub.sqlrefl;

import java.sql.SQLException;

/**
 * A type known to the reflector: a built-in SQL type, a user-defined SQL type or package, or a
 * Java type. Its typecode is the driver's (java.sql.Types and OracleTypes) code.
 */
public abstract class Type
{
  /** Typecode of a type that cannot be published. */
  public static final int UNSUPPORTED = 1997;

  protected Name m_name;
  protected int m_typecode;

  protected Type(Name name, int typecode)
  {
    m_name = name;
    m_typecode = typecode;
  }

  /** The qualified name (SCHEMA.NAME for SQL types, the class for Java types). */
  public String getName()
  {
    // A type without a name gives null here, and so from toString as well.
    return m_name == null ? null : m_name.toString();
  }

  public Name getNameObject() throws SQLException
  {
    return m_name;
  }

  /**
   * The attributes, inherited ones first.
   * @param publishedOnly	without the hidden attributes.
   */
  public Field[] getFields(boolean publishedOnly) throws SQLException
  {
    // No attributes by default: an empty array, never null, so callers can loop over it without a
    // check.
    return new Field[0];
  }

  /** The attributes declared by this type itself. */
  public Field[] getDeclaredFields(boolean publishedOnly) throws SQLException
  {
    // Without an override, declared attributes are all attributes, so a subtype that does not
    // override this counts inherited ones as its own.
    return getFields(publishedOnly);
  }

  public Method[] getDeclaredMethods() throws SQLException
  {
    return new Method[0];
  }

  /** The element type of a collection; null for other types. */
  public Type getComponentType() throws SQLException
  {
    return null;
  }

  public int getTypecode()
  {
    return m_typecode;
  }

  /** The JDBC typecode; UNSUPPORTED (1997) for a type that cannot be published. */
  public int getJdbcTypecode()
  {
    // Same value as getTypecode unless a subclass overrides one of the two.
    return m_typecode;
  }

  /** Whether values of this type map to a Java primitive or built-in class. */
  public boolean isPrimitive()
  {
    return false;
  }

  public String toString()
  {
    return getName();
  }
}
