/*
 * Describes Java types for SQLJ code generation. Each JSClassType pairs a JSClass with the dotted
 * source name to print and the names of the accessor methods that read the value from a result set
 * or callable statement and write it as a parameter. The static block builds a fixed set of system
 * types, all registered in the shared SYSTEM_TYPES factory, with accessor names derived from the
 * class name. An ElemFactory gives a per-scope view: it copies a system type's accessors into a
 * new instance whose name is shortened by the scope's class resolver. Every constructed instance
 * registers itself with the factory passed to it.
 */
package sqlj.codegen;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;

import sqlj.codegen.engine.Type;
import sqlj.framework.JSClass;
import sqlj.mesg.JavaVersion;
import sqlj.runtime.ExecutionContext;
import sqlj.runtime.RuntimeContext;
import sqlj.runtime.error.RuntimeRefErrors;
import sqlj.runtime.profile.ConnectedProfile;
import sqlj.runtime.profile.Loader;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.RTStatement;
import sqlj.runtime.profile.ref.RTResultSetJDBC;
import sqlj.runtime.ref.ConnectionContextImpl;
import sqlj.runtime.ref.DefaultContext;
import sqlj.runtime.ref.ProfileGroup;
import sqlj.runtime.ref.ResultSetIterImpl;
import sqlj.runtime.ref.ScrollableResultSetIterImpl;
import sqlj.syntax.Elem;
import sqlj.util.ClassNameResolver;
import sqlj.util.Parselet;

/**
 * Fields are set only in the constructor, and equality compares only the wrapped JSClass, so a
 * system type and a scope-specific copy of the same class are equal even when their printed names
 * differ.
 */
class JSClassType extends Type
{
    /**
     * Caches JSClassType instances per JSClass; subclasses decide how a missing type is produced
     * and how a class name is shortened for printing.
     */
    public static abstract class Factory
    {
        // In the set of type classes, we do not allow overwriting!
        private static Factory SYSTEM_TYPES = new SystemFactory(); 
        
        /**
         * Keyed by JSClass and filled only through addType, which the JSClassType constructor
         * calls on every new instance.
         */
        Hashtable m_typeTable = new Hashtable();
        
        public abstract JSClassType getType(JSClass jsc);
        public abstract JSClassType getType(JSClassType t);
        
        public void addType(JSClassType t)
        {
            // Registering the same instance twice is allowed; a second, different instance for one
            // class throws ClassCircularityError, and by then the put has already replaced the
            // earlier entry.
            Object o = m_typeTable.put(t.toClass(),t);
            if (o != null && o != t) 
                throw new ClassCircularityError(t.name());
        }
        
        //=========================================================
        
        public abstract String getShortName(JSClass jsc);
        
        private static class SystemFactory extends Factory
        {
            /**
             * Returns null for any class not built in the static block of JSClassType.
             */
            public JSClassType getType(JSClass jsc)
            {
                return ((JSClassType)m_typeTable.get(jsc));
            }
            
            public JSClassType getType(JSClassType t)
            { 
                // System types are used as given, so no copy is made.
                return t; 
            }
            
            public String getShortName(JSClass jsc) 
            { 
                // The full name is used, so system types print fully qualified.
                return jsc.getName(); 
            }
        }
        
        /**
         * Builds scope-specific types for one parse element's scope; a type is created on first
         * request and found in the table afterwards, because construction registers it here.
         */
        public static class ElemFactory extends Factory
        {
            private ClassNameResolver m_resolver = null;
            
            private Parselet m_scope;
            
            public ElemFactory(Elem elem)
            {
                this(elem.getScope());
            }
            
            public ElemFactory(Parselet scope)
            {
                // Fails at construction, since getShortName later dereferences the scope.
                if (scope == null) { throw new NullPointerException(); }
                m_scope = scope;
            }
            
            public JSClassType getType(JSClass jsc)
            {
                JSClassType type = (JSClassType) m_typeTable.get(jsc);
                
                if (type == null)
                {
                    // Only the accessor names are borrowed from the system type. A new instance is
                    // still built so that its name is shortened for this scope.
                    // Reading String_TYPE runs JSClassType's static block, which fills SYSTEM_TYPES.
                    JSClassType sysType = (String_TYPE == null) ? null : SYSTEM_TYPES.getType(jsc);
                    
                    // Without a system match the new type reads with getObject, writes with
                    // setObject and reads as Object_TYPE; with one it keeps the system type's
                    // accessor names.
                    if (sysType == null)
                        type = createType(jsc,this);
                    else
                        type = createType(sysType,this);
                }
                
                return type;
            }
            
            public JSClassType getType(JSClassType t)
            {
                // Looked up by class, so a cached copy for the same class is returned instead of t
                // whenever one exists.
                JSClass jsc = t.toClass();
                JSClassType type = (JSClassType) m_typeTable.get(jsc);
                if (type == null)
                    type = createType(t,this);
                
                return type;
            }
            
            public String getShortName(JSClass jsc) 
            {
                // The resolver is fetched from the scope on first use and kept for later calls.
                if (m_resolver == null)
                    m_resolver = m_scope.getClassResolver();
                
                return m_resolver.getShortName(jsc); 
            }
        }
    }
    
    //======================================================================
    // System types
    
    public static final JSClassType String_TYPE,
    Object_TYPE, ObjectArr_TYPE,
    byte_TYPE, boolean_TYPE, short_TYPE,
    int_TYPE, long_TYPE, float_TYPE,
    double_TYPE,
    Byte_TYPE, Boolean_TYPE, Short_TYPE, Integer_TYPE, Long_TYPE,
    Float_TYPE, Double_TYPE,
    bytearray_TYPE,
    Date_TYPE, Time_TYPE, Timestamp_TYPE, BigDecimal_TYPE,
    AsciiStream_TYPE, BinaryStream_TYPE, UnicodeStream_TYPE,
    URL_TYPE,
    void_TYPE, Properties_TYPE,
    ResultSet_TYPE, Connection_TYPE, Types_TYPE,
    SQLException_TYPE, CallableStatement_TYPE, PreparedStatement_TYPE,
    ResultSetIterator_TYPE,ScrollableResultSetIterator_TYPE, 
    PositionedIterator_TYPE, NamedIterator_TYPE,
    ResultSetIterImpl_TYPE, ScrollableResultSetIterImpl_TYPE,
    RTResultSet_TYPE, RTResultSetJDBC_TYPE, RTStatement_TYPE,
    RuntimeRefErrors_TYPE,
    ConnectionContext_TYPE, ExecutionContext_TYPE,
    ConnectionContextImpl_TYPE,
    DefaultContext_TYPE, RuntimeContext_TYPE,
    Profile_TYPE, ConnectedProfile_TYPE, ProfileGroup_TYPE, Loader_TYPE;
    
    /**
     * Assigned only on some platforms: Array, Blob, Clob and Ref stay null unless
     * JavaVersion.isJava20(), and CharacterStream_TYPE stays null when JSClass has no such class.
     */
    public static JSClassType Blob_TYPE, Clob_TYPE, Ref_TYPE, Array_TYPE, CharacterStream_TYPE;
    
    /**
     * Order matters: Object_TYPE must exist before any type built with createType(JSClass) or
     * createStreamType, since those pass it as a read type; if it were still null those types
     * would read as themselves.
     */
    static 
    {
        //-------------------------------------------------
        // Objects, lang
        
        String_TYPE = createJDBCType(JSClass.String_TYPE);
        Object_TYPE = createJDBCType(JSClass.Object_TYPE);
        // Built through the generic path, so it reads and writes with getObject and setObject and
        // its read type is Object_TYPE.
        ObjectArr_TYPE = createType(JSClass.reflectArrayOf(JSClass.Object_TYPE));
        
        // getXXX,setXXX
        byte_TYPE = createJDBCType(JSClass.byte_TYPE);
        boolean_TYPE = createJDBCType(JSClass.boolean_TYPE);
        short_TYPE = createJDBCType(JSClass.short_TYPE);
        int_TYPE = createJDBCType(JSClass.int_TYPE);
        long_TYPE = createJDBCType(JSClass.long_TYPE);
        float_TYPE = createJDBCType(JSClass.float_TYPE);
        double_TYPE = createJDBCType(JSClass.double_TYPE);
        
        // getXXX,setXXX
        Byte_TYPE = createJDBCType(JSClass.Byte_TYPE,JSClass.byte_TYPE);
        Boolean_TYPE = createJDBCType(JSClass.Boolean_TYPE,JSClass.boolean_TYPE);
        Short_TYPE = createJDBCType(JSClass.Short_TYPE,JSClass.short_TYPE);
        Integer_TYPE = createJDBCType(JSClass.Integer_TYPE,JSClass.int_TYPE);
        Long_TYPE = createJDBCType(JSClass.Long_TYPE,JSClass.long_TYPE);
        Float_TYPE = createJDBCType(JSClass.Float_TYPE,JSClass.float_TYPE);
        Double_TYPE = createJDBCType(JSClass.Double_TYPE,JSClass.double_TYPE);
        
        // Bytes
        bytearray_TYPE = createType(JSClass.bytearray_TYPE,"Bytes");
        
        // Cleared first so the branches below assign only the types the platform supports.
        Array_TYPE = Blob_TYPE = Clob_TYPE = Ref_TYPE = null; 
        if (JavaVersion.isJava20())
        {
            Array_TYPE = createType(JSClass.Array_TYPE, "Array");
            // Under SQLJ 2.0 these get accessors named after the class; otherwise they fall back
            // to getObject and setObject with Object_TYPE as read type.
            if (JavaVersion.isSqlj20())
            {
                Blob_TYPE = createJDBCType(JSClass.Blob_TYPE);
                Clob_TYPE = createJDBCType(JSClass.Clob_TYPE);
                Ref_TYPE = createJDBCType(JSClass.Ref_TYPE);
            }
            else
            {
                Blob_TYPE = createType(JSClass.Blob_TYPE);
                Clob_TYPE = createType(JSClass.Clob_TYPE);
                Ref_TYPE = createType(JSClass.Ref_TYPE);
            }
        }
        
        //-------------------------------------------------
        // Objects, sql
        
        // etXXX both get&set
        Date_TYPE = createJDBCType(JSClass.Date_TYPE);
        Time_TYPE = createJDBCType(JSClass.Time_TYPE);
        Timestamp_TYPE = createJDBCType(JSClass.Timestamp_TYPE);
        BigDecimal_TYPE = createJDBCType(JSClass.BigDecimal_TYPE);
        
        // get/set XStreamWrapper, callable read getObject
        AsciiStream_TYPE = createStreamType(JSClass.AsciiStream_TYPE);
        BinaryStream_TYPE = createStreamType(JSClass.BinaryStream_TYPE);
        UnicodeStream_TYPE = createStreamType(JSClass.UnicodeStream_TYPE);
        CharacterStream_TYPE = JSClass.CharacterStream_TYPE == null ? null :
            createStreamType(JSClass.CharacterStream_TYPE);
        
        // getURL / setURL
        URL_TYPE = createType(JSClass.URL_TYPE,"URL");
        
        //-------------------------------------------------
        // JDBC Classes
        
        // <none>
        void_TYPE = createType(JSClass.void_TYPE);
        
        // Classes that generated code only names are built through the generic path, chiefly to
        // give them a printable dotted name.
        Properties_TYPE = createType(JSClass.reflectSystemClass(Properties.class));
        ResultSet_TYPE = createType(JSClass.reflectSystemClass(ResultSet.class));
        Connection_TYPE = createType(JSClass.reflectSystemClass(Connection.class));
        Types_TYPE = createType(JSClass.reflectSystemClass(Types.class));
        
        //-------------------------------------------------
        // Import vars for exception handling
        
        SQLException_TYPE = createType(JSClass.reflectSystemClass(SQLException.class));
        CallableStatement_TYPE = createType(JSClass.reflectSystemClass(CallableStatement.class));
        PreparedStatement_TYPE = createType(JSClass.reflectSystemClass(PreparedStatement.class));
        
        //-------------------------------------------------
        // ResultSet iterators
        
        ResultSetIterator_TYPE = createType(JSClass.ResultSetIterator_TYPE);
        // Null when JSClass has no scrollable iterator class.
        ScrollableResultSetIterator_TYPE = JSClass.ScrollableResultSetIterator_TYPE == null ? null :
            createType(JSClass.ScrollableResultSetIterator_TYPE);
        PositionedIterator_TYPE = createType(JSClass.PositionedIterator_TYPE);
        NamedIterator_TYPE = createType(JSClass.NamedIterator_TYPE);
        ResultSetIterImpl_TYPE = createType(JSClass.reflectSystemClass(ResultSetIterImpl.class));
        ScrollableResultSetIterImpl_TYPE = 
            createType(JSClass.reflectSystemClass(ScrollableResultSetIterImpl.class));
        
        //-------------------------------------------------
        // Runtime
        
        RTResultSet_TYPE = createType(JSClass.reflectSystemClass(RTResultSet.class));
        RTResultSetJDBC_TYPE = createType(JSClass.reflectSystemClass(RTResultSetJDBC.class));
        RTStatement_TYPE = createType(JSClass.reflectSystemClass(RTStatement.class));
        
        RuntimeRefErrors_TYPE = createType(JSClass.reflectSystemClass(RuntimeRefErrors.class));
        
        //-------------------------------------------------
        // Contexts
        
        ConnectionContext_TYPE = createType(JSClass.ConnectionContext_TYPE);
        ExecutionContext_TYPE = createType(JSClass.reflectSystemClass(ExecutionContext.class));
        ConnectionContextImpl_TYPE = createType(JSClass.reflectSystemClass(ConnectionContextImpl.class));
        DefaultContext_TYPE = createType(JSClass.reflectSystemClass(DefaultContext.class));
        
        //-------------------------------------------------
        // Runtime profile classes
        
        RuntimeContext_TYPE = createType(JSClass.reflectSystemClass(RuntimeContext.class));
        
        Profile_TYPE = createType(JSClass.reflectSystemClass(Profile.class));
        ConnectedProfile_TYPE = createType(JSClass.reflectSystemClass(ConnectedProfile.class));
        ProfileGroup_TYPE = createType(JSClass.reflectSystemClass(ProfileGroup.class));
        Loader_TYPE = createType(JSClass.reflectSystemClass(Loader.class));
    }
    
    //======================================================================
    
    private static JSClassType createType(JSClass jsc)
    {
        // Every type built without an explicit factory registers in SYSTEM_TYPES.
        return createType(jsc,Factory.SYSTEM_TYPES);
    }
    
    private static JSClassType createType(JSClass jsc, Factory factory)
    {
        // Generic types read with getObject and report Object_TYPE as the type obtained, for
        // result sets and callable statements alike.
        return createType(jsc,"getObject","setObject",Object_TYPE,factory);
    }
    
    private static JSClassType createType(JSClassType t1, Factory factory)
    {
        // A read type equal to t1 is turned into null so the copy refers to itself rather than to
        // the instance it was copied from; a different read type such as Object_TYPE is shared.
        JSClassType resultReadType = t1.getResultReadType();
        if (resultReadType.equals(t1))
            resultReadType = null;
        
        JSClassType callableReadType = t1.getCallableReadType();
        if (callableReadType.equals(t1))
            callableReadType = null;
        
        return createType(t1.toClass(),t1.getResultReadMethod(),
            t1.getCallableReadMethod(),t1.getWriteMethod(),
            resultReadType,callableReadType,
            factory);
    }
    
    private static JSClassType createType(JSClass jsc, String suffix)
    {
        String nullSuffix = "";
        // Primitive reads use the NoNull variant while the write method does not: suffix "Int" on
        // a primitive gives getIntNoNull and setInt.
        if (jsc.isPrimitive())
            nullSuffix = "NoNull";
        
        // Both read kinds share one method name and a null read type, so the type reads as itself.
        return createType(jsc,"get"+suffix+nullSuffix,"set"+suffix,null,Factory.SYSTEM_TYPES);
    }
    
    private static JSClassType createType(JSClass jsc, String rsReadMethod,
                                          String callableReadMethod, 
                                          String writeMethod, 
                                          JSClassType rsReadType, 
                                          JSClassType callableReadType, 
                                          Factory factory)
    {
        StringBuffer brackets = new StringBuffer();
        
        // Array dimensions are stripped and re-added as brackets, so the name is resolved for the
        // component class: a two-dimensional Object array gives Object's dotted name plus "[][]".
        JSClass baseClass = jsc;
        while (baseClass.isArray())
        {
            brackets.append("[]");
            baseClass = baseClass.getComponentType();
        }
        
        String dottedName = createDottedName(baseClass,factory) + brackets.toString();
        
        return new JSClassType(jsc,dottedName,rsReadMethod,callableReadMethod,
            writeMethod,
            rsReadType,callableReadType,
            factory);
    }
    
    private static JSClassType createType(JSClass jsc, String readMethod, String writeMethod,
                                          JSClassType nullType, 
                                          Factory factory)
    {
        // Result-set and callable reads use the same method and the same read type.
        return createType(jsc,readMethod,readMethod,writeMethod,nullType,nullType,factory);
    }
    
    private static String createDottedName(JSClass jsc, Factory factory)
    {
        // The short name's length decides how many trailing characters of the full name are kept.
        String shortName = factory.getShortName(jsc);
        
        StringBuffer buffer = new StringBuffer(jsc.getName());
        
        // Each enclosing class's name is a prefix of the inner name, so the character at its
        // length is the separator and becomes '.'; for a name such as "p.Outer$Inner" declared in
        // "p.Outer" (7 characters), position 7 changes and the buffer reads "p.Outer.Inner".
        while ((jsc = jsc.getDeclaringClass()) != null)
            buffer.setCharAt(jsc.getName().length(),'.');
        
        // Keeps the last shortName.length() characters: with the system factory's full name the
        // whole dotted name is kept, while an 11-character short name on "p.Outer.Inner" gives
        // "Outer.Inner".
        return buffer.toString().substring(buffer.length() - shortName.length());
    }
    
    private static JSClassType createJDBCType(JSClass jsc)
    {
        // The suffix of the class name, with its first letter upper-cased, names the accessor pair
        // built by createType(JSClass,String).
        String suffix = Util.suffixOf(jsc.getName());
        
        StringBuffer buffer = new StringBuffer(suffix);
        buffer.setCharAt(0,Character.toUpperCase(buffer.charAt(0)));
        
        return createType(jsc,buffer.toString());
    }
    
    private static JSClassType createJDBCType(JSClass jsc, JSClass primitiveClass)
    {
        // The suffix comes from the primitive class, not the wrapper, and gets "Wrapper" appended:
        // suffix "int" becomes "IntWrapper", giving getIntWrapper and setIntWrapper with no
        // NoNull, as the wrapper is not primitive.
        String suffix = Util.suffixOf(primitiveClass.getName());
        
        StringBuffer buffer = new StringBuffer(suffix);
        buffer.setCharAt(0,Character.toUpperCase(buffer.charAt(0)));
        buffer.append("Wrapper");
        
        return createType(jsc,buffer.toString());
    }
    
    private static JSClassType createStreamType(JSClass jsc)
    {
        String suffix = Util.suffixOf(jsc.getName());
        
        StringBuffer buffer = new StringBuffer(suffix);
        buffer.setCharAt(0,Character.toUpperCase(buffer.charAt(0)));
        buffer.append("Wrapper");
        
        // Only the result-set read uses the wrapper method; the callable read uses getObject and
        // yields Object_TYPE.
        return createType(jsc,"get"+buffer.toString(),"getObject","set"+buffer.toString(),
            null,Object_TYPE,Factory.SYSTEM_TYPES);
    }
    
    private JSClassType(JSClass jsc, String dottedName, String rsReadMethod, 
                        String callableReadMethod, String writeMethod,
                        JSClassType rsReadType, JSClassType callableReadType,
                        Factory factory)
    {
        super(dottedName,jsc.getName());
        m_class = jsc;
        
        m_rsReadMethod = rsReadMethod;
        m_callableReadMethod = callableReadMethod;
        
        // A null read type means the type reads as itself, since this instance cannot be passed in
        // before it exists.
        m_rsReadType = rsReadType == null ? this : rsReadType;
        m_callableReadType = callableReadType == null ? this : callableReadType;
        
        m_writeMethod = writeMethod;
        
        // Registration comes last, after every field is set; if the factory already holds another
        // instance for this class, construction throws.
        factory.addType(this);
    }
    
    public boolean equals(Object o)
    {
        // Equality is by wrapped class only, ignoring name, accessors and factory.
        if (o == this) return true;
        else if (o instanceof JSClassType)
            return (((JSClassType) o).m_class.equals(m_class));
        else return false;
    }
    
    public String getResultReadMethod() { return m_rsReadMethod; }
    public String getCallableReadMethod() { return m_callableReadMethod; }
    public String getWriteMethod() { return m_writeMethod; }
    public JSClassType getCallableReadType() { return m_callableReadType; }
    public JSClassType getResultReadType() { return m_rsReadType; }
    
    public JSClass toClass() { return m_class; }
    
    private String m_rsReadMethod;
    /**
     * The type a result-set read produces; this instance unless another was given.
     */
    private JSClassType m_rsReadType;
    private String m_callableReadMethod;
    private JSClassType m_callableReadType;
    private String m_writeMethod;
    private JSClass m_class;
}
