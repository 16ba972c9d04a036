/*
 * Variable declarator node that holds its initializer expression, null until assigned, and an
 * array dimension count set by the parser that defaults to zero.
 */
package sqlj.javac;

public
class ASTVariableDeclarator extends SimpleNode {
  public ASTVariableDeclarator( int id)
  {
    super( id);
  }
  public ASTVariableDeclarator( JavaParserImpl p, int id)
  {
    super( p, id);
  }

  ExpressionNode /*Java*/ initializer;
  ExpressionNode getInitializer() {
    return initializer;
  }
  int dimension = 0;
  int getDimension() {
    return dimension;
  }
  void setDimension(int dimension) {
    this.dimension = dimension;
  }
}
