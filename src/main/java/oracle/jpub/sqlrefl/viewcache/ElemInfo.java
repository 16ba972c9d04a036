/*
 * Holds one collection element type's owner, name, modifier, length, precision and scale, copied
 * from an AllCollTypes row and printed as a comma-separated line.
 */
package oracle.jpub.sqlrefl.viewcache;

public class ElemInfo
{
  public String    ELEM_TYPE_NAME;
  public String    ELEM_TYPE_OWNER;
  public String    ELEM_TYPE_MOD;
  public int ELEM_TYPE_LENGTH;
  public int ELEM_TYPE_PRECISION;
  public int ELEM_TYPE_SCALE;

  protected ElemInfo()
  { 
  }

  /**
   * Copies each field one to one, mapping LENGTH, PRECISION and SCALE onto the ELEM_TYPE_ fields.
   */
  public ElemInfo(AllCollTypes all)
  { 
    ELEM_TYPE_NAME = all.ELEM_TYPE_NAME;
    ELEM_TYPE_OWNER = all.ELEM_TYPE_OWNER;
    ELEM_TYPE_MOD = all.ELEM_TYPE_MOD;
    ELEM_TYPE_LENGTH = all.LENGTH;
    ELEM_TYPE_PRECISION = all.PRECISION;
    ELEM_TYPE_SCALE = all.SCALE;
  }

  public String toString()
  {
    // Owner comes before name, and a null string prints as "null", for example
    // "APP,NUM_T,null,0,10,2".
    return 
      new StringBuffer().append(ELEM_TYPE_OWNER).append(",").
      append(ELEM_TYPE_NAME).append(",").
      append(ELEM_TYPE_MOD).append(",").
      append(ELEM_TYPE_LENGTH).append(",").
      append(ELEM_TYPE_PRECISION).append(",").
      append(ELEM_TYPE_SCALE).
      toString();
  }

}
