package sqlj.mesg;

import java.util.ResourceBundle;

/**
 * Texts that describe where an option was set and what the directory options mean, from the
 * bundle OptionDescText.
 */
public class OptionDesc
{
    static private ResourceBundle b;
    private static final String fileName = "sqlj.mesg.OptionDescText";

    /**
     * The bundle is kept after the first successful load. A failed load is not kept, so the next
     * call retries it and returns the fixed notice again if it fails.
     */
    private static String msg(String key, Object[] args)
    {
        if (b == null)
            try {
                b = ResourceBundle.getBundle(fileName);
            } catch (Exception ex) {
                return "Error: file '" + fileName + "' is missing.";
            }
        return MessageStyle.format(fileName, b, key, args);
    }

    /** Origin of an option given on the command line. */
    public static String command_line()
    {
        return msg("m1", new Object[] {});
    }

    /** Origin of an option left at its default. */
    public static String default_origin()
    {
        return msg("m2", new Object[] {});
    }

    public static String bad_option(String option, String origin)
    {
        return msg("m6", new Object[] { option, origin });
    }

    /**
     * The two overloads choose between m6 and m7, and only m7 gets the problem text, as {2}.
     */
    public static String bad_option(String option, String origin, String problem)
    {
        return msg("m7", new Object[] { option, origin, problem });
    }

    public static String java_dir()
    {
        return msg("m8", new Object[] {});
    }

    public static String directory()
    {
        return msg("m9", new Object[] {});
    }

    public static String input_dir()
    {
        return msg("m10", new Object[] {});
    }
}
