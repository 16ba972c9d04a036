/*
 * Provides test fixtures for checker tests. Op implements SQLOperation and is built in a chain:
 * new Op(code, sql), then item once per host variable in order, then optionally result. Item holds
 * one host variable's type and mode, and the checker may change the mode, which Op.mode reads
 * back. Log implements ErrorLog by keeping every entry in a Vector, and derives its error and
 * warning counts by counting entries of each severity.
 */
package oracle.sqlj.checker;

import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.checker.HostItem;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.TypeMap;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.LogEntry;
import sqlj.framework.error.Position;

/** An SQL operation as the translator hands it to a checker, and a log that keeps its entries. */
class CheckerTestSupport
{
  static class Op implements SQLOperation
  {
    private final String m_sql;
    private int m_code;
    private JSClass m_result;
    /**
     * Host items in order of appearance.
     */
    private final Vector m_items = new Vector();

    Op(int code, String sql)
    {
      m_code = code;
      m_sql = sql;
    }

    /**
     * A null type gives an item with no type. The item goes at the next one-based position.
     */
    Op item(Class type, int mode)
    {
      m_items.addElement(new Item(type == null ? null : JSClass.reflectSystemClass(type), mode));
      return this;
    }

    /** The operation is assigned to a variable of this type. */
    Op result(Class type)
    {
      m_result = JSClass.reflectSystemClass(type);
      return this;
    }

    /**
     * One-based like hostItem: i = 1 reads element 0, and i = 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    int mode(int i) { return ((HostItem) m_items.elementAt(i - 1)).getHostItemMode(); }

    public String getSQLString() { return m_sql; }
    public int getOperationCode() { return m_code; }
    public void setOperationCode(int code) { m_code = code; }
    public JSClass getResultType() { return m_result; }
    public int hostItemCount() { return m_items.size(); }
    public HostItem hostItem(int i) { return (HostItem) m_items.elementAt(i - 1); }
    /**
     * The vendor descriptor is discarded, and no type map is supplied.
     */
    public void setVendorDescriptor(Object d) { }
    public TypeMap getTypeMap() { return null; }
  }

  static class Item implements HostItem
  {
    private final JSClass m_type;
    private int m_mode;

    Item(JSClass type, int mode)
    {
      m_type = type;
      m_mode = mode;
    }

    public JSClass getHostItemType() { return m_type; }
    public int getHostItemMode() { return m_mode; }
    /**
     * Lets the checker change a mode, which the test then reads through Op.mode.
     */
    public void setHostItemMode(int mode) { m_mode = mode; }
    public String getHostItemName() { return null; }
  }

  static class Log implements ErrorLog
  {
    /**
     * Every entry, in the order it was added, whatever its position arguments.
     */
    final Vector entries = new Vector();

    public void addEntry(LogEntry e) { entries.addElement(e); }
    public void addEntry(LogEntry e, int line, int col) { entries.addElement(e); }
    public void addEntryRegion(LogEntry e, int bl, int bc, int el, int ec) { entries.addElement(e); }
    /**
     * Counts are recomputed from the entries. The increment methods do nothing, so counts cannot
     * drift from the entries or be counted twice.
     */
    public int errorCount() { return count(LogEntry.ERROR); }
    public void incErrorCount() { }
    public int warningCount() { return count(LogEntry.WARNING); }
    public void incWarningCount() { }
    public void setFileName(String name) { }
    public String getFileName() { return null; }
    public Position getDefaultRegion() { return null; }

    private int count(int severity)
    {
      int n = 0;
      for (int i = 0; i < entries.size(); i++)
        if (((LogEntry) entries.elementAt(i)).getSeverity() == severity)
          n++;
      return n;
    }

    /** @return the messages, each prefixed with E, W or I. */
    String text()
    {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < entries.size(); i++)
      {
        LogEntry e = (LogEntry) entries.elementAt(i);
        // The letter index is 2 minus the severity: severity 2 gives E, 1 gives W and 0 gives I.
        // Any other severity throws StringIndexOutOfBoundsException.
        sb.append("EWI".charAt(2 - e.getSeverity())).append(' ').append(e.getMessage()).append('\n');
      }
      return sb.toString();
    }
  }
}
