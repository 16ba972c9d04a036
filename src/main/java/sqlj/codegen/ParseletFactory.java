package sqlj.codegen;

import java.io.IOException;

import sqlj.framework.codegen.CodeGeneratorFactory;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.mesg.CodegenErrors;
import sqlj.mesg.SemanticOptions;
import sqlj.semantics.SemanticAnalyzerFactory;
import sqlj.syntax.Elem;
import sqlj.syntax.ExecElem;
import sqlj.syntax.ParseException;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;
import sqlj.util.TranslationContext;
import sqlj.util.UnitDescriptor;

/**
 * Makes the parselet of each #sql clause and joins it to the code generator. The generator is
 * chosen by the option codegen: its value v names a generator factory class through the option
 * codegen@v (the defaults give iso, ansi, oracle, oraclejdbc and jdbc), or is itself the name of
 * a class implementing sqlj.framework.codegen.CodeGeneratorFactory.
 */
public class ParseletFactory
{
    private TranslationContext m_context;
    private CodeGeneratorFactory m_factory;
    private String m_codegen;
    private SemanticAnalyzerFactory m_semantics;
    private boolean m_checkFilename = true;
    private boolean m_bindByIdentifier;

    public ParseletFactory(TranslationContext context)
    {
        m_context = context;
    }

    public void setOptions(PropertyList options, ErrorLog log) throws InvalidOptionException
    {
        String codegen = options.getProperty("codegen");
        // An unset or blank codegen falls back to the default. Trimming makes "iso " and "iso"
        // select the same generator.
        if (codegen == null || codegen.trim().length() == 0)
            codegen = SemanticOptions.getOptionDefault("codegen");
        codegen = codegen.trim();
        // Lookup order: the option codegen@v, then the default of codegen@v, then v itself as a
        // class name.
        String className = options.getProperty("codegen@" + codegen);
        if (className == null)
        {
            className = SemanticOptions.getOptionDefault("codegen@" + codegen);
            // A default starting with "Error: " is taken to mean codegen@v has no default, so v
            // itself is the factory class name, e.g. codegen=a.b.Factory.
            if (className.startsWith("Error: "))
                className = codegen;
        }
        className = className.trim();

        Class cls;
        try
        {
            cls = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // The message names the option value the user wrote, not the class name derived from
            // it.
            throw error(log, CodegenErrors.codeGeneratorNotAvailable(codegen));
        }
        catch (LinkageError e)
        {
            throw error(log, CodegenErrors.errorLoadCodeGenerator(className, e.toString()));
        }
        CodeGeneratorFactory factory;
        try
        {
            // The factory class needs a no-argument constructor. An exception thrown inside it is
            // unwrapped below, so the message shows the real cause.
            factory = (CodeGeneratorFactory) cls.getDeclaredConstructor().newInstance();
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            throw error(log, CodegenErrors.codeGeneratorInstantiate(codegen, className,
                                                                    e.getTargetException().toString()));
        }
        catch (Exception e)
        {
            throw error(log, CodegenErrors.codeGeneratorInstantiate(codegen, className, e.toString()));
        }
        catch (LinkageError e)
        {
            // LinkageError is an Error, not an Exception, so the catch above does not take it.
            throw error(log, CodegenErrors.errorLoadCodeGenerator(className, e.toString()));
        }
        // The disposer closes the checking connections when the translation ends; without a
        // translation context nothing is registered.
        final SemanticAnalyzerFactory semantics = new SemanticAnalyzerFactory();
        semantics.setOptions(options, log);
        // the connections made for online checking close when the translation ends
        if (m_context != null)
            m_context.getDisposer().register(new sqlj.util.Disposable()
            {
                public void dispose() { semantics.close(); }
            });
        m_semantics = semantics;
        factory.setTranslationContext(m_context);
        factory.setOptions(options, log);
        // The factory is kept only after its setOptions returns, so a throwing setOptions leaves
        // the previous factory in place.
        m_factory = factory;
        m_codegen = codegen;
        // After setOptions an absent option reads as false; the field's initial true holds only
        // until then.
        m_checkFilename = isOn(semantics.getOption("checkfilename", null), "checkfilename", log);
        m_bindByIdentifier = isOn(semantics.getOption("bind-by-identifier", null), "bind-by-identifier", log);
    }

    /** A boolean option's value; a bare option ("") is true. */
    private static boolean isOn(String value, String name, ErrorLog log)
    {
        // null is false, "" (a bare option) is true, and any other text is parsed by
        // getBooleanOption with the log.
        return value != null && (value.equals("") || SemanticAnalyzerFactory.getBooleanOption(name, value, log));
    }

    private static InvalidOptionException error(ErrorLog log, String message)
    {
        // The exception is returned, not thrown, so callers write "throw error(...)" and the
        // compiler sees that branch end.
        if (log != null)
            log.addEntry(new JSError(message));
        return new InvalidOptionException(message);
    }

    public String[][] getOptionInfo()
    {
        // Before setOptions there is no generator, and the checking options come from a fresh
        // analyzer factory. The generator's options are listed first.
        String[][] own = (m_factory == null) ? new String[0][] : m_factory.getOptionInfo();
        String[][] checking = (m_semantics == null ? new SemanticAnalyzerFactory() : m_semantics).getOptionInfo();
        String[][] info = new String[own.length + checking.length][];
        System.arraycopy(own, 0, info, 0, own.length);
        System.arraycopy(checking, 0, info, own.length, checking.length);
        return info;
    }

    /** Whether a public class must be declared in a file of its name (option checkfilename). */
    public boolean getCheckFilename()
    {
        return m_checkFilename;
    }

    /**
     * Called when the clauses of a unit have been generated, before its output is closed: the
     * profile-based generator writes the unit's profiles and profile keys class then.
     */
    public void unitComplete(Parselet unit, OutputContext output) throws IOException
    {
        // Only this package's CodeGeneratorFactory, not the imported framework interface, gets
        // unitComplete; other generators get no call here.
        if (m_factory instanceof sqlj.codegen.CodeGeneratorFactory
            && unit.getDescriptor() instanceof UnitDescriptor)
            ((sqlj.codegen.CodeGeneratorFactory) m_factory)
                .unitComplete((UnitDescriptor) unit.getDescriptor(), output);
    }

    /**
     * The parselet of a clause. Without options (a parser used only to parse) no generator is
     * chosen, and the parselet reports that when asked to generate.
     */
    public Parselet newParselet(Elem elem) throws ParseException
    {
        // Each exec clause gets the setting as it is parsed; before setOptions it is false.
        if (elem instanceof ExecElem)
            ((ExecElem) elem).getSQL().setBindByIdentifier(m_bindByIdentifier);
        return new ClauseParselet(elem, this);
    }

    /** The SQL checking set up by setOptions, or null. */
    SemanticAnalyzerFactory getSemanticAnalyzerFactory()
    {
        return m_semantics;
    }

    /** The generator factory chosen by setOptions, or null. */
    CodeGeneratorFactory getCodeGeneratorFactory()
    {
        return m_factory;
    }
}
