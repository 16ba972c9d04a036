// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

/** The older package name of the type codes, imported by code generated for CustomDatum. */
public class OracleTypes extends oracle.jdbc.OracleTypes
{
}
