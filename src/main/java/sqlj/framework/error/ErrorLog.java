package sqlj.framework.error;

/**
 * Receives the errors, warnings and informational messages of a translation, with their
 * position in the source file, and keeps count of the errors and warnings.
 */
public interface ErrorLog
{
  /** Adds an entry; it keeps its own position, or gets the log's default region. */
  void addEntry(LogEntry entry);

  /** Adds an entry at the given line and column. */
  void addEntry(LogEntry entry, int line, int col);

  /** Adds an entry covering the given region of the source. */
  void addEntryRegion(LogEntry entry, int beginLine, int beginCol, int endLine, int endCol);

  /**
   * The number of errors counted so far; any error makes the translation fail.
   */
  int errorCount();

  void incErrorCount();

  /**
   * Warnings are counted, but they do not make the translation fail.
   */
  int warningCount();

  void incWarningCount();

  /** Sets the name of the file that the entries refer to. */
  void setFileName(String name);

  String getFileName();

  /** The region given to entries added without a position, or null. */
  Position getDefaultRegion();
}
