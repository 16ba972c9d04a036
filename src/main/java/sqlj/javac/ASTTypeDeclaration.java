package sqlj.javac;

/**
 * A top-level declaration of a compilation unit; the declared type is its child.
 */
public class ASTTypeDeclaration extends SimpleNode {
  /**
   * The id must index jjtNodeName, which toString reads.
   */
  public ASTTypeDeclaration(int id) {
    super(id);
  }
}
