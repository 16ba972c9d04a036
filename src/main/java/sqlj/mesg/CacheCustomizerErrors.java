/*
 * Provides the texts of the statement-cache customizer by message key: each public method picks a
 * key m1 to m6, boxes any number into an argument array and passes both to msg. msg loads the
 * bundle sqlj.mesg.CacheCustomizerErrorsText once into the shared static field b and hands the
 * formatting to MessageStyle.format.
 */
package sqlj.mesg;

import java.util.ResourceBundle;

/**
 * Messages of the statement-cache customizer, from the bundle CacheCustomizerErrorsText.
 */
public class CacheCustomizerErrors
{
    /**
     * Filled on first use by msg. It stays null after a failed load, so the next call tries to
     * load the bundle again.
     */
    static private ResourceBundle b;
    private static final String fileName = "sqlj.mesg.CacheCustomizerErrorsText";

    private static String msg(String key, Object[] args)
    {
        if (b == null)
            try {
                b = ResourceBundle.getBundle(fileName);
            } catch (Exception ex) {
                // Any load failure yields this fixed text instead of a message, so callers always
                // get a String back.
                return "Error: file '" + fileName + "' is missing.";
            }
        return MessageStyle.format(fileName, b, key, args);
    }

    /** Description of the bean property "cache". */
    public static String cache()
    {
        return msg("m1", new Object[] {});
    }

    public static String invalid_cache_size()
    {
        return msg("m2", new Object[] {});
    }

    public static String registering_customization(int size)
    {
        // The size is boxed so that it can take the place of {0} in the m3 text.
        return msg("m3", new Object[] { Integer.valueOf(size) });
    }

    public static String replacing_customization(int size)
    {
        return msg("m4", new Object[] { Integer.valueOf(size) });
    }

    public static String removing_customization()
    {
        return msg("m5", new Object[] {});
    }

    public static String unchanged()
    {
        return msg("m6", new Object[] {});
    }
}
