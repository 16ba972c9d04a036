package sqlj.framework.ide;

import sqlj.framework.error.LogEntry;

/**
 * Receives the messages of a translation in an IDE. The entry gives the text, the severity
 * (LogEntry.ERROR, WARNING or INFO) and the region of the source (line -1 if none).
 */
public interface TranslationLog
{
  /** @param fileName the file the entry refers to, or null */
  void addEntry(String fileName, LogEntry entry);
}
