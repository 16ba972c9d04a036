package sqlj.codegen;

import java.lang.reflect.Modifier;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.JSMethod;
import sqlj.mesg.CodegenErrors;

/**
 * The columns of a typed iterator class, read from its accessor methods: a named iterator has one
 * public method without arguments per column, named as the column; a positioned iterator has
 * getCol1(), getCol2(), ... An update iterator (sqlj.runtime.ForUpdate) has a hidden ROWID column
 * first (getCol1, or sjT_rowid), which is not counted here.
 */
public class IteratorMetaData
{
  /** Methods the code generator writes into a named iterator besides the column accessors. */
  private static final java.util.List GENERATED =
    java.util.Arrays.asList(new String[] { "sjT_rowid", "getTypeMap", "isROWIDAvailable" });

  private final boolean m_byName;
  private final Vector m_names = new Vector();
  private final Vector m_types = new Vector();

  /**
   * @param iterType the iterator class
   * @param context not used: the columns are read from iterType alone
   * @exception IllegalArgumentException the class is neither, or both, a named and a positioned
   *            iterator (the message tells which)
   */
  public IteratorMetaData(JSClass iterType, Object context)
  {
    // An iterator class must implement exactly one of NamedIterator and PositionedIterator; both
    // are tested so a class implementing both is reported, not read as named.
    boolean named = JSClass.NamedIterator_TYPE.isAssignableFrom(iterType);
    boolean positioned = JSClass.PositionedIterator_TYPE.isAssignableFrom(iterType);
    if (named && positioned)
      throw new IllegalArgumentException(CodegenErrors.ambiguous_iterator(iterType.getName()));
    if (!named && !positioned)
      throw new IllegalArgumentException(CodegenErrors.incomplete_iterator(iterType.getName()));
    m_byName = named;
    // In an update iterator getCol1 is the hidden ROWID, so positioned columns are counted from
    // getCol2.
    boolean forUpdate = JSClass.ForUpdate_TYPE.isAssignableFrom(iterType);
    JSMethod[] methods = iterType.getDeclaredMethods();
    // A null method list is reported as an iterator that cannot be built, rather than read as zero
    // columns.
    if (methods == null)
      throw new IllegalArgumentException(CodegenErrors.cannot_construct_iterator(iterType.getName()));
    if (named)
    {
      for (int i = 0; i < methods.length; i++)
      {
        JSMethod m = methods[i];
        // Methods the generator adds, names starting "__sJT" and inherited no-argument methods
        // such as next() are not columns. Columns follow the order getDeclaredMethods returns.
        if (isAccessor(m) && !GENERATED.contains(m.getName()) && !m.getName().startsWith("__sJT")
            && !isInherited(iterType, m.getName()))
        {
          m_names.addElement(m.getName());
          m_types.addElement(m.getReturnType());
        }
      }
      return;
    }
    // positioned: getCol1 ... getColN, in order
    for (int col = forUpdate ? 2 : 1; ; col++)
    {
      JSMethod m = null;
      for (int i = 0; i < methods.length && m == null; i++)
        if (isAccessor(methods[i]) && methods[i].getName().equals("getCol" + col))
          m = methods[i];
      // The first missing getColN ends the list, so getCol1, getCol2 and getCol4 give two columns.
      if (m == null)
        break;
      m_names.addElement(m.getName());
      m_types.addElement(m.getReturnType());
    }
  }

  /** @return true if a supertype of cls has a method of the name without arguments (as next()). */
  private static boolean isInherited(JSClass cls, String name)
  {
    Vector supers = new Vector();
    if (cls.getSuperclass() != null)
      supers.addElement(cls.getSuperclass());
    JSClass[] ifs = cls.getInterfaces();
    for (int i = 0; ifs != null && i < ifs.length; i++)
      supers.addElement(ifs[i]);
    for (int i = 0; i < supers.size(); i++)
    {
      JSClass sup = (JSClass) supers.elementAt(i);
      JSMethod[] ms = sup.getDeclaredMethods();
      // A null parameter list counts as no parameters, as in isAccessor.
      for (int j = 0; ms != null && j < ms.length; j++)
        if (ms[j].getName().equals(name) && (ms[j].getParameterTypes() == null || ms[j].getParameterTypes().length == 0))
          return true;
      if (isInherited(sup, name))
        return true;
    }
    return false;
  }

  /**
   * A column accessor is public, not static, takes no arguments and returns something other than
   * void.
   */
  private static boolean isAccessor(JSMethod m)
  {
    int mod = m.getModifiers();
    JSClass[] params = m.getParameterTypes();
    return Modifier.isPublic(mod) && !Modifier.isStatic(mod) && (params == null || params.length == 0)
      && m.getReturnType() != JSClass.void_TYPE;
  }

  /**
   * The hidden ROWID column of an update iterator is not counted.
   */
  public int getColumnCount() { return m_names.size(); }

  /** @param col 1-based */
  public String getColumnName(int col) { return (String) m_names.elementAt(col - 1); }

  /** @param col 1-based */
  public JSClass getColumnType(int col) { return (JSClass) m_types.elementAt(col - 1); }

  public boolean isByName() { return m_byName; }

  public boolean isByPosition() { return !m_byName; }
}
