package sqlj.javac;

/***
 * Tree node class for an annotation element value.
 */
public
class ASTElementValue extends SimpleNode {
  public ASTElementValue( int id)
  {
    super( id);
  }
  /**
   * The second constructor also hands the parser to SimpleNode.
   */
  public ASTElementValue( JavaParserImpl p, int id)
  {
    super( p, id);
  }

}
