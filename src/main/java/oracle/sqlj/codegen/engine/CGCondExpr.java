/*
 * Expression node that renders as ((check==null) ? error : result), with error inserted as raw
 * text.
 */
package oracle.sqlj.codegen.engine;

import sqlj.framework.JSClass;

public class CGCondExpr extends CGExpr
{
  public CGCondExpr(CGExpr check, String error, CGExpr result, JSClass jsclass)
  {
    m_check = check;
    m_error = error;
    m_result = result;
    m_type = jsclass;
  }

  public String toString()
  {
    return (m_string == null) ?
              "((" + m_check.toString() + "==null) ? "
                   + m_error + " : "
                   + m_result.toString() + ")"
            : m_string;
  }

  public boolean isConstant()
  {
    // Constancy depends only on the result expression; neither the check nor the error text is
    // consulted.
    return m_result.isConstant();
  }

  protected CGExpr m_check;
  protected String m_error;
  protected CGExpr m_result;
}
