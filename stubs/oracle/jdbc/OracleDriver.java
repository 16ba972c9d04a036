// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc;

/** The driver under its current name; see oracle.jdbc.driver.OracleDriver. */
public class OracleDriver extends oracle.jdbc.driver.OracleDriver
{
}
