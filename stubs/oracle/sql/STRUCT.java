// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.Map;

import oracle.jdbc.driver.Datums;

/**
 * A value of a SQL object type: its type and its attributes. H2 has no object types; a STRUCT
 * comes from an H2 ROW value or from a caller, and goes to H2 as a ROW value (Datums.toH2).
 */
public class STRUCT extends DatumWithConnection implements Struct
{
  private final StructDescriptor m_descriptor;
  private final String m_typeName;

  /** attributes: Java or JDBC values, oracle.sql values or ORAData, one per attribute. */
  public STRUCT(StructDescriptor descriptor, Connection conn, Object[] attributes) throws SQLException
  {
    super(Datums.toDatums(attributes, conn), conn);
    if (((Datum[]) m_value).length != descriptor.getLength())
      throw new SQLException(descriptor.getName() + " has " + descriptor.getLength()
                             + " attributes, not " + ((Datum[]) m_value).length);
    m_descriptor = descriptor;
    m_typeName = descriptor.getName();
  }

  /** A value without a descriptor, e.g. an H2 ROW value. */
  public STRUCT(String sqlTypeName, Datum[] attributes, Connection conn)
  {
    super(attributes.clone(), conn);
    m_descriptor = null;
    m_typeName = sqlTypeName;
  }

  public StructDescriptor getDescriptor()
  {
    return m_descriptor;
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
    return Datums.toJdbc((Datum[]) m_value);
  }

  public Object[] getAttributes(Map map) throws SQLException
  {
    // The type map is ignored in this stub, unlike the vendor driver, which maps attributes by it.
    return getAttributes();
  }

  public Object toJdbc() throws SQLException
  {
    return getAttributes();
  }
}
