package oracle.jpub.sqlrefl;

import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An SQL type: built-in (such as NUMBER) or user-defined (an object type, collection, PL/SQL
 * package or a class of SQL statements). Attribute renamings given with -input (TRANSLATE) are
 * kept here.
 */
public class SqlType extends Type
{
  protected SqlReflector m_reflector;
  /** The supertype, null if none. */
  protected SqlType m_parent;
  /** Whether a class is generated for this type. */
  protected boolean m_generateMe;
  protected Field[] m_fields = new Field[0];
  protected Vector m_methods = new Vector();
  /** SQL attribute or method name to Java name. */
  protected Hashtable m_translations = new Hashtable();
  protected Hashtable m_annotation = new Hashtable();
  protected String m_version;

  public SqlType(SqlName name, int typecode, boolean generateMe, SqlType parent,
                 SqlReflector reflector)
  {
    super(name, typecode);
    m_generateMe = generateMe;
    m_parent = parent;
    m_reflector = reflector;
  }

  public SqlName getSqlName()
  {
    return (SqlName) m_name;
  }

  public SqlType getSupertype()
  {
    return m_parent;
  }

  public boolean isPrimitive()
  {
    return getSqlName().isPredefined();
  }

  /** Publishes the SQL attribute or method <code>sqlName</code> under <code>javaName</code>. */
  public void addAttribute(String sqlName, String javaName)
  {
    // Keys are upper-cased, so lookups ignore case; a later name for the same attribute replaces
    // the earlier one.
    m_translations.put(sqlName.toUpperCase(), javaName);
  }

  /** The Java name given to an attribute or method, null if none. */
  public String getTranslation(String sqlName)
  {
    return (String) m_translations.get(sqlName.toUpperCase());
  }

  public void setVersion(String version)
  {
    m_version = version;
    // The version is also kept in the annotation table; Hashtable rejects a null version.
    m_annotation.put("version", version);
  }

  public Object getAnnotation()
  {
    return m_annotation;
  }

  public Hashtable getNamedTranslations()
  {
    return m_translations;
  }

  public int getModifiers()
  {
    return Modifier.PUBLIC;
  }

  public Field[] getFields(boolean publishedOnly) throws SQLException
  {
    return m_fields;
  }

  public Field[] getDeclaredFields(boolean publishedOnly) throws SQLException
  {
    Field[] all = getFields(publishedOnly);
    // Inherited fields come first in m_fields, so the parent's count is where declared ones start:
    // parent 2, all 5 gives declared 3, copied from index 2.
    int inherited = (m_parent == null) ? 0 : m_parent.getFields(publishedOnly).length;
    Field[] declared = new Field[all.length - inherited];
    System.arraycopy(all, inherited, declared, 0, declared.length);
    return declared;
  }

  public Method[] getDeclaredMethods() throws SQLException
  {
    Method[] m = new Method[m_methods.size()];
    // A fresh array in the order added; changing it leaves this type's methods as they are.
    m_methods.copyInto(m);
    return m;
  }

  void addMethod(Method method)
  {
    m_methods.addElement(method);
  }

  boolean generateMe()
  {
    return m_generateMe;
  }
}
