package oracle.jpub.publish;

import oracle.jpub.Options;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Name;
import oracle.jpub.sqlrefl.Type;

/** OpaqueAccessor is an accessor with empty code templates.
**/
public class OpaqueAccessor extends Accessor
{
  /**
   * Accessor whose code templates are all empty strings.
   */
  public OpaqueAccessor(Options options)
  {
    super(options);
  }

  /** Factory method for accessors of this kind.
   * @return the newly created accessor
   */
  protected Accessor newAccessor(Type javaType,
    int typecode, int index, String attName,
    Name name, Map map, Options options)
  {
    // Each new accessor gets only the map and options; type, typecode, index and names are not
    // kept.
    return new OpaqueAccessor(map, options);
  }

  OpaqueAccessor(
    Map map, Options options)
  {
    super("", "", "", (String[][])null, "", "", (String[][])null, "",
      map, options);
  }

}
