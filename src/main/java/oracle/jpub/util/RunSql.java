/*
 * Runs SQL script files over a JDBC connection, somewhat like a command-line SQL tool, and writes
 * results and errors to a message sink. The static main sets defaults from system properties,
 * parses options, opens the log and one shared static connection, then runs each non-option
 * argument through a fresh instance's main. Each instance reads its file one statement at a time
 * through readStatement and readLine. It runs nested @ and @@ scripts recursively, reconnects on
 * CONNECT lines, skips SQL*Plus commands and executes the rest, then reports new USER_ERRORS rows
 * after CREATE, BEGIN and DECLARE. The connection, settings, log and totals are static and shared
 * by all instances; per-file counters, the reader and the error baseline belong to each instance.
 */
package oracle.jpub.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;

import oracle.jdbc.OracleResultSet;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.mesg.OutputStreamMessages;
import oracle.sql.ARRAY;
import oracle.sql.BFILE;
import oracle.sql.BLOB;
import oracle.sql.CHAR;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.RAW;
import oracle.sql.REF;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;

public class RunSql 
{
  /**
   * Reads the arguments in two passes. The first pass sets the static settings; the second skips
   * each option and its value and runs every other argument as a script. init must run first
   * because it resets all statics and totals.
   */
  public static void main(String args[]) throws Exception
  {
    if (args.length == 0)
    {
      System.out.println("Arguments: <sql file list>");
      System.out.println("Options: ");
      System.out.println("  -user <user>/<password>");
      System.out.println("  -role <role>");
      System.out.println("  -url <jdbc url>");
      System.out.println("  -driver <jdbc driver>");
      System.out.println("  -output <log file>");
      System.out.println("  -timeout <sql timetout>");
      System.out.println("  -verbose");
      System.out.println("Default: -user scott/tiger "+
                         "-url jdbc:oracle:oci8:@");
      System.out.println("Environment variables DB_URL, DB_USER, DB_PASSWORD, DB_ROLE ");
      System.out.println("can also be specified, in stead of the command line options.");
      return;
    }

    init();

    for (int i = 0; i < args.length; i++)
    {
      // The value is split at its first "/": "a/b/c" gives user "a" and password "b/c". With no
      // "/", indexOf gives -1, so substring(0,-1) throws StringIndexOutOfBoundsException.
      if (args[i].equals("-user"))
      {
        i++;
        USER = args[i];
        PASSWORD = USER.substring(USER.indexOf("/")+1);
        USER = USER.substring(0,USER.indexOf("/"));
      }
      else if (args[i].equals("-url"))
      {
        i++; 
        URL = args[i];
      }
      else if (args[i].equals("-role"))
      {
        i++;
        ROLE = args[i];
      }
      else if (args[i].equals("-log"))
      {
        LOG = new OutputStreamMessages(args[++i]);
      }
      else if (args[i].equals("-timeout"))
      {
        // A value that is not numeric throws NumberFormatException here, before any connection is
        // opened.
        TIMEOUT = new Integer(args[++i]);
      }
      else if (args[i].equals("-output"))
        OUTPUT = args[++i];
      else if (args[i].equals("-verbose"))
        VERBOSE = true;
      
    }

    // Without -output, messages go to standard output. With -output, the parent directories are
    // created and any existing file is deleted, so each run writes a fresh log.
    if (OUTPUT == null)
      LOG = new OutputStreamMessages(System.out);
    else
    {
      if (OUTPUT.indexOf(File.separator) > -1)
        new File(
          OUTPUT.substring(
            0,OUTPUT.lastIndexOf(File.separator))).mkdirs();
      if (new File(OUTPUT).exists())
        new File(OUTPUT).delete();
      LOG = new OutputStreamMessages(
        new PrintStream(new FileOutputStream(OUTPUT)));
    }

    // The connection is kept in the static m_conn, which every script run below uses.
    Connection conn = 
      createConnection(USER, PASSWORD, ROLE);

    for (int i = 0; i < args.length; i++)
    {
      // Only -verbose takes no value. Every other argument starting with "-" also consumes the
      // argument after it.
      if (args[i].startsWith("-verbose"))
        ;
      else if (args[i].startsWith("-"))
        i++;
      else                                               // otherwise
      {
        // A name with no dot gets ".sql" appended, so "setup" becomes "setup.sql". A dot anywhere
        // in the path, even in a directory name, stops this.
        if (args[i].indexOf(".") < 0)
          args[i] += ".sql";
        RunSql aRun = new RunSql();
        aRun.main(m_conn, args[i], LOG);
      }
    }

    // Totals print only when more than one file ran. Nested scripts count as files because each
    // call to the instance main increments numSqlFiles.
    if (numSqlFiles > 1)
    {
      LOG.printError(numSqlFiles+" files.");
      LOG.printError(" "+totalNumStmts+" statement"+
                  (totalNumStmts < 2 ? "" : "s")+".");
      if (totalNumErrors > 0)
        LOG.printError(" "+totalNumErrors+" error"+
                    (totalNumErrors < 2 ? "" : "s")+".");
      LOG.printError("\n");
    }

    // Errors while closing are ignored so the run still ends normally.
    try
    { 
      if (m_conn != null)
        m_conn.close(); 
    }
    catch (Exception e) {}

  }

////////////////////////
////////////// SQL main
//
  private Hashtable errorsSeen = null;

  /**
   * Runs one script. It resets the per-file counters, records the highest current USER_ERRORS
   * sequence so later checks report only newer errors, then reads and dispatches statements until
   * end of file, QUIT or EXIT. It adds to the static totals only when the file is read without an
   * IOException.
   */
  public void main(Connection conn, String sqlFile, AbstractMessages mesg) 
    throws SQLException
  {
    m_conn = conn;
    numSqlFiles++;                                       // sql file number

    errorsSeen = new Hashtable();                        // error found already?
    numStmts = 0;                                        // statement number
    numErrors = 0;                                       // error number

    // Keeps the script's directory in m_dir so nested scripts with bare names resolve against it;
    // "db/a.sql" gives m_dir "db".
    int sqlIdx = -1;
    if ((sqlIdx = sqlFile.lastIndexOf(File.separator)) > -1)
      m_dir = sqlFile.substring(0,sqlIdx);

    String s;
    // LOG is static, so this sink also replaces the one used by the static methods and by every
    // later run.
    LOG = mesg;

    LOG.printError("***** Executing SQL from "+sqlFile+" *****");

//////////////// remember the latest error sequence
//


    Statement st = null;                               // sql statement

    try
    {
      st = m_conn.createStatement();
      if (TIMEOUT != null)
        st.setQueryTimeout(TIMEOUT.intValue());
      // MAX over no rows returns SQL NULL, which getInt reads as 0. If the query fails, the
      // exception is swallowed and m_seqErrors stays -1, so checkErrors then considers every row.
      ResultSet rs = st.executeQuery("select MAX(SEQUENCE) from USER_ERRORS");
      if (rs.next())
        m_seqErrors = (int)rs.getInt(1);
    }
    catch (SQLException exn) {}

    // This close sits outside the try, so a failure here propagates out of main. If
    // createStatement failed, st is null and nothing is closed.
    if (st != null) st.close();

    LOG.printError("Done.");

    try
    {

////////////////////////////////
////////// execute sql statements
//

//////// read SQL file
//
      openFile(sqlFile);
      
      // readStatement returns null at end of file and on QUIT or EXIT.
      for (s = readStatement(); s != null; s = readStatement())
      {
        // S is the trimmed upper-case text used for keyword tests; s keeps the original case and
        // is what gets executed.
        String S = s.trim().toUpperCase();

        // nested statements
        //
        if (s.trim().startsWith("@@"))
        {
          String sqlFile1 = s.trim().substring(2);
          if (sqlFile1.indexOf(File.separator) == -1 &&
              m_dir != null)
            sqlFile1 = m_dir + File.separator + sqlFile1;

          if (sqlFile1.indexOf(".") < 0)
            sqlFile1 += ".sql";

          new RunSql().main(m_conn, sqlFile1, LOG);
        }

        // nested statements
        //
        else if (s.trim().startsWith("@"))
        {
          String sqlFile1 = s.trim().substring(1);
          if (sqlFile1.indexOf(File.separator) == -1 &&
              m_dir != null)
            sqlFile1 = m_dir + File.separator + sqlFile1;

          if (sqlFile1.indexOf(".") < 0)
            sqlFile1 += ".sql";

          new RunSql().main(m_conn, sqlFile1, LOG);
        }

         // connect
        //
        else if (s.trim().toUpperCase().startsWith("CONN ") ||
                 s.trim().toUpperCase().startsWith("CONNECT "))
        {
          String user, password, role;
          user = password = role = null;
          int idx = -1;
                                                       // get user, pass, and role
          if ((idx = s.trim().indexOf("@")) > -1)      // chop @.... if existing
          {
            LOG.printError("Info: ignore @ in "+s);
            s = s.trim().substring(0,idx);
          }
          if (s.trim().endsWith(";"))                  // chop ; (just in case)
            s = s.trim().substring(0,s.trim().length()-1);
          
          // The user part starts after the first space, which follows the CONN or CONNECT keyword.
          // Without a "/", password stays null and createConnection returns without connecting.
          user = s.substring(s.indexOf(" ")+1).trim();
          if ((idx = user.indexOf("/")) > -1)
          {
            password = user.substring(idx+1);
            user = user.substring(0,idx);
          }
          // " AS " is searched in the password, case-insensitive. For "pw as sysdba" the
          // password becomes "pw" and the role "sysdba". Only the word AS between spaces
          // splits it.
          if (password != null && (idx = password.toUpperCase().indexOf(" AS ")) > -1)
          {
            role = password.substring(idx+4).trim();
            password = password.substring(0,idx).trim();
          }

          // Keeps the current connection when the user and role are unchanged. Otherwise it
          // replaces m_conn, and the statements that follow use the new session.
          createConnection(user, password, role);
        }  

        // SQLPlus statement
        //
        else if (isSqlplus(S))
        {
          if (VERBOSE) LOG.printError(s);
          ;
        }

        // null statement
        //
        else if (S.equals(""))
        {
          ;
        }

        // normal SQL statement
        //
        else
        {
          st = null;
          
          try
          {
            // printOK decides whether m_ok is printed. Queries print their own row count, and
            // warnings or new compile errors suppress the message.
            boolean printOK = true;
            numStmts++;

            ////////////// execute statements
            //

            st = m_conn.createStatement();
            if (TIMEOUT != null)
              st.setQueryTimeout(TIMEOUT.intValue());
      
            // SELECT text goes to executeQuery, which prints the rows; everything else goes
            // through executeUpdate.
            if (S.startsWith("SELECT"))              // select statement
            {
              printOK = false;
              executeQuery(st, s);
            }
            else                                     // other 
              executeStatement(st, s);
      
            // commit
            //
            if (!m_conn.getAutoCommit())
              m_conn.commit();

            // print warnings
            //
            SQLWarning warn = st.getWarnings();
            while (warn != null)
            {
              LOG.printError("    Warning: "+warn);
              warn = warn.getNextWarning();
              printOK = false;
            }

            // check errors
            //
            if ((S.startsWith("CREATE") ||
                S.startsWith("BEGIN") ||
                S.startsWith("DECLARE")) &&
                checkErrors())
              printOK = false;

            // print prompt
            //
            if (printOK)
              LOG.printError(m_ok);
          }
          catch (SQLException exn)
          {
            numErrors++;
            LOG.printError(s);
            LOG.printError("Error: "+exn);
          }
          finally
          {
            // Closing in finally releases each statement, even after an error.
            try
            {
              if (st != null) st.close();
            }
            catch (SQLException exn) {}
          }

        }
      }

      closeFile();
    
      LOG.printError(numStmts+" statement"+(numStmts < 2 ? "" : "s")+ ".");
      if (numErrors > 0)
        LOG.printError(" "+numErrors+" error"+(numErrors < 2 ? "" : "s")+".");
      LOG.printError("\n");

      // These totals are skipped when an IOException ends the file, so that file's counts never
      // reach the run totals.
      totalNumStmts += numStmts;
      totalNumErrors += numErrors;
    }
    catch (IOException exn)
    {
      // A missing script file also lands here, so a missing nested script is reported and the
      // calling script continues.
      LOG.printError("Error in reading from file "+sqlFile+":\n"+exn);
      closeFile();
    }
  }


//////////////////////////////////////////
/////////////////// create JDBC connection
//
  private static Connection createConnection(
    String user, String password, String role) throws SQLException
  {
    // A missing user or password returns null and leaves any existing connection open.
    if (user == null || password == null) return null;

    // The user is compared ignoring case. The roles match when both are null or when they are
    // equal ignoring case. On a match, the open connection is kept and null is returned, not the
    // connection.
    if (m_conn != null)                   // old connection
    {
      boolean sameRole = (role == null && ROLE == null) || 
                         (role != null && ROLE != null && role.equalsIgnoreCase(ROLE));
      if (user.equalsIgnoreCase(USER) && sameRole) 
        return null;

      m_conn.close();                     // close old connection
      m_conn = null;
    }

    // LOG must already be set, because this is the first use of it on this path.
    LOG.printError("Connecting "+user+" to "+URL+"...\n");

  //////////////////////////////////
  //////////////// create connection
  //

    Properties prop = new Properties();
    prop.put("user", user);
    prop.put("password", password);
    // "sys" and "system" always request a sysdba logon, whatever the role; other users get one
    // only when the role is "sysdba".
    if ("sys".equalsIgnoreCase(user) || "system".equalsIgnoreCase(user))
    {
      prop.put("internal_logon", "sysdba");
    }
    else if ("sysdba".equalsIgnoreCase(role) )
    {
      prop.put("internal_logon", "sysdba");
    }

    // Under the JDBC contract, Driver.connect returns null when the driver does not accept the
    // URL; that case becomes the SQLException below.
    m_conn = getDriver().connect(URL, prop);

    if (m_conn == null)
      throw new SQLException("No suitable driver for "+URL);

    m_conn.setAutoCommit(true);

////////////////////////////////////////////////////////
//////////////////////////// set user, password, and role
//

    USER = user;
    PASSWORD = password;
    ROLE = role;

    return m_conn;
  }


/////////////////////////////////////////////////
/////////////// open SQL file
//

  private void openFile(String file) throws IOException
  {
    // Opening a script resets the line counter, which readStatement uses for m_position.
    m_is = new BufferedInputStream(new FileInputStream(file));
    m_line_number = 0;
    m_file = file;
  }

//////////////////////////////
////////////////// close file
//

  private void closeFile() 
  {
    try
    {
      if (m_is != null)
        m_is.close();
    }
    catch (Exception exn) {}
  }

////////////////////////////
/////////////////// checkErrors
//

  private int m_seqErrors = -1;
  /**
   * Holds the success message built by executeStatement; main prints it after a non-query
   * statement.
   */
  private String m_ok;
  private String m_dir;

  private boolean checkErrors()
  {
    Statement st = null;
    ResultSet rs = null;
    boolean haveErrors = false;

    try
    {
      st = m_conn.createStatement();
      if (TIMEOUT != null)
        st.setQueryTimeout(TIMEOUT.intValue());

      rs = st.executeQuery(
        "select NAME, TYPE, SEQUENCE, LINE, POSITION, TEXT "+
        "from USER_ERRORS WHERE SEQUENCE>"+m_seqErrors);
      while (rs.next())
      {
        // The baseline never advances, so the same rows come back on every later check. The
        // NAME:TYPE:SEQUENCE key makes sure each is printed only once per file.
        String hash = rs.getString(1)+":"+rs.getString(2) + ":"+rs.getInt(3);
        if (errorsSeen.get(hash) == null)
        {
          errorsSeen.put(hash,"");
          haveErrors = true;
          int line = (int)rs.getInt(4);
          int col = (int)rs.getInt(5);
          String mesg = rs.getString(6);
          LOG.printError((m_position+line-1)+"."+col+":"+mesg);
        }
      }
    }
    catch (SQLException exn)
    {
    }
    finally
    {
      try { if (rs != null) rs.close(); } catch (SQLException ign) {}
      try { if (st != null) st.close(); } catch (SQLException ign) {}
    }

    return haveErrors;
  }

//////////////////////////////////
//////////////// executeStatement
//

  private void executeStatement(Statement st, String s)
    throws SQLException
  {
    // On failure, retries once with the trailing ";" removed or, if there is none, with one added.
    // If the retry also fails, the first exception is thrown.
    try
    {
      st.executeUpdate(s);
    }
    catch (SQLException ora00911)
    {
      if (VERBOSE)
      {
        LOG.printError(ora00911.getMessage());
        LOG.printError(s);
        ora00911.printStackTrace();
      }
      try
      {
        s = s.trim();
        if (s.endsWith(";"))
          st.executeUpdate(s.substring(0,s.length()-1));
        else
          st.executeUpdate(s + ";");
      }
      catch (Exception e)
      {
        if (VERBOSE)
        {
          LOG.printError(e.getMessage());
          LOG.printError(s);
          e.printStackTrace();
        }
        throw ora00911;
      }
    }
 
    // An update count of 3 gives "Info:  ok. 3 rows updated.", 1 gives "1 row updated.", and 0 or
    // -1 gives "Info:  ok." alone.
    int count = st.getUpdateCount();
 
    m_ok = "Info:  ok."+(count > 0 ? " "+count+" row"+(count > 1 ? "s" : "")+" updated." : "");
  }


//////////////////////////////
/////////////// executeQuery
//

  private void executeQuery(Statement st, String s)
    throws SQLException
  {
    // Removes one trailing ";" before running the query.
    if (s.endsWith(";"))
      s = s.substring(0,s.length()-1);

    ResultSet rs = st.executeQuery(s);

    int count = 0;

    ResultSetMetaData rsm = rs.getMetaData();
    int numCols = rsm.getColumnCount();

    // print meta data
    //

    for (int i = 1; i <= numCols; i++)
    {
      // Prints one line of metadata per column, before any rows.
      LOG.printError("Column "+i+": "+rsm.getColumnLabel(i)+" "+rsm.getColumnTypeName(i));
      int prec = rsm.getPrecision(i);
      int scale = rsm.getScale(i);
      // Scale 0 with nonzero precision prints "(10)"; a nonzero scale prints "(8,2)"; when both
      // are 0 nothing is added.
      if (scale == 0)
      {
        if (prec != 0)
          LOG.printError("("+prec+")");
      }
      else
        LOG.printError("("+prec+","+scale+")");

      LOG.printError("\n");
    }
    
    while (rs.next())
    {
      count++;
      LOG.printError("Row "+count+": ");
      for (int j = 1; j <= numCols; j++)
      {
        // The cast needs the driver's result set to be an OracleResultSet; getOracleObject
        // supplies the Datum that the stringValueOf overloads format.
        LOG.printError(stringValueOf(
          ((OracleResultSet)rs).getOracleObject(j)));
        if (j < numCols) LOG.printError(", ");
      }
      LOG.printError("\n");
    }

    rs.close();

    // The plural is used only for more than one row, so zero rows print "selected 0 row.".
    LOG.printError("  selected "+count+" row"+(count > 1 ? "s" : "")+".");
  }

/////////////
///////////////////// stringValueOf
//

  private static String stringValueOf(RAW raw)
    throws SQLException
  {
    // Each stringValueOf overload prints "NULL" for a null value; this one returns the RAW's
    // string form unchanged.
    if (raw == null) return "NULL";

    return raw.stringValue();

  }

  private static String stringValueOf(ROWID rowid)
    throws SQLException
  {
    if (rowid == null) return "NULL";

    return rowid.stringValue();

  }

  private static String stringValueOf(CHAR ch)
    throws SQLException
  {
    if (ch == null) return "NULL";

    // Character values are wrapped in single quotes, so they stand apart from numbers in a row.
    return "'"+ch.stringValue()+"'";
  }

  private static String stringValueOf(NUMBER num)
    throws SQLException
  {
    if (num == null) return "NULL";

    return num.stringValue();
  }

  private static String stringValueOf(DATE date)
    throws SQLException
  {
    if (date == null) return "NULL";

    return date.stringValue();
  }

  private static String stringValueOf(STRUCT struct)
    throws SQLException
  {
    if (struct == null) return "NULL";

    // Prints "TYPENAME(a,b)". Each attribute goes through the Datum dispatcher, so nested objects,
    // arrays and LOBs are formatted recursively.
    StringBuffer sb = new StringBuffer(struct.getSQLTypeName());
    sb.append("(");
    Datum[] attr = struct.getOracleAttributes();
    for (int i = 0; i < attr.length; i++)
    {
      sb.append(stringValueOf(attr[i]));
      if (i < attr.length - 1) sb.append(",");
    }
    sb.append(")");

    return sb.toString();
  }

  private static String stringValueOf(REF ref)
    throws SQLException
  {
    if (ref == null) return "NULL";

    // Prints the base type name and the REF's own toString inside braces.
    return "REF "+ref.getBaseTypeName()+
           "{"+ref+"}";

  }

  private static String stringValueOf(ARRAY arr)
    throws SQLException
  {
    if (arr == null) return "NULL";

    // Arrays use brackets, "TYPENAME[x,y]", and each element is formatted recursively.
    StringBuffer sb = new StringBuffer(arr.getSQLTypeName());
    sb.append("[");
    Datum[] attr = arr.getOracleArray();
    for (int i = 0; i < attr.length; i++)
    {
      sb.append(stringValueOf(attr[i]));
      if (i < attr.length - 1) sb.append(",");
    }
    sb.append("]");

    return sb.toString();
  }

  private static String stringValueOf(BLOB blob)
    throws SQLException
  {
    if (blob == null) return "NULL";

    // LOB contents are never read; only the locator bytes are printed, in shortened hex.
    return "Blob{"+stringValueOf(blob.getLocator())+
           "}";
  }

  private static String stringValueOf(CLOB clob)
    throws SQLException
  {
    if (clob == null) return "NULL";

    return "Clob{"+stringValueOf(clob.getLocator())+
           "}";
  }

  private static String stringValueOf(BFILE bfile)
    throws SQLException
  {
    if (bfile == null) return "NULL";

    return "BFILE{"+stringValueOf(bfile.getLocator())+
           "}";
  }

  /**
   * The number of bytes shown in hex before the output is cut off with dots.
   */
  private static int MAX_BYTE_PRINT = 10;

  /**
   * Hex-encodes up to the first 10 bytes, then adds one dot for each byte beyond 10, at most
   * three. Eleven bytes give 20 hex digits and "."; thirteen or more give "...".
   */
  private static String stringValueOf(byte[] barr)
    throws SQLException
  {
    StringBuffer sb = new StringBuffer();

    for (int i = 0; i < barr.length && i < MAX_BYTE_PRINT; i++)
    {
      sb.append(hexValue(barr[i]));
    }

    if (MAX_BYTE_PRINT < barr.length)
      sb.append(".");

    if (MAX_BYTE_PRINT+1 < barr.length)
      sb.append(".");

    if (MAX_BYTE_PRINT+2 < barr.length)
      sb.append(".");

    return sb.toString();
  }

  /**
   * Maps a signed byte to 0..255 and splits it into two hex digits: -1 becomes 255, giving 15 and
   * 15, which is "FF"; 60 gives 3 and 12, which is "3C".
   */
  private static String hexValue(byte b)
  {
    int i = (int)b;
    
    if (i < 0) i += 256;

    int hn = i/16;
    int ln = i-16*hn;

    return hex[hn]+hex[ln];
  }

  private static String[] hex = 
    { "0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F" };


  /**
   * Selects the typed overload by the value's runtime class. Any other Datum falls back to
   * "<UNKNOWN: ...>" with its toString.
   */
  private static String stringValueOf(Datum dat)
    throws SQLException
  {
    if (dat == null) return "NULL";

    if (dat instanceof BFILE)
      return stringValueOf((BFILE)dat);
    else if (dat instanceof CLOB)
      return stringValueOf((CLOB)dat);
    else if (dat instanceof BLOB)
      return stringValueOf((BLOB)dat);
    else if (dat instanceof NUMBER)
      return stringValueOf((NUMBER)dat);
    else if (dat instanceof REF)
      return stringValueOf((REF)dat);
    else if (dat instanceof STRUCT)
      return stringValueOf((STRUCT)dat);
    else if (dat instanceof ARRAY)
      return stringValueOf((ARRAY)dat);
    else if (dat instanceof DATE)
      return stringValueOf((DATE)dat);
    else if (dat instanceof RAW)
      return stringValueOf((RAW)dat);
    else if (dat instanceof CHAR)
      return stringValueOf((CHAR)dat);
    else if (dat instanceof ROWID)
      return stringValueOf((ROWID)dat);
    else
      return "<UNKNOWN: "+dat+">";
  }

////////////////////////////////
////////////////////// fields
//

  private int m_position;
  private String m_file;
  private InputStream m_is = null;
  /**
   * The one connection shared by every instance, including nested script runs; createConnection
   * replaces it.
   */
  private static Connection m_conn = null;
  /**
   * Settings are static and shared by every instance; init sets them first and main's option
   * parsing then changes them.
   */
  public static boolean VERBOSE;
  public static String URL;
  public static String USER;
  public static String PASSWORD;
  public static String ROLE;
  public static String DRIVER;
  public static Integer TIMEOUT;
  public static String OUTPUT;
  public static AbstractMessages LOG;
  /**
   * Run-wide totals that include nested scripts; only init resets them.
   */
  private static int numSqlFiles, totalNumStmts, totalNumErrors;
  private int numStmts, numErrors;

//////////////////////////////////////////////////////
////////////////// get current position of SQL script
//

  private String getPosition()
  {
    // Prefixes each echoed line in verbose mode with the number of lines read so far.
    return m_line_number+": ";
  }

//////////////////////////////////////////////////////
///////////////////// read a statement from SQL script
//

  private String readStatement()
    throws IOException, SQLException
  {
    // eof starts true, so a stream with no lines left yields null. Any line that gets past QUIT
    // and EXIT clears it, and a statement cut short by end of file is returned as it is.
    boolean eof = true;
    boolean eos = false;
    StringBuffer sb = new StringBuffer();
    
    m_position = m_line_number;
    String s;

    while (!eos && (s = readLine()) != null)
    {
      if (VERBOSE) LOG.printError(getPosition()+s);

      // quit
      //
      if (s.trim().toUpperCase().startsWith("QUIT"))
      {
        if (VERBOSE) LOG.printError("Info: quit");            // just quit
        eos = eof = true;
        break;
      }


      // exit
      //
      else if (s.trim().toUpperCase().startsWith("EXIT") &&  // just exit
               sb.length() == 0)
      {
        if (VERBOSE) LOG.printError("Info: "+s);
        eos = eof = true;
        break;
      }
      
      // blank lines and "/" are not part of the statement
      //
      if (!s.trim().equals("") && !s.trim().equals("/"))
      {
        sb.append(s.trim());
        sb.append("\n");
      }
      eos = eof = false;                              // more to go

      // A line holding only "/" ends the statement without being added to it, which is how blocks
      // not recognised by isCompleteSQL are closed.
      if (s.trim().equals("/")) 
        break;

      String sbTxt = sb.toString().trim();
      // Drops a leading "#...#" block. For "#note# SELECT 1 FROM DUAL;", the second "#" sits at
      // index 5, so the text from index 6 is kept. Without a closing "#" the text is left as it
      // is; if the closing "#" is last, the buffer is emptied.
      if (sbTxt.startsWith("#"))                      // drop leading #...# part
      {
        int sbIdx = -1;
        if ((sbIdx = sbTxt.substring(1).indexOf("#")) > -1)
        {
          sbIdx++;
          if (sbIdx+1 < sbTxt.length())
          {
            sb = new StringBuffer(sbTxt.substring(sbIdx+1));
          }
          else
            sb = new StringBuffer();
        }
      }

      String SB = sb.toString().trim().toUpperCase();
      if (isCompleteSQL(SB,s.trim()) ||               // yes it's complete
          (isSqlplus(SB) && (!SB.startsWith("/*") || SB.indexOf("*/") > -1)))
      {
        eos = true;
        break;
      }
    }

    if (eof)
      return null;                 

    String s1 = sb.toString().trim();

    return s1;
  }


/////////////////////////////////////////
//////////////////////// read one line only
//

  private int m_line_number;

  private String readLine()
    throws IOException
  {
    // Reads one byte at a time and casts each byte to a char, so no multi-byte decoding happens. A
    // trailing carriage return stays, and callers trim it away.
    StringBuffer sb = new StringBuffer();
    boolean eof = true;

    int ch;
    while ((ch = m_is.read()) > 0 && ch != '\n')
    {
      sb.append((char)ch);
      eof = false;
    }

    // Returns null only when nothing was read and no newline ended the read; an empty line returns
    // "".
    if (eof && ch == '\n')         // empty line
      eof = false;

    m_line_number++;

    if (eof)
      return null;

    return sb.toString();
  }

/////////////////
///////////// getDriver
//

  private static Driver getDriver()
    throws SQLException
  {
    // Loads the class named by DRIVER and creates a new instance on every connect. Each loading
    // failure becomes an SQLException that names the class.
    if (DRIVER == null)
      throw new SQLException("Driver attribute must be set!");

    Driver driverInstance = null;

    try {
      LOG.printError("Loading "+DRIVER+" using system loader.");
      Class dc  = Class.forName(DRIVER);
      driverInstance = (Driver)dc.newInstance();
    } catch (ClassNotFoundException e) {
      throw new SQLException("Class Not Found: JDBC driver " +
                             DRIVER + " could not be loaded");
    } catch (IllegalAccessException e) {
      throw new SQLException("Illegal Access: JDBC driver " +
                             DRIVER + " could not be loaded");
    } catch (InstantiationException  e) {
      throw new SQLException("Instantiation Exception: JDBC driver " +
                             DRIVER + " could not be loaded");
    }

    return driverInstance;
  }
 
/////////////
//////////////////// init
//


  private static void init() throws Exception
  {
    // Sets fixed defaults, which the system properties DB_USER, DB_PASSWORD, DB_ROLE and DB_URL
    // then override.
    VERBOSE = false;
    URL = "jdbc:oracle:oci8:@";
    USER = "scott";
    PASSWORD = "tiger";
    ROLE = null;
    DRIVER = "oracle.jdbc.OracleDriver";
    TIMEOUT = null;
    m_conn = null;

    // read user, password, and URL from system properties
    //
    USER = System.getProperty("DB_USER", "scott");
    PASSWORD = System.getProperty("DB_PASSWORD", "tiger");
    ROLE=System.getProperty("DB_ROLE");
    String DB_URL=System.getProperty("DB_URL");
    // Without DB_URL, a thin URL is built only when DB_HOST, DB_SID and DB_PORT are all set: host
    // h, port 1521 and sid db1 give "jdbc:oracle:thin:@h:1521:db1".
    if ( DB_URL == null ) {
      String DB_HOST   = System.getProperty("DB_HOST");
      String DB_SID    = System.getProperty("DB_SID");
      String DB_PORT   = System.getProperty("DB_PORT");
      if ( DB_HOST != null && DB_SID != null && DB_PORT != null ) {
        URL = "jdbc:oracle:thin:@"+DB_HOST+":"+DB_PORT+":"+DB_SID;
      }
    }
    else {
        URL=DB_URL;
    }
    // set variables
    //
    numSqlFiles = 0;
    totalNumStmts = 0;
    totalNumErrors = 0;
  }

/////////////////////////////
///////////// public getNum
//

  public static int numFiles() { return numSqlFiles; }
  /**
   * The totals are meaningful only after one or more scripts have run since init.
   */
  public static int numErrors() { return totalNumErrors; }
  public static int numStmts() { return totalNumStmts; }

/////////////////////////////////////
//////////////// check complete stmt
//

  private static boolean isCompleteSQL(String SB, String last)
  {
    // PL/SQL block, once each BEGIN has its END;
    //
    if (last.toUpperCase().endsWith("END;") &&
      (SB.startsWith("DECLARE") || SB.startsWith("BEGIN")) &&
      SB.split("\\bBEGIN\\b", -1).length <= SB.split("\\bEND\\s*;", -1).length)
        return true;

    // normal SQL statement
    //
    else if (last.endsWith(";"))
    {
      // A statement ending in ";" is complete only for these leading words. Others, such as CREATE
      // PROCEDURE, keep gathering lines until a "/" line or end of file.
      if (SB.startsWith("SELECT") ||
          SB.startsWith("INSERT") ||
          SB.startsWith("UPDATE") ||
          SB.startsWith("DELETE") ||
          SB.startsWith("GRANT") ||
          SB.startsWith("DROP") ||
          SB.startsWith("CALL") ||
          SB.startsWith("ALTER") )
        return true;

      if (SB.startsWith("CREATE"))
      {
        String SB1 = SB.substring("CREATE".length()).trim();
        if (SB1.startsWith("USER") ||                         // user
            SB1.startsWith("VIEW") ||                         // view
            SB1.startsWith("TABLESPACE") ||                   // tablespace
            SB1.startsWith("TABLE") ||                        // table
            SB1.startsWith("INDEX") ||                        // index
            SB1.startsWith("SEQUENCE") ||                     // sequence
            SB1.startsWith("PUBLIC") ||                       // public syn
            SB1.startsWith("SYNONYM") ||                      // synonym
            SB1.startsWith("DIRECTORY"))                      // directory
          return true;
      }
    }

    return false;
  }

/////////////////////////////////////
//////////////////// check sqlplus
//

  private static boolean isSqlplus(String stmt)
  {
    // This is a prefix test, so any statement whose text starts with one of these strings counts,
    // even a longer word that merely begins with it.
    for (int i = 0; i < m_sqlplus.length; i++)
      if (stmt.startsWith(m_sqlplus[i]))
        return true;

    return false;
  }

  private static String[] m_sqlplus =
    { "@", "@@", "CONN", "CONNECT", "COMMIT", "SHOW", "TIMING",
      "SPOOL", "DISCONNECT", "REM", "PROMPT", "DEFINE", "SET", "COLUMN",
      "PLUS/QA", "/*", "--" };

}
