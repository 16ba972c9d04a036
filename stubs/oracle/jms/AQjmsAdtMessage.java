// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

import javax.jms.JMSException;

import oracle.sql.ORAData;

/** A message whose payload is an object of a SQL object type. */
public interface AQjmsAdtMessage extends AQjmsMessage
{
  void setAdtPayload(ORAData payload) throws JMSException;

  ORAData getAdtPayload() throws JMSException;
}
