package sqlj.runtime.profile;

import java.io.Serializable;

/**
 * Descriptor of a SET TRANSACTION statement: its access mode and isolation level.
 */
public class SetTransactionDescriptor implements Serializable
{
    /** Access mode READ ONLY. */
    public static final int READ_ONLY = 1;
    /** Access mode READ WRITE. */
    public static final int READ_WRITE = 2;
    /** No access mode given. */
    public static final int ACCESS_MODE_NOT_SET = 3;
    /** No isolation level given. */
    public static final int ISOLATION_NOT_SET = 0;

    /**
     * No check is made against the three access mode constants; any int is kept as given.
     */
    private int m_accessMode;
    /**
     * ISOLATION_NOT_SET is 0, as is Connection.TRANSACTION_NONE, so the two read back the same.
     */
    private int m_isolationLevel;

    /**
     * @param accessMode     READ_ONLY, READ_WRITE or ACCESS_MODE_NOT_SET
     * @param isolationLevel one of the java.sql.Connection TRANSACTION_ values, or
     *                       ISOLATION_NOT_SET
     */
    public SetTransactionDescriptor(int accessMode, int isolationLevel)
    {
        m_accessMode = accessMode;
        m_isolationLevel = isolationLevel;
    }

    public int getAccessMode()
    {
        return m_accessMode;
    }

    public int getIsolationLevel()
    {
        return m_isolationLevel;
    }
}
