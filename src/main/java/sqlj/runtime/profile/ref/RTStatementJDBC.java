/*
 * Adapts a JDBC PreparedStatement to RTStatement. The set methods forward to the statement, and
 * the wrapper, object and stream setters bind SQL NULL of the parameter's recorded SQL type when
 * given null. The get methods read OUT parameters by casting the statement to CallableStatement.
 * executeRTQuery wraps the JDBC result in RTResultSetJDBC and marks that a result set is out, so
 * that close leaves the statement open while that result set is still being read.
 */
package sqlj.runtime.profile.ref;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import sqlj.runtime.AsciiStream;
import sqlj.runtime.BinaryStream;
import sqlj.runtime.CharacterStream;
import sqlj.runtime.UnicodeStream;
import sqlj.runtime.error.RuntimeRefErrors;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.RTStatement;

/**
 * RTStatement over a JDBC PreparedStatement, or a CallableStatement when the entry has OUT
 * parameters. A null wrapper or object is bound as SQL NULL of the parameter's SQL type.
 */
public class RTStatementJDBC implements RTStatement
{
    /**
     * The statement that parameters are bound on and that runs; it must be a CallableStatement
     * whenever a get method is used, because those methods cast it.
     */
    private PreparedStatement m_stmt;
    /**
     * The SQL type of each parameter, with index 0 for parameter 1; it is read only through
     * sqlType, to give setNull its type.
     */
    private int[] m_sqlTypes;
    /**
     * Passed to every RTResultSetJDBC and used by getObject; null means the driver's default
     * mapping.
     */
    private Map m_typeMap;
    /**
     * Becomes true after a successful executeRTQuery and is never reset; close uses it to decide
     * whether a result set may still be in use.
     */
    private boolean m_handedOut = false;
    /**
     * The JDBC result set of the last executeRTQuery, null before the first one; close reads it
     * only when m_handedOut is true.
     */
    private java.sql.ResultSet m_rs;

    /**
     * @param sqlTypes per parameter (index 0 is parameter 1), its java.sql.Types code
     * @param typeMap  SQL type name to Java class, for the result sets; may be null
     */
    public RTStatementJDBC(PreparedStatement stmt, int[] sqlTypes, Map typeMap)
    {
        // The array is kept as given, not copied, so a caller that changes it later changes the
        // types bound for NULL.
        m_stmt = stmt;
        m_sqlTypes = sqlTypes;
        m_typeMap = typeMap;
    }

    public RTResultSet executeRTQuery() throws SQLException
    {
        // If executeQuery throws, neither m_rs nor m_handedOut changes, and close then behaves as
        // it did before the call.
        m_rs = m_stmt.executeQuery();
        RTResultSet rs = resultSet(m_rs);
        // Set only after the wrapper exists, so a failure in resultSet does not make close defer
        // closing the statement.
        m_handedOut = true;
        return rs;
    }

    /** The RTResultSet over the result of the query. */
    protected RTResultSet resultSet(java.sql.ResultSet rs)
    {
        // Subclasses can override this to return another RTResultSet; the type map reaches the
        // result set here.
        return new RTResultSetJDBC(rs, m_typeMap);
    }

    public int executeUpdate() throws SQLException
    {
        return m_stmt.executeUpdate();
    }

    public void close() throws SQLException
    {
        // After a query whose result set is still open, closeOnCompletion lets the driver close
        // the statement once that result set closes. In every other case (never queried, result
        // set already closed, statement already closed) the statement is closed at once. Checking
        // isClosed first matters because JDBC throws if closeOnCompletion is called on a closed
        // statement.
        if (m_handedOut && !m_stmt.isClosed() && !m_rs.isClosed())
            m_stmt.closeOnCompletion();
        else
            m_stmt.close();
    }

    public Statement getJDBCStatement()
    {
        return m_stmt;
    }

    private CallableStatement call()
    {
        // Throws ClassCastException if the entry was prepared as a plain PreparedStatement;
        // ConnectedProfileJDBC uses prepareCall when a parameter is OUT or INOUT, or the entry is
        // a procedure or function call.
        return (CallableStatement) m_stmt;
    }

    private int sqlType(int ndx)
    {
        // Parameters start at 1. With three recorded types, sqlType(2) gives m_sqlTypes[1] and
        // sqlType(4) gives Types.OTHER; an index of 0 or below throws
        // ArrayIndexOutOfBoundsException.
        return (ndx <= m_sqlTypes.length) ? m_sqlTypes[ndx - 1] : Types.OTHER;
    }

    /** Binds x, or SQL NULL if x is null; true if x is not null. */
    private boolean bound(int ndx, Object x) throws SQLException
    {
        if (x != null)
            return true;
        // setNull needs a SQL type, so the recorded type is used; returning false tells the caller
        // to skip its own set call.
        m_stmt.setNull(ndx, sqlType(ndx));
        return false;
    }

    /** Called after a primitive read: fails if the value read was SQL NULL. */
    private void checkNull(int ndx) throws SQLException
    {
        // wasNull refers to the most recent get on the statement, so this must run right after the
        // read and before any other read.
        if (call().wasNull())
            RuntimeRefErrors.raise_NULL_PRIMITIVE(ndx);
    }

    public void setBoolean(int ndx, boolean x) throws SQLException
    {
        // A primitive cannot be null, so primitive setters skip bound and forward directly.
        m_stmt.setBoolean(ndx, x);
    }

    public void setBooleanWrapper(int ndx, Boolean x) throws SQLException
    {
        // Every wrapper, object and stream setter follows this pattern: bind NULL of the recorded
        // type, or unwrap and forward.
        if (bound(ndx, x))
            m_stmt.setBoolean(ndx, x.booleanValue());
    }

    public boolean getBooleanNoNull(int ndx) throws SQLException
    {
        // The value is read before checkNull because wasNull only reports on a read that has
        // already happened; a NULL raises instead of returning the driver's default, such as
        // false.
        boolean v = call().getBoolean(ndx);
        checkNull(ndx);
        return v;
    }

    public Boolean getBooleanWrapper(int ndx) throws SQLException
    {
        boolean v = call().getBoolean(ndx);
        // Unlike checkNull, a NULL here becomes a null wrapper rather than an error.
        return call().wasNull() ? null : Boolean.valueOf(v);
    }

    public void setByte(int ndx, byte x) throws SQLException
    {
        m_stmt.setByte(ndx, x);
    }

    public void setByteWrapper(int ndx, Byte x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setByte(ndx, x.byteValue());
    }

    public byte getByteNoNull(int ndx) throws SQLException
    {
        byte v = call().getByte(ndx);
        checkNull(ndx);
        return v;
    }

    public Byte getByteWrapper(int ndx) throws SQLException
    {
        byte v = call().getByte(ndx);
        return call().wasNull() ? null : Byte.valueOf(v);
    }

    public void setShort(int ndx, short x) throws SQLException
    {
        m_stmt.setShort(ndx, x);
    }

    public void setShortWrapper(int ndx, Short x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setShort(ndx, x.shortValue());
    }

    public short getShortNoNull(int ndx) throws SQLException
    {
        short v = call().getShort(ndx);
        checkNull(ndx);
        return v;
    }

    public Short getShortWrapper(int ndx) throws SQLException
    {
        short v = call().getShort(ndx);
        return call().wasNull() ? null : Short.valueOf(v);
    }

    public void setInt(int ndx, int x) throws SQLException
    {
        m_stmt.setInt(ndx, x);
    }

    public void setIntWrapper(int ndx, Integer x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setInt(ndx, x.intValue());
    }

    public int getIntNoNull(int ndx) throws SQLException
    {
        int v = call().getInt(ndx);
        checkNull(ndx);
        return v;
    }

    public Integer getIntWrapper(int ndx) throws SQLException
    {
        int v = call().getInt(ndx);
        return call().wasNull() ? null : Integer.valueOf(v);
    }

    public void setLong(int ndx, long x) throws SQLException
    {
        m_stmt.setLong(ndx, x);
    }

    public void setLongWrapper(int ndx, Long x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setLong(ndx, x.longValue());
    }

    public long getLongNoNull(int ndx) throws SQLException
    {
        long v = call().getLong(ndx);
        checkNull(ndx);
        return v;
    }

    public Long getLongWrapper(int ndx) throws SQLException
    {
        long v = call().getLong(ndx);
        return call().wasNull() ? null : Long.valueOf(v);
    }

    public void setFloat(int ndx, float x) throws SQLException
    {
        m_stmt.setFloat(ndx, x);
    }

    public void setFloatWrapper(int ndx, Float x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setFloat(ndx, x.floatValue());
    }

    public float getFloatNoNull(int ndx) throws SQLException
    {
        float v = call().getFloat(ndx);
        checkNull(ndx);
        return v;
    }

    public Float getFloatWrapper(int ndx) throws SQLException
    {
        float v = call().getFloat(ndx);
        return call().wasNull() ? null : Float.valueOf(v);
    }

    public void setDouble(int ndx, double x) throws SQLException
    {
        m_stmt.setDouble(ndx, x);
    }

    public void setDoubleWrapper(int ndx, Double x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setDouble(ndx, x.doubleValue());
    }

    public double getDoubleNoNull(int ndx) throws SQLException
    {
        double v = call().getDouble(ndx);
        checkNull(ndx);
        return v;
    }

    public Double getDoubleWrapper(int ndx) throws SQLException
    {
        double v = call().getDouble(ndx);
        return call().wasNull() ? null : Double.valueOf(v);
    }

    public void setString(int ndx, String x) throws SQLException
    {
        // A null String goes through bound too, so it becomes NULL of the recorded type instead of
        // being passed to setString.
        if (bound(ndx, x))
            m_stmt.setString(ndx, x);
    }

    public String getString(int ndx) throws SQLException
    {
        // Object reads return what the driver gives, which JDBC makes null for SQL NULL, so they
        // need no wasNull check.
        return call().getString(ndx);
    }

    public void setBigDecimal(int ndx, BigDecimal x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setBigDecimal(ndx, x);
    }

    public BigDecimal getBigDecimal(int ndx) throws SQLException
    {
        return call().getBigDecimal(ndx);
    }

    public void setDate(int ndx, Date x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setDate(ndx, x);
    }

    public Date getDate(int ndx) throws SQLException
    {
        return call().getDate(ndx);
    }

    public void setTime(int ndx, Time x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setTime(ndx, x);
    }

    public Time getTime(int ndx) throws SQLException
    {
        return call().getTime(ndx);
    }

    public void setTimestamp(int ndx, Timestamp x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setTimestamp(ndx, x);
    }

    public Timestamp getTimestamp(int ndx) throws SQLException
    {
        return call().getTimestamp(ndx);
    }

    public void setBytes(int ndx, byte[] x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setBytes(ndx, x);
    }

    public byte[] getBytes(int ndx) throws SQLException
    {
        return call().getBytes(ndx);
    }

    public void setBlob(int ndx, Blob x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setBlob(ndx, x);
    }

    public Blob getBlob(int ndx) throws SQLException
    {
        return call().getBlob(ndx);
    }

    public void setClob(int ndx, Clob x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setClob(ndx, x);
    }

    public Clob getClob(int ndx) throws SQLException
    {
        return call().getClob(ndx);
    }

    public void setRef(int ndx, Ref x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setRef(ndx, x);
    }

    public Ref getRef(int ndx) throws SQLException
    {
        return call().getRef(ndx);
    }

    public void setArray(int ndx, Array x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setArray(ndx, x);
    }

    public Array getArray(int ndx) throws SQLException
    {
        return call().getArray(ndx);
    }

    public void setURL(int ndx, URL x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setURL(ndx, x);
    }

    public URL getURL(int ndx) throws SQLException
    {
        return call().getURL(ndx);
    }

    public void setObject(int ndx, Object x) throws SQLException
    {
        // Without a target type, the driver picks the SQL type from the Java class of x.
        if (bound(ndx, x))
            m_stmt.setObject(ndx, x);
    }

    public Object getObject(int ndx) throws SQLException
    {
        // With a type map, SQL user-defined types are mapped to the classes the map names;
        // otherwise the driver's own mapping applies.
        return (m_typeMap == null) ? call().getObject(ndx) : call().getObject(ndx, m_typeMap);
    }

    public void setAsciiStreamWrapper(int ndx, AsciiStream x) throws SQLException
    {
        // The wrapper's stream and declared length are passed together, and the driver reads the
        // stream when the statement runs.
        if (bound(ndx, x))
            m_stmt.setAsciiStream(ndx, x.getInputStream(), x.getLength());
    }

    public void setBinaryStreamWrapper(int ndx, BinaryStream x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setBinaryStream(ndx, x.getInputStream(), x.getLength());
    }

    public void setUnicodeStreamWrapper(int ndx, UnicodeStream x) throws SQLException
    {
        if (bound(ndx, x))
            m_stmt.setUnicodeStream(ndx, x.getInputStream(), x.getLength());
    }

    public void setCharacterStreamWrapper(int ndx, CharacterStream x) throws SQLException
    {
        // Character data comes from the wrapper's Reader rather than an InputStream; a null
        // wrapper binds NULL like the other stream setters.
        if (bound(ndx, x))
            m_stmt.setCharacterStream(ndx, x.getReader(), x.getLength());
    }
}
