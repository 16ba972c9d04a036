// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/** A connection of the vendor driver: java.sql.Connection plus the vendor calls the code makes. */
public interface OracleConnection extends Connection
{
  void setStatementCacheSize(int size) throws SQLException;
  int getStatementCacheSize() throws SQLException;

  /** Whether statements made by this connection may be returned as REF CURSORs. */
  boolean getCreateStatementAsRefCursor();
  void setCreateStatementAsRefCursor(boolean value);

  OracleSavepoint oracleSetSavepoint(String name) throws SQLException;
  void oracleRollback(OracleSavepoint savepoint) throws SQLException;
  void oracleReleaseSavepoint(OracleSavepoint savepoint) throws SQLException;
}
