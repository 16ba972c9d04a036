package oracle.sqlj.codegen.engine;

import sqlj.framework.JSClass;

public class CGString extends CGLiteral
{
  private String  m_origString;           //the "true" string value

  public CGString(String s)
  {
    // m_string holds the source form from stringify, while m_origString keeps the unquoted value.
    m_string = stringify(s);
    m_origString = s;
    m_type = JSClass.String_TYPE;
  }

  /**
   * Get a "true" string value Java source.
   */
  public String getOriginalString()
  {
    return m_origString;
  }
}
