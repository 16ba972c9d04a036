/*
 * Builds code-generator error messages: each public method wraps its arguments in an array and
 * passes a message key to msg, which loads the resource bundle on demand and hands the formatting
 * to MessageStyle.format. The loaded bundle is kept in a static field shared by all calls.
 */
package sqlj.mesg;

import java.util.ResourceBundle;

public class CodegenErrors {
    /**
     * Stays null until a load succeeds, so a failed load is tried again on the next call.
     */
    private static ResourceBundle bundle = null;
    private static final String fileName = "sqlj.mesg.CodegenErrorsText";

    private static String msg(String name, String key, Object[] args) {
        if (bundle == null) {
            try {
                bundle = ResourceBundle.getBundle(name);
            } catch (Exception ex) {
                // The key and arguments are dropped here, and the text names fileName even when
                // another name was requested.
                return "Error: file '" + fileName + "' is missing.";
            }
        }
        return MessageStyle.format(name, bundle, key, args);
    }

    private static String msg(String key, Object[] args) {
        return msg(fileName, key, args);
    }

    public static String cannot_construct_iterator(String className) {
        return msg("m1", new Object[] { className });
    }

    public static String ambiguous_iterator(String className) {
        return msg("m2", new Object[] { className });
    }

    public static String incomplete_iterator(String className) {
        return msg("m3", new Object[] { className });
    }

    public static String bad_filename(String filename) {
        return msg("m4", new Object[] { filename });
    }

    public static String circular_with_attribute(String name) {
        return msg("m5", new Object[] { name });
    }

    public static String dataSourceNotFound(String mesg) {
        return msg("m6", new Object[] { mesg });
    }

    public static String iteratorNotPermitted(String mesg) {
        return msg("m7", new Object[] { mesg });
    }

    public static String codeGeneratorNotAvailable(String mesg) {
        return msg("m8", new Object[] { mesg });
    }

    /**
     * Array order sets the placeholder positions: generator name is 0, class 1, message 2.
     */
    public static String codeGeneratorInstantiate(String codeGeneratorName, String javaClass, String message) {
        return msg("m9", new Object[] { codeGeneratorName, javaClass, message });
    }

    public static String errorLoadCodeGenerator(String javaClass, String message) {
        return msg("m10", new Object[] { javaClass, message });
    }
}
