package p.q;

import java.util.*;
import java.io.Serializable;
import static java.lang.Math.*;

/** A class with generics, an enum and annotations. */
@SuppressWarnings("unchecked")
public class Java5Features<T extends Comparable<T>> implements Serializable {
    /**
     * Enum constants with arguments and a class body, followed by constructors.
     */
    enum Color { RED, GREEN("g") { void f() {} }, BLUE; Color() {} Color(String s) {} void f() {} }
    @interface Marker { String value() default "x"; int[] nums() default {1, 2}; }
    /**
     * The type ends in >>>, which a parser must split into three closing brackets.
     */
    private Map<String, List<Map<String, Integer>>> m = new HashMap<String, List<Map<String, Integer>>>();
    /**
     * The shifts group left to right: 8, then 4, then 2, so K is 2.
     */
    static final int K = 1 << 3 >> 1 >>> 1;
    int[] arr = new int[] {1, 2, 3};
    @Override @Deprecated
    public String toString() { return "x" + K; }
    <U> U id(U u) { return u; }
    void loops(List<? extends Number> xs, String... rest) {
        for (Number n : xs) { int a = n.intValue(); a += 1; }
        // Here j >> 1 is a shift inside a comparison, not closing type arguments.
        for (int i = 0, j = 1; i < 10; i++) { if (i > j >> 1) continue; }
        label: while (true) { break label; }
        int b = (int) 3.0f + (a() ? 1 : 2);
        List<String> l = (List<String>) null;
        assert b > 0 : "neg";
        switch (b) { case 1: int c = 2; break; default: }
        try { throw new RuntimeException(); } catch (RuntimeException e) { e.printStackTrace(); } finally { }
        Runnable r = new Runnable() { public void run() { } };
        Object o = this.<String>id("s");
        char ch = '\n'; long lg = 0x7fffffffffffffffL; double d = 1e10; float f = .5f;
        boolean bb = b instanceof Object == true && l != null;
        class Local { int z; }
        synchronized (this) { b = ~b; b = -b; b <<= 2; }
    }
    boolean a() { return Java5Features.class != null; }
}

@interface Ann { int a() default 1 << 2; String[] v() default {}; }
enum Op { PLUS { int ap(int a, int b) { return a + b; } }, MINUS { int ap(int a, int b) { return a - b; } }; abstract int ap(int a, int b); }
class Tricky<K, V extends java.util.List<? super K>> {
  java.util.List<java.util.List<java.util.List<String>>> z;
  java.util.Map<String, Class<?>[]> q;
  @Ann(a = 3, v = {"x", "y"}) int f(int... xs) { int i = xs[0] >>> 2; i >>>= 1; i >>= 1; return i > 2 ? i >> 1 : -i; }
  /**
   * The hex float 0x1.8p1 is 3.0 and 07 is octal 7, so h is 10.001.
   */
  double h = 0x1.8p1 + 1e-3 + 07 + 0L;
  Object g(Object o) { return (java.util.List<String>) o; }
  boolean lt(int a, int b) { return a < b && b > a; }
  static <T extends Comparable<? super T>> void sort(java.util.List<T> l) { }
  { int[][] m = new int[3][]; m[0] = new int[] {1}; char c = '\u0041'; String s = "a\tb\u00e9"; }
  static { Object x = Tricky.<String>hh(); }
  static <T> T hh() { return null; }
  Tricky() { this(1); }
  Tricky(int x) { super(); }
  /**
   * A method named super_, called through the qualified Tricky.this.
   */
  class Inner { Inner() { Tricky.this.super_(); } }
  void super_() {}
  final transient volatile int w = 1;
  /**
   * Brackets after the parameter list add a dimension, so arr returns int[][].
   */
  int[] arr() [] { return null; }
}
