package sqlj.framework.error;

/**
 * A message for an ErrorLog. The subclass gives its severity: JSError, Warning or Info.
 * A line of -1 means that the entry has no position.
 */
public abstract class LogEntry
{
  public static final int INFO = 0;
  public static final int WARNING = 1;
  public static final int ERROR = 2;

  private String m_message;
  /**
   * Starts with no position (all -1) until setPosition or setRegion is called.
   */
  private Position m_region = new Position(-1, -1, -1, -1);

  protected LogEntry(String message)
  {
    m_message = message;
  }

  /** One of INFO, WARNING and ERROR. */
  public abstract int getSeverity();

  public void setPosition(int line, int col)
  {
    // A single point is a region whose begin and end are the same.
    setRegion(line, col, line, col);
  }

  public void setRegion(int beginLine, int beginCol, int endLine, int endCol)
  {
    // A new Position is made each time, so a region returned earlier by getRegion does not change.
    m_region = new Position(beginLine, beginCol, endLine, endCol);
  }

  public Position getRegion()
  {
    return m_region;
  }

  public String getMessage()
  {
    return m_message;
  }

  public String toString()
  {
    return m_message;
  }
}
