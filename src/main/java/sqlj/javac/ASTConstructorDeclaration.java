/*
 * Records a constructor declaration's modifiers and formal parameters as the parser sets them,
 * then lazily builds one JavaConstructor from them. Its scope is never static. Call
 * setFormalParameters and setModifiers before the first getJSConstructor call, because that result
 * is cached and later changes are not seen.
 */
package sqlj.javac;

import sqlj.framework.JSConstructor;

public class ASTConstructorDeclaration extends SimpleNode {
  ASTConstructorDeclaration(int id) {                       
    super(id);
  }

	private JSConstructor m_reflection=null;
	private String[] formalParameters = null;
	void setFormalParameters( ASTFormalParameters p ) {
		addSymTab(p);
		formalParameters = p.getFormalParameters();
	}
	int iMod;
	void setModifiers(int iMod) {
		this.iMod = iMod;
	}

 	/**
 	 * The jc given on the first call is built into the cached object; later calls ignore their
 	 * argument.
 	 */
 	protected JSConstructor getJSConstructor(JavaClass jc) {
		if(m_reflection == null) {
			m_reflection = new JavaConstructor(
				getErrorLog(),
				this,
				getName(), jc,
				iMod,
				formalParameters
			);
		}
		return m_reflection;
	}
	public boolean isStaticScope(){return false;}
    public String[] getFormalParameters()
    {
        return formalParameters;
    }
}
