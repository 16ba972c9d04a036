package oracle.jpub.mesg;

/**
 * Interface for progress observers.
 * 
 */
public interface ProgressObserver {

  /**
   * Report the new progress state. 
   * @param processedTypes number of processed types so far.
   * @param totalTypes total number of types to process.
   * @param state new status.
   * @param object java or SQL object name.
   */
  public void observe(int processedTypes, int totalTypes, String state, String object);

}
