package sqlj.javac;

/**
 * A member of an interface body.
 */
public class ASTInterfaceMemberDeclaration extends SimpleNode {
  /**
   * Without a parser, getErrorLog falls back to the enclosing Java scope.
   */
  public ASTInterfaceMemberDeclaration(int id) {
    super(id);
  }
}
