/*
 * Builds the JDBC code of each generated method from two pieces that must agree. callSql writes
 * the SQL text with one ? marker per bound value. callBody wraps that text in prepareCall or
 * prepareStatement, binds inputs with setObject and registers OUT values. After execution it
 * copies the OUT values back through read. The parameter index in callBody must advance in the
 * same order callSql placed its markers, or values land in the wrong slots. A query hands back its
 * ResultSet unclosed, while every other call closes its statement in a finally block.
 */
package oracle.jpub.publish;

import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlStmtMethod;
import oracle.jpub.sqlrefl.SqlType;
import oracle.jpub.sqlrefl.Type;

/**
 * Writes the methods of generated classes as JDBC code (-codegen=jdbc): a CallableStatement for
 * stored procedures and functions, a PreparedStatement for SQL statements.
 */
public class JdbcMethodWriter extends CallMethodWriter
{
  public JdbcMethodWriter(boolean namedMethodsOnly, SqlReflector reflector,
                          ConnectionWriter connWriter)
  {
    super(namedMethodsOnly, reflector, connWriter);
  }

  /**
   * The SQL the method calls: a JDBC call escape for stored procedures and functions, a PL/SQL
   * block for member methods. The markers are bound in this order: SELF, the result, the other
   * parameters, the changed SELF.
   */
  protected String callSql(SqlName sqlName, Method method, boolean instance, boolean selfOut)
  {
    // n counts every parameter, including SELF as parameter 0 for a member method.
    int n = method.getParamTypes().length;
    if (method instanceof SqlStmtMethod)
    {
      String[] markers = new String[n];
      java.util.Arrays.fill(markers, "?");
      return statementSql((SqlStmtMethod) method, markers);
    }
    if (instance)
    {
      // One marker fewer than n, because SELF gets its own "?" passed separately to memberCall.
      String[] args = new String[n - 1];
      java.util.Arrays.fill(args, "?");
      return memberCall(sqlName, method, "?", method.getReturnType() == null ? null : "?", args,
                        selfOut ? "?" : null);
    }
    // Example: a function of two parameters gives "{? = call " + callName(...) + "(?, ?)}", and a
    // procedure of none gives "{call " + callName(...) + "()}".
    StringBuffer sb = new StringBuffer("{");
    if (method.getReturnType() != null)
      sb.append("? = ");
    sb.append("call ").append(callName(sqlName, method)).append("(");
    for (int i = 0; i < n; i++)
      sb.append(i == 0 ? "?" : ", ?");
    return sb.append(")}").toString();
  }

  protected String callBody(SqlName sqlName, Method method, String[] javaNames,
                            String selfTarget, Map map)
  {
    boolean stmt = method instanceof SqlStmtMethod;
    boolean query = isQuery(method);
    boolean instance = isInstance(javaNames);
    String stmtClass = stmt ? "java.sql.PreparedStatement" : "java.sql.CallableStatement";
    Type[] types = method.getParamTypes();
    int[] modes = method.getParamModes();

    StringBuffer sb = new StringBuffer();
    sb.append("    ").append(stmtClass).append(" __sJT_st = ")
      .append(m_connectionWriter.CONNECTION()).append(stmt ? ".prepareStatement(" : ".prepareCall(")
      .append(javaString(callSql(sqlName, method, instance, selfTarget != null))).append(");\n");
    // A query gets no try/finally, because closing the statement would also close the ResultSet
    // returned in __jRt_0.
    if (!query)
      sb.append("    try\n    {\n");
    StringBuffer reads = new StringBuffer();
    // idx is the 1-based JDBC marker index, advanced in callSql's order: SELF, the result, the
    // parameters, the changed SELF.
    int idx = 1;
    if (instance)
      sb.append("      __sJT_st.setObject(").append(idx++).append(", this);\n");
    // Only a call has a result marker; a SQL statement method's result is not registered.
    if (!stmt && method.getReturnType() != null)
    {
      sb.append(register(idx, method.getReturnType()));
      reads.append("      __jRt_0 = ").append(read(idx++, method.getReturnType(), map))
           .append(";\n");
    }
    // idx advances for OUT parameters too, because each still has a marker even though nothing is
    // bound to it.
    for (int i = instance ? 1 : 0; i < types.length; i++, idx++)
    {
      String value = javaNames[i] + modeString6[modes[i]];
      if (modes[i] != MODE_OUT)
        sb.append("      __sJT_st.setObject(").append(idx).append(", ").append(value).append(");\n");
      // An INOUT parameter is both bound above and registered here, so its one marker carries the
      // value in and out.
      if (modes[i] == MODE_OUT || modes[i] == MODE_INOUT)
      {
        sb.append(register(idx, types[i]));
        reads.append("      ").append(value).append(" = ").append(read(idx, types[i], map))
             .append(";\n");
      }
    }
    // The changed SELF takes the last marker and is registered with SELF's type, types[0].
    if (selfTarget != null)
    {
      sb.append(register(idx, types[0]));
      reads.append("      ").append(selfTarget).append(" = ").append(read(idx, types[0], map))
           .append(";\n");
    }
    if (query)
      sb.append("    __jRt_0 = __sJT_st.executeQuery();\n");
    else
    {
      // OUT values can be read only after execution, which is why they were gathered in a separate
      // buffer and appended here.
      sb.append("      __sJT_st.execute").append(stmt ? "Update" : "").append("();\n");
      sb.append(reads);
      sb.append("    }\n    finally\n    {\n      __sJT_st.close();\n    }\n");
    }
    return sb.toString();
  }

  private static String register(int idx, Type type)
  {
    String extra = "";
    // A user-defined SQL type also passes its SQL name to registerOutParameter; a predefined type
    // passes only the typecode.
    if (type instanceof SqlType && !((SqlType) type).getSqlName().isPredefined())
      extra = ", \"" + ((SqlType) type).getSqlName() + "\"";
    return "      __sJT_st.registerOutParameter(" + idx + ", " + type.getJdbcTypecode() + extra
           + ");\n";
  }

  /** Reads an OUT value and converts it to the Java type of <code>type</code>. */
  private String read(int idx, Type type, Map map)
  {
    String javaType = map.writeTypeName(type, true);
    String get = "__sJT_st.getObject(" + idx + ")";
    switch (map.getJavaTypecode(type.getJdbcTypecode()))
    {
    // Example: javaType int at index 3 gives ((Number) __sJT_st.getObject(3)).intValue().
    case 2: case 3: case 4: case 5:
      return "((Number) " + get + ")." + javaType + "Value()";
    case 22:
      // the factory of a CustomDatum class (-compatible=customdatum, 8i) is getFactory
      boolean customDatum = "customdatum".equals(m_options.getCompatible())
                            || m_options.is8iCompatible();
      return "(" + javaType + ") ((oracle.jdbc.OracleCallableStatement) __sJT_st)."
             + (customDatum ? "getCustomDatum(" : "getORAData(") + idx + ", " + javaType
             + (customDatum ? ".getFactory())" : ".getORADataFactory())");
    default:
      // Any other type is a plain cast of getObject.
      return "(" + javaType + ") " + get;
    }
  }
}
