/*
 * Writes the context class straight to the output in one pass: header, WITH constants, the shared
 * profile group with default-context accessors and constructors, then data source and type map
 * members only when the matching constant was emitted. Errors are logged to the element's error
 * log and make the result false, but writing goes on, so the closing brace is still written.
 */
package sqlj.codegen;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import oracle.sqlj.codegen.engine.CGClassElem;
import oracle.sqlj.codegen.engine.CGField;

import sqlj.framework.codegen.CodeGenerator;
import sqlj.framework.error.JSError;
import sqlj.mesg.CodegenErrors;
import sqlj.syntax.ContextElem;
import sqlj.util.OutputContext;

/**
 * Generates the class of a connection context declaration, "#sql context Name ...": a subclass
 * of sqlj.runtime.ref.ConnectionContextImpl with the constructors of a context, its own default
 * context, one public constant per WITH attribute and, with a typeMap attribute, getTypeMap().
 * A dataSource attribute adds constructors that connect through that JNDI data source.
 */
public class ContextCodegen implements CodeGenerator
{
    private ContextElem m_elem;

    public ContextCodegen(ContextElem elem)
    {
        m_elem = elem;
    }

    public boolean generate(OutputContext output) throws IOException
    {
        PrintWriter out = new PrintWriter(output.getWriter());
        CGClassElem e = new CGClassElem(m_elem);
        String name = e.getClassName();

        // An empty modifier string gets no trailing space, so no modifiers yields "class Name" and
        // "public" yields "public class Name".
        String modifiers = e.getModifiers();
        if (!modifiers.equals("")) modifiers += " ";
        out.println(modifiers + "class " + name);
        out.println("extends sqlj.runtime.ref.ConnectionContextImpl");
        String interfaces = e.getInterfaces();
        // Any declared interfaces are appended after ConnectionContext, separated by a comma; with
        // none the clause names ConnectionContext alone.
        out.println("implements sqlj.runtime.ConnectionContext"
                    + (interfaces.equals("") ? "" : ", " + interfaces));
        out.println("{");

        // Set only when constants named typeMap or dataSource are actually emitted; the members
        // generated later refer to those constants by name.
        boolean typeMap = false;
        boolean dataSource = false;
        boolean ok = true;
        for (Enumeration w = e.getWithElements(); w.hasMoreElements();)
        {
            CGField f = (CGField) w.nextElement();
            if (f.getTypeClass() == null)
            {
                // the value's type depends on the class being declared
                m_elem.getErrorLog().addEntry(new JSError(CodegenErrors.circular_with_attribute(f.getName())));
                ok = false;
                // The attribute gets no constant and, by skipping the name checks below, enables
                // neither the typeMap nor the dataSource members.
                continue;
            }
            // Each attribute becomes a public constant whose initializer is the attribute's value
            // text as written in the declaration.
            out.println("  public static final " + f.getType() + " " + f.getName() + " = "
                        + f.getValue() + ";");
            if (f.getName().equals("typeMap")) typeMap = true;
            if (f.getName().equals("dataSource")) dataSource = true;
        }

        // One static profile group per generated class, passed to every constructor's super call
        // and consulted by getProfileKey.
        out.println("  private static final sqlj.runtime.ref.ProfileGroup profiles =");
        out.println("    new sqlj.runtime.ref.ProfileGroup();");
        // The default context starts null and stays so until setDefaultContext is called; nothing
        // generated here creates one.
        out.println("  private static " + name + " defaultContext = null;");
        out.println("  public static " + name + " getDefaultContext()");
        out.println("  {");
        out.println("    return defaultContext;");
        out.println("  }");
        out.println("  public static void setDefaultContext(" + name + " ctx)");
        out.println("  {");
        out.println("    defaultContext = ctx;");
        out.println("  }");

        out.println("  public static Object getProfileKey(sqlj.runtime.profile.Loader loader, String profileName)");
        out.println("    throws java.sql.SQLException");
        out.println("  {");
        out.println("    return profiles.getProfileKey(loader, profileName);");
        out.println("  }");
        out.println("  public " + name + "(java.sql.Connection conn)");
        out.println("    throws java.sql.SQLException");
        out.println("  {");
        out.println("    super(profiles, conn);");
        out.println("  }");
        out.println("  public " + name + "(String url, String user, String password, boolean autoCommit)");
        out.println("    throws java.sql.SQLException");
        out.println("  {");
        out.println("    super(profiles, url, user, password, autoCommit);");
        out.println("  }");
        out.println("  public " + name + "(sqlj.runtime.ConnectionContext other)");
        out.println("    throws java.sql.SQLException");
        out.println("  {");
        out.println("    super(profiles, other);");
        out.println("  }");

        if (dataSource)
        {
            // the data source is looked up by its JNDI name when the context is made
            out.println("  public " + name + "()");
            out.println("    throws java.sql.SQLException");
            out.println("  {");
            // Each construction looks the data source up afresh; the user/password variant passes
            // the credentials on to getConnection.
            out.println("    super(profiles, lookupDataSource().getConnection());");
            out.println("  }");
            out.println("  public " + name + "(String user, String password)");
            out.println("    throws java.sql.SQLException");
            out.println("  {");
            out.println("    super(profiles, lookupDataSource().getConnection(user, password));");
            out.println("  }");
            out.println("  private static javax.sql.DataSource lookupDataSource()");
            out.println("    throws java.sql.SQLException");
            out.println("  {");
            out.println("    try");
            out.println("    {");
            // The lookup name is the dataSource constant emitted above; a NamingException is
            // rethrown as an SQLException carrying its toString text.
            out.println("      return (javax.sql.DataSource) new javax.naming.InitialContext().lookup(dataSource);");
            out.println("    }");
            out.println("    catch (javax.naming.NamingException e)");
            out.println("    {");
            out.println("      throw new java.sql.SQLException(e.toString());");
            out.println("    }");
            out.println("  }");
            try
            {
                // Checks that javax.sql.DataSource is loadable by the translator itself; if not,
                // the error is logged and false returned, though the constructors are already
                // written.
                Class.forName("javax.sql.DataSource");
            }
            catch (ClassNotFoundException ex)
            {
                m_elem.getErrorLog().addEntry(new JSError(CodegenErrors.dataSourceNotFound(ex.getMessage())));
                ok = false;
            }
        }

        if (typeMap)
        {
            out.println("  public java.util.Map getTypeMap()");
            out.println("  {");
            out.println("    return m_typeMap;");
            out.println("  }");
            // The map is loaded once when the class initializes, from the class and the typeMap
            // constant, and every instance's getTypeMap returns that same static map.
            out.println("  private static java.util.Map m_typeMap = "
                        + "sqlj.runtime.ref.ConnectionContextImpl.loadTypeMap(" + name + ".class, typeMap);");
        }
        out.println("}");
        out.flush();
        // False when any WITH attribute was circular or DataSource could not be loaded; the class
        // text is written either way.
        return ok;
    }
}
