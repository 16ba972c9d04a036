package sqlj.javac;

/**
 * A class: its name, supertypes and members.
 */
public class ASTUnmodifiedClassDeclaration extends SimpleTypeNode {
  /**
   * As a SimpleTypeNode, every member is visible whatever its declaration position.
   */
  public ASTUnmodifiedClassDeclaration(int id) {
    super(id);
  }
}
