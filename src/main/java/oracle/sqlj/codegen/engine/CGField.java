package oracle.sqlj.codegen.engine;

import sqlj.framework.JSClass;

/**
 * A field node holds its name in m_string, its type in m_type and an optional initializer value.
 */
public class CGField extends CGExpr
{
  private CGExpr  m_value;           //the field value, or null

  
  public CGField(String s, JSClass t, CGExpr value)
  {
    m_string = s;
    m_type = t;
    m_value = value;                              
  }

  
  /**
   * Get the field name.
   */
  public String getName()
  {
    return m_string;
  }

  
  /**
   * Get the field value, or null.
   */
  public CGExpr getValue()
  {
    return m_value;
  }

  
  /**
   * Check if a field declaration is constant.
   */
  public boolean isConstant()
  {
    // A field without an initializer counts as constant; with one, it is constant exactly when the
    // value is.
    return m_value == null || m_value.isConstant();
  }
}
