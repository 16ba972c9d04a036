/*
 * Declares a connection context with keyword "context"; its text is the shared declaration text
 * followed by a semicolon.
 */
package sqlj.syntax;

import java.util.Hashtable;
import java.util.Vector;

import sqlj.framework.error.ErrorLog;

/**
 * A connection context declaration: "#sql context Name ...".
 */
public class ContextElem extends ClassElem {

    ContextElem(ErrorLog log, int modifiers, String className, Vector interfaces,
                Vector withKeywords, Hashtable withValues) {
        super(log, modifiers, className, interfaces, withKeywords, withValues);
    }

    String getKind() {
        return "context";
    }

    public void getTextTo(StringBuffer sb) {
        super.getTextTo(sb);
        // The semicolon closes the declaration text, which has no column list.
        sb.append(';');
    }
}
