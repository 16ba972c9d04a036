// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.SQLException;
import java.sql.Struct;
import java.util.Map;

/**
 * A value of a SQL object type: its type name and its attributes. H2 has no object types; a
 * STRUCT comes from an H2 ROW value or from a caller, and goes to H2 as its attribute values.
 */
public class STRUCT extends Datum implements Struct
{
  private final String m_typeName;

  public STRUCT(String sqlTypeName, Datum[] attributes)
  {
    super(attributes.clone());
    m_typeName = sqlTypeName;
  }

  public String getSQLTypeName()
  {
    return m_typeName;
  }

  public Datum[] getOracleAttributes()
  {
    return ((Datum[]) m_value).clone();
  }

  public Object[] getAttributes() throws SQLException
  {
    Datum[] a = (Datum[]) m_value;
    Object[] o = new Object[a.length];
    for (int i = 0; i < a.length; i++)
      o[i] = (a[i] == null) ? null : a[i].toJdbc();
    return o;
  }

  public Object[] getAttributes(Map map) throws SQLException
  {
    return getAttributes();
  }

  public Object toJdbc() throws SQLException
  {
    return getAttributes();
  }
}
