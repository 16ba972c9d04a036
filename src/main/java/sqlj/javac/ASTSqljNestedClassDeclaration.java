package sqlj.javac;

/**
 * A #sql declaration clause (an iterator or connection context class) in a class body; jsnode is
 * the parselet of the clause.
 */
public class ASTSqljNestedClassDeclaration extends SqljTypeNode {
  /**
   * Built like ASTSqljClassDeclaration, but the parser gives it its own id.
   */
  public ASTSqljNestedClassDeclaration(int id) {
    super(id);
  }
}
