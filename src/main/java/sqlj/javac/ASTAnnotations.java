package sqlj.javac;

/** 
 * Cluster of annotations of a definition (package, class, interface, enum, field, method).
 */
public
class ASTAnnotations extends SimpleNode {
  public ASTAnnotations( int id)
  {
    super( id);
  }
  /**
   * The second constructor also hands the parser to SimpleNode.
   */
  public ASTAnnotations( JavaParserImpl p, int id)
  {
    super( p, id);
  }

}
