package oracle.jpub.runtime;

import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.OracleTypes;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.DatumWithConnection;
import oracle.sql.ORADataFactory;

/**
 * The attributes of a MutableStruct or the elements of a MutableArray. A value read from the
 * database stays an oracle.sql value until it is asked for as a Java object; it is then converted
 * once, by its SQL type code or, for a SQL object, collection, reference or opaque type, by the
 * factory of its generated class, and the Java object is kept in its place: changes made to a
 * generated object go back to the database with the value that holds it.
 */
abstract class MutableValues
{
  /** Java objects, oracle.sql values (Datum), ORAData or CustomDatum objects. */
  Object[] m_values;

  /** The SQL type code (java.sql.Types, oracle.jdbc.OracleTypes) of value i. */
  abstract int getSqlType(int i);

  /** The ORADataFactory or CustomDatumFactory of value i, or null. */
  abstract Object getFactory(int i);

  Object getObject(int i) throws SQLException
  {
    Object v = m_values[i];
    if (v instanceof Datum)
    {
      v = toObject((Datum) v, getSqlType(i), getFactory(i));
      // From here on getDatum(i) throws, since the slot holds a Java object.
      m_values[i] = v;
    }
    return v;
  }

  Datum getDatum(int i) throws SQLException
  {
    Object v = m_values[i];
    // An empty attribute passes as a null Datum.
    if (v == null || v instanceof Datum)
      return (Datum) v;
    throw new SQLException("Not an oracle.sql value: " + v.getClass().getName());
  }

  /** The values as an Object[], which takes Java objects too. */
  static Object[] objects(Datum[] values)
  {
    // Object[].class makes the copy a real Object[]; a Datum[] would reject Java objects.
    return java.util.Arrays.copyOf(values, values.length, Object[].class);
  }

  /** The Java object for an oracle.sql value of the SQL type sqlType. */
  static Object toObject(Datum d, int sqlType, Object factory) throws SQLException
  {
    if (d == null)
      return null;
    // Factories come first, so a STRUCT or ARRAY with a generated class becomes that class and not
    // the raw value.
    if (factory instanceof ORADataFactory)
      return ((ORADataFactory) factory).create(d, sqlType);
    if (factory instanceof CustomDatumFactory)
      return ((CustomDatumFactory) factory).create(d, sqlType);
    // LOBs, objects, collections and references are used as they are, with their connection
    if (d instanceof DatumWithConnection)
      return d;
    Object o = d.toJdbc();
    if (!(o instanceof Number))
      return o;
    Number n = (Number) o;
    // The number is narrowed to the declared type: 3.7 as INTEGER gives 3, and 70000 as SMALLINT
    // wraps to 4464.
    switch (sqlType)
    {
    case Types.INTEGER:
      return Integer.valueOf(n.intValue());
    case Types.SMALLINT:
      return Short.valueOf(n.shortValue());
    case Types.REAL:
    case OracleTypes.BINARY_FLOAT:
      return Float.valueOf(n.floatValue());
    case Types.FLOAT:
    case Types.DOUBLE:
    case OracleTypes.BINARY_DOUBLE:
      return Double.valueOf(n.doubleValue());
    // Other codes, NUMBER among them, keep whatever Number toJdbc gives.
    default:
      return n;
    }
  }
}
