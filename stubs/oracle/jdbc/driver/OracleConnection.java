// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

/**
 * The older name of the vendor connection, the parameter type of CustomDatum.toDatum. Every
 * connection of the stand-in driver is one.
 */
public interface OracleConnection extends oracle.jdbc.OracleConnection
{
}
