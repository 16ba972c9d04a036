/*
 * Tests a JDBC driver that accepts vendor-style URLs, stores data in H2 database files under a
 * directory named by a system property, and returns vendor value classes such as CHAR, NUMBER and
 * DATE. Before any test runs, the driver class is loaded and the directory property is pointed at
 * a temporary directory. After all tests, the property is restored. Every test shares that
 * directory, so the tests keep their tables apart by using different database names in their URLs
 * (orcl, dict, types). The last test calls the driver's escape processing directly, without a
 * connection.
 */
package oracle.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Properties;

import oracle.jdbc.pool.OracleDataSource;

import oracle.sql.CHAR;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The vendor driver stand-in: vendor URLs opened on H2 file databases, vendor values read back. */
class StandInDriverTest
{
  @TempDir
  static Path dir;
  /**
   * The property's previous value. It is null when the property was unset, which tells restore to
   * clear the property instead of setting it.
   */
  static String oldDir;

  @BeforeAll
  static void useTempDir() throws ClassNotFoundException
  {
    // Initializes the driver class before any DriverManager lookup below. The directory property
    // itself is read from the class in the driver subpackage.
    Class.forName("oracle.jdbc.OracleDriver");
    // System.setProperty returns the value it replaces, which is saved for restore.
    oldDir = System.setProperty(oracle.jdbc.driver.OracleDriver.DIR_PROPERTY, dir.toString());
  }

  @AfterAll
  static void restore()
  {
    if (oldDir == null) System.clearProperty(oracle.jdbc.driver.OracleDriver.DIR_PROPERTY);
    else System.setProperty(oracle.jdbc.driver.OracleDriver.DIR_PROPERTY, oldDir);
  }

  @Test
  void writesThroughOneConnectionAndReadsThroughAnother() throws Exception
  {
    // Connects with the database name orcl. Host, port and credentials are also given here and
    // differ in the second connection.
    try (Connection c = DriverManager.getConnection("jdbc:oracle:thin:@dbhost:1521:orcl", "scott", "tiger"))
    {
      assertTrue(c instanceof OracleConnection);
      c.createStatement().execute("CREATE TABLE emp (code CHAR(5), sal NUMBER(7,2), hired DATE)");
      OraclePreparedStatement ps =
        (OraclePreparedStatement) c.prepareStatement("INSERT INTO emp VALUES (?, ?, ?)");
      // "ab" is bound to a CHAR(5) column, so it reads back space-padded to five characters as "ab
      // ".
      ps.setFixedCHAR(1, "ab");
      ps.setOracleObject(2, new NUMBER(1250.5));
      // The fractional .7 seconds are lost: the value reads back as "2001-02-03 04:05:06".
      ps.setOracleObject(3, new DATE(Timestamp.valueOf("2001-02-03 04:05:06.7")));
      assertEquals(1, ps.executeUpdate());
    }
    // This connection uses a different host and port, the //host:port/service form, credentials
    // inside the URL and ORCL in upper case. Finding the row proves it opens the same database
    // file as the first connection.
    try (Connection c = new OracleDriver().connect("jdbc:oracle:thin:scott/tiger@//otherhost:1522/ORCL", null))
    {
      PreparedStatement ps = c.prepareStatement("SELECT code, sal, hired FROM emp WHERE code = ?");
      ((OraclePreparedStatement) ps).setFixedCHAR(1, "ab");
      OracleResultSet rs = (OracleResultSet) ps.executeQuery();
      assertTrue(rs.next());
      Datum code = rs.getOracleObject(1);
      assertTrue(code instanceof CHAR);
      assertEquals("ab   ", code.stringValue());
      // A NUMBER(7,2) holding 1250.5 prints as "1250.5", with no trailing zero for the second
      // decimal place.
      assertEquals("1250.5", rs.getOracleObject(2).stringValue());
      Datum hired = rs.getOracleObject(3);
      assertTrue(hired instanceof DATE);
      assertEquals("2001-02-03 04:05:06", hired.stringValue());
      assertFalse(rs.next());
      assertEquals(ps, rs.getStatement());
    }
  }

  @Test
  void usersHaveTheirOwnSchemaAndPassword() throws Exception
  {
    // The URL names no database. USER comes back upper-cased: "hr" gives "HR".
    try (Connection c = DriverManager.getConnection("jdbc:oracle:oci8:@", "hr", "pw"))
    {
      ResultSet rs = c.createStatement().executeQuery("SELECT USER FROM DUAL");
      rs.next();
      assertEquals("HR", rs.getString(1));
    }
    // The first connection registered hr with the password "pw", so a different password is
    // refused.
    assertThrows(SQLException.class,
                 () -> DriverManager.getConnection("jdbc:oracle:oci8:@", "hr", "wrong"));
    // A URL with a non-numeric port and a slash in the database name is refused with an
    // SQLException.
    assertThrows(SQLException.class,
                 () -> DriverManager.getConnection("jdbc:oracle:thin:@host:port:bad/name", "hr", "pw"));
  }

  @Test
  void dictionaryTablesHoldWhatIsPutIn() throws Exception
  {
    // This is the data source path: user and password come from the connection properties, not
    // from getConnection arguments.
    OracleDataSource ds = new OracleDataSource();
    ds.setURL("jdbc:oracle:thin:@h:1:dict");
    Properties p = new Properties();
    p.put("user", "scott");
    p.put("password", "tiger");
    ds.setConnectionProperties(p);
    try (Connection c = ds.getConnection())
    {
      String count = "SELECT count(*) FROM ALL_OBJECTS WHERE owner = ? AND object_name = ? "
                     + "AND object_type='PROCEDURE'";
      PreparedStatement q = c.prepareStatement(count);
      q.setString(1, "SCOTT");
      q.setString(2, "RAISE_SAL");
      ResultSet rs = q.executeQuery();
      rs.next();
      // ALL_OBJECTS starts with no matching row in this database.
      assertEquals(0, rs.getInt(1));
      Statement st = c.createStatement();
      // The lower-case table name reaches the same table the query names in upper case. Re-running
      // the same prepared query then sees the new row.
      st.execute("INSERT INTO all_objects VALUES ('SCOTT', 'RAISE_SAL', 'PROCEDURE')");
      rs = q.executeQuery();
      rs.next();
      assertEquals(1, rs.getInt(1));
    }
  }

  @Test
  void typeDescriptorsComeFromTheDictionary() throws Exception
  {
    try (Connection c = DriverManager.getConnection("jdbc:oracle:thin:@h:1:types", "scott", "tiger"))
    {
      // Descriptor lookup fails while ALL_TYPE_ATTRS has no rows for the type.
      assertThrows(SQLException.class, () -> StructDescriptor.createDescriptor("ADDRESS", c));
      Statement st = c.createStatement();
      st.execute("INSERT INTO all_type_attrs (owner, type_name, attr_name, attr_type_name, attr_no)"
                 + " VALUES ('SCOTT', 'ADDRESS', 'STREET', 'VARCHAR2', 1), ('SCOTT', 'ADDRESS', 'NO', 'NUMBER', 2)");
      // The name is given in lower case and resolved against the connected user. "address" becomes
      // "SCOTT.ADDRESS".
      StructDescriptor d = StructDescriptor.createDescriptor("address", c);
      assertEquals("SCOTT.ADDRESS", d.getName());
      // Values are matched to attributes by position. The integer 7 fills the NUMBER attribute at
      // index 1 and reads back as "7".
      STRUCT s = new STRUCT(d, c, new Object[] { "Main St", 7 });
      assertEquals("7", s.getOracleAttributes()[1].stringValue());
      // One value for a two-attribute type is refused.
      assertThrows(SQLException.class, () -> new STRUCT(d, c, new Object[] { "Main St" }));
    }
  }

  @Test
  void escapesBecomeH2Sql() throws Exception
  {
    // Each escape brace is replaced by a space: "{call p(?)}" becomes " call p(?) ".
    String sql = new oracle.jdbc.driver.OracleDriver().processSqlEscapes("{call p(?)}");
    assertEquals(" call p(?) ", sql);
  }
}
