/*
 * Names a Java type, with array types formed by prefixing "[" to the component name, so an int[][]
 * class yields "[[int". Each array Type keeps a link to its component, and each Type caches its
 * own array type.
 */
package sqlj.syntax;

import sqlj.framework.JSClass;
import sqlj.util.Parselet;

public class Type {

    private String m_name;

    Type(String name) {
        // Only the private constructor may build bracketed names, which keeps isArray tied to the
        // component link.
        if (name.indexOf('[') >= 0) throw new IllegalArgumentException("name = " + name);
        this.m_name = name;
    }

    private Type(Type t) {
        this.m_name = "[" + t.m_name;
        this.arrayOf = t;
    }

    public String getName() {
        return m_name;
    }
  
    public JSClass getClass(Parselet scope) throws ClassNotFoundException {
        return scope.getClassResolver().getClass(getName());
    }

       
    private Type arrayOf;

    static Type forClass(JSClass cl) {
        if (cl.isArray()) {
            Type t = forClass(cl.getComponentType());
            return new Type(t);
        } else {
            return new Type(cl.getName());
        }
    }
    
    private Type toArray;

    /**
     * The array type is created lazily and then reused, so repeated calls return the same object.
     */
    Type newArrayType() {
        if (toArray == null) {
            toArray = new Type(this);
        }
        return toArray;
    }

    Type getComponentType() {
        return arrayOf;
    }

    boolean isArray() {
        return arrayOf != null;
    }

}
