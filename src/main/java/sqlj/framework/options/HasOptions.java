package sqlj.framework.options;

import sqlj.framework.error.ErrorLog;

/**
 * A part of the translator that takes options from a property list.
 */
public interface HasOptions
{
  /**
   * Reads the options this object knows from the list; a bad value is logged and
   * reported by an InvalidOptionException.
   */
  void setOptions(PropertyList options, ErrorLog log) throws InvalidOptionException;

  /**
   * One row per option: {name, range, value or default, description, origin}.
   */
  String[][] getOptionInfo();
}
