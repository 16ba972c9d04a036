package sqlj.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sqlj.framework.error.JSError;
import sqlj.framework.options.OptionGroup;
import sqlj.runtime.profile.util.CustomizerHarness;
import sqlj.translator.Main;
import sqlj.translator.SqljInitializationError;
import sqlj.util.ParseException;
import sqlj.util.io.ErrorLogger;

/**
 * The start of the translator: <code>sqlj [-name=value ...] file.sqlj ...</code>. It reads the
 * options (SqljCommandLine), translates the files through sqlj.translator.Main and then, as the
 * options say, compiles the generated Java files, customizes the profiles written and converts
 * them into classes.
 */
public class Sqlj
{
    /** The codegen option of the current run, for the code generators. */
    private static String s_codegen = null;
    /** The for_update setting of the current run (see getForUpdate). */
    private static String s_forUpdate = null;

    public static void main(String[] args)
    {
        System.exit(mainStatus(args));
    }

    /**
     * Runs the translator without exiting.
     * @return 0 if no error was reported, 1 otherwise
     */
    public static int mainStatus(String[] args)
    {
        return mainStatus(args, new PrintWriter(System.out, true));
    }

    /** Runs the translator without exiting, its messages going to out. */
    public static int mainStatus(String[] args, PrintWriter out)
    {
        // Cleared at the start of every run, so values from an earlier run in the same process are
        // never seen.
        s_codegen = null;
        s_forUpdate = null;
        ErrorLogger log = new ErrorLogger();
        SqljCommandLine cl = new SqljCommandLine(out, log);
        // A property file that cannot be read ends the run with status 1 before any translator
        // setup.
        if (!cl.readArguments(args))
        {
            log.printLog(out);
            return 1;
        }
        try
        {
            OptionGroup group = new OptionGroup();
            group.addElement(cl.getOptions());
            Main main = new Main();
            // start checks option names against this group and gives it the options, so the group
            // is prepared first.
            main.prepareTranslation(group, log);

            // -1 means go on; 0 after -help or -version and 1 after an option error end the run.
            int status = cl.start(group);
            if (status >= 0)
                return status;
            s_codegen = cl.getOption("codegen");
            s_forUpdate = cl.getCustomizerOption("Cfor_update");

            Vector files = cl.getFiles();
            if (cl.getBoolean("log"))
            {
                // The messages of a compiler run are read from standard input; the SQLJ files
                // named are the sources of the Java files of the same base name.
                Hashtable sourceOf = new Hashtable();
                // Example: "dir/Foo.sqlj" gives the key "Foo.java". sourceFile falls back to such
                // bare names.
                for (int i = 0; i < files.size(); i++)
                {
                    String f = (String)files.elementAt(i);
                    String name = new File(f).getName();
                    if (name.endsWith(".sqlj"))
                        sourceOf.put(name.substring(0, name.length() - 5) + ".java", f);
                }
                cl.mapMessages(new InputStreamReader(System.in), sourceOf);
                // With log nothing is translated, and the status is 0 whatever the messages say.
                return 0;
            }

            if (files.isEmpty())
            {
                // nothing to translate: show what can be given
                cl.printHelp(group.getOptionInfo());
                return 0;
            }

            Main.setCheckSource(cl.getBoolean("checksource"));
            if (cl.getBoolean("status"))
                Main.immediateStream = out;
            boolean ok = true;
            try
            {
                // A parse or read error still lets the log be printed before the status is
                // decided.
                main.runTranslation(files);
            }
            catch (ParseException e)
            {
                ok = false;
            }
            catch (IOException e)
            {
                // an input file that cannot be read is logged already
                if (log.errorCount() == 0)
                    log.addEntry(new JSError(e.toString()));
                ok = false;
            }
            log.printLog(out);
            if (!ok || log.errorCount() > 0)
                return 1;

            Vector javaFiles = new Vector();
            Hashtable sourceOf = new Hashtable();
            for (int i = 0; i < files.size(); i++)
            {
                // Input files that produced no Java file are skipped.
                String java = (String)Main.javaFilesTable.get(files.elementAt(i));
                if (java == null)
                    continue;
                javaFiles.addElement(java);
                sourceOf.put(java, files.elementAt(i));
                // Keyed both as the Java file is named and by its absolute path, so compiler
                // messages in either form map back.
                sourceOf.put(new File(java).getAbsolutePath(), files.elementAt(i));
            }
            // A copy, so later changes to Main.serFilesVector, such as the reset in finally, do
            // not touch it.
            Vector serFiles = (Vector)Main.serFilesVector.clone();

            if (cl.getBoolean("compile") && !javaFiles.isEmpty())
            {
                if (!cl.compile(javaFiles, sourceOf))
                    return 1;
                boolean jdb = cl.getBoolean("jdblinemap");
                // jdblinemap implies instrumenting even without linemap. Both run only after a
                // successful compile, since they rewrite its class files.
                if ((jdb || cl.getBoolean("linemap")) && !cl.instrument(javaFiles, sourceOf, jdb))
                    return 1;
            }
            if (cl.getBoolean("profile") && !customize(cl, serFiles))
                return 1;
            if (cl.getBoolean("ser2class") && !cl.ser2class(serFiles))
                return 1;
            log.printLog(out);
            return log.errorCount() > 0 ? 1 : 0;
        }
        catch (SqljInitializationError e)
        {
            log.addEntry(new JSError(e.getMessage()));
            log.printLog(out);
            return 1;
        }
        catch (IOException e)
        {
            log.addEntry(new JSError(e.toString()));
            log.printLog(out);
            return 1;
        }
        finally
        {
            // Runs on every return and exception, so the next run in this process starts from
            // clean static state.
            Main.resetStaticVariables();
        }
    }

    /**
     * Customizes the profiles with the customizer named by default-customizer, or by a
     * -P-customizer option; the other -P options go to the customizer too. Without a customizer
     * there is nothing to do. Returns true if no error was reported.
     */
    private static boolean customize(SqljCommandLine cl, Vector serFiles)
    {
        if (serFiles.isEmpty())
            return true;
        Vector pass = cl.getCustomizerArgs();
        boolean named = false;
        for (Enumeration e = pass.elements(); e.hasMoreElements();)
            named |= ((String)e.nextElement()).startsWith("-customizer=");
        Vector args = new Vector();
        String customizer = cl.getOption("default-customizer");
        if (!named)
        {
            // No customizer from either source: the profiles are left as written and this counts
            // as success.
            if (customizer == null || customizer.equals(""))
                return true;
            args.addElement("-customizer=" + customizer);
        }
        // Example: default-customizer=X, -P-user=scott and a.ser give {"-customizer=X",
        // "-user=scott", "a.ser"}.
        args.addAll(pass);
        for (int i = 0; i < serFiles.size(); i++)
            args.addElement(serFiles.elementAt(i).toString());
        String[] a = new String[args.size()];
        args.copyInto(a);
        return CustomizerHarness.mainStatus(a) == 0;
    }

    /**
     * The for_update setting for the profile customizer (-P-Cfor_update[=value]), which the
     * vendor code generator applies itself: the text to put after FOR UPDATE in a query of a
     * ForUpdate iterator, "" or "true" for none. Null when it is not set.
     */
    public static String getForUpdate()
    {
        return s_forUpdate;
    }

    /** The codegen option of the current run (iso, oracle, jdbc, ... or a class name). */
    public static String getCodegenSetting()
    {
        return s_codegen;
    }
}
