package sqlj.runtime.profile.ref;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Map;

import sqlj.runtime.AsciiStream;
import sqlj.runtime.BinaryStream;
import sqlj.runtime.CharacterStream;
import sqlj.runtime.UnicodeStream;
import sqlj.runtime.error.RuntimeRefErrors;
import sqlj.runtime.profile.RTResultSet;

/**
 * RTResultSet over a JDBC result set, less the leading columns it is told to skip. Objects are
 * read through the type map if one is given.
 */
public class RTResultSetJDBC implements RTResultSet
{
    protected ResultSet m_rs;
    private Map m_typeMap;
    private int m_skip;

    public RTResultSetJDBC(ResultSet rs)
    {
        this(rs, null);
    }

    /**
     * @param typeMap SQL type name to Java class, for user-defined types; may be null
     */
    public RTResultSetJDBC(ResultSet rs, Map typeMap)
    {
        this(rs, typeMap, 0);
    }

    /**
     * @param skip the number of leading columns of rs that are not the result's (a ROWID)
     */
    public RTResultSetJDBC(ResultSet rs, Map typeMap, int skip)
    {
        m_rs = rs;
        m_typeMap = typeMap;
        m_skip = skip;
    }

    public boolean next() throws SQLException
    {
        return m_rs.next();
    }

    public void close() throws SQLException
    {
        m_rs.close();
    }

    public ResultSet getJDBCResultSet() throws SQLException
    {
        return m_rs;
    }

    public int findColumn(String columnName) throws SQLException
    {
        return m_rs.findColumn(columnName);
    }

    public int getColumnCount() throws SQLException
    {
        return m_rs.getMetaData().getColumnCount() - m_skip;
    }

    public boolean previous() throws SQLException
    {
        return m_rs.previous();
    }

    public boolean first() throws SQLException
    {
        return m_rs.first();
    }

    public boolean last() throws SQLException
    {
        return m_rs.last();
    }

    public boolean absolute(int row) throws SQLException
    {
        return m_rs.absolute(row);
    }

    public boolean relative(int rows) throws SQLException
    {
        return m_rs.relative(rows);
    }

    /**
     * Called after a primitive read: fails if the value read was SQL NULL.
     */
    private void checkNull(int columnIndex) throws SQLException
    {
        if (m_rs.wasNull())
            RuntimeRefErrors.raise_NULL_PRIMITIVE(columnIndex);
    }

    public boolean getBooleanNoNull(int columnIndex) throws SQLException
    {
        boolean v = m_rs.getBoolean(columnIndex + m_skip);
        checkNull(columnIndex);
        return v;
    }

    public byte getByteNoNull(int columnIndex) throws SQLException
    {
        byte v = m_rs.getByte(columnIndex + m_skip);
        checkNull(columnIndex);
        return v;
    }

    public short getShortNoNull(int columnIndex) throws SQLException
    {
        short v = m_rs.getShort(columnIndex + m_skip);
        checkNull(columnIndex);
        return v;
    }

    public int getIntNoNull(int columnIndex) throws SQLException
    {
        int v = m_rs.getInt(columnIndex + m_skip);
        checkNull(columnIndex);
        return v;
    }

    public long getLongNoNull(int columnIndex) throws SQLException
    {
        long v = m_rs.getLong(columnIndex + m_skip);
        checkNull(columnIndex);
        return v;
    }

    public float getFloatNoNull(int columnIndex) throws SQLException
    {
        float v = m_rs.getFloat(columnIndex + m_skip);
        checkNull(columnIndex);
        return v;
    }

    public double getDoubleNoNull(int columnIndex) throws SQLException
    {
        double v = m_rs.getDouble(columnIndex + m_skip);
        checkNull(columnIndex);
        return v;
    }

    public Boolean getBooleanWrapper(int columnIndex) throws SQLException
    {
        boolean v = m_rs.getBoolean(columnIndex + m_skip);
        return m_rs.wasNull() ? null : Boolean.valueOf(v);
    }

    public Byte getByteWrapper(int columnIndex) throws SQLException
    {
        byte v = m_rs.getByte(columnIndex + m_skip);
        return m_rs.wasNull() ? null : Byte.valueOf(v);
    }

    public Short getShortWrapper(int columnIndex) throws SQLException
    {
        short v = m_rs.getShort(columnIndex + m_skip);
        return m_rs.wasNull() ? null : Short.valueOf(v);
    }

    public Integer getIntWrapper(int columnIndex) throws SQLException
    {
        int v = m_rs.getInt(columnIndex + m_skip);
        return m_rs.wasNull() ? null : Integer.valueOf(v);
    }

    public Long getLongWrapper(int columnIndex) throws SQLException
    {
        long v = m_rs.getLong(columnIndex + m_skip);
        return m_rs.wasNull() ? null : Long.valueOf(v);
    }

    public Float getFloatWrapper(int columnIndex) throws SQLException
    {
        float v = m_rs.getFloat(columnIndex + m_skip);
        return m_rs.wasNull() ? null : Float.valueOf(v);
    }

    public Double getDoubleWrapper(int columnIndex) throws SQLException
    {
        double v = m_rs.getDouble(columnIndex + m_skip);
        return m_rs.wasNull() ? null : Double.valueOf(v);
    }

    public String getString(int columnIndex) throws SQLException
    {
        return m_rs.getString(columnIndex + m_skip);
    }

    public BigDecimal getBigDecimal(int columnIndex) throws SQLException
    {
        return m_rs.getBigDecimal(columnIndex + m_skip);
    }

    public Date getDate(int columnIndex) throws SQLException
    {
        return m_rs.getDate(columnIndex + m_skip);
    }

    public Time getTime(int columnIndex) throws SQLException
    {
        return m_rs.getTime(columnIndex + m_skip);
    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException
    {
        return m_rs.getTimestamp(columnIndex + m_skip);
    }

    public byte[] getBytes(int columnIndex) throws SQLException
    {
        return m_rs.getBytes(columnIndex + m_skip);
    }

    public Blob getBlob(int columnIndex) throws SQLException
    {
        return m_rs.getBlob(columnIndex + m_skip);
    }

    public Clob getClob(int columnIndex) throws SQLException
    {
        return m_rs.getClob(columnIndex + m_skip);
    }

    public Ref getRef(int columnIndex) throws SQLException
    {
        return m_rs.getRef(columnIndex + m_skip);
    }

    public Object getObject(int columnIndex) throws SQLException
    {
        return (m_typeMap == null) ? m_rs.getObject(columnIndex + m_skip)
                                   : m_rs.getObject(columnIndex + m_skip, m_typeMap);
    }

    /**
     * A value that is not already of the given type is converted by the JDBC driver.
     */
    public Object getObject(int columnIndex, Class type) throws SQLException
    {
        Object o = getObject(columnIndex);
        if (o == null || type.isInstance(o))
            return o;
        return m_rs.getObject(columnIndex + m_skip, type);
    }

    public AsciiStream getAsciiStreamWrapper(int columnIndex) throws SQLException
    {
        InputStream in = m_rs.getAsciiStream(columnIndex + m_skip);
        return (in == null) ? null : new AsciiStream(in);
    }

    public BinaryStream getBinaryStreamWrapper(int columnIndex) throws SQLException
    {
        InputStream in = m_rs.getBinaryStream(columnIndex + m_skip);
        return (in == null) ? null : new BinaryStream(in);
    }

    public CharacterStream getCharacterStreamWrapper(int columnIndex) throws SQLException
    {
        Reader in = m_rs.getCharacterStream(columnIndex + m_skip);
        return (in == null) ? null : new CharacterStream(in);
    }

    public UnicodeStream getUnicodeStreamWrapper(int columnIndex) throws SQLException
    {
        InputStream in = m_rs.getUnicodeStream(columnIndex + m_skip);
        return (in == null) ? null : new UnicodeStream(in);
    }
}
