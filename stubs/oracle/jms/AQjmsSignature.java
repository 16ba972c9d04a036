// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

/** The signature of a signed message; the stand-in has none. */
public class AQjmsSignature
{
  private AQjmsSignature()
  {
  }
}
