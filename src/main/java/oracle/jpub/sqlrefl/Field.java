package oracle.jpub.sqlrefl;

/**
 * An attribute of a type.
 */
public class Field
{
  private String m_name;
  private Type m_type;

  /**
   * Length, precision, scale and type modifier (REF, or null) are as the dictionary gives them;
   * the generated code does not depend on them, so they are not kept.
   */
  public Field(String name, Type type, int length, int precision, int scale, String typeMod,
               SqlReflector reflector)
  {
    m_name = name;
    // Only the name and type are kept; setAccessors reads the type's JDBC typecode to pick the
    // attribute's Java type.
    m_type = type;
  }

  public String getName()
  {
    return m_name;
  }

  public Type getType()
  {
    return m_type;
  }

  public String toString()
  {
    return m_name + " " + m_type;
  }
}
