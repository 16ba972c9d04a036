package oracle.sqlj.codegen.engine;

/**
 * A node carrying an operator name as its text, with no type set here.
 */
public class CGOp extends CGExpr
{
  /**
   * Create a node with a given operator name.
   */
  public CGOp(String s)
  {
    m_string = s;
  }

    
  /**
   * Check if an operator node is constant.
   */
  public boolean isConstant()
  {
    // Operator nodes are always treated as constant.
    return true;
  }
}
