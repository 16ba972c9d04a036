package oracle.jpub.mesg;

/**
 * Interface for progress makers.
 * 
 */
public interface ProgressMaker {

  /**
   * Add a progress observer to the array of observers. 
   * @param progressObserver the progress observer.
   */
  public void addProgressObserver(ProgressObserver progressObserver);

  /**
   * Update the progress. Notify all observer of the new progress state.
   * @param type new type.
   * @param object java or SQL object name.
   */
  public void updateProgress(int type, String object);
}
