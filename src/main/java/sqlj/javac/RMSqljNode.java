package sqlj.javac;

import sqlj.util.Parselet;

/**
 * Base for parselets that carry the first and last source tokens kept for migration.
 */
public abstract class RMSqljNode implements Parselet
{

  // source tokens from migration
  protected Token   m_migFirstToken;
  protected Token   m_migLastToken;

  /**
   * Gets the compilation unit this node is in
   */
  public ASTCompilationUnit migGetUnit()
  {
    Parselet node = this;
    // Walks up the scope chain. It returns this when it is itself the unit, and null when no unit
    // encloses it.
    while (   (node != null)
           && !(node instanceof ASTCompilationUnit) )
    {
      node = node.getScope();
    }

    return (ASTCompilationUnit) node;
  }

  /**
   * Gets the name of the file we are in
   */
  public String migGetFileName()
  {
    String res = null;

    ASTCompilationUnit unit = migGetUnit();
    if (unit != null)
    {
      res = unit.getFileName();
    }

    // null when there is no enclosing unit.
    return res;
  }

  /**
   * Returns the default connection, fully qualified if it's
   * defined in a local class
   */
  public String migDefConnQualified()
  {
    String conn = ASTCompilationUnit.migDefConn();
    // Only names without a dot are qualified. For example, "ctx" in class "Foo" becomes "Foo.ctx",
    // and "p.Foo.ctx" with package "p".
    if (conn.indexOf(".") < 0)
    {
      // Not fully-qualified, see if we need to
      ASTCompilationUnit cu = migGetUnit();
      if (   (cu != null)
          && (cu.migGetClassName() != null) )
      {
        // Have name of local class
        conn = cu.migGetClassName() + "." + conn;

        // Add any package
        Parselet p = getScope();
        // A package is added only when the direct scope is a SimpleTypeNode with a non-null
        // package name.
        if(p instanceof SimpleTypeNode) {
          String pn = ((SimpleTypeNode)p).getPackageName();
          if(pn != null) {
            conn = pn + "." + conn;
          }
        }
      }
    }

    return conn;
  }

  /**
   * Stores the first token of the source text from migration
   */
  public void migSetFirstToken(Token t)
  {
    m_migFirstToken = t;
  }

  /**
   * Stores the last token of the source text from migration
   */
  public void migSetLastToken(Token t)
  {
    m_migLastToken = t;
  }


  /**
   * Returns the first source token for this node
   */
  public Token migGetFirstToken()
  {
    return m_migFirstToken;
  }


  /**
   * Returns the last source token for this node
   */
  public Token migGetLastToken()
  {
    return m_migLastToken;
  }

}
