package sqlj.javac;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import sqlj.framework.ClassResolver;
import sqlj.framework.error.LogEntry;
import sqlj.util.ParseContext;
import sqlj.util.io.CharStream;
import sqlj.util.io.ErrorLogger;
import sqlj.util.io.UCode_CharStream;

/**
 * The context of the stand-alone parser (JavaParserSub.main): a stream in the default encoding,
 * the system classes, and a log that prints each message on standard output as it comes.
 */
public class ParseContextImpl implements ParseContext
{
  /**
   * Created before the stream, which reports its decoding errors here.
   */
  private ErrorLogger m_log = new PrintingLogger();
  private UCode_CharStream m_stream;

  public ParseContextImpl(InputStream in) throws UnsupportedEncodingException
  {
    // UnsupportedEncodingException from the stream passes through to the caller.
    m_stream = new UCode_CharStream(in, m_log);
  }

  public Reader getReader()
  {
    return m_stream.getReader();
  }

  public CharStream getCharStream()
  {
    return m_stream;
  }

  public ErrorLogger getErrorLogger()
  {
    return m_log;
  }

  /** The input has no file name. */
  public String getFileName()
  {
    return null;
  }

  public ClassResolver getClassResolver()
  {
    return ClassResolver.SYSTEM_CLASSES;
  }

  /**
   * Prints what is logged, here or in a child log (which counts its messages here too), at once.
   */
  private static class PrintingLogger extends ErrorLogger
  {
    /**
     * Called after every entry and every count change, so output follows the parse as it goes.
     */
    private void print()
    {
      printLog(new PrintWriter(System.out));
    }

    public void addEntry(LogEntry entry)
    {
      // The super call comes first so the new entry is in what print writes.
      super.addEntry(entry);
      print();
    }

    public void addEntry(LogEntry entry, int line, int col)
    {
      super.addEntry(entry, line, col);
      print();
    }

    public void incErrorCount()
    {
      // Counts from child logs arrive here too, so they are printed at once as well.
      super.incErrorCount();
      print();
    }

    public void incWarningCount()
    {
      super.incWarningCount();
      print();
    }
  }
}
