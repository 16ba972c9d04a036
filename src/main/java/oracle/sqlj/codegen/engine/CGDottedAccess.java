/*
 * Expression node for a member access, rendered as expr.access unless a fixed string has been set;
 * it is constant whenever the left-hand expression is.
 */
package oracle.sqlj.codegen.engine;

import sqlj.framework.JSClass;

public class CGDottedAccess extends CGExpr 
{
  public CGDottedAccess(CGExpr expr, String access, JSClass jsclass)
  {
    m_type = jsclass;
    m_access = access;
    m_expr = expr;
  }

  public String toString()
  {
    return (m_string == null) ? m_expr.toString() + "." + m_access : m_string;
  }

  public boolean isConstant()
  {
    return m_expr.isConstant();
  }

  protected String m_access;
  protected CGExpr m_expr;
}
