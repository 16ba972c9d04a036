package sqlj.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import sqlj.framework.error.JSError;
import sqlj.framework.options.HasOptions;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.framework.options.PropertyListImpl;
import sqlj.mesg.MessageStyle;
import sqlj.mesg.OptionDesc;
import sqlj.mesg.SemanticOptions;
import sqlj.mesg.TranslatorOptions;
import sqlj.runtime.profile.util.SerProfileToClass;
import sqlj.util.SqljOutline;
import sqlj.util.io.ErrorLogger;

/**
 * The command line of the translator, apart from the translation itself (which Sqlj runs through
 * sqlj.translator.Main): it reads the <code>-name=value</code> options, the property files named
 * by <code>-props</code> and the input files; answers <code>-help</code> and
 * <code>-version</code>; rejects unknown options; compiles the generated Java files and maps the
 * compiler's messages back to the SQLJ source lines; and hands the profiles written to the
 * profile customizer and to SerProfileToClass.
 * <p>
 * Options that start with <code>-P</code> (e.g. <code>-P-user=scott</code>) are for the profile
 * customizer and are handed to it without the <code>-P</code>.
 */
class SqljCommandLine
{
    /** The options of the translator itself, described in TranslatorOptionsText. */
    static final String[] TRANSLATOR_KEYS = {
        "help", "version", "props", "compile", "profile", "status", "log", "v",
        "linemap", "jdblinemap", "checksource", "checkfilename", "codegen", "parse",
        "bind-by-identifier", "explain", "ser2class", "encoding", "d",
        "compiler-executable", "compiler-encoding-flag", "compiler-pipe-output-flag",
        "compiler-output-file", "default-customizer", "outline", "outlineprefix", "runoutline",
    };

    /** The translator options that take a boolean value. */
    private static final String[] BOOLEAN_KEYS = {
        "help", "version", "compile", "profile", "status", "log", "v", "linemap", "jdblinemap",
        "checksource", "explain", "ser2class", "compiler-encoding-flag", "compiler-pipe-output-flag",
        "runoutline", "checkfilename", "bind-by-identifier",
    };

    /**
     * Options that the vendor code generator reads straight from the option list
     * (oracle.sqlj.codegen.CodeGenFactory.setOptions) without listing them in its option info.
     */
    private static final String[] CODEGEN_KEYS = {
        "optcols", "optparams", "optparamdefaults", "fixedchar",
    };

    private static final String CUSTOMIZER_PREFIX = "-P";

    private PrintWriter m_out;
    private ErrorLogger m_log;
    private PropertyListImpl m_props = new PropertyListImpl();
    private SqljOptions m_options;
    private Vector m_files = new Vector();
    private Vector m_customizerArgs = new Vector();

    SqljCommandLine(PrintWriter out, ErrorLogger log)
    {
        m_out = out;
        m_log = log;
        m_options = new SqljOptions(TRANSLATOR_KEYS, log);
    }

    SqljOptions getOptions()
    {
        return m_options;
    }

    PropertyList getProperties()
    {
        return m_props;
    }

    /** The input files, in command-line order. */
    Vector getFiles()
    {
        return m_files;
    }

    /** The arguments for the profile customizer (the -P options, without the -P). */
    Vector getCustomizerArgs()
    {
        return m_customizerArgs;
    }

    /**
     * The value of a customizer option given as <code>-P-name=value</code> ("" for a bare
     * <code>-P-name</code>), the last one given; null if it is not given.
     */
    String getCustomizerOption(String name)
    {
        String value = null;
        for (int i = 0; i < m_customizerArgs.size(); i++)
        {
            String arg = (String)m_customizerArgs.elementAt(i);
            if (arg.equals("-" + name))
                value = "";
            else if (arg.startsWith("-" + name + "="))
                value = arg.substring(name.length() + 2);
        }
        return value;
    }

    /**
     * Reads the command line. The options of a property file named by -props come first, so that
     * the command line overrides them. Returns false, with the error logged, when a property file
     * cannot be read.
     */
    boolean readArguments(String[] args)
    {
        Vector rest = new Vector();
        for (int i = 0; i < args.length; i++)
        {
            // "-P-user=scott" becomes "-user=scott". A "-P" not followed by "-" stays with the
            // translator arguments.
            if (args[i].startsWith(CUSTOMIZER_PREFIX + "-"))
                m_customizerArgs.addElement(args[i].substring(CUSTOMIZER_PREFIX.length()));
            else
                rest.addElement(args[i]);
        }
        String[] restArgs = new String[rest.size()];
        rest.copyInto(restArgs);

        PropertyListImpl commandLine = new PropertyListImpl();
        // This first parse only finds -props. The command line is parsed again into m_props after
        // the file, so it overrides the file's values.
        commandLine.addArguments(restArgs, OptionDesc.command_line());
        String propsFile = commandLine.getProperty("props");
        // An empty -props value reads no file.
        if (propsFile != null && !propsFile.equals(""))
        {
            try
            {
                m_props.addPropertyFile(propsFile);
            }
            catch (IOException e)
            {
                m_log.addEntry(new JSError(OptionDesc.bad_option(
                    "props", commandLine.getPropertyLocation("props"), e.toString())));
                return false;
            }
        }
        // The files are those that the second parse returns.
        m_files = m_props.addArguments(restArgs, OptionDesc.command_line());
        return true;
    }

    /**
     * Answers -help and -version, checks the option names against those that the translator
     * (all) and the code generator know, and gives the options to all. Returns the exit status
     * when the run ends here (0 after -help or -version, 1 after an option error), else -1.
     */
    int start(HasOptions all)
    {
        try
        {
            // The translator's own options are set before any other check, so explain, help and
            // version work even when other option names are unknown.
            m_options.setOptions(m_props, m_log);
        }
        catch (InvalidOptionException e)
        {
            return fail();
        }
        // set for each run, as a run in the same process may have set them otherwise
        MessageStyle.setStyle(getBoolean("explain") ? MessageStyle.EXPLANATIONS : MessageStyle.MESSAGE);
        // Every boolean option is read once so that a bad value is logged before anything runs;
        // the values are dropped here.
        for (int i = 0; i < BOOLEAN_KEYS.length; i++)
            getBoolean(BOOLEAN_KEYS[i]);
        if (m_log.errorCount() > 0)
            return fail();

        // Help is answered before version. Neither runs the name check below.
        if (getBoolean("help"))
        {
            printHelp(all.getOptionInfo());
            return 0;
        }
        if (getBoolean("version"))
        {
            m_out.println(SemanticOptions.getOptionDefault("banner"));
            m_out.flush();
            return 0;
        }

        if (!checkNames(all.getOptionInfo()))
            return fail();
        try
        {
            all.setOptions(m_props, m_log);
        }
        catch (InvalidOptionException e)
        {
            return fail();
        }

        String outline = getOption("outline");
        // Any value other than a false one enables outlines. A true one, including "", means no
        // category. Example: -outline=sales sets the category "sales"; -outline=yes sets none.
        boolean outlineEnabled = outline != null && !isFalse(outline);
        SqljOutline.setOutlineEnabled(outlineEnabled);
        // runoutline counts only while outlines are enabled.
        SqljOutline.setRunOutline(outlineEnabled && getBoolean("runoutline"));
        if (outlineEnabled)
        {
            SqljOutline.setCategory(isTrue(outline) ? null : outline);
            String prefix = getOption("outlineprefix");
            if (prefix != null)
                SqljOutline.setOutlinePrefix(prefix);
        }
        if (m_log.errorCount() > 0)
            return fail();
        return -1;
    }

    private int fail()
    {
        m_log.printLog(m_out);
        return 1;
    }

    /**
     * Every option set must be known: by the translator, by its option group, by the semantic
     * defaults or by the code generator. A tag (<code>user@Ctx</code>) is left out of the check.
     */
    private boolean checkNames(String[][] info)
    {
        Hashtable known = new Hashtable();
        for (int i = 0; i < TRANSLATOR_KEYS.length; i++)
            known.put(TRANSLATOR_KEYS[i], TRANSLATOR_KEYS[i]);
        for (int i = 0; i < CODEGEN_KEYS.length; i++)
            known.put(CODEGEN_KEYS[i], CODEGEN_KEYS[i]);
        for (int i = 0; i < info.length; i++)
            if (info[i] != null && info[i][0] != null)
                known.put(info[i][0], info[i][0]);

        boolean ok = true;
        for (Enumeration e = m_props.propertyNames(); e.hasMoreElements();)
        {
            String name = (String)e.nextElement();
            // "user@Ctx" is checked as "user", but an error names the full "user@Ctx".
            String plain = name.indexOf('@') < 0 ? name : name.substring(0, name.indexOf('@'));
            if (known.get(plain) != null)
                continue;
            // getOptionInfo must return at least four entries, even for a name it does not know.
            String[] sem = SemanticOptions.getOptionInfo(plain);
            if (sem[2] != null || sem[3] != null)
                continue;
            m_log.addEntry(new JSError(
                OptionDesc.bad_option(name, m_props.getPropertyLocation(name))));
            ok = false;
        }
        return ok;
    }

    /** One option a line: name, value, origin, then range and description. */
    void printHelp(String[][] info)
    {
        Hashtable shown = new Hashtable();
        Hashtable ownRows = new Hashtable();
        String[][] own = m_options.getOptionInfo();
        for (int i = 0; i < own.length; i++)
            ownRows.put(own[i][0], own[i]);
        // The translator's own options come first, in TRANSLATOR_KEYS order. A key without a row
        // leaves null, which printRows skips.
        String[][] ordered = new String[TRANSLATOR_KEYS.length][];
        for (int i = 0; i < TRANSLATOR_KEYS.length; i++)
            ordered[i] = (String[])ownRows.get(TRANSLATOR_KEYS[i]);
        printRows(ordered, shown);
        // shown keeps an option that is in both lists from printing twice; the first row printed
        // wins.
        printRows(info, shown);
        m_out.flush();
    }

    private void printRows(String[][] rows, Hashtable shown)
    {
        for (int i = 0; i < rows.length; i++)
        {
            String[] row = rows[i];
            if (row == null || row[0] == null || shown.get(row[0]) != null)
                continue;
            shown.put(row[0], row[0]);
            StringBuffer sb = new StringBuffer("-");
            sb.append(row[0]);
            // Example: row {"d", "D", "classes", "R", "O"} prints "-d=classes (O)", then "      R"
            // and "      [D]". An empty row[2] drops "=value" but still prints "(O)".
            if (row[2] != null && !row[2].equals(""))
                sb.append('=').append(row[2]);
            if (row[2] != null && row[4] != null)
                sb.append(" (").append(row[4]).append(')');
            m_out.println(sb.toString());
            if (row[3] != null)
                m_out.println("      " + row[3]);
            if (row[1] != null)
                m_out.println("      [" + row[1] + "]");
        }
    }

    String getOption(String key)
    {
        return m_options.getOption(key);
    }

    /** A boolean option; a value that is not a boolean is logged as a bad option. */
    boolean getBoolean(String key)
    {
        try
        {
            return m_options.getBooleanOption(key);
        }
        catch (InvalidOptionException e)
        {
            // A value that came from the defaults has no property location, so the default origin
            // is named.
            String origin = m_props.getPropertyLocation(key);
            m_log.addEntry(new JSError(OptionDesc.bad_option(
                key, origin == null ? OptionDesc.default_origin() : origin,
                TranslatorOptions.getOptionInfo(key)[1])));
            return false;
        }
    }

    private static boolean isTrue(String v)
    {
        v = v.trim().toLowerCase();
        // "" counts as true, so a bare -outline enables outlines without a category.
        return v.equals("true") || v.equals("yes") || v.equals("on") || v.equals("1") || v.equals("");
    }

    private static boolean isFalse(String v)
    {
        v = v.trim().toLowerCase();
        return v.equals("false") || v.equals("no") || v.equals("off") || v.equals("0");
    }

    /**
     * Compiles the generated Java files with the compiler named by compiler-executable, on the
     * class path of this program, into the directory of the d option. The compiler's messages
     * are printed with the positions of the Java files that came from SQLJ files mapped back to
     * the SQLJ files (sourceOf maps a generated Java file to its SQLJ file). Returns true if the
     * compiler succeeded.
     */
    boolean compile(Vector javaFiles, Hashtable sourceOf)
    {
        Vector cmd = new Vector();
        cmd.addElement(getOption("compiler-executable"));
        if (getBoolean("compiler-pipe-output-flag"))
            cmd.addElement("-J-Djavac.pipe.output=true");
        // The encoding is passed to the compiler only with compiler-encoding-flag.
        String encoding = m_props.getProperty("encoding");
        if (encoding != null && getBoolean("compiler-encoding-flag"))
        {
            cmd.addElement("-encoding");
            cmd.addElement(encoding);
        }
        String d = getOption("d");
        if (d != null && !d.equals(""))
        {
            cmd.addElement("-d");
            cmd.addElement(d);
        }
        cmd.addElement("-classpath");
        // The compiler gets the class path of this JVM.
        cmd.addElement(System.getProperty("java.class.path"));
        for (int i = 0; i < javaFiles.size(); i++)
            cmd.addElement(javaFiles.elementAt(i).toString());
        String[] command = new String[cmd.size()];
        cmd.copyInto(command);

        String outputFile = getOption("compiler-output-file");
        int status;
        try
        {
            ProcessBuilder pb = new ProcessBuilder(command);
            // Standard error is merged into standard output so that both are mapped.
            pb.redirectErrorStream(true);
            if (outputFile != null)
                pb.redirectOutput(new File(outputFile));
            Process p = pb.start();
            // Without an output file the messages are read while the compiler runs. This also
            // keeps a full pipe from blocking it. With a file they are read after it ends.
            if (outputFile == null)
                mapMessages(new InputStreamReader(p.getInputStream()), sourceOf);
            status = p.waitFor();
            if (outputFile != null)
                mapMessages(new FileReader(outputFile), sourceOf);
        }
        catch (IOException e)
        {
            m_log.addEntry(new JSError(e.toString()));
            m_log.printLog(m_out);
            return false;
        }
        catch (InterruptedException e)
        {
            // The interrupt flag is restored and false is returned with nothing logged.
            Thread.currentThread().interrupt();
            return false;
        }
        return status == 0;
    }

    /**
     * Prints compiler messages read from in, each <code>File.java:line: text</code> of a Java file
     * that came from a SQLJ file given as <code>File.sqlj:line: text</code>, the line mapped
     * through the line information in the Java file. With the v option the Java position is kept
     * after the text.
     */
    void mapMessages(Reader in, Hashtable sourceOf) throws IOException
    {
        Hashtable mappers = new Hashtable();
        boolean verbose = getBoolean("v");
        BufferedReader r = new BufferedReader(in);
        String line;
        while ((line = r.readLine()) != null)
        {
            m_out.println(mapLine(line, sourceOf, mappers, verbose));
        }
        m_out.flush();
        r.close();
    }

    private static String mapLine(String line, Hashtable sourceOf, Hashtable mappers, boolean verbose)
    {
        // Example: "a/Foo.java:12: error: x" gives javaFile "a/Foo.java" and javaLine 12. It
        // prints as "<sqlj>:<mapped line>: error: x".
        int java = line.indexOf(".java:");
        if (java < 0)
            return line;
        // java + 5 keeps ".java" in the name.
        String javaFile = line.substring(0, java + 5);
        int numEnd = line.indexOf(':', java + 6);
        if (numEnd < 0)
            return line;
        int javaLine;
        try
        {
            javaLine = Integer.parseInt(line.substring(java + 6, numEnd));
        }
        catch (NumberFormatException e)
        {
            return line;
        }
        String source = sourceFile(javaFile, sourceOf);
        if (source == null)
            return line;
        // One mapper per Java file per call, so each file's line information is read only once.
        SourceMapper mapper = (SourceMapper)mappers.get(javaFile);
        if (mapper == null)
        {
            mapper = new SourceMapper(javaFile);
            mappers.put(javaFile, mapper);
        }
        // no line information: not generated from SQLJ source
        if (mapper.size() < 0)
            return line;
        try
        {
            // An unmappable line throws IllegalArgumentException and is printed unchanged.
            // startLine gives the mapped line.
            mapper.tgtLineToSrc(javaLine, 1);
        }
        catch (IllegalArgumentException e)
        {
            return line;
        }
        String mapped = source + ":" + mapper.startLine() + line.substring(numEnd);
        if (verbose)
            mapped += " [" + javaFile + ":" + javaLine + "]";
        return mapped;
    }

    /** The SQLJ file a generated Java file came from, or null. */
    private static String sourceFile(String javaFile, Hashtable sourceOf)
    {
        // Lookups in order: the name as given, its absolute path, then the bare file name (the
        // keys the log option uses).
        String source = sourceOf == null ? null : (String)sourceOf.get(javaFile);
        if (source == null && sourceOf != null)
            source = (String)sourceOf.get(new File(javaFile).getAbsolutePath());
        if (source == null && sourceOf != null)
            source = (String)sourceOf.get(new File(javaFile).getName());
        if (source == null)
        {
            // e.g. the log of a compiler run on its own (option log)
            File sqlj = new File(javaFile.substring(0, javaFile.length() - 5) + ".sqlj");
            if (sqlj.isFile())
                source = sqlj.getPath();
        }
        return source;
    }

    /**
     * Instruments the class files compiled from the generated Java files with the line numbers of
     * the SQLJ files they came from (options linemap and jdblinemap). With linemap the classes
     * name the SQLJ file as their source; with jdblinemap they keep the Java file's name and the
     * SQLJ file is copied over the Java file, so that a debugger shows the SQLJ source. The class
     * files are looked for under the directory of the d option, else beside the Java file.
     * Returns true if no error was reported.
     */
    boolean instrument(Vector javaFiles, Hashtable sourceOf, boolean jdb)
    {
        String d = getOption("d");
        boolean ok = true;
        for (int i = 0; i < javaFiles.size(); i++)
        {
            String javaFile = javaFiles.elementAt(i).toString();
            String source = sourceFile(javaFile, sourceOf);
            SourceMapper mapper = new SourceMapper(javaFile);
            // A Java file with no SQLJ source or no line information is left alone.
            if (source == null || mapper.size() < 0)
                continue;
            File java = new File(javaFile);
            File root = (d == null || d.equals("")) ? java.getAbsoluteFile().getParentFile() : new File(d);
            try
            {
                Vector classes = new Vector();
                // Every class file under root is examined; instrumentClass keeps only those
                // compiled from this Java file.
                findClasses(root, classes);
                for (int j = 0; j < classes.size(); j++)
                    instrumentClass((File)classes.elementAt(j), java, new File(source), mapper, jdb);
                if (jdb)
                    copy(new File(source), java);
            }
            catch (IOException e)
            {
                m_log.addEntry(new JSError(e.toString()));
                ok = false;
            }
        }
        m_log.printLog(m_out);
        return ok;
    }

    private static void findClasses(File dir, Vector classes)
    {
        File[] files = dir.listFiles();
        // null for a path that is not a readable directory; it is skipped without an error.
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++)
        {
            if (files[i].isDirectory())
                findClasses(files[i], classes);
            else if (files[i].getName().endsWith(".class"))
                classes.addElement(files[i]);
        }
    }

    /**
     * Rewrites one class file if it was compiled from the Java file: its source file attribute
     * names that file and its package is the tail of the Java file's directory.
     */
    private static void instrumentClass(File classFile, File java, File sqlj,
                                        final SourceMapper mapper, final boolean jdb)
        throws IOException
    {
        byte[] bytes;
        FileInputStream in = new FileInputStream(classFile);
        try
        {
            bytes = in.readAllBytes();
        }
        finally
        {
            in.close();
        }
        ClassReader reader = new ClassReader(bytes);
        final String[] sourceName = new String[1];
        reader.accept(new ClassVisitor(Opcodes.ASM9)
        {
            public void visitSource(String source, String debug)
            {
                sourceName[0] = source;
            }
        }, ClassReader.SKIP_CODE);
        // A class without a source attribute never matches and is left untouched.
        if (!java.getName().equals(sourceName[0]))
            return;
        String className = reader.getClassName();
        int slash = className.lastIndexOf('/');
        if (slash >= 0)
        {
            // Example: class "com/x/Foo" needs a Java file whose directory ends in "/com/x". A
            // class in the default package is matched by source name alone.
            String packageDir = File.separator + className.substring(0, slash).replace('/', File.separatorChar);
            if (!java.getAbsoluteFile().getParent().endsWith(packageDir))
                return;
        }

        final String newSource = jdb ? java.getName() : sqlj.getName();
        // Flags 0: frames and max values are copied, not recomputed. Only the source name and line
        // numbers change, so they stay valid.
        ClassWriter writer = new ClassWriter(0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer)
        {
            public void visitSource(String source, String debug)
            {
                super.visitSource(newSource, debug);
            }

            public MethodVisitor visitMethod(int access, String name, String desc,
                                             String signature, String[] exceptions)
            {
                return new MethodVisitor(Opcodes.ASM9,
                                         super.visitMethod(access, name, desc, signature, exceptions))
                {
                    public void visitLineNumber(int line, Label start)
                    {
                        // A line the mapper cannot map keeps its Java number.
                        int mapped = line;
                        try
                        {
                            mapper.tgtLineToSrc(line, 1);
                            mapped = mapper.startLine();
                        }
                        catch (IllegalArgumentException e)
                        {
                        }
                        super.visitLineNumber(mapped, start);
                    }
                };
            }
        }, 0);
        // The class file is overwritten in place.
        FileOutputStream out = new FileOutputStream(classFile);
        try
        {
            out.write(writer.toByteArray());
        }
        finally
        {
            out.close();
        }
    }

    private static void copy(File from, File to) throws IOException
    {
        FileInputStream in = new FileInputStream(from);
        byte[] bytes;
        try
        {
            bytes = in.readAllBytes();
        }
        finally
        {
            in.close();
        }
        FileOutputStream out = new FileOutputStream(to);
        try
        {
            out.write(bytes);
        }
        finally
        {
            out.close();
        }
    }

    /** Converts the profiles into classes. Returns true if no error was reported. */
    boolean ser2class(Vector serFiles)
    {
        if (serFiles.isEmpty())
            return true;
        String[] a = new String[serFiles.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = serFiles.elementAt(i).toString();
        // A status of 0 from SerProfileToClass means success.
        return SerProfileToClass.mainStatus(a) == 0;
    }
}
