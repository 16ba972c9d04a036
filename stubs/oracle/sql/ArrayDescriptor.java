// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/** A collection type (VARRAY or nested table) and its element type, from ALL_COLL_TYPES. */
public class ArrayDescriptor extends TypeDescriptor
{
  private final String m_baseName;
  private final int m_baseType;

  private ArrayDescriptor(String name, String baseName, int baseType)
  {
    super(name);
    m_baseName = baseName;
    m_baseType = baseType;
  }

  public static ArrayDescriptor createDescriptor(String name, Connection conn) throws SQLException
  {
    String[] n = split(name, conn);
    List rows = query(conn, "SELECT ELEM_TYPE_OWNER, ELEM_TYPE_NAME, ELEM_TYPE_MOD"
                      + " FROM ALL_COLL_TYPES WHERE OWNER = ? AND TYPE_NAME = ?", n);
    if (rows.isEmpty())
      throw unknown(name);
    String[] r = (String[]) rows.get(0);
    String base = (r[0] == null) ? r[1] : r[0] + "." + r[1];
    return new ArrayDescriptor(n[0] + "." + n[1], base, typeCode(r[1], r[2]));
  }

  /** The element type's name. */
  public String getBaseName()
  {
    return m_baseName;
  }

  /** The element type's code (oracle.jdbc.OracleTypes). */
  public int getBaseType()
  {
    return m_baseType;
  }
}
