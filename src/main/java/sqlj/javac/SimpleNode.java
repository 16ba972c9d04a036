package sqlj.javac;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import sqlj.framework.JSClass;
import sqlj.framework.error.ErrorLog;
import sqlj.util.ClassDescriptor;
import sqlj.util.ClassNameResolver;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

/**
 * Base of the declaration nodes the parser builds. A node is a scope: it knows its enclosing
 * scope (set by the parser, else the parent node) and keeps a symbol table of the variables
 * declared in it. Names are looked up from the innermost scope outwards; outside a type body a
 * variable is visible only after its declaration, so a lookup carries the line and column it is
 * made from.
 */
public class SimpleNode extends RMSqljNode implements Node
{
  protected Node parent;
  protected Node[] children;
  protected int id;
  protected JavaParserImpl parser;

  /** the descriptor, once computed */
  protected TypeDescriptor desc;
  /** variables (and types) declared in this scope: name to SymTabEntry */
  protected Hashtable symtab;

  private Parselet m_scope;
  private String m_name;
  private int m_beginLine;
  private int m_beginColumn;
  private Object m_info;
  private String m_packageName;

  public SimpleNode(int i)
  {
    id = i;
  }

  public SimpleNode(JavaParserImpl p, int i)
  {
    this(i);
    parser = p;
  }

  //======================================================================
  // tree

  public void jjtOpen()
  {
  }

  public void jjtClose()
  {
  }

  public void jjtSetParent(Node n)
  {
    parent = n;
  }

  public Node jjtGetParent()
  {
    return parent;
  }

  /**
   * Grows the array to exactly i + 1, keeping existing children; slots not yet filled are null and
   * jjtGetNumChildren counts them.
   */
  public void jjtAddChild(Node n, int i)
  {
    if (children == null)
    {
      children = new Node[i + 1];
    }
    else if (i >= children.length)
    {
      Node c[] = new Node[i + 1];
      System.arraycopy(children, 0, c, 0, children.length);
      children = c;
    }
    children[i] = n;
  }

  public Node jjtGetChild(int i)
  {
    // Throws if i is out of range or no children were added.
    return children[i];
  }

  public int jjtGetNumChildren()
  {
    return (children == null) ? 0 : children.length;
  }

  /** The number of nodes in this subtree. */
  public int numNodes()
  {
    int n = 1;
    for (int i = 0; i < jjtGetNumChildren(); i++)
      n += jjtGetChild(i).numNodes();
    return n;
  }

  /** The number of nodes with the given id in this subtree. */
  public int numNodes(int nodeId)
  {
    int n = (id == nodeId) ? 1 : 0;
    for (int i = 0; i < jjtGetNumChildren(); i++)
      n += jjtGetChild(i).numNodes(nodeId);
    return n;
  }

  public String toString()
  {
    // Throws if id is not an index of jjtNodeName.
    return JavaParserImplTreeConstants.jjtNodeName[id];
  }

  public String toString(String prefix)
  {
    return prefix + toString();
  }

  /** Prints this subtree, one node a line, each child indented one more. */
  public void dump(String prefix)
  {
    System.out.println(toString(prefix));
    for (int i = 0; i < jjtGetNumChildren(); i++)
    {
      Node n = jjtGetChild(i);
      // Null slots left by out-of-order jjtAddChild calls are skipped.
      if (n != null)
        n.dump(prefix + " ");
    }
  }

  //======================================================================
  // name and position

  public void setName(String name)
  {
    m_name = name;
  }

  /** Returns the number of errors logged: none for a plain node. */
  public int setName(String name, ErrorLog log)
  {
    setName(name);
    return 0;
  }

  public String getName()
  {
    return m_name;
  }

  public String getVarName()
  {
    return m_name;
  }

  public void setBeginLine(int i)
  {
    m_beginLine = i;
  }

  public int getBeginLine()
  {
    return m_beginLine;
  }

  public void setBeginColumn(int i)
  {
    m_beginColumn = i;
  }

  public int getBeginColumn()
  {
    return m_beginColumn;
  }

  public boolean hasSQL()
  {
    return false;
  }

  //======================================================================
  // scopes

  public void setScope(Parselet scope)
  {
    m_scope = scope;
  }

  /** The scope set by the parser, else the parent node. */
  public Parselet getScope()
  {
    return (m_scope != null) ? m_scope : parent;
  }

  /** The nearest enclosing scope that is a Java node. */
  public Node getJavaScope()
  {
    Parselet p = getScope();
    // Skips parselets that are not Java nodes; null if none encloses this one.
    while (p != null && !(p instanceof Node))
      p = p.getScope();
    return (Node) p;
  }

  public Parselet getEnclosingClass()
  {
    Parselet s = getScope();
    return (s == null) ? null : s.getEnclosingClass();
  }

  public Parselet getDefiningUnit()
  {
    Parselet s = getScope();
    return (s == null) ? null : s.getDefiningUnit();
  }

  public ClassNameResolver getClassResolver()
  {
    Node s = getJavaScope();
    return (s == null) ? null : s.getClassResolver();
  }

  public ErrorLog getErrorLog()
  {
    // A node built with its parser logs there directly; others ask outward, giving null at the
    // top.
    if (parser != null)
      return parser.getErrorLogger();
    Node s = getJavaScope();
    return (s == null) ? null : s.getErrorLog();
  }

  /** A scope is static if the scope around it is. */
  public boolean isStaticScope()
  {
    Node s = getJavaScope();
    // A node with no Java scope around it is not static.
    return (s != null) && s.isStaticScope();
  }

  //======================================================================
  // symbol table

  public Hashtable getSymTab()
  {
    return symtab;
  }

  private Hashtable symtab()
  {
    // Created on first insert, so a scope with no declarations keeps symtab null.
    if (symtab == null)
      symtab = new Hashtable();
    return symtab;
  }

  /** Takes over the declarations of n, e.g. the parameters of a method. */
  public void addSymTab(Node n)
  {
    // Entries of n replace same-named ones already here.
    Hashtable t = n.getSymTab();
    if (t == null)
      return;
    Enumeration e = t.keys();
    while (e.hasMoreElements())
    {
      Object k = e.nextElement();
      symtab().put(k, t.get(k));
    }
  }

  /** Declares the variable var of type typ. */
  public void insertSymTab(Node var, Node typ, int mod)
  {
    // A later declaration of the same name replaces the earlier entry.
    symtab().put(var.getName(), new SymTabEntry(var, typ, mod));
  }

  /** Declares the variable var of type typ, with its initial value (or null). */
  void insertSymTab(Node var, Node typ, int mod, ExpressionNode value)
  {
    symtab().put(var.getName(), new SymTabEntry(var, typ, mod, value));
  }

  /** Declares the type typ. */
  public void insertSymTab(Node typ, int mod)
  {
    // Types share the table with variables; a type replaces a variable of the same name, and
    // lookup ignores type entries.
    symtab().put(typ.getName(), new SymTabEntry(typ, mod));
  }

  public void printSymTab()
  {
    if (symtab == null)
      return;
    Enumeration e = symtab.keys();
    while (e.hasMoreElements())
    {
      String k = (String) e.nextElement();
      SymTabEntry s = (SymTabEntry) symtab.get(k);
      // Printed in Hashtable order, not declaration order.
      System.out.println(k + " : " + ((s.typ == null) ? "?" : s.typ.getName())
                         + " (" + s.mod + ")");
    }
  }

  /** The type node of the variable name declared here and visible at line and column. */
  public Node findName(String name, int line, int column)
  {
    return findName(name, line, column, null);
  }

  /**
   * As findName, and dimOut[0] gets the array dimensions the declarator adds to the type
   * (int a[] has one).
   */
  public Node findName(String name, int line, int column, int[] dimOut)
  {
    SymTabEntry e = lookup(name, line, column);
    if (e == null)
      return null;
    if (dimOut != null)
      dimOut[0] = (e.var instanceof ASTVariableDeclaratorId)
                  ? ((ASTVariableDeclaratorId) e.var).getDimension() : 0;
    return e.typ;
  }

  /**
   * The variable entry for name. In a type body every member is visible; elsewhere only what is
   * declared before line and column (a line of 0 means anywhere).
   */
  private SymTabEntry lookup(String name, int line, int column)
  {
    if (symtab == null)
      return null;
    SymTabEntry e = (SymTabEntry) symtab.get(name);
    // Type entries are never returned as variables.
    if (e == null || e.isType)
      return null;
    // Entries without a declarator node have no position and are visible everywhere.
    if (!(this instanceof SimpleTypeNode) && line > 0 && e.var != null)
    {
      int l = e.var.getBeginLine();
      if (l > line || (l == line && e.var.getBeginColumn() >= column))
        return null;
    }
    return e;
  }

  /** The modifiers of the variable name as visible from line and column. */
  public int getModifiers(String name, int line, int column)
  {
    SymTabEntry e = lookup(name, line, column);
    // Found here: the nearest declaration wins over outer scopes.
    if (e != null)
      return e.mod;
    Node s = getJavaScope();
    // 0 when no scope declares the name.
    return (s == null) ? 0 : s.getModifiers(name, line, column);
  }

  /**
   * The type of the variable name as seen from line and column: declared here, else in an
   * enclosing scope; null if there is none.
   */
  public JSClass lookupVarDecl(String name, int line, int column, NameNode node)
  {
    int dim[] = new int[1];
    Node typ = findName(name, line, column, dim);
    if (typ != null)
    {
      // dim[0] adds the declarator's dimensions, e.g. int a[] gives one array dimension.
      TypeDescriptor d = typ.getDescriptor(dim[0]);
      if (d instanceof ClassDescriptor)
        return ((ClassDescriptor) d).getReflection();
      // A declared type without a class descriptor gives invalid_TYPE, not null, so the search
      // stops here.
      return JSClass.invalid_TYPE;
    }
    Node s = getJavaScope();
    // Not found here: the enclosing scope is asked, giving null past the outermost.
    return (s == null) ? null : s.lookupVarDecl(name, line, column, node);
  }

  //======================================================================
  // descriptors and output

  /** A plain scope describes no type. */
  public TypeDescriptor getDescriptor()
  {
    // Created once and cached in desc.
    if (desc == null)
      desc = new TypeDescriptor();
    return desc;
  }

  /** The descriptor; only a type has one with more dimensions. */
  public TypeDescriptor getDescriptor(int dimensions)
  {
    // Ignores dimensions: a plain scope returns the same descriptor for any count.
    return getDescriptor();
  }

  public void setInfo(Object info)
  {
    m_info = info;
  }

  public Object getInfo()
  {
    return m_info;
  }

  /** The source of a declaration is copied by the token manager; the node writes nothing. */
  public boolean generate(OutputContext ctx) throws IOException
  {
    return true;
  }

  public String getPackageName()
  {
    return m_packageName;
  }

  public void setPackageName(String packageName)
  {
    m_packageName = packageName;
  }
}
