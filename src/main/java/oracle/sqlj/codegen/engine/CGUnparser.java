package oracle.sqlj.codegen.engine;

import oracle.sqlj.codegen.Generator;

import sqlj.framework.JSClass;
import sqlj.framework.checker.TypeMap;
import sqlj.framework.error.ErrorLog;

/**
 * Chooses, for each Java type, the unparser that writes the JDBC calls binding a value
 * (setter), reading it back from a statement or result set (getter, returner) and registering
 * it as an OUT parameter (registerer). The type codes are written against the class named by
 * Generator.getTypeClass(), java.sql.Types or the vendor's OracleTypes.
 */
public class CGUnparser
{
  /**
   * The unparser for a Java type; typeMap is the type map of the statement's context, or null.
   */
  static Unparser getUnparser(JSClass type, TypeMap typeMap)
  {
    // primitives and their wrappers
    for (int i = 0; i < PRIMITIVES.length; i++)
    {
      // Rows of PRIMITIVES and PRIMITIVE_NAMES go together by index; the primitive is tested
      // before its wrapper.
      if (is(type, PRIMITIVES[i][0]))
        return new PrimitiveUnparser((String) PRIMITIVE_NAMES[i][0], (String) PRIMITIVE_NAMES[i][1],
                                     type);
      // A wrapper is bound through the primitive accessor of the same suffix: Integer through
      // setInt with intValue().
      if (is(type, PRIMITIVES[i][1]))
        return new WrapperUnparser((String) PRIMITIVE_NAMES[i][0], (String) PRIMITIVE_NAMES[i][1],
                                   CGExpr.printClass(PRIMITIVES[i][0]), type);
    }
    // types JDBC reads and writes directly
    for (int i = 0; i < OBJECTS.length; i++)
    {
      // OBJECTS and OBJECT_NAMES go together by index; a URL has the VARCHAR code.
      if (is(type, OBJECTS[i]))
        return new ObjectUnparser(OBJECT_NAMES[i][0], OBJECT_NAMES[i][1], type);
    }
    // stream wrappers of the runtime
    for (int i = 0; i < STREAMS.length; i++)
    {
      // STREAMS and STREAM_NAMES go together by index.
      if (is(type, STREAMS[i]))
        return new StreamUnparser(STREAM_NAMES[i][0], STREAM_NAMES[i][1], STREAM_NAMES[i][2], type);
    }
    // iterators read from REF CURSOR values
    if (type != null && JSClass.ResultSetIterator_TYPE != null
        && JSClass.ResultSetIterator_TYPE.isAssignableFrom(type)
        && type != JSClass.null_TYPE)
      return new IteratorUnparser(type);

    // user types: read through the type map when the context maps them
    String sqlName = (typeMap == null || type == null) ? null : typeMap.getSQLType(type);
    // Any other class ends here, and so does the null type, which the iterator test keeps out. A
    // class the type map names gets the STRUCT code, others OTHER; both are read with getObject
    // and cast.
    return new ObjectUnparser(sqlName == null ? "OTHER" : "STRUCT", null, type);
  }

  /**
   * The unparser for String IN values bound as fixed CHAR (option fixedchar).
   */
  static Unparser getFixedCHARUnparser()
  {
    // Differs from the String case only in the setter; the generated setFixedCHAR call compiles
    // only where ps has that method.
    return new ObjectUnparser("CHAR", "String", JSClass.String_TYPE)
    {
      public String setter(CGExpr ps, CGExpr index, CGExpr param)
      {
        return ps + ".setFixedCHAR(" + index + ", " + param + ");";
      }
    };
  }

  private static boolean is(JSClass type, JSClass constant)
  {
    // equals is called on the constant, so a null type or a null constant never matches.
    return type != null && constant != null && constant.equals(type);
  }

  private static String typeCode(String name)
  {
    // E.g. "java.sql.Types.VARCHAR" when the type class is java.sql.Types.
    return Generator.getTypeClass() + "." + name;
  }

  /**
   * char and Character have no row, so they end as generic objects read with getObject.
   */
  private static final JSClass[][] PRIMITIVES = {
    {JSClass.boolean_TYPE, JSClass.Boolean_TYPE},
    {JSClass.byte_TYPE,    JSClass.Byte_TYPE},
    {JSClass.short_TYPE,   JSClass.Short_TYPE},
    {JSClass.int_TYPE,     JSClass.Integer_TYPE},
    {JSClass.long_TYPE,    JSClass.Long_TYPE},
    {JSClass.float_TYPE,   JSClass.Float_TYPE},
    {JSClass.double_TYPE,  JSClass.Double_TYPE},
  };
  // accessor suffix, SQL type code
  private static final Object[][] PRIMITIVE_NAMES = {
    {"Boolean", "BIT"},
    {"Byte",    "TINYINT"},
    {"Short",   "SMALLINT"},
    {"Int",     "INTEGER"},
    {"Long",    "BIGINT"},
    {"Float",   "REAL"},
    {"Double",  "DOUBLE"},
  };

  private static final JSClass[] OBJECTS = {
    JSClass.String_TYPE, JSClass.BigDecimal_TYPE, JSClass.Date_TYPE, JSClass.Time_TYPE,
    JSClass.Timestamp_TYPE, JSClass.bytearray_TYPE, JSClass.Blob_TYPE, JSClass.Clob_TYPE,
    JSClass.Ref_TYPE, JSClass.Array_TYPE, JSClass.URL_TYPE,
  };
  // SQL type code, accessor suffix
  private static final String[][] OBJECT_NAMES = {
    {"VARCHAR", "String"}, {"NUMERIC", "BigDecimal"}, {"DATE", "Date"}, {"TIME", "Time"},
    {"TIMESTAMP", "Timestamp"}, {"VARBINARY", "Bytes"}, {"BLOB", "Blob"}, {"CLOB", "Clob"},
    {"REF", "Ref"}, {"ARRAY", "Array"}, {"VARCHAR", "URL"},
  };

  private static final JSClass[] STREAMS = {
    JSClass.AsciiStream_TYPE, JSClass.UnicodeStream_TYPE, JSClass.BinaryStream_TYPE,
    JSClass.CharacterStream_TYPE,
  };
  // SQL type code, accessor suffix, type of the JDBC stream
  private static final String[][] STREAM_NAMES = {
    {"LONGVARCHAR", "AsciiStream", "java.io.InputStream"},
    {"LONGVARCHAR", "UnicodeStream", "java.io.InputStream"},
    {"LONGVARBINARY", "BinaryStream", "java.io.InputStream"},
    {"LONGVARCHAR", "CharacterStream", "java.io.Reader"},
  };


  /**
   * Common part: registration by type code.
   */
  private static abstract class BaseUnparser implements Unparser
  {
    /**
     * The name of a constant of the type class, such as "VARCHAR", written into the source through
     * typeCode.
     */
    protected String m_sqlType;
    protected JSClass m_type;

    BaseUnparser(String sqlType, JSClass type)
    {
      m_sqlType = sqlType;
      m_type = type;
    }

    public String getter(CGExpr stmt, CGExpr ps, CGExpr index, CGExpr param)
    {
      // A getter without a type map.
      return getter(stmt, ps, index, param, null);
    }

    public String registerer(CGExpr stmt, CGExpr index, JSClass type, int size, int length,
                             String sqlType)
    {
      // a type mapped to a named SQL type is registered with that name
      if (sqlType != null)
        return stmt + ".registerOutParameter(" + index + ", " + typeCode(m_sqlType) + ", "
               + CGExpr.stringify(sqlType) + ");";
      return stmt + ".registerOutParameter(" + index + ", " + typeCode(m_sqlType) + ");";
    }

    /** Binds SQL NULL for a null reference, else makes the call given. */
    protected String setOrNull(CGExpr ps, CGExpr index, CGExpr param, String call)
    {
      // call comes without its ';', which is appended here: "if (x == null) ps.setNull(1,
      // java.sql.Types.INTEGER); else ps.setInt(1, x.intValue());".
      return "if (" + param + " == null) " + ps + ".setNull(" + index + ", " + typeCode(m_sqlType)
             + "); else " + call + ";";
    }

    public String alwaysRegisterer(CGExpr ps, CGExpr index, JSClass type)
    {
      // none of these types needs a registration on every new statement
      return null;
    }

    public void getMessages(ErrorLog errorLog)
    {
      // the type families here produce no messages of their own
    }
  }

  /**
   * boolean, byte, short, int, long, float, double: a SQL NULL raises an SQLException.
   */
  private static class PrimitiveUnparser extends BaseUnparser
  {
    private String m_name;

    PrimitiveUnparser(String name, String sqlType, JSClass type)
    {
      super(sqlType, type);
      m_name = name;
    }

    public String setter(CGExpr ps, CGExpr index, CGExpr param)
    {
      // No null test, as a primitive cannot be null.
      return ps + ".set" + m_name + "(" + index + ", " + param + ");";
    }

    public String getter(CGExpr stmt, CGExpr ps, CGExpr index, CGExpr param, CGExpr map)
    {
      // The variable is assigned before wasNull is asked; on SQL NULL the runtime error is raised
      // after that assignment.
      return param + " = " + ps + ".get" + m_name + "(" + index + "); if (" + ps
             + ".wasNull()) sqlj.runtime.error.RuntimeRefErrors.raise_NULL_PRIMITIVE(" + index + ");";
    }

    public String returner(CGExpr ps, CGExpr index, JSClass type, CGExpr stmt)
    {
      // Reads into __sJT_result so that wasNull can be tested before returning.
      return CGExpr.printClass(m_type) + " __sJT_result = " + ps + ".get" + m_name + "(" + index
             + "); if (" + ps + ".wasNull()) sqlj.runtime.error.RuntimeRefErrors.raise_NULL_PRIMITIVE("
             + index + "); return __sJT_result;";
    }
  }

  /**
   * Types whose value is read into a temporary, __sJT_v, and then made the Java value.
   */
  private static abstract class HeldUnparser extends BaseUnparser
  {
    protected String m_name;

    HeldUnparser(String sqlType, String name, JSClass type)
    {
      super(sqlType, type);
      m_name = name;
    }

    /** The declaration of __sJT_v from the statement or result set. */
    abstract String read(CGExpr ps, CGExpr index);

    /** The Java value made of __sJT_v. */
    abstract String wrap(CGExpr ps);

    public String getter(CGExpr stmt, CGExpr ps, CGExpr index, CGExpr param, CGExpr map)
    {
      // Braces keep __sJT_v local, so several reads in one method do not declare it twice.
      return "{ " + read(ps, index) + param + " = " + wrap(ps) + "; }";
    }

    public String returner(CGExpr ps, CGExpr index, JSClass type, CGExpr stmt)
    {
      // No braces: the return ends the code, so no second __sJT_v can follow in the same block.
      return read(ps, index) + "return " + wrap(ps) + ";";
    }
  }

  /**
   * Boolean, Byte, Short, Integer, Long, Float, Double: a SQL NULL is a null reference.
   */
  private static class WrapperUnparser extends HeldUnparser
  {
    private String m_primitive;

    WrapperUnparser(String name, String sqlType, String primitive, JSClass type)
    {
      super(sqlType, name, type);
      m_primitive = primitive;
    }

    public String setter(CGExpr ps, CGExpr index, CGExpr param)
    {
      return setOrNull(ps, index, param,
                       ps + ".set" + m_name + "(" + index + ", " + param + "." + m_primitive + "Value())");
    }

    String read(CGExpr ps, CGExpr index)
    {
      // __sJT_v has the primitive type; only wasNull in wrap tells NULL from 0.
      return m_primitive + " __sJT_v = " + ps + ".get" + m_name + "(" + index + "); ";
    }

    String wrap(CGExpr ps)
    {
      // E.g. "ps.wasNull() ? null : java.lang.Integer.valueOf(__sJT_v)".
      return ps + ".wasNull() ? null : " + CGExpr.printClass(m_type) + ".valueOf(__sJT_v)";
    }
  }

  /**
   * Types with their own JDBC accessor (String, BigDecimal, dates, byte[], LOBs, ...), and,
   * with a null accessor, any other class, read with getObject (through the type map when one
   * is given) and cast.
   */
  private static class ObjectUnparser extends BaseUnparser
  {
    private String m_name;

    ObjectUnparser(String sqlType, String name, JSClass type)
    {
      super(sqlType, type);
      m_name = name;
    }

    public String setter(CGExpr ps, CGExpr index, CGExpr param)
    {
      // With a null accessor the value goes through setObject, leaving the SQL type to the driver.
      if (m_name == null)
        return ps + ".setObject(" + index + ", " + param + ");";
      return ps + ".set" + m_name + "(" + index + ", " + param + ");";
    }

    private String read(CGExpr ps, CGExpr index, CGExpr map)
    {
      if (m_name != null)
        return ps + ".get" + m_name + "(" + index + ")";
      // Object or an unknown type is left uncast; any other class gets a cast to itself.
      String cast = (m_type == null || m_type == JSClass.Object_TYPE) ? ""
                    : "(" + CGExpr.printClass(m_type) + ") ";
      if (map != null)
        return cast + ps + ".getObject(" + index + ", " + map + ")";
      return cast + ps + ".getObject(" + index + ")";
    }

    public String getter(CGExpr stmt, CGExpr ps, CGExpr index, CGExpr param, CGExpr map)
    {
      return param + " = " + read(ps, index, map) + ";";
    }

    public String returner(CGExpr ps, CGExpr index, JSClass type, CGExpr stmt)
    {
      return "return " + read(ps, index, stmt) + ";";
    }
  }

  /**
   * The runtime's stream wrappers: bound with their length, read back wrapped.
   */
  private static class StreamUnparser extends HeldUnparser
  {
    private String m_jdbcType;

    StreamUnparser(String sqlType, String name, String jdbcType, JSClass type)
    {
      super(sqlType, name, type);
      m_jdbcType = jdbcType;
    }

    public String setter(CGExpr ps, CGExpr index, CGExpr param)
    {
      // The runtime stream carries its length: "ps.setBinaryStream(1, s, s.getLength())".
      return setOrNull(ps, index, param,
                       ps + ".set" + m_name + "(" + index + ", " + param + ", " + param + ".getLength())");
    }

    String read(CGExpr ps, CGExpr index)
    {
      return m_jdbcType + " __sJT_v = " + ps + ".get" + m_name + "(" + index + "); ";
    }

    String wrap(CGExpr ps)
    {
      // A null JDBC stream stays null; otherwise the runtime's wrapper class is built around it.
      return "__sJT_v == null ? null : new " + CGExpr.printClass(m_type) + "(__sJT_v)";
    }

    public String getter(CGExpr stmt, CGExpr ps, CGExpr index, CGExpr param, CGExpr map)
    {
      // ps and stmt are compared by their text; equal text marks an OUT parameter read from the
      // statement itself.
      if (stmt != null && ps.toString().equals(stmt.toString()) && !m_name.equals("CharacterStream"))
      {
        // an OUT parameter: a callable statement has no stream getters but for characters, so
        // the value is read whole and streamed from memory
        String bytes = m_name.equals("BinaryStream") ? ps + ".getBytes(" + index + ")"
          : ps + ".getString(" + index + ").getBytes(" + (m_name.equals("AsciiStream")
              ? "java.nio.charset.StandardCharsets.US_ASCII" : "java.nio.charset.StandardCharsets.UTF_16BE")
              + ")";
        // getObject only tests for NULL; the value is then read again for the bytes, ASCII streams
        // as US-ASCII and Unicode streams as UTF-16BE.
        return "{ " + m_jdbcType + " __sJT_v = " + ps + ".getObject(" + index
               + ") == null ? null : new java.io.ByteArrayInputStream(" + bytes + "); "
               + param + " = " + wrap(ps) + "; }";
      }
      return super.getter(stmt, ps, index, param, map);
    }
  }

  /**
   * Iterators: an OUT parameter or a column of cursor type gives a result set, which becomes
   * an instance of the iterator class over the runtime's result set.
   */
  private static class IteratorUnparser extends BaseUnparser
  {
    IteratorUnparser(JSClass type)
    {
      // Generic JDBC code gets the REF_CURSOR code, otherwise the vendor's CURSOR code.
      super(Generator.genericJdbcOnly() ? "REF_CURSOR" : "CURSOR", type);
    }

    public String setter(CGExpr ps, CGExpr index, CGExpr param)
    {
      // an iterator is bound by the result set it reads
      return ps + ".setObject(" + index + ", " + param + ".getResultSet());";
    }

    private String make(CGExpr ps, CGExpr index)
    {
      String cls = CGExpr.printClass(m_type);
      // The generic and scrollable iterator types are replaced by
      // sqlj.runtime.ref.ResultSetIterImpl, so that new names a class that can be built.
      if (m_type.equals(JSClass.ResultSetIterator_TYPE)
          || (JSClass.ScrollableResultSetIterator_TYPE != null
              && m_type.equals(JSClass.ScrollableResultSetIterator_TYPE)))
        cls = "sqlj.runtime.ref.ResultSetIterImpl";
      // The value is cast to java.sql.ResultSet and wrapped in Generator.RT_RESULT_SET before the
      // iterator gets it.
      return "new " + cls + "(new " + Generator.RT_RESULT_SET + "((java.sql.ResultSet) " + ps
             + ".getObject(" + index + ")))";
    }

    public String getter(CGExpr stmt, CGExpr ps, CGExpr index, CGExpr param, CGExpr map)
    {
      return param + " = " + make(ps, index) + ";";
    }

    public String returner(CGExpr ps, CGExpr index, JSClass type, CGExpr stmt)
    {
      return "return " + make(ps, index) + ";";
    }
  }
}
