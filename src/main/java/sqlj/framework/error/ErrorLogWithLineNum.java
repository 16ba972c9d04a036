package sqlj.framework.error;

/**
 * An implementation of the {@link sqlj.framework.error.ErrorLog ErrorLog}
 * interface that delegates to another ErrorLog and stamps entries added via
 * {@link #addEntry(LogEntry)} with a preset line-number.
 * 
 * @see sqlj.framework.error.ErrorLog
 */
public class ErrorLogWithLineNum implements ErrorLog {

  /**
   * Every call is forwarded to this delegate; this class keeps no counts or file name of its own.
   */
  private ErrorLog m_log;

  /**
   * Stays -1 until setLineNum is called, so entries added before that carry line -1.
   */
  private int m_lineNum = -1;

  /**
   * Constructs an instance of this class with the provided <code>ErrorLog</code>
   * as delegate for actually logging entries.
   * 
   * @param log the <code>ErrorLog</code> to delegate all calls to
   */
  public ErrorLogWithLineNum(ErrorLog log) {
    m_log = log;
  }

  /**
   * Sets the line-number for subsequent invocations of
   * {@link #addEntry(LogEntry)}.
   * 
   * @param lineNum the line-number used with <code>addEntry</code>
   */
  public void setLineNum(int lineNum) {
    // Holds for every later addEntry(LogEntry) call until it is set again.
    m_lineNum = lineNum;
  }

  /*
   * Add the error-message, that the object <code>entry</code> represents
   * with the line-number specified in the last call to
   * <code>setLineNum</code> and with -1 as column-number to the ErrorLog.
   */
  public void addEntry(LogEntry entry) {
    // Overwrites any position already set on the entry; the column is always -1 because only a
    // line is known here.
    entry.setPosition(m_lineNum, -1);
    m_log.addEntry(entry);
  }

  /**
   * Adds an error-message with a specified source-code position to the underlying delegate ErrorLog.
   * Directly invokes {@link sqlj.framework.error.ErrorLog#addEntry(LogEntry, int, int) addEntry} on
   * the delegate ErrorLog.
   * 
   * @param entry the error-message
   * @param lineNum  the line number
   * @param colNum   the column number
   */  
  public void addEntry(LogEntry entry, int lineNum, int colNum) {
    // The explicit position wins here; the preset line number is not used.
    m_log.addEntry(entry, lineNum, colNum);
  }


  /**
   * Adds an error-message with a source-code region to the underlying delegate
   * ErrorLog. Directly invokes
   * {@link sqlj.framework.error.ErrorLog#addEntryRegion(LogEntry, int, int, int, int) addEntryRegion} on
   * the delegate ErrorLog.
   * 
   * @param entry
   *        the error-message
   * @param beginLineNum
   *        the line number at the beginning of this region
   * @param beginColNum
   *        the column number at the beginning of this region
   * @param endLineNum
   *        the line number at the end of this region
   * @param endColNum
   *        the column number at the end of this region
   */
  public void addEntryRegion(LogEntry entry, int beginLineNum, int beginColNum,
      int endLineNum, int endColNum) {

    // The region is passed through unchanged, without the preset line number.
    m_log.addEntryRegion(entry, beginLineNum, beginColNum, endLineNum, endColNum);
  }

  /*
   * Directly invokes {@link sqlj.framework.error.ErrorLog#errorCount()} on
   * the delegated ErrorLog.
   */
  public int errorCount() {
    return m_log.errorCount();
  }

  /*
   * Directly invokes
   * {@link sqlj.framework.error.ErrorLog#incErrorCount()} on the delegated ErrorLog.
   */
  public void incErrorCount() {
    m_log.incErrorCount();
  }

  /*
   * Directly invokes {@link sqlj.framework.error.ErrorLog#warningCount()} on
   * the delegated ErrorLog.
   */
  public int warningCount() {
    return m_log.warningCount();
  }

  /*
   * Directly invokes {@link sqlj.framework.error.ErrorLog#incWarningCount()}
   * on the delegated ErrorLog.
   */
  public void incWarningCount() {
    m_log.incWarningCount();
  }

  /*
   * Directly invokes {@link sqlj.framework.error.ErrorLog#setFileName(String)}
   * on the delegated ErrorLog.
   */
  public void setFileName(String name) {
    m_log.setFileName(name);
  }

  /*
   * Directly invokes {@link sqlj.framework.error.ErrorLog#getFileName()} on the
   * delegated ErrorLog.
   */
  public String getFileName() {
    return m_log.getFileName();
  }

  /*
   * Directly invokes
   * {@link sqlj.framework.error.ErrorLog#getDefaultRegion()} on the delegated
   * ErrorLog.
   */
  public Position getDefaultRegion() {
    return m_log.getDefaultRegion();
  }
}
