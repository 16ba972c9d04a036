package sqlj.translator;

/**
 * Thrown when the translator cannot start: the SQLJ runtime is missing or of the wrong
 * version, or the JDK does not fit.
 */
public class SqljInitializationError extends Error
{
  /**
   * An Error, not an Exception, so a catch of Exception does not swallow it.
   */
  public SqljInitializationError(String message)
  {
    super(message);
  }
}
