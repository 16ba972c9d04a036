package sqlj.util.io;

import java.io.PrintWriter;
import java.util.Vector;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.LogEntry;
import sqlj.framework.error.Position;
import sqlj.framework.ide.TranslationLog;

/**
 * An ErrorLog that keeps its entries until they are printed. Loggers form a tree: one per run,
 * a child per file and a child per embedded clause. A child counts its errors and warnings also
 * in its parent, takes the parent's file name unless it has its own, and is printed with the
 * parent, in the order entries and children were added. Printing removes the entries printed,
 * so each entry is printed once.
 */
public class ErrorLogger implements ErrorLog
{
  /**
   * Indexed by severity, so info, warning and error must be severities 0, 1 and 2.
   */
  private static final String[] KIND = {"Info", "Warning", "Error"};

  private ErrorLogger m_parent;
  private String m_fileName;
  /** entries and child loggers, in the order they were added */
  private Vector m_items = new Vector();
  private int m_errors = 0;
  private int m_warnings = 0;
  /**
   * -1 means no position has been set.
   */
  private int m_startLine = -1;
  private int m_startCol = -1;
  private int m_endLine = -1;
  private int m_endCol = -1;

  public ErrorLogger()
  {
  }

  private ErrorLogger(ErrorLogger parent, String fileName)
  {
    m_parent = parent;
    m_fileName = fileName;
  }

  /** A child logger with the file name of this one. */
  public ErrorLogger createChild()
  {
    // A null file name makes getFileName fall back to the parent's.
    return createChild(null);
  }

  /** A child logger for the named file. */
  public synchronized ErrorLogger createChild(String fileName)
  {
    ErrorLogger child = new ErrorLogger(this, fileName);
    // The child takes its place among the entries now, so everything it logs later is printed at
    // this point.
    m_items.addElement(child);
    return child;
  }

  /** Sets where the region of this logger (e.g. an embedded clause) starts. */
  public void setStartPos(int line, int col)
  {
    m_startLine = line;
    m_startCol = col;
  }

  /** Sets where the region of this logger ends. */
  public void setEndPos(int line, int col)
  {
    m_endLine = line;
    m_endCol = col;
  }

  /** The region of this logger, or else of its parent; null if none is set. */
  public Position getDefaultRegion()
  {
    if (m_startLine >= 0)
    {
      // With only a start set, the region is empty and lies at the start.
      if (m_endLine < 0)
        return new Position(m_startLine, m_startCol, m_startLine, m_startCol);
      return new Position(m_startLine, m_startCol, m_endLine, m_endCol);
    }
    return m_parent == null ? null : m_parent.getDefaultRegion();
  }

  /** An entry without a position of its own gets the default region. */
  public void addEntry(LogEntry entry)
  {
    // A begin line below 0 means the entry carries no position.
    if (entry.getRegion().getBeginLine() < 0)
    {
      Position p = getDefaultRegion();
      if (p != null)
        entry.setRegion(p.getBeginLine(), p.getBeginColumn(), p.getEndLine(), p.getEndColumn());
    }
    record(entry);
  }

  public void addEntry(LogEntry entry, int line, int col)
  {
    entry.setPosition(line, col);
    record(entry);
  }

  public void addEntryRegion(LogEntry entry, int beginLine, int beginCol, int endLine, int endCol)
  {
    entry.setRegion(beginLine, beginCol, endLine, endCol);
    record(entry);
  }

  private void record(LogEntry entry)
  {
    synchronized (this)
    {
      m_items.addElement(entry);
    }
    // Info entries are counted in neither total.
    if (entry.getSeverity() == LogEntry.ERROR)
      incErrorCount();
    else if (entry.getSeverity() == LogEntry.WARNING)
      incWarningCount();
  }

  /** The errors logged here and in the children. */
  public int errorCount()
  {
    return m_errors;
  }

  public void incErrorCount()
  {
    // Each ancestor also counts the errors of its descendants, so the root counts the whole run.
    m_errors++;
    if (m_parent != null)
      m_parent.incErrorCount();
  }

  public int warningCount()
  {
    return m_warnings;
  }

  public void incWarningCount()
  {
    m_warnings++;
    if (m_parent != null)
      m_parent.incWarningCount();
  }

  public void setFileName(String name)
  {
    m_fileName = name;
  }

  public String getFileName()
  {
    // Asks up the chain. A root without a name gives null, and format then leaves out the file
    // prefix.
    if (m_fileName == null && m_parent != null)
      return m_parent.getFileName();
    return m_fileName;
  }

  /**
   * Prints the entries not yet printed, of this logger and its children, one per line:
   * <code>file:line.col: Error: text</code>, or with a region
   * <code>file:line.col-line.col: Warning: text</code>.
   */
  public void printLog(PrintWriter out)
  {
    flush(out, null);
    out.flush();
  }

  /** Hands the entries not yet printed, of this logger and its children, to the IDE's log. */
  public void printLog(TranslationLog log)
  {
    flush(null, log);
  }

  private void flush(PrintWriter out, TranslationLog log)
  {
    Vector items;
    synchronized (this)
    {
      // Swapped under the lock and printed outside it. Printed entries are dropped, while children
      // stay so that their later entries print on the next flush.
      items = m_items;
      m_items = new Vector();
      // the children stay, for the entries they get later
      for (int i = 0; i < items.size(); i++)
        if (items.elementAt(i) instanceof ErrorLogger)
          m_items.addElement(items.elementAt(i));
    }
    // out is used when given, otherwise log. With both null, the entries are dropped unprinted.
    for (int i = 0; i < items.size(); i++)
    {
      Object item = items.elementAt(i);
      if (item instanceof ErrorLogger)
        ((ErrorLogger)item).flush(out, log);
      else if (out != null)
        out.println(format((LogEntry)item));
      else if (log != null)
        log.addEntry(getFileName(), (LogEntry)item);
    }
  }

  private String format(LogEntry entry)
  {
    StringBuffer sb = new StringBuffer();
    String file = getFileName();
    if (file != null)
      sb.append(file).append(':');
    Position p = entry.getRegion();
    if (p.getBeginLine() >= 0)
    {
      appendPoint(sb, p.getBeginLine(), p.getBeginColumn());
      // The end is printed only if it lies after the begin: region 3.5-3.5 gives "3.5:", region
      // 3.5-4.2 gives "3.5-4.2:".
      if (p.getEndLine() > p.getBeginLine()
          || (p.getEndLine() == p.getBeginLine() && p.getEndColumn() > p.getBeginColumn()))
      {
        sb.append('-');
        appendPoint(sb, p.getEndLine(), p.getEndColumn());
      }
      sb.append(':');
    }
    // The space separates the prefix from the kind only when there is a prefix.
    if (sb.length() > 0)
      sb.append(' ');
    sb.append(KIND[entry.getSeverity()]).append(": ").append(entry.getMessage());
    return sb.toString();
  }

  private static void appendPoint(StringBuffer sb, int line, int col)
  {
    sb.append(line);
    // A negative column prints the line alone, e.g. "12".
    if (col >= 0)
      sb.append('.').append(col);
  }
}
