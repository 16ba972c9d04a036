package oracle.jpub.publish;

import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlStmtMethod;

/**
 * Writes JDBC methods that call the PL/SQL wrapper package (-plsqlpackage) instead of the
 * original procedure; the wrapper function of PKG.METHOD is named PKG$METHOD. Member methods of
 * object types and SQL statement methods are called as they are.
 */
public class PlsqlMethodWriter extends JdbcMethodWriter
{
  public PlsqlMethodWriter(boolean namedMethodsOnly, SqlReflector reflector,
                           ConnectionWriter connWriter)
  {
    super(namedMethodsOnly, reflector, connWriter);
  }

  protected String callSql(SqlName sqlName, Method method, boolean instance, boolean selfOut)
  {
    String wrapper = m_options.getPlsqlWrapperPackage();
    if (wrapper == null || instance || method instanceof SqlStmtMethod)
      return super.callSql(sqlName, method, instance, selfOut);
    StringBuffer sb = new StringBuffer("{");
    if (method.getReturnType() != null)
      sb.append("? = ");
    sb.append("call ").append(wrapper).append(".").append(sqlName.getTypeName())
      .append(PACKAGE_METHOD_SEPARATOR).append(method.getName()).append("(");
    for (int i = 0; i < method.getParamTypes().length; i++)
      sb.append(i == 0 ? "?" : ", ?");
    return sb.append(")}").toString();
  }
}
