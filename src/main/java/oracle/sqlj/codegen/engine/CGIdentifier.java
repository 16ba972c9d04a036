package oracle.sqlj.codegen.engine;

import sqlj.framework.JSClass;

/**
 * An identifier node whose text is emitted as given.
 */
public class CGIdentifier extends CGExpr
{
  /**
   * Create an identifier with a given name and type.
   */
  public CGIdentifier(String s, JSClass t)
  {
    m_string = s;
    m_type = t;
  }

  
  /**
   * Check if an identifier is constant.
   */
  public boolean isConstant()
  {
    // Identifiers are always treated as constant, whatever they name.
    return true;
  }
}
