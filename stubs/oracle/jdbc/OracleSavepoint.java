// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc;

/** A savepoint made by OracleConnection.oracleSetSavepoint. */
public interface OracleSavepoint extends java.sql.Savepoint
{
}
