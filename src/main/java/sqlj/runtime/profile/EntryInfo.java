package sqlj.runtime.profile;

import java.io.Serializable;

/**
 * One SQL operation of a profile: its SQL text with "?" markers, its role (the operation code the
 * translator gave it, e.g. 2 query, 5 call, 8 SELECT INTO), a descriptor that depends on the role,
 * its parameters, and for a query the iterator class and its columns.
 */
public class EntryInfo implements Serializable
{
    private String m_sql;
    private int m_role;
    private Object m_descriptor;
    private TypeInfo[] m_params;
    private String m_resultSetName;
    private TypeInfo[] m_resultSetInfo;
    private Object[] m_metaBinds;
    private int m_lineNumber;

    /**
     * @param resultSetName the class of the query result, null if the entry is no query
     * @param resultSetInfo the result columns, empty if none are described
     * @param metaBinds     per parameter, the SQL text that replaces its marker (a String), or
     *                      null; the array itself is null when no parameter is a meta bind
     * @param lineNumber    line of the operation in the source file
     */
    public EntryInfo(String sql, int role, Object descriptor, TypeInfo[] params,
                     String resultSetName, TypeInfo[] resultSetInfo, Object[] metaBinds,
                     int lineNumber)
    {
        m_sql = sql;
        m_role = role;
        m_descriptor = descriptor;
        // A null array becomes empty, so getParamCount gives 0 instead of throwing. m_metaBinds
        // keeps null, because null has a meaning there.
        m_params = (params == null) ? new TypeInfo[0] : params;
        m_resultSetName = resultSetName;
        m_resultSetInfo = (resultSetInfo == null) ? new TypeInfo[0] : resultSetInfo;
        m_metaBinds = metaBinds;
        m_lineNumber = lineNumber;
    }

    public String getSQLString()
    {
        return m_sql;
    }

    public int getRole()
    {
        return m_role;
    }

    public Object getDescriptor()
    {
        return m_descriptor;
    }

    public int getParamCount()
    {
        return m_params.length;
    }

    /**
     * @param ndx 1-based parameter number
     */
    public TypeInfo getParamInfo(int ndx)
    {
        // ndx is 1-based like JDBC parameters: ndx 1 reads m_params[0]. A value of 0, or one above
        // getParamCount, throws ArrayIndexOutOfBoundsException.
        return m_params[ndx - 1];
    }

    public String getResultSetName()
    {
        return m_resultSetName;
    }

    public int getResultSetCount()
    {
        return m_resultSetInfo.length;
    }

    /**
     * @param ndx 1-based column number
     */
    public TypeInfo getResultSetInfo(int ndx)
    {
        // 1-based like getParamInfo: ndx 1 reads element 0.
        return m_resultSetInfo[ndx - 1];
    }

    public Object[] getMetaBinds()
    {
        // May be null, meaning no parameter is a meta bind. Check for null before indexing.
        return m_metaBinds;
    }

    public int getLineNumber()
    {
        return m_lineNumber;
    }
}
