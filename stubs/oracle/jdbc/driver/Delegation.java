// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;
import oracle.sql.CustomDatum;
import oracle.sql.Datum;
import oracle.sql.NString;
import oracle.sql.ORAData;

/**
 * Puts a vendor interface in front of an H2 JDBC object. A call is answered by a public method of
 * the same signature in the subclass (the vendor calls, and the standard calls the stand-in
 * changes); every other call goes to the H2 object. JDBC objects that come back are wrapped the
 * same way, and oracle.sql values (and ORAData, CustomDatum, NString) passed in are handed to H2
 * as their JDBC values.
 */
abstract class Delegation implements InvocationHandler
{
  final Object m_target;
  final ConnectionHandler m_conn;
  Object m_proxy;

  Delegation(Object target, ConnectionHandler conn)
  {
    m_target = target;
    m_conn = (conn == null) ? (ConnectionHandler) this : conn;
  }

  static Object proxy(Class itf, Delegation handler)
  {
    handler.m_proxy = Proxy.newProxyInstance(Delegation.class.getClassLoader(),
                                             new Class[] { itf }, handler);
    return handler.m_proxy;
  }

  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
  {
    try
    {
      Method own = own(m);
      if (own != null)
        return own.invoke(this, args);
      if (m.getDeclaringClass() == Object.class)
      {
        if (m.getName().equals("equals")) return Boolean.valueOf(proxy == args[0]);
        if (m.getName().equals("hashCode")) return Integer.valueOf(System.identityHashCode(proxy));
        return "stand-in over " + m_target;
      }
      if (m.getName().equals("unwrap"))
        return ((Class) args[0]).isInstance(proxy) ? proxy : m.invoke(m_target, args);
      if (m.getName().equals("isWrapperFor") && ((Class) args[0]).isInstance(proxy))
        return Boolean.TRUE;
      return wrap(m.invoke(m_target, toJdbc(args)));
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause();
    }
  }

  private Method own(Method m)
  {
    try
    {
      Method own = getClass().getMethod(m.getName(), m.getParameterTypes());
      Class c = own.getDeclaringClass();
      return (c != Delegation.class && Delegation.class.isAssignableFrom(c)) ? own : null;
    }
    catch (NoSuchMethodException e)
    {
      return null;
    }
  }

  /** Wraps a JDBC object that H2 returned. */
  Object wrap(Object o)
  {
    if (o instanceof Connection)
      return m_conn.m_proxy;
    if (o instanceof CallableStatement)
      return proxy(OracleCallableStatement.class, new StatementHandler(o, m_conn));
    if (o instanceof PreparedStatement)
      return proxy(OraclePreparedStatement.class, new StatementHandler(o, m_conn));
    if (o instanceof Statement)
      return proxy(OracleStatement.class, new StatementHandler(o, m_conn));
    if (o instanceof ResultSet)
      return proxy(OracleResultSet.class,
                   new ResultSetHandler((ResultSet) o, m_conn,
                                        (this instanceof StatementHandler) ? m_proxy : null));
    if (o instanceof DatabaseMetaData)
      return proxy(DatabaseMetaData.class, new MetaDataHandler(o, m_conn));
    return o;
  }

  /** The arguments as H2 takes them. */
  Object[] toJdbc(Object[] args) throws SQLException
  {
    if (args == null) return null;
    Object[] a = args.clone();
    for (int i = 0; i < a.length; i++)
      a[i] = toJdbc(a[i]);
    return a;
  }

  Object toJdbc(Object o) throws SQLException
  {
    if (o instanceof ORAData || o instanceof CustomDatum)
      o = Datums.toDatum(o, m_conn.connection());
    if (o instanceof Datum)
      return Datums.toH2((Datum) o, null, (Connection) m_conn.m_target);
    if (o instanceof NString)
      return o.toString();
    if (o instanceof ConnectionHandler.Savepoint)
      return ((ConnectionHandler.Savepoint) o).m_savepoint;
    if (o != null && Proxy.isProxyClass(o.getClass())
        && Proxy.getInvocationHandler(o) instanceof Delegation)
      return ((Delegation) Proxy.getInvocationHandler(o)).m_target;
    return o;
  }

  static SQLException invalidColumn(int index)
  {
    return new SQLException("Invalid column index: " + index, "07009");
  }
}
