/*
 * Customizes SQLJ profiles stored as serialized .ser files or inside .jar files, and writes back
 * each profile that changes. run parses every argument first, then loads the customizer and
 * applies its property settings, opens an optional JDBC connection, and handles each file in order
 * until the harness log reports an error. Each profile goes through customize, which filters by
 * context class, builds a connection context, and calls the customizer. A changed profile is
 * serialized and written to a temporary file in the same directory. replace then moves that file
 * over the original, first copying the original to a backup if asked.
 */
package sqlj.runtime.profile.util;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.mesg.CustomizerHarnessErrors;
import sqlj.runtime.ConnectionContext;
import sqlj.runtime.profile.DefaultLoader;
import sqlj.runtime.profile.Loader;
import sqlj.runtime.profile.Profile;
import sqlj.util.io.ErrorLogger;

/**
 * Runs a profile customizer on the profiles of .ser files and of .jar files (the entries that
 * the JAR manifest marks "SQLJProfile: TRUE"), and writes back each profile the customizer
 * changed.
 * <p>
 * Options are <code>-name=value</code> (<code>-name</code> alone means true). The general
 * options are help, customizer (class name of the customizer), context (comma-separated context
 * class names; profiles of other contexts are left alone), backup (keep the original file as
 * file.bak), user, password, url and driver (a connection for customizers that use one), verbose
 * and digests (message digest algorithms recorded in the manifest for each profile written into
 * a JAR). Any other option sets the JavaBeans property of that name on the customizer.
 */
public class CustomizerHarness
{
    /**
     * Order matters: printHelp pairs this array by index with its descriptions and values arrays,
     * so all three must list the options in the same order.
     */
    private static final String[] GENERAL_OPTIONS = {
        "help", "customizer", "context", "backup", "user", "password", "url", "driver",
        "verbose", "digests"
    };

    /**
     * Manifest attribute whose value TRUE, in any case, marks a JAR entry as a serialized profile.
     */
    private static final String PROFILE_ATTRIBUTE = "SQLJProfile";

    private PrintWriter m_out;
    private ErrorLogger m_log = new ErrorLogger();

    private boolean m_help = false;
    private String m_customizerName = null;
    /**
     * Null means no context filter; an empty list (from -context=) makes every profile be skipped.
     */
    private Vector m_contexts = null;
    private boolean m_backup = false;
    private String m_user = null;
    private String m_password = null;
    private String m_url = null;
    private Vector m_drivers = new Vector();
    private boolean m_verbose = false;
    private Vector m_digests = new Vector();

    /** customizer property settings {name, value}, in command line order */
    private Vector m_props = new Vector();
    /**
     * File arguments in command line order; parseArg admits only names ending in .ser or .jar.
     */
    private Vector m_files = new Vector();

    /**
     * Set only by loadCustomizer; when it stays null, run reports no_customizer instead of
     * processing files.
     */
    private ProfileCustomizer m_customizer = null;
    /**
     * Opened by connect only when -user is given, and shared by every profile so each gets a
     * connection context over it.
     */
    private Connection m_conn = null;

    private CustomizerHarness(PrintWriter out)
    {
        m_out = out;
    }

    public static void main(String[] args)
    {
        System.exit(mainStatus(args));
    }

    /**
     * Runs the harness without exiting.
     * @return 0 if no error was reported, 1 otherwise
     */
    public static int mainStatus(String[] args)
    {
        // Autoflushing writer on standard output, so help and log lines appear as they are
        // printed.
        return new CustomizerHarness(new PrintWriter(System.out, true)).run(args);
    }

    private int run(String[] args)
    {
        // Every argument is parsed before the customizer is loaded, so property settings apply
        // whatever their position relative to -customizer.
        for (int i = 0; i < args.length; i++)
            parseArg(args[i]);

        if (m_customizerName != null)
            loadCustomizer();

        // Help is printed even when parsing logged errors; the file work runs only when nothing
        // has failed yet.
        if (m_help)
        {
            printHelp();
        }
        else if (m_log.errorCount() == 0)
        {
            if (m_customizer == null)
                error(CustomizerHarnessErrors.no_customizer());
            else if (m_files.isEmpty())
                printUsage();
            else
            {
                connect();
                // The loop stops at the first file that leaves an error in the harness log, and
                // later files are not touched.
                for (int i = 0; i < m_files.size() && m_log.errorCount() == 0; i++)
                {
                    String file = (String) m_files.elementAt(i);
                    if (file.endsWith(".ser"))
                        customizeSer(file);
                    else
                        customizeJar(file);
                }
                // Reached after every file path, including the early stop, so an open connection
                // is always closed before finish.
                disconnect();
            }
        }
        return finish();
    }

    private void error(String message)
    {
        m_log.addEntry(new JSError(message));
    }

    //------------------------------------------------------------------
    // options

    private void parseArg(String arg)
    {
        // Any argument not starting with a dash is a file; for example, input.sqlj is logged as
        // bad_filename.
        if (!arg.startsWith("-"))
        {
            if (arg.endsWith(".ser") || arg.endsWith(".jar"))
                m_files.addElement(arg);
            else
                error(CustomizerHarnessErrors.bad_filename(arg));
            return;
        }
        // -backup becomes name backup with value true, and -url=jdbc:x=y splits at the first '='
        // only, giving value jdbc:x=y; an unknown name such as -foo=1 is kept with its original
        // argument for error messages.
        int eq = arg.indexOf('=');
        String name = (eq < 0) ? arg.substring(1) : arg.substring(1, eq);
        String value = (eq < 0) ? "true" : arg.substring(eq + 1);

        if (name.equals("help"))
            m_help = toBoolean(arg, value);
        else if (name.equals("customizer"))
            m_customizerName = value;
        else if (name.equals("context"))
            m_contexts = toList(value);
        else if (name.equals("backup"))
            m_backup = toBoolean(arg, value);
        else if (name.equals("user"))
            m_user = value;
        else if (name.equals("password"))
            m_password = value;
        else if (name.equals("url"))
            m_url = value;
        else if (name.equals("driver"))
            m_drivers = toList(value);
        else if (name.equals("verbose"))
            m_verbose = toBoolean(arg, value);
        else if (name.equals("digests"))
        {
            // Each algorithm is checked now by asking for an instance, so a bad name is reported
            // before any file is read rather than midway through a JAR.
            m_digests = toList(value);
            for (int i = 0; i < m_digests.size(); i++)
            {
                String alg = (String) m_digests.elementAt(i);
                try
                {
                    MessageDigest.getInstance(alg);
                }
                catch (NoSuchAlgorithmException e)
                {
                    error(CustomizerHarnessErrors.unknown_digest(alg));
                }
            }
        }
        else if (name.length() == 0)
            error(CustomizerHarnessErrors.invalid_option(arg));
        else
            m_props.addElement(new String[] {name, value, arg});
    }

    /**
     * Accepts true or false in any case; any other text logs invalid_option_value and yields
     * false.
     */
    private boolean toBoolean(String arg, String value)
    {
        if (value.equalsIgnoreCase("true"))
            return true;
        if (!value.equalsIgnoreCase("false"))
            error(CustomizerHarnessErrors.invalid_option_value(arg));
        return false;
    }

    /**
     * A comma-separated list; an empty item is an error.
     */
    private Vector toList(String value)
    {
        Vector list = new Vector();
        // Returning the commas as tokens lets the loop notice empty items, which a plain tokenizer
        // would silently drop.
        StringTokenizer st = new StringTokenizer(value, ",", true);
        // Tracing a,,b gives a, then a comma, then a second comma while an item is still expected,
        // which logs an error; the result is [a, b]. With ,a the first comma logs an error, and
        // with a blank item, trim yields an empty token that is also reported.
        boolean expectItem = true;
        while (st.hasMoreTokens())
        {
            String item = st.nextToken().trim();
            if (item.equals(","))
            {
                if (expectItem)
                    error(CustomizerHarnessErrors.empty_list_item());
                expectItem = true;
            }
            else
            {
                if (item.length() == 0)
                    error(CustomizerHarnessErrors.empty_list_item());
                else
                    list.addElement(item);
                expectItem = false;
            }
        }
        // A trailing comma, as in a,b, leaves an item expected and is an error; an empty value
        // gives an empty list with no error.
        if (expectItem && value.length() > 0)
            error(CustomizerHarnessErrors.empty_list_item());
        return list;
    }

    //------------------------------------------------------------------
    // the customizer and its properties

    private void loadCustomizer()
    {
        try
        {
            // Loaded through the context class loader and built with its no-argument constructor;
            // a missing class, a failed constructor or a class that is not a ProfileCustomizer are
            // all reported as a bad -customizer value.
            Class c = Class.forName(m_customizerName, true,
                                    Thread.currentThread().getContextClassLoader());
            m_customizer = (ProfileCustomizer) c.getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            error(CustomizerHarnessErrors.invalid_option_value("-customizer=" + m_customizerName)
                  + ": " + e);
            return;
        }
        PropertyDescriptor[] props = getProperties();
        // The harness's own verbose flag is passed to the customizer only when the customizer has
        // a verbose property, and before the user settings are applied.
        if (m_verbose && findProperty(props, "verbose") != null)
            setProperty(props, "verbose", "true", "-verbose");
        for (int i = 0; i < m_props.size(); i++)
        {
            String[] setting = (String[]) m_props.elementAt(i);
            // Index 2 is the original argument text, used so errors quote exactly what the user
            // typed.
            setProperty(props, setting[0], setting[1], setting[2]);
        }
    }

    private PropertyDescriptor[] getProperties()
    {
        try
        {
            // Using Object as the stop class keeps inherited properties such as class out of the
            // settable and listed options.
            BeanInfo info = Introspector.getBeanInfo(m_customizer.getClass(), Object.class);
            PropertyDescriptor[] props = info.getPropertyDescriptors();
            return (props == null) ? new PropertyDescriptor[0] : props;
        }
        catch (Exception e)
        {
            error(CustomizerHarnessErrors.cannot_access_option(m_customizerName) + ": " + e);
            return new PropertyDescriptor[0];
        }
    }

    private static PropertyDescriptor findProperty(PropertyDescriptor[] props, String name)
    {
        for (int i = 0; i < props.length; i++)
        {
            if (props[i].getName().equals(name))
                return props[i];
        }
        return null;
    }

    private PropertyEditor getEditor(PropertyDescriptor prop)
    {
        try
        {
            // An editor class named by the descriptor takes priority; if it cannot be instantiated
            // the result is null, and setProperty reports an unknown option type.
            if (prop.getPropertyEditorClass() != null)
                return (PropertyEditor) prop.getPropertyEditorClass()
                    .getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            return null;
        }
        return PropertyEditorManager.findEditor(prop.getPropertyType());
    }

    private void setProperty(PropertyDescriptor[] props, String name, String value, String arg)
    {
        PropertyDescriptor prop = findProperty(props, name);
        if (prop == null)
        {
            error(CustomizerHarnessErrors.invalid_option(arg));
            return;
        }
        Method write = prop.getWriteMethod();
        if (write == null)
        {
            error(CustomizerHarnessErrors.option_read_only(name));
            return;
        }
        PropertyEditor editor = getEditor(prop);
        if (editor == null)
        {
            error(CustomizerHarnessErrors.unknown_option_type(name));
            return;
        }
        try
        {
            // The editor turns the text into a value of the property's type; a text it rejects
            // with IllegalArgumentException is reported as an invalid option value.
            editor.setAsText(value);
            write.invoke(m_customizer, new Object[] {editor.getValue()});
        }
        catch (IllegalArgumentException e)
        {
            error(CustomizerHarnessErrors.invalid_option_value(arg));
        }
        catch (InvocationTargetException e)
        {
            error(CustomizerHarnessErrors.invalid_option_value(arg) + ": "
                  + e.getTargetException().getMessage());
        }
        catch (IllegalAccessException e)
        {
            error(CustomizerHarnessErrors.cannot_access_option(name));
        }
    }

    private String getPropertyText(PropertyDescriptor prop)
    {
        try
        {
            // Any failure, including a property without a reader, prints as an empty value rather
            // than aborting the help listing.
            Object value = prop.getReadMethod().invoke(m_customizer, new Object[0]);
            return String.valueOf(value);
        }
        catch (Exception e)
        {
            return "";
        }
    }

    //------------------------------------------------------------------
    // help

    private void printUsage()
    {
        m_out.println(CustomizerHarnessErrors.usage() + ": "
                      + "CustomizerHarness [-option[=value]]... {file.ser|file.jar}...");
        m_out.println(CustomizerHarnessErrors.help_desc("-help"));
    }

    private void printHelp()
    {
        printUsage();
        m_out.println(CustomizerHarnessErrors.summary_format());
        m_out.println(CustomizerHarnessErrors.general_options());
        String[] descriptions = {
            CustomizerHarnessErrors.help(), CustomizerHarnessErrors.customizer(),
            CustomizerHarnessErrors.context(), CustomizerHarnessErrors.backup(),
            CustomizerHarnessErrors.user(), CustomizerHarnessErrors.password(),
            CustomizerHarnessErrors.url(), CustomizerHarnessErrors.driver(),
            CustomizerHarnessErrors.verbose(), CustomizerHarnessErrors.digests()
        };
        // The password is shown only as **** when set, so help output never echoes it.
        String[] values = {
            String.valueOf(m_help), text(m_customizerName), join(m_contexts),
            String.valueOf(m_backup), text(m_user), (m_password == null) ? "" : "****",
            text(m_url), join(m_drivers), String.valueOf(m_verbose), join(m_digests)
        };
        for (int i = 0; i < GENERAL_OPTIONS.length; i++)
            m_out.println("  " + GENERAL_OPTIONS[i] + " : " + descriptions[i] + " = " + values[i]);
        if (m_customizer != null)
        {
            m_out.println(CustomizerHarnessErrors.customizer_options(m_customizerName));
            PropertyDescriptor[] props = getProperties();
            for (int i = 0; i < props.length; i++)
            {
                // Hidden properties and properties without a reader are left out of the listing.
                if (props[i].isHidden() || props[i].getReadMethod() == null)
                    continue;
                m_out.println("  " + props[i].getName() + " : " + text(props[i].getShortDescription())
                              + " = " + getPropertyText(props[i]));
            }
        }
    }

    private static String text(String s)
    {
        return (s == null) ? "" : s;
    }

    private static String join(Vector list)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; list != null && i < list.size(); i++)
        {
            if (i > 0)
                sb.append(',');
            sb.append(list.elementAt(i));
        }
        return sb.toString();
    }

    //------------------------------------------------------------------
    // connection

    private void connect()
    {
        // Without -user no connection is made, even if -url or -driver was given, and customize
        // then passes a null context.
        if (m_user == null)
            return;
        try
        {
            // Driver classes are loaded before asking DriverManager for a connection, which lets
            // each driver register itself.
            for (int i = 0; i < m_drivers.size(); i++)
                Class.forName((String) m_drivers.elementAt(i));
            m_conn = DriverManager.getConnection(m_url, m_user, m_password);
        }
        catch (ClassNotFoundException e)
        {
            error(CustomizerHarnessErrors.invalid_option_value("-driver=" + join(m_drivers))
                  + ": " + e.getMessage());
            return;
        }
        catch (SQLException e)
        {
            error(e.getMessage());
            return;
        }
        // A connection the customizer rejects is logged as an error, which stops run from
        // processing any file, though the connection stays open until disconnect.
        if (!m_customizer.acceptsConnection(m_conn))
            error(CustomizerHarnessErrors.connection_not_accepted(m_url));
    }

    private void disconnect()
    {
        try
        {
            if (m_conn != null)
                m_conn.close();
        }
        catch (SQLException e)
        {
        }
    }

    //------------------------------------------------------------------
    // profiles

    /**
     * Customizes one profile; true if it is to be written back.
     */
    private boolean customize(final Profile profile, final String fileName, ErrorLog log)
    {
        String contextName = profile.getContextName();
        // Contexts are compared by exact class name against the -context list.
        if (m_contexts != null && !m_contexts.contains(contextName))
        {
            if (m_verbose)
                log.addEntry(new Info(CustomizerHarnessErrors.ignoring_context(contextName)));
            return false;
        }
        ConnectionContext ctx = null;
        if (m_conn != null)
        {
            try
            {
                // The context class is loaded through the profile's own loader and must have a
                // constructor taking a Connection; if it does not, the profile is skipped with an
                // error.
                ctx = (ConnectionContext) profile.getLoader().loadClass(contextName)
                    .getConstructor(new Class[] {Connection.class})
                    .newInstance(new Object[] {m_conn});
            }
            catch (Exception e)
            {
                log.addEntry(new JSError(
                    CustomizerHarnessErrors.cannotInstantiateConnectionContext(contextName,
                                                                               e.toString())));
                return false;
            }
        }
        // Errors are counted before the call, so a customizer that logs an error but still returns
        // true is treated as unchanged and nothing is written.
        int errors = log.errorCount();
        boolean changed = m_customizer.customize(profile, ctx, log, new ProfileIOContext()
        {
            public String getProfileFileName()
            {
                // For a JAR entry this is file.jar!/entry name, as built by customizeJar.
                return fileName;
            }
        });
        changed = changed && log.errorCount() == errors;
        if (m_verbose)
            log.addEntry(new Info(changed ? CustomizerHarnessErrors.customized()
                                          : CustomizerHarnessErrors.unchanged()));
        return changed;
    }

    private static byte[] serialize(Profile profile) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(profile);
        // Closing the object stream flushes its buffered data, so the byte array holds the whole
        // profile.
        out.close();
        return bytes.toByteArray();
    }

    private void customizeSer(String fileName)
    {
        ErrorLogger log = m_log.createChild(fileName);
        Loader loader = new DefaultLoader(Thread.currentThread().getContextClassLoader());
        Profile profile;
        try
        {
            InputStream in = new FileInputStream(fileName);
            try
            {
                profile = Profile.instantiate(loader, in);
            }
            finally
            {
                in.close();
            }
            if (!customize(profile, fileName, log))
                return;
            File file = new File(fileName);
            // The temporary file is created next to the target, so the later move stays within one
            // directory.
            File tmp = File.createTempFile(file.getName(), ".tmp", file.getAbsoluteFile().getParentFile());
            FileOutputStream out = new FileOutputStream(tmp);
            try
            {
                out.write(serialize(profile));
            }
            finally
            {
                out.close();
            }
            // The original is replaced only after the new contents are fully written and closed.
            replace(file, tmp, log);
        }
        catch (IOException | ClassNotFoundException e)
        {
            log.addEntry(new JSError(e.toString()));
        }
    }

    private void customizeJar(String fileName)
    {
        ErrorLogger log = m_log.createChild(fileName);
        File file = new File(fileName);
        Hashtable changed = new Hashtable();
        Manifest manifest;
        // The class loader searches the JAR itself before its parent, so profiles can load classes
        // packed alongside them.
        try (JarFile jar = new JarFile(file);
             URLClassLoader classes = new URLClassLoader(new URL[] {file.toURI().toURL()},
                                          Thread.currentThread().getContextClassLoader()))
        {
            try
            {
                manifest = jar.getManifest();
            }
            catch (IOException e)
            {
                log.addEntry(new JSError(CustomizerHarnessErrors.invalid_manifest_syntax()));
                return;
            }
            if (manifest == null)
            {
                log.addEntry(new JSError(CustomizerHarnessErrors.no_manifest()));
                return;
            }
            Loader loader = new DefaultLoader(classes);
            for (Iterator it = manifest.getEntries().entrySet().iterator(); it.hasNext();)
            {
                Map.Entry me = (Map.Entry) it.next();
                String name = (String) me.getKey();
                Attributes attrs = (Attributes) me.getValue();
                // Only manifest sections marked as profiles are read; other entries are copied
                // later unchanged.
                if (!"TRUE".equalsIgnoreCase(attrs.getValue(PROFILE_ATTRIBUTE)))
                    continue;
                JarEntry entry = jar.getJarEntry(name);
                // A manifest section naming an entry that is absent from the JAR logs an error,
                // and the loop goes on with the next profile.
                if (entry == null)
                {
                    log.addEntry(new JSError(CustomizerHarnessErrors.invalid_profile_name(name)));
                    continue;
                }
                Profile profile;
                try (InputStream in = jar.getInputStream(entry))
                {
                    profile = Profile.instantiate(loader, in);
                }
                if (!customize(profile, fileName + "!/" + name, log))
                    continue;
                // The entry name maps to the new serialized bytes; the copy loop uses this table
                // to decide which entries get new contents.
                byte[] bytes = serialize(profile);
                changed.put(name, bytes);
                // Each -digests algorithm adds or overwrites the attribute alg-Digest, for example
                // SHA-256-Digest, on the same section, holding the Base64 digest of the new bytes.
                // Since attrs belongs to the manifest, these values are written out with it below.
                for (int i = 0; i < m_digests.size(); i++)
                {
                    String alg = (String) m_digests.elementAt(i);
                    attrs.putValue(alg + "-Digest", Base64.getEncoder().encodeToString(
                        MessageDigest.getInstance(alg).digest(bytes)));
                }
            }
            // If no profile changed, the JAR is left exactly as it was and no temporary file is
            // made.
            if (changed.isEmpty())
                return;
            File tmp = File.createTempFile(file.getName(), ".tmp",
                                           file.getAbsoluteFile().getParentFile());
            // The stream writes the updated manifest itself, which is why the copy loop skips the
            // old manifest entry.
            try (JarOutputStream out = new JarOutputStream(new FileOutputStream(tmp), manifest))
            {
                for (Enumeration e = jar.entries(); e.hasMoreElements();)
                {
                    JarEntry entry = (JarEntry) e.nextElement();
                    if (entry.getName().equalsIgnoreCase(JarFile.MANIFEST_NAME))
                        continue;
                    // A fresh entry carrying only the name lets the stream work out the size and
                    // checksum for contents that may have changed.
                    out.putNextEntry(new JarEntry(entry.getName()));
                    byte[] bytes = (byte[]) changed.get(entry.getName());
                    if (bytes != null)
                        out.write(bytes);
                    else
                    {
                        try (InputStream in = jar.getInputStream(entry))
                        {
                            in.transferTo(out);
                        }
                    }
                    out.closeEntry();
                }
            }
            // Both are closed before replace, so the original JAR is no longer held open when it
            // is copied or moved over.
            jar.close();
            classes.close();
            replace(file, tmp, log);
        }
        catch (IOException | ClassNotFoundException | NoSuchAlgorithmException e)
        {
            log.addEntry(new JSError(e.toString()));
        }
    }

    /**
     * Puts the new contents (tmp) in place of file, keeping file as a backup first if asked.
     */
    private void replace(File file, File tmp, ErrorLog log)
    {
        if (m_backup)
        {
            File backup = new File(file.getPath() + ".bak");
            // The backup name is file.bak, or file.bak1, file.bak2 and so on, whichever is the
            // first that does not exist.
            for (int i = 1; backup.exists(); i++)
                backup = new File(file.getPath() + ".bak" + i);
            try
            {
                Files.copy(file.toPath(), backup.toPath());
                log.addEntry(new Info(CustomizerHarnessErrors.backup_created(backup.getPath())));
            }
            catch (IOException e)
            {
                log.addEntry(new JSError(CustomizerHarnessErrors.cannot_create_backup()));
                // If the backup fails, the original is left untouched and the temporary file is
                // removed.
                if (!tmp.delete())
                    log.addEntry(new JSError(CustomizerHarnessErrors.cannot_delete(tmp)));
                return;
            }
        }
        try
        {
            // REPLACE_EXISTING is needed because the target is always the existing original file.
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            log.addEntry(new JSError(CustomizerHarnessErrors.cannot_rename(tmp, file.getPath())));
            if (!tmp.delete())
                log.addEntry(new JSError(CustomizerHarnessErrors.cannot_delete(tmp)));
        }
    }

    /**
     * Prints the messages and the error and warning counts; the exit status.
     */
    private int finish()
    {
        m_log.printLog(m_out);
        String errors = CustomizerHarnessErrors.error_count(m_log.errorCount());
        String warnings = CustomizerHarnessErrors.warning_count(m_log.warningCount());
        // Either count message may be empty; the separator is added only when both have text.
        if (errors.length() > 0 || warnings.length() > 0)
            m_out.println(errors + ((errors.length() > 0 && warnings.length() > 0) ? ", " : "")
                          + warnings);
        m_out.flush();
        // Status 1 if any error was logged anywhere during the run, 0 otherwise; warnings alone do
        // not change it.
        return (m_log.errorCount() > 0) ? 1 : 0;
    }
}
