package sqlj.javac;

import sqlj.framework.JSClass;

/**
 * A comparison with &lt;, &gt;, &lt;= or &gt;=. EqualityOperatorNode extends it for == and !=.
 */
public class RelationalOperatorNode extends BinaryOperatorNode {
  public RelationalOperatorNode(JavaParserImpl p, ExpressionNode operand1, Token operator,
                                ExpressionNode operand2) {
    super(p, operand1, operator, operand2);
  }

  /**
   * Always boolean. Operands that are not both numeric give error 20 once per node, unless one of
   * them is already invalid.
   */
  public JSClass getType() {
    // getType may be called many times; shownError keeps the error to one report per node.
    if (operand1.isNumericType() && operand2.isNumericType())
      return JSClass.boolean_TYPE;
    // An invalid operand was already reported where it arose, so no second error.
    if (!operand1.isInvalidType() && !operand2.isInvalidType() && !shownError) {
      Error(20);
      shownError = true;
    }
    return JSClass.boolean_TYPE;
  }

  private boolean shownError = false;
}
