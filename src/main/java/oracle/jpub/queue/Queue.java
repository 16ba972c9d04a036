package oracle.jpub.queue;

import java.sql.SQLException;

import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlType;

/**
 * An AQ queue, published as a class that sends and receives its payload type.
 */
public class Queue extends AQType
{
  /**
   * Kept as given, SCHEMA.TABLE or TABLE; nothing here splits or checks it.
   */
  private String m_queueTable;

  /**
   * @param queueTable	the queue table, SCHEMA.TABLE or TABLE.
   */
  public Queue(SqlName name, SqlType payloadType, String queueTable, SqlReflector reflector)
    throws SQLException
  {
    super(name, payloadType, reflector);
    m_queueTable = queueTable;
  }

  public String getQueueTable()
  {
    return m_queueTable;
  }
}
