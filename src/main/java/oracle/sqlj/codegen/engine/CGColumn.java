/*
 * Expression node for one iterator column, holding its name, Java type and owning iterator
 * element. The column index is either a variable named after the column with an Ndx suffix, filled
 * by findColumn on that name, or a fixed integer position. returnColumn passes that index, the
 * type and an optional type map to the type's cached unparser, which builds the fetch code.
 */
package oracle.sqlj.codegen.engine;

import sqlj.framework.JSClass;

public class CGColumn extends CGExpr
{
  public CGColumn(CGIterElem iterElem, String string, JSClass jsclass)
  {
    m_string    = string;
    m_type      = jsclass;
    m_iterElem = iterElem;
  }

  public CGColumn(CGIterElem iterElem, String string, JSClass jsclass, int  count)
  {
    this(iterElem, string, jsclass);

    m_count = count;
  }

  public boolean isConstant()
  {
    return false;
  }

  public CGField getIndexField()
  {
    if ( m_field == null)
      m_field = new CGField(getIndex().toString(),
                             JSClass.int_TYPE,
                             new CGIdentifier("findColumn("+stringify(m_string)+")", JSClass.int_TYPE));

    return m_field;
  }

  private CGExpr getIndex()
  {
    // A count of 0, which is the default when the three-argument constructor is used, selects the
    // named variable; e.g. ename gives enameNdx, while a count of 3 gives the integer 3.
    if ( m_index == null)
      if (m_count == 0)
        m_index = new CGIdentifier(m_string + "Ndx", JSClass.int_TYPE);
      else
        m_index = new CGInteger(m_count);

    return m_index;
  }

  public String getName()
  {
    return m_string;
  }

  public String returnColumn(CGExpr entry)
  {
    return getUnparser().returner(entry, getIndex(), m_type,getTypeMap());
  }

  private CGExpr getTypeMap()
  {
    // The type map is passed only when the iterator element has a SQL mapping for this column's
    // type class.
    if (m_iterElem.getSqlMapOf(getTypeClass())!= null)
      return m_iterElem.getTypeMap();
    else
      return null;
  }

  private Unparser getUnparser()
  {
    if (m_unparser == null)
      m_unparser = CGUnparser.getUnparser(m_type, m_iterElem.getTheTypeMap());
    return m_unparser;
  }

  private Unparser m_unparser;
  private CGExpr m_index;
  private CGIterElem m_iterElem;
  private int m_count = 0;
  private CGField m_field = null;

}
