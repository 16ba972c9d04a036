// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

import javax.jms.ObjectMessage;

/** A message of an AQ queue or topic with a object payload; the stand-in makes none. */
public interface AQjmsObjectMessage extends AQjmsMessage, ObjectMessage
{
}
