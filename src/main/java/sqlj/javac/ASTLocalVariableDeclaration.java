package sqlj.javac;

/**
 * A local variable declaration. It is the scope of its initializers, so that a name in them is looked up from the position of the declaration.
 */
public class ASTLocalVariableDeclaration extends SimpleNode {
  /**
   * Lookups from here see only variables declared before the given position.
   */
  public ASTLocalVariableDeclaration(int id) {
    super(id);
  }
}
