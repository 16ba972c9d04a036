package sqlj.javac;

/**
 * A member class declaration with its modifiers; the class itself is its child.
 */
public class ASTNestedClassDeclaration extends SimpleNode {
  /**
   * No parser is kept, so errors go to an enclosing scope's log.
   */
  public ASTNestedClassDeclaration(int id) {
    super(id);
  }
}
