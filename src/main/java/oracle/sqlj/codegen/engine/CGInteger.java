package oracle.sqlj.codegen.engine;

import sqlj.framework.JSClass;

/**
 * An int literal node whose type is fixed to int.
 */
public class CGInteger extends CGLiteral
{
  /**
   * Create an integer literal with a given value.
   */
  public CGInteger(int i)
  {
    // The literal's source text is the decimal form of the value, e.g. -5 becomes "-5".
    m_string = ""+i;
    m_type   = JSClass.int_TYPE; 
  }
}
