package sqlj.javac;

/**
 * A member interface declaration with its modifiers; the interface itself is its child.
 */
public class ASTNestedInterfaceDeclaration extends SimpleNode {
  /**
   * The id must be a valid index into jjtNodeName for toString.
   */
  public ASTNestedInterfaceDeclaration(int id) {
    super(id);
  }
}
