package sqlj.javac;

/**
 * An interface declared in a block; the interface itself is its child.
 */
public class ASTBlockInterfaceDeclaration extends SimpleNode {
  public ASTBlockInterfaceDeclaration(int id) {
    super(id);
  }
}
