package sqlj.framework.options;

import java.util.Vector;

import sqlj.framework.error.ErrorLog;

/**
 * Several option holders used as one: options go to each of them in the order they were added,
 * and their option information is joined in that order.
 */
public class OptionGroup implements HasOptions
{
  /**
   * The order of addition decides which element gets the options first and the order of the info
   * rows.
   */
  private Vector m_elements = new Vector();

  public void addElement(HasOptions element)
  {
    m_elements.addElement(element);
  }

  /**
   * Every element gets the options, even after one has rejected them, so that all bad
   * values are logged; then the first exception is thrown.
   */
  public void setOptions(PropertyList options, ErrorLog log) throws InvalidOptionException
  {
    InvalidOptionException first = null;
    for (int i = 0; i < m_elements.size(); i++)
    {
      try
      {
        ((HasOptions)m_elements.elementAt(i)).setOptions(options, log);
      }
      catch (InvalidOptionException e)
      {
        // Later exceptions are dropped; the elements have already logged their bad values.
        if (first == null)
          first = e;
      }
    }
    if (first != null)
      throw first;
  }

  /**
   * Rows are joined in element order. Names that appear in more than one element are kept as they
   * are.
   */
  public String[][] getOptionInfo()
  {
    OptionInfoArray info = new OptionInfoArray();
    for (int i = 0; i < m_elements.size(); i++)
    {
      String[][] rows = ((HasOptions)m_elements.elementAt(i)).getOptionInfo();
      for (int j = 0; j < rows.length; j++)
        info.addInfo(rows[j]);
    }
    return info.getInfo();
  }
}
