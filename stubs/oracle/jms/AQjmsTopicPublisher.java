// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

/** Publishes to a topic: to its subscribers, or to the recipients given. */
public interface AQjmsTopicPublisher extends TopicPublisher
{
  void publish(Topic topic, Message message, AQjmsAgent[] recipients) throws JMSException;
}
