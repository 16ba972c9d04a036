package oracle.jpub.runtime;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.NCHAR;
import oracle.sql.ORADataFactory;

/**
 * The elements of a SQL collection value (VARRAY or nested table), as the class generated for its
 * type keeps them: read and written whole, in slices or one by one, as Java objects, as oracle.sql
 * values or, for the number types that map to one, as an array of a primitive type; turned into
 * an ARRAY by toDatum. As in java.sql.Array, the first element has the index 1. A null array (no
 * elements given) is a null collection.
 */
public class MutableArray extends MutableValues
{
  /**
   * One type for all elements, which is why getSqlType and getFactory ignore the index.
   */
  private int m_sqlType;
  private Object m_factory;
  private ArrayDescriptor m_descriptor;
  /** Whether string elements go to the database in the national character set. */
  private boolean m_nchar;

  /** The elements of a value read from the database. */
  public MutableArray(ARRAY array, int sqlType, ORADataFactory factory)
  {
    this(sqlType, factory, array);
  }

  public MutableArray(ARRAY array, int sqlType, CustomDatumFactory factory)
  {
    this(sqlType, factory, array);
  }

  /**
   * @param array	the elements: an Object[] or an array of a primitive type, or null.
   * @param sqlType	the SQL type code of the elements.
   * @param factory	the factory of the generated class of the elements, or null.
   */
  public MutableArray(Object array, int sqlType, ORADataFactory factory)
  {
    this(sqlType, factory, array);
  }

  public MutableArray(Object array, int sqlType, CustomDatumFactory factory)
  {
    this(sqlType, factory, array);
  }

  private MutableArray(int sqlType, Object factory, Object array)
  {
    m_sqlType = sqlType;
    m_factory = factory;
    // A value read from the database keeps its descriptor; any other value has none until toDatum.
    if (array instanceof ARRAY)
    {
      m_descriptor = ((ARRAY) array).getDescriptor();
      m_values = objects(((ARRAY) array).getOracleArray());
    }
    else
      setValues(array);
  }

  int getSqlType(int i)
  {
    return m_sqlType;
  }

  Object getFactory(int i)
  {
    return m_factory;
  }

  /** Strings become NCHAR values in toDatum. */
  public void setNChar()
  {
    m_nchar = true;
  }

  public int length()
  {
    return (m_values == null) ? 0 : m_values.length;
  }

  /** The number of elements from index on, at most count. */
  public int sliceLength(long index, int count)
  {
    // With length 5, index 4 and count 10 this is min(10, 2) = 2; index 7 gives -1, clamped to 0.
    return (int) Math.max(0, Math.min(count, length() - index + 1));
  }

  public int getBaseType()
  {
    return m_sqlType;
  }

  /** The descriptor of the collection type, once read from or written to the database. */
  public ArrayDescriptor getDescriptor()
  {
    return m_descriptor;
  }

  public String getBaseTypeName() throws SQLException
  {
    return (m_descriptor == null) ? null : m_descriptor.getBaseName();
  }

  /**
   * The value as an ARRAY of the collection type sqlName on the connection c (null for a null
   * array); elements of generated classes become oracle.sql values through their own toDatum.
   */
  public Datum toDatum(Connection c, String sqlName) throws SQLException
  {
    // A null array is a SQL NULL collection; an empty array gives an empty collection.
    if (m_values == null)
      return null;
    // Looked up on the connection on every call, replacing any descriptor read earlier.
    m_descriptor = ArrayDescriptor.createDescriptor(sqlName, c);
    // Copied so that the NCHAR conversion leaves the held strings as they are.
    Object[] elements = m_values.clone();
    // The loop runs only when setNChar was called.
    for (int i = 0; m_nchar && i < elements.length; i++)
      if (elements[i] instanceof String)
        elements[i] = new NCHAR((String) elements[i], null);
    return new ARRAY(m_descriptor, c, elements);
  }

  /* the elements as an array of a primitive type, where the elements have one */

  public Object getArray() throws SQLException
  {
    return getArray(1, length());
  }

  public Object getArray(long index, int count) throws SQLException
  {
    Class c = primitiveClass();
    if (c == null)
      return getObjectArray(index, count);
    int n = sliceLength(index, count);
    Object a = Array.newInstance(c, n);
    for (int i = 0; i < n; i++)
    {
      // Elements must be Numbers; a null element stays 0, since a primitive array holds no null.
      Number v = (Number) getObject(position(index + i));
      if (v == null)
        continue;
      // The last branch is for double, the only other class primitiveClass gives.
      if (c == int.class) Array.setInt(a, i, v.intValue());
      else if (c == short.class) Array.setShort(a, i, v.shortValue());
      else if (c == float.class) Array.setFloat(a, i, v.floatValue());
      else Array.setDouble(a, i, v.doubleValue());
    }
    return a;
  }

  /** array: an Object[] or an array of a primitive type; null makes a null array. */
  public void setArray(Object array)
  {
    setValues(array);
  }

  /** Puts the elements of array at index and on, lengthening the array if need be. */
  public void setArray(Object array, long index) throws SQLException
  {
    // A null array writes nothing; with length 3, putting two elements at 5 gives length 6 with
    // element 4 null.
    int n = (array == null) ? 0 : Array.getLength(array);
    for (int i = 0; i < n; i++)
      put(Array.get(array, i), index + i);
  }

  /* the elements as Java objects */

  public Object[] getObjectArray() throws SQLException
  {
    return getObjectArray(1, length());
  }

  public Object[] getObjectArray(long index, int count) throws SQLException
  {
    // The result array has the class of javaClass, so each element must be an instance of it.
    return getObjectArray(index, (Object[]) Array.newInstance(javaClass(), sliceLength(index, count)));
  }

  /** The elements into the array given, whose element class is that of the result. */
  public Object[] getObjectArray(Object[] into) throws SQLException
  {
    return getObjectArray(1, into);
  }

  public Object[] getObjectArray(long index, Object[] into) throws SQLException
  {
    // The length of into decides how many elements are read; running past the end throws.
    for (int i = 0; i < into.length; i++)
      into[i] = getObject(position(index + i));
    return into;
  }

  public void setObjectArray(Object[] array)
  {
    setValues(array);
  }

  public void setObjectArray(Object[] array, long index) throws SQLException
  {
    setArray(array, index);
  }

  public Object getObjectElement(long index) throws SQLException
  {
    return getObject(position(index));
  }

  public void setObjectElement(Object value, long index) throws SQLException
  {
    put(value, index);
  }

  /* the elements as oracle.sql values */

  public Datum[] getOracleArray() throws SQLException
  {
    return getOracleArray(1, length());
  }

  public Datum[] getOracleArray(long index, int count) throws SQLException
  {
    Datum[] a = (Datum[]) Array.newInstance(oracleClass(), sliceLength(index, count));
    for (int i = 0; i < a.length; i++)
      a[i] = getDatum(position(index + i));
    return a;
  }

  public void setOracleArray(Datum[] array)
  {
    setValues(array);
  }

  public void setOracleArray(Datum[] array, long index) throws SQLException
  {
    setArray(array, index);
  }

  public Datum getOracleElement(long index) throws SQLException
  {
    return getDatum(position(index));
  }

  public void setOracleElement(Datum value, long index) throws SQLException
  {
    put(value, index);
  }

  /* utilities */

  private void setValues(Object array)
  {
    // A null array gives a null collection, although length() is 0 for both a null and an empty
    // array.
    if (array == null)
    {
      m_values = null;
      return;
    }
    // Copied element by element, with primitives boxed, so later changes to the caller's array do
    // not reach this value.
    m_values = new Object[Array.getLength(array)];
    for (int i = 0; i < m_values.length; i++)
      m_values[i] = Array.get(array, i);
  }

  /** The position in m_values of the element at index (from 1). */
  private int position(long index) throws SQLException
  {
    // Indexes start at 1; 0 or past the end throws SQLException rather than an index error.
    if (index < 1 || index > length())
      throw new SQLException("Invalid array index: " + index + " (length " + length() + ")");
    return (int) (index - 1);
  }

  /** Sets the element at index, lengthening the array if need be. */
  private void put(Object value, long index) throws SQLException
  {
    // Bounded by Integer.MAX_VALUE because the index becomes a Java array length.
    if (index < 1 || index > Integer.MAX_VALUE)
      throw new SQLException("Invalid array index: " + index);
    // Grows to exactly index elements, nulls filling any gap; this also works when the array is
    // null.
    if (index > length())
    {
      Object[] values = new Object[(int) index];
      if (m_values != null)
        System.arraycopy(m_values, 0, values, 0, m_values.length);
      m_values = values;
    }
    m_values[(int) (index - 1)] = value;
  }

  /** The primitive type of the elements as getArray gives them; null for none. */
  private Class primitiveClass()
  {
    // NUMERIC and DECIMAL have no primitive type, so getArray gives their elements as objects.
    switch (m_sqlType)
    {
    case Types.INTEGER: return int.class;
    case Types.SMALLINT: return short.class;
    case Types.REAL:
    case OracleTypes.BINARY_FLOAT: return float.class;
    case Types.FLOAT:
    case Types.DOUBLE:
    case OracleTypes.BINARY_DOUBLE: return double.class;
    default: return null;
    }
  }

  /** The class of the elements as Java objects (getObjectElement converts to it). */
  private Class javaClass()
  {
    switch (m_sqlType)
    {
    case Types.NUMERIC:
    case Types.DECIMAL: return java.math.BigDecimal.class;
    case Types.INTEGER: return Integer.class;
    case Types.SMALLINT: return Short.class;
    case Types.REAL:
    case OracleTypes.BINARY_FLOAT: return Float.class;
    case Types.FLOAT:
    case Types.DOUBLE:
    case OracleTypes.BINARY_DOUBLE: return Double.class;
    case Types.CHAR:
    case Types.VARCHAR:
    case Types.LONGVARCHAR:
    case Types.NCHAR:
    case Types.NVARCHAR: return String.class;
    case Types.DATE:
    case Types.TIMESTAMP: return java.sql.Timestamp.class;
    case Types.BINARY:
    case Types.VARBINARY:
    case Types.LONGVARBINARY: return byte[].class;
    case Types.BLOB: return java.sql.Blob.class;
    case Types.CLOB:
    case Types.NCLOB: return java.sql.Clob.class;
    // Other types are given as Object.
    default: return Object.class;
    }
  }

  /** The oracle.sql class of the elements. */
  private Class oracleClass()
  {
    switch (m_sqlType)
    {
    case Types.NUMERIC:
    case Types.DECIMAL:
    case Types.INTEGER:
    case Types.SMALLINT:
    case Types.REAL:
    case Types.FLOAT:
    case Types.DOUBLE:
    case OracleTypes.BINARY_FLOAT:
    case OracleTypes.BINARY_DOUBLE: return oracle.sql.NUMBER.class;
    case Types.CHAR:
    case Types.VARCHAR:
    case Types.LONGVARCHAR:
    case Types.NCHAR:
    case Types.NVARCHAR: return oracle.sql.CHAR.class;
    case Types.DATE: return oracle.sql.DATE.class;
    case Types.TIMESTAMP: return oracle.sql.TIMESTAMP.class;
    case OracleTypes.TIMESTAMPTZ: return oracle.sql.TIMESTAMPTZ.class;
    case OracleTypes.TIMESTAMPLTZ: return oracle.sql.TIMESTAMPLTZ.class;
    case Types.BINARY:
    case Types.VARBINARY:
    case Types.LONGVARBINARY: return oracle.sql.RAW.class;
    case OracleTypes.ROWID: return oracle.sql.ROWID.class;
    case Types.BLOB: return oracle.sql.BLOB.class;
    case Types.CLOB:
    case Types.NCLOB: return oracle.sql.CLOB.class;
    case OracleTypes.BFILE: return oracle.sql.BFILE.class;
    // Other types are given as Datum.
    default: return Datum.class;
    }
  }
}
