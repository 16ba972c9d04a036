package sqlj.javac;

/**
 * A top-level interface declaration with its modifiers; the interface itself is its child.
 */
public class ASTInterfaceDeclaration extends SimpleNode {
  /**
   * The id selects the name toString prints from jjtNodeName.
   */
  public ASTInterfaceDeclaration(int id) {
    super(id);
  }
}
