/*
 * Builds the body of a generated Java method as SQLJ #sql clauses run on the object's connection
 * context. Each parameter first becomes a host expression. The method is then written as its own
 * SQL statement, with a query's rows taken through a ResultSetIterator into __jRt_0. Otherwise it
 * becomes a member call on :(this), or a CALL or VALUES of a routine.
 */
package oracle.jpub.publish;

import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlStmtMethod;

/**
 * Writes the methods of generated classes as SQLJ clauses (#sql), run on the connection context
 * of the object.
 */
public class SqljMethodWriter extends CallMethodWriter
{
  /**
   * Indexed by a parameter mode from getParamModes: the first two modes get no keyword, so SQLJ
   * reads those host expressions as IN.
   */
  private static final String[] HOST_MODE = {"", "", "OUT ", "INOUT "};

  public SqljMethodWriter(boolean namedMethodsOnly, SqlReflector reflector,
                          ConnectionWriter connWriter)
  {
    super(namedMethodsOnly, reflector, connWriter);
  }

  protected String callBody(SqlName sqlName, Method method, String[] javaNames,
                            String selfTarget, Map map)
  {
    int[] modes = method.getParamModes();
    String[] hosts = new String[javaNames.length];
    for (int i = 0; i < hosts.length; i++)
      hosts[i] = ":" + HOST_MODE[modes[i]] + "(" + javaNames[i] + modeString6[modes[i]] + ")";
    // The cast requires the connection writer to be a SqljConnectionWriter.
    String ctx = "[" + ((SqljConnectionWriter) m_connectionWriter).CONTEXT(false) + "] ";

    if (method instanceof SqlStmtMethod)
    {
      String sql = statementSql((SqlStmtMethod) method, hosts);
      if (isQuery(method))
        return "    sqlj.runtime.ResultSetIterator __jRt_1;\n"
          + "    #sql " + ctx + "__jRt_1 = { " + sql + " };\n"
          + "    __jRt_0 = __jRt_1.getResultSet();\n";
      return "    #sql " + ctx + "{ " + sql + " };\n";
    }
    if (isInstance(javaNames))
    {
      // The first host expression stands for the object itself, passed as :(this), so only the
      // rest are arguments.
      String[] args = new String[hosts.length - 1];
      System.arraycopy(hosts, 1, args, 0, args.length);
      String result = method.getReturnType() == null ? null : ":OUT (__jRt_0)";
      return "    #sql " + ctx + "{ " + memberCall(sqlName, method, ":(this)", result, args,
                                               selfTarget == null ? null
                                                                  : ":OUT (" + selfTarget + ")")
        + " };\n";
    }
    StringBuffer args = new StringBuffer();
    for (int i = 0; i < hosts.length; i++)
      args.append(i == 0 ? "" : ", ").append(hosts[i]);
    String call = callName(sqlName, method) + "(" + args + ")";
    if (method.getReturnType() == null)
      return "    #sql " + ctx + "{ CALL " + call + " };\n";
    // Only methods with a return type reach here, and VALUES(...) lets the clause assign the
    // result to __jRt_0.
    return "    #sql " + ctx + "__jRt_0 = { VALUES(" + call + ") };\n";
  }
}
