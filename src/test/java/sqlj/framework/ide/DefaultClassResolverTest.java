/*
 * Exercises DefaultClassResolver, which turns qualified names into JSClass objects for JDK
 * classes, class-path classes and classes added to it. An unknown name gives null from
 * getQualifiedClass but ClassNotFoundException from getClass. Adding a second, different class
 * under a name already taken is refused, while adding the same object again is not.
 */
package sqlj.framework.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import sqlj.framework.JSClass;

class DefaultClassResolverTest
{
   /** compiled into the test-classes folder, which is on the class path */
   public static class Probe extends java.util.Vector
   {
      public static final int CODE = 7;
   }

   @Test
   void resolvesJdkAndClassPathClassesAndReportsAnUnknownOne() throws Exception
   {
      DefaultClassResolver r = new DefaultClassResolver();

      JSClass vector = r.getClass("java.util.Vector");
      assertEquals("java.util.Vector", vector.getName());
      // A repeated lookup returns the same JSClass object, and String comes back as the shared
      // String_TYPE constant.
      assertSame(vector, r.getClass("java.util.Vector"));
      assertSame(JSClass.String_TYPE, r.getClass("java.lang.String"));

      String probeName = Probe.class.getName();
      JSClass probe = r.getClass(probeName);
      assertEquals(probeName, probe.getName());
      // Probe extends Vector, so the reflected class must see List among its supertypes.
      assertTrue(JSClass.reflectSystemClass(java.util.List.class).isAssignableFrom(probe));
      // CODE is read through the resolved class with a null caller and gives 7.
      assertEquals(7, probe.resolveField("CODE", null)[0].get());
      // a class loaded on demand is not added to the resolver
      assertFalse(r.isLoadedClass(probeName));

      assertNull(r.getQualifiedClass("no.such.Missing"));
      assertThrows(ClassNotFoundException.class, () -> r.getClass("no.such.Missing"));
   }

   @Test
   void addClassRefusesASecondClassOfTheSameName()
   {
      DefaultClassResolver r = new DefaultClassResolver();
      JSClass a = new JSClass("p.A", java.lang.reflect.Modifier.PUBLIC, r);
      r.addClass(a);
      // Adding the very same object twice is accepted; only a different object under the name p.A
      // is refused, with ClassCircularityError.
      r.addClass(a);
      assertTrue(r.isLoadedClass("p.A"));
      assertSame(a, r.getQualifiedClass("p.A"));
      assertThrows(ClassCircularityError.class,
                   () -> r.addClass(new JSClass("p.A", java.lang.reflect.Modifier.PUBLIC, r)));
   }
}
