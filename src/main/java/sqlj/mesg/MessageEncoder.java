package sqlj.mesg;

/**
 *                          Message Encoders
 *
 * Encoders for converting window-based messages to various forms.
 * Not all forms will be derived from the base form, but depending
 * on the desired effect of the form, they can be formulated as a
 * simple transformation function.
 *
 * The encoder will be consulted before an individual line of message is
 * written. It returns a modified form of the line, e.g. with characters
 * converted for HTML. This method will be called for all non-tag characters
 * in the message.
 *
 * In our current scheme, tags are in the classic form of <-abc> to start
 * an abc type section and </abc> to end the section. How this translate to
 * window specific character and color and font attributes is left out of
 * the scope of the engine at this point.
 *
 * Formatting of "WYSIWYG formats" for text that can be seen at design
 * time and not run until either tested or after a program is compiled are
 * also out of the scope of this engine.
 */

public abstract class MessageEncoder
{

    /**
     * Tag for a command that interprets the escape text as a piece
     * of code, and converts to platform dependent code form. e.g.
     *
     *              "text"
     *      
     * The exact conversion depends on the encoding.
     */

    public final static String CMD_CODE = "code";

    /**
     * Tag for a command that interprets the escape text as a command parameter
     *
     *              <text>
     *      
     */

    public final static String CMD_PARAM = "var";

    /**
     * Appends the character unchanged and returns the number of
     * characters written.
     */

    public int encode(char c, StringBuffer out)
    {
        out.append(c);
        return 1;
    }

    /**
     * Called when a start of a command range is encountered
     */

    public abstract String getCommandTextStart(String name);

    /**
     * Called when an ending of a command range is encountered
     */

    public abstract String getCommandTextEnd(String name);

    /**
     * Static instance of default encoder.
     */

    public final static MessageEncoder DEFAULT = new Default();

    /**
     * Marks code with double quotes and parameters with angle brackets. Other characters pass
     * through unchanged.
     */
    public static class Default extends MessageEncoder
    {
        public String getCommandTextStart(String name)
        {
            if ( name.equals(CMD_CODE) ) return "\"";
            else if ( name.equals(CMD_PARAM) ) return "<";
            else return "";
        }
        public String getCommandTextEnd(String name)
        {
            if ( name.equals(CMD_CODE) ) return "\"";
            else if ( name.equals(CMD_PARAM) ) return ">";
            else return "";
        }
        /**
         * Every Default instance compares equal, because the class holds no state.
         */
        public boolean equals(Object o)
        {
            return o != null && o instanceof Default;
        }
    }
        
    /**
     * Static instance of the `plain' encoder
     */

    public final static MessageEncoder PLAIN = new Plain();

    /**
     * Drops all command markup, leaving only the text between the tags.
     */
    public static class Plain extends MessageEncoder
    {
        public String getCommandTextStart(String name)
        {
            if ( name.equals(CMD_CODE) ) return "";
            else if ( name.equals(CMD_PARAM) ) return "";
            else return "";
        }
        public String getCommandTextEnd(String name)
        {
            if ( name.equals(CMD_CODE) ) return "";
            else if ( name.equals(CMD_PARAM) ) return "";
            else return "";
        }

        public boolean equals(Object o)
        {
            return o != null && o instanceof Plain;
        }
    }
        
    /**
     * The two important entities in HTML are < and >, which we
     * convert to &lt; and &gt; respectively
     */

    public final static MessageEncoder HTML = new Html();

    /**
     * Escapes '<' and '>' in the text and turns commands into HTML elements.
     */
    public static class Html extends MessageEncoder
    {
        public int encode(char c, StringBuffer out)
        {
            switch(c)
            {
            // Returns the number of characters appended, 4 for an entity, not 1.
            case '<': out.append("&lt;"); return 4;
            case '>': out.append("&gt;"); return 4;
            default:  out.append(c); return 1;
            }
        }

        public String getCommandTextStart(String name)
        {
            if ( name.equals(CMD_CODE) ) return "<CODE>";
            else if ( name.equals(CMD_PARAM) ) return "<I>";
            else return "";
        }
        public String getCommandTextEnd(String name)
        {
            if ( name.equals(CMD_CODE) ) return "</CODE>";
            else if ( name.equals(CMD_PARAM) ) return "</I>";
            else return "";
        }
        public boolean equals(Object o)
        {
            return o != null && o instanceof Html;
        }
        
    }

    /**
     * These characters must match the tag grammar parsed by encode(String). The start tag is
     * "<-name>" and the end tag is "</name>".
     */
    private final static char START_CMD = '-';
    private final static char END_CMD = '/';
    private final static char START_ESC = '<';
    private final static char END_ESC = '>';
    
    
    /**
     * Get the text that should be used to "escape" a command in
     * a string that's being encoded.
     */

    public static String getCommandStartEscape(String name)
    {
        // Builds "<-name>". For "code" it gives "<-code>".
        return START_ESC+String.valueOf(START_CMD)+name+END_ESC;
    }

    public static String getCommandEndEscape(String name)
    {
        return START_ESC+String.valueOf(END_CMD)+name+END_ESC;
    }

    /**
     *  Before the message is written, the encoder is consulted to
     *  determine the actual data to be written (perhaps with attributes).
     */
    
    public String encode(String s)
    {
        int len = s.length();
        // Sized for twice the input length so that HTML entity growth usually fits without the
        // buffer having to grow.
        StringBuffer out = new StringBuffer(len*2);

        for ( int i = 0; i < len; ++i )
        {
            char c = s.charAt(i);

            // A '<' in the last position cannot start a tag, so it is encoded as an ordinary
            // character.
            if ( c == START_ESC && i+1 < len )
            {
                char d = s.charAt(i+1);
                switch(d)
                {
                case START_CMD:
                case END_CMD:
                    // The name starts two characters after the '<', just past the '-' or '/'
                    // marker.
                    int k = readCommand(out,s,i+2,len,d);
                    // The break leaves only the switch, not the loop, so an invalid tag falls
                    // through and its '<' is encoded as a plain character.
                    if ( k <= 0 ) break;
                    // k counts the marker, the name and the closing '>'. The loop's ++i then steps
                    // past the '>'. For "<-code>" at index 0, k is 6, so i becomes 6 and then 7.
                    i += k;
                    continue;
                }
            }
            encode(c,out);
        }
        
        return out.toString();
    }

    /**
     * Reads a tag name starting at i and writes the encoder's replacement text to out. Returns 0
     * if a character is not allowed in a Java identifier, which leaves the caller to treat the '<'
     * as text. Otherwise returns the number of characters consumed after the '<'.
     */
    private int readCommand(StringBuffer out, String s, int i, int len, char d)
    {
        StringBuffer cmd = new StringBuffer(10);
        // Starts at 1 to count the '-' or '/' marker that precedes i.
        int n = 1;
        for ( int j = i; j < len; ++j )
        {
            char c = s.charAt(j);
            n += 1;
            // The closing '>' has already been counted in n, so the caller skips past it.
            if ( c == END_ESC ) break;
            if ( !Character.isJavaIdentifierPart(c) ) return 0;
            cmd.append(c);
        }
        // An empty name, as in "<->", produces no command. The '<' and the marker are written back
        // through the encoder instead.
        if ( cmd.length() == 0 ) { encode(START_ESC,out); encode(d,out); }
        else
        {
            // The tag name is passed to the subclass as written. Names other than CMD_CODE and
            // CMD_PARAM give "" in the encoders here, so unknown tags vanish from the output.
            if ( d == START_CMD ) out.append(getCommandTextStart(cmd.toString()));
            else out.append(getCommandTextEnd(cmd.toString()));
        }
        return n;
    }

}
