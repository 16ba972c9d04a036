/*
 * Abstract SQL type for a queue destination that carries a payload SqlType. The constructor copies
 * the connection location and the connection-factory location from the reflector's options once,
 * and the getters return those stored copies later.
 */
package oracle.jpub.queue;

import java.sql.SQLException;

import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlType;

public abstract class AQType extends SqlType
{
  public AQType(SqlName name, SqlType payloadType, SqlReflector reflector)
         throws SQLException
  {
    super(name, 5001, true, null, reflector);
    m_payloadType = payloadType;
    m_connLocation = m_reflector.getOptions().getAQConnectionLocation();
    m_connFactoryLocation = m_reflector.getOptions().getAQConnectionFactoryLocation();
  }

  public SqlType  getPayloadType() { return m_payloadType; }
  public String   getConnectionLocation() { return m_connLocation; }
  public String   getConnectionFactoryLocation() { return m_connFactoryLocation; }
  /**
   * At this level no queue table is known, so this always returns null; a subclass may override
   * it.
   */
  public String   getQueueTable() { return null; }

  SqlType m_payloadType = null;
  String m_connFactoryLocation, m_connLocation;
}
