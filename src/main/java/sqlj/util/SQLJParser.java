package sqlj.util;

/**
 * Parses one #sql clause from the context's stream.
 */
public interface SQLJParser
{
    /**
     * Returns the parselet of one clause; a failure is thrown as ParseException.
     */
    public Parselet parseSQLJ(ParseContext in) throws ParseException;
}
