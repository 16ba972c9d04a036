/*
 * Tree node that only forwards an id, and optionally a parser, to SimpleNode.
 */
package sqlj.javac;

public
class ASTEnumDeclaration extends SimpleNode {
  public ASTEnumDeclaration( int id)
  {
    super( id);
  }
  public ASTEnumDeclaration( JavaParserImpl p, int id)
  {
    super( p, id);
  }
  
}
