package oracle.jpub.publish;

import oracle.jpub.sqlrefl.CursorMethod;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlStmtMethod;
import oracle.jpub.sqlrefl.Type;

/**
 * The part the JDBC and SQLJ method writers share: the Java method of the generated class for a
 * stored procedure or function, or for an SQL statement, up to its body. IN parameters are
 * passed as they are; OUT and INOUT parameters as one-element arrays (-outargs=array). A SELF
 * parameter is the object itself.
 */
abstract class CallMethodWriter extends AbstractMethodWriter
{
  CallMethodWriter(boolean namedMethodsOnly, SqlReflector reflector, ConnectionWriter connWriter)
  {
    super(namedMethodsOnly, reflector, connWriter);
  }

  protected String methodDeclaration(SqlName sqlName, Method method,
                                     boolean instanceMethodsPossible, Map map, String[] signature)
  {
    Type[] types = method.getParamTypes();
    String[] names = method.getParamNames();
    int[] modes = method.getParamModes();
    int first = (instanceMethodsPossible && names.length > 0 && names[0].equals("SELF")) ? 1 : 0;
    Type returnType = method.getReturnType();
    String returnTypeName = returnType == null ? "void" : map.writeTypeName(returnType, true);

    String unsupported = null;
    String[] javaNames = new String[types.length];
    StringBuffer params = new StringBuffer();
    for (int i = 0; i < types.length; i++)
    {
      if (types[i].getJdbcTypecode() == 1997)
        unsupported = (unsupported == null ? "" : unsupported + ", ") + names[i] + " " + types[i];
      if (i < first)
      {
        javaNames[i] = "this";
        continue;
      }
      javaNames[i] = SqlName.sqlIdToJavaId(names[i], false) + modeString1bis[modes[i]];
      params.append(params.length() > 0 ? ", " : "")
            .append(map.writeTypeName(types[i], true)).append(modeString1[modes[i]])
            .append(" ").append(javaNames[i]);
    }
    if (returnType != null && returnType.getJdbcTypecode() == 1997)
      unsupported = (unsupported == null ? "" : unsupported + ", ") + "return " + returnType;

    String javaMethodName = newBaseJavaMethodName(sqlName, method, returnTypeName, map,
                                                  instanceMethodsPossible, m_namedMethodsOnly,
                                                  m_options.isConnScopeStateful());
    String sig = "  " + m_options.getJavaAccess() + returnTypeName + " " + javaMethodName + "("
                 + params + ") throws SQLException";
    signature[0] = signature[0] + sig + ";\n";

    String body = "  {\n"
      + (returnType == null ? "" : "    " + returnTypeName + " __jRt_0 = "
                                   + oracle.jpub.util.Util.nullify(returnTypeName) + ";\n")
      + callBody(sqlName, method, javaNames, map)
      + (returnType == null ? "" : "    return __jRt_0;\n")
      + "  }";
    String decl = "\n" + sig + "\n" + body + "\n";
    if (unsupported != null)
      return "/* unsupported types: " + unsupported + "\n" + decl + " */\n";
    return decl;
  }

  /**
   * The statements of the body: they call the SQL and leave a result in __jRt_0.
   * @param javaNames	the Java expression of each parameter ("this" for SELF).
   */
  protected abstract String callBody(SqlName sqlName, Method method, String[] javaNames, Map map);

  /** The SQL of a statement method with its host variables replaced by <code>marker</code>. */
  static String statementSql(SqlStmtMethod method, String[] markers)
  {
    String sql = method.getSqlStatement();
    StringBuffer sb = new StringBuffer();
    int p = 0;
    for (int i = 0; i < sql.length(); i++)
    {
      char c = sql.charAt(i);
      if (c == ':' && i + 1 < sql.length() && Character.isJavaIdentifierStart(sql.charAt(i + 1)))
      {
        int j = i + 1;
        while (j < sql.length() && Character.isJavaIdentifierPart(sql.charAt(j)))
          j++;
        sb.append(markers[p++]);
        i = j - 1;
      }
      else
        sb.append(c);
    }
    return sb.toString();
  }

  /** The name a stored procedure or function is called by: SCHEMA.PACKAGE.METHOD. */
  static String callName(SqlName sqlName, Method method)
  {
    String schema = sqlName.getSchemaName();
    return (schema == null ? "" : schema + ".") + sqlName.getQuotedSimpleName() + "."
           + method.getName();
  }

  static boolean isQuery(Method method)
  {
    return method instanceof CursorMethod;
  }

  /** Escapes a text for a Java string literal. */
  static String javaString(String s)
  {
    StringBuffer sb = new StringBuffer("\"");
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '"' || c == '\\')
        sb.append('\\').append(c);
      else if (c == '\n')
        sb.append("\\n");
      else if (c == '\r')
        sb.append("\\r");
      else
        sb.append(c);
    }
    return sb.append('"').toString();
  }
}
