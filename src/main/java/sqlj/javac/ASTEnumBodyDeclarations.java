/*
 * Tree node with no state or behaviour beyond SimpleNode's two constructors, taking an id and an
 * optional parser.
 */
package sqlj.javac;

public
class ASTEnumBodyDeclarations extends SimpleNode {
  public ASTEnumBodyDeclarations( int id)
  {
    super( id);
  }
  public ASTEnumBodyDeclarations( JavaParserImpl p, int id)
  {
    super( p, id);
  }
  
}
