package sqlj.framework.options;

import java.util.Vector;

/**
 * Collects option information rows ({name, range, value, description, origin}).
 */
public class OptionInfoArray
{
  private Vector m_rows = new Vector();

  public void addInfo(String[] row)
  {
    m_rows.addElement(row);
  }

  public String[][] getInfo()
  {
    // An empty array when no rows were added. Vector.copyInto copies references, so the row arrays
    // themselves are shared.
    String[][] info = new String[m_rows.size()][];
    m_rows.copyInto(info);
    return info;
  }
}
