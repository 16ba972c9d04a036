package sqlj.runtime.profile;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

import sqlj.runtime.AsciiStream;
import sqlj.runtime.BinaryStream;
import sqlj.runtime.CharacterStream;
import sqlj.runtime.UnicodeStream;

/**
 * The result of a query as the runtime and generated iterators read it. Column numbers start at
 * 1. Primitive reads are named get&lt;Type&gt;NoNull and fail on SQL NULL; wrapper reads are
 * named get&lt;Type&gt;Wrapper and give null for SQL NULL.
 */
public interface RTResultSet
{
    /**
     * As java.sql.ResultSet.next: false once no further row exists.
     */
    public boolean next() throws SQLException;

    public void close() throws SQLException;

    /** The JDBC result set under this one. */
    public ResultSet getJDBCResultSet() throws SQLException;

    /** Number of the column with the given name. */
    public int findColumn(String columnName) throws SQLException;

    public int getColumnCount() throws SQLException;

    // scrolling
    public boolean previous() throws SQLException;

    /**
     * first, last, absolute and relative need a result set that is not TYPE_FORWARD_ONLY; that
     * type comes from the entry's ScrollableResultSetDescriptor when the statement is prepared.
     */
    public boolean first() throws SQLException;

    public boolean last() throws SQLException;

    /**
     * Row numbers as in java.sql.ResultSet.absolute: 1 is the first row, -1 the last.
     */
    public boolean absolute(int row) throws SQLException;

    /**
     * A negative count moves back; 0 keeps the current row.
     */
    public boolean relative(int rows) throws SQLException;

    // primitives
    public boolean getBooleanNoNull(int columnIndex) throws SQLException;

    public byte getByteNoNull(int columnIndex) throws SQLException;

    public short getShortNoNull(int columnIndex) throws SQLException;

    public int getIntNoNull(int columnIndex) throws SQLException;

    public long getLongNoNull(int columnIndex) throws SQLException;

    public float getFloatNoNull(int columnIndex) throws SQLException;

    public double getDoubleNoNull(int columnIndex) throws SQLException;

    // wrappers
    public Boolean getBooleanWrapper(int columnIndex) throws SQLException;

    public Byte getByteWrapper(int columnIndex) throws SQLException;

    public Short getShortWrapper(int columnIndex) throws SQLException;

    public Integer getIntWrapper(int columnIndex) throws SQLException;

    public Long getLongWrapper(int columnIndex) throws SQLException;

    public Float getFloatWrapper(int columnIndex) throws SQLException;

    public Double getDoubleWrapper(int columnIndex) throws SQLException;

    // objects
    public String getString(int columnIndex) throws SQLException;

    public BigDecimal getBigDecimal(int columnIndex) throws SQLException;

    public Date getDate(int columnIndex) throws SQLException;

    public Time getTime(int columnIndex) throws SQLException;

    public Timestamp getTimestamp(int columnIndex) throws SQLException;

    public byte[] getBytes(int columnIndex) throws SQLException;

    public Blob getBlob(int columnIndex) throws SQLException;

    public Clob getClob(int columnIndex) throws SQLException;

    public Ref getRef(int columnIndex) throws SQLException;

    public Object getObject(int columnIndex) throws SQLException;

    /**
     * The column value as an instance of type.
     */
    public Object getObject(int columnIndex, Class type) throws SQLException;

    // streams
    public AsciiStream getAsciiStreamWrapper(int columnIndex) throws SQLException;

    public BinaryStream getBinaryStreamWrapper(int columnIndex) throws SQLException;

    public CharacterStream getCharacterStreamWrapper(int columnIndex) throws SQLException;

    public UnicodeStream getUnicodeStreamWrapper(int columnIndex) throws SQLException;

    /**
     * Read from the JDBC result set.
     */
    public default Array getArray(int columnIndex) throws SQLException
    {
        // Goes straight to getJDBCResultSet(), so an implementation gets this read without writing
        // it, and the JDBC result set's current row decides the value.
        return getJDBCResultSet().getArray(columnIndex);
    }

    /**
     * Read from the JDBC result set.
     */
    public default URL getURL(int columnIndex) throws SQLException
    {
        // Read the same way as getArray; an implementation may override either default.
        return getJDBCResultSet().getURL(columnIndex);
    }
}
