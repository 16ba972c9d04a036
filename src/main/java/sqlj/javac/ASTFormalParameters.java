package sqlj.javac;

import java.util.Vector;

/**
 * The parameter list of a method or constructor. Its symbol table holds the parameters, which
 * the method or constructor takes over; the parameter types are kept by name.
 */
public class ASTFormalParameters extends SimpleNode {
  /**
   * Type names in declaration order; the symbol table is keyed by name and keeps none.
   */
  private Vector typeNames = new Vector();

  public ASTFormalParameters(int id) {
    super(id);
  }

  public ASTFormalParameters(JavaParserImpl p, int id) {
    super(p, id);
  }

  /**
   * Adds a parameter: its declarator, its type and modifiers, and the name of its type with
   * "[]" for each dimension (e.g. "String[]" for String... args).
   */
  void addParameter(ASTVariableDeclaratorId var, ASTType type, int mods, String typeName) {
    // A duplicate name replaces the symbol entry but adds a second type name.
    insertSymTab(var, type, mods);
    typeNames.addElement(typeName);
  }

  /**
   * The type names of the parameters, in order.
   */
  public String[] getFormalParameters() {
    String[] names = new String[typeNames.size()];
    typeNames.copyInto(names);
    return names;
  }
}
