package oracle.jpub.genproxy;

import java.sql.SQLException;

//
// Class JSPBean: Renders code for types accessed through bean getters and setters.
//

public class JSPBean extends JSPStruct
{ 
  // Constructor
  JSPBean(String javaName, JSPWriterContext context, String[] attrNames, JSPClass[] attrTypes) throws SQLException
  {
    super(javaName, context, attrNames, attrTypes);
  }

  // setter method
  String setter(String callerType, String caller, int i, String value)
  {
    // The first letter is upper-cased to form the bean property name, e.g. "name" gives "Name"; an
    // empty attribute name throws.
    String attrName = ""+Character.toUpperCase(m_attrNames[i].charAt(0))+m_attrNames[i].substring(1);
    String ret=""+caller+".set"+attrName+"("+value+")";

    // comment out the setter call for the dummy attribute
    if (attrName.equals(JPUBDUMMY))
      return "//" + ret;
    else
      return ret;
  }

  // getter method
  String getter(String caller, int i)
  {
    String attrName = ""+Character.toUpperCase(m_attrNames[i].charAt(0))+m_attrNames[i].substring(1);
    String ret;

    // Boolean properties use the "is" getter prefix, all others "get".
    if ("boolean".equals(m_attrTypes[i].getJavaName()))
      ret=caller+".is"+attrName+"()";
    else  
      ret=caller+".get"+attrName+"()";

    // the dummy attribute yields an empty string literal
    if (attrName.equals(JPUBDUMMY))
      return "\"\"";
    else
      return ret;
  }

  // constructor method
  String constructor(String callerType)
  {
    return "new "+callerType+"()";
  }
}
