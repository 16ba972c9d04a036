package oracle.jpub.genproxy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import oracle.jpub.Options;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.util.Util;

/**
 *  This file manages the writing of the generated output files.
 */
public class WriteFile
{
    // Static items for files:
    private String     m_dir;           // Top-level directory for files
    private String     m_sqlDir;        // Directory for SQL files
    private String     m_plsqlFile;     // PL/SQL definitions file
    private String     m_plsqlPackage;  // PL/SQL package name
    private String     m_plsqlDropperFile; // Dropper script for PL/SQL
    private String     m_endpointHost;  // Host address for endpoint
    private String     m_endpointPort;  // Port number for endpoint

    // Items gathered dynamically
    private Vector     m_filesWritten;  // List of files written
    private String []  m_theFiles;      // Final list for getFiles
    private StringBuffer m_sqlDecl;     // Serially gathered contents of SQL declaration file
    private StringBuffer m_sqlDrop;     // Serially gathered contents of SQL drop file
    private StringBuffer m_plsqlDecl;   // Serially gathered contents of PL/SQL package specification
    private StringBuffer m_plsqlBody;   // Serially gathered contents of PL/SQL package body

    // Sys user tasks
    private String     m_sysuser;
    private String     m_syspassword;
    private String     m_plsqlGrantFile;    // File with GRANT statements
    private String     m_plsqlRevokeFile;   // File with REVOKE statements
    /**
     * Used when no user option is given, so the scripts then name "<USER>" after upper-casing.
     */
    private String     m_user = "<user>";
    
    private AbstractMessages m_mesg;
    private GenProxy    m_genProxy;
    private Options     m_options;

    /**
     * Create a file writer from information in Options.
     */
    public WriteFile(GenProxy genProxy, Options options, AbstractMessages mesg)
    {
        m_dir = Options.getDir();
        m_sqlDir = Options.getSqlDir();
        m_plsqlFile = options.getPlsqlWrapperFile();
        m_plsqlPackage = options.getPlsqlWrapperPackage();
        m_plsqlDropperFile = options.getPlsqlDropperFile();
        // These fields stay null unless the option holds a non-empty name.
        if (options.getPlsqlGrantFile() != null &&
            options.getPlsqlGrantFile().length() > 0)
            m_plsqlGrantFile = options.getPlsqlGrantFile();
        if (options.getPlsqlRevokeFile() != null &&
            options.getPlsqlRevokeFile().length() > 0)
            m_plsqlRevokeFile = options.getPlsqlRevokeFile();
        if (options.getUser() != null && options.getUser().length() > 0)
            m_user = options.getUser();

        // Host and port likewise stay null unless given as non-empty strings.
        if (options.getEndpointHost() != null && options.getEndpointHost().length() > 0)
            m_endpointHost = options.getEndpointHost();
        if (options.getEndpointPort() != null && options.getEndpointPort().length() > 0)
            m_endpointPort = options.getEndpointPort();

        m_mesg = mesg;
        m_filesWritten = new Vector();
        m_sqlDecl = new StringBuffer();
        m_sqlDrop = new StringBuffer();
        m_plsqlDecl = new StringBuffer();
        m_plsqlBody = new StringBuffer();

        m_sysuser = options.getSysUser();
        m_syspassword = options.getSysPassword();

        m_genProxy = genProxy;
        m_options = options;
    }

    /**
     * Receive Java contents from the JavaWriter and write them out.
     */
    public void
    writeJavaFile(String javaClass, StringBuffer content,
                  String destDir, String pakkage, boolean overwrite)
    {
        String javaDir = ".";
        String javaFile = "";
        String baseJavaClass = Util.getClassName(javaClass);
        // Turns the dotted package into a relative path, for example "a.b" into "a/b/" on a '/'
        // platform.
        String classPackage =
          Util.getPackage(pakkage, javaClass).replace('.', File.separatorChar);
        if (classPackage != null && !classPackage.equals(""))
            classPackage += File.separator;
        // An explicit destDir wins over -dir. With neither, files go under the current directory
        // ".".
        if (destDir != null && !destDir.equals(""))
            // Explicit destDir takes precedence over -dir setting
            javaDir = destDir;
        else if (m_dir != null)
            javaDir = m_dir;  // the -dir option
        // Example: dir "out" and class a.b.Foo give "out/a/b/Foo.java".
        if (!javaDir.endsWith(File.separator))
            javaDir += File.separator;
        if (classPackage != null && !classPackage.equals(""))
            javaDir += classPackage;
        javaFile = javaDir + baseJavaClass + ".java";

        try
        {
            // Create the package directory, if it doesn't exist.
            if (javaDir != null && !javaDir.equals(""))
            {
                File outDir = new File(javaDir);
                if (!outDir.exists() && !outDir.mkdirs())
                    throw new IOException("Unable to create directory " + javaDir);
            }

            // Save the file
            File f = new File(javaFile);
            // An existing file is refused only when overwrite is false and no -dir option was
            // given. With -dir set, an existing file is always replaced.
            if (f.exists() && !overwrite && m_dir == null)
                throw new IOException("File " + javaFile + " not generated. " +
                                      "Please specify -dir or -proxyopts=overwrite, " +
                                      "or remove that file");

            // createNewFile just returns false if the file already exists. The FileOutputStream
            // below truncates it either way.
            f.createNewFile();
            PrintStream ps =
              new PrintStream(new BufferedOutputStream(new FileOutputStream(f)));
            // println on a StringBuffer writes its text followed by a line separator. close
            // flushes the buffered stream.
            ps.println(content);
            ps.close();
            m_filesWritten.addElement(javaFile);

        }
        catch (IOException exn)
        {
            // Failures are reported, not thrown, so generation goes on. The file is then left out
            // of m_filesWritten.
            m_mesg.printError("ERROR: error writing " + javaFile +
                              ": " + exn.getMessage());
        }
    }

    /**
     * Receive SQL declaration and drop contents from the JavaWriter and serially
     * store them.
     */
    public void
    writeSql(StringBuffer decl, StringBuffer drop)
    {
        // Null pieces are skipped. The content builds up in call order and is written out only by
        // getFiles.
        if (decl != null)
            m_sqlDecl.append(decl);

        if (drop != null)
            m_sqlDrop.append(drop);

        return;
    }

    /*
     * Receive PL/SQL wrapper specification and body contents from the
     * JavaWriter and serially store them.
     */
    public void
    writePlsql(StringBuffer decl, StringBuffer body)
    {
        // As in writeSql, null pieces are ignored and the order of calls is kept.
        if (decl != null)
            m_plsqlDecl.append(decl);

        if (body != null)
            m_plsqlBody.append(body);

        return;
    }

    /**
     * Return the list of files I have written.  This method is also
     * responsible for writing the files that can only be accumulated
     * serially during all calls to write methods. So this returns the
     * actual complete list only the first time it is called after write
     * methods have been called; subsequent calls will return the same list.
     */
    public String []
    getFiles()
    {
        // The PL/SQL and grant scripts are written only on the first call, when m_theFiles is
        // still null; later calls skip straight to returning the cached array, so anything
        // appended through writeSql or writePlsql after that first call is never written.
        if (m_theFiles == null)  // getFiles called for the first time
        {
            //
            // Deal with the SQL files
            if (m_plsqlDecl != null && m_plsqlDecl.length() > 0)
                // Only if we created something in the PL/SQL wrapper
            {
                String plsqlDir = null;
                // Without an SQL directory, no directory is created. The file names below are used
                // as given in either case.
                if (m_sqlDir != null)
                {
                    plsqlDir = m_sqlDir;
                    if (!plsqlDir.endsWith(File.separator))
                        plsqlDir += File.separator;
                }

                String plsqlFile = m_plsqlFile;
                String plsqlDropperFile = m_plsqlDropperFile;
                try
                {
                    // Create the SQL directory, if it doesn't exist.
                    if (plsqlDir != null)
                    {
                        File outDir = new File(plsqlDir);
                        if (!outDir.isDirectory() && !outDir.mkdirs())
                              throw new
                                IOException("Unable to create directory " + plsqlDir);
                    }

                    // Now save the file
                    File f = new File(plsqlFile);
                    PrintStream ps =
                      new PrintStream(new BufferedOutputStream(new FileOutputStream(f)));
                    ps.println("-- SQL types assisting the procedures that invoke webserviecs");
                    // The SQL type declarations come before the package, since the package may use
                    // them.
                    ps.println(m_sqlDecl);
                    ps.println("-- PL/SQL procedures that invoke webserviecs");
                    // The package specification comes first and then the body. Each ends with "/"
                    // so the script runner executes it, and SHOW ERRORS reports compile errors for
                    // each.
                    ps.println("CREATE OR REPLACE PACKAGE "+m_plsqlPackage+" AS");
                    ps.println(m_plsqlDecl);
                    ps.println("END "+m_plsqlPackage+";");
                    ps.println("/");
                    ps.println("SHOW ERRORS\n");
                    ps.println("CREATE OR REPLACE PACKAGE BODY "+m_plsqlPackage+" IS");
                    ps.println(m_plsqlBody);
                    ps.println("END "+m_plsqlPackage+";");
                    ps.println("/");
                    ps.println("SHOW ERRORS\n");
                    ps.println("EXIT;\n");
                    ps.close();
                    // A file is listed only after it was written without an IOException reaching
                    // the catch.
                    m_filesWritten.addElement(plsqlFile);

                    f = new File(plsqlDropperFile);
                    ps = new PrintStream(new BufferedOutputStream(new FileOutputStream(f)));
                    ps.println("-- Drop the PL/SQL procedures that invoke webserviecs");
                    // Drop statements for the SQL types come before the package drop, in the order
                    // they were gathered.
                    ps.println(m_sqlDrop);
                    ps.println("DROP PACKAGE "+m_plsqlPackage+";");
                    ps.println("EXIT;\n");
                    ps.close();
                    m_filesWritten.addElement(plsqlDropperFile);
                }
                catch (IOException exn)
                {
                    m_mesg.printError("ERROR: error writing " + plsqlFile +
                                      " or " + plsqlDropperFile +
                                      ": " + exn);
                }
                // The gathered buffers are dropped once their files are written. m_sqlDrop is not
                // cleared here.
                m_sqlDecl = null;
                m_plsqlDecl = null;
                m_plsqlBody = null;

                // Grant and revoke scripts are produced only in JAX-RPC or SOAP mode, and only
                // when some PL/SQL wrapper content was gathered.
                if (m_genProxy != null && (m_genProxy.modeJaxrpc() || m_genProxy.modeSoap()))
                {
                    String plsqlGrantFile = m_plsqlGrantFile;
                    String plsqlRevokeFile = m_plsqlRevokeFile;
                    try
                    {
                        File f = new File(plsqlGrantFile);
                        PrintStream ps =
                          new PrintStream(new BufferedOutputStream(new FileOutputStream(f)));
                        ps.println("-- Run this script as SYSDBA to grant permissions for "
                                     + m_user.toUpperCase() +
                                     " to run the PL/SQL wrapper procedures");
                        // Connects as SYSDBA with the sys user and password taken from the
                        // options, because dbms_java grants need that privilege.
                        ps.println("CONN "+m_sysuser+"/"+m_syspassword+" AS SYSDBA");
                        // grantScript begins with the separator and ends at "END;", so the "/"
                        // printed next runs the block.
                        ps.println(grantScript("\n"));
                        ps.println("/");
                        ps.println("EXIT;\n");
                        ps.close();
                        m_filesWritten.addElement(plsqlGrantFile);

                        // Each revoke line is this prefix followed by the permission arguments,
                        // with the user name in upper case.
                        String revoke = "dbms_java.revoke_permission('" + m_user.toUpperCase() + "', ";
                        f = new File(plsqlRevokeFile);
                        ps = new PrintStream(new BufferedOutputStream(new FileOutputStream(f)));
                        ps.println("-- Run this script as SYSDBA to revoke the permissions granted to "
                                    + m_user.toUpperCase());
                        ps.println("BEGIN");
                        ps.println(revoke + "'SYS:java.lang.RuntimePermission', 'accessClassInPackage.sun.util.calendar', '' );");
                        ps.println(revoke + "'SYS:java.lang.RuntimePermission', 'getClassLoader', '' );");
                        ps.println(revoke + "'SYS:java.lang.RuntimePermission', 'shutdownHooks', '' );");
                        ps.println(revoke + "'SYS:java.lang.RuntimePermission', 'setFactory', '' );");
                        ps.println(revoke + "'SYS:java.lang.RuntimePermission', 'createClassLoader', '' );");
                        ps.println(revoke + "'SYS:java.net.SocketPermission', '*', 'connect,resolve' );");
                        ps.println(revoke + "'SYS:java.util.PropertyPermission', '*', 'read,write' );");
                        ps.println(revoke + "'SYS:java.util.logging.LoggingPermission', 'control', '' );");
                        ps.println("END;");
                        ps.println("/");
                        ps.println("EXIT;\n");
                        ps.close();
                        m_filesWritten.addElement(plsqlRevokeFile);
                    }
                    catch (IOException exn)
                    {
                        m_mesg.printError("ERROR: error writing " + plsqlGrantFile +
                                          " or " + plsqlRevokeFile +
                                          ": " + exn);
                    }
                }
            }
            // The list is copied into an array once and the same array is returned on every later
            // call.
            m_theFiles = new String[m_filesWritten.size()];
            m_filesWritten.copyInto(m_theFiles);
        }
        return m_theFiles;
    }

    /**
     * Return the list of files written, as one big string with filenames
     * separated by newlines.
     */
    public String
    printFileList()
    {
        // This calls getFiles, so the first call here also writes the serially gathered SQL files.
        String fl[] = getFiles();
        if (fl.length > 0)
        {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < fl.length; i++)
            {
                sb.append(fl[i]);
                // No newline follows the last name. An empty list yields the fixed "No files
                // written" text instead.
                if (i < fl.length - 1)
                    sb.append("\n");
            }
            return sb.toString();
        }
        else
            return "No files written";
    }

    // Builds the PL/SQL block granting the Java permissions the wrappers need
    String
    grantScript(String separator)
    {
        // The separator is placed before BEGIN and after each statement, but not after END.
        String grant = "dbms_java.grant_permission('" + m_user.toUpperCase() + "', ";
        return separator + "BEGIN" + separator +
            grant + "'SYS:java.lang.RuntimePermission', 'accessClassInPackage.sun.util.calendar', '' );" + separator +
            grant + "'SYS:java.lang.RuntimePermission', 'getClassLoader', '' );" + separator +
            grant + "'SYS:java.lang.RuntimePermission', 'shutdownHooks', '' );" + separator +
            grant + "'SYS:java.lang.RuntimePermission', 'setFactory', '' );" + separator +
            grant + "'SYS:java.lang.RuntimePermission', 'createClassLoader', '' );" + separator +
            grant + "'SYS:java.net.SocketPermission', '*', 'connect,resolve' );" + separator +
            grant + "'SYS:java.util.PropertyPermission', '*', 'read,write' );" + separator +
            grant + "'SYS:java.util.logging.LoggingPermission', 'control', '' );" + separator +
            "END;";
    }

    Options
    getOptions() { return m_options; }
}
