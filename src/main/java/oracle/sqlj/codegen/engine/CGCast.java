/*
 * Expression node for a Java cast: it renders as ((Type)expr) unless a fixed string has been set,
 * and it is constant exactly when the wrapped expression is.
 */
package oracle.sqlj.codegen.engine;

import sqlj.framework.JSClass;

public class CGCast extends CGExpr 
{
  public CGCast(CGExpr expr, JSClass jsclass)
  {
    m_type = jsclass;
    m_expr = expr;
  }

  public String toString()
  {
    return (m_string == null) ? "((" + getType() + ")" + m_expr.toString() + ")" : m_string;
  }

  public boolean isConstant()
  {
    return m_expr.isConstant();
  }

  protected String m_access;
  protected CGExpr m_expr;
}
