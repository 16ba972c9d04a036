/*
 * Tree node that only forwards its id to SimpleTypeNode and adds no state or methods.
 */
package sqlj.javac;

public
class ASTAnnotationTypeElementRest extends SimpleTypeNode {
	public ASTAnnotationTypeElementRest(int id) {
		super(id);
	}
}
