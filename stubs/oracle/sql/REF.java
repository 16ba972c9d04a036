// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Connection;
import java.sql.Ref;
import java.sql.SQLException;
import java.util.Map;

/**
 * A reference to a value of a SQL object type. H2 has no references, so a REF is made by a
 * caller and points to the object value it holds.
 */
public class REF extends DatumWithConnection implements Ref
{
  private final String m_baseTypeName;

  public REF(String baseTypeName, STRUCT value, Connection conn)
  {
    super(value, conn);
    m_baseTypeName = baseTypeName;
  }

  public String getBaseTypeName()
  {
    return m_baseTypeName;
  }

  public STRUCT getSTRUCT()
  {
    return (STRUCT) m_value;
  }

  public Object getValue()
  {
    return m_value;
  }

  public void setValue(STRUCT value)
  {
    m_value = value;
  }

  public Object getObject()
  {
    return m_value;
  }

  public Object getObject(Map map)
  {
    // The map is ignored in this stub; the vendor driver uses it.
    return m_value;
  }

  public void setObject(Object value) throws SQLException
  {
    if (value != null && !(value instanceof STRUCT))
      throw new SQLException("A REF points to a STRUCT, not to " + value.getClass().getName());
    m_value = value;
  }

  public Object toJdbc()
  {
    return this;
  }
}
