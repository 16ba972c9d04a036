package sqlj.javac;

import java.io.IOException;

import sqlj.framework.JSClass;
import sqlj.util.ClassDescriptor;
import sqlj.util.ClassNameResolver;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

/**
** A minimal parselet providing the required methods such as getScope, returning
** nulls and invalid conditions where nothing real exists.  Used to create fake
** nodes for artificial Java expressions.
**/

public class FakeParselet extends RMSqljNode implements Parselet
{
  /**
   * Must be set before getClassResolver, which dereferences it.
   */
  Parselet scope;
  Object info;
  
  
  /** Set the scope of the parselet **/
  public void setScope(Parselet scope) { this.scope = scope; }
  /** Get the parselet scope **/
  public Parselet getScope() { return scope; }
  /** There is no enclosing Java class **/
  public Parselet getEnclosingClass() { return null; }
  /** The fake parselet is its own defining unit **/
  public Parselet getDefiningUnit() { return this; }
  /** Sets the info object **/
  public void setInfo(Object obj){ this.info = obj; }
  /** Returns the info object **/
  public Object getInfo(){ return this.info; }
  /** 
  ** Returns a descriptor for the invalid type.
  */ 
  public TypeDescriptor getDescriptor() { return new ClassDescriptor( JSClass.invalid_TYPE );  }
  /** Get the ClassNameResolver of the scope. **/
  public ClassNameResolver getClassResolver() { return scope.getClassResolver(); }
  /** Generates nothing; for fake parsing just return true. ***/
  public boolean generate(OutputContext output) throws IOException { return true; }
  
  /**
   * There is never a package. setPackageName ignores its argument.
   */
  public String getPackageName()
  {
    return null;
  }

  public void setPackageName(String pname)
  {
  }
}
