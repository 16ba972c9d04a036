/*
 * Presents a field declared in parsed source as a JSField. The field's type name is resolved
 * lazily on the first getType call and cached; a failed lookup is reported once and cached as
 * invalid_TYPE. A value can be read only for a static field with an initializer, by evaluating
 * that initializer expression.
 */
package sqlj.javac;

import sqlj.framework.JSClass;
import sqlj.framework.JSField;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;

public class JavaField extends JavaMember implements JSField {

    protected String m_typName = null;
    /**
     * null_TYPE marks "type not yet resolved".
     */
    protected JSClass m_type = JSClass.null_TYPE;
    protected boolean isStatic;
    protected ExpressionNode initializer = null;
    private Node m_var;

    public JavaField(Node var, String name, JavaClass jc, String ret, int access) {
    super(name, jc, access);
    m_typName = ret;
    m_var = var;
        // 8 is the static modifier bit
        isStatic = (access & 8) != 0;
    }

    public JavaField(Node var, String name, JavaClass jc, String ret, int access,
                     ExpressionNode initializer) {
    this(var, name, jc, ret, access);
    this.initializer = initializer;
    if (initializer != null) {
        // The initializer is scoped to the declaring class's type node, so names inside it resolve
        // in that class.
        initializer.setScope(m_class.m_class);
    }
    }

    public JSClass getType(){
        if (m_type == JSClass.null_TYPE) {
        // Set before the lookup so the field never stays at null_TYPE once resolution has been
        // tried.
        m_type = JSClass.invalid_TYPE;
        try {
        m_type = m_class.resolveClass(m_typName);
        }
        catch (ClassNotFoundException cnfe) {
        String msg = "Class " + m_typName + " not found. This class is used in "
                     + "declaring the field " + getName() + " of class " +
             getDeclaringClass() + ".";
            ErrorLog el;
            // With no error log on the declaration node, the message goes to standard output
            // together with its line and column.
            if ((el = m_var.getErrorLog()) != null) {
            el.addEntry(new JSError(msg), m_var.getBeginLine(),
                m_var.getBeginColumn());
            }
            else {
            System.out.println("ERROR (NO ERROR LOG!): " +
                     m_var.getBeginLine() + "." +
                     m_var.getBeginColumn() + ": " + msg);
            }
        m_type = JSClass.invalid_TYPE;
        }
    }
    return m_type;
    }

    public Object get() throws IllegalAccessException{
    // For example, a static field with initializer "3" returns the value of that expression;
    // instance fields and fields without an initializer always throw.
    if (isStatic && initializer != null) {
        return initializer.getValue();
    }
    throw new IllegalAccessException("can't get field value of source class");
    }
}
