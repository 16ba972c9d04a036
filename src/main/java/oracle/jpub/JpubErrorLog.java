package oracle.jpub;

import oracle.jpub.mesg.AbstractMessages;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.LogEntry;
import sqlj.framework.error.Position;

/**
 * Error log that forwards its entries to an AbstractMessages object.
 */

public class JpubErrorLog implements ErrorLog
{
  /**
   * The default static implementation of the AbstractMessages class.
   */
  private static AbstractMessages m_am_default = new AbstractMessages() 
  {
    // The default sink prints to System.out, and an exception is printed through its toString().
    public void handleException(Exception e) {printError(e.toString());}
    public void printError(String s) {System.out.println(s);}
  };

  /**
   * Accesses <code>m_am_default</code> member variable.
   */
  public static AbstractMessages getDefaultAbstractMessages()
  {
    return m_am_default;
  }

  /**
   * The AbstractMessages object that receives the messages of this log.
   */
  private AbstractMessages m_am;

  public JpubErrorLog()
  {
    this(m_am_default);
  }

  /**
   * Creates a new JpubErrorLog interface.
   * @param am	AbstractMessages interface used for errot output.
   * If null is passed, the default static implementation is used.
   */
  public JpubErrorLog(AbstractMessages am)
  {
    // A null argument falls back to the default, so m_am is never null.
    m_am = am==null ? m_am_default : am;
  }

  /**
   * The number of error messages printed with this class.
   */
  int m_errorCount = 0;

  /**
   * The number of warning messages printed with this class.
   */
  int m_warningCount = 0;

  /**
   * The filename associated with this class.
   */
  String m_fileName = null;

  /**
   * Prints a given string as an error message without error and line
   * number.
   * Also increments the m_erroCount by one.
   * @param entry	an entry to print.
   */
  public void addEntry(LogEntry entry)
  {
    // Every entry counts as an error, whatever its kind. The warning count changes only through
    // incWarningCount().
    incErrorCount();
    m_am.printError(entry.toString());
  }

  /**
   * Prints a given string as an error message; the line and column
   * are ignored.
   * Also increments the <code>m_erroCount</code> by one.
   * @param entry	an entry to print.
   * @param line	error line in a source file.
   * @param col	error column in a source file.
   */
  public void addEntry(LogEntry entry, int line, int col)
  {
    // Line and column are dropped, and the entry is counted only once through addEntry.
    addEntry(entry);
  }

  /**
   * Prints a given string as an error message; the beginning and end
   * positions of the error's section are ignored.
   * Also increments the <code>m_erroCount</code> by one.
   * @param entry	an entry to print.
   * @param startline	beginning error line in a source file.
   * @param startcol	beginning error column in a source file.
   * @param endline	end error line in a source file.
   * @param endcol	end error column in a source file.
   */
  public void addEntryRegion(LogEntry entry, int startline, int startcol,
				int endline, int endcol)
  {
    // The region is dropped, and the entry is counted only once through addEntry.
    addEntry(entry);
  }

  /**
   * Returns the number of errors associated with this JpubErrorLog
   *   during the scope of its existence.
   */
  public int errorCount()
  {
    return m_errorCount;
  }

  /**
   * Increments the error count by one.
   * This method is called from the addEntry methods.
   */
  public void incErrorCount()
  {
    ++m_errorCount;
  }

  /**
   * The number of warnings being issued.
   * @return	the <code>m_warningCount</code> variable.
   */
  public int warningCount()
  {
    return m_warningCount;
  }

  /**
   * Increments the warning count by one.
   */
  public void incWarningCount()
  {
    ++m_warningCount;
  }

  /**
   * Associates a file name with this ErrorLog.
   * @param name	file name being associated with this ErrorLog.
   */
  public void setFileName(String name)
  {
    m_fileName = name;
  }

  /**
   * Returns the file name associated with this ErrorLog.
   * @return file name associated with this ErrorLog.
   */
  public String getFileName()
  {
    return m_fileName;
  }

  /**
   * Returns the default source position of this ErrorLog.
   * Always returns null.
   * @return default source position object.
   */
  public Position getDefaultRegion()
  {
    // No position information is kept, so callers must handle null.
    return null;
  }
}
