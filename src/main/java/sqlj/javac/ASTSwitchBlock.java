package sqlj.javac;

/**
 * The body of a switch statement: the scope of the variables declared in its case groups.
 */
public class ASTSwitchBlock extends SimpleNode {
  /**
   * Variables declared in one case group are visible in later ones.
   */
  public ASTSwitchBlock(int id) {
    super(id);
  }
}
