package oracle.jpub;

/**
 * A checked error of the publisher: a type, option or file that cannot be processed. The
 * message is the text that is reported to the user.
 */
public class JPubException extends Exception
{
  /**
   * Only the message is kept; no cause is attached.
   */
  public JPubException(String message)
  {
    super(message);
  }
}
