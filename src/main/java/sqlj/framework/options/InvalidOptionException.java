package sqlj.framework.options;

/**
 * Thrown when an option has a value that cannot be used.
 */
public class InvalidOptionException extends Exception
{
  /**
   * Without a message; the reason is then only in the error log.
   */
  public InvalidOptionException()
  {
    super();
  }

  public InvalidOptionException(String message)
  {
    super(message);
  }
}
