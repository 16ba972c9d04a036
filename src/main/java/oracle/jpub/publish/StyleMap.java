/*
 * Maintains style entries that map Java source types to code templates keyed by property names,
 * along with named helper-method texts and their dependencies, holder-class templates and settings
 * for generated wrapper code. Most single-entry lookups (`getEntry`, and through it `findProp` and
 * `getTargetType`) scan entries newest-first, so entries added later by `addEntries` override
 * earlier ones; `getEntries` and the holder lookups scan oldest-first. Template text is expanded
 * in two ways: call placeholders (%1, %2, %3, %s, %t, %x) by `propSubstitute`, and type-name
 * macros (%p, %*, %C, %c, %[, %]) by `replaceTypeNameMacros`. `findProp` and `addUsedHolder`
 * record what generation actually used, for later retrieval. `setOptions` must precede
 * `renameRequired` and `propSubstitute`, and `setMap` must precede `getTargetType(Type, ...)` when
 * no entry matches.
 */
package oracle.jpub.publish;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jpub.Options;
import oracle.jpub.queue.AQTypeWriter;
import oracle.jpub.sqlrefl.JavaName;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Type;
import oracle.jpub.util.Util;

public class StyleMap
{
  
  /**
   * Property keys passed as propertyType to entry lookups; `findProp` does not record a used entry
   * for the three *_ERROR keys.
   */
  public static String IN = "IN";
  public static String OUT = "OUT";
  public static String INOUT = "INOUT"; 
  public static String RETURN = "RETURN"; 
  public static String IN_AFTER_CALL = "IN_AFTER_CALL";
  public static String OUT_BEFORE_CALL = "OUT_BEFORE_CALL";
  public static String INOUT_BEFORE_CALL = "INOUT_BEFORE_CALL";
  public static String INOUT_AFTER_CALL = "INOUT_AFTER_CALL";
  public static String IN_ERROR = "IN_ERROR";
  public static String OUT_ERROR = "OUT_ERROR";
  public static String RETURN_ERROR = "RETURN_ERROR";
  public static String STATIC = "STATIC";
  public static String HOLDER = "HOLDER";
  public static String INTO_JDBC_TYPE = "INTO_JDBC_TYPE";
  public static String OUTOF_JDBC_TYPE = "OUTOF_JDBC_TYPE";
  public static String NEED_CONNECTION = "NEED_CONNECTION";


  /**
   * Maps a define name to its method text; the companion table maps the name to the names it
   * depends on, and holds a row only when that list is non-empty.
   */
  private Hashtable m_defines=new Hashtable();
  private Hashtable m_defineUses=new Hashtable();

  private String m_subclassInterface;
  private String m_subclassException;
  private String m_importText;
  private String m_transStaticText;
  
  /**
   * Created lazily on the first `addUsedEntry`, so `usedEntries` returns null until then.
   */
  private Vector m_usedEntries = null;
  /**
   * Keyed by holder file name, so two source types that resolve to the same file keep one entry,
   * with the last text stored.
   */
  private Hashtable m_usedHolders = null;
  private Hashtable m_defaultHolderProps = null;
  private String m_defaultHolderType = null;
  private String m_defaultHolderFileName = null;

  /**
   * Searched from the end by `getEntry`, so the most recently added entries take precedence there.
   */
  private StyleMapEntry m_entries[] = null;

  public void define(String name, String method, Vector uses)
  {
    m_defines.put(name, method);
    String s[] = new String[uses.size()];
    for(int i=0;i<uses.size();i++)
      s[i]=(String)uses.elementAt(i);
    if(uses.size() > 0)
      m_defineUses.put(name, s);
  }

  /**
   * Collects the uses of every given entry, expands them through the dependency table to a full
   * closure, then concatenates the method text of each resulting name.
   */
  public String getDefineMethods(StyleMapEntry smes[],Options option)
  {
    String s="";

    Hashtable defines=new Hashtable();
    for(int i=0;i<smes.length;i++)
    {
      String uses[]=smes[i].getUses();
      if(uses != null)
        for(int j=0;j<uses.length;j++)
          defines.put(uses[j], Boolean.TRUE);
    }
    // The outer loop repeats whole passes until a pass adds no new name, so dependencies found
    // late still get their own uses expanded; with A using B and B using C, a start of {A} ends as
    // {A, B, C}.
    boolean flag=true;
    while(flag)
    {
      flag=false;
      Enumeration enumerate = defines.keys();
      while(enumerate.hasMoreElements())
      {
        String key = (String)enumerate.nextElement();

        String uses[] = (String [])m_defineUses.get(key); 
        if(uses != null)
          for(int i=0;i<uses.length;i++)
	  {
            if(!defines.containsKey(uses[i]))
            {
              flag=true;
              defines.put(uses[i], Boolean.TRUE);
            }
          }
      }
    }
    // Output order follows Hashtable key enumeration, not definition order, and names with no
    // defined method contribute nothing.
    Enumeration enumerate = defines.keys();
    while(enumerate.hasMoreElements())
    {
      String key = (String)enumerate.nextElement();
      String method = (String)m_defines.get(key);
      if(method != null) s=new StringBuffer().append(s).append(method).toString();
    }
	// Proxy placeholders are replaced once, on the combined text.
	s = propProxySubstitute(s,option);
    return s;
  }

  public String getImportText()
  {
    return m_importText;
  }

  public void setSubclassInterface(String subclassInterface)
  {
    m_subclassInterface = subclassInterface;
  }

  public void setSubclassException(String subclassException)
  {
    m_subclassException = subclassException;
  }

  /**
   * Only package, statement and queue-type writers get the subclass interface; every other writer
   * gets null.
   */
  public String getSubclassInterface(Writer writer)
  {
    if (writer instanceof SqlPackageWriter || writer instanceof SqlStmtWriter || writer instanceof AQTypeWriter)
    {
      return m_subclassInterface;
    }
    else return null;
  }

  public String getSubclassInterface()
  {
    return m_subclassInterface;
  }


  public String getSubclassException()
  {
    return m_subclassException;
  }


  public void setImportText(String importText)
  {
    m_importText = importText;
  }
	
  public String getTransStaticText()
  {
    return m_transStaticText;
  }
	
  public void setTransStaticText(String transStaticText)
  {
    m_transStaticText = transStaticText;
  }	

  /**
   * A null argument is ignored; the first non-null array is kept as the same array object, and
   * later calls build a new array with the new entries appended after the old.
   */
  public void addEntries(StyleMapEntry [] entries)
  {
    if (entries == null)
      return;
    else if (m_entries == null)
      m_entries  = entries;
    else {
      StyleMapEntry[] tmpMaps = new StyleMapEntry[m_entries.length+entries.length];
      for (int i=0; i<m_entries.length; i++)
      {
         tmpMaps[i] = m_entries[i];
      }

      for (int i=0; i<entries.length; i++)
      {
        tmpMaps[m_entries.length+i] = entries[i];
      }

      m_entries = tmpMaps;
    }
  }

  /**
   * True when the unwrap-array option is on or any entry has a subclass type conversion; reads
   * `m_options`, so options must already be set.
   */
  public boolean renameRequired() {
     if (m_options.unwrapArray())
        return true;
     if (m_entries == null)
        return false;
    for (int i = 0; i < m_entries.length; i++) {
        if (m_entries[i].hasSubclassTypeConv())
            return true;
    }
    return false;
  }
  
  /**
   * When nothing matches an array type, one level of "[]" is stripped and the lookup retried, so
   * "a.Foo[]" can use an entry for "a.Foo", and "Foo[][]" retries only as "Foo[]".
   */
  public StyleMapEntry getEntry(String javaClass, String propertyType) 
  {
	if (m_entries == null)
	  return null;

    StyleMapEntry rsmp = getEntryHelper(javaClass, propertyType);
	//check for array of its type and do the conversion for array of that type
    if (rsmp == null && javaClass.endsWith("[]"))
    {
      javaClass  = javaClass.substring(0, javaClass.length() - "[]".length());
      rsmp = getEntryHelper(javaClass, propertyType);
    }
    return rsmp;
  }

  private StyleMapEntry getEntryHelper(String javaClass, String propertyType) 
  {
	if (m_entries == null)
	  return null;

    // The class name is passed through `Util.printClass` before matching, unlike in `getEntries`.
    javaClass = Util.printClass(javaClass);
 
    // Scans backwards and returns the first entry that accepts the type and defines the property.
    for (int i = m_entries.length - 1; i >= 0; --i)
    {
      if (m_entries[i].isSourceType(javaClass) 
        && m_entries[i].getProp(propertyType, javaClass) != null)
      {
        return m_entries[i];
      }
    }
    return null;

  }

  /**
   * Returns every matching entry in insertion order, additionally requiring each entry's
   * `getCondition`; yields null rather than an empty array when nothing matches or either argument
   * is null.
   */
  public StyleMapEntry[] getEntries(String javaClass, String propertyType)
  {
    if (javaClass == null || propertyType == null)
      return null;
    Vector entries = new Vector();

    for (int i = 0; m_entries != null && i < m_entries.length; ++i)
    {
      if (m_entries[i].isSourceType(javaClass)
        && m_entries[i].getProp(propertyType, javaClass) != null
        && m_entries[i].getCondition())
        //the user may specify custom condition
      {
        entries.addElement(m_entries[i]);
      }
    }
    if( entries.size() == 0)
      return null;
    StyleMapEntry rEntries [] = new StyleMapEntry[entries.size()];
    for (int i=0;i<entries.size();i++)
    {
      rEntries[i] = (StyleMapEntry)entries.elementAt(i);
    }
    return rEntries;
  }

  /**
   * Same newest-first search as the String version, but with no array fallback.
   */
  public StyleMapEntry getEntry(Type javaClass, String propertyType) 
  {
    if (m_entries == null)
      return null;

    for (int i = m_entries.length - 1; i >= 0; --i)
    {
      if (m_entries[i].isSourceType(javaClass) 
        && m_entries[i].getProp(propertyType, javaClass) != null)
      {
        return m_entries[i];
      }
    }
    return null;
  }

  /**
   * Resolves the entry for the type and property, then has that entry expand its template with the
   * arguments; null when no entry applies.
   */
  public String findProp(String javaClass, String propertyType,
    String arg1, String arg2, String arg3, String arg4, String arg5,
    boolean needConnectionParam)
  {
    StyleMapEntry sm = getEntry(javaClass, propertyType);
    if (sm == null)
      return null;

    // Error properties are looked up without marking the entry as used.
    if (!(propertyType.equals(IN_ERROR) || propertyType.equals(OUT_ERROR)
         || propertyType.equals(RETURN_ERROR)))
      addUsedEntry(sm);

    return sm.getProp(javaClass, propertyType, arg1, arg2, arg3, arg4, arg5,
      needConnectionParam);
  }


  public String findProp(Type javaClass, String propertyType,
    String arg1, String arg2, String arg3, String arg4, String arg5, 
    boolean needConnectionParam)
  {
    StyleMapEntry sm = getEntry(javaClass, propertyType);
    if (sm == null)
      return null;

    if (!(propertyType.equals(IN_ERROR) || propertyType.equals(OUT_ERROR) 
         || propertyType.equals(RETURN_ERROR)))
      addUsedEntry(sm);

    return sm.getProp(javaClass, propertyType, arg1, arg2, arg3, arg4, arg5,
      needConnectionParam);
  }

  /**
   * Without a matching entry, the Java type name is returned unchanged.
   */
  public String getTargetType(String java, String kind)
  {
    StyleMapEntry sme = getEntry(java, kind);
    if (sme != null) 
      return sme.getTargetType(java);
    else
      return java;
  }

  /**
   * Without a matching entry, the name comes from the map set by `setMap`.
   */
  public String getTargetType(Type java, String kind)
  {
    StyleMapEntry sme = getEntry(java, kind);
    if (sme != null) 
      return sme.getTargetType(java);
    else
      return m_map.writeTypeName(java);
  }
  
  public void setDefaultHolderType(String defaultHolderType)
  {
    m_defaultHolderType = defaultHolderType;
  }


  /**
   * Unlike `getEntry`, scans oldest-first and takes the first entry for the type that has a holder
   * type; otherwise falls back to the default holder type, with macros expanded in either case.
   */
  public String getHolderType(String sourceType)
  {
    StyleMapEntry sm = null;

    for (int i = 0; m_entries != null && i< m_entries.length; ++i)
    {
      if (m_entries[i].isSourceType(sourceType) && 
         m_entries[i].getHolderType() != null)
      {
        sm = m_entries[i]; break;
      }
    }

    if (sm != null)
      return replaceTypeNameMacros(sm.getHolderType(), sourceType);
    else if (m_defaultHolderType != null)
      return replaceTypeNameMacros(m_defaultHolderType, sourceType);
    else
      return null;
  }

  public void setDefaultHolderFileName(String defaultHolderFileName)
  {
    m_defaultHolderFileName = defaultHolderFileName;
  }
  
  /**
   * Spaces are removed from the source type before macro expansion; the default file name is used
   * only when a default holder type is set.
   */
  public String getHolderFileName(String sourceType)
  {
    StyleMapEntry sm = null;

    for (int i = 0; m_entries != null && i< m_entries.length; ++i)
    {
      if (m_entries[i].isSourceType(sourceType) &&
         m_entries[i].getHolderType() != null)
      {
        sm = m_entries[i]; break;
      }
    }

    sourceType = substitute(sourceType,  " ", ""); // substitutes all

    if (sm != null)
      return replaceTypeNameMacros(sm.getHolderFileName(), sourceType);
    else if (m_defaultHolderType != null)
      return replaceTypeNameMacros(m_defaultHolderFileName, sourceType);
    else
      return null;

  }
  
  public void setDefaultHolderText(String defaultHolder)
  {
    setDefaultHolderProp(HOLDER, defaultHolder);
  }
  
  public void setDefaultHolderProp(String prop, String text)
  {
    if (m_defaultHolderProps == null)
      m_defaultHolderProps = new Hashtable();
    m_defaultHolderProps.put(prop, text);
  }

  /**
   * An entry's property is returned as the entry gives it, while the default property text goes
   * through type-name macro expansion.
   */
  private String getHolderProp(String prop, String sourceType)
  {
    StyleMapEntry sm = null;

    for (int i = 0; m_entries != null && i< m_entries.length; ++i)
    {
      if (m_entries[i].isSourceType(sourceType) &&
         m_entries[i].getProp(prop, sourceType) != null)
      {
        sm = m_entries[i]; break;
      }
    }
    if (sm != null)
      return sm.getProp(prop, sourceType);
    else
    if (m_defaultHolderProps != null)
      return replaceTypeNameMacros((String)m_defaultHolderProps.get(prop), sourceType);
    else
      return null;
  }


  /**
   * Note the argument order differs from the private overload: source type first, then property.
   */
  public String getHolderProp(String sourceType, String prop, String method, String ant, String body,
    String param0, String param1, boolean needConnectParam)
  {
    String rc = getHolderProp(prop, sourceType);
    return propSubstitute(rc, method, ant, body, param0, param1,
      needConnectParam);
  }

  public Vector usedEntries() { return m_usedEntries; }
  void addUsedEntry(StyleMapEntry sm)
  {
    if (m_usedEntries == null)
      m_usedEntries = new Vector();

    m_usedEntries.addElement(sm);
  }
  /**
   * Registers the holder only when a file name resolves; the holder text is taken from the HOLDER
   * property for that type.
   */
  public void addUsedHolder(String sourceType)
  {
    String fileName;
    String text;

    if (m_usedHolders == null)
      m_usedHolders = new Hashtable();

    fileName = getHolderFileName(sourceType);

    if (fileName != null)
    {
      text = getHolderProp(HOLDER, sourceType);
      m_usedHolders.put(fileName, text);
    }
  }

  /**
   * Returns an empty array, never null, when nothing was registered; order follows Hashtable
   * enumeration.
   */
  public String[] getUsedHolderFileNames()
  {
    String[] rc;

    if (m_usedHolders == null)
      return (new String[0]);

    Enumeration e = m_usedHolders.keys();
    rc = new String[m_usedHolders.size()];
    int i = 0;
    while (e.hasMoreElements())
    {
      rc[i++] = (String)e.nextElement();
    }
    return rc;
  }


  /**
   * Texts are looked up from the returned name array itself, so index i here pairs with index i of
   * `getUsedHolderFileNames` only if the table is unchanged between the two calls.
   */
  public String[] getUsedHolderTexts()
  {
    String rc[];
    String fileNames[] = getUsedHolderFileNames();
    rc = new String[fileNames.length];
    for (int i = 0; i < fileNames.length; ++i)
    {
      rc[i] = (String)m_usedHolders.get(fileNames[i]);
    }
    return rc;
  }


  /**
   * Replaces each call placeholder whose argument is non-null, then the connection placeholder; a
   * null prop is returned as is.
   */
  String propSubstitute(String prop, String method, String ant, String body,
                        String param0, String param1, boolean needConnectParam)
  {
    if (prop == null) return prop;

    if (method != null)
      prop = substitute(prop, "%1", method);

    if (ant != null)
      prop = substitute(prop, "%2", ant);

    if (body != null)
      prop = substitute(prop, "%3", body);

    if (param0 != null)
      prop = substitute(prop, "%s", param0);

    if (param1 != null)
      prop = substitute(prop, "%t", param1);

    // The connection writer is created once from the options on first use and then reused.
    if (m_connectionWriter == null)
      m_connectionWriter = ConnectionWriterFactory.getConnectionWriter(m_options);
    
    // In JDBC mode only the full "%x.getConnection()" form is replaced, so a bare %x stays;
    // otherwise %x becomes the context expression, which relies on the factory returning a
    // `SqljConnectionWriter` in that mode.
    if (m_options.jdbcCodegen())
    {
      prop = substitute(prop, "%x.getConnection()",
	      m_connectionWriter.CONNECTION(needConnectParam));
    }
    else
    {
      prop = substitute(prop, "%x",
	      ((SqljConnectionWriter) m_connectionWriter).CONTEXT(needConnectParam));
    }
    return prop;
  }
  
  /**
   * Missing option values replace the proxy placeholders with an empty string rather than leaving
   * them in the text.
   */
  private String propProxySubstitute(String prop,Options option)
  {
    
    if (option!=null && option.getHttpProxyHost()!=null)
        prop = substitute(prop,"%http.proxyHost",option.getHttpProxyHost());
    else
        prop = substitute(prop,"%http.proxyHost","");
    
    if (option!=null && option.getHttpProxyPort()!=null)
        prop = substitute(prop,"%http.proxyPort",option.getHttpProxyPort());
    else
        prop = substitute(prop,"%http.proxyPort","");
    return prop;

  }

  /**
   * Splits the type into package, class and array flag; for "a.b.foo[]" this gives package "a.b",
   * class "foo", array true and capitalized "Foo", so "%p.%C%]" becomes "a.b.FooArray".
   */
  static String replaceTypeNameMacros(String prop, String sourceType)
  {
    if (prop == null || sourceType == null) return prop;
      
    sourceType = substitute(sourceType, " ", "");  // substitutes all;

    String sourcePackage = "";
    String sourceClass = sourceType;
    boolean sourceArray = false;

    int lastDot = sourceType.lastIndexOf(".");
    if (lastDot >= 0)
    {
      sourcePackage = sourceType.substring(0, lastDot);
      sourceClass = sourceType.substring(lastDot+1);
    }

    // Requires more than two characters so that a class named just "[]" is not treated as an
    // array.
    if (sourceClass.length() > 2 && 
        sourceClass.charAt(sourceClass.length()-2) == '[' &&
        sourceClass.charAt(sourceClass.length()-1) == ']'
       )
    {
      sourceClass = sourceClass.substring(0, sourceClass.length()-2);
      sourceArray = true;
    }
    
    String ClassName = null; 
    if (sourceClass.length() < 2) {
      ClassName = sourceClass.toUpperCase();
    }
    else {
      ClassName =
        new StringBuffer().append(sourceClass.substring(0, 1).toUpperCase()).append(sourceClass.substring(1)).toString() ;
    }

    String rc = prop;

    // With no package, "package %p;" and "%p." are removed before plain %p is replaced, so no
    // "package ;" line or leading dot is left.
    if (sourcePackage == null || sourcePackage.equals(""))
    {
      rc = substitute(rc, "package %p;", "");
      rc = substitute(rc, "%p.", "");
    }
    rc = substitute(rc, "%p", sourcePackage);

    // The default package gets the same treatment for %*.
    String pkg = JavaName.getDefaultPackage();
    if (pkg == null || pkg.equals(""))
    {
      rc = substitute(rc, "package %*;", "");
      rc = substitute(rc, "%*.", "");
    }
    rc = substitute(rc, "%*", pkg);
    rc = substitute(rc, "%C", ClassName);
    rc = substitute(rc, "%c", sourceClass);
    rc = substitute(rc, "%[", sourceArray ? "[]" : "");
    rc = substitute(rc, "%]", sourceArray ? "Array" : "");

    return rc;
  }

  /**
   * Works from the end with `lastIndexOf` and moves replaced text into `lastPart`, so inserted
   * text is never rescanned; "a%1b%1" with %1 to "X" yields "aXbX".
   */
  static String substitute(String source, String oldSub, String newSub)
  {
    // Replaces all occurrences of oldSub in source with newSub
    String lastPart = "";
    int i;
    while ((i = source.lastIndexOf(oldSub)) >= 0)
    {	
      String subPart 
        = source.substring(i+oldSub.length(), source.length());
      lastPart = new StringBuffer().append(subPart).append(lastPart).toString();
      lastPart = new StringBuffer().append(newSub).append(lastPart).toString();
      source = source.substring(0, i);	
    }
    lastPart = new StringBuffer().append(source).append(lastPart).toString();
    return lastPart;
  }

  
  private static boolean m_generateBean = false;

  /**
   * Read by `renameRequired` and `propSubstitute`.
   */
  private Options m_options;
  private Map m_map;
  
  public void setOptions(Options options)
  {
    m_options = options;
  }
  
  public void setMap(Map map)
  {
    m_map = map;
  }

  /**
   * Cached by `propSubstitute` on its first call.
   */
  private ConnectionWriter m_connectionWriter;
}
