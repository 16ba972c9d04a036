package oracle.jpub.sqlrefl;

/**
 * An attribute of a type.
 */
public class Field
{
  private String m_name;
  private Type m_type;
  private int m_length;
  private int m_precision;
  private int m_scale;
  private String m_typeMod;

  /**
   * @param typeMod	the type modifier, REF for a reference to an object; null for none.
   */
  public Field(String name, Type type, int length, int precision, int scale, String typeMod,
               SqlReflector reflector)
  {
    m_name = name;
    m_type = type;
    m_length = length;
    m_precision = precision;
    m_scale = scale;
    m_typeMod = typeMod;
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
