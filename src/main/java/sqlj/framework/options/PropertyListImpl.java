package sqlj.framework.options;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * A property list filled from the command line, from property files or from Properties.
 * A property set again replaces the earlier value and origin.
 */
public class PropertyListImpl implements PropertyList
{
  /** The names in the order they were first set. */
  private Vector m_names = new Vector();
  /** name to {value, origin} */
  private Hashtable m_values = new Hashtable();

  public PropertyListImpl()
  {
  }

  public void addProperty(String name, String value, String origin)
  {
    // Only a new name is added to the order. Setting a name again keeps its first place but
    // replaces its value and origin.
    if (m_values.get(name) == null)
      m_names.addElement(name);
    m_values.put(name, new String[] {value, origin});
  }

  /** Adds every property of props with the given origin. */
  public void addProperty(Properties props, String origin)
  {
    for (Enumeration e = props.propertyNames(); e.hasMoreElements();)
    {
      String name = (String)e.nextElement();
      // Names come in Properties enumeration order, which is not the file order.
      addProperty(name, props.getProperty(name), origin);
    }
  }

  /**
   * Adds the options of a property file (<code>name=value</code> lines); their origin is the
   * file name.
   */
  public void addPropertyFile(String fileName) throws IOException
  {
    Properties props = new Properties();
    // If load throws, the stream is still closed and no option of the file is added.
    InputStream in = new FileInputStream(fileName);
    try
    {
      props.load(in);
    }
    finally
    {
      in.close();
    }
    addProperty(props, fileName);
  }

  /**
   * Adds the command-line options <code>-name=value</code> (a bare <code>-name</code> has the
   * value "") with the given origin, and returns the other arguments in their order.
   */
  public Vector addArguments(String[] args, String origin)
  {
    Vector rest = new Vector();
    for (int i = 0; i < args.length; i++)
    {
      String arg = args[i];
      // A lone "-" is not an option and goes to the rest.
      if (arg.startsWith("-") && arg.length() > 1)
      {
        // Splits at the first =, so -a=b=c gives the name a and the value b=c.
        int eq = arg.indexOf('=');
        if (eq < 0)
          addProperty(arg.substring(1), "", origin);
        else
          addProperty(arg.substring(1, eq), arg.substring(eq + 1), origin);
      }
      else
        rest.addElement(arg);
    }
    return rest;
  }

  public String getProperty(String name)
  {
    String[] v = (String[])m_values.get(name);
    return v == null ? null : v[0];
  }

  public String getPropertyLocation(String name)
  {
    String[] v = (String[])m_values.get(name);
    return v == null ? null : v[1];
  }

  public Enumeration propertyNames()
  {
    return propertyNames(true);
  }

  public Enumeration propertyNames(boolean tagged)
  {
    // A copy, so that later additions do not disturb the enumeration.
    if (tagged)
      return ((Vector)m_names.clone()).elements();
    Vector plain = new Vector();
    for (Enumeration e = m_names.elements(); e.hasMoreElements();)
    {
      String name = (String)e.nextElement();
      // Any @ in a name counts as a context tag, so user@Ctx is left out.
      if (name.indexOf('@') < 0)
        plain.addElement(name);
    }
    return plain.elements();
  }
}
