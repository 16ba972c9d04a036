/*
 * StyleMapEntry holds one style-map rule: the source types it matches, a target type template,
 * holder details, a class-availability condition, and a table of code-text properties keyed by
 * StyleMap constants. Callers first test a type with isSourceType, either by its name or by a Type
 * that the Map turns into a name. They then ask getTargetType or getProp for the generated type
 * name or code snippet, with type-name macros filled in through StyleMap. Array names such as
 * "X[][]" are matched against the base source type. For IN and OUT text, the element snippet is
 * wrapped in a loop over the array.
 */
package oracle.jpub.publish;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.SqlCollectionType;
import oracle.jpub.sqlrefl.SqlType;
import oracle.jpub.sqlrefl.Type;

// each line in the style map is represented by one StyleMapEntry object
public class StyleMapEntry
{
  public StyleMapEntry(StyleMap sm, Map map)
  {
    m_styleMap = sm;
    m_map = map;
  }

  public void setSourceType(String sourceType, boolean isInterface)
  {
    // Commas become spaces, so "a.B, c.D" and "a.B c.D" split into the same tokens; the first
    // token is the primary type that getSourceType returns.
    sourceType = sourceType.replace(',',' ');
    StringTokenizer stnz = new StringTokenizer(sourceType);
    
    // The array is sized from countTokens before any token is consumed, so every slot is filled in
    // order.
    m_sourceTypes = new String[stnz.countTokens()];
    for (int i=0; stnz.hasMoreTokens();)
      m_sourceTypes[i++] = stnz.nextToken();
      
    m_isSourceTypeInterface = isInterface;
  }

  public String getSourceType()
  {
    // Only the first listed type is returned; it stays null until setSourceType has run.
    if (m_sourceTypes != null)
      return m_sourceTypes[0];
    return null;
  }
  
  // check if style entry should unwrap sql collection types
  public boolean isUnwrapSqlCollection()
  { return m_isUnwrapSqlCollection; }
  
  // indicate whether or not style entry should unwrap sql collection types
  public void setUnwrapSqlCollection(boolean isUnwrap)
  { m_isUnwrapSqlCollection = isUnwrap; }

  String[] getSourceTypes()
  { return m_sourceTypes; }

  public boolean isSourceType(String sourceType)
  {
    if (m_sourceTypes == null)
      return false;
    if (sourceType == null)
      return false;

    // Spaces are removed so that "int []" compares equal to a listed "int[]".
    sourceType = StyleMap.substitute(sourceType, " ",""); // for array type
    for (int i=0; i<m_sourceTypes.length; i++)
    {
      if (m_sourceTypes[i].equals(sourceType))
      {
        return true;
      }
      // An unqualified name such as "String" also matches a listed "java.lang.String"; names
      // containing a dot skip this case.
      if (sourceType.indexOf(".") == -1 
          && m_sourceTypes[i].equals("java.lang."+sourceType))
      {
        // an unqualified name matches the same class in java.lang
        return true;  
      }
    }

    // The interface test compares only against the first listed type and only against the
    // interfaces that the loaded class itself declares. Any failure to load either class yields
    // false.
    if (m_isSourceTypeInterface)
      try
      {
        Class sourceClass = Class.forName(sourceType);
        Class sourceInterface = Class.forName(getSourceType());
        Class[] interfaces = sourceClass.getInterfaces();
        for (int i=0; i<interfaces.length; i++)
        {
          if (interfaces[i].equals(sourceInterface))
          {
            return true;
          }
        }
        return false;
      }
      catch (Exception e)
      { return false; }
    return false;
  }
  
  public boolean isSourceType(Type sourceType)
  {
    // The Type is matched by its Java name first; the next two checks then widen the match beyond
    // names.
    String sourceTypeName = m_map.writeTypeName(sourceType);
    if (isSourceType(sourceTypeName)) return true;
    if (isUnwrapSqlCollection() && sourceType instanceof SqlCollectionType)
      return true;

    // An entry whose primary type is ORAData or CustomDatum accepts any SqlType, even when the
    // names differ.
    if (("oracle.sql.ORAData".equals(getSourceType()) 
          || "oracle.sql.CustomDatum".equals(getSourceType()))
         && sourceType instanceof SqlType)
      return true;
      
    return false;   
  }
   
  public String getTargetType(Type sourceType)
  {
    // When unwrapping, the source is cast to SqlCollectionType and the result is the element name
    // plus "[]", e.g. element "E" gives "E[]". If the element lookup throws, an error is printed
    // and the name-based path below is used instead.
    if ( isUnwrapSqlCollection() ) // add "[]" to component type.
    {
      SqlCollectionType coll = (SqlCollectionType)sourceType;
      
      try
      {
        Type elem = coll.getComponentType();
        String target = m_map.writeTypeName(elem) + "[]";
        return target;
      } 
      catch(Exception e)
      { System.err.println("Error unwrap SQL collection type "+m_map.writeTypeName(sourceType));
      }
    }
  
    return getTargetType(m_map.writeTypeName(sourceType));
  }
  
  String getProp(String key, Type sourceType)
  { return getProp(key, m_map.writeTypeName(sourceType)); }
  
  public String getProp(Type javaType, String key, String arg1, String arg2, String arg3, String arg4, String arg5, boolean isConnScopeMethod)
  { 
    // Looks up the raw property text for the type, then hands it with up to five arguments and the
    // connection-scope flag to the StyleMap for substitution.
    String text = getProp(key, javaType);
    return m_styleMap.propSubstitute(text, arg1, arg2, arg3, arg4, arg5, isConnScopeMethod);
  }
  
  public boolean isSourceTypeInterface()
  { return m_isSourceTypeInterface; }

  public void setTargetType(String targetType)
  { m_targetType = targetType; }
  
  public String getTargetType(String sourceType)
  {
    // Every call registers this entry with the StyleMap as used, including calls made from the
    // Type overload and from getProp.
    m_styleMap.addUsedEntry(this);
    int dimension = 0;
    // Dimension counts trailing bracket pairs beyond the primary type. For source "int" and
    // "int[][]", it is (7-3)/2 = 2.
    if (sourceType.endsWith("[]") && sourceType.startsWith(getSourceType()))
    {
      dimension = (sourceType.length()-getSourceType().length())/2;
    }
    if (dimension>0)
      return StyleMap.replaceTypeNameMacros(m_targetType, getSourceType())+sourceType.substring(getSourceType().length());
    return StyleMap.replaceTypeNameMacros(m_targetType, sourceType);
  }
  
  public void setTargetSuffix(String targetSuffix)
  {
    m_targetSuffix=targetSuffix;
  }
  
  public String getTargetSuffix()
  {
    return m_targetSuffix;
  }
  
  public void setCondition(String conditionText)
  {
    // A null condition leaves m_condition at its current value, which is true by default.
    if (conditionText == null) return;

    // Every listed class must load; a single failure turns the condition false. Throwable is
    // caught so that linkage errors count as failures too.
    m_condition = true;
    conditionText = conditionText.replace(',',' ');
    StringTokenizer stnz = new StringTokenizer(conditionText);

    while (stnz.hasMoreTokens())
    {
      try
      {
        Class.forName(stnz.nextToken());
      }
      catch (Throwable e)
      { m_condition = false; }
    }
  }

  public boolean getCondition()
  {
    return m_condition;
  }
  
  public void setHolderType(String holderType)
  { m_holderType = holderType; }
  
  public String getHolderType()
  { return m_holderType; }
  
  public void setHolderFileName(String holderFileName)
  { m_holderFileName = holderFileName; }

  public String getHolderFileName()
  {return m_holderFileName;}

  // The following apply only when isSourceType is true
  public void setHolderText(String holderText)
  { m_props.put(StyleMap.HOLDER, holderText); }

  public void setInText(String text)
  { m_props.put(StyleMap.IN, text); }

  public void setOutText(String text)
  { m_props.put(StyleMap.OUT, text); }

  public void setInAfterCallText(String text)
  { m_props.put(StyleMap.IN_AFTER_CALL, text); }

  public void setOutBeforeCallText(String text)
  { m_props.put(StyleMap.OUT_BEFORE_CALL, text); }

  public void setInoutBeforeCallText(String text)
  { m_props.put(StyleMap.INOUT_BEFORE_CALL, text); }

  public void setInoutAfterCallText(String text)
  { m_props.put(StyleMap.INOUT_AFTER_CALL, text); }

  public void setReturnText(String text)
  { m_props.put(StyleMap.RETURN, text); }

  public void setStaticText(String text)
  { m_props.put(StyleMap.STATIC, text); }

  public void setInError(String text)
  { m_props.put(StyleMap.IN_ERROR, text); }

  public void setOutError(String text)
  { m_props.put(StyleMap.OUT_ERROR, text); }

  public void setReturnError(String text)
  { m_props.put(StyleMap.RETURN_ERROR, text); }
  
  public void setNeedConnection()
   { m_props.put(StyleMap.NEED_CONNECTION, Boolean.TRUE); }
  
  public boolean needConnection()
  { 
    // A missing key reads as false; setNeedConnection only ever stores TRUE.
    Boolean b = ((Boolean) m_props.get(StyleMap.NEED_CONNECTION));
    if (b != null)
      return b.booleanValue();
    else
      return false;
  }  
  
  public void setProp(String key, String text)
  { m_props.put(key, text); }

  /*** Accessing properties that apply when isSourceType is true ***/
  
  String getProp(String key, String sourceType)
  {
    // Support array: holder.getArray, return.array, and etc.
    int dimension = 0;
    // Uses the same array-dimension rule as getTargetType(String).
    if (sourceType.endsWith("[]") && sourceType.startsWith(getSourceType()))
    {
      dimension = (sourceType.length()-getSourceType().length())/2;
    }
    // For OUT on an array, the target array is allocated to the length of %1 when %1 is non-null.
    // The element snippet then runs in a loop with %1 and %2 indexed by the loop variable. Calling
    // getTargetType here also marks the entry as used.
    if (dimension>0 && StyleMap.OUT.equals(key))
    {
      String idx = "__jAt_i"; // a less used variable name.
      return "    if (%1!=null) %2 = new "+getTargetType(getSourceType())+"[%1.length];\n"+
       "    for (int "+idx+"=0; %1!=null && "+idx+"<%1.length;"+idx+"++)\n    {\n"+
         addArrayAccess(StyleMap.replaceTypeNameMacros((String)m_props.get(key), getSourceType()),idx)+"    }\n";
    }
    else if (dimension>0 && StyleMap.IN.equals(key))
    {
      // IN runs in the opposite direction: an array of the source type is sized from %2 and filled
      // element by element.
      String idx = "__jAt_i"; // a less used variable name.
      return "    if (%2!=null) %1 = new "+getSourceType()+"[%2.length];\n"+
      "    for (int "+idx+"=0; %2!=null && "+idx+"<%2.length; "+idx+"++)\n    {\n"+
      addArrayAccess(StyleMap.replaceTypeNameMacros((String)m_props.get(key), getSourceType()), idx)+"    }\n";
    }
    // Non-array names, and keys other than IN and OUT, get the stored text with macros replaced
    // using the full type name.
    return StyleMap.replaceTypeNameMacros((String)m_props.get(key), sourceType);
  }

  public void addUse(String use)
  {
    // The list is created lazily, so getUses returns null rather than an empty array when nothing
    // was added.
    if (m_uses == null)
      m_uses = new Vector();
    m_uses.addElement(use);
  }

  public String[] getUses()
  {
    if (m_uses == null)
      return null;
    String[] result = new String[m_uses.size()];
    for (int i=0; i<m_uses.size(); i++)
      result[i]=(String) m_uses.elementAt(i);
    return result;
  }
  
  /**
   * Returns true as soon as any property key other than the two JDBC conversion keys is present.
   */
  boolean hasSubclassTypeConv()
  {
    if (m_props == null) return false;    
    Enumeration e = m_props.keys();
    while (e.hasMoreElements())
    {
      String ele = (String)e.nextElement();
      if ( !StyleMap.INTO_JDBC_TYPE.equals(ele) && !StyleMap.OUTOF_JDBC_TYPE.equals(ele))
        return true;
    }    
    return false;
  }
  
/**
 * Custom hashtable
 */
  static class MyHashtable extends Hashtable
  {
    private final StyleMapEntry owner;
    
    MyHashtable(StyleMapEntry entry)
    { owner = entry; }

    public Object put(Object key, Object val)
    { 
      return super.put(key, val);
    }
    
    public Object get(Object key)
    { 
      return super.get(key);
    }
    
  }

  public String getProp(String javaTypeName, String key, String arg1, String arg2, String arg3, String arg4, String arg5, boolean isConnScopeMethod)
  {
    // Does the same as the Type overload, but takes the Java type name directly.
    String text = getProp(key, javaTypeName);
    return m_styleMap.propSubstitute(text, arg1, arg2, arg3, arg4, arg5, isConnScopeMethod);
  }
  
  // index every "%1" and "%2" occurrence with the given loop variable
  private static String addArrayAccess(String text, String idx)
  {
    // Null text is passed through unchanged.
    if (text == null) return text;
    String result = "";
    int i;
    // Two passes: "%2 = f(%1);" with idx "i" becomes "%2 = f(%1[i]);" and then "%2[i] =
    // f(%1[i]);". The first pass never produces a new "%2", so no marker is indexed twice.
    while (text.indexOf("%1")>-1)
    {
      i=text.indexOf("%1");
      result=result+text.substring(0,i)+"%1["+idx+"]";
      text=text.substring(i+2);
    }
    result = result+text;
    
    text=result;
    result="";
    while (text.indexOf("%2")>-1)
    {
      i=text.indexOf("%2");
      result=result+text.substring(0,i)+"%2["+idx+"]";
      text=text.substring(i+2);
    }
    result=result+text;
    
    return result;
  }
  
  // instance variables
  private StyleMap     m_styleMap;
  private Map          m_map;
  /**
   * Holds snippet texts keyed by StyleMap constants, plus a Boolean under NEED_CONNECTION.
   */
  private MyHashtable  m_props = new MyHashtable(this);

  private String       m_targetSuffix = "";
  /**
   * Stays true unless setCondition found a class that could not be loaded.
   */
  private boolean      m_condition = true;  // for conditional setting
  
  private boolean      m_isSourceTypeInterface;
  private String[]     m_sourceTypes;
  private String       m_targetType;
  private String       m_holderType;
  private String       m_holderFileName;
  private Vector       m_uses;
  
  private boolean      m_isUnwrapSqlCollection = false;
}
