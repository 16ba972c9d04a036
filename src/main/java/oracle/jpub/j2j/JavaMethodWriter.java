/*
 * Generates Java source text for wrapper methods from JavaMethod descriptions.
 * userMethodDeclaration writes into two buffers at once: cb receives the full method with its
 * body, and ib receives only the signature for an interface when generateIntf is set and the
 * method is not a constructor. The body is built in a fixed order: return-variable declaration,
 * optional connection setup, an optional try, the JavaMethod's pre-call text, the delegated call,
 * its post-call and pre-return text, then catch/finally and return. getHeader builds a signature
 * string with modifiers and no body.
 */
package oracle.jpub.j2j;

import java.lang.reflect.Modifier;

import oracle.jpub.Options;
import oracle.jpub.javarefl.JavaMethod;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.publish.ConnectionWriter;
import oracle.jpub.publish.StyleMapFactory;
import oracle.jpub.util.Util;

/**
 * JavaMethodWriter can create Java code from JavaMethod objects created from SqlJavaMethod objects,
 * where the latter ones were reflected from database method.
 */
public class JavaMethodWriter
{
  /**
   * Constructor.
   */
  public JavaMethodWriter(ConnectionWriter connWriter, Options options, AbstractMessages mesg) {
    m_options = options;
    m_mesg = mesg;
    m_connectionWriter = connWriter;
  }

  /**
   * Generate client-invocable declaration of user method
   */
  public void userMethodDeclaration(JavaMethod javaMethod,
                                    StringBuffer cb, StringBuffer ib,
                                    String caller,
                                    boolean generateIntf, boolean isConnScopeMethod)
  { String mappedException;
    // Constructors take their name from the caller's class name and get no interface line, because
    // interfaces cannot declare constructors.
    if(javaMethod.isConstructor())
     { cb.append("   public " + Util.getClassName(caller) + "(");
     }
    else
     { cb.append("   public " + Util.printClass(javaMethod.getReturnTypeName()) + " " +
                javaMethod.getUserName() + "(");
       if(generateIntf)
         ib.append("   public " + Util.printClass(javaMethod.getReturnTypeName()) + " " +
                  javaMethod.getUserName() + "(");
     }
    String args[] = javaMethod.getParamTypeNames();
    // In connection-scoped methods the parameter named like the connection variable is left out of
    // the public signature, because the body obtains the connection itself from the data source.
    for(int i = 0; i < args.length; i++)
     { if(isConnScopeMethod &&
           m_connectionWriter.CONNECTION(isConnScopeMethod).equals(javaMethod.getParamNames()[i]))
         continue;
       if(i>0)
         cb.append(",");
       cb.append(Util.printClass(args[i]) + " " + javaMethod.getParamNames()[i]);
       if(!javaMethod.isConstructor() && generateIntf)
        { if(i>0)
             ib.append(",");
          ib.append(Util.printClass(args[i]) + " " + javaMethod.getParamNames()[i]);
        }
     }
    cb.append(")\n");
    if(!javaMethod.isConstructor() && generateIntf)
      ib.append(")");
    // A non-null subclass exception from the style map replaces the declared exception list in the
    // throws clause and also wraps the body in a try that rethrows it.
    mappedException = StyleMapFactory.getSubclassStyleMap().getSubclassException();
    String thr[] = javaMethod.getExceptionTypes();
    if(thr.length>0 ||
       mappedException != null)
     { cb.append("      throws " +
                (mappedException == null ? "" : mappedException));
       if(!javaMethod.isConstructor() && generateIntf)
         ib.append("      throws " +
                  (mappedException == null ? "" : mappedException));
       // The loop condition stops at once when a mapped exception exists, so declared exceptions
       // are listed only when no mapped exception is used.
       for(int i = 0;
          mappedException == null &&
          i < thr.length; i++)
        { if(thr[i].equals(mappedException))
              continue;;
          if(mappedException != null || i > 0)
           { cb.append(", ");
           }
          cb.append(Util.printClass(thr[i]));
          if(!javaMethod.isConstructor() && generateIntf)
           { if(mappedException != null || i > 0)
             { ib.append(", ");
             }
             ib.append(Util.printClass(thr[i]));
           }
        }
     }
    if(!javaMethod.isConstructor() && generateIntf)
        ib.append(";\n");
    String pad = "      ";
    cb.append("\n   {\n");
    cb.append(pad + javaMethod.getBodyDeclReturn());
    // The connection variable starts as null so that it is declared outside the try and the
    // finally block can refer to it.
    if(isConnScopeMethod)
        cb.append(pad + "java.sql.Connection " + m_connectionWriter.CONNECTION(isConnScopeMethod) + "=null;\n");
    // A try is opened when a mapped exception needs a catch or a connection needs a finally; the
    // closing braces are emitted further down under the same conditions.
    if(mappedException != null || isConnScopeMethod)
     { if(!javaMethod.getBodyDeclReturn().equals(""))
          cb.append(pad);
        cb.append("try {\n  " + pad);
     }
    if(isConnScopeMethod)
        cb.append(pad + m_connectionWriter.CONNECTION(isConnScopeMethod) + "=" + m_connectionWriter.DATA_SOURCE() + ".getConnection();\n");
    cb.append(javaMethod.getBodyBeforeCall());
    // A constructor wrapper stores the new instance in m_instance instead of assigning a call
    // result.
    if(javaMethod.isConstructor())
      cb.append("    m_instance = new " + Util.printClass(javaMethod.getDeclaringClass()) + "(");
    else
     { if(javaMethod.getReturnTypeName() != null &&
           !javaMethod.getReturnTypeName().equals("void"))
           cb.append("    " + javaMethod.getCallResultName() + " = ");
       // With a null caller the call is emitted unqualified, otherwise it becomes caller.name(.
       cb.append((caller == null ? "" : caller + ".") + javaMethod.getName() + "(");
     }
    for(int i = 0; i < args.length; i++)
     { if(i>0)
           cb.append(",");
       // Body call names, when set, override the parameter names in the call, so earlier stages
       // can pass locals such as temporaries instead of the parameters.
       if(javaMethod.getBodyCallParamNames() == null)
           cb.append(javaMethod.getParamNames()[i]);
       else
           cb.append(javaMethod.getBodyCallParamNames()[i]);
     }
    cb.append(");\n");
    cb.append(javaMethod.getBodyAfterCall());
    cb.append(javaMethod.getBodyBeforeReturn());
    // Any Throwable from the body is wrapped in the mapped exception, with the original as its
    // cause.
    if(mappedException != null)
     { cb.append("      } catch (java.lang.Throwable e) {\n");
       cb.append("         throw new " + mappedException + "(\"Exception caught\",e);\n");
     }
    // When a finally block is emitted it also closes the try, so the lone closing brace is only
    // needed for the mapped-exception case.
    if(isConnScopeMethod)
    { cb.append("      } finally {\n");
      cb.append("         try { " + m_connectionWriter.CONNECTION(isConnScopeMethod) + ".close(); } catch (java.sql.SQLException sqle) { }");
      cb.append("      }\n");
    } else
    if(mappedException != null)
        cb.append("      }\n");
    // A return statement is emitted only for non-null, non-void return types, returning the
    // variable named by getReturnName.
    if(javaMethod.getReturnTypeName() != null &&
       !javaMethod.getReturnTypeName().equals("void"))
       cb.append("      return " + javaMethod.getReturnName() + ";\n");
    cb.append("   }\n\n");
  }

  public String getHeader(JavaMethod javaMethod)
  { StringBuffer ib = new StringBuffer();
    String mappedException;
    ib.append(Modifier.toString(javaMethod.getModifiers()) + " " +
               Util.printClass(javaMethod.getReturnTypeName()) + " " +
               javaMethod.getName() + "(");
    String args[] = javaMethod.getParamTypeNames();
    for(int i = 0; i < args.length; i++)
     { if(i>0)
           ib.append(",");
       ib.append(Util.printClass(args[i]) + " " + javaMethod.getParamNames()[i]);
     }
    ib.append(")");
    // Only user methods get the mapped exception; other methods keep their declared exception
    // types.
    mappedException = null;
    if(javaMethod.isUserMethod())
       mappedException = StyleMapFactory.getSubclassStyleMap().getSubclassException();
    String thr[] = javaMethod.getExceptionTypes();
    ib.append(" throws " +
              (mappedException == null ? "" : mappedException));
    for(int i = 0;
        mappedException == null &&
        i < thr.length; i++)
     { if(thr[i].equals(mappedException))
           continue;;
       if(mappedException != null || i > 0)
        { ib.append(", ");
        }
       ib.append(Util.printClass(thr[i]));
     }
    return ib.toString();
  }

  /**
   * Options
   */
  Options m_options;
  /**
   * Error/warning messages
   */
  AbstractMessages m_mesg;
  /**
   * ConnectionWriter object.
   */
  ConnectionWriter m_connectionWriter;
}
