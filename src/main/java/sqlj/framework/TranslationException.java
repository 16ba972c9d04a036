package sqlj.framework;

/**
 * Thrown when a translation cannot be set up, for example because of an invalid option.
 */
public class TranslationException extends Exception
{
    /**
     * The message is all the exception carries; no cause is chained.
     */
    public TranslationException(String message)
    {
        super(message);
    }
}
