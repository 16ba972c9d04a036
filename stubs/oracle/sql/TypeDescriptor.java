// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the database's dictionary says about a named SQL type. The stand-in reads the dictionary
 * tables (ALL_TYPES, ALL_TYPE_ATTRS, ALL_COLL_TYPES), so a type is known only when rows for it
 * were put in.
 */
public abstract class TypeDescriptor
{
  private final String m_name;

  TypeDescriptor(String qualifiedName)
  {
    m_name = qualifiedName;
  }

  /** SCHEMA.TYPE */
  public String getName()
  {
    return m_name;
  }

  /** {schema, type}: an unqualified name is in the connection user's schema. */
  static String[] split(String name, Connection conn) throws SQLException
  {
    String n = name.toUpperCase();
    int dot = n.lastIndexOf('.');
    if (dot >= 0)
      return new String[] { n.substring(0, dot), n.substring(dot + 1) };
    ResultSet rs = conn.createStatement().executeQuery("SELECT USER FROM DUAL");
    rs.next();
    String user = rs.getString(1);
    rs.getStatement().close();
    return new String[] { user, n };
  }

  /** The rows of a dictionary query with owner and type name as its parameters. */
  static List query(Connection conn, String sql, String[] name) throws SQLException
  {
    PreparedStatement ps = conn.prepareStatement(sql);
    try
    {
      ps.setString(1, name[0]);
      ps.setString(2, name[1]);
      ResultSet rs = ps.executeQuery();
      List rows = new ArrayList();
      int n = rs.getMetaData().getColumnCount();
      while (rs.next())
      {
        String[] row = new String[n];
        for (int i = 0; i < n; i++)
          row[i] = rs.getString(i + 1);
        rows.add(row);
      }
      return rows;
    }
    finally
    {
      ps.close();
    }
  }

  static SQLException unknown(String name)
  {
    return new SQLException("Invalid name pattern: " + name, "42000");
  }

  /** The type code (oracle.jdbc.OracleTypes) of a dictionary type name and modifier. */
  static int typeCode(String typeName, String modifier)
  {
    if ("REF".equals(modifier)) return oracle.jdbc.OracleTypes.REF;
    switch (String.valueOf(typeName))
    {
      case "NUMBER": case "INTEGER": case "FLOAT": case "DECIMAL": return oracle.jdbc.OracleTypes.NUMBER;
      case "VARCHAR2": case "VARCHAR": case "NVARCHAR2": return oracle.jdbc.OracleTypes.VARCHAR;
      case "CHAR": case "NCHAR": return oracle.jdbc.OracleTypes.CHAR;
      case "DATE": return oracle.jdbc.OracleTypes.DATE;
      case "TIMESTAMP": return oracle.jdbc.OracleTypes.TIMESTAMP;
      case "RAW": return oracle.jdbc.OracleTypes.RAW;
      case "BLOB": return oracle.jdbc.OracleTypes.BLOB;
      case "CLOB": case "NCLOB": return oracle.jdbc.OracleTypes.CLOB;
      case "BFILE": return oracle.jdbc.OracleTypes.BFILE;
      case "BINARY_FLOAT": return oracle.jdbc.OracleTypes.BINARY_FLOAT;
      case "BINARY_DOUBLE": return oracle.jdbc.OracleTypes.BINARY_DOUBLE;
      default: return oracle.jdbc.OracleTypes.STRUCT;
    }
  }
}
