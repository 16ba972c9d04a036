/*
 * Base for name expressions; subclasses supply the text and the uncached type lookup. A name is
 * resolved as a variable in the enclosing Java scope, as a class through the class resolver, or as
 * a constructor target. Results are cached, so errors are reported once per node. getType and
 * getNamedType share the m_type cache, with JSClass.null_TYPE marking it unset, so whichever runs
 * first fixes the value the other returns.
 */
package sqlj.javac;

import sqlj.framework.JSClass;
import sqlj.framework.JSConstructor;

public abstract class NameNode extends ExpressionNode
{
  NameNode(JavaParserImpl p)
  {
    super(p);
  }

  boolean isPrefixTypeName() { return false; }

  public abstract String getText();
  String getFirstName()
  {
    return getText();
  }
  public abstract JSClass getType(boolean checked);
  NameNode getNameNode()
  {
    return this;
  }

  boolean m_isNested = false;
  boolean isNested() { return m_isNested; }
  void setNested(boolean isNested)
  {
    m_isNested = isNested;
  }

  // row and column
  int row, col;
  public int getRow()  { return row; }
  public int getColumn() { return col; }
  void setRow(int r) { row = r; }
  void setColumn(int c) { col = c; }

  boolean isLeftHandSide()
  {
    return true;
  }

  /**
   * Looks up this name as a variable in the enclosing Java scope;
   * the result is cached.
   */
  JSClass lookupField() {
    if( lf_res != null)
      return lf_res;

    Node nd = getJavaScope();
    // The lookup is anchored at the scope node's own begin line and column, not at this name's
    // position.
    lf_res = nd.lookupVarDecl( getText(), nd.getBeginLine(), nd.getBeginColumn(), this);
    return lf_res;
  }
  private JSClass lf_res = null;

/**
 * Used while determining if a field or method is static.
 */
boolean isStaticScope()
{
  return getJavaScope().isStaticScope();
}

  int getModifiers()
  {
    Node nd = getJavaScope();
    return nd.getModifiers(getText(), nd.getBeginLine(), nd.getBeginColumn());
  }

  JSClass lookupConstructor(ArgumentListNode args)
  {
    // Starts as invalid_TYPE and becomes the class once that class is valid. So an exception
    // during constructor resolution still returns the class, while an exception from getTypeList
    // leaves it invalid.
    JSClass return_TYPE = JSClass.invalid_TYPE;
    JSClass clazz = getNamedType();

    try
    {
      JSClass[] argTypes = ((args != null) ? args.getTypeList() : null);
      if (!isInvalidType(clazz))
      {
        return_TYPE = clazz;
        // Without arguments no constructor check is made. With them, no matching constructor
        // reports error 24 and more than one reports error 11, yet the class is still returned.
        if (args != null)
        {
          // search for constructor.
          JSConstructor[] ct = clazz.resolveConstructor(argTypes, getCaller());
          if (ct.length < 1)
            Error(24);
          else if (ct.length > 1)
            Error(11);
        }
      }
    }
    catch (Exception e)
    {
      // do nothing
    }

    return return_TYPE;
  }

  private JSClass m_type = JSClass.null_TYPE;

  /**
   * Returns the type of this name; it is computed once and cached.
   */
  public JSClass getType()
  {
    return getTypeInternal(true);
  }

  JSClass getTypeInternal(boolean nested)
  {
    if (m_type == JSClass.null_TYPE)
      m_type = getType(nested);
    return m_type;
  }

  // set when the name resolves to a class
  private boolean m_isTypeName = false;
  boolean isTypeName()
  {
    return m_isTypeName;
  }

  public JSClass getNamedType()
  {
    if (m_type == JSClass.null_TYPE)
    {
      // On failure, error 53 is reported unless migration mode is on. invalid_TYPE is then stored,
      // so later calls neither retry nor report again.
      m_type = resolveType();
      if (m_type == null)
      {
        if( !ASTCompilationUnit.mig())
        {
          Error(53, getText());
        }
        m_type = JSClass.invalid_TYPE;
      }
    }
    return m_type;
  }

  JSClass resolveType()
  {
    JSClass res = null;

    try
    {
      res = getClassResolver().getClass(getText());
      // Set only when getClass completes without throwing ClassNotFoundException.
      m_isTypeName = true;
    }
    catch (ClassNotFoundException e)
    {
      // do nothing
    }

    return res;
  }

}
