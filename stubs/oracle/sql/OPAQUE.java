// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** A value of an opaque SQL type: its bytes. H2 takes it as a binary value. */
public class OPAQUE extends DatumWithConnection
{
  private OpaqueDescriptor m_descriptor;

  public OPAQUE(OpaqueDescriptor descriptor, byte[] value, Connection conn)
  {
    super(value.clone(), conn);
    m_descriptor = descriptor;
  }

  public String getSQLTypeName()
  {
    return m_descriptor.getName();
  }

  public OpaqueDescriptor getDescriptor()
  {
    return m_descriptor;
  }

  public void setDescriptor(OpaqueDescriptor descriptor)
  {
    m_descriptor = descriptor;
  }

  public byte[] toBytes()
  {
    return ((byte[]) m_value).clone();
  }

  public byte[] getBytesValue()
  {
    return toBytes();
  }

  /** The value: the stand-in knows no Java class for opaque types, so its bytes. */
  public Object getValue()
  {
    return toBytes();
  }

  public void setValue(byte[] value)
  {
    m_value = value.clone();
  }

  public boolean isConvertibleTo(Class c)
  {
    return c == byte[].class || c == Object.class;
  }

  public Object makeJdbcArray(int length)
  {
    return new byte[length][];
  }

  public Object toJdbc()
  {
    return toBytes();
  }
}
