package sqlj.runtime.profile;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;

import sqlj.runtime.AsciiStream;
import sqlj.runtime.BinaryStream;
import sqlj.runtime.CharacterStream;
import sqlj.runtime.UnicodeStream;

/**
 * A prepared profile entry ready to run: generated code binds its parameters with the set
 * methods named for each Java type, executes it, and reads its OUT parameters with the get
 * methods named for each Java type (primitives get&lt;Type&gt;NoNull, failing on SQL NULL;
 * wrappers get&lt;Type&gt;Wrapper). Parameter numbers start at 1.
 */
public interface RTStatement
{
    /** Runs the entry as a query. */
    public RTResultSet executeRTQuery() throws SQLException;

    /** Runs the entry as an update; gives the update count. */
    public int executeUpdate() throws SQLException;

    /**
     * Closes the statement; a result set handed out by executeRTQuery stays open until it is
     * closed itself.
     */
    public void close() throws SQLException;

    /** The JDBC statement under this one. */
    public Statement getJDBCStatement() throws SQLException;
    /**
     * The primitive setters cannot express SQL NULL; a host value that may be null goes through
     * the matching Wrapper setter.
     */
    public void setBoolean(int ndx, boolean x) throws SQLException;
    public void setByte(int ndx, byte x) throws SQLException;
    public void setShort(int ndx, short x) throws SQLException;
    public void setInt(int ndx, int x) throws SQLException;
    public void setLong(int ndx, long x) throws SQLException;
    public void setFloat(int ndx, float x) throws SQLException;
    public void setDouble(int ndx, double x) throws SQLException;
    /**
     * In RTStatementJDBC a null Wrapper, object or stream argument binds SQL NULL of the
     * parameter's SQL type.
     */
    public void setBooleanWrapper(int ndx, Boolean x) throws SQLException;
    public void setByteWrapper(int ndx, Byte x) throws SQLException;
    public void setShortWrapper(int ndx, Short x) throws SQLException;
    public void setIntWrapper(int ndx, Integer x) throws SQLException;
    public void setLongWrapper(int ndx, Long x) throws SQLException;
    public void setFloatWrapper(int ndx, Float x) throws SQLException;
    public void setDoubleWrapper(int ndx, Double x) throws SQLException;
    public void setString(int ndx, String x) throws SQLException;
    public void setBigDecimal(int ndx, BigDecimal x) throws SQLException;
    public void setDate(int ndx, Date x) throws SQLException;
    public void setTime(int ndx, Time x) throws SQLException;
    public void setTimestamp(int ndx, Timestamp x) throws SQLException;
    public void setBytes(int ndx, byte[] x) throws SQLException;
    public void setBlob(int ndx, Blob x) throws SQLException;
    public void setClob(int ndx, Clob x) throws SQLException;
    public void setRef(int ndx, Ref x) throws SQLException;
    public void setArray(int ndx, Array x) throws SQLException;
    public void setURL(int ndx, URL x) throws SQLException;
    public void setObject(int ndx, Object x) throws SQLException;
    /**
     * A stream wrapper carries its stream and its length, and both are bound together.
     */
    public void setAsciiStreamWrapper(int ndx, AsciiStream x) throws SQLException;
    public void setBinaryStreamWrapper(int ndx, BinaryStream x) throws SQLException;
    public void setCharacterStreamWrapper(int ndx, CharacterStream x) throws SQLException;
    public void setUnicodeStreamWrapper(int ndx, UnicodeStream x) throws SQLException;

    // OUT parameters
    public boolean getBooleanNoNull(int ndx) throws SQLException;
    /**
     * OUT reads are only meaningful after the statement ran, and only for parameters of mode OUT
     * or INOUT; ConnectedProfileJDBC registers those when it prepares the call.
     */
    public byte getByteNoNull(int ndx) throws SQLException;
    public short getShortNoNull(int ndx) throws SQLException;
    /**
     * A NoNull read of an SQL NULL value fails, where JDBC alone would give 0 or false.
     */
    public int getIntNoNull(int ndx) throws SQLException;
    public long getLongNoNull(int ndx) throws SQLException;
    public float getFloatNoNull(int ndx) throws SQLException;
    public double getDoubleNoNull(int ndx) throws SQLException;
    /**
     * Wrapper reads give null for SQL NULL, so a NULL and a real 0 stay apart.
     */
    public Boolean getBooleanWrapper(int ndx) throws SQLException;
    public Byte getByteWrapper(int ndx) throws SQLException;
    public Short getShortWrapper(int ndx) throws SQLException;
    public Integer getIntWrapper(int ndx) throws SQLException;
    public Long getLongWrapper(int ndx) throws SQLException;
    public Float getFloatWrapper(int ndx) throws SQLException;
    public Double getDoubleWrapper(int ndx) throws SQLException;
    public String getString(int ndx) throws SQLException;
    public BigDecimal getBigDecimal(int ndx) throws SQLException;
    public Date getDate(int ndx) throws SQLException;
    public Time getTime(int ndx) throws SQLException;
    public Timestamp getTimestamp(int ndx) throws SQLException;
    public byte[] getBytes(int ndx) throws SQLException;
    public Blob getBlob(int ndx) throws SQLException;
    public Clob getClob(int ndx) throws SQLException;
    public Ref getRef(int ndx) throws SQLException;
    /**
     * Array and URL have a setter and an OUT read here; in RTResultSet their reads are default
     * methods.
     */
    public Array getArray(int ndx) throws SQLException;
    public URL getURL(int ndx) throws SQLException;
    public Object getObject(int ndx) throws SQLException;
}
