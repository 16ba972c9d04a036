package sqlj.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import sqlj.framework.JSClass;
import sqlj.framework.ide.DefaultClassResolver;

class UnitClassResolverTest
{
   @Test
   void resolvesNamesByTheImportsOfTheUnit() throws Exception
   {
      UnitClassResolver u = new UnitClassResolver(new DefaultClassResolver(), "p");
      u.addImport("java.util", true);
      u.addImport("java.util.Map", false);

      assertEquals("java.util.Vector", u.getClass("Vector").getName());
      // java.lang is found without an import.
      assertEquals("java.lang.String", u.getClass("String").getName());
      // A member type of an imported class resolves to its binary name, with $.
      assertEquals("java.util.Map$Entry", u.getClass("Map.Entry").getName());
      assertEquals("java.util.Map$Entry", u.getClass("java.util.Map.Entry").getName());
      // Array type names pass through unchanged.
      assertEquals("[[int", u.getClass("[[int").getName());
      assertThrows(ClassNotFoundException.class, () -> u.getClass("NoSuchClass"));

      // Date is in java.util and in java.sql: ambiguous once both are imported on demand
      u.addImport("java.sql", true);
      assertThrows(ClassNotFoundException.class, () -> u.getClass("Date"));

      assertEquals("Map$Entry", u.getShortName(u.getClass("Map.Entry")));
      // With java.util and java.sql both imported on demand, Date stays fully qualified.
      assertEquals("java.sql.Date", u.getShortName(JSClass.Date_TYPE));
      assertEquals("p.Outer$", NestedClassResolver.newInstance("Outer", u).getClassQualification().toString());
   }
}
