package sqlj.util;

/**
 * Each parse method has logged its own message before throwing ParseException, so callers only
 * record the failure.
 */
public interface JavaParser
{
    public Parselet parseSQLJUnit(ParseContext in)
        throws sqlj.util.ParseException;
        // message already logged
    public Parselet parseExpression(ParseContext in)
        throws sqlj.util.ParseException;
        // message already logged
    public Parselet parseSensitivity(ParseContext in)
        throws sqlj.util.ParseException;
        // message already logged
    public Parselet parseLeftHandSide(ParseContext in)
        throws sqlj.util.ParseException;
        // message already logged

    /**
     * parse the expression found in a bind expression
     */
    public Parselet parseBindVariable(ParseContext in)
        throws sqlj.util.ParseException;

    /**
     * sets the SQLJ parser used together with this parser
     */
    public void setSQLJParser(SQLJParser sqljparser);
}
