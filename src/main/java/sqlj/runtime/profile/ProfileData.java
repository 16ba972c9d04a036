package sqlj.runtime.profile;

import java.io.Serializable;
import java.util.Vector;

/**
 * The entries of a profile, in the order of the operations in the source file.
 */
public class ProfileData implements Serializable
{
    private Profile m_profile;
    /**
     * Entry numbers are positions in this Vector; this class only appends, so an entry's number
     * never changes once given.
     */
    private Vector m_entries = new Vector();

    public ProfileData(Profile profile)
    {
        m_profile = profile;
    }

    public Profile getProfile()
    {
        return m_profile;
    }

    public int size()
    {
        return m_entries.size();
    }

    /**
     * @param ndx 0-based entry number
     */
    public EntryInfo getEntryInfo(int ndx)
    {
        // An ndx outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException.
        return (EntryInfo) m_entries.elementAt(ndx);
    }

    /**
     * Appends an entry; its number is the size before the call.
     */
    public void addEntryInfo(EntryInfo entry)
    {
        m_entries.addElement(entry);
    }
}
