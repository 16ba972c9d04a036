/*
 * Presents a constructor declared in parsed source as a JSConstructor. Its parameter type names,
 * as the parser stored them, are resolved into JSClass objects only when first asked for and then
 * cached. Names that fail to resolve are logged at the constructor's position and replaced by
 * invalid_TYPE.
 */
package sqlj.javac;

import sqlj.framework.JSClass;
import sqlj.framework.JSConstructor;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;

public class JavaConstructor extends JavaMember implements JSConstructor {

    /**
     * Null means the parameters have not been resolved yet.
     */
    JSClass [] params = null;
    ErrorLog m_el;
    ASTConstructorDeclaration m_n;
    String [] m_paramTypes;
    
    public JavaConstructor(ErrorLog el, ASTConstructorDeclaration n, String declaringClass, JavaClass jc, int access,
            String[] paramTypes){
    super(declaringClass, jc, access);
    m_el = el;
    m_n = n;
    m_paramTypes = paramTypes;
    }

    public JSClass[] getParameterTypes(){
    if (params == null){
        if (m_paramTypes != null) {
        params = new JSClass[m_paramTypes.length];
        for (int i = 0; i < m_paramTypes.length; ++i) {
            try {
            // Resolution goes through the declaring JavaClass, so the source file's imports apply.
            params[i] = m_class.resolveClass(m_paramTypes[i]);
            }
            catch (ClassNotFoundException cnfe) {
            String msg = "Class " + m_paramTypes[i] + " not found. This class is " +
                     "used in parameter #" + (i+1) + " of the constructor " +
                     getDeclaringClass().getName() + ".";

                        // The error is placed at the start of the constructor declaration, not at
                        // the failing parameter.
                        m_el.addEntry(new JSError(msg), m_n.getBeginLine(), m_n.getBeginColumn());

                        // Each position still gets an entry, so the array length always equals the
                        // declared parameter count.
                        params[i] = JSClass.invalid_TYPE;
            }
        }
        }
        else
        params = new JSClass[0];
    }
    return params;
    }
}
