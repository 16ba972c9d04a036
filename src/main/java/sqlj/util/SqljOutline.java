/*
 * Builds stored-outline DDL for the SQL statements of one translated source file at a time and
 * records it in files named after that source. All state is static: init picks the file, resets
 * the sequence number and selects that file's prefix from the list given to setOutlinePrefix;
 * createSQL or createTempSQL wraps each statement in CREATE OR REPLACE OUTLINE with a generated
 * name, addSQL appends it between REM markers to a .sql.tmp file and addLog to a .log file.
 * runOutline replays the markers through a connection, moveToOrig renames the temp file to .sql,
 * and close resets per-file state.
 */
package sqlj.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class SqljOutline
{

	private static String       m_packagename;
	private static String       m_filename;
 	private static String m_outfilename;
	/**
	 * Counts statements of the current file; createSQL increments it before naming, so the first
	 * outline ends in 0001, and runOutline restores it from each marker's name.
	 */
	private static int          m_sequenceno;             
	private static PrintStream  m_out;
	private static PrintStream  m_log; 
	private static File   m_outfile;
	private static File   m_logfile;
	private static boolean      m_outlineenabled = false;
	private static boolean      m_runoutline = false;
	/**
	 * Set once addSQL has opened and written the temp file; close, moveToOrig and runOutline only
	 * close m_out or read the temp file when it is true.
	 */
	private static boolean      m_outlineset = false;
	/**
	 * Null means derive the prefix from category, package and file name, and getOutlineName then
	 * caches the derived value here; the value none makes createSQL build an unnamed outline.
	 */
	private static String       m_outlineprefix = null;
	private static String 		m_curoutlinename = null;
	private static String       m_catname = null;
	/**
	 * Random token used in temporary names when the prefix is none; set on first need and not
	 * cleared by init or close, so later files reuse it.
	 */
	private static String       m_tempno = null;
      /**
       * One prefix per file, indexed by the number passed to init.
       */
      private static String []    m_outlineprefixarr = null;
	private static boolean 	    m_inited = false; 
     /**
      * Output base names of every file passed to init, so remove can delete all their .sql and
      * .log files.
      */
     private static Vector       m_files = null;

	public static void setOutlineEnabled(boolean b)
	{
		m_outlineenabled=b;
	}

	public static void setCategory(String c)
	{
		m_catname= c;
	}

	public static void setRunOutline(boolean b)
	{
		m_runoutline = b;
	}

       public static void setOutlinePrefix(String op)
       {
           // Splits a comma-separated list and trims each entry; e.g. " a , default " gives a and
           // default, where default makes init fall back to the derived name.
           m_outlineprefixarr = op.split(",");
           int size = m_outlineprefixarr.length;
           for (int i=0;i<size;i++)  
              m_outlineprefixarr[i] = m_outlineprefixarr[i].trim();
       }

	public static String getOutlinePrefix()
	{
		return m_outlineprefix;
	}

       public static String getCategory()
	{
		return m_catname;	
	}

	public static boolean getOutlineEnabled()
	{
		return m_outlineenabled;
	}

       public static boolean getRunOutline()
	{
		return m_runoutline;
	}

       public static boolean outlineSet()
	{
		return m_outlineset;
	}

	public static String addComment(String sql) throws Exception
	{
		return sql+"/*"+getOutlineName()+"*/";
        }

	/**
	 * Builds prefix_NNNN, padding the sequence to four digits from the zero string: with no
	 * category, package a$b and file Foo_sqlj, sequence 7 gives default_a$b$Foo_sqlj_0007. The
	 * derived prefix is cached only when it was null, so with none it is rebuilt each call; the
	 * result becomes the current outline name used by addSQL and addLog.
	 */
	public static String getOutlineName() throws Exception
	{
	  String  retval = null;
        String  outlinename = "0000";
	  String  arr = null;
	  String  tmp = null;

        if (m_outlineprefix == null || (m_outlineprefix != null && m_outlineprefix.trim().equalsIgnoreCase("none")))
        {
           tmp = m_filename;
           if (m_packagename != null)
           tmp = m_packagename+"$"+tmp;

           if (m_catname != null)
                 tmp = m_catname+"_"+tmp;
            else
                 tmp = "default_"+tmp;
           if (m_outlineprefix == null)
              m_outlineprefix = tmp;
        }
        else
           tmp = m_outlineprefix; 


        // A fifth digit would make the substring bound negative, so sequence 10000 and above fail
        // here.
        if (Integer.toString(m_sequenceno).length()>4)
          throw new Exception("Max sequence number exceeded");


        retval = tmp+"_"+ outlinename.substring(0, 4 - Integer.toString(m_sequenceno).length()) + Integer.toString(m_sequenceno);
        m_curoutlinename = retval;
	  return retval; 	

	}
      
      /**
       * Builds a temporary name from the same derived prefix with its first six characters
       * replaced by sqlj$_, then the sequence modulo 1000 padded to three digits and T. E.g.
       * default_a$b$Foo_sqlj becomes sqlj$_t_a$b$Foo_sqlj, and sequence 1234 gives
       * sqlj$_t_a$b$Foo_sqlj_234T. Unlike getOutlineName it neither caches the prefix nor sets the
       * current outline name.
       */
      public static String getTempOutlineName() throws Exception
     {
	  String  retval = null;
        String  outlinename = "000";
	  String  arr = null;
	  String  tmp = null;
        int     currseq = 0;

        if (m_outlineprefix == null || (m_outlineprefix != null && m_outlineprefix.trim().equalsIgnoreCase("none")))
        {
           tmp = m_filename;
           if (m_packagename != null)
             tmp = m_packagename+"$"+tmp;
           if (m_catname != null)
             tmp = m_catname+"_"+tmp;
           else
             tmp = "default_"+tmp;
           tmp = "sqlj$_"+((tmp.length()>6) ? tmp.substring(6) : tmp);
           // With none the name rests only on the random token, ending in two underscores before
           // the number since another is added below.
           if (m_outlineprefix != null && m_outlineprefix.trim().equalsIgnoreCase("none"))
           {
              if (m_tempno == null)
              {
                m_tempno = Double.toString(Math.random()) ;
                // Keeps at most 15 characters of the random number's text and swaps its dot for an
                // underscore so it reads as part of a name.
                m_tempno = m_tempno.substring(0, Math.min(15, m_tempno.length())).replace('.', '_');
              }
            tmp = "sqlj$_"+m_tempno+"_";
           }
        }
        else
           tmp = "sqlj$_"+((m_outlineprefix.length()>6) ? m_outlineprefix.substring(6) : m_outlineprefix);

       currseq = m_sequenceno % 1000;
       arr = outlinename.substring(0, 3 - Integer.toString(currseq).length()) + Integer.toString(currseq);
	  retval = tmp + "_" + arr+"T";
	  return retval; 	
     }

       public static String createSQL(String str) throws Exception
	{
           String cat = getCategory();
           String prefix = null;

	    m_sequenceno++;
 
          // True for any prefix other than none, including null.
          if (m_outlineprefix != null && m_outlineprefix.compareToIgnoreCase("none") != 0 ||
              m_outlineprefix == null)        
             prefix = getOutlineName();

          String trimmedstr = str.trim();
          if (trimmedstr.lastIndexOf(";") == trimmedstr.length()-1) 
             str = trimmedstr.substring(0, trimmedstr.lastIndexOf(";")).trim();
        
          if (prefix != null)
          {
             if ((cat == null) || (cat != null && cat.trim().equalsIgnoreCase("")))
               return ("CREATE OR REPLACE OUTLINE "+ prefix +" ON " + str+"/*"+prefix+"*/ "); 
             else
               return ("CREATE OR REPLACE OUTLINE "+ prefix +" FOR CATEGORY " + cat+ " ON " + str+"/*"+prefix+"*/ "); 
          }
          else
          {
              // For none the outline is unnamed, but getOutlineName is still called for the
              // trailing comment, which also sets the current name used by addSQL's markers.
              if ((cat == null) || (cat != null && cat.trim().equalsIgnoreCase("")))
                return ("CREATE OR REPLACE OUTLINE ON " + str+"/*"+getOutlineName()+"*/"); 
              else
                return ("CREATE OR REPLACE OUTLINE FOR CATEGORY " + cat+ " ON " + str+"/*"+getOutlineName()+"*/"); 
          }
	}

       /**
        * Works like createSQL but with getTempOutlineName and without advancing the sequence, so
        * the name uses the current sequence number; the name is generated again for the trailing
        * comment.
        */
       public static String createTempSQL(String str) throws Exception
	{
          String cat = getCategory();

          String prefix = getTempOutlineName();

          String trimmedstr = str.trim();
          if (trimmedstr.lastIndexOf(";") == trimmedstr.length()-1) 
             str = str.substring(0, str.lastIndexOf(";")).trim();

          if (prefix != null)
          {
            if ((cat == null) || (cat != null && cat.trim().equalsIgnoreCase("")))
              return ("CREATE OR REPLACE OUTLINE "+ prefix +" ON " + str+"/*"+getTempOutlineName()+"*/ "); 
            else
               return ("CREATE OR REPLACE OUTLINE "+ prefix +" FOR CATEGORY " + cat+ " ON " + str+"/*"+getTempOutlineName()+"*/ "); 
          }
          else
          {
           if ((cat == null) || (cat != null && cat.trim().equalsIgnoreCase("")))
              return ("CREATE OR REPLACE OUTLINE ON " + str +"/*"+getTempOutlineName()+"*/"); 
           else
             return ("CREATE OR REPLACE OUTLINE FOR CATEGORY " + cat+ " ON " + str +"/*"+getTempOutlineName()+"*/"); 
          }
	}
 

	/**
	 * Opens the log beside the output on first use and appends a block with category, sequence
	 * number, source text, outline name or none, outline text and status.
	 */
	public static void addLog(String sql, String srcsql, String status) throws FileNotFoundException
	{
            if (m_log == null)
            {
               m_logfile = new File(m_outfilename+".log");
		   m_log = new PrintStream(new FileOutputStream(m_logfile));
            }
            m_log.println("CATEGORY " + (m_catname != null ? m_catname : "default"));
            m_log.println("    SOURCE SQL_"+ Integer.toString(m_sequenceno)); 
            m_log.println("       " +srcsql); 
            m_log.println("    OUTLINE NAME");
            if (m_outlineprefix.compareToIgnoreCase("none") != 0)
               m_log.println("       " +m_curoutlinename); 
            else
               m_log.println("       none");

            m_log.println("    OUTLINE SQL_"+ Integer.toString(m_sequenceno)); 
            m_log.println("       " +sql); 

            
     	     m_log.println("    STATUS " + status);
	}


	/**
	 * Opens the .sql.tmp file on first use, then writes the statement followed by a semicolon
	 * between START and END markers carrying the current outline name, which runOutline parses,
	 * and a blank line.
	 */
	public static void addSQL(String sql) throws FileNotFoundException    
	{
            if (m_out == null)
		{
                m_outfile = new File(m_outfilename+".sql.tmp");
		   m_out = new PrintStream(new FileOutputStream(m_outfile));
            }
		m_outlineset = true;
		m_out.println("REM SQLJ_OUTLINE_START "+m_curoutlinename);
		    
       // remove empty lines
          String tmp = sql.replaceFirst("\n[ |\t]*\n","\n");

          while (!tmp.equals(sql))
          {
              sql = tmp;
              tmp = sql.replaceFirst("\n[ |\t]*\n","\n");
          }

          m_out.println(tmp+";");
          m_out.println("REM SQLJ_OUTLINE_END "+m_curoutlinename);
          m_out.println();
	 
	}

	/**
	 * Closes the temp file if it was written and renames it to the final .sql name; any exception,
	 * such as when no temp file was opened, is ignored.
	 */
	public static void moveToOrig()
	{
         try
         {
               if (m_outlineset)
               {
                  m_out.close();
                }

       	         File f = new File(m_outfilename+".sql");
               m_outfile.renameTo(f);
		}
         catch(Exception _ex)
        {
        }
	}

	/**
	 * Starts a new source file: records its output base, deletes stale .sql and .log output,
	 * resets the sequence and picks this file's prefix from the list at index number.
	 */
	public static void init(String packagename, String filename, int number)
	{	
         /* Need to add this file to list of current set of files */
        if (m_files == null)
		m_files = new Vector();

         // the translator names the unnamed package ""
         if (packagename != null && packagename.length() > 0)
             m_packagename = packagename.replace('.', '$');
         else
             m_packagename = null;

	  // Only the last path segment has its dots replaced, so dir/Foo.sqlj gives dir/Foo_sqlj while
	  // dots in directory names stay.
	  int     lastSeparator = filename.lastIndexOf(File.separator);
	  
	  if (lastSeparator > -1)
         {
	      String prefix = filename.substring(0, lastSeparator);											
	      m_outfilename = filename.substring(lastSeparator);
	      m_outfilename = prefix + m_outfilename.replace('.','_');
         }
	  else
	      m_outfilename = filename.replace('.', '_');

         //add this to vector
         m_files.add(m_outfilename);

         // The bare file name, later turned into Foo_sqlj, ends every derived outline name.
         if (filename.lastIndexOf(File.separator) >=0)    
            m_filename = filename.substring(filename.lastIndexOf(File.separator)+1);
         else
            m_filename= filename;

         File file = new File(m_outfilename+".sql");
	    File log = new File(m_outfilename+".log");

         try
         {
		  if (file.exists())
                file.delete();
 		  if (log.exists())
		    log.delete();
		}
         catch(Exception e)
		{
         }
        
	 m_filename= m_filename.replace('.','_');	
	 m_sequenceno = 0;
       m_outlineprefix = null;
       // An entry of default, or no list at all, leaves the prefix null so getOutlineName derives
       // it; number must lie within the list.
       if (m_outlineprefixarr != null)
         if (m_outlineprefixarr[number].compareToIgnoreCase("default") != 0) 
           m_outlineprefix = m_outlineprefixarr[number].trim();
         else m_outlineprefix = null;
	 m_inited=true;
	}

	/**
	 * Ends the current file by clearing names and sequence and closing both streams so the next
	 * init opens fresh ones; the prefix list, m_files and the random token stay.
	 */
	public static void close()
	{
          try
          {
              m_packagename = null;
              m_filename = null;
		  m_outfilename = null;
		  m_sequenceno = 0;

              if (m_outlineset)
                 m_out.close();
              if (m_log != null)
                 m_log.close();
            
              m_out = null;
              m_log = null;
              m_outlineset = false;
		}
         catch(Exception e)
          {
          }
	}

      
       /**
        * After any init, closes open streams and deletes the .sql and .log of every file recorded
        * in m_files, ignoring failures per file.
        */
       public static void remove()
       {
          int i = 0;

          if (m_inited)
          {
		  if (m_out != null)
                  if (m_outlineset)
		       m_out.close();
    		  if (m_log != null)
                 m_log.close();
    
                
    	         for (i = 0; i < m_files.size(); i++)
                {
    	  	         File file = new File((String)m_files.elementAt(i)+".sql");
    		         File log =  new File((String)m_files.elementAt(i)+".log");
    
                   try
                  {
    	 	           if (file.exists())
                            file.delete();
 	                 if (log.exists())
    	                   log.delete();
                   }
                  catch (Exception e)
                  {
                  }
                 }
          }
	 }

	/**
	 * Prepares text for a single-quoted literal: doubles each quote, drops the CR of a CR LF pair
	 * and turns a lone CR into LF. An odd number of quotes returns null; e.g. a = 'x' becomes a =
	 * ''x'', while it's gives null.
	 */
	private static String SQLStringify(String str)
	{
		   int i = 0;
           char[] chars = null;
           StringBuffer buf = null;
       	 Integer jnum = new Integer(0);
           boolean inquote = false;
           int line = 1;
                   
           chars = str.toCharArray();
		   buf = new StringBuffer();

           inquote = false;
           for (i=0; i<chars.length; i++)
		   {
               if (chars[i] == '\'')
               {
                   buf.append( "''");
                   inquote = inquote ? false : true;
			}
		      else if (chars[i] == '\r')
			 {
                    if ((i < (chars.length - 1)) && chars[i + 1] == '\n')
                    	;
                  else
			    	 buf.append('\n');
		 	}
		     else
			    buf.append(chars[i]);
               line++;
          }
		  if (inquote)
               return null;
          else 
        		return buf.toString();
	}

   
	/**
	 * Replays the temp file when addSQL has written one: lines between START and END markers are
	 * collected, then the trailing semicolon is cut, the text is quoted and the anonymous block
	 * built around it is executed on con.
	 */
	public static void runOutline(Connection con)
   	{
   	  FileReader  finfile = null;
	  PreparedStatement stmt = null;
   	  BufferedReader  bin = null;
	  String l = null;
	  String ex = "";
	  String exc = ""; 
        // The statement sits between these pieces as a quoted literal, so its quotes must be
        // doubled first; the dbms_sql cursor is closed on success and on failure.
        String exbeg = "declare c integer; begin c := dbms_sql.open_cursor; dbms_sql.parse(c, '";
        String exend = " ', dbms_sql.native );"+
                       "dbms_sql.close_cursor(c); "+
                       "exception when others then dbms_sql.close_cursor(c); raise; end;";
	  m_sequenceno = 0;
		
         if (m_outlineset)
         {
	       try
	       {
		        bin = new BufferedReader(new FileReader(m_outfilename+".sql.tmp"));
				while ((l = bin.readLine()) != null)
	            {
                  if (l.startsWith("REM SQLJ_OUTLINE_START"))
                  {
	                  ex = "";
                       // The name follows the marker and one space; its last four characters are
                       // the padded sequence from getOutlineName, which restores m_sequenceno for
                       // log entries.
                       m_curoutlinename = l.substring("REM SQLJ_OUTLINE_START".length() + 1);
                       m_sequenceno = Integer.valueOf(m_curoutlinename.substring(m_curoutlinename.length() - 4)).intValue();
		           }
                  else if (l.startsWith("REM SQLJ_OUTLINE_END"))
	                  {
	// Execute generated outline
		               stmt = null;
		               try
		               {
				            // Cuts at the last semicolon, the one addSQL appended.
				            ex = ex.substring(0,ex.lastIndexOf(";")); 
					       ex = SQLStringify(ex);
                          stmt = con.prepareStatement(exbeg+ex+exend);
                          stmt.execute();
		               }
    	 	          catch (SQLException _ex) 
 	                 	{
                         try
                         {
                          // Errors mentioning Missing IN or OUT parameter are not logged; any
                          // other is logged with an empty source.
                          if (_ex.toString().indexOf("Missing IN or OUT parameter") < 0) 
                              addLog(ex, "", "Runtime Error : "+_ex.toString());
                         }
                         catch(FileNotFoundException f)     
		               	  { 
                            System.out.println("Log file not found"); 
                         }
 	                   }
    		          finally
                       {
                          try { if (stmt != null) stmt.close(); } catch(SQLException _ex) {}
                       } 
       		     }
      		     else ex = ex + "\n"+l;

                 }
          		bin.close(); 
        	}

            catch(Exception e)     
	      { 
               try
               {
                  // Failures outside a single statement, such as reading the temp file, are logged
                  // with whatever text was being collected.
                  if (e.toString().indexOf("Missing IN or OUT parameter") < 0) 
                   addLog(ex, "", " Runtime Error :"+ e.toString());
               }
               catch(FileNotFoundException f)     
	           { 
                  System.out.println("Log file not found"); 
              }

        	                
	      }
       }
	}


       /**
        * Checks for the .sql.tmp file of the current output base, which addSQL writes and
        * moveToOrig renames.
        */
       public static boolean getOutlineFileExists()
       {
          File fl = new File(m_outfilename+".sql.tmp");

          return(fl.exists());
       }

}
