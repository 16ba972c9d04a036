package sqlj.framework;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * Compile-time model of a Java type. Classes loaded from class files are reflected (see reflect
 * and reflectSystemClass); classes declared in the source being translated extend this class and
 * override the getDeclared... methods. Field, method and constructor lookups follow Java's rules
 * of inheritance, access and overloading. Arrays are named "[" + component name, for example
 * "[[java.lang.String" for String[][].
 */
public class JSClass
{
    private String m_name;
    private int m_modifiers;
    private ClassResolver m_resolver;
    /** the array type of this class, built on first request */
    private JSClass m_arrayType = null;
    /** positions of the '$' signs of the name that stand for a nesting dot */
    private Vector m_dotVector = null;

    public JSClass(String name, int modifiers, ClassResolver resolver)
    {
        m_name = name;
        m_modifiers = modifiers;
        m_resolver = resolver;
    }

    //======================================================================
    // Types

    /** marks an expression or declaration whose type could not be determined */
    public static final JSClass invalid_TYPE =
        new JSClass("<invalid>", Modifier.PUBLIC, null);
    /** the type of the null literal */
    public static final JSClass null_TYPE = new JSClass("null", Modifier.PUBLIC, null);

    /**
     * Primitive models live in SYSTEM_CLASSES, one per type, so == compares them.
     */
    public static final JSClass void_TYPE = reflectSystemClass(void.class);
    public static final JSClass boolean_TYPE = reflectSystemClass(boolean.class);
    public static final JSClass byte_TYPE = reflectSystemClass(byte.class);
    public static final JSClass char_TYPE = reflectSystemClass(char.class);
    public static final JSClass short_TYPE = reflectSystemClass(short.class);
    public static final JSClass int_TYPE = reflectSystemClass(int.class);
    public static final JSClass long_TYPE = reflectSystemClass(long.class);
    public static final JSClass float_TYPE = reflectSystemClass(float.class);
    public static final JSClass double_TYPE = reflectSystemClass(double.class);

    public static final JSClass Object_TYPE = reflectSystemClass(Object.class);
    public static final JSClass String_TYPE = reflectSystemClass(String.class);
    public static final JSClass Class_TYPE = reflectSystemClass(Class.class);
    public static final JSClass Boolean_TYPE = reflectSystemClass(Boolean.class);
    public static final JSClass Byte_TYPE = reflectSystemClass(Byte.class);
    public static final JSClass Short_TYPE = reflectSystemClass(Short.class);
    public static final JSClass Integer_TYPE = reflectSystemClass(Integer.class);
    public static final JSClass Long_TYPE = reflectSystemClass(Long.class);
    public static final JSClass Float_TYPE = reflectSystemClass(Float.class);
    public static final JSClass Double_TYPE = reflectSystemClass(Double.class);
    public static final JSClass BigDecimal_TYPE = reflectSystemClass(java.math.BigDecimal.class);
    public static final JSClass Serializable_TYPE = reflectSystemClass(java.io.Serializable.class);
    public static final JSClass URL_TYPE = reflectSystemClass(java.net.URL.class);
    /**
     * Static fields initialise in text order; this line must stay after byte_TYPE, or
     * reflectArrayOf gets null.
     */
    public static final JSClass bytearray_TYPE = reflectArrayOf(byte_TYPE);

    public static final JSClass Date_TYPE = reflectSystemClass(java.sql.Date.class);
    public static final JSClass Time_TYPE = reflectSystemClass(java.sql.Time.class);
    public static final JSClass Timestamp_TYPE = reflectSystemClass(java.sql.Timestamp.class);
    public static final JSClass ResultSet_TYPE = reflectSystemClass(java.sql.ResultSet.class);
    public static final JSClass Array_TYPE = reflectSystemClass(java.sql.Array.class);
    public static final JSClass Blob_TYPE = reflectSystemClass(java.sql.Blob.class);
    public static final JSClass Clob_TYPE = reflectSystemClass(java.sql.Clob.class);
    public static final JSClass Ref_TYPE = reflectSystemClass(java.sql.Ref.class);

    // The SQLJ runtime library is looked up by name: a translator run without it is reported by
    // loadSystemClasses. CharacterStream and ScrollableResultSetIterator are optional, so these
    // two stay null when the runtime has no such class.
    public static JSClass AsciiStream_TYPE = runtimeClass("AsciiStream");
    /**
     * Not final: loadSystemClasses fills in those still null.
     */
    public static JSClass BinaryStream_TYPE = runtimeClass("BinaryStream");
    public static JSClass UnicodeStream_TYPE = runtimeClass("UnicodeStream");
    public static JSClass CharacterStream_TYPE = runtimeClass("CharacterStream");
    public static JSClass ConnectionContext_TYPE = runtimeClass("ConnectionContext");
    public static JSClass ExecutionContext_TYPE = runtimeClass("ExecutionContext");
    public static JSClass ForUpdate_TYPE = runtimeClass("ForUpdate");
    public static JSClass NamedIterator_TYPE = runtimeClass("NamedIterator");
    public static JSClass PositionedIterator_TYPE = runtimeClass("PositionedIterator");
    public static JSClass ResultSetIterator_TYPE = runtimeClass("ResultSetIterator");
    public static JSClass ScrollableResultSetIterator_TYPE =
        runtimeClass("ScrollableResultSetIterator");

    private static JSClass runtimeClass(String shortName)
    {
        try
        {
            // A missing or unloadable runtime class leaves the field null instead of failing class
            // initialisation.
            return reflectSystemClass(Class.forName("sqlj.runtime." + shortName));
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
        catch (LinkageError e)
        {
            return null;
        }
    }

    /**
     * Makes sure that the classes of the SQLJ runtime library that the translator needs are
     * loaded.
     *
     * @throws ClassNotFoundException if one of them is missing
     */
    public static void loadSystemClasses() throws ClassNotFoundException
    {
        // Only null fields are looked up again. The first missing class throws, and the fields
        // before it keep their new values.
        AsciiStream_TYPE = requiredRuntimeClass(AsciiStream_TYPE, "AsciiStream");
        BinaryStream_TYPE = requiredRuntimeClass(BinaryStream_TYPE, "BinaryStream");
        UnicodeStream_TYPE = requiredRuntimeClass(UnicodeStream_TYPE, "UnicodeStream");
        ConnectionContext_TYPE = requiredRuntimeClass(ConnectionContext_TYPE, "ConnectionContext");
        ExecutionContext_TYPE = requiredRuntimeClass(ExecutionContext_TYPE, "ExecutionContext");
        ForUpdate_TYPE = requiredRuntimeClass(ForUpdate_TYPE, "ForUpdate");
        NamedIterator_TYPE = requiredRuntimeClass(NamedIterator_TYPE, "NamedIterator");
        PositionedIterator_TYPE = requiredRuntimeClass(PositionedIterator_TYPE, "PositionedIterator");
        ResultSetIterator_TYPE = requiredRuntimeClass(ResultSetIterator_TYPE, "ResultSetIterator");
        // The optional classes are retried but stay null if absent.
        if (CharacterStream_TYPE == null)
            CharacterStream_TYPE = runtimeClass("CharacterStream");
        if (ScrollableResultSetIterator_TYPE == null)
            ScrollableResultSetIterator_TYPE = runtimeClass("ScrollableResultSetIterator");
    }

    private static JSClass requiredRuntimeClass(JSClass known, String shortName)
        throws ClassNotFoundException
    {
        if (known != null)
            return known;
        return reflectSystemClass(Class.forName("sqlj.runtime." + shortName));
    }

    //======================================================================
    // Factories

    /**
     * @return the model of a class loaded by the system, kept in ClassResolver.SYSTEM_CLASSES
     */
    public static JSClass reflectSystemClass(Class c)
    {
        return reflect(c, ClassResolver.SYSTEM_CLASSES);
    }

    /**
     * Models of loaded classes reflected through each resolver other than SYSTEM_CLASSES, so that
     * a class is reflected once per resolver. Classes loaded on demand are not added to the
     * resolver itself.
     */
    private static final Map s_reflected = new WeakHashMap();

    /**
     * @return the model of a loaded class. A system class, or a class the resolver has (for
     *         example one declared in the source being translated), is returned as it is;
     *         otherwise the class is reflected, the types in its members being looked up through
     *         the same resolver.
     */
    public static JSClass reflect(Class c, ClassResolver resolver)
    {
        // An array model is built from its component's: int[][] becomes "[[int".
        if (c.isArray())
            return reflectArrayOf(reflect(c.getComponentType(), resolver));
        ClassResolver system = ClassResolver.SYSTEM_CLASSES;
        // A null resolver means SYSTEM_CLASSES, and primitives always come from there.
        if (resolver == null || c.isPrimitive())
            resolver = system;
        String name = c.getName();
        // System classes come first, so no resolver gets its own model of, e.g., java.lang.String.
        JSClass jsc = system.getQualifiedClass(name);
        if (jsc != null)
            return jsc;
        if (resolver == system)
        {
            // What the resolver holds after addClass is returned, so all callers share that one
            // model.
            jsc = new ReflectedClass(c, system);
            system.addClass(jsc);
            return system.getQualifiedClass(name);
        }
        // A class the resolver already has, e.g. one declared in the translated source, wins over
        // reflection.
        if (resolver.isLoadedClass(name) && (jsc = resolver.getQualifiedClass(name)) != null)
            return jsc;
        // The cache is shared by all translations, hence the lock. Weak keys let a resolver's
        // cache go once the resolver is unused.
        synchronized (s_reflected)
        {
            Map classes = (Map) s_reflected.get(resolver);
            if (classes == null)
                s_reflected.put(resolver, classes = new HashMap());
            jsc = (JSClass) classes.get(c);
            if (jsc == null)
                classes.put(c, jsc = new ReflectedClass(c, resolver));
            return jsc;
        }
    }

    /**
     * @return the array type whose components are of type component (one instance per component)
     */
    public static JSClass reflectArrayOf(JSClass component)
    {
        // The lock keeps two threads from making two models for one component, so array types
        // compare by ==.
        synchronized (component)
        {
            if (component.m_arrayType == null)
                component.m_arrayType = new ArrayClass(component);
            return component.m_arrayType;
        }
    }

    //======================================================================
    // What a class is

    public String getName()
    {
        return m_name;
    }

    public int getModifiers()
    {
        return m_modifiers;
    }

    /**
     * @return the name as written in Java source: "a.b.Outer.Inner" for a member class and
     *         "int[]" for an array, so that generated code can print it as it is
     */
    public String toString()
    {
        // E.g. "a.Outer$Inner" becomes "a.Outer.Inner", while a top-level "a.My$Class" keeps its
        // '$'.
        if (isArray())
            return getComponentType().toString() + "[]";
        StringBuffer name = new StringBuffer(getName());
        Vector dots = getDotVector();
        for (int i = 0; i < dots.size(); i++)
            name.setCharAt(((Integer) dots.elementAt(i)).intValue(), '.');
        return name.toString();
    }

    /**
     * Two models are equal if they name the same type.
     */
    public boolean equals(Object o)
    {
        // Equal by name, so a reflected model and a source model of the same class are equal;
        // hashCode uses the name as well.
        return o == this || (o instanceof JSClass && ((JSClass) o).getName().equals(getName()));
    }

    public int hashCode()
    {
        return getName().hashCode();
    }

    public JSClass getSuperclass()
    {
        // Models without supertypes; reflected and source classes override these.
        return null;
    }

    public JSClass[] getInterfaces()
    {
        return new JSClass[0];
    }

    /**
     * @return the class this one is a member of, or null for a top-level class
     */
    public JSClass getDeclaringClass()
    {
        return null;
    }

    public JSClass[] getDeclaredClasses()
    {
        return new JSClass[0];
    }

    public JSField[] getDeclaredFields()
    {
        return new JSField[0];
    }

    public JSMethod[] getDeclaredMethods()
    {
        return new JSMethod[0];
    }

    public JSConstructor[] getDeclaredConstructors()
    {
        return new JSConstructor[0];
    }

    public JSClass getComponentType()
    {
        return null;
    }

    public boolean isArray()
    {
        return false;
    }

    public boolean isPrimitive()
    {
        return false;
    }

    public boolean isInterface()
    {
        return Modifier.isInterface(getModifiers());
    }

    /**
     * @return true if generated code can create an instance by reflection: the class is public
     *         and, if it is a member class, static and declared in such a class
     */
    public boolean isReflectionConstructible()
    {
        // E.g. a public static member of a public top-level class is true; a non-static member
        // class is false.
        if (isPrimitive() || isArray() || !Modifier.isPublic(getModifiers()))
            return false;
        JSClass decl = getDeclaringClass();
        // An invalid declaring class counts as top-level.
        if (decl == null || decl == invalid_TYPE)
            return true;
        return Modifier.isStatic(getModifiers()) && decl.isReflectionConstructible();
    }

    /**
     * @return true if the name holds a '$' that is part of a simple name, so that only the '$'
     *         signs listed by getDotVector stand for a nesting dot
     */
    public boolean isDollarChanged()
    {
        // E.g. "a.Outer$In$ner" declared in "a.Outer": listed '$' at 7, the one at 10 is not, so
        // true.
        if (isArray())
            return false;
        Vector dots = getDotVector();
        String name = getName();
        for (int i = name.indexOf('$'); i >= 0; i = name.indexOf('$', i + 1))
        {
            // Integer.valueOf matches the Integers stored by getDotVector through equals.
            if (!dots.contains(Integer.valueOf(i)))
                return true;
        }
        return false;
    }

    /**
     * @return the positions (Integer) of the '$' signs in the name that separate a member class
     *         from the class it is declared in
     */
    public Vector getDotVector()
    {
        // Computed once, so the declaring classes must be known at the first call.
        if (m_dotVector == null)
        {
            Vector dots = new Vector();
            if (!isArray())
            {
                for (JSClass c = getDeclaringClass(); c != null && c != invalid_TYPE;
                     c = c.getDeclaringClass())
                {
                    // A declaring class's name must be a prefix of this name. "a.B$C$D" in "a.B$C"
                    // in "a.B" gives positions 5 and 3.
                    int pos = c.getName().length();
                    if (pos < m_name.length() && m_name.charAt(pos) == '$')
                        dots.addElement(Integer.valueOf(pos));
                }
            }
            m_dotVector = dots;
        }
        return m_dotVector;
    }

    //======================================================================
    // Numeric types

    private int numericRank()
    {
        // Ranks byte < short < char < int < long < float < double. char sits above short though
        // neither widens to the other; isWidening handles that.
        if (!isPrimitive())
            return -1;
        String n = getName();
        if (n.equals("byte")) return 0;
        if (n.equals("short")) return 1;
        if (n.equals("char")) return 2;
        if (n.equals("int")) return 3;
        if (n.equals("long")) return 4;
        if (n.equals("float")) return 5;
        if (n.equals("double")) return 6;
        return -1;
    }

    public boolean isNumericType()
    {
        return numericRank() >= 0;
    }

    public boolean isIntegralType()
    {
        int r = numericRank();
        return r >= 0 && r <= 4;
    }

    public boolean isFloatingPointType()
    {
        return numericRank() >= 5;
    }

    /**
     * @return the type of a unary numeric operation on this type: byte, short and char become
     *         int; invalid_TYPE if this is not a numeric type
     */
    public JSClass promoteUnaryNumeric()
    {
        int r = numericRank();
        if (r < 0)
            return invalid_TYPE;
        // E.g. char gives int, long stays long.
        return r < 3 ? int_TYPE : this;
    }

    /**
     * @return the type of a binary numeric operation of this type with other: double, float or
     *         long if either is, otherwise int; invalid_TYPE if either is not numeric
     */
    public JSClass promoteBinaryNumeric(JSClass other)
    {
        int r1 = numericRank();
        // A null other counts as non-numeric.
        int r2 = other == null ? -1 : other.numericRank();
        if (r1 < 0 || r2 < 0)
            return invalid_TYPE;
        // E.g. int and float give float; short and char give int.
        int r = Math.max(r1, r2);
        if (r == 6) return double_TYPE;
        if (r == 5) return float_TYPE;
        if (r == 4) return long_TYPE;
        return int_TYPE;
    }

    /**
     * Widening primitive conversion: byte to short; short and char to int; and each of them to
     * the wider types after it.
     */
    private static boolean isWidening(JSClass from, JSClass to)
    {
        int f = from.numericRank();
        int t = to.numericRank();
        // f >= t rules out identity and narrowing.
        if (f < 0 || t < 0 || f >= t)
            return false;
        // char and short/byte do not convert into each other
        if (from == char_TYPE)
            return t >= 3;
        // byte and short never widen to char.
        if (to == char_TYPE)
            return false;
        return true;
    }

    //======================================================================
    // Assignability

    /**
     * @return true if a value of type from can be assigned to this type without a cast: the same
     *         type, a widening primitive conversion, or a widening reference conversion (null to
     *         any reference type, a class to its superclasses and interfaces, arrays to Object,
     *         Cloneable and Serializable and to arrays of a wider reference component)
     */
    public boolean isAssignableFrom(JSClass from)
    {
        // Identity covers primitives and void.
        if (from == this)
            return true;
        // The invalid type matches nothing, and nothing converts to the null type.
        if (from == null || from == invalid_TYPE || this == invalid_TYPE || this == null_TYPE)
            return false;
        // No boxing: a primitive and a reference type never convert into each other here.
        if (isPrimitive() || from.isPrimitive())
            return isPrimitive() && from.isPrimitive() && isWidening(from, this);
        if (from == null_TYPE)
            return true;
        String name = getName();
        if (from.isArray())
        {
            if (isArray())
            {
                JSClass c = getComponentType();
                JSClass fc = from.getComponentType();
                // Primitive components must be the same type: int[] does not convert to long[].
                if (c.isPrimitive() || fc.isPrimitive())
                    return c == fc;
                return c.isAssignableFrom(fc);
            }
            // An array converts to no other class or interface.
            return name.equals("java.lang.Object") || name.equals("java.lang.Cloneable")
                || name.equals("java.io.Serializable");
        }
        if (isArray())
            return false;
        // The same name counts as the same type even across different models.
        if (name.equals("java.lang.Object") || name.equals(from.getName()))
            return true;
        // Each query starts with a fresh visited table.
        return from.hasSupertype(name, new Hashtable());
    }

    private boolean hasSupertype(String name, Hashtable visited)
    {
        // A type reached a second time is not searched again, which also ends the walk if the
        // hierarchy loops.
        if (visited.put(getName(), this) != null)
            return false;
        JSClass sup = getSuperclass();
        if (sup != null && sup != invalid_TYPE
            && (sup.getName().equals(name) || sup.hasSupertype(name, visited)))
            return true;
        JSClass[] ifaces = getInterfaces();
        for (int i = 0; ifaces != null && i < ifaces.length; i++)
        {
            JSClass c = ifaces[i];
            if (c != null && c != invalid_TYPE
                && (c.getName().equals(name) || c.hasSupertype(name, visited)))
                return true;
        }
        return false;
    }

    //======================================================================
    // Access

    private static String packageOf(JSClass c)
    {
        while (c.isArray())
            c = c.getComponentType();
        // A member class takes its outermost class's package: "a.b.Outer$In" is in "a.b". A name
        // without a dot is the default package.
        String name = outermost(c).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(0, dot);
    }

    private static JSClass outermost(JSClass c)
    {
        for (JSClass d; (d = c.getDeclaringClass()) != null && d != invalid_TYPE; )
            c = d;
        return c;
    }

    /**
     * Java's access rule for a member with modifiers mods declared in declaring, used from code in
     * caller. A null caller sees public members only.
     */
    private static boolean isAccessible(int mods, JSClass declaring, JSClass caller)
    {
        // Members of an interface count as public.
        if (Modifier.isPublic(mods) || (declaring != null && declaring.isInterface()))
            return true;
        if (caller == null || declaring == null)
            return false;
        // Private members are visible anywhere inside the same top-level class.
        if (Modifier.isPrivate(mods))
            return outermost(caller).getName().equals(outermost(declaring).getName());
        // The same package grants package and protected access.
        if (packageOf(caller).equals(packageOf(declaring)))
            return true;
        if (Modifier.isProtected(mods))
        {
            // Protected access from another package: the caller, or a class enclosing it, must be
            // the declaring class or a subtype of it.
            for (JSClass c = caller; c != null && c != invalid_TYPE; c = c.getDeclaringClass())
            {
                if (c.getName().equals(declaring.getName())
                    || c.hasSupertype(declaring.getName(), new Hashtable()))
                    return true;
            }
        }
        return false;
    }

    /**
     * @return true if code in this class may use the field
     */
    public boolean hasAccessTo(JSField field)
    {
        return isAccessible(field.getModifiers(), field.getDeclaringClass(), this);
    }

    //======================================================================
    // Fields

    /**
     * @return the fields named name that code in caller sees in this class: the one declared
     *         here, else those inherited from the superclass and the interfaces. More than one
     *         means the name is ambiguous; none means there is no such field.
     */
    public JSField[] resolveField(String name, JSClass caller)
    {
        Vector found = new Vector();
        findField(this, name, caller, found, new Hashtable());
        JSField[] result = new JSField[found.size()];
        found.copyInto(result);
        return result;
    }

    private static void findField(JSClass c, String name, JSClass caller, Vector found,
                                  Hashtable visited)
    {
        // Names seen before are skipped, so a type reached along several paths adds its field
        // once.
        if (c == null || c == invalid_TYPE || visited.put(c.getName(), c) != null)
            return;
        JSField[] fields = c.getDeclaredFields();
        for (int i = 0; fields != null && i < fields.length; i++)
        {
            JSField f = fields[i];
            // An inaccessible field does not hide: the search goes on into the supertypes.
            if (f != null && name.equals(f.getName())
                && isAccessible(f.getModifiers(), c, caller))
            {
                if (!found.contains(f))
                    found.addElement(f);
                // A field found here hides those of the same name in the supertypes of c.
                return;
            }
        }
        findField(c.getSuperclass(), name, caller, found, visited);
        JSClass[] ifaces = c.getInterfaces();
        for (int i = 0; ifaces != null && i < ifaces.length; i++)
            findField(ifaces[i], name, caller, found, visited);
    }

    /**
     * @return the public field named name of this class or its supertypes, or null
     */
    public JSField getField(String name)
    {
        // A null caller sees public fields only; if the name is ambiguous the first one found is
        // returned.
        JSField[] fields = resolveField(name, null);
        return fields.length > 0 ? fields[0] : null;
    }

    //======================================================================
    // Methods and constructors

    /**
     * @return the most specific of the methods named name that code in caller can call with
     *         arguments of the given types. One element is the method to call; more than one
     *         means the call is ambiguous; none means no method applies.
     */
    public JSMethod[] resolveMethod(String name, JSClass[] argTypes, JSClass caller)
    {
        Vector candidates = new Vector();
        collectMethods(this, name, caller, candidates, new Hashtable());
        // interfaces, arrays and source classes without an extends clause have the members of
        // Object too; those found already are skipped as overridden
        collectMethods(Object_TYPE, name, caller, candidates, new Hashtable());
        Vector best = mostSpecific(applicable(candidates, argTypes));
        JSMethod[] result = new JSMethod[best.size()];
        best.copyInto(result);
        return result;
    }

    /**
     * @return the public method named name that a call with arguments of the given types selects
     * @throws NoSuchMethodException if there is none, or the call is ambiguous
     */
    public JSMethod resolveMethod(String name, JSClass[] argTypes) throws NoSuchMethodException
    {
        JSMethod[] methods = resolveMethod(name, argTypes, null);
        // Both no match and an ambiguous call throw.
        if (methods.length != 1)
            throw new NoSuchMethodException(getName() + "." + name);
        return methods[0];
    }

    /**
     * @return the most specific of the constructors of this class that code in caller can call
     *         with arguments of the given types (see resolveMethod)
     */
    public JSConstructor[] resolveConstructor(JSClass[] argTypes, JSClass caller)
    {
        Vector candidates = new Vector();
        JSConstructor[] ctors = getDeclaredConstructors();
        for (int i = 0; ctors != null && i < ctors.length; i++)
        {
            // Constructors are not inherited, so only this class's are considered.
            if (ctors[i] != null && isAccessible(ctors[i].getModifiers(), this, caller))
                candidates.addElement(ctors[i]);
        }
        Vector best = mostSpecific(applicable(candidates, argTypes));
        JSConstructor[] result = new JSConstructor[best.size()];
        best.copyInto(result);
        return result;
    }

    /**
     * Collects the accessible methods named name of c and its supertypes, the superclasses before
     * the interfaces. A method whose parameter types equal those of one found before is
     * overridden by it and left out.
     */
    private static void collectMethods(JSClass c, String name, JSClass caller, Vector found,
                                       Hashtable visited)
    {
        // The superclass chain is searched first. The visited table is shared, so a class already
        // searched ends the chain.
        Vector order = new Vector();
        for (JSClass s = c; s != null && s != invalid_TYPE; s = s.getSuperclass())
        {
            if (visited.put(s.getName(), s) != null)
                break;
            order.addElement(s);
        }
        for (int k = 0; k < order.size(); k++)
        {
            JSClass s = (JSClass) order.elementAt(k);
            JSMethod[] methods = s.getDeclaredMethods();
            for (int i = 0; methods != null && i < methods.length; i++)
            {
                JSMethod m = methods[i];
                // Overriding is matched on parameter types only. Classes nearer c come first, so
                // their method wins.
                if (m != null && name.equals(m.getName())
                    && isAccessible(m.getModifiers(), s, caller)
                    && !hasSignature(found, m.getParameterTypes()))
                    found.addElement(m);
            }
        }
        for (int k = 0; k < order.size(); k++)
        {
            JSClass[] ifaces = ((JSClass) order.elementAt(k)).getInterfaces();
            for (int i = 0; ifaces != null && i < ifaces.length; i++)
            {
                // Interfaces come after the whole superclass chain, so a class's method overrides
                // an interface method with the same parameters.
                if (ifaces[i] != null && !visited.containsKey(ifaces[i].getName()))
                    collectMethods(ifaces[i], name, caller, found, visited);
            }
        }
    }

    private static JSClass[] paramsOf(Object member)
    {
        JSClass[] p = (member instanceof JSMethod)
            ? ((JSMethod) member).getParameterTypes()
            : ((JSConstructor) member).getParameterTypes();
        // A null parameter list means no parameters.
        return p == null ? new JSClass[0] : p;
    }

    private static boolean sameTypes(JSClass[] a, JSClass[] b)
    {
        if (a.length != b.length)
            return false;
        for (int i = 0; i < a.length; i++)
        {
            // Types match by identity or else by name.
            if (a[i] != b[i] && (a[i] == null || b[i] == null
                                 || !a[i].getName().equals(b[i].getName())))
                return false;
        }
        return true;
    }

    private static boolean hasSignature(Vector members, JSClass[] params)
    {
        if (params == null)
            params = new JSClass[0];
        for (int i = 0; i < members.size(); i++)
        {
            if (sameTypes(paramsOf(members.elementAt(i)), params))
                return true;
        }
        return false;
    }

    /**
     * @return the members whose parameters accept the argument types by method invocation
     *         conversion (identity, widening primitive or widening reference conversion)
     */
    private static Vector applicable(Vector members, JSClass[] argTypes)
    {
        if (argTypes == null)
            argTypes = new JSClass[0];
        Vector result = new Vector();
        for (int i = 0; i < members.size(); i++)
        {
            JSClass[] params = paramsOf(members.elementAt(i));
            // No variable arity: the argument count must equal the parameter count.
            if (params.length != argTypes.length)
                continue;
            boolean ok = true;
            for (int j = 0; ok && j < params.length; j++)
                ok = params[j] != null && params[j].isAssignableFrom(argTypes[j]);
            if (ok)
                result.addElement(members.elementAt(i));
        }
        return result;
    }

    /** m1 is at least as specific as m2 if each parameter of m1 converts to that of m2 */
    private static boolean asSpecific(Object m1, Object m2)
    {
        JSClass[] p1 = paramsOf(m1);
        JSClass[] p2 = paramsOf(m2);
        // Both lists have the same length, since applicable keeps only members with the argument
        // count.
        for (int i = 0; i < p1.length; i++)
        {
            if (!p2[i].isAssignableFrom(p1[i]))
                return false;
        }
        return true;
    }

    /**
     * @return the maximally specific members. When all of them have the same parameter types (a
     *         method inherited along several paths), one is chosen, a non-abstract one if any.
     */
    private static Vector mostSpecific(Vector members)
    {
        Vector best = new Vector();
        for (int i = 0; i < members.size(); i++)
        {
            Object m = members.elementAt(i);
            boolean beaten = false;
            for (int j = 0; !beaten && j < members.size(); j++)
            {
                Object n = members.elementAt(j);
                // m is dropped only if another member is strictly more specific: with a String
                // argument, f(String) beats f(Object).
                beaten = (n != m) && asSpecific(n, m) && !asSpecific(m, n);
            }
            if (!beaten)
                best.addElement(m);
        }
        // Several winners with the same parameter types are one method reached along several
        // paths, so one is chosen.
        if (best.size() > 1)
        {
            JSClass[] first = paramsOf(best.elementAt(0));
            for (int i = 1; i < best.size(); i++)
            {
                if (!sameTypes(first, paramsOf(best.elementAt(i))))
                    return best;
            }
            Object chosen = best.elementAt(0);
            for (int i = 0; i < best.size(); i++)
            {
                Object m = best.elementAt(i);
                // E.g. a class's implementation is preferred over the abstract interface method;
                // among constructors the first is kept.
                if (m instanceof JSMethod && !Modifier.isAbstract(((JSMethod) m).getModifiers()))
                {
                    chosen = m;
                    break;
                }
            }
            best = new Vector();
            best.addElement(chosen);
        }
        return best;
    }

    //======================================================================
    // Type names used in member declarations

    /**
     * @return the type named typeName in the scope of this class: a primitive type, a class
     *         found by this class's resolver, or an array of either ("T[]" or "[T")
     * @throws ClassNotFoundException if there is no such type
     */
    public JSClass resolveClass(String typeName) throws ClassNotFoundException
    {
        String name = typeName.trim();
        // "int[][]" and "[[int" both give the array of arrays of int.
        if (name.endsWith("[]"))
            return reflectArrayOf(resolveClass(name.substring(0, name.length() - 2)));
        if (name.startsWith("["))
            return reflectArrayOf(resolveClass(name.substring(1)));
        // Primitive names always resolve through SYSTEM_CLASSES, other names through this class's
        // resolver.
        JSClass prim = ClassResolver.SYSTEM_CLASSES.getQualifiedClass(name);
        if (prim != null && prim.isPrimitive())
            return prim;
        // Models without a resolver, such as arrays and the invalid type, look names up in
        // SYSTEM_CLASSES.
        if (m_resolver == null)
            return ClassResolver.SYSTEM_CLASSES.getClass(name);
        return m_resolver.getClass(name);
    }
}
