package sqlj.framework.error;

/**
 * A region of a source file, from a begin line and column to an end line and column.
 */
public class Position
{
  /**
   * All four values are -1 for an entry with no position. Nothing checks that the begin comes
   * before the end.
   */
  private int m_beginLine;
  private int m_beginColumn;
  private int m_endLine;
  private int m_endColumn;

  public Position(int beginLine, int beginColumn, int endLine, int endColumn)
  {
    m_beginLine = beginLine;
    m_beginColumn = beginColumn;
    m_endLine = endLine;
    m_endColumn = endColumn;
  }

  public int getBeginLine() { return m_beginLine; }

  public int getBeginColumn() { return m_beginColumn; }

  public int getEndLine() { return m_endLine; }

  public int getEndColumn() { return m_endColumn; }
}
