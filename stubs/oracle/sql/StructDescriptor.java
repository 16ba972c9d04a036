// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/** A SQL object type: its attributes, in order, from ALL_TYPE_ATTRS (or a row in ALL_TYPES). */
public class StructDescriptor extends TypeDescriptor
{
  private final String[] m_attrNames;
  private final String[] m_attrTypes;

  private StructDescriptor(String name, List attrs)
  {
    super(name);
    m_attrNames = new String[attrs.size()];
    m_attrTypes = new String[attrs.size()];
    for (int i = 0; i < m_attrNames.length; i++)
    {
      m_attrNames[i] = ((String[]) attrs.get(i))[0];
      m_attrTypes[i] = ((String[]) attrs.get(i))[1];
    }
  }

  public static StructDescriptor createDescriptor(String name, Connection conn) throws SQLException
  {
    String[] n = split(name, conn);
    List attrs = query(conn, "SELECT ATTR_NAME, ATTR_TYPE_NAME FROM ALL_TYPE_ATTRS"
                       + " WHERE OWNER = ? AND TYPE_NAME = ? ORDER BY ATTR_NO", n);
    if (attrs.isEmpty()
        && query(conn, "SELECT TYPE_NAME FROM ALL_TYPES WHERE OWNER = ? AND TYPE_NAME = ?", n).isEmpty())
      throw unknown(name);
    return new StructDescriptor(n[0] + "." + n[1], attrs);
  }

  /** The number of attributes. */
  public int getLength()
  {
    return m_attrNames.length;
  }

  public String getAttributeName(int index)
  {
    return m_attrNames[index - 1];
  }

  public String getAttributeTypeName(int index)
  {
    return m_attrTypes[index - 1];
  }
}
