/*
 * Maps Java classes to java.sql.Types codes for code generation. A static table, built once, holds
 * codes for strings, decimals, dates and times, byte arrays and primitive and wrapper scalars,
 * plus BLOB, CLOB, REF and ARRAY under Java 2.0 with SQLJ 2.0. Each instance owns a
 * MapClassResolver through which a Class is reflected into a JSClass before the lookup. Classes
 * missing from the table map to Types.OTHER.
 */
package sqlj.codegen;

import java.sql.Types;
import java.util.Hashtable;

import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;
import sqlj.mesg.JavaVersion;

public class JavaToSQLMap
{
    private static final Hashtable m_javaToSQLTable;
    
    private static Hashtable newJavaToSQLTable()
    {
        Hashtable javaToSQLTable = new Hashtable();
        
        // Primitive and wrapper classes map to the same code, e.g. both int and Integer give
        // Types.INTEGER, and both boolean and Boolean give Types.BIT.
        javaToSQLTable.put(JSClass.String_TYPE, new Integer(Types.VARCHAR));
        javaToSQLTable.put(JSClass.BigDecimal_TYPE, new Integer(Types.NUMERIC));
        javaToSQLTable.put(JSClass.boolean_TYPE, new Integer(Types.BIT));
        javaToSQLTable.put(JSClass.byte_TYPE, new Integer(Types.TINYINT));
        javaToSQLTable.put(JSClass.short_TYPE, new Integer(Types.SMALLINT));
        javaToSQLTable.put(JSClass.int_TYPE, new Integer(Types.INTEGER));
        javaToSQLTable.put(JSClass.long_TYPE, new Integer(Types.BIGINT));
        javaToSQLTable.put(JSClass.float_TYPE, new Integer(Types.REAL));
        javaToSQLTable.put(JSClass.double_TYPE, new Integer(Types.DOUBLE));
        javaToSQLTable.put(JSClass.bytearray_TYPE, new Integer(Types.VARBINARY));
        javaToSQLTable.put(JSClass.Date_TYPE, new Integer(Types.DATE));
        javaToSQLTable.put(JSClass.Time_TYPE, new Integer(Types.TIME));
        javaToSQLTable.put(JSClass.Timestamp_TYPE, new Integer(Types.TIMESTAMP));
        javaToSQLTable.put(JSClass.Boolean_TYPE, new Integer(Types.BIT));
        javaToSQLTable.put(JSClass.Byte_TYPE, new Integer(Types.TINYINT));
        javaToSQLTable.put(JSClass.Short_TYPE, new Integer(Types.SMALLINT));
        javaToSQLTable.put(JSClass.Integer_TYPE, new Integer(Types.INTEGER));
        javaToSQLTable.put(JSClass.Long_TYPE, new Integer(Types.BIGINT));
        javaToSQLTable.put(JSClass.Float_TYPE, new Integer(Types.REAL));
        javaToSQLTable.put(JSClass.Double_TYPE, new Integer(Types.DOUBLE));
        
        if (JavaVersion.isJava20() && JavaVersion.isSqlj20())
        {
            // The codes are read reflectively by field name; on the first failure the trace is
            // printed and the entries after it are not added, so those classes map to Types.OTHER.
            try
            {
                javaToSQLTable.put(JSClass.Blob_TYPE,
                    (Integer) Types.class.getDeclaredField("BLOB").get(null));
                
                javaToSQLTable.put(JSClass.Clob_TYPE,
                    (Integer) Types.class.getDeclaredField("CLOB").get(null));
                
                javaToSQLTable.put(JSClass.Ref_TYPE,
                    (Integer) Types.class.getDeclaredField("REF").get(null));
                
                javaToSQLTable.put(JSClass.Array_TYPE,
                    (Integer) Types.class.getDeclaredField("ARRAY").get(null));
            }
            catch (Exception e) { e.printStackTrace(); }
        }
        
        return javaToSQLTable; 
    }
    
    public int mapType(JSClass jsc)
    {
        Integer integer = (Integer) m_javaToSQLTable.get(jsc);
        
        // Classes absent from the table yield Types.OTHER.
        int sqlType = Types.OTHER;
        if (integer != null) sqlType = integer.intValue();
        return sqlType;
    }
    
    //=========================================================
    
    private static class MapClassResolver implements ClassResolver
    {
        /**
         * Classes added through addClass, keyed by name; lookups that miss here fall back to
         * SYSTEM_CLASSES.
         */
        private Hashtable m_classes;
        
        public JSClass getClass(String className) throws ClassNotFoundException
        {
            JSClass type = getQualifiedClass(className);
            
            // A null lookup becomes ClassNotFoundException here, whereas getQualifiedClass returns
            // null.
            if (type == null) 
                throw new ClassNotFoundException(className);
            else 
                return type;
        }
        
        public JSClass getQualifiedClass(String name)
        {
            JSClass jsc = (JSClass) m_classes.get(name);
            
            if (jsc == null)
                jsc = SYSTEM_CLASSES.getQualifiedClass(name);
            
            return jsc;
        }
        
        public void addClass(JSClass jsc)
        {
            // Rejects a name known locally or to SYSTEM_CLASSES, so each class can be added once
            // and cannot shadow a system class.
            if (isLoadedClass(jsc.getName()))
                throw new ClassCircularityError(jsc.getName()+" has already been defined");
            
            m_classes.put(jsc.getName(),jsc);
        }
        
        public boolean isLoadedClass(String name)
        {
            return m_classes.containsKey(name) || SYSTEM_CLASSES.isLoadedClass(name);
        }
        
        MapClassResolver() { m_classes = new Hashtable(); }
    }
    
    private MapClassResolver m_classResolver;
    
    public int mapType(Class javaClass)
    {
        // Reflects the class through this instance's resolver, then looks the result up as
        // mapType(JSClass) does.
        return mapType(JSClass.reflect(javaClass,m_classResolver));
    }
    
    public JSClass toJSClass(Class javaClass)
    {
        return JSClass.reflect(javaClass,m_classResolver);
    }
    
    //=========================================================
    {
        // Each instance gets its own resolver, so classes added for one map are not seen by
        // another.
        m_classResolver = new MapClassResolver();
    }
    
    static
    {
        // Built once when the class loads; mapType only reads it afterwards.
        m_javaToSQLTable = newJavaToSQLTable(); 
    }
}
