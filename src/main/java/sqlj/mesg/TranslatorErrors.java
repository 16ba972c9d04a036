/*
 * Turns the translator driver's messages into text: each public method wraps its arguments in an
 * array in placeholder order and passes a fixed key, m1 to m16, to msg. msg loads
 * TranslatorErrorsText for the default locale on the first call and caches it in the static field
 * b. It then hands the bundle, key and arguments to MessageStyle.format. If loading throws, it
 * returns a short notice naming the bundle instead.
 */
package sqlj.mesg;

import java.util.ResourceBundle;

/**
 * Messages of the translator driver (input and output files, class loading, start-up checks),
 * from the bundle TranslatorErrorsText.
 */
public class TranslatorErrors
{
    /**
     * Shared by all accessors; it remains null after a failed load, so each later call retries
     * getBundle.
     */
    static private ResourceBundle b;
    private static final String fileName = "sqlj.mesg.TranslatorErrorsText";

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

    public static String illegal_input_extension(String file)
    {
        return msg("m1", new Object[] { file });
    }

    public static String input_file_not_found(String file)
    {
        return msg("m2", new Object[] { file });
    }

    public static String input_file_not_readable(String file)
    {
        return msg("m3", new Object[] { file });
    }

    /**
     * The no-argument form selects m4, and the one-argument form selects m5, whose text names the
     * encoding.
     */
    public static String unsupported_file_encoding()
    {
        return msg("m4", new Object[] {});
    }

    public static String unsupported_file_encoding(String encoding)
    {
        return msg("m5", new Object[] { encoding });
    }

    public static String cannot_create_package_dir(String dir)
    {
        return msg("m6", new Object[] { dir });
    }

    public static String cannot_create_output_file(String file)
    {
        return msg("m7", new Object[] { file });
    }

    public static String output_io_error(String error)
    {
        return msg("m8", new Object[] { error });
    }

    public static String not_a_directory(String dir)
    {
        return msg("m9", new Object[] { dir });
    }

    public static String classAlreadyDefined(String className)
    {
        return msg("m10", new Object[] { className });
    }

    /**
     * className fills {0} and file fills {1}, the order the m11 texts use.
     */
    public static String classNotLoaded(String className, String file)
    {
        return msg("m11", new Object[] { className, file });
    }

    public static String missingSqljRuntime(String runtime)
    {
        return msg("m12", new Object[] { runtime });
    }

    /**
     * Takes no arguments, because m13 has no placeholders.
     */
    public static String requiresJDK12()
    {
        return msg("m13", new Object[] {});
    }

    public static String versionMismatch(String error)
    {
        return msg("m14", new Object[] { error });
    }

    public static String readingFile(String file)
    {
        return msg("m15", new Object[] { file });
    }

    public static String translatingFile(String file)
    {
        return msg("m16", new Object[] { file });
    }
}
