package sqlj.javac;

/**
 * A #sql declaration clause (an iterator or connection context class) at the top level of a
 * compilation unit; jsnode is the parselet of the clause.
 */
public class ASTSqljClassDeclaration extends SqljTypeNode {
  /**
   * Only the id is set here; no parser reference is kept.
   */
  public ASTSqljClassDeclaration(int id) {
    super(id);
  }
}
