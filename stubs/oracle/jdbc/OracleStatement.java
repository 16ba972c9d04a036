// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc;

import java.sql.SQLException;
import java.sql.Statement;

/** A statement of the vendor driver. */
public interface OracleStatement extends Statement
{
  /** creationState(): a statement made new, one found implicitly or explicitly in a statement cache. */
  int NEW = 0;
  int IMPLICIT = 1;
  int EXPLICIT = 2;

  int creationState();

  /**
   * Tells the driver the type a column is fetched as; a hint that saves a round trip. The
   * stand-in reads columns from H2 by their own type, so it only checks the column index.
   */
  void defineColumnType(int column, int type) throws SQLException;
  void defineColumnType(int column, int type, int length) throws SQLException;
  void defineColumnType(int column, int type, String typeName) throws SQLException;
}
