package sqlj.javac;

/**
 * A top-level class declaration with its modifiers; the class itself is its child.
 */
public class ASTClassDeclaration extends SimpleNode {
  public ASTClassDeclaration(int id) {
    super(id);
  }
}
