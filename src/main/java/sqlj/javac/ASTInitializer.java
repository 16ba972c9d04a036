/*
 * Initializer block node whose scope counts as static only after the parser calls setStatic. The
 * flag starts false and can never be cleared.
 */
package sqlj.javac;

/**
 * Class representing an instance/class (static) initilizer: {...}
 */
public class ASTInitializer extends SimpleNode {
  public ASTInitializer(int id) {                       
    super(id);
  }
  public ASTInitializer(JavaParserImpl p, int id) {        
    super(p,id);
  }

  boolean isStatic = false;
  
  void setStatic() {
	  isStatic = true;
  }
	
  public boolean isStaticScope() {
	  return isStatic;
  }
}
