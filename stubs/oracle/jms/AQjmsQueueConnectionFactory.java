// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

import java.sql.Connection;

import javax.jms.JMSException;
import javax.jms.QueueConnection;

/** Makes JMS connections to the AQ queues of a database. */
public class AQjmsQueueConnectionFactory
{
  /** A queue connection on the open JDBC connection <code>jdbc</code>, which stays the caller's. */
  public static QueueConnection createQueueConnection(Connection jdbc) throws JMSException
  {
    return (QueueConnection) AQjmsStore.proxy(new AQjmsStore.Conn(jdbc), QueueConnection.class);
  }
}
