package sqlj.framework.checker;

import sqlj.framework.JSClass;

/**
 * A host item of an SQL operation. Modes are 0 (not given), 1 (IN), 2 (INOUT) and 4 (OUT).
 */
public interface HostItem
{
  JSClass getHostItemType();

  int getHostItemMode();

  /**
   * Checkers record the mode they find here, as 0, 1, 2 or 4.
   */
  void setHostItemMode(int mode);

  /** @return the name of the host item as written, or null. */
  String getHostItemName();
}
