package oracle.jpub.runtime;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.sql.CustomDatumFactory;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * The attributes of a SQL object value, as the class generated for its type keeps them: read and
 * written by attribute index (from 0) either as Java objects (getAttribute, setAttribute) or as
 * oracle.sql values (getOracleAttribute, setOracleAttribute), and turned into a STRUCT by toDatum.
 */
public class MutableStruct extends MutableValues
{
  private int[] m_sqlTypes;
  private Object[] m_factories;

  /**
   * @param attributes	the values of the attributes, kept (not copied).
   * @param sqlTypes	the SQL type code of each attribute.
   * @param factories	for each attribute of a SQL object, collection, reference or opaque type
   *		the factory of its generated class; null for other attributes.
   */
  public MutableStruct(Object[] attributes, int[] sqlTypes, ORADataFactory[] factories)
  {
    // The cast picks the private Object[] constructor; without it this call would name this
    // constructor itself.
    this(attributes, sqlTypes, (Object[]) factories);
  }

  public MutableStruct(Object[] attributes, int[] sqlTypes, CustomDatumFactory[] factories)
  {
    this(attributes, sqlTypes, (Object[]) factories);
  }

  /** The attributes of a value read from the database. */
  public MutableStruct(STRUCT struct, int[] sqlTypes, ORADataFactory[] factories)
  {
    // The Datum[] is copied into an Object[] so that getAttribute and setAttribute can later store
    // Java objects in it without an ArrayStoreException.
    this(objects(struct.getOracleAttributes()), sqlTypes, (Object[]) factories);
  }

  public MutableStruct(STRUCT struct, int[] sqlTypes, CustomDatumFactory[] factories)
  {
    this(objects(struct.getOracleAttributes()), sqlTypes, (Object[]) factories);
  }

  private MutableStruct(Object[] attributes, int[] sqlTypes, Object[] factories)
  {
    // Kept, not copied: setAttribute and setOracleAttribute write through to the caller's array.
    m_values = attributes;
    m_sqlTypes = sqlTypes;
    m_factories = factories;
  }

  int getSqlType(int i)
  {
    return m_sqlTypes[i];
  }

  Object getFactory(int i)
  {
    // A null factory array means no attribute has a generated class.
    return (m_factories == null) ? null : m_factories[i];
  }

  public Object getAttribute(int index) throws SQLException
  {
    return getObject(index);
  }

  public void setAttribute(int index, Object value)
  {
    m_values[index] = value;
  }

  public Datum getOracleAttribute(int index) throws SQLException
  {
    // Throws once getAttribute has turned this attribute into a Java object.
    return getDatum(index);
  }

  public void setOracleAttribute(int index, Datum value)
  {
    m_values[index] = value;
  }

  /**
   * The value as a STRUCT of the SQL object type sqlName, on the connection c; attributes of
   * generated classes become oracle.sql values through their own toDatum.
   */
  public Datum toDatum(Connection c, String sqlName) throws SQLException
  {
    // A copy, so the DATE conversion below leaves the stored Java dates in place.
    Object[] attributes = m_values.clone();
    // a date given as a java.util.Date or Timestamp is a DATE where the attribute is one
    for (int i = 0; i < attributes.length; i++)
      if (m_sqlTypes[i] == Types.DATE && attributes[i] instanceof java.util.Date)
        attributes[i] = new DATE((java.util.Date) attributes[i]);
    return new STRUCT(StructDescriptor.createDescriptor(sqlName, c), c, attributes);
  }
}
