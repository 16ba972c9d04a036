package oracle.sqlj.codegen.engine;

import java.util.Vector;

import sqlj.framework.JSClass;

/**
 * Abstact Code Generation Element.
 * CGExpr and its subclasses, representing the building blocks of the
 * tree built before the actual code generation is started.
 **/

public abstract class CGExpr
{
    /**
     * Each call consumes a fresh number from the shared counter, so names are unique until
     * resetTemp is called.
     */
    public String declareTemp() { return declareTemp("__sJT_"+CGExecElem.getNextTemp()); }
    public String declareTemp(String name) {
	// The declaration uses the current expression text; afterwards this expression prints as the
	// temporary's name.
	String result = getType() + " " + name + " = " + toString() + ";";
	m_string = name;
	return result;
    }
    public abstract boolean isConstant();
    public String toString() { return m_string; }
    public String getType() { return printClass(m_type); }
    public JSClass getTypeClass() { return m_type; }
    public String getLocation()
    {
        throw new IllegalArgumentException("No getLocation() available for " +
                                           this);
    }
    protected String m_string;
    protected JSClass m_type;
    // Generate a valid Java string literal for a String
    public static String stringify(String str) {
        StringBuffer arrsb = new StringBuffer();
        arrsb.append('\"');

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\"')
                arrsb.append("\\\"");
            else if (c == '\\')
                arrsb.append("\\\\");
            else if (c == '\n')
                arrsb.append("\\n");
            else if (c == '\r')
                arrsb.append("\\r");
            else if (c == '\t')
                arrsb.append("\\t");
	    else arrsb.append(c);
        }
        arrsb.append('\"');

        return arrsb.toString();
    }
    /**
     * print the nice name of the class
     **/
    public static String printClass(JSClass jsclass) {
	String internalname = jsclass.getName();

	// move each leading "[" of an array name to a trailing "[]"
	while (internalname.startsWith("["))
	{
	    // Each leading [ becomes a trailing []; for example, "[[Foo" becomes "Foo[][]".
	    internalname = internalname.substring(1) + "[]";
	}
	String basename = internalname;

	// replace the dollars of nested class names by dots
	for (int dollar; (dollar=internalname.indexOf("$"))>=0;) {
	    String internalfollow = internalname.substring(dollar+1);
	    boolean isdigit = internalfollow.length() > 0
		&& '0' <= internalfollow.charAt(0)
		&& internalfollow.charAt(0) <= '9';
	    if (isdigit) {
		do
		    internalfollow = internalfollow.substring(1);
		while (internalfollow.length() > 0
		       && '0' <= internalfollow.charAt(0)
		       && internalfollow.charAt(0) <= '9');
		// "A$1$B" yields "B"; "A$1B" keeps the dollar in the returned base name.
		if (internalfollow.startsWith("$")) {
		    // interpret "$<number>$<rest>" as "<rest>"
		    basename = internalfollow.substring(1);
		    internalname = basename;
		} else {
		    // "$<number><rest>": only the internal name
		    // gets the dot
		    internalname =
			internalname.substring(0, dollar)
			+ "."
			+ internalname.substring(dollar+1);
		}
	    } else {
		// For classes whose dollars were changed, only dollars at recorded dot positions turn into
		// dots in the returned name.
		if (jsclass.isDollarChanged()) {
		    // only a dollar that stood for a dot becomes a dot
		    if (belongs(jsclass.getDotVector(), dollar))
			basename =
			    basename.substring(0, dollar)
			    + "."
			    + internalfollow;
		} else
		    basename =
			basename.substring(0, dollar)
			+ "."
			+ internalfollow;
		internalname =
		    internalname.substring(0, dollar)
		    + "."
		    + internalfollow;
	    }
	}

	// drop the package of classes directly in java.lang
	if (internalname.startsWith("java.lang.")) {
	    // Only classes directly in java.lang lose the prefix; for example, java.lang.String
	    // becomes String, but java.lang.ref.Ref keeps its package.
	    String foo = internalname.substring(10);
	    if ((foo.indexOf(".")<0) && (foo.indexOf("$")<0))
		basename = foo;
	}

	return basename;
    }

    /* This function tells if the given position is one of the
       positions in the given vector */
    private static boolean belongs(Vector dotVector, int dollar) {
	for (int i=0; i<dotVector.size(); i++)
	    if (((Integer) dotVector.get(i)).intValue() == dollar)
		return true;
	return false;
    }
}
