/*
 * Tree node that only forwards its id to SimpleTypeNode and adds no behaviour of its own.
 */
package sqlj.javac;

public class ASTAnnotationTypeDeclaration extends SimpleTypeNode {
	
    public ASTAnnotationTypeDeclaration(int id) {
        super(id);
    }
    

}
