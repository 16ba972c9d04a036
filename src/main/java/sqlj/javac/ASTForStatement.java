package sqlj.javac;

/**
 * A for statement: the scope of the variables declared in its header.
 */
public class ASTForStatement extends SimpleNode {
  /**
   * The id indexes JavaParserImplTreeConstants.jjtNodeName, which toString prints.
   */
  public ASTForStatement(int id) {
    super(id);
  }
}
