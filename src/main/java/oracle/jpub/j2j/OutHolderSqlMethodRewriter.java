package oracle.jpub.j2j;

import oracle.jpub.Options;
import oracle.jpub.javarefl.SqlJavaMethod;
import oracle.jpub.mesg.Messages;
import oracle.jpub.publish.StyleMap;
import oracle.jpub.publish.StyleMapFactory;
import oracle.jpub.sqlrefl.SqlReflector;

/**
 * OutHolderSqlMethodRewriter is a SqlMethodRewriter object which rewrites SqlJavaMethod objects,
 * created from reflected database methods. Their parameters can be IN, OUT or INOUT.
 * OUT and INOUT params whose base type has a holder type in the subclass style map are
 * passed as holder objects: the method body declares a local variable of the original type,
 * fills it from the holder before the call and copies it back into the holder after the call.
 */
public class OutHolderSqlMethodRewriter extends AbstractSqlMethodRewriter
                                        implements SqlMethodRewriter
{
  /**
   * Constructor.
   * @param umr declares input SqlMethodRewriter.
   */
  public OutHolderSqlMethodRewriter(SqlMethodRewriter umr,Options options, SqlReflector reflector,
    Messages mesg)
  { super(umr,options,reflector,mesg);
  }

  /**
   * Rewrite SqlJavaMethod so that OUT and INOUT params use holder types.
   */
  public SqlJavaMethod rewrite(SqlJavaMethod origJavaMethod, boolean isConnScopeMethod)
  { boolean changed;
    int i,tempI;
    // The base rewriter runs first. A null result from it means the method is not published, and
    // that null is passed on.
    SqlJavaMethod javaMethod = super.rewrite(origJavaMethod, isConnScopeMethod);
    if(javaMethod == null)
      return null;
    origJavaMethod = javaMethod;
    // Changes go into a copy, so origJavaMethod keeps the base rewriter's inbound names, which act
    // as the outbound (local) names here.
    javaMethod = new SqlJavaMethod(javaMethod);
    String args[], outboundParamNames[], inboundParamNames[];
    String outBeforeCall;
    String paramBaseTypes[], newParamBaseTypes[], newParamTypes[];
    String smEntryKey;
    changed = false;
    args = javaMethod.getParamTypeNames();
    javaMethod.getParamNames();
    paramBaseTypes = javaMethod.getParamBaseTypes();
    int paramModes[] = javaMethod.getParamModes();
    tempI = 0;
    newParamBaseTypes = new String[args.length];
	newParamTypes = new String[args.length];

  // End of variables declaration
    inboundParamNames = new String[args.length];
    outboundParamNames = origJavaMethod.getInboundParamNames();
    for(i = 0; i < args.length; i++)
    { newParamTypes[i] = args[i];
      newParamBaseTypes[i] = paramBaseTypes[i];
      // mode 1 is IN
      if(paramModes[i] != 1 &&
         StyleMapFactory.getSubclassStyleMap().getHolderType(newParamBaseTypes[i]) != null)
      { changed = true;
        // The holder parameter gets a fresh name. The local of the original type uses the outbound
        // name, which is generated if the base rewriter left it null.
        inboundParamNames[i] = getTempName();
        newParamTypes[i] = StyleMapFactory.getSubclassStyleMap().getHolderType(newParamBaseTypes[i]);
        if(outboundParamNames[i] == null)
           outboundParamNames[i] = getTempName();
        StyleMapFactory.getSubclassStyleMap().addUsedHolder(newParamBaseTypes[i]);
        // INOUT params use the INOUT_BEFORE_CALL entry and OUT params use OUT_BEFORE_CALL.
        smEntryKey = StyleMap.OUT_BEFORE_CALL;
        // mode 3 is INOUT
        if(javaMethod.getParamModes()[i] == 3)
           smEntryKey = StyleMap.INOUT_BEFORE_CALL;
        outBeforeCall = "";
        outBeforeCall += "       " + args[i] + " " + outboundParamNames[i] + ";\n";
        outBeforeCall += StyleMapFactory.getSubclassStyleMap().getHolderProp(newParamBaseTypes[i],
          smEntryKey, inboundParamNames[i], outboundParamNames[i], null, newParamTypes[i], args[i],
          isConnScopeMethod);
        // Code is prepended, so each later param's set-up appears before an earlier one's. Each
        // param's declaration and fill stay together.
        javaMethod.prependBodyBeforeCall(outBeforeCall);
        javaMethod.appendBodyAfterCall(
             StyleMapFactory.getSubclassStyleMap().getHolderProp(newParamBaseTypes[i], StyleMap.OUT,
             inboundParamNames[i], outboundParamNames[i], null, newParamTypes[i], args[i], isConnScopeMethod));
      } else
        inboundParamNames[i] = origJavaMethod.getInboundParamNames()[i];
    }
    // Parameter names stay as they were; only types, base types and inbound names change.
    javaMethod.setParamBaseTypes(newParamBaseTypes);
    javaMethod.setParamTypes(newParamTypes);
    javaMethod.setInboundParamNames(inboundParamNames);
    return javaMethod;
  }
}
