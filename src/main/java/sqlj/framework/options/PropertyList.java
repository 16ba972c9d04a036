package sqlj.framework.options;

import java.util.Enumeration;

/**
 * Option values by name, each with the place it was set from (the command line, a property
 * file or the defaults). A name may carry a context tag, as in <code>user@Ctx</code>.
 */
public interface PropertyList
{
  /** The value of the option, or null if it is not set. */
  String getProperty(String name);

  /** Where the option was set, or null if it is not set. */
  String getPropertyLocation(String name);

  /** All option names, tagged or not, in the order they were first set. */
  Enumeration propertyNames();

  /**
   * The option names in the order they were first set; with <code>tagged</code> false,
   * names with a context tag (<code>name@Ctx</code>) are left out.
   */
  Enumeration propertyNames(boolean tagged);
}
