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
  public Queue(SqlName name, SqlType payloadType, SqlReflector reflector) throws SQLException
  {
    super(name, payloadType, reflector);
  }
}
