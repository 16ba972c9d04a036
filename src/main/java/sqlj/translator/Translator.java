/*
 * Drives SQLJ translation in this order: construct, setOptions, addUnit once per unit, then
 * translate. The constructor checks that the SQLJ runtime can be loaded, registers a disposer that
 * resets the type maps, and builds the TranslationContext and ParseletFactory. addUnit parses each
 * unit and queues its parse tree and the unit in two parallel vectors. translate generates output
 * for each queued unit and finishes it, runs the outline steps, echoes messages, and can then
 * release shared resources through the disposer.
 */
package sqlj.translator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

import oracle.sqlj.codegen.Generator;

import sqlj.codegen.ParseletFactory;
import sqlj.framework.JSClass;
import sqlj.framework.checker.TypeMapImpl;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.ide.TranslationOptionsQuery;
import sqlj.framework.options.HasOptions;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.framework.options.PropertyListImpl;
import sqlj.javac.ASTCompilationUnit;
import sqlj.javac.JavaParserSub;
import sqlj.mesg.JavaVersion;
import sqlj.mesg.SemanticOptions;
import sqlj.mesg.TranslatorErrors;
import sqlj.util.Disposable;
import sqlj.util.ParseContext;
import sqlj.util.ParseException;
import sqlj.util.Parselet;
import sqlj.util.SqljOutline;
import sqlj.util.TranslationContext;
import sqlj.util.UnitDescriptor;

public class Translator
implements HasOptions
{
    /**
     * The disposer is shared with the TranslationContext. The disposed flag limits its run to
     * once, whether it comes from translate(true) or from finalize.
     */
    private Disposable.Disposer disposer;
    private boolean disposed = false;

    @Override
    public void finalize()
    {
        // This covers a Translator whose translate was never called with dispose true.
        if (!disposed)
        {
            disposer.dispose();
            disposed = true;
        }
    }

    private TranslationContext xlatCtx;
    private ParseletFactory parseletFactory;

    public Translator(TranslationOptionsQuery optionsQuery)
    {
        // check for proper class loading environment
        try
        {
            // Fails fast with SqljInitializationError when the runtime class cannot be loaded, and
            // the message names the expected runtime version default.
            Class.forName("sqlj.runtime.ExecutionContext");
        }
        catch (ClassNotFoundException e)
        {
            throw new SqljInitializationError(
                TranslatorErrors.missingSqljRuntime(
                    SemanticOptions.getOptionDefault("expected-runtime-version")));
        }

        disposer = new Disposable.Disposer();
        disposer.register(
            new Disposable()
            {
                public void dispose()
                {
                    TypeMapImpl.resetTypeMaps();
                }
            });

        // reset the static state of the Generator class; any failure here
        // is ignored so that the constructor still completes
        try {
          Generator.resetStaticVariables();
        } catch (Throwable t) 
        {
        }

        xlatCtx = new TranslationContext(disposer, optionsQuery);
        parseletFactory = new ParseletFactory(xlatCtx);
    }

    public void setOptions(PropertyList options, ErrorLog log)
    throws InvalidOptionException
    {
        // The factory gets the options before the parser is built from it. setOptions must come
        // before addUnit, because m_parser stays null until then.
        parseletFactory.setOptions(options, log);
        m_log = log;
        try {
            m_parser = new JavaParserSub(parseletFactory);
        } catch (UnsupportedEncodingException ex) {
            // A parser that cannot be built for an unsupported encoding is reported only as a bad
            // option; nothing is logged here.
            throw new InvalidOptionException();
        }
    }

    public String[][] getOptionInfo()
    {
        return parseletFactory.getOptionInfo();
    }

    private ErrorLog m_log = null;
    private JavaParserSub m_parser = null;
    /**
     * m_units and m_parselets are parallel, so entry i of each belongs to the same unit.
     * m_numUnitsProcessed counts the entries translate has already handled, so a later translate
     * call processes only units added since.
     */
    private Vector m_units = new Vector();
    private Vector m_parselets = new Vector();
    private int m_numUnitsProcessed = 0;

    public void addUnit(TranslationUnit unit)
        throws sqlj.util.ParseException
    {
        boolean failed = false;
        ParseContext pc = null;
        // class loading
        try
        {
            // Runs on every addUnit. Any failure becomes SqljInitializationError: a JDK message
            // when SQLJ 2.0 is used without Java 2.0, and a version mismatch message otherwise.
            JSClass.loadSystemClasses();
        }
        catch (Throwable t)
        {
            // some exceptions mean incorrect version of SQLJ or runtime
            if (JavaVersion.isSqlj20() && !JavaVersion.isJava20()) {
                throw new SqljInitializationError(
                    TranslatorErrors.requiresJDK12());
            } else {
                t.printStackTrace();
                throw new SqljInitializationError(
                    TranslatorErrors.versionMismatch(t.toString()));
            }
        }
        try
        {
            pc = unit.getInput();
            if (Main.immediateStream != null) {
                Main.immediateStream.write
                               (TranslatorErrors.readingFile(pc.getFileName()) + "\n");
                Main.immediateStream.flush();
            }
        
            Parselet root = m_parser.parseSQLJUnit(pc);

            try
            {
                // The reader is closed, and a file unit's input deleted, only after a successful
                // parse. An IOException here is ignored and the unit is still queued.
                pc.getReader().close();
                if (unit instanceof FileTranslationUnit)
                    ((FileTranslationUnit)unit).deleteInput();
            }
            catch (IOException e) { }

            // Both vectors are appended together so their indexes stay aligned.
            unit.setPackageName(((UnitDescriptor)root.getDescriptor()).getPackageName());
            m_parselets.addElement(root);
            m_units.addElement(unit);
        }
        catch (ParseException e)
        {
            // Either failure keeps the unit out of the queue.
            failed = true;
        }
        catch (IOException ioe)
        {
            failed = true;
        }

        // Parse messages are echoed even when parsing failed, as long as the input was obtained.
        if (Main.immediateStream != null 
            && pc != null) {
            pc.getErrorLogger().printLog(
                                Main.immediateStream);
            Main.immediateStream.flush();
        }


        // A failed unit is completed as unsuccessful. The caller always gets a ParseException,
        // even when translationComplete itself throws.
        if (failed)
        {
            try
            {
                try
                {
                    unit.translationComplete(false);
                }
                catch (IOException ioex)
                {
                    throw new ParseException();
                }
            }
            catch (Throwable t)
            {
                throw new ParseException();
            }
            throw new ParseException();
        }
    }

    public boolean translate()
    {
        // Translates the queued units and then disposes the shared resources.
        return translate(true);
    }

    public boolean translate(boolean dispose)
    {
        // sawError is never reset in the loop. After the first failing unit, every later unit in
        // this call skips unitComplete and is finished with translationComplete(false).
        boolean sawError = false;
        int sqlCount = 0;
        while (m_numUnitsProcessed < m_units.size())
        {
            Parselet root =
                (Parselet) m_parselets.elementAt(m_numUnitsProcessed);
            TranslationUnit unit =
                (TranslationUnit) m_units.elementAt(m_numUnitsProcessed);
            // sqlCount restarts at 0 on each call, so the first unit processed in a call is given
            // 0, the next 1, and so on.
            SqljOutline.init(unit.getPackageName(), unit.getName(), sqlCount++);
            if (Main.immediateStream != null) {
                try {
                    Main.immediateStream.write(
                        TranslatorErrors.translatingFile(unit.getInput().getFileName())
                        + "\n");
                    Main.immediateStream.flush();
                }
                catch (IOException ioe) {}
            }

            try
            {
                // mig() chooses migGenerate, which needs the root to be an ASTCompilationUnit,
                // over the normal generate.
                if (!ASTCompilationUnit.mig())
                    sawError |= !root.generate(unit.getOutput());
                else 
                {
                    sawError |= !((ASTCompilationUnit)root).migGenerate(unit.getOutput());
                    // need to write a blank line in case last line contains //
                    unit.getOutput().getWriter().write("\n");
                }
                // what the generator writes at the end of a unit (profiles and their keys class)
                if (!sawError)
                    parseletFactory.unitComplete(root, unit.getOutput());
            }
            catch (IOException e)
            {
                // An output IOException is logged through m_log, which setOptions must have set.
                m_log.addEntry(new
                    JSError(TranslatorErrors.output_io_error(e.toString()))
                );
                sawError = true;
            }

            try
            {
                // An IOException while finishing the unit is ignored and leaves sawError
                // unchanged.
                unit.translationComplete(!sawError);
            }
            catch (IOException ioex)
            {
            }
	    //     outline operations 
            String[][] optn = getOptionInfo();
            // Each row of getOptionInfo is passed to the property list as entries 0, 2 and 1; the
            // outline connection below reads url, user and password from that list.
            PropertyListImpl proplist = 
                    new PropertyListImpl();
            for (int i = 0; i != optn.length; i++) {
                proplist.addProperty(optn[i][0],optn[i][2],optn[i][1]);
            }

            // The outline runs only when it is enabled and its file exists, on a fresh connection.
            // An SQLException is only written to the immediate stream and does not set sawError.
            if (SqljOutline.getRunOutline() 
                && SqljOutline.getOutlineFileExists()) {
                // running the outline
                try 
                {
                    Connection conn =
                        DriverManager.getConnection(
                            proplist.getProperty("url"),
                            proplist.getProperty("user"),
                            proplist.getProperty("password"));
                    SqljOutline.runOutline(conn);
                    conn.close();

                }
                catch (SQLException ex) 
                {
                    if ( Main.immediateStream != null) {
			    Main.immediateStream.write
                                ("Error while running the outline " + ex);
                    }
                }
            }
        
            // These outline cleanup steps run for every unit, whether or not the outline was run.
            if (SqljOutline.outlineSet()) {
                SqljOutline.moveToOrig();
            }
 
            if (SqljOutline.getOutlineEnabled()) {
                SqljOutline.close();
            }
                        
            if ( Main.immediateStream != null) {
                try {
                    unit.getInput().getErrorLogger().printLog(
                             Main.immediateStream);
                    Main.immediateStream.flush();
                }
                catch (IOException ioe) {}
            }
            // If an unchecked exception escapes the loop body, this unit stays uncounted and a
            // later translate call starts with it again.
            m_numUnitsProcessed++;
        }

        // we are done translating this set of units.
        // all references to resources in it should be deleted.
        if (dispose && !disposed)
        {
            disposer.dispose();
            disposed = true;
        }
        // Only units processed in this call affect the result.
        return !sawError;
    }

}
