package sqlj.framework.error;

/**
 * A warning: the translation goes on.
 */
public class Warning extends LogEntry
{
  public Warning(String message)
  {
    super(message);
  }

  /**
   * WARNING (1); the translation goes on.
   */
  public int getSeverity()
  {
    return WARNING;
  }
}
