/*
 * Emits the Java source for a single fetch from an iterator into host variables. The static
 * generate builds an instance, and the instance generate wraps the context's writer and passes it
 * to doGenerate. doGenerate reads a fetch direction code from the element's descriptor. It then
 * takes the in parameters in a fixed order: a position expression first (only for absolute or
 * relative), then exactly one iterator. Finally it prints a braced block that moves the iterator
 * and, if the move succeeds, prints one line per into parameter, read from the iterator's result
 * set.
 */
package oracle.sqlj.codegen;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import oracle.sqlj.codegen.engine.CGExecElem;
import oracle.sqlj.codegen.engine.CGIdentifier;
import oracle.sqlj.codegen.engine.CGParam;

import sqlj.codegen.engine.CodegenException;
import sqlj.framework.codegen.CodeGenerator;
import sqlj.syntax.ExecElem;
import sqlj.util.OutputContext;

/**
 * Fetch
 */

public class FetchCodegen extends Generator implements CodeGenerator
{
    private ExecElem m_elem;
    FetchCodegen(ExecElem elem)
    {
        m_elem = elem;
    }

    private PrintWriter m_out     = null;

    public static boolean generate(ExecElem elem,
                                   OutputContext ctx)
        throws IOException, CodegenException
    {
        return new FetchCodegen(elem).generate(ctx);
    }

    public boolean generate(OutputContext ctx)
        throws IOException, CodegenException
    {
        m_out = new PrintWriter(ctx.getWriter());
        return doGenerate(m_elem, m_out);
    }

    public static boolean doGenerate(ExecElem elem, PrintWriter out)
        throws CodegenException
    {
        // autoSetup must run before PREPARED_STATEMENT and RESULT_SET are read below, since they
        // stay null until a runtime is chosen; its ClassNotFoundException is rewrapped so callers
        // only see CodegenException.
        try
        {
            // Auto-detect which runtime is installed, if not already done.
            Generator.autoSetup();
        }
        catch (ClassNotFoundException e)
        {
            throw new CodegenException(e.toString());
        }
        CGExecElem e = new CGExecElem(elem);
        // Placeholder prepared-statement identifier, used only to ask the element for its in
        // parameters.
        CGIdentifier dummyId = new CGIdentifier("*dummy*", 
                                                PREPARED_STATEMENT);
        
        CGParam arrow = null;
        // Fetch direction: 1 next, 2 previous, 3 first, 4 last,
        // 5 absolute, 6 relative, 7 current row (no movement).
        int code = ((Integer) e.getDescriptor()).intValue();
        Enumeration invars = e.getInParameters(dummyId);
        // For absolute (5) and relative (6) the first in parameter is the position, so it is taken
        // before the iterator; e.g. relative with two in parameters makes the first the position
        // and the second the iterator.
        if (code == 5 || code == 6)
        {
            if (invars.hasMoreElements())
                arrow = (CGParam) invars.nextElement();
            else 
            	throw new CodegenException("no position expression");
        }

        // Exactly one remaining in parameter is allowed: none throws "no cursor to fetch from",
        // more than one throws "extra fetch bind vars found".
        if (invars.hasMoreElements()) 
        {
            CGParam iter = (CGParam) invars.nextElement();

            if (invars.hasMoreElements())
                throw new CodegenException("extra fetch bind vars found");

            // The outer braces scope the __sJT_rs local, so several fetches in one method do not
            // redeclare the same name.
            out.println("{");
            CGIdentifier rs = new CGIdentifier("__sJT_rs", RESULT_SET);
            out.println("" + rs.getType() + " " + rs + " = (" + rs.getType()
                     + ") " + iter + ".getResultSet();");

            if (code == 1) 
                out.println("if (" + iter + ".next())");
            else if (code == 2) 
                out.println("if (" + iter + ".previous())");
            else if (code == 3) 
                out.println("if (" + iter + ".first())");
            else if (code == 4) 
                out.println("if (" + iter + ".last())");
            else if (code == 5) 
                out.println("if (" + iter + ".absolute(" + arrow + "))");
            else if (code == 6) 
                out.println("if (" + iter + ".relative(" + arrow + "))");

            // Only when a movement if was printed does a second brace pair guard the assignments;
            // code 7 reads the current row unconditionally inside the outer block.
            if (code != 7) out.println("{");

            int i = 1;
            String indent = "";

            // Each into parameter, matched against the iterator, contributes the text its
            // getValueFrom returns for the __sJT_rs result set.
            for (Enumeration outvars = e.getIntoParameters(iter);
                 outvars.hasMoreElements();
                ) 
            {
                CGParam outvar = (CGParam) outvars.nextElement();
                out.println("" + indent + outvar.getValueFrom(rs));
            } 
            if (code != 7) out.println("}");
            out.println("}");
        } 
        else 
        {
            throw new CodegenException("no cursor to fetch from");
        }
        e.getMessages();
        // Returns true whenever no exception was thrown; every failure above is reported by
        // CodegenException instead.
        return true;
    }
}
