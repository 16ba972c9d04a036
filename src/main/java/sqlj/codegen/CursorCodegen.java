/*
 * Builds a CursorDecl in memory, filling in modifiers, interfaces, WITH constants and typed
 * columns, and only then streams it to the output. The first failure logs an error and returns
 * false, so failures before streaming leave the output untouched.
 */
package sqlj.codegen;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import oracle.sqlj.codegen.engine.CGClassElem;
import oracle.sqlj.codegen.engine.CGField;

import sqlj.codegen.engine.CodegenException;
import sqlj.codegen.engine.ObjectStatement;
import sqlj.framework.codegen.CodeGenerator;
import sqlj.framework.error.JSError;
import sqlj.mesg.CodegenErrors;
import sqlj.syntax.CursorElem;
import sqlj.syntax.Type;
import sqlj.util.OutputContext;

/**
 * The iterator class of an iterator declaration, "#sql iterator Name (...)", for the
 * profile-based generator: a NameBindCursor for named columns, a PositionBindCursor for
 * positional ones, scrollable if the declaration implements sqlj.runtime.Scrollable, with the
 * declared interfaces and one public constant per WITH attribute.
 */
class CursorCodegen implements CodeGenerator
{
    private CursorElem m_elem;

    CursorCodegen(CursorElem elem)
    {
        m_elem = elem;
    }

    public boolean generate(OutputContext output) throws IOException
    {
        CGClassElem e = new CGClassElem(m_elem);
        String name = e.getClassName();
        boolean scroll = e.isScrollable();
        // Updatability is passed as FALSE, so the CursorDecl constructor adds no
        // sqlj.runtime.ForUpdate.
        CursorDecl decl = m_elem.isByName() ? (CursorDecl) new NameBindCursor(name, scroll, Boolean.FALSE)
            : new PositionBindCursor(name, scroll, Boolean.FALSE);
        decl.setModifiers(e.getModifiers());
        for (Enumeration i = m_elem.getInterfaces(); i.hasMoreElements();)
        {
            String s = (String) i.nextElement();
            // Scrollable is dropped in both spellings because the CursorDecl constructor already
            // adds sqlj.runtime.Scrollable when scroll is set; the short name would otherwise slip
            // past its duplicate check.
            if (!s.equals("Scrollable") && !s.equals("sqlj.runtime.Scrollable"))
                decl.addImplements(s);
        }
        for (Enumeration w = e.getWithElements(); w.hasMoreElements();)
        {
            CGField f = (CGField) w.nextElement();
            if (f.getTypeClass() == null)
            {
                m_elem.getErrorLog().addEntry(new JSError(CodegenErrors.circular_with_attribute(f.getName())));
                // Unlike the context generator, a circular attribute stops generation here with
                // nothing written.
                return false;
            }
            decl.addBodyDecl(new ObjectStatement("public static final " + f.getType() + " "
                                                 + f.getName() + " = " + f.getValue() + ";"));
        }

        JSClassType.Factory types = new JSClassType.Factory.ElemFactory(m_elem);
        // Positional columns are named by their 1-based number: an iterator (String, int) gets
        // accessors getCol1() returning String and getCol2() returning int.
        int col = 1;
        for (Enumeration c = m_elem.isByName() ? m_elem.getColumnNames() : m_elem.getColumnTypes();
             c.hasMoreElements(); col++)
        {
            Object o = c.nextElement();
            String column = m_elem.isByName() ? (String) o : "getCol" + col;
            // Named iterators enumerate the column names and look up each type; positional ones
            // enumerate the types themselves.
            Type t = m_elem.isByName() ? (Type) m_elem.getColumnType(column) : (Type) o;
            try
            {
                // The type is resolved in the declaration's scope; an unresolvable class aborts
                // the whole iterator.
                decl.addColumn(types.getType(t.getClass(m_elem.getScope())), column);
            }
            catch (ClassNotFoundException ex)
            {
                m_elem.getErrorLog().addEntry(new JSError(CodegenErrors.cannot_construct_iterator(name)));
                return false;
            }
        }

        PrintWriter out = new PrintWriter(output.getWriter());
        try
        {
            // stream throws CodegenException when a column has a null type; that is logged as an
            // incomplete iterator.
            decl.stream(out);
        }
        catch (CodegenException ex)
        {
            m_elem.getErrorLog().addEntry(new JSError(CodegenErrors.incomplete_iterator(name)));
            return false;
        }
        out.flush();
        return true;
    }
}
