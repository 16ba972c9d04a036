// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.jms;

/** A recipient of a message published to a topic, by name. */
public class AQjmsAgent
{
  private final String m_name;

  /** @param address	the address of a remote recipient; the stand-in has only local ones. */
  public AQjmsAgent(String name, String address)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }
}
