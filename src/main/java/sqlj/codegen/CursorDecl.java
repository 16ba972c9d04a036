package sqlj.codegen;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.codegen.engine.CodegenException;
import sqlj.codegen.engine.Expression;
import sqlj.codegen.engine.IndentationWriter;
import sqlj.codegen.engine.ObjectStatement;
import sqlj.codegen.engine.Statement;

/**
 * Declaration of the class of an iterator (a cursor) that reads its columns from the
 * sqlj.runtime.profile.RTResultSet it is built on: a subclass of
 * sqlj.runtime.ref.ResultSetIterImpl (ScrollableResultSetIterImpl when it must scroll), with one
 * constructor taking the result set and one accessor per column. Subclasses say how a column is
 * found (getColumnIndex) and which iterator interface the class implements.
 */
abstract class CursorDecl
{
    /**
     * The columns are attributes of the class, each read by an accessor method of its name. Then
     * the constructor may look up what the accessors need once.
     */
    protected boolean hasAttributes_ = true;

    /** The constructor of the generated class; subclasses add statements to its body. */
    protected Block constructor_ = new Block();

    private String m_name;
    private boolean m_needsScroll;
    private Boolean m_needUpdatable;
    /**
     * The class is public unless setModifiers says otherwise.
     */
    private String m_modifiers = "public";
    private Vector m_implements = new Vector();
    private Vector m_bodyDecls = new Vector();
    private Vector m_columnTypes = new Vector();
    private Vector m_columnNames = new Vector();

    /**
     * @param needUpdatable TRUE if the iterator is for update (implements sqlj.runtime.ForUpdate)
     */
    CursorDecl(String name, boolean needsScroll, Boolean needUpdatable)
    {
        m_name = name;
        m_needsScroll = needsScroll;
        m_needUpdatable = needUpdatable;
        // Scrollable is added first, so it leads the implements list.
        if (needsScroll)
            addImplements("sqlj.runtime.Scrollable");
        // A null needUpdatable counts as not for update.
        if (Boolean.TRUE.equals(needUpdatable))
            addImplements("sqlj.runtime.ForUpdate");
    }

    /** The modifiers of the class, e.g. "public static"; "" for none. */
    void setModifiers(String modifiers)
    {
        m_modifiers = modifiers;
    }

    void addImplements(String interfaceName)
    {
        // Duplicates are dropped on an exact string match only.
        if (!m_implements.contains(interfaceName))
            m_implements.addElement(interfaceName);
    }

    /**
     * Adds a column read by the accessor attributeName() as a value of type jsct.
     */
    void addColumn(JSClassType jsct, String attributeName)
    {
        // Types and names are parallel vectors: index i of each describes column i + 1.
        m_columnTypes.addElement(jsct);
        m_columnNames.addElement(attributeName);
    }

    int getColumnCount()
    {
        return m_columnNames.size();
    }

    /**
     * Adds a declaration to the class body: an AttributeField, or a Statement printed as it is
     * (e.g. a constant).
     */
    void addBodyDecl(Object decl)
    {
        m_bodyDecls.addElement(decl);
    }

    /**
     * The expression of the column number of the named column in the accessor of that column.
     */
    protected abstract Expression getColumnIndex(String attributeName);

    /**
     * The argument list of the superclass constructor after the result set: "" or ", count".
     */
    protected String superArguments()
    {
        return "";
    }

    /**
     * Writes the class.
     */
    void stream(PrintWriter out) throws IOException, CodegenException
    {
        // An existing IndentationWriter is reused so that its current indentation carries on.
        IndentationWriter w = (out instanceof IndentationWriter) ? (IndentationWriter) out
            : new IndentationWriter(out);
        w.println((m_modifiers.equals("") ? "" : m_modifiers + " ") + "class " + m_name);
        w.println("extends " + (m_needsScroll ? JSClassType.ScrollableResultSetIterImpl_TYPE.name()
                                : JSClassType.ResultSetIterImpl_TYPE.name()));
        StringBuffer impl = new StringBuffer();
        for (Enumeration e = m_implements.elements(); e.hasMoreElements();)
            impl.append(impl.length() == 0 ? "implements " : ", ").append(e.nextElement());
        if (impl.length() > 0)
            w.println(impl.toString());
        w.println("{");
        w.indent();

        w.println("public " + m_name + "(" + JSClassType.RTResultSet_TYPE.name() + " resultSet)");
        w.println("  throws " + JSClassType.SQLException_TYPE.name());
        w.println("{");
        w.indent();
        // The super call must be the first statement of the constructor, so the subclass
        // statements come after it.
        w.println("super(resultSet" + superArguments() + ");");
        constructor_.stream(w);
        w.outdent();
        w.println("}");

        for (int i = 0; i < m_columnNames.size(); i++)
        {
            JSClassType type = (JSClassType) m_columnTypes.elementAt(i);
            String name = (String) m_columnNames.elementAt(i);
            // A column with no type aborts the stream after the header and constructor have
            // already been printed.
            if (type == null)
                throw new CodegenException(name);
            JSClassType readType = type.getResultReadType();
            // A read type other than the column type gets the class as a second argument unless
            // the column type is primitive. For example, type X read as Object gives "(X)
            // m_rtrs.<read method>(<index>, X.class)".
            String read = "m_rtrs." + type.getResultReadMethod() + "(" + getColumnIndex(name)
                + (readType.equals(type) || type.toClass().isPrimitive() ? ")" : ", " + type.name() + ".class)");
            if (!readType.equals(type))
                read = "(" + type.name() + ") " + read;
            w.println("public " + type.name() + " " + name + "()");
            w.println("  throws " + JSClassType.SQLException_TYPE.name());
            w.println("{");
            w.println("  return " + read + ";");
            w.println("}");
        }

        // Body declarations follow the accessors, in the order they were added.
        for (Enumeration e = m_bodyDecls.elements(); e.hasMoreElements();)
        {
            Object decl = e.nextElement();
            // Anything that is not an AttributeField must be a Statement, or the cast fails.
            if (decl instanceof AttributeField)
                ((AttributeField) decl).stream(w);
            else
                ((Statement) decl).stream(w);
        }
        w.outdent();
        w.println("}");
        w.flush();
    }

    /**
     * A block of statements, e.g. a constructor body.
     */
    static class Block
    {
        private Vector m_statements = new Vector();

        void addStatement(Statement s)
        {
            m_statements.addElement(s);
        }

        void stream(PrintWriter out)
        {
            for (Enumeration e = m_statements.elements(); e.hasMoreElements();)
                ((Statement) e.nextElement()).stream(out);
        }
    }
}
