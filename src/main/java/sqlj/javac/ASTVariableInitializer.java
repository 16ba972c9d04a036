package sqlj.javac;

/**
 * The initializer of a variable: an expression or an array initializer.
 */
public class ASTVariableInitializer extends SimpleNode {
  /**
   * Has no parser reference, so its error log comes from enclosing scopes.
   */
  public ASTVariableInitializer(int id) {
    super(id);
  }
}
