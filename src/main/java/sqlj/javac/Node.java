/*
 * Defines the tree node contract used by the parser: parent and child links in the jjt style, a
 * name and begin position, a per-node symbol table, and lookups of declarations, modifiers and
 * names by identifier plus line and column. getJavaScope and isStaticScope let name nodes find the
 * enclosing Java scope they resolve against.
 */
package sqlj.javac;

import java.util.Hashtable;

import sqlj.framework.JSClass;
import sqlj.framework.error.ErrorLog;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

public interface Node extends Parselet
{
  void jjtOpen();
  void jjtClose();

  void jjtSetParent(Node n);
  Node jjtGetParent();

  void jjtAddChild(Node n, int i);
  Node jjtGetChild(int i);
  int jjtGetNumChildren();

  void setName(String name);
  public int setName(String name, ErrorLog log);
  String getName();

  void setBeginLine(int i);
  int getBeginLine();

  void setBeginColumn(int i);
  int getBeginColumn();

  Hashtable getSymTab();

  /**
   * NameNode calls this on its Java scope node, passing that node's begin line and column and
   * itself.
   */
  public JSClass lookupVarDecl(String name, int line, int column, NameNode node );


  void dump(String prefix);
  void printSymTab();
  String getVarName();
  String toString();
  boolean hasSQL();

  public int getModifiers(String name, int line, int column);
  public int numNodes();
  public int numNodes(int i);

  public void addSymTab(Node n);

  public Node findName(String name, int line, int column);

  public void insertSymTab(Node n, Node m, int i);
  public void insertSymTab(Node n, int i);
  public Node getJavaScope();

  public TypeDescriptor getDescriptor(int i);

  public ErrorLog getErrorLog();
  public boolean isStaticScope();
}
