/*
 * Tree node that adds only two constructors forwarding an id and optional parser to SimpleNode.
 */
package sqlj.javac;

public
class ASTAnnotation extends SimpleNode {
  public ASTAnnotation( int id)
  {
    super( id);
  }
  public ASTAnnotation( JavaParserImpl p, int id)
  {
    super( p, id);
  }

}
