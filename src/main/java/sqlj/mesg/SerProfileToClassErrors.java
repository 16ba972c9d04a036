/*
 * Turns the profile converter's messages into text: each public method packs its arguments into an
 * array, in the order of the numbered placeholders, and passes it with a fixed key to msg. msg
 * loads the SerProfileToClassErrorsText bundle for the default locale on first use and keeps it in
 * the shared static field b. It then hands the bundle, the key and the arguments to
 * MessageStyle.format.
 */
package sqlj.mesg;

import java.util.ResourceBundle;

/**
 * Messages of the profile converter (serialized profile to class), from the bundle
 * SerProfileToClassErrorsText.
 */
public class SerProfileToClassErrors
{
    /**
     * Stays null until a load succeeds; a failed load leaves it null, so the next call tries
     * getBundle again.
     */
    static private ResourceBundle b;
    private static final String fileName = "sqlj.mesg.SerProfileToClassErrorsText";

    private static String msg(String key, Object[] args)
    {
        if (b == null)
            try {
                b = ResourceBundle.getBundle(fileName);
            } catch (Exception ex) {
                // Returns a plain notice instead of throwing, so a caller still gets a string when
                // no bundle can be found.
                return "Error: file '" + fileName + "' is missing.";
            }
        return MessageStyle.format(fileName, b, key, args);
    }

    public static String unknown_option(String option)
    {
        return msg("m1", new Object[] { option });
    }

    public static String compile_before_removing()
    {
        return msg("m2", new Object[] {});
    }

    public static String incompatible_options(String option1, String option2)
    {
        return msg("m3", new Object[] { option1, option2 });
    }

    public static String converting_profile(String file)
    {
        return msg("m4", new Object[] { file });
    }

    public static String compiling(String file)
    {
        return msg("m5", new Object[] { file });
    }

    public static String deleting(String file)
    {
        return msg("m6", new Object[] { file });
    }

    /**
     * from fills {0} and to fills {1}, matching the order of the placeholders in the m7 text.
     */
    public static String moving(String from, String to)
    {
        return msg("m7", new Object[] { from, to });
    }

    public static String conversion_error(String file)
    {
        return msg("m8", new Object[] { file });
    }

    public static String usage()
    {
        return msg("m9", new Object[] {});
    }

    public static String no_compile_desc()
    {
        return msg("m10", new Object[] {});
    }

    public static String remove_java_desc()
    {
        return msg("m11", new Object[] {});
    }

    public static String remove_ser_desc()
    {
        return msg("m12", new Object[] {});
    }

    public static String rename_desc(String suffix)
    {
        return msg("m13", new Object[] { suffix });
    }

    public static String delete_error(String file)
    {
        return msg("m14", new Object[] { file });
    }

    public static String move_error(String from, String to)
    {
        return msg("m15", new Object[] { from, to });
    }
}
