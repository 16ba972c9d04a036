package sqlj.codegen;

import java.io.IOException;
import java.util.Enumeration;

import oracle.sqlj.codegen.FetchCodegen;
import oracle.sqlj.mesg.OraCustomizerErrors;

import sqlj.codegen.engine.CodegenException;
import sqlj.framework.JSClass;
import sqlj.framework.codegen.CodeGenerator;
import sqlj.framework.error.JSError;
import sqlj.mesg.CodegenErrors;
import sqlj.syntax.DirectBindExpr;
import sqlj.syntax.ExecElem;
import sqlj.util.ExpressionDescriptor;
import sqlj.util.OutputContext;

/**
 * Code generation for the executable clauses that the direct-JDBC generator
 * (oracle.sqlj.codegen.ExecCodegen) leaves to this one: FETCH, which moves a positional
 * iterator and copies its columns into the INTO variables (oracle.sqlj.codegen.FetchCodegen).
 * Other operations have no code generation here; they are reported as an error of the clause.
 */
public class ExecCodegen implements CodeGenerator
{
    private ExecElem m_elem;

    public ExecCodegen(ExecElem elem)
    {
        m_elem = elem;
    }

    public boolean generate(OutputContext output) throws IOException
    {
        // the parser gives a FETCH clause its direction (an Integer) as descriptor
        if (!(m_elem.getSQL().getDescriptor() instanceof Integer))
        {
            m_elem.getErrorLog().addEntry(new JSError(OraCustomizerErrors.internalErrorExecCodegen()),
                                          m_elem.getLineNo(), m_elem.getColNo());
            return false;
        }

        // the iterator is the last host expression of the clause: a named iterator has no column
        // order to fetch by
        JSClass iterType = null;
        for (Enumeration e = m_elem.getSQL().getBindByIdentifierExprs(); e.hasMoreElements();)
        {
            Object b = e.nextElement();
            if (b instanceof DirectBindExpr)
            {
                try
                {
                    iterType = ((ExpressionDescriptor) ((DirectBindExpr) b).getParselet()
                                .getDescriptor()).getReflection();
                }
                catch (Exception ex)
                {
                    iterType = null;
                }
            }
        }
        if (iterType != null && JSClass.NamedIterator_TYPE != null
            && JSClass.NamedIterator_TYPE.isAssignableFrom(iterType))
        {
            m_elem.getErrorLog().addEntry(new JSError(CodegenErrors.iteratorNotPermitted(iterType.getName())),
                                          m_elem.getLineNo(), m_elem.getColNo());
            return false;
        }

        try
        {
            return FetchCodegen.generate(m_elem, output);
        }
        catch (CodegenException ex)
        {
            m_elem.getErrorLog().addEntry(new JSError(ex.getMessage()), m_elem.getLineNo(),
                                          m_elem.getColNo());
            return false;
        }
    }
}
