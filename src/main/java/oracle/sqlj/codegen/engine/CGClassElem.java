/*
 * Wraps a parsed class declaration for code generation, turning its modifiers, interface list and
 * with-clauses into text or CG nodes. The interface string and the scrollable flag are computed
 * together and lazily, on the first call to getInterfaces or isScrollable. The with-clause fields
 * are built once and cached.
 */
package oracle.sqlj.codegen.engine;

import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.syntax.ClassElem;

public class CGClassElem
{
  public CGClassElem(ClassElem celem)
  {
    m_celem = celem;
  }

  public String getModifiers()
  {
    String result = Modifier.toString(m_celem.getModifiers());
    return result.equals(" ") ? "" : result;
  }

  public String getClassName()
  {
    return m_celem.getClassName();
  }

  public String getInterfaces()
  {
    if (m_interfaces == null)
    {
      m_interfaces = "";
      // Builds a comma-separated list and marks the class scrollable if any entry is
      // sqlj.runtime.Scrollable or Scrollable; e.g. A and Scrollable give "A, Scrollable" and
      // true. With no interfaces the result is empty and the flag is false.
      for (Enumeration e = m_celem.getInterfaces(); e.hasMoreElements();)
      {
        String s = (String) e.nextElement();
        if (s.equals("sqlj.runtime.Scrollable") || s.equals("Scrollable"))
          m_isScrollable = new Boolean(true);
        m_interfaces += s;
        if (e.hasMoreElements())
          m_interfaces += ", ";
      }
      if (m_isScrollable==null)
        m_isScrollable = new Boolean(false);
    }
    return m_interfaces;
  }

  public boolean isScrollable()
  {
    if (m_isScrollable==null)
      getInterfaces();
    return m_isScrollable.booleanValue();
  }  

 public Enumeration getWithElements()
  {
    // Get the Enumeration and convert to Elements.
    if (m_withs == null) {
    m_withs = new Vector();
    for (Enumeration e = m_celem.getWithKeywords(); e.hasMoreElements();) {
      String s = (String) e.nextElement();
      // Each with keyword becomes a field named by that keyword, typed by its parsed value's type
      // class, with the parselet as its value.
      CGParselet p = new CGParselet(m_celem.getWithValue(s));
      m_withs.addElement(new CGField(s,p.getTypeClass(),p));
    }
    }
    return m_withs.elements();	// Return the Elements.
  }

  private Boolean m_isScrollable = null;
  private Vector m_withs = null;
  private ClassElem m_celem;
  private String m_interfaces;
}
