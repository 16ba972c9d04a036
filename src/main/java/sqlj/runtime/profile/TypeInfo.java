package sqlj.runtime.profile;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Types;

/**
 * Type of one parameter or result column of a profile entry: its Java type, the SQL type it is
 * bound as, its name (the host expression or column name), its mode and the position of its
 * marker in the SQL text.
 */
public class TypeInfo implements Serializable
{
    /** Mode of an IN parameter. */
    public static final int IN = 1;
    /** Mode of an INOUT parameter. */
    public static final int INOUT = 2;
    /** Mode of an OUT parameter, and of a result column. */
    public static final int OUT = 4;

    private String m_javaTypeName;
    private int m_sqlType;
    private String m_name;
    /**
     * Any mode but IN makes ConnectedProfileJDBC prepare a CallableStatement and register the
     * parameter as OUT, so INOUT and OUT are handled alike there.
     */
    private int m_mode;
    private int m_markerIndex;

    /**
     * @param javaTypeName the Java type; an array is written "[" and its component type, e.g.
     *                     "[byte"
     * @param sqlType      a java.sql.Types code
     * @param name         the host expression or column name
     * @param mode         IN, INOUT or OUT
     * @param markerIndex  0-based index of the "?" marker in the entry's SQL text, -1 if none
     */
    public TypeInfo(String javaTypeName, int sqlType, String name, int mode, int markerIndex)
    {
        m_javaTypeName = javaTypeName;
        m_sqlType = sqlType;
        m_name = name;
        m_mode = mode;
        m_markerIndex = markerIndex;
    }

    public String getJavaTypeName()
    {
        return m_javaTypeName;
    }

    public int getSQLType()
    {
        return m_sqlType;
    }

    public String getName()
    {
        return m_name;
    }

    public int getMode()
    {
        return m_mode;
    }

    public int getMarkerIndex()
    {
        return m_markerIndex;
    }

    /**
     * The name of a java.sql.Types code, e.g. "VARCHAR" for 12; the number itself for a code
     * that java.sql.Types does not define.
     */
    public static String SQLTypeToString(int sqlType)
    {
        // Scans the public fields of java.sql.Types on each call; nothing is cached.
        Field[] fields = Types.class.getFields();
        for (int i = 0; i < fields.length; i++)
        {
            Field f = fields[i];
            // Only static int fields can be read with a null target and compared with the code.
            if (f.getType() == Integer.TYPE && Modifier.isStatic(f.getModifiers()))
            {
                try
                {
                    // The first field holding the code wins; a field that cannot be read is
                    // skipped.
                    if (f.getInt(null) == sqlType)
                        return f.getName();
                }
                catch (IllegalAccessException e)
                {
                }
            }
        }
        // A code that no field holds comes back as its decimal digits.
        return String.valueOf(sqlType);
    }
}
