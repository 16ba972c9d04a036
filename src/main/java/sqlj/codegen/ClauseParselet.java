package sqlj.codegen;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;
import sqlj.framework.JSField;
import sqlj.framework.JSMethod;
import sqlj.framework.codegen.CodeGenerator;
import sqlj.framework.codegen.CodeGeneratorFactory;
import sqlj.framework.error.ErrorLog;
import sqlj.mesg.CodegenErrors;
import sqlj.mesg.SemanticOptions;
import sqlj.runtime.profile.ScrollableResultSetDescriptor;
import sqlj.runtime.profile.SetTransactionDescriptor;
import sqlj.semantics.SemanticAnalyzerFactory;
import sqlj.syntax.ClassElem;
import sqlj.syntax.ContextElem;
import sqlj.syntax.CursorElem;
import sqlj.syntax.DirectBindExpr;
import sqlj.syntax.Elem;
import sqlj.syntax.ReturnBindExpr;
import sqlj.syntax.SQLOperationImpl;
import sqlj.syntax.SQLUnit;
import sqlj.syntax.ExecElem;
import sqlj.syntax.Type;
import sqlj.util.ClassDescriptor;
import sqlj.util.ClassNameResolver;
import sqlj.util.DefaultParselet;
import sqlj.util.ExpressionDescriptor;
import sqlj.util.OutputContext;
import sqlj.util.SqljOutline;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

/**
 * The parselet of one #sql clause, made by ParseletFactory. An executable clause lives in the
 * Java scope it stands in. A declaration (iterator or context) is a class: it is its own scope
 * and enclosing class, and its descriptor is a ClassDescriptor of the declared class, with the
 * superclass, interfaces, WITH constants and column accessors the generated class will have.
 * generate() hands the clause to the code generator of the factory.
 */
class ClauseParselet extends DefaultParselet
{
    private Elem m_elem;
    private ParseletFactory m_factory;
    private Parselet m_outer;
    private ClassDescriptor m_classDesc;

    ClauseParselet(Elem elem, ParseletFactory factory)
    {
        m_elem = elem;
        m_factory = factory;
    }

    private boolean isDeclaration()
    {
        return m_elem instanceof ClassElem;
    }

    public void setScope(Parselet scope)
    {
        m_outer = scope;
        // A declaration is its own scope, while an executable clause lives in the outer one. Every
        // getter below reads m_outer, so this must run before any of them.
        m_elem.setScope(isDeclaration() ? (Parselet) this : scope);
        // the declared class is known to the rest of the unit from here on
        if (isDeclaration())
            getClassResolver().addClass(((ClassDescriptor) getDescriptor()).getReflection());
    }

    public Parselet getScope()
    {
        return isDeclaration() ? this : m_outer;
    }

    public Parselet getEnclosingClass()
    {
        return isDeclaration() ? this : m_outer.getEnclosingClass();
    }

    public Parselet getDefiningUnit()
    {
        return m_outer.getDefiningUnit();
    }

    public ClassNameResolver getClassResolver()
    {
        return m_outer.getClassResolver();
    }

    public TypeDescriptor getDescriptor()
    {
        if (!isDeclaration())
            return super.getDescriptor();
        // The descriptor is built lazily and only once, so setScope's class registration and all
        // later callers share the same DeclaredClass.
        if (m_classDesc == null)
            m_classDesc = new ClassDescriptor(new DeclaredClass((ClassElem) m_elem));
        return m_classDesc;
    }

    public boolean generate(OutputContext ctx) throws IOException
    {
        CodeGeneratorFactory factory = m_factory.getCodeGeneratorFactory();
        // Without a code generator nothing can be produced, so this fails with an IOException
        // naming the default of the codegen option.
        if (factory == null)
            throw new IOException(CodegenErrors.codeGeneratorNotAvailable(
                                      SemanticOptions.getOptionDefault("codegen")));
        // check() may rewrite the SQL, so outline() sees the checked text. A rewritten "{ ? = call
        // ... }" starts with "{" and is never outlined.
        if (!check())
            return false;
        if (SqljOutline.getOutlineEnabled() && m_elem instanceof ExecElem)
            outline(((ExecElem) m_elem).getSQL());
        CodeGenerator gen = factory.newCodeGenerator(m_elem);
        return gen.generate(ctx);
    }

    /**
     * With -outline, a query or DML statement gets its CREATE OUTLINE statement in the unit's
     * outline script, and runs with that outline's name as a comment, so that its text is the
     * outline's.
     */
    private static void outline(SQLUnit unit) throws IOException
    {
        String sql = unit.getSQL();
        // Takes the first keyword after leading parentheses, e.g. "  (select a from t)" gives
        // "SELECT". Empty SQL gives "", which matches nothing and returns.
        String first = sql.trim().replaceFirst("^\\(+", "").split("\\s+", 2)[0].toUpperCase();
        if (!java.util.Arrays.asList("SELECT", "WITH", "INSERT", "UPDATE", "DELETE", "MERGE").contains(first))
            return;
        try
        {
            // The CREATE OUTLINE goes into the script before the statement text is changed. If
            // either call throws, the message alone is rethrown as an IOException.
            SqljOutline.addSQL(SqljOutline.createSQL(sql));
            unit.setSQL(SqljOutline.addComment(sql));
        }
        catch (Exception e)
        {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * The checks before generation: the SQL checker of the clause's connection context checks
     * it (and gives the host expressions written without IN, OUT or INOUT their modes); then a
     * stored function call, VALUES(f(...)) or CALL f(...) with a result, becomes the JDBC call
     * { ? = call f(...) } whose first marker is the result; the result of CAST is bound the same
     * way; SET TRANSACTION and queries for scrollable iterators get their descriptors.
     * @return false if the checker reported an error
     */
    private boolean check()
    {
        if (!(m_elem instanceof ExecElem))
            return true;
        ExecElem exec = (ExecElem) m_elem;
        SQLUnit sql = exec.getSQL();
        SemanticAnalyzerFactory semantics = m_factory.getSemanticAnalyzerFactory();
        if (semantics != null)
        {
            ErrorLog log = m_elem.getErrorLog();
            // Only errors added by this check fail the clause; errors already in the shared log
            // from earlier clauses do not.
            int errors = log.errorCount();
            SQLOperationImpl op = new SQLOperationImpl(exec);
            semantics.describeSQLOperation(log, op.getContextName(), op);
            if (log.errorCount() > errors)
                return false;
        }
        // The missing return binding means a clause already rewritten is not rewritten again.
        if (sql.getOperationType() == 5 && exec.getResultExpr() != null
            && sql.getReturnBindExpr() == null)
        {
            String text = sql.getSQL().trim();
            String call = null;
            // The prefix match ignores case. "VALUES(f(1))" becomes "{ ? = call f(1) }", and "CALL
            // f(:x)" becomes "{ ? = call f(:x) }".
            if (text.regionMatches(true, 0, "values", 0, 6))
            {
                call = text.substring(6).trim();
                // Strips one outer pair of parentheses, and only when the text both starts and
                // ends with one.
                if (call.startsWith("(") && call.endsWith(")"))
                    call = call.substring(1, call.length() - 1).trim();
            }
            else if (text.regionMatches(true, 0, "call", 0, 4))
                call = text.substring(4).trim();
            if (call != null)
            {
                sql.setSQL("{ ? = call " + call + " }");
                // The prepended binding makes the result the first marker, ahead of the call's own
                // host expressions.
                sql.prependBindExpr(new ReturnBindExpr());
            }
        }
        // CAST :rs gives its result to the iterator through the result binding
        if (sql.getOperationType() == 18 && exec.getResultExpr() != null
            && sql.getReturnBindExpr() == null)
            sql.prependBindExpr(new ReturnBindExpr());
        // An existing descriptor is kept, so the text is parsed only once.
        if (sql.getOperationType() == 17 && sql.getDescriptor() == null)
            sql.setDescriptor(setTransaction(sql.getSQL()));
        // a query for a ForUpdate iterator is a select for update (7); a positioned UPDATE or
        // DELETE keeps the number of the parameter that is its iterator as its descriptor
        if (sql.getOperationType() == 2 && isA(JSClass.ForUpdate_TYPE, exec.getResultExpr()))
            sql.setOperationType(7);
        if (sql.getOperationType() == 6 && sql.getDescriptor() == null)
        {
            // Counts the markers that direct and return bindings occupy; the query result binding
            // has none. The descriptor is the 1-based position of the iterator's marker. In "...
            // WHERE CURRENT OF :it" after one other host expression, it is 2. If several iterators
            // appear, the last one wins.
            int param = 0;
            for (Enumeration e = sql.getBindByIdentifierExprs(); e.hasMoreElements();)
            {
                Object b = e.nextElement();
                if (b instanceof DirectBindExpr || (b instanceof ReturnBindExpr && b != ReturnBindExpr.QUERY_RETURN))
                    param++;
                if (b instanceof DirectBindExpr
                    && isA(JSClass.ResultSetIterator_TYPE, ((DirectBindExpr) b).getParselet()))
                    sql.setDescriptor(Integer.valueOf(param));
            }
        }
        // a query for a scrollable iterator gets a scrollable result set
        int op = sql.getOperationType();
        // This must follow the ForUpdate change above, so a scrollable ForUpdate iterator (type 7)
        // is still covered. If the result's type cannot be read, the query silently stays
        // non-scrollable.
        if ((op == 2 || op == 7 || op == 19) && sql.getDescriptor() == null
            && exec.getResultExpr() != null && SCROLLABLE != null)
        {
            try
            {
                JSClass type = ((ExpressionDescriptor) exec.getResultExpr().getDescriptor()).getReflection();
                if (type != null && SCROLLABLE.isAssignableFrom(type))
                    sql.setDescriptor(new ScrollableResultSetDescriptor(
                        java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY, false));
            }
            catch (RuntimeException ex)
            {
            }
        }
        return true;
    }

    /** True if the Java type of expression e is type or a subtype of it. */
    private static boolean isA(JSClass type, Parselet e)
    {
        try
        {
            JSClass t = ((ExpressionDescriptor) e.getDescriptor()).getReflection();
            // False when either type is unknown, or when e's descriptor is not an
            // ExpressionDescriptor.
            return type != null && t != null && type.isAssignableFrom(t);
        }
        catch (RuntimeException ex)
        {
            return false;
        }
    }

    /**
     * Resolved once per class load. It may be null, and check() then skips the scrollable case.
     */
    private static final JSClass SCROLLABLE = JSClass.reflectSystemClass(sqlj.runtime.Scrollable.class);

    /**
     * The access mode and isolation level of SET TRANSACTION [READ ONLY | READ WRITE]
     * [,] [ISOLATION LEVEL {READ COMMITTED | READ UNCOMMITTED | REPEATABLE READ | SERIALIZABLE}].
     */
    private static SetTransactionDescriptor setTransaction(String text)
    {
        // Upper-cases the text and collapses runs of spaces and commas, then pads both ends so
        // phrases match as whole words at either end. "set transaction read only, isolation level
        // serializable" becomes " SET TRANSACTION READ ONLY ISOLATION LEVEL SERIALIZABLE ".
        String t = " " + text.toUpperCase().replaceAll("[\\s,]+", " ") + " ";
        // A clause without a recognised phrase gets the NOT_SET value for that part.
        int access = t.contains(" READ ONLY ") ? SetTransactionDescriptor.READ_ONLY
                   : t.contains(" READ WRITE ") ? SetTransactionDescriptor.READ_WRITE
                   : SetTransactionDescriptor.ACCESS_MODE_NOT_SET;
        int isolation = t.contains(" READ COMMITTED ") ? java.sql.Connection.TRANSACTION_READ_COMMITTED
                      : t.contains(" READ UNCOMMITTED ") ? java.sql.Connection.TRANSACTION_READ_UNCOMMITTED
                      : t.contains(" REPEATABLE READ ") ? java.sql.Connection.TRANSACTION_REPEATABLE_READ
                      : t.contains(" SERIALIZABLE ") ? java.sql.Connection.TRANSACTION_SERIALIZABLE
                      : SetTransactionDescriptor.ISOLATION_NOT_SET;
        return new SetTransactionDescriptor(access, isolation);
    }

    //-------------------------------------------------------------------------
    // the declared class

    private JSClass resolve(String name)
    {
        try
        {
            return getClassResolver().getClass(name);
        }
        catch (ClassNotFoundException e)
        {
            // Unresolvable names give null: init() drops such interfaces, and the superclass stays
            // null.
            return null;
        }
    }

    /**
     * The class a declaration clause declares, as the rest of the unit sees it.
     */
    private class DeclaredClass extends JSClass
    {
        private ClassElem m_decl;
        private JSClass m_super;
        private JSClass[] m_interfaces;
        private JSField[] m_fields;
        private JSMethod[] m_methods;

        DeclaredClass(ClassElem decl)
        {
            // The class name is the enclosing qualification followed by the declared name.
            super(m_outer.getClassResolver().getClassQualification().append(decl.getClassName()).toString(),
                  decl.getModifiers(), (ClassResolver) m_outer.getClassResolver());
            m_decl = decl;
        }

        public JSClass getDeclaringClass()
        {
            try
            {
                // Null when the enclosing class has no ClassDescriptor or the lookup throws.
                TypeDescriptor d = m_outer.getEnclosingClass().getDescriptor();
                if (d instanceof ClassDescriptor)
                    return ((ClassDescriptor) d).getReflection();
            }
            catch (RuntimeException e)
            {
            }
            return null;
        }

        public JSClass getSuperclass()
        {
            // One init() fills all four members. A superclass that does not resolve stays null, so
            // each call here runs init() again.
            if (m_super == null)
                init();
            return m_super;
        }

        public JSClass[] getInterfaces()
        {
            if (m_interfaces == null)
                init();
            return m_interfaces;
        }

        public JSField[] getDeclaredFields()
        {
            if (m_fields == null)
                init();
            return m_fields;
        }

        public JSMethod[] getDeclaredMethods()
        {
            if (m_methods == null)
                init();
            return m_methods;
        }

        private void init()
        {
            Vector ifs = new Vector();
            boolean scrollable = false;
            for (Enumeration e = m_decl.getInterfaces(); e.hasMoreElements();)
            {
                String name = (String) e.nextElement();
                // Matched by name before resolving, so the scrollable superclass is chosen even if
                // Scrollable itself does not resolve.
                if (name.equals("sqlj.runtime.Scrollable") || name.equals("Scrollable"))
                    scrollable = true;
                JSClass c = resolve(name);
                if (c != null)
                    ifs.addElement(c);
            }
            Vector methods = new Vector();
            if (m_decl instanceof ContextElem)
            {
                m_super = resolve("sqlj.runtime.ref.ConnectionContextImpl");
                ifs.addElement(JSClass.ConnectionContext_TYPE);
                // A context class gets a static getDefaultContext returning its own type.
                methods.addElement(new Member("getDefaultContext", Modifier.PUBLIC | Modifier.STATIC, this));
            }
            else
            {
                CursorElem cursor = (CursorElem) m_decl;
                m_super = resolve(scrollable ? "sqlj.runtime.ref.ScrollableResultSetIterImpl"
                                  : "sqlj.runtime.ref.ResultSetIterImpl");
                ifs.addElement(cursor.isByName() ? JSClass.NamedIterator_TYPE : JSClass.PositionedIterator_TYPE);
                boolean forUpdate = false;
                // ForUpdate may come through any declared interface, since the test uses
                // assignability rather than equality.
                for (int i = 0; i < ifs.size(); i++)
                    if (JSClass.ForUpdate_TYPE != null
                        && JSClass.ForUpdate_TYPE.isAssignableFrom((JSClass) ifs.elementAt(i)))
                        forUpdate = true;
                // A ForUpdate iterator gets a leading ROWID accessor, but only if oracle.sql.ROWID
                // resolves. It is "sjT_rowid" for a named iterator and getCol1 for a positional
                // one. The shift moves the first declared positional column to getCol2.
                JSClass rowid = forUpdate ? resolve("oracle.sql.ROWID") : null;
                int col = 1;
                if (forUpdate && rowid != null)
                {
                    methods.addElement(new Member(cursor.isByName() ? "sjT_rowid" : "getCol1",
                                                  Modifier.PUBLIC, rowid));
                    col++;
                }
                if (cursor.isByName())
                {
                    for (Enumeration e = cursor.getColumnNames(); e.hasMoreElements();)
                    {
                        String name = (String) e.nextElement();
                        methods.addElement(new Member(name, Modifier.PUBLIC, columnType(cursor.getColumnType(name))));
                    }
                }
                else
                {
                    // Positional accessors are numbered from col. Columns (String, int) give
                    // getCol1 and getCol2, or getCol2 and getCol3 when a ROWID accessor comes
                    // first.
                    for (Enumeration e = cursor.getColumnTypes(); e.hasMoreElements(); col++)
                        methods.addElement(new Member("getCol" + col, Modifier.PUBLIC,
                                                      columnType((Type) e.nextElement())));
                }
            }
            Vector fields = new Vector();
            for (Enumeration e = m_decl.getWithKeywords(); e.hasMoreElements();)
            {
                String key = (String) e.nextElement();
                // A WITH constant whose value's type cannot be read is still declared, with a null
                // type.
                JSClass type = null;
                try
                {
                    type = ((ExpressionDescriptor) m_decl.getWithValue(key).getDescriptor()).getReflection();
                }
                catch (Exception ex)
                {
                }
                fields.addElement(new Member(key, Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL, type));
            }
            // The arrays are the declared members as the rest of the unit sees them, in
            // declaration order after any ROWID or getDefaultContext member.
            m_interfaces = new JSClass[ifs.size()];
            ifs.copyInto(m_interfaces);
            m_methods = new JSMethod[methods.size()];
            methods.copyInto(m_methods);
            m_fields = new JSField[fields.size()];
            fields.copyInto(m_fields);
        }

        private JSClass columnType(Type t)
        {
            try
            {
                return t.getClass(ClauseParselet.this);
            }
            catch (ClassNotFoundException e)
            {
                // An unresolved column type yields invalid_TYPE rather than null, so the accessor
                // is still listed.
                return JSClass.invalid_TYPE;
            }
        }

        /** A column accessor, a WITH constant or a static method of the declared class. */
        private class Member implements JSField, JSMethod
        {
            private String m_name;
            private int m_mods;
            private JSClass m_type;

            Member(String name, int mods, JSClass type)
            {
                m_name = name;
                m_mods = mods;
                m_type = type;
            }

            public String getName() { return m_name; }
            public int getModifiers() { return m_mods; }
            public JSClass getType() { return m_type; }
            public JSClass getReturnType() { return m_type; }
            /**
             * Every member is a field or a no-argument method.
             */
            public JSClass[] getParameterTypes() { return new JSClass[0]; }
            public JSClass getDeclaringClass() { return DeclaredClass.this; }

            public Object get() throws IllegalAccessException
            {
                // the class is not compiled yet: its constants have no value at translation time
                throw new IllegalAccessException(m_name);
            }
        }
    }
}
