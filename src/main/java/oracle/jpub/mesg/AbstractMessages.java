package oracle.jpub.mesg;

/**
 * The sink to which JPub delivers its diagnostic messages. A host program may pass its own
 * implementation to oracle.jpub.Doit.main.
 */
public interface AbstractMessages
{
  /**
   * Delivers one message.
   */
  public void printError(String s);

  /**
   * Delivers an exception met while running.
   */
  public void handleException(Exception e);
}
