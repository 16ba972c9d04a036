/*
 * Rewrites a Java method for a generated wrapper in two passes. First a ParamMethodRewriter
 * applies the style-map parameter mapping. Then parameters and a return value whose classes get
 * J2J wrappers are switched to the wrapper types: inbound parameters are unwrapped before the
 * call, and the call result is wrapped before it is returned. The J2JRewriter passed in decides
 * through its generate call whether a class gets a wrapper, and that call can come back here for
 * the methods of the other class.
 */
package oracle.jpub.j2j;

import oracle.jpub.Options;
import oracle.jpub.javarefl.JavaClass;
import oracle.jpub.javarefl.JavaClassFactory;
import oracle.jpub.javarefl.JavaMethod;
import oracle.jpub.mesg.Messages;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.util.Util;

/**
 * Rewrites the parameters and return value of a Java method so that classes for which
 * J2J wrappers are generated are passed through those wrappers.
 */
public class 
J2JParamMethodRewriter
{
    private Options m_options;
    private SqlReflector m_reflector;
    private Messages m_mesg;
    private ParamMethodRewriter m_methodRewriter;
    private JavaClassFactory m_javaClassFactory;

    public J2JParamMethodRewriter(Options options,
                          SqlReflector reflector,
                          Messages mesg)
    {
        m_options = options;
        m_reflector = reflector;
        m_mesg = mesg;
        m_javaClassFactory = new JavaClassFactory(m_mesg);
        m_methodRewriter = new ParamMethodRewriter(m_options, m_reflector, m_mesg);
    }

  /**
   * @param origJavaMethod the method to rewrite; may be null
   */
  public JavaMethod rewrite(JavaMethod origJavaMethod, J2JRewriter j2jRewriter, boolean generateMe)
  {
    if (origJavaMethod == null)
      return null;
    
    //  Apply parameter mapping
    JavaMethod javaMethod = m_methodRewriter.rewrite(origJavaMethod, false);
    if (javaMethod == null)
      return null;
    // When the mapping renamed a parameter, the body still refers to the inbound name. A local
    // with that inbound name is declared from the renamed parameter before the call.
    String[] expectedParamNames = javaMethod.getInboundParamNames();
    String[] paramNames = javaMethod.getParamNames();
    String[] paramTypes = javaMethod.getParamTypeNames();
    for (int i = 0; i < paramNames.length; i++)
    {
      if (expectedParamNames[i] != null && !paramNames[i].equals(expectedParamNames[i]))
        javaMethod.prependBodyBeforeCall("    " + paramTypes[i] + " " + expectedParamNames[i] + " = " + paramNames[i] + ";\n");
    }

    //  Now generate the output
    javaMethod = new JavaMethod(javaMethod);
    origJavaMethod = javaMethod;
    boolean changed = false;
    String returnType = javaMethod.getReturnTypeName();
    String[] paramTypeNames = javaMethod.getParamTypeNames();
    paramNames = javaMethod.getParamNames();
    String[] paramBaseTypes = javaMethod.getParamBaseTypes();
    int[] paramModes = javaMethod.getParamModes();

    String[] newParamBaseTypes = new String[paramTypeNames.length];
    String[] newParamTypes = new String[paramTypeNames.length];
    String[] newParamNames = new String[paramTypeNames.length];
    for (int i = 0; i < paramTypeNames.length; i++)
    {
      newParamBaseTypes[i] = Util.printClass(paramBaseTypes[i]);
      newParamNames[i] = paramNames[i];
      newParamTypes[i] = Util.printClass(paramTypeNames[i]);

      //  Inbound parameters whose class gets a generated wrapper are
      //  unwrapped into a temporary before the call
      
      if (paramModes[i] == AbstractSqlMethodRewriter.MODE_IN &&
      paramTypeNames[i].equals(origJavaMethod.getParamTypeNames()[i]))
      {
        JavaClass paramBaseClass = m_javaClassFactory.newInstance(paramTypeNames[i]);
        // Classes under java.lang, such as String, are passed as they are. Wrapping also needs the
        // transitive J2J option and a true result from generate. That result is false for a class
        // whose generation is still in progress, because J2JRewriter records FALSE before it
        // processes the class, which stops endless recursion.
        if (paramBaseClass != null &&
                !newParamBaseTypes[i].startsWith("java.lang.") &&  //  e.g. a String that we pass as a parameter
                m_options.getJ2JTransitive() && 
                j2jRewriter.generate(paramBaseClass, false, false))
        {
          changed = true;
          // The parameter takes a temporary name from the parameter rewriter, and the class's
          // unwrap code linking the original name and this temporary is put before the call.
          newParamNames[i] = m_methodRewriter.getTempName(paramNames[i]);
          newParamBaseTypes[i] = paramBaseClass.getTargetName(m_options.getPackage());
          // Only MODE_IN reaches this point, and modeString1 is empty for that mode, so no array
          // suffix is added.
          newParamTypes[i] = newParamBaseTypes[i] + AbstractSqlMethodRewriter.modeString1[paramModes[i]];
          javaMethod.prependBodyBeforeCall(
                  paramBaseClass.unwrap("    ", paramNames[i], newParamNames[i]));
        }
      }
    }

    javaMethod.setParamBaseTypes(newParamBaseTypes);
    javaMethod.setParamTypes(newParamTypes);
    javaMethod.setParamNames(newParamNames);
    String returnTargetTypeName = returnType;
    // For a non-void result with a wrapper, __jRt_1 is declared with the nullified default and
    // filled by wrapping the call result __jRt_0 before the return. Otherwise __jRt_0 serves as
    // both the call result and the returned name. Void methods set neither name.
    if (!returnType.equals("void") && returnType.equals(origJavaMethod.getReturnTypeName()))
    {
      JavaClass returnClass = m_javaClassFactory.newInstance(returnTargetTypeName);
      if (returnClass != null && !returnTargetTypeName.startsWith("java.lang.") &&
      m_options.getJ2JTransitive() &&
      j2jRewriter.generate(returnClass, false, false)) {
          changed = true;
          returnTargetTypeName = returnClass.getTargetName(m_options.getPackage());
          javaMethod.appendBodyDeclReturn("\n    " +returnTargetTypeName + " __jRt_1 = " +
          Util.nullify(returnTargetTypeName) + ";\n");
          javaMethod.appendBodyBeforeReturn(returnClass.wrap("    ", "__jRt_0", "__jRt_1", m_options.getPackage()));
          javaMethod.setReturnName("__jRt_1");
          javaMethod.setCallResultName("__jRt_0");
      }
      else 
          {
          javaMethod.setReturnName("__jRt_0");
          javaMethod.setCallResultName("__jRt_0");
      }
    }
    javaMethod.setReturnTypeName(returnTargetTypeName);
    // changed is set only when at least one parameter or the return type was replaced by a
    // wrapper.
    if (changed)
      return javaMethod;
    else
      return origJavaMethod;
  }
}
