package oracle.jpub.sqlrefl.viewcache;

/**
 * One row of the ALL_COLL_TYPES view: the element type of a collection type.
 */
public class AllCollTypes
{
  public String ELEM_TYPE_NAME;
  public String ELEM_TYPE_OWNER;
  public String ELEM_TYPE_MOD;
  public int LENGTH;
  public int PRECISION;
  public int SCALE;

  /**
   * @param row	the values of ELEM_TYPE_NAME, ELEM_TYPE_OWNER, ELEM_TYPE_MOD, LENGTH, PRECISION
   *		and SCALE, in this order.
   */
  public AllCollTypes(Object[] row)
  {
    // The row needs at least six values in the documented order; a value of another type fails the
    // cast with ClassCastException.
    ELEM_TYPE_NAME = (String) row[0];
    ELEM_TYPE_OWNER = (String) row[1];
    ELEM_TYPE_MOD = (String) row[2];
    // A NULL number becomes 0, so 0 here means either zero or no value.
    LENGTH = row[3] == null ? 0 : ((Number) row[3]).intValue();
    PRECISION = row[4] == null ? 0 : ((Number) row[4]).intValue();
    SCALE = row[5] == null ? 0 : ((Number) row[5]).intValue();
  }
}
