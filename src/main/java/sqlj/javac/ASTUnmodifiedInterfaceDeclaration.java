package sqlj.javac;

/**
 * An interface: its name, superinterfaces and members.
 */
public class ASTUnmodifiedInterfaceDeclaration extends SimpleTypeNode {
  /**
   * Being a SimpleTypeNode, it ends the local-variable search in getNamedField.
   */
  public ASTUnmodifiedInterfaceDeclaration(int id) {
    super(id);
  }
}
