package sqlj.framework.checker;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.error.ErrorLog;

/**
 * Database access of a checker: describing queries, parsing statements and looking up stored
 * procedures and functions. An SQL parser named by the option <code>parse</code> implements it too.
 */
public interface SimpleChecker
{
  /**
   * True if this checker can work with the database behind conn, whose product name and version
   * are dbName and dbVersion.
   */
  boolean supportsDatabase(ErrorLog log, Connection conn, String dbName, String dbVersion);

  /** @return the metadata of the result of a query, or null if it cannot be found. */
  ResultSetMetaData describeResultSet(ErrorLog log, Connection conn, SQLOperation op)
    throws SQLException;

  /**
   * Parses the SQL text of the operation and reports what is wrong to the log.
   * @param jdbcTypes the java.sql.Types code of each host item
   */
  void parse(ErrorLog log, Connection conn, SQLOperation op, short[] jdbcTypes);

  /**
   * Looks up a stored procedure or function.
   * @param qualifiedName the SQLTokens of the (possibly qualified) name
   * @return one sqlj.runtime.profile.RTResultSet per overloading, with rows laid out as those of
   *         DatabaseMetaData.getProcedureColumns, or null if nothing is found
   */
  Enumeration getProcedureColumns(ErrorLog log, Connection conn, Vector qualifiedName);
}
