/*
 * Log entry whose severity is INFO (value 0), below WARNING and ERROR.
 */
package sqlj.framework.error;

/**
 * An informational message.
 */
public class Info extends LogEntry
{
  public Info(String message)
  {
    super(message);
  }

  public int getSeverity()
  {
    return INFO;
  }
}
