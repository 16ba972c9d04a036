package sqlj.javac;

import sqlj.framework.JSClass;
import sqlj.framework.error.JSError;
import sqlj.mesg.JavacErrors;
import sqlj.util.ClassDescriptor;
import sqlj.util.TypeDescriptor;

/**
 * This represents the type in an Expression (such as a cast expression) or
 * a Declaration (such as a local variable or member data).
 */
public class ASTType extends SimpleNode implements ErrorConstants {
  ASTType(int id) {
    super(id);
  }

  /**
   * Creates a type node with dimension and bracket text already set, bypassing the add methods.
   */
  private ASTType(int dimension, String bracketText) {
    super(21);
    this.dimension = dimension;
    this.bracketText.append(bracketText);
  }

  private int dimension = 0;

  void addArrayDimension() {
    dimension++;
    bracketText.append("[]");
  }

  /**
   * The dimension is counted even when a token is null; then no bracket text is added.
   */
  void addArrayDimension(Token t1, Token t2) {
    dimension++;
    addBracketText(t1, t2);
  }

  int getDimension() {
    return dimension;
  }

  public TypeDescriptor getDescriptor() {
    return getDescriptor(0);
  }

  /**
   * Returns the descriptor of this type with the given number of
   * additional array dimensions.
   */
  public TypeDescriptor getDescriptor(int additionalDimension) {
    // The base descriptor is resolved once and cached; extra dimensions are wrapped fresh on every
    // call.
    if (desc == null) {
      Node scope = getJavaScope();
      JSClass reflection = JSClass.invalid_TYPE;

      //get the Class object
      try {
        reflection = scope.getClassResolver().getClass(getName());
      }
      catch (ClassNotFoundException e) {
        // When mig() is true the missing class is not reported; either way the descriptor becomes
        // invalid.
        if (!ASTCompilationUnit.mig()) {
          scope.getErrorLog().addEntry( new JSError(JavacErrors.get(53, getName())), getBeginLine(),getBeginColumn());
        }
        desc = new ClassDescriptor(JSClass.invalid_TYPE);
      }
      // An invalid type is never wrapped in array types, so the cached descriptor stays the
      // invalid one.
      if (reflection == JSClass.invalid_TYPE) {
        desc = new ClassDescriptor(reflection); //store the invalid type desc
        return desc;
      }

      // Example: int with dimension 2 is wrapped twice and becomes int[][].
      int rank = dimension;

      //wrap in an array type for each rank
      for (int k = 0; k < rank; ++k) {
        reflection = JSClass.reflectArrayOf(reflection);
      }
      desc = new ClassDescriptor(reflection);
    }

    if (additionalDimension == 0) {
      return desc; //common case
    }

    //create a temporary Descriptor with added dimension -- no name
    JSClass reflection = ((ClassDescriptor) desc).getReflection();
    // An invalid type stays invalid whatever the extra dimensions.
    if (reflection == JSClass.invalid_TYPE) {
      return desc;
    }

    for (int k = 0; k < additionalDimension; ++k) {
      reflection = JSClass.reflectArrayOf(reflection);
    }

    // Example: a cached String[] with additionalDimension 1 gives String[][]; this result is not
    // cached.
    return new ClassDescriptor(reflection);
  }

  /**
   * This returns the full name of the type, including the
   * bracket text (for example, "String[][]").
   */
  String getText() {
    return getName() + bracketText.toString();
  }

  /**
   * This returns the name of the type (for example, "[[String").
   */
  String getTypeName() {
    String name = "";
    for (int i = 0; i < dimension; i++) {
      name += "[";
    }
    return name + getName();
  }

  // a helper for the above
  private StringBuffer bracketText = new StringBuffer();

  /**
   * A null token leaves the bracket text unchanged; both tokens are then skipped.
   */
  private void addBracketText(Token t1, Token t2) {
    if (t1 == null || t2 == null) { return; }
    t1.getTextTo(bracketText);
    t2.getTextTo(bracketText);
  }
}
