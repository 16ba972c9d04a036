// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Array;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Map;

import oracle.jdbc.driver.Datums;

import org.h2.tools.SimpleResultSet;

/** A collection value (VARRAY or nested table): its type and its elements. */
public class ARRAY extends DatumWithConnection implements Array
{
  private final ArrayDescriptor m_descriptor;
  private final String m_typeName;

  /** elements: an Object[] or an array of a primitive type (null: no elements). */
  public ARRAY(ArrayDescriptor descriptor, Connection conn, Object elements) throws SQLException
  {
    super(Datums.toDatums(elements, conn), conn);
    m_descriptor = descriptor;
    m_typeName = descriptor.getName();
  }

  /** A value without a descriptor, e.g. an H2 ARRAY value. */
  public ARRAY(String sqlTypeName, Datum[] elements, Connection conn)
  {
    super(elements.clone(), conn);
    m_descriptor = null;
    m_typeName = sqlTypeName;
  }

  public ArrayDescriptor getDescriptor()
  {
    return m_descriptor;
  }

  public String getSQLTypeName()
  {
    return m_typeName;
  }

  public Datum[] getOracleArray()
  {
    return ((Datum[]) m_value).clone();
  }

  public int length()
  {
    return ((Datum[]) m_value).length;
  }

  public String getBaseTypeName()
  {
    return (m_descriptor == null) ? null : m_descriptor.getBaseName();
  }

  /** The element type code: the descriptor's, else that of the first element. */
  public int getBaseType()
  {
    if (m_descriptor != null)
      return m_descriptor.getBaseType();
    for (Datum d : (Datum[]) m_value)
      if (d != null)
        return Datums.typeCode(d);
    return Types.NULL;
  }

  public Object getArray() throws SQLException
  {
    return Datums.toJdbc((Datum[]) m_value);
  }

  public Object getArray(Map map) throws SQLException
  {
    // The type map is ignored in this stub, so elements come back unmapped; the vendor driver maps
    // object elements to the classes the map names.
    return getArray();
  }

  /** Elements index .. index+count-1, counting from 1. */
  public Object getArray(long index, int count) throws SQLException
  {
    Object[] all = (Object[]) getArray();
    if (index < 1 || count < 0 || index - 1 + count > all.length)
      throw new SQLException("Invalid array range: " + index + ", " + count);
    return Arrays.copyOfRange(all, (int) index - 1, (int) index - 1 + count);
  }

  public Object getArray(long index, int count, Map map) throws SQLException
  {
    return getArray(index, count);
  }

  public ResultSet getResultSet() throws SQLException
  {
    return getResultSet(1, length());
  }

  public ResultSet getResultSet(Map map) throws SQLException
  {
    return getResultSet();
  }

  /** One row per element: INDEX (from 1) and VALUE. */
  public ResultSet getResultSet(long index, int count) throws SQLException
  {
    Object[] part = (Object[]) getArray(index, count);
    SimpleResultSet rs = new SimpleResultSet();
    rs.addColumn("INDEX", Types.BIGINT, 19, 0);
    rs.addColumn("VALUE", Types.OTHER, 0, 0);
    for (int i = 0; i < part.length; i++)
      rs.addRow(Long.valueOf(index + i), part[i]);
    return rs;
  }

  public ResultSet getResultSet(long index, int count, Map map) throws SQLException
  {
    return getResultSet(index, count);
  }

  public void free()
  {
  }

  public Object toJdbc() throws SQLException
  {
    return getArray();
  }
}
