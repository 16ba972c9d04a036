package sqlj.util;

/**
 * Thrown when a unit cannot be parsed. The cause has been logged before.
 */
public class ParseException extends Exception
{
    /**
     * No message, because the cause has already been logged.
     */
    public ParseException()
    {
        super();
    }

    public ParseException(String message)
    {
        super(message);
    }
}
