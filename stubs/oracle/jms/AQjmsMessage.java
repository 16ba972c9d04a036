// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

import javax.jms.Message;

/** A message of an AQ queue or topic. */
public interface AQjmsMessage extends Message
{
}
