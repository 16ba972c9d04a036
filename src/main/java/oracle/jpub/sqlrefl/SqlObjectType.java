/*
 * Models an object type whose attributes, inherited ones first, are set at construction or later
 * by the reflector once dictionary rows are read.
 */
package oracle.jpub.sqlrefl;

/**
 * An SQL object type (CREATE TYPE ... AS OBJECT).
 */
public class SqlObjectType extends SqlType
{
  public SqlObjectType(SqlName name, Field[] fields, SqlReflector reflector)
  {
    this(name, null, fields, reflector);
  }

  SqlObjectType(SqlName name, SqlType parent, Field[] fields, SqlReflector reflector)
  {
    // Starts with generation on; readType then overwrites m_generateMe with its caller's flag.
    super(name, SqlReflector.STRUCT, true, parent, reflector);
    setFields(fields);
  }

  public void setFields(Field[] fields)
  {
    // Null becomes an empty array, so getDeclaredFields can always take a length.
    m_fields = (fields == null) ? new Field[0] : fields;
  }
}
