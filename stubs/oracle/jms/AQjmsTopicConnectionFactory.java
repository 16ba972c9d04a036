// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

import java.sql.Connection;

import javax.jms.JMSException;
import javax.jms.TopicConnection;

/** Makes JMS connections to the AQ topics (multi-consumer queues) of a database. */
public class AQjmsTopicConnectionFactory
{
  /** A topic connection on the open JDBC connection <code>jdbc</code>, which stays the caller's. */
  public static TopicConnection createTopicConnection(Connection jdbc) throws JMSException
  {
    return (TopicConnection) AQjmsStore.proxy(new AQjmsStore.Conn(jdbc), TopicConnection.class);
  }
}
