/*
 * Parse node for a type that carries SQL and whose descriptor comes from jsnode. setName stores
 * the parser and its error log, then renames the node after the reflected class. Variable lookup
 * first asks the reflected class to resolve the field, then falls back to the inherited lookup.
 * jsnode must be set before getDescriptor is called.
 */
package sqlj.javac;

import sqlj.framework.JSClass;
import sqlj.framework.JSField;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.mesg.JavacErrors;
import sqlj.util.ClassDescriptor;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

public
class SqljTypeNode
  extends SimpleNode
  implements ErrorConstants
{

    public boolean hasSQL()
    {
        return true;
    }

    SqljTypeNode(int i)
    {
        super(i);
    }

    /**
     * Logs at this node's start position when there is an error log, otherwise reports through the
     * parser. If neither is set, the message is dropped.
     */
    final void Error(String s)
    {
        if(errorLog != null)
            errorLog.addEntry(new JSError(s), getBeginLine(), getBeginColumn());
        else
        if(parser != null)
            parser.Error(s);
    }

    final void Error(int i)
    {
        Error(JavacErrors.get(i));
    }

    final void Error(int i, String s)
    {
        Error(JavacErrors.get(i, s));
    }

    /**
     * Returns 1 without logging anything on a class circularity or when the descriptor is not a
     * ClassDescriptor, and 0 once renamed.
     */
    protected int setName(JavaParserImpl javaparserimpl)
    {
        parser = javaparserimpl;
        errorLog = parser.getErrorLogger();
        try
        {
            ClassDescriptor classdescriptor = (ClassDescriptor)getDescriptor();
            setName(classdescriptor.getReflection().getName());
            return 0;
        }
        catch(ClassCircularityError classcircularityerror)
        {
            return 1;
        }
        catch(ClassCastException classcastexception)
        {
            return 1;
        }
    }

    public JSClass lookupVarDecl(String s, int i, int j, NameNode namenode)
    {
        if(jsnode != null)
        {
            ClassDescriptor classdescriptor = (ClassDescriptor)getDescriptor();
            if(classdescriptor != null)
            {
                JSClass jsclass = classdescriptor.getReflection();
                if(jsclass != null)
                {
                    JSField ajsfield[] = jsclass.resolveField(s, jsclass);
                    // Two or more matches log error 12 and fall through to the inherited lookup,
                    // as does a single match with a null type.
                    if(ajsfield.length >= 1)
                    {
                        if(ajsfield.length > 1)
                            Error(12);
                        else
                        if(ajsfield[0].getType() != null)
                            return ajsfield[0].getType();
                    }
                }
            }
        }
        return super.lookupVarDecl(s, i, j, namenode);
    }

    public TypeDescriptor getDescriptor()
    {
        if(desc == null)
        {
            desc = jsnode.getDescriptor();
        }
        return desc;
    }

    JavaParserImpl parser;
    ErrorLog errorLog;
    Parselet jsnode;
}
