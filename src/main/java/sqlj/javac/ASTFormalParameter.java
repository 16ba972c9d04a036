package sqlj.javac;

/**
 * One parameter of a method or constructor, named after the parameter.
 */
public class ASTFormalParameter extends SimpleNode {
  /**
   * The id must index jjtNodeName, or toString throws.
   */
  public ASTFormalParameter(int id) {
    super(id);
  }
}
