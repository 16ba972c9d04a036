package sqlj.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import sqlj.framework.error.JSError;

/**
 * A CharStream over a reader, or over a byte stream in an encoding. It turns unicode escapes
 * (<code>\u0041</code>, also <code>\uu0041</code>) into the characters they stand for, as Java
 * does: a backslash starts an escape only if an even number of backslashes precede it. Lines
 * and columns are those of the raw input (an escape takes its six columns); \r, \n and \r\n each
 * end a line. Everything read is kept, so a parser may back up over any number of characters.
 */
public class UCode_CharStream implements CharStream
{
  private Reader m_reader;
  private ErrorLogger m_log;

  // the decoded characters, with the line, the first column and the last column of each
  private char[] m_buf = new char[4096];
  /**
   * Parallel to m_buf, index for index.
   */
  private int[] m_line = new int[4096];
  private int[] m_bcol = new int[4096];
  private int[] m_ecol = new int[4096];
  private int m_len = 0;
  /**
   * Index of the last character read; -1 before the first read.
   */
  private int m_pos = -1;
  private int m_tokenBegin = 0;

  // the raw input
  private char[] m_raw = new char[4096];
  private int m_rawPos = 0;
  private int m_rawLen = 0;
  /**
   * -2 means nothing is peeked; -1 means end of input.
   */
  private int m_pushed = -2;
  /**
   * Backslashes just before the current character. Their parity decides whether a backslash starts
   * an escape.
   */
  private int m_backslashes = 0;
  private boolean m_eof = false;

  // position of the last raw character
  private int m_curLine = 1;
  /**
   * 0 before any character, so the first character gets column 1.
   */
  private int m_curCol = 0;
  private boolean m_prevCR = false;
  private boolean m_prevLF = false;

  /** An empty stream, until a parser is given a real one. */
  public UCode_CharStream()
  {
    m_reader = new StringReader("");
  }

  public UCode_CharStream(Reader reader, ErrorLogger log)
  {
    m_reader = reader;
    m_log = log;
  }

  /** Reads the bytes in the given encoding; null means the platform's default. */
  public UCode_CharStream(InputStream in, String encoding, ErrorLogger log)
    throws UnsupportedEncodingException
  {
    this(encoding == null ? new InputStreamReader(in) : new InputStreamReader(in, encoding), log);
  }

  public UCode_CharStream(InputStream in, ErrorLogger log) throws UnsupportedEncodingException
  {
    this(in, null, log);
  }

  /** The reader the characters come from. */
  public Reader getReader()
  {
    return m_reader;
  }

  public char readChar() throws IOException
  {
    // After a backup, characters already decoded are read again without touching the input.
    if (m_pos + 1 >= m_len)
      decode();
    return m_buf[++m_pos];
  }

  public char BeginToken() throws IOException
  {
    char c = readChar();
    m_tokenBegin = m_pos;
    return c;
  }

  public void backup(int amount)
  {
    // Only the read position moves. Decoded characters stay in the buffer.
    m_pos -= amount;
  }

  public String GetImage()
  {
    return new String(m_buf, m_tokenBegin, m_pos - m_tokenBegin + 1);
  }

  public char[] GetSuffix(int len)
  {
    char[] suffix = new char[len];
    // The last len characters read, e.g. len 3 copies m_buf[m_pos-2..m_pos].
    System.arraycopy(m_buf, m_pos - len + 1, suffix, 0, len);
    return suffix;
  }

  public int getBeginLine()
  {
    // Before any character is decoded, the current raw position stands in.
    return m_tokenBegin < m_len ? m_line[m_tokenBegin] : m_curLine;
  }

  public int getBeginColumn()
  {
    return m_tokenBegin < m_len ? m_bcol[m_tokenBegin] : m_curCol;
  }

  public int getEndLine()
  {
    return m_pos >= 0 ? m_line[m_pos] : 1;
  }

  public int getEndColumn()
  {
    return m_pos >= 0 ? m_ecol[m_pos] : 0;
  }

  /**
   * Appends the next decoded character (or, for a backslash and u that start no escape, the
   * characters read) to the buffer; throws IOException at the end of the input.
   */
  private void decode() throws IOException
  {
    int c = nextRaw();
    if (c < 0)
      throw new IOException("end of input");
    advance((char)c);
    int line = m_curLine;
    int bcol = m_curCol;
    if (c != '\\' || m_backslashes % 2 != 0 || peekRaw() != 'u')
    {
      // Any other character resets the count.
      m_backslashes = (c == '\\') ? m_backslashes + 1 : 0;
      append((char)c, line, bcol, bcol);
      return;
    }
    StringBuffer seen = new StringBuffer("\\");
    while (peekRaw() == 'u')
    {
      seen.append((char)nextRaw());
      advance('u');
    }
    int value = 0;
    for (int i = 0; i < 4; i++)
    {
      int h = peekRaw();
      int digit = h < 0 ? -1 : Character.digit((char)h, 16);
      if (digit < 0)
      {
        // no escape: the characters stand for themselves
        for (int k = 0; k < seen.length(); k++)
          append(seen.charAt(k), line, bcol + k, bcol + k);
        m_backslashes = 0;
        return;
      }
      seen.append((char)nextRaw());
      advance((char)h);
      // "0041" gives 0x41, 'A'.
      value = value * 16 + digit;
    }
    m_backslashes = 0;
    append((char)value, line, bcol, m_curCol);
  }

  private void append(char c, int line, int bcol, int ecol)
  {
    if (m_len == m_buf.length)
    {
      // Doubling keeps the cost of growth linear. All four arrays grow together, so their indices
      // stay aligned.
      int size = Math.max(2 * m_len, 4096);
      char[] buf = new char[size];
      System.arraycopy(m_buf, 0, buf, 0, m_len);
      m_buf = buf;
      m_line = grow(m_line, size);
      m_bcol = grow(m_bcol, size);
      m_ecol = grow(m_ecol, size);
    }
    m_buf[m_len] = c;
    m_line[m_len] = line;
    m_bcol[m_len] = bcol;
    m_ecol[m_len] = ecol;
    m_len++;
  }

  private int[] grow(int[] a, int size)
  {
    int[] b = new int[size];
    // Only the m_len filled slots are copied.
    System.arraycopy(a, 0, b, 0, m_len);
    return b;
  }

  /** Moves the position over one raw character, as JavaCC's streams do (a tab is one column). */
  private void advance(char c)
  {
    m_curCol++;
    // The line count moves on at the character after a line end, so the end character keeps its
    // own line. In \r\n the \n sets prevLF without counting, so the pair ends one line.
    if (m_prevLF)
    {
      m_prevLF = false;
      m_curLine++;
      m_curCol = 1;
    }
    else if (m_prevCR)
    {
      m_prevCR = false;
      if (c == '\n')
        m_prevLF = true;
      else
      {
        m_curLine++;
        m_curCol = 1;
      }
    }
    if (c == '\r')
      m_prevCR = true;
    else if (c == '\n')
      m_prevLF = true;
  }

  private int peekRaw()
  {
    if (m_pushed == -2)
      m_pushed = readRaw();
    return m_pushed;
  }

  private int nextRaw()
  {
    int c = peekRaw();
    m_pushed = -2;
    return c;
  }

  /** The next raw character, or -1 at the end; a read error is logged and ends the input. */
  private int readRaw()
  {
    if (m_rawPos >= m_rawLen)
    {
      if (m_eof)
        return -1;
      try
      {
        // Reader.read gives -1 at the end. Anything not positive is treated as the end below.
        m_rawLen = m_reader.read(m_raw, 0, m_raw.length);
      }
      catch (IOException e)
      {
        if (m_log != null)
          m_log.addEntry(new JSError(e.toString()));
        // A read error ends the input. It is logged only when a log was given.
        m_rawLen = -1;
      }
      m_rawPos = 0;
      if (m_rawLen <= 0)
      {
        m_rawLen = 0;
        m_eof = true;
        return -1;
      }
    }
    return m_raw[m_rawPos++];
  }
}
