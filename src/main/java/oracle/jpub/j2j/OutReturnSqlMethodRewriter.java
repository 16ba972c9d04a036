/*
 * Rewrites a reflected database method so that OUT and INOUT parameters are returned in a
 * generated structure instead of being passed back through arguments. rewrite first applies the
 * wrapped rewriter, then copies the result and works on the copy. It builds a new parameter list
 * of IN and INOUT parameters, registers a structure type through the reflector, and uses a JavaMap
 * of that type to get the setter suffixes. It then adds body text that passes one-element arrays
 * to the call and copies element [0] into the structure afterwards. newReturnTypeName reuses one
 * structure name for methods whose base name and parameter types match.
 */
package oracle.jpub.j2j;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jpub.Options;
import oracle.jpub.javarefl.SqlJavaMethod;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.mesg.Messages;
import oracle.jpub.publish.JavaMap;
import oracle.jpub.sqlrefl.Field;
import oracle.jpub.sqlrefl.JavaBaseType;
import oracle.jpub.sqlrefl.JavaType;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.Type;

/**
 * OutReturnSqlMethodRewriter is a SqlMethodRewriter object which rewrites SqlJavaMethod objects,
 * created from reflected database methods. Their parameters can be IN, OUT or INOUT.
 * Methods rewritten by OutReturnSqlMethodRewriter return a structure whose fields correspond to
 * the OUT and INOUT parameters and, if the original method returned a value, to that value
 * (field "__return").
 * Within the method body each OUT or INOUT param is passed to the call as a one-element array;
 * an INOUT param's array is initialized from the inbound value. After the call, element [0] of
 * each array is stored into the structure through its setter, and the original return value is
 * stored the same way.
 */

public class OutReturnSqlMethodRewriter extends AbstractSqlMethodRewriter implements SqlMethodRewriter
{
  /**
   *  Maps a base structure name to a Vector of {name, paramTypes} entries.
   */
  protected Hashtable returnTypesDefined;
  /**
   * Source of the class name that prefixes each generated structure name.
   */
  private SqlName m_sqlName;
  private SqlReflector m_reflector;
  /**
   * Constructor.
   * @param umr declares input SqlMethodRewriter.
   */
  public OutReturnSqlMethodRewriter(SqlName sqlName, SqlReflector reflector,
    SqlMethodRewriter umr,Options options, Messages mesg)
  { super(umr,options,reflector,mesg);
    m_sqlName = sqlName;
    m_reflector = reflector;
    returnTypesDefined = new Hashtable();
    returnTypesNo = 0;
  }

  /**
   * Rewrite SqlJavaMethod so that OUT and INOUT params are returned in a structure.
   */
  public SqlJavaMethod rewrite(SqlJavaMethod origJavaMethod, boolean isConnScopeMethod)
  { boolean changed;
    // A null result from the wrapped rewriter means the method is dropped, and this stage passes
    // that on.
    SqlJavaMethod javaMethod = super.rewrite(origJavaMethod, isConnScopeMethod);
    if(javaMethod == null)
      return null;
    origJavaMethod = javaMethod;
    // All later edits go to a new SqlJavaMethod built from the previous stage's result, which
    // stays reachable as origJavaMethod.
    javaMethod = new SqlJavaMethod(javaMethod);
    Type returnType, newReturnType;
    String returnTypeName, newReturnTypeName, returnName, newReturnName;
    String args[], argNames[];
    int numOutParams, numNewParams, paramModes[];
    Type  paramTypes[];
    String  newParamBaseTypes[], newParamTypes[], newParamNames[],
            inboundParamNames[], outboundParamNames[],
            javaMethodName;
    String newReturnCall;
    int i;
    Field outFields[];
    Map map;
    changed = false;
    paramModes = javaMethod.getParamModes();
    paramTypes = javaMethod.getParamTypes();
    args = javaMethod.getParamTypeNames();
    String[] argBaseTypes = javaMethod.getParamBaseTypes();
    argNames = javaMethod.getParamNames();
    returnType = javaMethod.getReturnType();
    returnTypeName = javaMethod.getReturnTypeName();
    returnName = javaMethod.getReturnName();
    javaMethodName = javaMethod.getName();
    // count out params; modes: 1 = IN, 2 = OUT, 3 = INOUT
    numOutParams = numNewParams = 0;
    // For modes {1,2,3}, numOutParams is 2 (OUT and INOUT) and numNewParams is 2 (IN and INOUT),
    // because OUT-only parameters leave the signature.
    for(i = 0; i < paramTypes.length; i++)
     { if(paramModes[i] == 3 ||
          paramModes[i] == 2)
          numOutParams++;
       if(paramModes[i] == 1 ||
          paramModes[i] == 3)
          numNewParams++;
     }
    newParamNames = new String[numNewParams];
    newParamTypes = new String[numNewParams];
    newParamBaseTypes = new String[numNewParams];
    inboundParamNames = new String[numNewParams];
    // The previous stage's inbound names become the names of the arrays handed to the call,
    // indexed by original parameter position.
    outboundParamNames = origJavaMethod.getInboundParamNames();
    // set new parameters
    for(i = numNewParams = 0; i < paramTypes.length; i++)
     { if(paramModes[i] == 1 ||
          paramModes[i] == 3)
        { newParamNames[numNewParams] = argNames[i];
          // An INOUT parameter is exposed with its base type and gets a fresh temporary inbound
          // name, which is later used to seed its array; an IN parameter keeps its type and prior
          // inbound name.
          if(paramModes[i] == 3)
           { newParamBaseTypes[numNewParams] = argBaseTypes[i];
             newParamTypes[numNewParams] = argBaseTypes[i];
             inboundParamNames[numNewParams] = getTempName(argNames[i]);
           }
          else
           { newParamBaseTypes[numNewParams] = argBaseTypes[i];
             newParamTypes[numNewParams] = args[i];
             inboundParamNames[numNewParams] = origJavaMethod.getInboundParamNames()[i];
           }
          numNewParams++;
        }
     }
    newReturnName = returnName;
    newReturnTypeName = returnTypeName;
    newReturnType = returnType;
    map = null;
    if(numOutParams > 0)
     { changed = true;
       newReturnName = getTempName();
       // The structure has one field per OUT or INOUT parameter plus a trailing "__return" field
       // for a non-void method; for example, two such parameters and an int return give three
       // fields.
       outFields = new Field[numOutParams + (returnTypeName.equals("void") ? 0 : 1)];
       for(i = numOutParams = 0; i < paramTypes.length; i++)
        { if(paramModes[i] == 2 ||
             paramModes[i] == 3)
           { Field field = new Field(argNames[i], new JavaBaseType(argBaseTypes[i],null, null, returnType),
             0, 0, 0, null, m_reflector);
             outFields[numOutParams++] = field;
           }
        }
       if(!returnTypeName.equals("void"))
        { outFields[numOutParams] = new Field("__return", returnType, 0, 0, 0, null, m_reflector);
        }
       newReturnTypeName = newReturnTypeName(m_sqlName, javaMethodName, args);
       try
        { 
          newReturnType = m_reflector.addJavaType(newReturnTypeName, outFields,
              new Method[0], false, returnType);
          // The reflector's Java name for the registered type replaces the computed name, so
          // declarations use the name it settled on.
          newReturnTypeName = ((JavaType)newReturnType).getJavaName().toString();
          map =  new JavaMap(newReturnType, m_reflector);
        }
       catch(SQLException e)
        { m_mesg.printError(JPubMessages.addJavaTypeForOut(e.getMessage()));
        }
       // numNewParams is recounted so that it indexes inboundParamNames, which holds only IN and
       // INOUT parameters, in step with i.
       for(i = numNewParams = 0; i < paramTypes.length; i++)
        { if(paramModes[i] == 2 && map != null)
           { javaMethod.prependBodyBeforeCall(
                 "    " + args[i] + " " + outboundParamNames[i] + " = new " +
                 insertDimOne(argBaseTypes[i], "[1]") + ";\n" +
                 "    " + args[i] + " " + argNames[i] + " = new " +
                 insertDimOne(argBaseTypes[i], "[1]") + ";\n");
              javaMethod.appendBodyAfterCall("    " + newReturnName + ".set" + map.getMemberNameAsSuffix(argNames[i]) + "(" +
                             outboundParamNames[i] + "[0]);\n");
           }
          else if(paramModes[i] == 3 && map != null)
           { javaMethod.prependBodyBeforeCall(
                 "    " + args[i] + " " + outboundParamNames[i] + " = new " +
                 insertDimOne(argBaseTypes[i], "[1]") + ";\n" +
                 "    " + outboundParamNames[i] + "[0] = " + inboundParamNames[numNewParams] + ";\n");
             javaMethod.appendBodyAfterCall("    " + newReturnName + ".set" + map.getMemberNameAsSuffix(argNames[i]) + "(" +
                              outboundParamNames[i] + "[0]);\n");
           }
          if(paramModes[i] == 1 ||
             paramModes[i] == 3)
             numNewParams++;
        }
       // The structure instance is created with its no-argument constructor and named by the new
       // return name, so the writer's final return statement returns it.
       javaMethod.appendBodyDeclReturn("    " + newReturnTypeName + " " + newReturnName +
                               " = new " + newReturnTypeName + "();\n" );
       // The original call result is stored in the "__return" field just before returning.
       if(!returnTypeName.equals("void") && map != null)
        { changed = true;
          newReturnCall = "    " + newReturnName + ".set" + map.getMemberNameAsSuffix("__return") +
                "(" + returnName + ");\n";
          javaMethod.appendBodyBeforeReturn(newReturnCall);
        }
     }
    javaMethod.setReturnType(newReturnType);
    javaMethod.setReturnTypeName(newReturnTypeName);
    javaMethod.setReturnName(newReturnName);
    javaMethod.setParamTypes(newParamTypes);
    javaMethod.setParamNames(newParamNames);
    javaMethod.setInboundParamNames(inboundParamNames);
    return javaMethod;
  }

  /**
   * Puts the dimension before any existing brackets: "int" with "[1]" gives "int[1]", and "byte[]"
   * gives "byte[1][]", which is valid array-creation syntax.
   */
  protected String insertDimOne(String baseType, String dim)
  { int idx;
    if(baseType == null || dim == null)
      return baseType;
    idx = baseType.indexOf('[');
    if(idx == -1)
      return baseType + dim;
    return baseType.substring(0, idx) + dim + baseType.substring(idx);
  }

  // Returns the name of structure.
  protected String newReturnTypeName(SqlName sqlName, String javaMethodName, String[] paramTypes)
  { Vector vec;
    String returnTypeBase, returnType;
    int i;
    String javaName = sqlName.getUseClass("");
    if(javaName == null || javaName.equals(""))
      javaName = sqlName.getDeclClass();
    if(javaName == null)
      javaName = "";
    returnTypeBase = javaName + javaMethodName + "_" + "Out";
    returnType = returnTypeBase;
    if(returnTypesDefined.containsKey(returnTypeBase))
     { vec = (Vector) returnTypesDefined.get(returnTypeBase);
       for(i = 0; i < vec.size(); i++)
        { // iterate on all types with the same base name
          returnType = (String) (((Object[]) vec.elementAt(i))[0]);
          String[] paramTypesHashed = (String[]) (((Object[]) vec.elementAt(i))[1]);
          // A cached entry matches only with the same length and every element equal; a null
          // element in the request never matches.
          boolean matched = paramTypes.length == paramTypesHashed.length;
          for(int ii = 0; matched && paramTypes != null && ii < paramTypes.length; ii++)
           { if(paramTypes[ii] == null ||
                !paramTypes[ii].equals(paramTypesHashed[ii]))
               matched = false;
           }
          if(matched)
            return returnType; // found previously cached with that base name and that paramTypes
        }
       returnType = returnTypeBase + returnTypesNo++;
       vec.addElement(new Object[] { returnType, paramTypes });
     }
    else
     { vec = new Vector();
       vec.addElement(new Object[] { returnType, paramTypes });
       returnTypesDefined.put(returnType, vec);
     }
    return returnType;
  }
  /**
   * One counter serves all base names, so a suffix can skip numbers within one base, e.g. "A_Out0"
   * then "B_Out1".
   */
  protected int returnTypesNo = 0;
}
