package sqlj.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class JSClassTest
{
   public static class Overloads
   {
      public void f(Object o) {}
      public void f(String s) {}
      public void f(int i) {}
      public void f(long l) {}
      public void g(String s, Object o) {}
      public void g(Object o, String s) {}
      private void h(int i) {}
      public void h(long l) {}
   }

   /** a caller in another package */
   private static final JSClass OTHER_CALLER = JSClass.reflectSystemClass(java.util.Vector.class);

   private static JSClass[] params(String name, JSClass... args)
   {
      JSMethod[] m = JSClass.reflectSystemClass(Overloads.class).resolveMethod(name, args, OTHER_CALLER);
      assertEquals(1, m.length, name + " should resolve to one method");
      return m[0].getParameterTypes();
   }

   @Test
   void resolveMethodPicksTheMostSpecificApplicableOverload()
   {
      assertEquals(JSClass.String_TYPE, params("f", JSClass.String_TYPE)[0]);
      assertEquals(JSClass.int_TYPE, params("f", JSClass.short_TYPE)[0]);   // widening to int beats long
      assertEquals(JSClass.long_TYPE, params("f", JSClass.long_TYPE)[0]);
      assertEquals(JSClass.String_TYPE, params("f", JSClass.null_TYPE)[0]); // String is more specific than Object
      assertEquals(JSClass.Object_TYPE, params("f", JSClass.Integer_TYPE)[0]);
      // the private h(int) is not accessible from another class: h(long) is chosen
      assertEquals(JSClass.long_TYPE, params("h", JSClass.int_TYPE)[0]);
   }

   @Test
   void resolveMethodRefusesAnAmbiguousOrInapplicableCall()
   {
      JSClass c = JSClass.reflectSystemClass(Overloads.class);
      assertEquals(2, c.resolveMethod("g", new JSClass[] { JSClass.String_TYPE, JSClass.String_TYPE },
                                      OTHER_CALLER).length);
      assertEquals(0, c.resolveMethod("f", new JSClass[] { JSClass.double_TYPE }, OTHER_CALLER).length);
      assertThrows(NoSuchMethodException.class,
                   () -> c.resolveMethod("g", new JSClass[] { JSClass.String_TYPE, JSClass.String_TYPE }));
   }
}
