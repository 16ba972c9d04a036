/*
 * Declarator-name node that counts trailing bracket pairs and prints its name after the base
 * node's text.
 */
package sqlj.javac;

public
class ASTVariableDeclaratorId extends SimpleNode {
  ASTVariableDeclaratorId(int id) {                       
    super(id);
  }

  private int dimension = 0;
  /**
   * Each call adds one dimension, so a name followed by two bracket pairs ends with 2.
   */
  void addDimension(Token t1, Token t2) {   //bracket text is not recorded
    dimension++;
  }
  int getDimension() {
    return dimension;
  }
  public String toString() {
    return super.toString() + " : " + getName();
  }
}
