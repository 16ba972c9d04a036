// Stand-in for the vendor's AQ JMS classes (oracle.jms, oracle.AQ), which keep messages in tables of the stand-in database; not the vendor's class.
package oracle.AQ;

/** A queue table of ALL_QUEUE_TABLES, as a JMS session of the stand-in found it. */
public class AQQueueTable
{
  private final String m_owner;
  private final String m_name;

  public AQQueueTable(String owner, String name)
  {
    m_owner = owner;
    m_name = name;
  }

  public String toString()
  {
    return m_owner + "." + m_name;
  }
}
