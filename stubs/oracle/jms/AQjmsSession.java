// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import oracle.AQ.AQQueueTable;
import oracle.sql.ORADataFactory;

/**
 * A JMS session on the AQ queues and topics of a database. Queues and topics are named by owner and
 * name (ALL_QUEUES); their payloads are objects of a SQL object type, made by the factory given.
 */
public interface AQjmsSession extends QueueSession, TopicSession
{
  AQQueueTable getQueueTable(String owner, String name) throws JMSException;

  /** A queue of a single-consumer queue table. */
  Queue getQueue(String owner, String name) throws JMSException;

  /** A topic: a queue of a multi-consumer queue table. */
  Topic getTopic(String owner, String name) throws JMSException;

  AQjmsAdtMessage createAdtMessage() throws JMSException;

  QueueReceiver createReceiver(Queue queue, String selector, ORADataFactory factory) throws JMSException;

  /** Subscribes <code>name</code>: it receives what is published to the topic from now on. */
  TopicSubscriber createDurableSubscriber(Topic topic, String name, String selector, boolean noLocal,
                                          ORADataFactory factory) throws JMSException;

  void unsubscribe(Topic topic, String name) throws JMSException;

  /** Receives the messages of the topic for the subscriber or recipient <code>name</code>. */
  AQjmsTopicReceiver createTopicReceiver(Topic topic, String name, String selector, ORADataFactory factory)
    throws JMSException;

  /** SQL type names to Java classes. */
  Map getTypeMap() throws JMSException;
}
