/*
 * Builds compiler-error message text by looking up keys of the form m<number> in a resource bundle
 * and formatting them with up to three arguments through MessageStyle.format. The bundle is loaded
 * on first use and cached in a static field shared by all callers.
 */
package sqlj.mesg;

import java.util.ResourceBundle;

public class JavacErrors {
    static private ResourceBundle b;
    private static final String fileName = "sqlj.mesg.JavacErrorsText";

    private static String msg(String bundleName, String key, Object[] arr) {
        // Once b is loaded, later calls reuse it and ignore bundleName; if loading fails, b stays
        // null, so the next call tries again.
        if (b == null)
            try {
                b = ResourceBundle.getBundle(bundleName);
            } catch (Exception ex) {
                return "Error: file 'sqlj.mesg.JavacErrorsText' is missing.";
            }
        return MessageStyle.format(bundleName, b, key, arr);
    }

    private static String msg(String key, Object[] arr) {
        return msg("sqlj.mesg.JavacErrorsText", key, arr);
    }

    /**
     * Keys are built as "m" plus the number, so get(80) looks up "m80" with no arguments.
     */
    public final static String get(int key) {
        Object[] arr1 = new Object[]{};
        return msg("m" + key, arr1);
    }

    public final static String get(int key, String s1) {
        Object[] arr2 = new Object[]{s1};
        return msg("m" + key, arr2);
    }

    public final static String get(int key, String s1, String s2) {
        Object[] arr3 = new Object[]{s1, s2};
        return msg("m" + key, arr3);
    }

    public final static String get(int key, String s1, String s2, String s3) {
        Object[] arr4 = new Object[]{s1, s2, s3};
        return msg("m" + key, arr4);
    }

    public static String badlyPlacedSqlj() {
        Object[] args = {};
        (new Exception()).printStackTrace();
        return msg("m4", args);
    }

    public static String badFileName(String className, String fileBaseName) {
        // fileBaseName fills both the second and third argument slots.
        Object[] args = {className, fileBaseName, fileBaseName};
        return msg("m5", args);
    }

    public static String unassignableExpression() {
        Object[] args = {};
        return msg("m80", args);
    }

    public static String superclassNotFound(String name, String className) {
        Object[] args = {name, className};
        return msg("m81", args);
    }

    public static String interfaceNotFound(String name, String className) {
        Object[] args = {name, className};
        return msg("m82", args);
    }

    /**
     * Returned as fixed text, not read from the bundle.
     */
    public static String expectSepClose() {
        return "Expected \"::\" separator or closing \"}\".";
    }

    public static String missingDoubleColon() {
        return "Missing double colon.";
    }
}
