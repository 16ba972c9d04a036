package sqlj.framework.checker;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import sqlj.framework.JSClass;
import sqlj.framework.JSField;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.options.PropertyList;
import sqlj.framework.options.PropertyListImpl;
import sqlj.mesg.SemanticErrors;
import sqlj.runtime.profile.Loader;

/**
 * A type map read from a properties resource (the <code>typeMap</code> attribute of a connection
 * context: "pkg.Map" is the resource pkg/Map.properties). Each entry
 * <code>class.&lt;Java class&gt;=&lt;SQL type&gt;</code> maps a class that implements
 * java.sql.SQLData to an SQL structured type; the other entries are kept for other readers
 * (getRemainingProperties). Maps are read once per name. The global map holds the mappings that
 * the checkers find on their own.
 */
public class TypeMapImpl implements TypeMap
{
  /**
   * Only keys with this prefix are type mappings; every other key goes to getRemainingProperties.
   */
  private static final String CLASS_PREFIX = "class.";

  /**
   * Shared by all callers until resetTypeMaps. A name that failed to load is not stored, so it is
   * read again on the next request.
   */
  private static Hashtable s_maps = new Hashtable(); // map name -> TypeMap
  /**
   * Has no name and no loader, so it never reads a resource; only addGlobalEntry fills it.
   */
  private static TypeMapImpl s_global = new TypeMapImpl(null, null);

  private final String m_mapName;
  private final Loader m_loader;
  private String m_contextName;
  private Hashtable m_kinds = new Hashtable();    // JSClass and class name -> Integer
  private Hashtable m_sqlTypes = new Hashtable(); // JSClass and class name -> String
  /**
   * The reverse table, which lets read reject an SQL type that is mapped twice.
   */
  private Hashtable m_javaTypes = new Hashtable(); // SQL type -> class name
  private PropertyListImpl m_remaining;

  private TypeMapImpl(String mapName, Loader loader)
  {
    m_mapName = mapName;
    m_loader = loader;
  }

  //-----------------------------------------------------------
  // The maps
  //-----------------------------------------------------------

  public static TypeMap getGlobalTypeMap()
  {
    return s_global;
  }

  public static void addGlobalEntry(JSClass cls, int sqlKind, String sqlType)
  {
    s_global.put(cls, sqlKind, sqlType);
  }

  /**
   * @return the map of the resource, read with the loader (or the class loader of this class if
   *         it is null), or null if it cannot be read (which is reported to the log)
   */
  public static TypeMap getTypeMap(String mapName, ErrorLog log, Loader loader)
  {
    // The cache is keyed by name only, so a name read before returns the same map even when a
    // different loader is passed now.
    TypeMap tm = (TypeMap) s_maps.get(mapName);
    if (tm != null)
      return tm;
    String resource = mapName.replace('.', '/') + ".properties";
    InputStream in = (loader != null) ? loader.getResourceAsStream(resource)
                                      : TypeMapImpl.class.getClassLoader().getResourceAsStream(resource);
    Properties props = new Properties();
    try
    {
      // A missing resource takes the same path as a failed read: it is logged and null is
      // returned.
      if (in == null)
        throw new IOException(resource);
      try
      {
        props.load(in);
      }
      finally
      {
        // Closed even when load throws.
        in.close();
      }
    }
    catch (IOException e)
    {
      // With a null log, as getTypeMap(JSClass) passes, the failure is silent.
      if (log != null)
        log.addEntry(new JSError(SemanticErrors.cannotLoadTypeMap(mapName)));
      return null;
    }
    // Stored only after reading, so the errors found by read are logged once per name.
    TypeMapImpl tmi = new TypeMapImpl(mapName, loader);
    tmi.read(props, log);
    s_maps.put(mapName, tmi);
    return tmi;
  }

  /**
   * @return the map named by the <code>typeMap</code> attribute (a static String field) of a
   *         connection context or iterator class, or null if it has none
   */
  public static TypeMap getTypeMap(JSClass contextOrIterator)
  {
    String name = typeMapName(contextOrIterator);
    if (name == null)
      return null;
    // Read with no log and the default loader, so a bad resource just yields null here.
    TypeMap tm = getTypeMap(name, null, null);
    // The first context or iterator to ask names the map, and later ones leave the name alone. A
    // map put by replaceTypeMap that is not a TypeMapImpl is never named.
    if (tm instanceof TypeMapImpl && ((TypeMapImpl) tm).m_contextName == null)
      ((TypeMapImpl) tm).m_contextName = contextOrIterator.getName();
    return tm;
  }

  public static boolean hasTypeMap(JSClass contextOrIterator)
  {
    return typeMapName(contextOrIterator) != null;
  }

  /** Puts tm in place of the map read under the name (a vendor map wrapping it). */
  public static void replaceTypeMap(String mapName, TypeMap tm)
  {
    // Later getTypeMap calls for this name return tm and never read the resource.
    s_maps.put(mapName, tm);
  }

  /** Forgets all maps read (a new translation). */
  public static void resetTypeMaps()
  {
    // Replaced rather than cleared: a caller still holding the old global map keeps its entries,
    // while addGlobalEntry now fills the new one.
    s_maps = new Hashtable();
    s_global = new TypeMapImpl(null, null);
  }

  /** @return true if cls or a supertype of it implements the interface named. */
  public static boolean implementsInterface(JSClass cls, String interfaceName)
  {
    // Walks the superclass chain and, recursively, every superinterface. A class whose own name
    // equals interfaceName also counts.
    for (JSClass c = cls; c != null; c = c.getSuperclass())
    {
      if (c.getName().equals(interfaceName))
        return true;
      JSClass[] ifs = c.getInterfaces();
      // A null array from getInterfaces is taken as no interfaces.
      for (int i = 0; ifs != null && i < ifs.length; i++)
        if (implementsInterface(ifs[i], interfaceName))
          return true;
    }
    return false;
  }

  private static String typeMapName(JSClass cls)
  {
    if (cls == null)
      return null;
    try
    {
      // Any failure to reflect the field yields null, as if the class had no map.
      JSField f = cls.getField("typeMap");
      // Only a static typeMap field counts.
      if (f == null || !java.lang.reflect.Modifier.isStatic(f.getModifiers()))
        return null;
      Object v = f.get();
      // A null or non-String value means there is no map.
      return (v instanceof String) ? (String) v : null;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  //-----------------------------------------------------------
  // One map
  //-----------------------------------------------------------

  private void read(Properties props, ErrorLog log)
  {
    // Made anew on each read, so it holds only the entries of this resource.
    m_remaining = new PropertyListImpl();
    for (Enumeration e = props.propertyNames(); e.hasMoreElements(); )
    {
      String key = (String) e.nextElement();
      // The value is trimmed, and the SQL type is stored in its trimmed form.
      String value = props.getProperty(key).trim();
      if (!key.startsWith(CLASS_PREFIX))
      {
        m_remaining.addProperty(key, value, m_mapName);
        continue;
      }
      // Example: the key class.pkg.Addr gives the class name pkg.Addr, trimmed.
      String className = key.substring(CLASS_PREFIX.length()).trim();
      JSClass cls;
      try
      {
        // A class that cannot be loaded is logged and skipped, and the other entries are still
        // read.
        cls = string2JSClass(className);
      }
      catch (ClassNotFoundException ex)
      {
        if (log != null)
          log.addEntry(new JSError(SemanticErrors.invalidTypeMapClass(m_mapName, className, key + "=" + value)));
        continue;
      }
      if (!implementsInterface(cls, "java.sql.SQLData"))
      {
        if (log != null)
          log.addEntry(new JSError(SemanticErrors.classMustImplement(className, m_mapName, "java.sql.SQLData")));
        continue;
      }
      // Each SQL type maps to one class only, and the first entry seen wins. Properties enumerates
      // in hash order, which is not necessarily file order.
      if (m_javaTypes.get(value) != null)
      {
        if (log != null)
          log.addEntry(new JSError(SemanticErrors.sqlTypeMappedTwice(value, (String) m_javaTypes.get(value))));
        continue;
      }
      // Likewise, each class maps to one SQL type only.
      if (m_sqlTypes.get(className) != null)
      {
        if (log != null)
          log.addEntry(new JSError(SemanticErrors.javaClassMappedTwice(className, (String) m_sqlTypes.get(className))));
        continue;
      }
      // Every mapping read from a resource has the kind STRUCT.
      put(cls, Types.STRUCT, value);
    }
  }

  /**
   * Kind and type are keyed by both the JSClass and its name so that both getter forms find them.
   * No duplicate check is made here, so a later put for the same sqlType overwrites the reverse
   * entry.
   */
  private void put(JSClass cls, int kind, String sqlType)
  {
    Integer k = Integer.valueOf(kind);
    m_kinds.put(cls, k);
    m_kinds.put(cls.getName(), k);
    m_sqlTypes.put(cls, sqlType);
    m_sqlTypes.put(cls.getName(), sqlType);
    m_javaTypes.put(sqlType, cls.getName());
  }

  /** @return the class named, loaded with the loader of the map. */
  public JSClass string2JSClass(String className) throws ClassNotFoundException
  {
    // With initialize false, the class is loaded but its static initializers are not run.
    Class c = (m_loader != null) ? m_loader.loadClass(className)
                                 : Class.forName(className, false, TypeMapImpl.class.getClassLoader());
    return JSClass.reflectSystemClass(c);
  }

  public String getContextName() { return m_contextName; }

  public String getMapName() { return m_mapName; }

  public String getJavaType(String sqlType) { return (String) m_javaTypes.get(sqlType); }

  public Integer getSQLKind(JSClass cls) { return (Integer) m_kinds.get(cls); }

  public Integer getSQLKind(String javaName) { return (Integer) m_kinds.get(javaName); }

  public String getSQLType(JSClass cls) { return (String) m_sqlTypes.get(cls); }

  public String getSQLType(String javaName) { return (String) m_sqlTypes.get(javaName); }

  public PropertyList getRemainingProperties() { return m_remaining; }
}
