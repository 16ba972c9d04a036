// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;

/** Receives the messages of a topic for one subscriber or recipient. */
public interface AQjmsTopicReceiver extends MessageConsumer
{
  /** Waits up to <code>timeout</code> ms (0: until a message comes); signatures are not checked. */
  Message receive(long timeout, AQjmsSignature signature) throws JMSException;
}
