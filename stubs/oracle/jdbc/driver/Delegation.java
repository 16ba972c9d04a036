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
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Set;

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
 * as their JDBC values. SQL text is handed on with the vendor's ROWID pseudo-column as H2's _ROWID_.
 */
abstract class Delegation implements InvocationHandler
{
  final Object m_target;
  final ConnectionHandler m_conn;
  Object m_proxy;

  /**
   * The columns of the select list of the SQL last handed on through this object (or through the
   * object that made this one) that are the ROWID pseudo-column: their values are ROWIDs.
   */
  BitSet m_rowids = new BitSet();

  /**
   * The column that the stand-in added to that select list for the row ids of an updatable query,
   * 0 if none; it is not one of the query's columns.
   */
  int m_hidden;

  /** The calls whose first argument is SQL text for H2. */
  private static final Set SQL_CALLS = new HashSet(Arrays.asList(new String[] {
    "prepareStatement", "prepareCall", "nativeSQL", "execute", "executeQuery", "executeUpdate",
    "executeLargeUpdate", "addBatch" }));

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
      if (args != null && args.length > 0 && args[0] instanceof String && SQL_CALLS.contains(m.getName()))
      {
        args = args.clone();
        m_rowids = new BitSet();
        boolean updatable = m.getName().equals("prepareStatement") && args.length > 2
          && Integer.valueOf(ResultSet.CONCUR_UPDATABLE).equals(args[2]);
        args[0] = handOn((String) args[0], m_rowids, updatable);
        m_hidden = updatable ? m_rowids.length() - 1 : 0;
      }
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
      return proxy(OracleCallableStatement.class, inherit(new StatementHandler(o, m_conn)));
    if (o instanceof PreparedStatement)
      return proxy(OraclePreparedStatement.class, inherit(new StatementHandler(o, m_conn)));
    if (o instanceof Statement)
      return proxy(OracleStatement.class, inherit(new StatementHandler(o, m_conn)));
    if (o instanceof ResultSet)
      return proxy(OracleResultSet.class,
                   inherit(new ResultSetHandler((ResultSet) o, m_conn,
                                                (this instanceof StatementHandler) ? m_proxy : null)));
    if (o instanceof DatabaseMetaData)
      return proxy(DatabaseMetaData.class, new MetaDataHandler(o, m_conn));
    return o;
  }

  private Delegation inherit(Delegation made)
  {
    made.m_rowids = m_rowids;
    made.m_hidden = m_hidden;
    return made;
  }

  /**
   * The SQL text as H2 takes it: each word ROWID (outside literals, quoted names and comments)
   * becomes _ROWID_. In a query (SELECT first), the items of its select list that are a ROWID,
   * [table.]ROWID [[AS] alias], are set in rowids by number. An updatable query gets the row id
   * as the last item of its select list too, for WHERE CURRENT OF.
   */
  static String handOn(String sql, BitSet rowids, boolean updatable)
  {
    StringBuilder out = new StringBuilder(sql.length());
    int depth = 0;
    int item = 0;           // number of the select-list item, 0 outside the select list
    int tokens = 0;         // tokens of the item before this one
    boolean first = true;
    String prev = "";
    for (int i = 0, end; i < sql.length(); i = end)
    {
      char c = sql.charAt(i);
      end = i + 1;
      if (c == '\'' || c == '"')
        end = (sql.indexOf(c, i + 1) < 0) ? sql.length() : sql.indexOf(c, i + 1) + 1;
      else if (sql.startsWith("--", i))
        end = (sql.indexOf('\n', i) < 0) ? sql.length() : sql.indexOf('\n', i);
      else if (sql.startsWith("/*", i))
        end = (sql.indexOf("*/", i + 2) < 0) ? sql.length() : sql.indexOf("*/", i + 2) + 2;
      else if (Character.isJavaIdentifierStart(c))
        while (end < sql.length() && (Character.isJavaIdentifierPart(sql.charAt(end)) || sql.charAt(end) == '#'))
          end++;
      String token = sql.substring(i, end);
      if (Character.isWhitespace(c) || token.startsWith("--") || token.startsWith("/*"))
      {
        out.append(token);
        continue;
      }
      if (updatable && item > 0 && depth == 0 && token.equalsIgnoreCase("FROM"))
      {
        out.append(", _ROWID_ ");
        rowids.set(item + 1);
      }
      if (token.equalsIgnoreCase("ROWID"))
      {
        if (item > 0 && depth == 0 && (tokens == 0 || (tokens == 2 && prev.equals("."))))
          rowids.set(item);
        token = "_ROWID_";
      }
      out.append(token);
      tokens++;
      if (token.equals("("))
        depth++;
      else if (token.equals(")"))
        depth--;
      else if (first && token.equalsIgnoreCase("SELECT"))
      {
        item = 1;
        tokens = 0;
      }
      else if (item > 0 && depth == 0 && token.equals(","))
      {
        item++;
        tokens = 0;
      }
      else if (depth == 0 && token.equalsIgnoreCase("FROM"))
        item = 0;
      first = false;
      prev = token;
    }
    return out.toString();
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
