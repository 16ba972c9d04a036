/*
 * Resolves a dotted name such as a.b by asking the prefix whether it names a type, then looking
 * the member up as a field, falling back to nested-type resolution. It also evaluates field values
 * through the prefix's getField.
 */
package sqlj.javac;

import java.lang.reflect.Modifier;

import sqlj.framework.JSClass;

/**
* The <code>DottedNameNode</code> class represents a dotted name
*/
public class DottedNameNode extends NameNode {
    NameNode prefix;
    String dotText;
    SimpleNameNode member;

    DottedNameNode(JavaParserImpl impl, NameNode pref, Token dot, SimpleNameNode mem) {
        super(impl);
        prefix = pref;
        dotText = dot.getText();
        member = mem;
        // Marks the prefix as nested; a nested DottedNameNode may fall back to resolveType and
        // reports error 56 rather than 55.
        prefix.setNested(true);
    }

    public boolean isPrefixTypeName() {
        return prefix.isTypeName();
    }

    public String getFirstName() {
        return prefix.getFirstName();
    }

    public int getRow() {
        return prefix.getRow();
    }

    public int getColumn() {
        return prefix.getColumn();
    }

    public String getText() {
        return prefix.getText() + "." + member.getText();
    }

    public JSClass getType(boolean reportNotFound) {
        // first, try to interpret first part as type
        JSClass type = null;
        // Passing false asks the prefix for a type without reporting, so a prefix that is not a
        // type name yields null and the field lookup below gets a chance.
        JSClass t2 = prefix.getTypeInternal(false);
        if (t2 == null) {
            type = lookupField();
            if (type == null) {
                if (isNested())
                    type = resolveType();
                // With reportNotFound false the method can return null; when reporting, failures
                // return invalid_TYPE instead.
                if (reportNotFound && type == null) {
                    Error(getErrorMessage(), getFirstName());
                    type = JSClass.invalid_TYPE;
                }
            }
        } else { // prefix was recognized as a type
            type = prefix.lookupField(member.getText());
            if (type == null) {
                if (isNested() && prefix.isTypeName())
                    type = resolveType();
                if (type == null) {
                    Error(57,member.getText(),t2.getName(),member.getRow(),member.getColumn());
                    if (type == null)
                        type = JSClass.invalid_TYPE;
                }
            }
        }
        return type;
    }

    int getErrorMessage() {
        // Error 55 applies to an unnested name with a simple prefix, such as a.b on its own;
        // nested names or deeper ones such as a.b.c use 56.
        return (prefix instanceof SimpleNameNode && !isNested()) ? 55 : 56;
    }

	void scopeChanged() {
		prefix.setScope(getScope());
		member.setScope(getScope());
	}

	public final void getTextTo(StringBuffer target) {
		prefix.getTextTo(target);
		target.append(dotText);
		member.getTextTo(target);
	}

    /**
     * return the type on the left side of the (mostly right-most) dot
     */
    public JSClass getBaseType() {
        return prefix.getTypeInternal(true);
    }

    public String getSimpleName() {
        return member.getSimpleName();
    }
    
    boolean isFinal() {
        try {
        	// A null field from getField surfaces as NullPointerException and is read as not
        	// final.
        	return (prefix.getField(member.getText()).getModifiers() & Modifier.FINAL) != 0;
        } catch (NullPointerException e) {
            return false;
        }
    }

    private boolean nodeIsBusy = false;
    
    public Object getValue() throws IllegalAccessException {
        // The busy flag detects re-entry while this node's value is being computed, such as a
        // constant initialized from itself, and the finally block clears it so later calls work.
        if (nodeIsBusy)
            throw new IllegalAccessException("DottedNameNode.getValue(): cyclical dependency");
        nodeIsBusy = true;
        try {
            return getValue2(); 
        } finally {
            nodeIsBusy = false;
        }
	}
    
    private Object getValue2() throws IllegalAccessException {
        try {
            return prefix.getField(member.getText()).get();
        } catch (NullPointerException e) {
            throw new IllegalAccessException("DottedNameNode.getValue(): " + e.toString());
        }
    }

	public void setPackageName(String name) {
		super.setPackageName(name);
		if (prefix != null)
			prefix.setPackageName(name);
		if (member != null)
			member.setPackageName(name);
	}

    public NameNode getPrefix() { return prefix; }
}
