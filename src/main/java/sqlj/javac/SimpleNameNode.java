package sqlj.javac;

import java.lang.reflect.Modifier;

import sqlj.framework.JSClass;
import sqlj.framework.JSField;

/**
 * A name of one identifier. As an expression it is a variable, looked up from the enclosing
 * scope outwards; as the first part of a dotted name it may also be a class.
 */
public class SimpleNameNode extends NameNode
{
  private String name;
  private String text;

  SimpleNameNode(JavaParserImpl p, Token t)
  {
    super(p);
    name = t.image;
    // Two forms are kept: name from the image for lookups, text from getText for getTextTo.
    text = t.getText();
    setRow(t.beginLine);
    setColumn(t.beginColumn);
  }

  public String getText()
  {
    return name;
  }

  String getSimpleName()
  {
    return name;
  }

  public void getTextTo(StringBuffer sb)
  {
    sb.append(text);
  }

  void scopeChanged()
  {
  }

  /**
   * The type of the variable of this name. The first part of a dotted name may be a class
   * instead. If checked is set, a name that is neither is reported and gives invalid_TYPE;
   * otherwise it gives null.
   */
  public JSClass getType(boolean checked)
  {
    JSClass type = lookupField();
    // A class is tried only for the first part of a dotted name, and a variable of the same name
    // wins over it.
    if (type == null && isNested())
      type = resolveType();
    if (type == null && checked)
    {
      Error(54, name);
      type = JSClass.invalid_TYPE;
    }
    return type;
  }

  /**
   * The field of the enclosing class this name denotes; null if it is a local variable or
   * parameter, or no single field of that name is accessible.
   */
  private JSField getNamedField()
  {
    Node s = getJavaScope();
    // Locals are checked as visible at the start of the enclosing scope, not at this name.
    int line = s.getBeginLine();
    int col = s.getBeginColumn();
    for (Node n = s; n != null && !(n instanceof SimpleTypeNode); n = n.getJavaScope())
    {
      // A local or parameter of this name hides the field.
      if (n.findName(name, line, col) != null)
        return null;
    }
    JSClass c = getCaller();
    if (isInvalidType(c))
      return null;
    JSField[] f = c.resolveField(name, c);
    // Zero or several matching fields give null.
    return (f.length == 1) ? f[0] : null;
  }

  boolean isFinal()
  {
    JSField f = getNamedField();
    return f != null && Modifier.isFinal(f.getModifiers());
  }

  private boolean nodeIsBusy = false;

  /**
   * The value of a constant field; the busy flag stops constants that refer to each other.
   */
  public Object getValue() throws IllegalAccessException
  {
    // A constant whose value leads back to itself reaches here again, e.g. static final int A = B,
    // B = A.
    if (nodeIsBusy)
      throw new IllegalAccessException("SimpleNameNode.getValue(): cyclical dependency");
    nodeIsBusy = true;
    try
    {
      JSField f = getNamedField();
      if (f == null)
        throw new IllegalAccessException("SimpleNameNode.getValue(): " + name + " is no field");
      return f.get();
    }
    finally
    {
      // Cleared even on exception so later calls are not refused.
      nodeIsBusy = false;
    }
  }

  /**
   * A method called by its simple name is looked up in the enclosing class.
   */
  JSClass getBaseType()
  {
    return getCaller();
  }
}
