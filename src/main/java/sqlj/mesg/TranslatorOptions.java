package sqlj.mesg;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Help text and default values of the translator options, and the "Cause:" and "Action:" labels
 * that MessageStyle puts before explanations. The texts come from the lazily loaded bundle
 * TranslatorOptionsText. An option's default comes from SemanticOptions (the SemanticDefaults
 * bundle of the product named in sqlj/mesg/version.properties), else from the translator's own
 * defaults below.
 */
public class TranslatorOptions
{
    /**
     * Loaded on the first call to text() and kept. A failed load leaves it null, so a later call
     * retries.
     */
    static private ResourceBundle b;
    private static final String fileName = "sqlj.mesg.TranslatorOptionsText";

    /**
     * Defaults of the translator-level options that SemanticDefaults does not hold.
     */
    private static final String[][] translatorDefaults = {
        { "compile", "true" },
        { "profile", "true" },
        { "status", "false" },
        { "log", "false" },
        { "v", "false" },
        { "linemap", "false" },
        { "jdblinemap", "false" },
        { "checksource", "true" },
        { "explain", "false" },
        { "ser2class", "false" },
        { "compiler-executable", "javac" },
        { "compiler-encoding-flag", "true" },
        { "compiler-pipe-output-flag", "true" },
        { "outline", "false" },
        { "runoutline", "false" },
    };
    /**
     * Filled once in the static block from translatorDefaults. A repeated key would keep only the
     * last value.
     */
    private static final Hashtable defaultTable = new Hashtable();
    static
    {
        // Hashtable rejects null keys and values. Every pair above holds two non-null strings.
        for (int i = 0; i < translatorDefaults.length; i++)
            defaultTable.put(translatorDefaults[i][0], translatorDefaults[i][1]);
    }

    /**
     * Returns the text of key, or null when the bundle or the key is missing. Does not go through
     * MessageStyle.format, which itself calls cause() and action().
     */
    private static String text(String key)
    {
        // Returns null instead of an error notice, so each caller can pick its own fallback.
        if (b == null)
            try {
                b = ResourceBundle.getBundle(fileName);
            } catch (Exception ex) {
                return null;
            }
        try {
            return b.getString(key);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns a five-element array in this order: name, range, default, description, and the
     * localized word "default" (only when the option has a default). Any missing entry is null.
     */
    public static String[] getOptionInfo(String key)
    {
        // A default from SemanticOptions takes priority. The table here is used only when that
        // default is null. For example, "compile" with no semantic default gives "true".
        String deflt = SemanticOptions.getOptionInfo(key)[2];
        if (deflt == null)
            deflt = (String) defaultTable.get(key);
        String theword_deflt = null;
        if (deflt != null)
            try {
                theword_deflt = SemanticOptions.theWordDefault();
            } catch (Exception ex) {}
        // An entry is null when its bundle key is missing. For example, "help" has no ".range"
        // entry, so element 1 is null for it.
        return new String[] { key, text(key + ".range"), deflt, text(key + ".description"), theword_deflt };
    }

    /**
     * Falls back to the English label when the bundle or the key is missing, so MessageStyle
     * output always has a label.
     */
    public static String cause()
    {
        String s = text("cause");
        return s == null ? "Cause:" : s;
    }

    public static String action()
    {
        String s = text("action");
        return s == null ? "Action:" : s;
    }
}
