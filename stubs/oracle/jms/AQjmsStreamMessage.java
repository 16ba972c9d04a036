// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

import javax.jms.StreamMessage;

/** A message of an AQ queue or topic with a stream payload; the stand-in makes none. */
public interface AQjmsStreamMessage extends AQjmsMessage, StreamMessage
{
}
