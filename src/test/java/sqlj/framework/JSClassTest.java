/*
 * Tests JSClass's reflection-based model of Java's type rules: picking one overload among several,
 * looking up fields inherited through interfaces, and deciding assignability by widening
 * conversions. Each lookup is made for a caller class in another package, so private members are
 * out of reach and only accessible candidates count. A lookup returns every candidate it cannot
 * choose between, so the array length tells a unique, an ambiguous or an inapplicable call apart.
 */
package sqlj.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JSClassTest
{
   /**
    * Overloads built so that each case in the tests has exactly one most specific method, except
    * g, whose two forms tie for two String arguments.
    */
   public static class Overloads
   {
      public void f(Object o) {}
      public void f(String s) {}
      public void f(int i) {}
      public void f(long l) {}
      public void g(String s, Object o) {}
      public void g(Object o, String s) {}
      /**
       * Private, so from the other-package caller only h(long) is applicable.
       */
      private void h(int i) {}
      public void h(long l) {}
   }

   /**
    * Two interfaces each declaring a constant X, so Both inherits two fields of that name and
    * Hides declares a third that hides them.
    */
   public interface One { int X = 1; }
   public interface Two { int X = 2; }
   public static class Both implements One, Two {}
   public static class Hides extends Both { public static final int X = 3; }

   /** a caller in another package */
   private static final JSClass OTHER_CALLER = JSClass.reflectSystemClass(java.util.Vector.class);

   /**
    * Resolves the named method of Overloads for the argument types, insists on exactly one result
    * and returns that method's parameter types.
    */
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
      // The null type fits both String and Object parameters, and String wins because it converts
      // to Object but not back.
      assertEquals(JSClass.String_TYPE, params("f", JSClass.null_TYPE)[0]); // String is more specific than Object
      // An Integer argument is not unboxed to int, so only f(Object) applies.
      assertEquals(JSClass.Object_TYPE, params("f", JSClass.Integer_TYPE)[0]);
      // the private h(int) is not accessible from another class: h(long) is chosen
      assertEquals(JSClass.long_TYPE, params("h", JSClass.int_TYPE)[0]);
   }

   @Test
   void resolveMethodRefusesAnAmbiguousOrInapplicableCall()
   {
      JSClass c = JSClass.reflectSystemClass(Overloads.class);
      // For two String arguments, g(String, Object) and g(Object, String) each win in one
      // position, so both are returned.
      assertEquals(2, c.resolveMethod("g", new JSClass[] { JSClass.String_TYPE, JSClass.String_TYPE },
                                      OTHER_CALLER).length);
      // A double cannot widen to int, long, String or Object, so no candidate is left.
      assertEquals(0, c.resolveMethod("f", new JSClass[] { JSClass.double_TYPE }, OTHER_CALLER).length);
      // Without a caller class, the same ambiguous call throws NoSuchMethodException instead of
      // returning the candidates.
      assertThrows(NoSuchMethodException.class,
                   () -> c.resolveMethod("g", new JSClass[] { JSClass.String_TYPE, JSClass.String_TYPE }));
   }

   @Test
   void resolveFieldTakesTheDeclaredFieldOrReportsAnInheritedAmbiguity() throws Exception
   {
      // X reaches Both from One and from Two, so both fields come back as an ambiguity.
      assertEquals(2, JSClass.reflectSystemClass(Both.class).resolveField("X", OTHER_CALLER).length);
      JSField[] x = JSClass.reflectSystemClass(Hides.class).resolveField("X", OTHER_CALLER);
      assertEquals(1, x.length);
      // The static field is read with no instance and gives Hides's own value, 3, not 1 or 2.
      assertEquals(3, x[0].get());
      // An unknown field name gives an empty array, not an exception.
      assertEquals(0, JSClass.reflectSystemClass(Both.class).resolveField("Y", OTHER_CALLER).length);
   }

   @Test
   void isAssignableFromFollowsJavasWideningConversions()
   {
      JSClass strings = JSClass.reflectArrayOf(JSClass.String_TYPE);
      assertTrue(JSClass.int_TYPE.isAssignableFrom(JSClass.short_TYPE));
      assertTrue(JSClass.int_TYPE.isAssignableFrom(JSClass.char_TYPE));
      // char covers 0 to 65535 and short covers -32768 to 32767, so neither widens to the other.
      assertFalse(JSClass.short_TYPE.isAssignableFrom(JSClass.char_TYPE));
      assertFalse(JSClass.int_TYPE.isAssignableFrom(JSClass.long_TYPE));
      assertTrue(JSClass.String_TYPE.isAssignableFrom(JSClass.null_TYPE));
      // null converts to any reference type but never to a primitive.
      assertFalse(JSClass.int_TYPE.isAssignableFrom(JSClass.null_TYPE));
      assertTrue(JSClass.reflectArrayOf(JSClass.Object_TYPE).isAssignableFrom(strings));
      assertTrue(JSClass.Serializable_TYPE.isAssignableFrom(strings));
      // Array types follow their element types only for references; int[] does not accept short[].
      assertFalse(JSClass.reflectArrayOf(JSClass.int_TYPE).isAssignableFrom(JSClass.reflectArrayOf(JSClass.short_TYPE)));
      assertTrue(JSClass.reflectSystemClass(java.util.Collection.class)
                 .isAssignableFrom(JSClass.reflectSystemClass(java.util.Vector.class)));
      // The invalid type is assignable to nothing, not even to a reference type.
      assertFalse(JSClass.String_TYPE.isAssignableFrom(JSClass.invalid_TYPE));
   }
}
