package sqlj.mesg;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * This represents the style that we use to write out the messages.
 * The levels of style supported are
 *
 * 1. level 0 - no frills.
 * 2. level 1 - + first encounter of cause and action
 * 3. level 2 - + all encounters of cause and action
 */

public class MessageStyle
{
    public static final int MESSAGE = 0;
    public static final int EXPLANATIONS = 1;
    public static final int VERBOSE = 2;

    /**
     * This setting is static, so it applies to every message formatted in the process.
     */
    private static int style = MESSAGE;

    public static void setStyle(int style)
    {
        MessageStyle.style = style;
    }

    /**
     * Messages are grouped by bundles. We attempt to load these
     * bundles from the class path.
     */

    public static ResourceBundle getBundle(String file) throws IOException
    {
        try { return ResourceBundle.getBundle(file); }
        catch ( Exception e )
            {
                throw new IOException("Error: file '"+file+"' is missing.");
            }
    }

    /**
     * gets the message identified by code and formats it using
     * the args provided. The args are formatted as if by MessageFormat.
     *
     * <p>The message is returned as a String.
     */

    public static String format(String file, ResourceBundle bundle, String code, Object[] args)
    {
        if ( bundle == null )
        {
            return "Message ["+code+"] not found in file '"+file+"'.";
        }
        
        String s;
        
        try
        {        
            // A key that is missing from the bundle throws here and ends in the not-found text at
            // the bottom.
            s = MessageFormat.format(bundle.getString(code),args);
            
            if ( style == MESSAGE ) return s;
            
            boolean seen = false;

            // In EXPLANATIONS style, cause and action are added only the first time a code is
            // seen. Seen codes are remembered per bundle. VERBOSE skips this check and adds them
            // every time.
            if ( style == EXPLANATIONS )
            {
                Object previous = null;
                
                Hashtable h = (Hashtable)tables.get(bundle);
                if ( h != null )
                {
                    previous = h.get(code);
                    seen = ( previous != null );
                    // Only the presence of the key matters; the empty string is just a value that
                    // is not null.
                    if ( !seen ) h.put(code,"");
                }
                else
                    {
                        h = new Hashtable();
                        tables.put(bundle,h);
                        h.put(code,"");
                    }
            }

            if ( seen ) return s;

            try
            {
                // The PLAIN encoder removes the <-tag> markup from the cause text before it is
                // appended. A missing "@cause" key is skipped without an error.
                s += "\n"+TranslatorOptions.cause()+" "+
                    MessageEncoder.PLAIN.encode(MessageFormat.format(bundle.getString(code+"@cause"),args));
            }
            catch ( Exception e ) { /* this key doesn't exist, skip it */ }

            try
            {
                s += "\n"+TranslatorOptions.action()+" "+
                    MessageEncoder.PLAIN.encode(MessageFormat.format(bundle.getString(code+"@action"),args));
            }
            catch ( Exception e ) { /* this key doesn't exist, skip it */ }
            
            return s;
        }
        catch ( Exception e )
        {
            return "Message ["+code+"] not found in file '"+file+"'.";
        }
    }

    /**
     * Maps each bundle to a table of the message codes already shown with their explanations. This
     * lasts for the life of the process.
     */
    private static Hashtable tables = new Hashtable();
}
