/*
 * Checks that JavaToSQLMap.mapType turns a Java class into its java.sql.Types code.
 */
package sqlj.codegen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Types;

import org.junit.jupiter.api.Test;

class JavaToSQLMapTest
{
   @Test
   void mapTypeGivesTheJdbcTypeCodeOfAJavaClass()
   {
      JavaToSQLMap map = new JavaToSQLMap();
      assertEquals(Types.VARCHAR, map.mapType(String.class));
      assertEquals(Types.INTEGER, map.mapType(int.class));
      assertEquals(Types.DATE, map.mapType(java.sql.Date.class));
      assertEquals(Types.NUMERIC, map.mapType(java.math.BigDecimal.class));
      // A class the map has no entry for, here the test class itself, must come back as OTHER.
      assertEquals(Types.OTHER, map.mapType(JavaToSQLMapTest.class));
   }
}
