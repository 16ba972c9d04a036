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
 * parameter is the object itself; a method that changes SELF gives the changed object back: as
 * its result when it has none, else in the extra parameter __jPt_out.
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
    // SELF counts only as the first parameter of a method that may be an instance method; first =
    // 1 then keeps it out of the Java parameter list.
    int first = (instanceMethodsPossible && names.length > 0 && names[0].equals("SELF")) ? 1 : 0;
    Type returnType = method.getReturnType();
    // A procedure maps to void unless a changed SELF takes the place of the result below.
    String returnTypeName = returnType == null ? "void" : map.writeTypeName(returnType, true);
    // where the changed SELF goes; null when SELF is not changed
    String selfTarget = null;
    // An IN SELF is never copied back, so selfTarget stays null for it.
    if (first == 1 && (modes[0] == MODE_OUT || modes[0] == MODE_INOUT))
    {
      String selfType = map.writeTypeName(types[0], true);
      // A procedure returns the changed object in place of its missing result; a function keeps
      // its result, so the changed SELF goes out through __jPt_out[0].
      if (returnType == null)
      {
        returnTypeName = selfType;
        selfTarget = "__jRt_0";
      }
      else
        selfTarget = "__jPt_out[0]";
    }

    String unsupported = null;
    String[] javaNames = new String[types.length];
    StringBuffer params = new StringBuffer();
    for (int i = 0; i < types.length; i++)
    {
      // Parameters of JDBC typecode 1997 are listed, SELF included since this runs before the SELF
      // skip; the method is still written, only inside a comment.
      if (types[i].getJdbcTypecode() == 1997)
        unsupported = (unsupported == null ? "" : unsupported + ", ") + names[i] + " " + types[i];
      // SELF gets no Java parameter; the object itself stands for it.
      if (i < first)
      {
        javaNames[i] = "this";
        continue;
      }
      // modeString1bis and modeString1 are indexed by the mode, so each mode value must be a valid
      // index into both.
      javaNames[i] = SqlName.sqlIdToJavaId(names[i], false) + modeString1bis[modes[i]];
      params.append(params.length() > 0 ? ", " : "")
            .append(map.writeTypeName(types[i], true)).append(modeString1[modes[i]])
            .append(" ").append(javaNames[i]);
    }
    // The extra array parameter always comes last, after all SQL parameters.
    if (selfTarget != null && returnType != null)
      params.append(params.length() > 0 ? ", " : "").append(map.writeTypeName(types[0], true))
            .append("[] __jPt_out");
    if (returnType != null && returnType.getJdbcTypecode() == 1997)
      unsupported = (unsupported == null ? "" : unsupported + ", ") + "return " + returnType;

    String javaMethodName = newBaseJavaMethodName(sqlName, method, returnTypeName, map,
                                                  instanceMethodsPossible, m_namedMethodsOnly,
                                                  m_options.isConnScopeStateful());
    String sig = "  " + m_options.getJavaAccess() + returnTypeName + " " + javaMethodName + "("
                 + params + ") throws SQLException";
    // Appends to the signatures the caller collects; signature needs at least one element.
    signature[0] = signature[0] + sig + ";\n";

    boolean result = !returnTypeName.equals("void");
    // __jRt_0 starts at the type's null value, so the return compiles even on a path where
    // callBody does not assign it.
    String body = "  {\n"
      + (result ? "    " + returnTypeName + " __jRt_0 = "
                  + oracle.jpub.util.Util.nullify(returnTypeName) + ";\n" : "")
      + callBody(sqlName, method, javaNames, selfTarget, map)
      + (result ? "    return __jRt_0;\n" : "")
      + "  }";
    String decl = "\n" + sig + "\n" + body + "\n";
    // An unsupported method is written inside a comment, so the generated class still compiles
    // without it.
    if (unsupported != null)
      return "/* unsupported types: " + unsupported + "\n" + decl + " */\n";
    return decl;
  }

  /**
   * The statements of the body: they call the SQL and leave a result in __jRt_0.
   * @param javaNames	the Java expression of each parameter ("this" for SELF).
   * @param selfTarget	where the changed SELF goes; null if SELF is not changed.
   */
  protected abstract String callBody(SqlName sqlName, Method method, String[] javaNames,
                                     String selfTarget, Map map);

  static boolean isInstance(String[] javaNames)
  {
    // True only when methodDeclaration found a SELF parameter and named it "this".
    return javaNames.length > 0 && javaNames[0].equals("this");
  }

  /**
   * The PL/SQL block calling a member method: SELF is copied into a variable, whose method is
   * called and which is copied back out when the method changes it.
   * @param self	the marker binding SELF.
   * @param result	the marker the function result is assigned to; null for a procedure.
   * @param args	the markers of the other arguments.
   * @param selfOut	the marker the changed SELF is assigned to; null if none.
   */
  static String memberCall(SqlName sqlName, Method method, String self, String result,
                           String[] args, String selfOut)
  {
    // The member method is called on a local copy of SELF; the copy is written back only when
    // selfOut is given.
    StringBuffer sb = new StringBuffer("DECLARE __jPt_self ").append(sqlName).append(" := ")
      .append(self).append("; BEGIN ");
    // With markers "?" a function gives e.g. DECLARE __jPt_self T := ?; BEGIN ? :=
    // __jPt_self.F(?); END;
    if (result != null)
      sb.append(result).append(" := ");
    sb.append("__jPt_self.").append(method.getName()).append("(");
    for (int i = 0; i < args.length; i++)
      sb.append(i == 0 ? "" : ", ").append(args[i]);
    sb.append("); ");
    if (selfOut != null)
      sb.append(selfOut).append(" := __jPt_self; ");
    return sb.append("END;").toString();
  }

  /** The SQL of a statement method with its host variables replaced by <code>marker</code>. */
  static String statementSql(SqlStmtMethod method, String[] markers)
  {
    String sql = method.getSqlStatement();
    StringBuffer sb = new StringBuffer();
    int p = 0;
    // The flag flips on every quote, so a doubled quote '' inside a literal flips it twice and
    // leaves it unchanged.
    boolean quoted = false;
    for (int i = 0; i < sql.length(); i++)
    {
      char c = sql.charAt(i);
      if (c == '\'')
        quoted = !quoted;
      // A colon before an identifier start is a host variable: "WHERE a = :x" becomes "WHERE a =
      // ?" with marker "?". A colon in quotes or in := is kept.
      if (!quoted && c == ':' && i + 1 < sql.length() && Character.isJavaIdentifierStart(sql.charAt(i + 1)))
      {
        int j = i + 1;
        while (j < sql.length() && Character.isJavaIdentifierPart(sql.charAt(j)))
          j++;
        // Markers are taken in order of appearance; a variable named twice takes two markers, so
        // the array needs one entry per occurrence.
        sb.append(markers[p++]);
        // Skips the rest of the name; the loop's i++ then moves to the character after it.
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
    // Without a schema the call starts at the package name.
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
      // Other control characters, such as a tab, pass through unchanged.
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
