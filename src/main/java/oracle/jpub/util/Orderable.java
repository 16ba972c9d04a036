package oracle.jpub.util;

import java.util.Hashtable;

/**
 * An item whose declaration may need other items declared first, e.g. a SQL type whose
 * attributes are of other types. Items are written out so that each one comes after those it
 * depends on.
 */
public interface Orderable
{
  /**
   * Whether this item depends on <code>item</code>, directly or through others.
   * @param checked items already visited on this search, so that cycles end.
   */
  public boolean dependsOn(Orderable item, Hashtable checked);
}
