package sqlj.javac;

import sqlj.util.BlockClassResolver;
import sqlj.util.ClassNameResolver;

/**
 * A block: the scope of its local variables. Once a class is declared in it, the block has a
 * resolver of its own, through which the block's classes are found.
 */
public class ASTBlock extends SimpleNode {
  private BlockClassResolver resolver;

  public ASTBlock(int id) {
    super(id);
  }

  /**
   * Called before a class is declared in this block.
   */
  void addBlockClass() {
    // Made once, on the first class declared; later classes in the block share it.
    if (resolver == null) {
      // Built on the resolver of the enclosing Java scope.
      Node s = getJavaScope();
      resolver = BlockClassResolver.newInstance(s.getClassResolver());
    }
  }

  public ClassNameResolver getClassResolver() {
    // Until a class is declared in it, the block resolves names as its enclosing scope does.
    if (resolver != null)
      return resolver;
    return super.getClassResolver();
  }
}
