/*
 * Holds a call's argument expressions in order and passes operations to each one: source text,
 * scope, package name and static types. Only the one-argument constructor creates the Vector. The
 * empty-list constructor leaves it null, so addArgument is then ignored and the count stays zero.
 * numArgs must equal the Vector's size, because the type and package loops read exactly that many
 * elements.
 */
package sqlj.javac;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.util.Parselet;

public class ArgumentListNode {

  Vector /*Java*/ args;
  int numArgs;

  /**
   * Empty list: getTextTo writes "()" and getTypeList returns a zero-length array.
   */
  ArgumentListNode() {
    args = null;
    numArgs = 0;
  }

  ArgumentListNode (ExpressionNode /*Java*/e) {
    args = new Vector();
    args.addElement(e);
    numArgs = 1;
  }

  /**
   * Appends only when the list was started with a first argument; the comma token is not used.
   */
  void addArgument(Token comma, ExpressionNode /*Java*/e) {
    if (args != null) {
      args.addElement(e);
      numArgs++;
    }
  }

  void addParenthesis(Token t1, Token t2) {
  }

  public void getTextTo(StringBuffer result) {
    result.append("(");
    if (args != null) {
      Enumeration elements = args.elements();
      boolean firstTime = true;
      while (elements.hasMoreElements()) {
        if (firstTime) {
          firstTime = false;
        } else {
          result.append(",");
        }
        ExpressionNode /*Java*/e = (ExpressionNode /*Java*/)
          elements.nextElement();
        e.getTextTo(result);
      }
    }
    result.append(")");
  }

  public void setScope(Parselet scope) {
    if (args != null) {
      Enumeration elements = args.elements();
      while (elements.hasMoreElements()) {
        ExpressionNode /*Java*/e = (ExpressionNode /*Java*/) elements.nextElement();
        e.setScope(scope);
      }
    }
  }

  /**
   * Example: two arguments give a two-element array with each expression's getType result, in call
   * order.
   */
  public JSClass[] /*jclass*/ getTypeList () {
    JSClass[] /*jclass*/ types = new JSClass[numArgs];
    if (args != null) {
      Enumeration elements = args.elements();
      for (int i=0; i<numArgs; i++) {
        ExpressionNode /*Java*/e = (ExpressionNode /*Java*/) elements.nextElement();
        types[i] = e.getType();
      }
    }

    return types;
  }

  public void setPackageName(String packageName) {
    if (args != null) {
      Enumeration elements = args.elements();
      for (int i=0; i<numArgs; i++) {
        ExpressionNode /*Java*/e = (ExpressionNode /*Java*/) elements.nextElement();
        e.setPackageName(packageName);
      }
    }
  }

  public int getArgCount() {
    return numArgs;
  }

  /**
   * Callers should check getArgCount first, since the empty list has no Vector to index.
   */
  public ExpressionNode /*Java*/ getArg(int i) {
    return (ExpressionNode /*Java*/) args.elementAt(i);
  }

  // Members for MIG - begin....
  //////////////////////////////
  private Token m_firstToken;
  private Token m_lastToken;
  public Token migGetFirstToken(){ return m_firstToken;}
  public Token migGetLastToken(){ return m_lastToken;}
  public void migSetFirstToken(Token t){ m_firstToken = t;}
  public void migSetLastToken(Token t){ m_lastToken = t;}
  //////////////////////////////
  // MIG - end....
}
