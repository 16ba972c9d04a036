/*
 * Gathers a method declaration's modifiers, result type, array dimension, error log and formal
 * parameters during parsing, then builds one JavaMethod from them on first request. All setters
 * must run before getJSMethod, since its result is cached and later changes do not reach it.
 * Whether the method's scope is static comes from the same modifier bits.
 */
package sqlj.javac;

import sqlj.framework.JSMethod;
import sqlj.framework.error.ErrorLog;

/**
 * Class representing a method definition.
 */
public
class ASTMethodDeclaration extends SimpleNode {
  ASTMethodDeclaration(int id) {                       
    super(id);
  }

	private JSMethod m_reflection=null;
	private ErrorLog errorLog;
	void setErrorLog(ErrorLog errorlog) {
		this.errorLog = errorlog;
	}
	protected String resultType = null;
	private String[] formalParameters = null;
	void setFormalParameters( ASTFormalParameters p ) {
		addSymTab(p);
		formalParameters = p.getFormalParameters();
	}
	int iMod = 0;
	void setModifiers(int iMod) {
		this.iMod = iMod;
	}

 	/**
 	 * The error log is passed as stored, so it stays null if setErrorLog was never called before
 	 * the first call.
 	 */
 	protected JSMethod getJSMethod(JavaClass jc) {
		if(m_reflection == null) {
			m_reflection = new JavaMethod(errorLog, this, getName(), jc, iMod, resultType, dimension, formalParameters);
		}
		return m_reflection;
	}
	
	
	int dimension = 0;
	int getDimension() {
		return dimension;
	}
	void setDimension(int dimension) {
		this.dimension = dimension;
	}
	/**
	 * Example: iMod 9 gives 9 & 8 = 8, which is non-zero, so the scope is static; iMod 1 gives 0
	 * and is not.
	 */
	public boolean isStaticScope() {
		// 8 is the static modifier bit
		return (iMod & 8) != 0;
	}
    public String[] getFormalParameters()
    {
        return formalParameters;
    }
}
