package sqlj.runtime.profile.ref;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sqlj.runtime.ResultSetIterator;

/**
 * The JDBC statement of a positioned UPDATE or DELETE, whose SQL text ends in WHERE CURRENT OF ?.
 * It is prepared when its iterator, the last parameter, is bound: the ? becomes the cursor name of
 * the iterator's result set. The calls made before that are made on the prepared statement then.
 */
class PositionedStatement implements InvocationHandler
{
    /**
     * Case-insensitive, any whitespace between CURRENT and OF; \b keeps a longer word ending in
     * CURRENT from matching.
     */
    static final Pattern CURRENT_OF = Pattern.compile("(?i)\\bCURRENT\\s+OF\\s+\\?");

    private final Connection m_conn;
    private final String m_sql;
    private final int m_iterator;
    /**
     * Each entry is { Method, args } of a set call made before the iterator was bound, in call
     * order.
     */
    private final List<Object[]> m_calls = new ArrayList<Object[]>();
    private PreparedStatement m_stmt;

    private PositionedStatement(Connection conn, String sql, int iterator)
    {
        m_conn = conn;
        m_sql = sql;
        m_iterator = iterator;
    }

    /**
     * @param iterator the number of the parameter that is the iterator
     */
    static PreparedStatement create(Connection conn, String sql, int iterator)
    {
        return (PreparedStatement) Proxy.newProxyInstance(PositionedStatement.class.getClassLoader(),
            new Class[] { PreparedStatement.class }, new PositionedStatement(conn, sql, iterator));
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
    {
        if (m_stmt == null)
        {
            // Binding the iterator parameter prepares the real statement; the iterator itself is
            // not bound, since its ? is replaced by the cursor name.
            if (m.getName().startsWith("set") && args.length > 1 && Integer.valueOf(m_iterator).equals(args[0])
                && args[1] instanceof ResultSetIterator)
            {
                String cursor = ((ResultSetIterator) args[1]).getResultSet().getCursorName();
                // quoteReplacement keeps $ and \ in the cursor name literal; only the first match
                // is replaced.
                m_stmt = m_conn.prepareStatement(CURRENT_OF.matcher(m_sql)
                                                 .replaceFirst("CURRENT OF " + Matcher.quoteReplacement(cursor)));
                // Replayed in call order through invoke, which now forwards to m_stmt; the
                // iterator is the last parameter, so removing its marker leaves the other
                // parameter numbers unchanged.
                for (Object[] call : m_calls)
                    invoke(proxy, (Method) call[0], (Object[]) call[1]);
                return null;
            }
            if (m.getName().equals("close"))
                return null;
            if (m.getName().startsWith("set"))
            {
                m_calls.add(new Object[] { m, args });
                return null;
            }
            // Any other call before the iterator is bound, such as executeUpdate, fails.
            throw new SQLException("WHERE CURRENT OF: the iterator is not bound");
        }
        try
        {
            return m.invoke(m_stmt, args);
        }
        catch (InvocationTargetException e)
        {
            // Rethrows the statement's own exception rather than the reflection wrapper.
            throw e.getCause();
        }
    }
}
