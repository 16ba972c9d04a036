// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * The database metadata over H2's. The product and driver are reported as the vendor database
 * and driver release the stand-in plays (OracleDriver.MAJOR/MINOR), so that the
 * code's version checks pick the matching checker; the version text also names H2.
 */
class MetaDataHandler extends Delegation
{
  MetaDataHandler(Object h2, ConnectionHandler conn)
  {
    super(h2, conn);
  }

  public String getDatabaseProductName()
  {
    return "Oracle";
  }

  public String getDatabaseProductVersion() throws SQLException
  {
    return "Oracle" + OracleDriver.MAJOR + "g Release " + getDriverVersion()
      + " - stand-in on H2 " + ((DatabaseMetaData) m_target).getDatabaseProductVersion();
  }

  public int getDatabaseMajorVersion()
  {
    return OracleDriver.MAJOR;
  }

  public int getDatabaseMinorVersion()
  {
    return OracleDriver.MINOR;
  }

  public String getDriverName()
  {
    return "Oracle JDBC driver";
  }

  public String getDriverVersion()
  {
    return OracleDriver.getDriverVersion();
  }

  public int getDriverMajorVersion()
  {
    return OracleDriver.MAJOR;
  }

  public int getDriverMinorVersion()
  {
    return OracleDriver.MINOR;
  }
}
