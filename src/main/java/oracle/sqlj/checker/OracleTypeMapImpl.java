/*
 * Wraps another TypeMap and overlays Java-to-SQL type mappings taken from its leftover
 * oracle-class. properties. The constructor validates each such entry in checkTypeMap: the Java
 * class must load, its SQL type must begin with STRUCT, JAVA_OBJECT, OPAQUE or REF, and the class
 * must implement the interface that kind needs. Failures go to the ErrorLog and the entry is
 * skipped. Valid entries fill three tables. Each lookup consults them first and falls back to the
 * wrapped map for unknown keys or when no tables exist.
 */
package oracle.sqlj.checker;

import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.sqlj.mesg.OracleErrors;

import sqlj.framework.JSClass;
import sqlj.framework.checker.TypeMap;
import sqlj.framework.checker.TypeMapImpl;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.options.PropertyList;
import sqlj.runtime.profile.Loader;

public class OracleTypeMapImpl implements TypeMap {
   private ErrorLog m_el;
   private TypeMap m_tm;

   public OracleTypeMapImpl(TypeMap tm, ErrorLog el, Loader loader) {
      m_el = el;
      m_tm = tm;
      m_loader = loader;

      // Only a TypeMapImpl is scanned for remaining properties; any other map is delegated to
      // unchanged.
      if (m_tm instanceof TypeMapImpl)
         checkTypeMap((TypeMapImpl)m_tm);
   }

   /**
    * These null initializers run before the constructor body, so they do not reset the tables that
    * checkTypeMap builds. All three tables stay null until the first oracle-class property
    * appears, and until then every lookup goes straight to m_tm.
    */
   private Hashtable m_kinds = null; // Values are Integers
   private Hashtable m_sqlTypes = null; // Values are String
   private Hashtable m_javaTypes = null; // Values are String
   private Loader m_loader = null;

   private static final String ORACLE_PREFIX = "oracle-class.";

   public String getContextName() { return m_tm.getContextName(); }
   public String getMapName() { return m_tm.getMapName(); }

   /**
    * Keyed by the trimmed SQL type text exactly as written in the property, for example SCOTT.EMP.
    * Other spellings fall back to m_tm.
    */
   public String getJavaType(String sqlType) {
      if (m_javaTypes == null)
         return m_tm.getJavaType(sqlType);
      String jt = (String)m_javaTypes.get(sqlType);
      return (jt == null ? m_tm.getJavaType(sqlType) : jt);
   }

   public Integer getSQLKind(JSClass jsClass) {
      return getSQLKind2(jsClass);
   }
   /**
    * Kinds are stored under both the JSClass and the class name, so this overload and the String
    * overload see the same entries.
    */
   public Integer getSQLKind2(JSClass jsClass) {
      if (m_kinds == null)
         return m_tm.getSQLKind(jsClass);
      Integer kind = (Integer)m_kinds.get(jsClass);
      return (kind == null ? m_tm.getSQLKind(jsClass) : kind);
   }

   public Integer getSQLKind(String jt) {
      return getSQLKind2(jt);
   }

   public Integer getSQLKind2(String jt) {
      if (m_kinds == null)
         return m_tm.getSQLKind(jt);
      Integer k = (Integer)m_kinds.get(jt);
      return (k == null ? m_tm.getSQLKind(jt) : k);
   }

   public String getSQLType(JSClass cls) {
      return getSQLType2(cls);
   }
   public String getSQLType2(JSClass cls) {
      if (m_sqlTypes == null)
         return m_tm.getSQLType(cls);
      String st = (String)m_sqlTypes.get(cls);
      return (st == null ? m_tm.getSQLType(cls) : st);
   }

   public String getSQLType(String jt) {
      return getSQLType2(jt);
   }

   public String getSQLType2(String jt) {
      if (m_sqlTypes == null)
         return m_tm.getSQLType(jt);
      String st = (String)m_sqlTypes.get(jt);
      return (st == null ? m_tm.getSQLType(jt) : st);
   }

   /**
    * Always null, so this wrapper reports no unconsumed properties.
    */
   public PropertyList getRemainingProperties() { return null; }

   private void checkTypeMap(TypeMapImpl tmi)
   {
      PropertyList pl = tmi.getRemainingProperties();
      if (pl == null)
         return;

      // Only property names beginning with oracle-class. are handled; all other names are skipped.
      for (Enumeration e = pl.propertyNames(false); e.hasMoreElements();) {
         String p = (String)e.nextElement();
         if (!p.startsWith(ORACLE_PREFIX))
            continue;

         boolean invalid = false;

         String sqlType = pl.getProperty(p).trim(); // e.g, "STRUCT EMP", "REF ADDRESS", "JAVA_OBJECT"
         String pt = p+"="+sqlType;
         // Example: oracle-class.my.Emp=STRUCT SCOTT.EMP gives cn my.Emp, and pt holds the whole
         // entry for error messages.
         String cn = p.substring(ORACLE_PREFIX.length()).trim(); // the Java class name
         // The tables are created on the first matching property, even if that entry later proves
         // invalid.
         if (m_kinds == null) {
            m_kinds = new Hashtable();
            m_sqlTypes = new Hashtable();
            m_javaTypes = new Hashtable();
         }

         JSClass cls = null;
         try {
            cls = tmi.string2JSClass(cn);

         } catch (ClassNotFoundException ex) {
            // An unloadable class leaves cls null. Marking the entry invalid skips the kind
            // checks, which call cls.getName().
            invalid = true;
            m_el.addEntry(new JSError(OracleErrors.invalidClassInEntry(cn, pt)));
         
         }

         String firstWordOfSqlType = sqlType;
         int kind = -1;
         if (!invalid) {
            try {
               // An empty value makes nextToken throw. The exception is caught, the first word
               // stays empty, and the entry fails as having no recognised kind.
               StringTokenizer st = new StringTokenizer(sqlType);
               firstWordOfSqlType = st.nextToken();
            } catch (Exception e1) { }

            if (firstWordOfSqlType.equalsIgnoreCase("STRUCT")) {
               kind = Types.STRUCT;
               // Removes the kind word and leaves leading blanks, which are trimmed before
               // storing. STRUCT SCOTT.EMP yields SCOTT.EMP.
               sqlType = sqlType.substring("STRUCT".length());

               // the OJ instances must implement oracle.sql.CustomDatum or oracle.sql.ORAData
               if (!TypeMapImpl.implementsInterface(cls, "oracle.sql.CustomDatum") &&
                   !TypeMapImpl.implementsInterface(cls, "oracle.sql.ORAData")) {
                  invalid = true;
                  m_el.addEntry(new JSError(OracleErrors.classMustImplement(cls.getName(), pt, "oracle.sql.ORAData")));
               }

            } else if (firstWordOfSqlType.equalsIgnoreCase("JAVA_OBJECT")) {
               kind = Types.JAVA_OBJECT;
               sqlType = sqlType.substring("JAVA_OBJECT".length());
               if (!TypeMapImpl.implementsInterface(cls, "java.io.Serializable")) {
                  invalid = true;
                  m_el.addEntry(new JSError(OracleErrors.classMustImplement(cls.getName(), pt, "java.io.Serializable")));
               }

            } else if (firstWordOfSqlType.equalsIgnoreCase("OPAQUE")) {
               // OPAQUE is given the literal kind 2007.
               kind = 2007;
               sqlType = sqlType.substring("OPAQUE".length());
               if (!TypeMapImpl.implementsInterface(cls, "oracle.sql.CustomDatum") &&
                   !TypeMapImpl.implementsInterface(cls, "oracle.sql.ORAData")) {
                  invalid = true;
                  m_el.addEntry(new JSError(OracleErrors.classMustImplement(cls.getName(), pt, "oracle.sql.ORAData")));
               }

            } else if (firstWordOfSqlType.equalsIgnoreCase("REF")) {
               kind = Types.REF;
               sqlType = sqlType.substring("REF".length());
               if (!TypeMapImpl.implementsInterface(cls, "oracle.sql.CustomDatum") &&
                   !TypeMapImpl.implementsInterface(cls, "oracle.sql.ORAData")) {
                  invalid = true;
                  m_el.addEntry(new JSError(OracleErrors.classMustImplement(cls.getName(), pt, "oracle.sql.ORAData")));
               }

            } else {
               // none of the above recognized
               invalid = true;
               m_el.addEntry(new JSError(OracleErrors.needKindOfSQLType(pt)));

            }
         }

         // Each valid entry is stored under both the JSClass and the class name, and is also
         // mapped back from SQL type to class name. A later entry for the same SQL type replaces
         // the earlier reverse mapping.
         if (!invalid) {
            if (kind == Types.JAVA_OBJECT) {
               m_kinds.put(cls, new Integer(kind)); // by JSClass
               m_kinds.put(cls.getName(), new Integer(kind)); // by name
            } else {
               m_kinds.put(cls, new Integer(kind)); // by JSClass
               m_kinds.put(cls.getName(), new Integer(kind)); // by name
            }

            sqlType = sqlType.trim();
            m_sqlTypes.put(cls, sqlType); // by JSClass
            m_sqlTypes.put(cls.getName(), sqlType); // by name
            m_javaTypes.put(sqlType, cls.getName()); // by SQL type
         }
      }
   }

   /**
    * Returns null when no map of that name is found. A map that is already an OracleTypeMapImpl is
    * returned as is, so repeated calls never wrap twice. Otherwise the new wrapper is registered
    * under mapName.
    */
   public static TypeMap getTypeMap(
   String mapName,
   ErrorLog el,
   Loader loader) {
      TypeMap tm = TypeMapImpl.getTypeMap(mapName, el, loader);
      if (tm != null && !(tm instanceof OracleTypeMapImpl)) {
         tm = new OracleTypeMapImpl(tm, el, loader); // checks for "oracle-class." entries
         TypeMapImpl.replaceTypeMap(mapName, (TypeMap)tm);
      }

      return tm;
   }
}
