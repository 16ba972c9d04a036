package sqlj.javac;

/**
 * A class declared in a block; the class itself is its child.
 */
public class ASTBlockClassDeclaration extends SimpleNode {
  public ASTBlockClassDeclaration(int id) {
    super(id);
  }
}
