/*
 * Describes one Java method or constructor for code generation, built from java.lang.reflect
 * objects, from a compact text definition, from a JVM type descriptor, from explicit names, or by
 * copying another instance. Each path fills the name, the return and parameter type names, the
 * exception names, the modifiers, the signature string and the constructor flag. The reflection
 * and explicit-name paths also give every parameter IN mode and a base type equal to its type
 * name. Later generation steps shape the generated body by appending or prepending text to four
 * body fragments and by setting return, call-result and parameter names. Copies share all arrays
 * with their source, since only references are assigned.
 */
package oracle.jpub.javarefl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

import oracle.jpub.publish.StyleMapEntry;
import oracle.jpub.reflect.Client;
import oracle.jpub.sqlrefl.Type;
import oracle.jpub.util.Util;

/**
 * This object wraps the core java.lang.reflect analysis that we need to generate publishing classes.
 */
public class JavaMethod extends SimpleJavaMethod
{
   /**
    * Reflection modifier bits, tested through java.lang.reflect.Modifier by isStatic, isPublic and
    * toString.
    */
   protected int        m_modifiers;
   protected Type       m_returnType;
   /**
    * Fully qualified exception class names; getExceptionTypes returns the same array.
    */
   protected String[]   m_throws;

   /**
    * Leaves every field at its default, for subclasses that fill the fields themselves.
    */
   protected JavaMethod() {}

   /**
    * Constructor based on reflection.
    */
   JavaMethod (Constructor m)
   {
     m_modifiers = m.getModifiers();
     m_name = m.getName();
     // Reflection gives constructors no return type, so "void" is stored; no return name is set,
     // so getReturnName yields null for these.
     m_returnTypeName = "void";   
     m_paramTypeNames = Util.getClasses (m.getParameterTypes());
     
     if (m_paramTypeNames != null)
     {
       m_paramModes = new int[m_paramTypeNames.length];
       m_paramNames = new String[m_paramTypeNames.length];
       m_inboundParamNames = new String[m_paramTypeNames.length];
       m_paramBaseTypes = new String[m_paramTypeNames.length];
       for (int i = 0; i < m_paramTypeNames.length; i++)
       {
         m_paramModes[i] = 1;                            // IN mode
         m_paramBaseTypes [i] = m_paramTypeNames[i];     // class name in this case is the same as base type name
         // Synthetic names by position, so the third parameter becomes "_jPt_a_2"; inbound names
         // stay null until setInboundParamNames is called.
         m_paramNames[i] = "_jPt_a_"+i;
       }
     }
     m_throws = Util.getClasses (m.getExceptionTypes());
     
     // The signature is built from the reflected Class objects, not from the printed names.
     m_signature = Client.getSignature (m.getParameterTypes());
     m_isConstructor = true;
     m_declaringClass = m.getDeclaringClass().getName();
   }

   /**
    * Constructor based on reflection.
    */
   JavaMethod (Method m)
   {
     m_modifiers = m.getModifiers();
     m_name = m.getName();
     // The return type name comes from Util.printClass, while the parameter names go through
     // Util.getClasses.
     m_returnTypeName = Util.printClass(m.getReturnType());
     m_paramTypeNames = Util.getClasses (m.getParameterTypes());
     
     if (m_paramTypeNames != null)
     {
       m_paramModes = new int[m_paramTypeNames.length];
       m_paramNames = new String[m_paramTypeNames.length];
       m_inboundParamNames = new String[m_paramTypeNames.length];
       m_paramBaseTypes = new String[m_paramTypeNames.length];
       for (int i = 0; i < m_paramTypeNames.length; i++)
       {
         m_paramModes[i] = 1;                        // IN mode
         m_paramBaseTypes [i] = m_paramTypeNames[i]; // class name in this case is the same as base type name
         m_paramNames[i] = "_jPt_a_"+i;
       }
     }
     m_throws = Util.getClasses (m.getExceptionTypes());
     
     m_signature = Client.getSignature (m.getParameterTypes());
     m_isConstructor = false;
     m_declaringClass = m.getDeclaringClass().getName();
   }
   
   /**
    * This constructs JavaMethod objects based on alternative (to reflection) introspection.
    */
   public JavaMethod (
      int    modifier,
      String returnTypeName,
      String methodName,
      String[] paramTypeNames,
      String[] paramNames,
      String[] exceptions,
      String basePrefix,
      String declaringClass)
   {
     m_modifiers = modifier;
     m_name = methodName;
     m_returnTypeName = returnTypeName;  // user-specified return type
     // Non-void methods get the fixed return name "__jRt_0" at once; a void or null return type
     // leaves it null.
     if (m_returnTypeName != null && !m_returnTypeName.equals("void")) // auto-generate return name
       m_returnName = "__jRt_0";
     m_paramTypeNames = paramTypeNames;
     m_paramNames = paramNames;
     // Inbound names start as all nulls, one per given parameter name, so paramNames must not be
     // null here.
     m_inboundParamNames = new String[paramNames.length];
     m_throws = exceptions;
     m_signature = Client.getSignature(paramTypeNames);
     
     // initialize other major variables
     if (m_paramTypeNames != null)
     {
       m_paramModes = new int[m_paramTypeNames.length];
       m_paramBaseTypes = new String[m_paramTypeNames.length];
       for (int i = 0; i < m_paramTypeNames.length; i++)
       {
         m_paramModes[i] = 1;                            // IN mode
         m_paramBaseTypes [i] = m_paramTypeNames[i];
       }
     }
     
     m_basePrefix = basePrefix;
     // On this path only the JVM name "<init>" marks a constructor; putting the constant first
     // makes a null name give false.
     m_isConstructor = "<init>".equals(m_name);
     m_declaringClass = declaringClass;
   }
   
   /**
    * Strings are immutable, so appends to one copy's body fragments leave the other copy's
    * fragments unchanged.
    */
   public JavaMethod(JavaMethod m)
   {
      m_modifiers = m.getModifiers();
      m_name = m.getName();
      m_returnTypeName = m.getReturnTypeName();
      m_paramTypeNames = m.getParamTypeNames();
      m_paramBaseTypes = m.getParamBaseTypes();
      m_paramNames = m.getParamNames();
      m_inboundParamNames = m.getInboundParamNames();
      m_throws = m.getThrows();
      m_signature = m.getSignature();
      EMPTY_SIG = new String[0];
      m_paramModes = m.getParamModes();      
      m_bodyDeclReturn = m.getBodyDeclReturn();
      m_bodyBeforeCall = m.getBodyBeforeCall();
      m_bodyAfterCall = m.getBodyAfterCall();
      m_bodyBeforeReturn = m.getBodyBeforeReturn();
      m_bodyCallParamNames = m.getBodyCallParamNames();
      // Takes getReturnName() rather than the raw field, so an unset return name on a non-void
      // source becomes a stored "__jRt_0" in the copy; the call result name is likewise fixed from
      // getCallResultName's fallback.
      m_returnName = m.getReturnName();
      m_callResultName = m.getCallResultName();
      m_returnStyleMap = m.getReturnStyleMap();
      m_basePrefix = m.getBasePrefix();
      m_isConstructor = m.isConstructor();
      m_declaringClass = m.getDeclaringClass();
      m_styleApplied = m.styleApplied();
   }
   
   public String[] getThrows ()
   { return m_throws; }
   
   public int getModifiers()
   { return m_modifiers; }

   public boolean isStatic()
   { return Modifier.isStatic (getModifiers()); }

   public boolean isPublic()
   { return Modifier.isPublic (getModifiers()); }

   // methods from SimpleJavaMethod
   public String getName() {
     return m_name;
   }

   /**
    * Drops as many leading characters as the prefix has, without comparing them: name "_p_foo"
    * with prefix "_p_" gives "foo". The name must be at least as long as the prefix.
    */
   public String getUserName() {
       if (m_basePrefix != null && !m_basePrefix.equals(""))
           return m_name.substring(m_basePrefix.length());
       return m_name;
   }

   public String getBasePrefix() {
       return m_basePrefix;
   }

   public String[] getParamTypeNames() {
    return m_paramTypeNames;
   }

   /**
    * Returns list of parameter names. Elements can be null.
    */
   public String[] getParamNames() {
       return m_paramNames;
   }

   /**
    * Returns parameters names for inbound calling. Elements can be null.
    */
   public String[] getInboundParamNames() {
       return m_inboundParamNames;
   }

   public String[] getExceptionTypes() {
       return m_throws;
   }

   public String getSignature() {
       return m_signature;
   }

   public boolean isConstructor() {
       return m_isConstructor;
   }

   public String getDeclaringClass() {
       return m_declaringClass;
   }

   public int[] getParamModes() {
     return m_paramModes;
   }

   public String[] getParamBaseTypes() {
       return m_paramBaseTypes;
   }

   public String getBodyDeclReturn() {
     return m_bodyDeclReturn;
   }

   public String getBodyBeforeCall() {
     return m_bodyBeforeCall;
   }

   public String getBodyAfterCall() {
     return m_bodyAfterCall;
   }

   /**
    * Contains return statement.
    */
   public String getBodyBeforeReturn() {
     return m_bodyBeforeReturn;
   }

   public String[] getBodyCallParamNames() {
       return m_bodyCallParamNames;
   }

   public StyleMapEntry getReturnStyleMap() {
       return m_returnStyleMap;
   }
   
   /**
    * The generated name is returned but not stored, so m_returnName stays null and a later
    * setReturnName still takes effect.
    */
   public String getReturnName() {
       // if return type is not void, but return name is not set yet then we must assign autogenerated return name
       if (m_returnName == null && m_returnTypeName != null && !m_returnTypeName.equals("void"))
           return "__jRt_0";
       else
           return m_returnName;
   }

   public String getCallResultName() {
       // Falls back on getReturnName, so a non-void method with neither name set yields "__jRt_0".
       return (m_callResultName == null) ? getReturnName() : m_callResultName;
   }

   public void setParamTypeNames(String[] ts) {
       m_paramTypeNames = ts;
   }

   public void setParamNames(String[] ts) {
       m_paramNames = ts;
   }

   public void setInboundParamNames(String[] ts) {
       m_inboundParamNames = ts;
   }

   public void setName(String n) {
     m_name = n;
   }

   public void setParamModes(int[] paramModes) {
       m_paramModes = paramModes;
   }

   public void setParamBaseTypes(String[] pbt) {
       m_paramBaseTypes = pbt;
   }

   public void appendBodyDeclReturn(String bdr) {
       m_bodyDeclReturn = m_bodyDeclReturn + bdr;
   }

   public void appendBodyBeforeCall(String bbc) {
       m_bodyBeforeCall += bbc;
   }

   /**
    * Prepending puts new text before earlier additions, so the most recent prepend ends up first
    * in the fragment.
    */
   public void prependBodyBeforeCall(String bbc) {
       m_bodyBeforeCall = bbc + m_bodyBeforeCall;
   }

   public void appendBodyAfterCall(String bac) {
       m_bodyAfterCall += bac;
   }

   public void prependBodyAfterCall(String bac) {
       m_bodyAfterCall = bac + m_bodyAfterCall;
   }

   /**
    * Contains return statement.
    */
   public void appendBodyBeforeReturn (String bbr) {
       m_bodyBeforeReturn += bbr;
   }

   public void setBodyCallParamNames (String[] bcp) {
     m_bodyCallParamNames = bcp;
   }

   /**
    * Replaces one element in place; the array must already be set through the array overload, and
    * the change shows in every copy that shares the array.
    */
   public void setBodyCallParamNames (String bcp, int i) {
     m_bodyCallParamNames[i] = bcp;
   }

   public void setReturnStyleMap (StyleMapEntry sm) {
       m_returnStyleMap = sm;
   }

   public void setReturnName(String rn) {
       m_returnName = rn;
   }

   public void setCallResultName(String rn) {
       m_callResultName = rn;
   }

   public boolean isUserMethod() {
       return m_isUserMethod;
   }

   public boolean styleApplied() {
       return m_styleApplied;
   }

   public void setStyleApplied(boolean sa) {
       m_styleApplied = sa;
   }

   /**
    * Set from Client.getSignature by each constructor that builds from parts; the copy constructor
    * takes the source's value.
    */
   protected String     m_signature                 = ""; // signature of the parameter types
   protected String     m_basePrefix                = ""; // prefix stripped from the name by getUserName
   private boolean      m_isUserMethod              = false;

   protected boolean    m_isConstructor             = false;

   protected String     m_declaringClass;

   /**
    * Shared zero-length array that descParamTypes stores for a descriptor with no parameters, such
    * as "()V".
    */
   protected static String[] EMPTY_SIG = new String[0];     // Representation of no parameters in descriptor string

   protected int[]      m_paramModes ;                    // parameter modes

   /**
    * The four body fragments start as empty strings, so appending or prepending never produces
    * text that begins with "null".
    */
   protected String     m_bodyDeclReturn            = "";
   protected String     m_bodyBeforeCall            = "";
   protected String     m_bodyAfterCall             = "";
   protected String     m_bodyBeforeReturn          = "";  // Contains return statement.
   /**
    * Has no default, unlike the body fragments, and only the copy constructor fills it.
    */
   protected String[]   m_bodyCallParamNames        ;
   String     m_callResultName            ;
   String[]   m_paramNames                ;
   String[]   m_inboundParamNames         ;
   protected String     m_returnName                ;
   StyleMapEntry m_returnStyleMap            ;
   
   protected String[]   m_paramBaseTypes            = null;
   protected boolean    m_styleApplied              = false;


   /**
    * Parses a method definition string; a leading '*' marks a non-static method.
    */
   JavaMethod(String def, String declaringClass)
   {
      // extract modifiers
      boolean isStatic;
      // Format: an optional '*', the name, an argument list in parentheses, the return type, then
      // an optional " throws " list; "*foo(int)java.lang.String throws java.io.IOException" gives
      // a public instance method foo returning java.lang.String.
      if (def.startsWith("*"))
      {
        def = def.substring(1);
        isStatic = false;
      }
      else
        isStatic = true;

      int start, end, space, tpos;
      start = def.indexOf("(");
      end = def.indexOf(")");
      // The first space ends the return type, so the argument list must contain no spaces; with no
      // space the return type runs to the end.
      space = def.indexOf(" ");
      tpos = def.indexOf(" throws ");

      String args = def.substring(start+1,end);
      String ret = (space < 0) ? def.substring(end+1) : def.substring(end+1,space);
      String thr = (tpos < 0) ? "" : def.substring(tpos+" throws ".length());

      // 1 is Modifier.PUBLIC, so every method parsed here is public, plus STATIC unless '*' was
      // given.
      m_modifiers = 1 + (isStatic ? Modifier.STATIC : 0);
      m_name = def.substring(0,start);
      // base type for return type
      m_returnTypeName = ret.equals("") ? "void" : ret;
      m_paramTypeNames = Util.getClasses(args);
      m_throws = Util.getClasses(thr);
      
      m_signature = Client.getSignature(m_paramTypeNames);
      // Matches the simple or qualified class name or "<init>"; for example, name "Foo" in class
      // "pkg.Foo" is a constructor.
      m_isConstructor = m_name.equals(declaringClass) ||
                        declaringClass.endsWith("."+m_name) ||
                        m_name.equals("<init>");
      m_declaringClass = declaringClass;
   }

   /**
    * descriptor is the string form of the method signature, for example:
    *     ()V for a constructor, or
    *     (I)Ljava/lang/String; for a method that takes an int and returns a java String.
    */
   public JavaMethod(int modifiers, String name, String descriptor, String[] exceptions, String declaringClass)
   {
      m_modifiers = modifiers;
      m_name = name;

      descParamTypes (descriptor); // sets m_paramTypeNames and m_returnTypeName
      m_throws = exceptions;
      m_signature = Client.getSignature(m_paramTypeNames);
      m_isConstructor = "<init>".equals(m_name);
      m_declaringClass = declaringClass;
   }

   public String toString()
   {
     // The capacity is only a starting size; the output looks like "public static int
     // foo(int,java.lang.String)". The parameter array must be non-null here.
     StringBuffer sb = new StringBuffer(6 + 2*getParamTypeNames().length);
     sb.append(Modifier.toString(m_modifiers));
     sb.append(" ");
     sb.append(getReturnTypeName());
     sb.append(" ");
     sb.append(m_name);
     sb.append("(");
     for (int i = 0; i < m_paramTypeNames.length; i++)
     {
       sb.append(m_paramTypeNames[i]);
       if (i+1 < m_paramTypeNames.length)
         sb.append(",");
     }
     sb.append(")");
     return sb.toString();
   }

   /**
    * Checks the return, parameter and exception types.
    */
   public void checkParameterClasses() throws ClassNotFoundException
   {
      // Checks the return type, then the parameters, then the exceptions, and stops at the first
      // ClassNotFoundException, which reaches the caller.
      Util.checkClass(m_returnTypeName);
      for (int i = 0; i < m_paramTypeNames.length; i++)
         Util.checkClass(m_paramTypeNames[i]);
      for (int i = 0; i < m_throws.length; i++) 
         Util.checkClass(m_throws[i]);
   }

   /**
    * Convenience method to generate the JavaMethod list from the return value of Class.getDeclaredMethods.
    */
   public static JavaMethod[] getMethods(Method[] ml)
   {
     // Null or empty input yields an empty array, never null, so callers can iterate directly.
     if ((ml == null) || (ml.length == 0))
       return new JavaMethod[0];

     JavaMethod[] ret = new JavaMethod[ml.length];
     for (int i = 0; i < ml.length; i++)
       ret[i] = new JavaMethod(ml[i]);
     return ret;
   }

   /**
    * Convenience method to generate the JavaMethod list from the return value of Class.getDeclaredConstructors.
    */
   public static JavaMethod[] getConstructors(Constructor[] ml)
   {
     // Same contract as getMethods, but uses the Constructor path, which stores a void return
     // type.
     if ((ml == null) || (ml.length == 0))
       return new JavaMethod[0];

     JavaMethod[] ret = new JavaMethod[ml.length];
     for (int i = 0; i < ml.length; i++)
       ret[i] = new JavaMethod(ml[i]);
     return ret;
   }


   private void descParamTypes(String descriptor)
   {
     // Splits the descriptor at ')': the text after it is the return type, and the text between
     // '(' and ')' is consumed one type at a time. For "(I[Ljava/lang/String;)V" the return type
     // is "void" and the parameters are "int" then "java.lang.String[]".
     int pos = descriptor.indexOf(")");
     m_returnTypeName = getType(new String[] { descriptor.substring(pos+1) });
     // pos 1 means the descriptor begins "()", so the shared empty array is used instead of a new
     // one.
     if (pos == 1)
       m_paramTypeNames = EMPTY_SIG;
     else
     {
       // A one-element array lets getType hand back the unparsed remainder through sa[0].
       String[] sa = { descriptor.substring(1,pos) };
       Vector v = new Vector();
       String param;
       // getType returns null once the remainder is empty or has been set to null, which ends the
       // loop.
       while ((param = getType(sa)) != null)
         v.addElement(param);
       m_paramTypeNames = new String[v.size()];
       v.copyInto(m_paramTypeNames);
     }
   }

   /**
    * Reads one type from the front of sa[0], returns it in source form and leaves the rest in
    * sa[0]; it returns null when nothing is left.
    */
   private static String getType(String[] sa)
   {
     if ((sa[0] == null) || (sa[0].equals("")))
       return null;

     // number of [] might be nonzero
     String suffix = "";
     String type = null;
     // Each leading '[' adds one "[]", so "[[I" yields "int[][]".
     while (sa[0].startsWith("["))
     {
       suffix = suffix + "[]";
       sa[0] = sa[0].substring(1);
     }

     // now scan for next type
     int pos = 0;
     if (sa[0].startsWith("L"))
     {
       pos = sa[0].indexOf(";");
       // A class name with no ';' takes the whole remainder and sets sa[0] to null, which ends the
       // parse.
       if (pos < 0)
       {
         type = sa[0].substring(1).replace('/','.');
         sa[0] = null;
       }
       else
       {
         type = sa[0].substring(1,pos).replace('/','.');
         sa[0] = sa[0].substring(pos+1);
       }
     }
     else
     {
       char ch = sa[0].charAt(0);
       // Any code letter not listed, 'F' included, maps to "float".
       type =  ( ch == 'V' ) ? "void" :
               ( ch == 'Z' ) ? "boolean" :
               ( ch == 'B' ) ? "byte" :
               ( ch == 'C' ) ? "char" :
               ( ch == 'S' ) ? "short" :
               ( ch == 'I' ) ? "int" :
               ( ch == 'J' ) ? "long" :
               ( ch == 'D' ) ? "double" : "float";
       sa[0] = sa[0].substring(1);
     }
     return type + suffix;
   }
}
