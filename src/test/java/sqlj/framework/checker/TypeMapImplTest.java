/*
 * Loads the type map named by a properties resource through TypeMapImpl.getTypeMap and checks the
 * mapping both ways between an SQLData class and its SQL type name. Entries that fail and a
 * resource that cannot be found are reported to the ErrorLogger passed in, and a second request
 * for the same resource returns the map read the first time.
 */
package sqlj.framework.checker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.StringWriter;
import java.io.PrintWriter;
import java.sql.SQLData;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.sql.Types;

import org.junit.jupiter.api.Test;

import sqlj.framework.JSClass;
import sqlj.util.io.ErrorLogger;

/** The type map of a connection context, read from its properties resource. */
class TypeMapImplTest
{
  /**
   * A minimal SQLData class whose SQL type name matches the one the type map gives it; its read
   * and write bodies are not used by this test.
   */
  public static class Address implements SQLData
  {
    public String getSQLTypeName() { return "SCOTT.ADDRESS"; }
    public void readSQL(SQLInput in, String type) { }
    public void writeSQL(SQLOutput out) { }
  }

  @Test
  void typeMapResource()
  {
    ErrorLogger log = new ErrorLogger();
    TypeMap tm = TypeMapImpl.getTypeMap("sqlj.framework.checker.EmpMap", log, null);
    JSClass address = JSClass.reflectSystemClass(Address.class);
    // Address implements SQLData, so it is kept with the STRUCT kind and can be looked up by Java
    // class name or by SQL type name.
    assertEquals(Integer.valueOf(Types.STRUCT), tm.getSQLKind(address));
    assertEquals("SCOTT.ADDRESS", tm.getSQLType(address.getName()));
    assertEquals(Address.class.getName(), tm.getJavaType("SCOTT.ADDRESS"));
    // String is no SQLData class: reported and left out
    assertNull(tm.getSQLKind(JSClass.String_TYPE));
    // The String entry is the only error so far, so the count is one.
    assertEquals(1, log.errorCount());
    // the vendor's entries are left to the vendor's map
    assertEquals("STRUCT SCOTT.EMP", tm.getRemainingProperties().getProperty("oracle-class.pkg.Emp"));
    // read once
    assertSame(tm, TypeMapImpl.getTypeMap("sqlj.framework.checker.EmpMap", log, null));
    // A resource that cannot be loaded gives null and one more error, raising the count from 1 to
    // 2; the cached lookup just before added none.
    assertNull(TypeMapImpl.getTypeMap("sqlj.framework.checker.NoMap", log, null));
    assertEquals(2, log.errorCount());
    StringWriter out = new StringWriter();
    log.printLog(new PrintWriter(out));
    String text = out.toString();
    assertEquals(true, text.contains("The Java class java.lang.String given in sqlj.framework.checker.EmpMap does not implement java.sql.SQLData."), text);
    assertEquals(true, text.contains("Unable to load the type map from resource sqlj.framework.checker.NoMap."), text);
  }
}
