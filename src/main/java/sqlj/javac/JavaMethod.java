/*
 * Presents a method declared in parsed source as a JSMethod. The return type and parameter type
 * names stored by the parser are resolved on first request through the declaring JavaClass and
 * cached. Failures are logged at the method's start position and become invalid_TYPE. For an array
 * return type, the base type is wrapped once per dimension.
 */
package sqlj.javac;

import sqlj.framework.JSClass;
import sqlj.framework.JSMethod;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;

public class JavaMethod extends JavaMember implements JSMethod {

    /**
     * The base type name, without array brackets.
     */
    String m_returnType;
    /**
     * The number of array dimensions on the return type; for example base "int" with 2 gives
     * int[][].
     */
    int m_returnDim;
    String [] m_paramTypes = null;
    /**
     * Null until getReturnType runs; afterwards it holds the resolved type or invalid_TYPE.
     */
    JSClass m_returns = null;
    JSClass [] m_params = null;
    ErrorLog m_el;
    ASTMethodDeclaration m_n;

    public JavaMethod(ErrorLog el, ASTMethodDeclaration n, String methodName, JavaClass clazz, int modifiers, String returnType, int returnDim, String [] paramTypes){
    super(methodName, clazz, modifiers);
    m_returnDim = returnDim;
    m_el = el;
    m_returnType = returnType;
    m_n = n;
    m_paramTypes = paramTypes;
    }

    public JSClass getReturnType(){
    if (m_returns == null) {
        // Preset so that a thrown lookup leaves invalid_TYPE cached.
        m_returns = JSClass.invalid_TYPE;
        try {
        m_returns = m_class.resolveClass(m_returnType);
            }
        catch (ClassNotFoundException cnfe) {
        m_el.addEntry(new JSError("Class " + m_returnType + " not found. " +
            "This class is returned by method " +
            getName() + "."),
              m_n.getBeginLine(), m_n.getBeginColumn());
        }
        // Array wrapping is skipped for an unresolved type; otherwise, with m_returnDim 2 and base
        // int, two calls to reflectArrayOf yield int[][].
        if (m_returns != JSClass.invalid_TYPE) {
    for (int i = 0; i < m_returnDim; ++i) {
        m_returns = JSClass.reflectArrayOf(m_returns);
    }
    }
        }
    return m_returns;
    }

    public JSClass[] getParameterTypes() {
    if (m_params == null) {
        // A null name array means the method takes no parameters.
        if (m_paramTypes == null) {
        m_params = new JSClass[0];
        }
        else {
        m_params = new JSClass[m_paramTypes.length];
        for (int i = 0; i < m_paramTypes.length; ++i) {
            try {
            m_params[i] = m_class.resolveClass(m_paramTypes[i]);
            }
            catch (ClassNotFoundException cnfe) {
            // The error is placed at the method's start and names the one-based parameter index,
            // for example "#1" for the first parameter.
            m_el.addEntry(new JSError("Class " + m_paramTypes[i] + " not found. " +
                  "This class is used in parameter #" + (i+1) +
                  " of method " + getName() + "."),
                  m_n.getBeginLine(), m_n.getBeginColumn());
                m_params[i] = JSClass.invalid_TYPE;
            }
        }
        }
    }
    return m_params;
    }

    private boolean isPrimitiveType(String s) {
    return (s.equals("boolean") || s.equals("byte") || s.equals("char") ||
        s.equals("double") || s.equals("float") || s.equals("int") ||
        s.equals("long") || s.equals("short") || s.equals("void"));
    }

}
