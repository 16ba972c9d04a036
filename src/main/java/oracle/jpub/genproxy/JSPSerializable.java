/*
 * Treats a serializable SQL type as a builtin class whose Java-side type and SQL type name are
 * read from the SerializableType it must be constructed with.
 */
package oracle.jpub.genproxy;

import oracle.jpub.sqlrefl.SerializableType;
import oracle.jpub.sqlrefl.SqlType;

public
class JSPSerializable
  extends JSPClass
  {
    JSPClass m_value;


    JSPSerializable( String javaName, SqlType serializableType )
      {
        super( javaName, serializableType );
      }


    boolean isBuiltin()
      {
        return true;
      }


    String getOSType()
      {
        return ((SerializableType)m_sqlType).getJdbcType();
      }


    String getSqlTypeName()
      {
        return ((SerializableType)m_sqlType).getName();
      }
  }
