package oracle.jpub.publish;

import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Name;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.Type;

/**
 * The map of a generated Java type: its members already have Java names, which are kept.
 */
public class JavaMap extends Map
{
  public JavaMap(Type type, SqlReflector reflector)
  {
    super(type, reflector);
  }

  public String getMemberName(String name, boolean upperFirst, boolean namedOnly)
  {
    // The name is already Java and is not converted; upperFirst only capitalizes it.
    return upperFirst ? capitalize(name) : name;
  }

  public String getMemberName(String attName, Name name)
  {
    // The attribute name is used as given; the Name is ignored.
    return attName;
  }
}
