package sqlj.semantics;

/**
 * One argument of a stored procedure or function call: the host items it holds.
 */
public class ArgumentItem
{
  private final int m_first;
  private final int m_count;
  private final boolean m_solitary;

  /**
   * @param first the 1-based index of the first host item of the argument (or of the next one if
   *        it holds none)
   * @param count the number of host items of the argument
   * @param solitary the argument is nothing but one host item
   */
  public ArgumentItem(int first, int count, boolean solitary)
  {
    // With no "? =" prefix, f(?, 1, ? + ?) gives (1, 1, true), (2, 0, false) and (2, 2, false).
    m_first = first;
    m_count = count;
    m_solitary = solitary;
  }

  public boolean isSolitary() { return m_solitary; }

  public int getFirstHostItem() { return m_first; }

  public int hostItemCount() { return m_count; }
}
