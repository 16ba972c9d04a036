package sqlj.codegen;

import java.io.IOException;
import java.util.Hashtable;

import sqlj.framework.codegen.CodeGenerator;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.syntax.ContextElem;
import sqlj.syntax.CursorElem;
import sqlj.syntax.Elem;
import sqlj.syntax.ExecElem;
import sqlj.util.OutputContext;
import sqlj.util.TranslationContext;
import sqlj.util.UnitDescriptor;

/**
 * The profile-based code generator (-codegen=iso and -codegen=ansi): SQL operations go into
 * serialized profiles, one per connection context class and translation unit, and the generated
 * code runs them through the runtime's profiles (sqlj.runtime.profile). Iterator classes read
 * their columns from sqlj.runtime.profile.RTResultSet. At the end of each unit, unitComplete
 * writes the unit's profiles (.ser) and its profile keys class.
 */
public class CodeGeneratorFactory implements sqlj.framework.codegen.CodeGeneratorFactory
{
    private TranslationContext m_context;

    /** ProfileBuilder per unit (its UnitDescriptor). */
    private Hashtable m_units = new Hashtable();

    public CodeGeneratorFactory()
    {
    }

    public void setTranslationContext(TranslationContext context)
    {
        m_context = context;
    }

    public CodeGenerator newCodeGenerator(Elem clause)
    {
        if (clause instanceof CursorElem)
            return new CursorCodegen((CursorElem) clause);
        if (clause instanceof ContextElem)
            return new ContextCodegen((ContextElem) clause);
        if (clause instanceof ExecElem)
        {
            final ExecElem exec = (ExecElem) clause;
            return new CodeGenerator()
            {
                public boolean generate(OutputContext output) throws IOException
                {
                    // The profile builder is looked up only when generate runs, because the
                    // clause's scope is set by then.
                    return new ExecCodegen(exec, profilesOf(exec)).generate(output);
                }
            };
        }
        // Any other clause kind is rejected here.
        throw new IllegalArgumentException("unsupported elem type " + clause.getClass());
    }

    private ProfileBuilder profilesOf(ExecElem exec)
    {
        // Clauses of the same unit share one ProfileBuilder, keyed by its UnitDescriptor.
        UnitDescriptor unit = (UnitDescriptor) exec.getScope().getDefiningUnit().getDescriptor();
        ProfileBuilder p = (ProfileBuilder) m_units.get(unit);
        if (p == null)
        {
            p = new ProfileBuilder(unit.getPackageName(), unit.getUnitName());
            m_units.put(unit, p);
        }
        return p;
    }

    /**
     * Writes the profiles of the unit, and its keys class at the end of its Java output;
     * nothing if the unit has no SQL operation.
     */
    public void unitComplete(UnitDescriptor unit, OutputContext output) throws IOException
    {
        // Removing the entry writes a unit's profiles at most once and releases the builder. A
        // unit with no executable clause has no entry and writes nothing.
        ProfileBuilder p = (ProfileBuilder) m_units.remove(unit);
        if (p != null)
            p.writeProfiles(output);
    }

    /**
     * The generator has no options of its own.
     */
    public void setOptions(PropertyList options, ErrorLog log) throws InvalidOptionException
    {
    }

    public String[][] getOptionInfo()
    {
        // An empty table: no rows, no options.
        return new String[0][];
    }
}
