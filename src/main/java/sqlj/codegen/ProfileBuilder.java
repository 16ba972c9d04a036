package sqlj.codegen;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.Profile;
import sqlj.util.OutputContext;

/**
 * The profiles of one translation unit for the profile-based generator: one profile per
 * connection context class, named &lt;unit&gt;_SJProfile&lt;n&gt; in the order the context
 * classes are first used. The generated code finds a profile through the class
 * &lt;unit&gt;_SJProfileKeys: getKey(n) loads profile n through the context class's profile group
 * (once) and gives its key. At the end of the unit, writeProfiles writes each profile to
 * &lt;profile&gt;.ser and the keys class to the unit's Java output.
 */
class ProfileBuilder
{
    private String m_packageName;
    private String m_unitName;

    /** Profile per context class, and the source name of that class, by profile number. */
    private Vector m_profiles = new Vector();
    private Vector m_contextNames = new Vector();
    private Vector m_contextSourceNames = new Vector();

    ProfileBuilder(String packageName, String unitName)
    {
        // A null package is the default package; profile names are then unqualified.
        m_packageName = (packageName == null) ? "" : packageName;
        m_unitName = unitName;
    }

    /** The name of the keys class in generated code. */
    String getKeysClassName()
    {
        return m_unitName + "_SJProfileKeys";
    }

    /**
     * Adds entry to the profile of the context class contextName (written contextSourceName in
     * Java source).
     * @return {profile number, entry number}
     */
    int[] addEntry(String contextName, String contextSourceName, EntryInfo entry)
    {
        // Numbers are given on first use of a context, so they run 0..n-1 and index all three
        // vectors alike.
        int key = m_contextNames.indexOf(contextName);
        if (key < 0)
        {
            key = m_contextNames.size();
            // E.g. unit Foo, second context class: Foo_SJProfile1, or p.Foo_SJProfile1 in package
            // p.
            String simple = m_unitName + "_SJProfile" + key;
            m_profiles.addElement(new Profile(m_packageName.equals("") ? simple
                                              : m_packageName + "." + simple, contextName, null));
            m_contextNames.addElement(contextName);
            m_contextSourceNames.addElement(contextSourceName);
        }
        Profile p = (Profile) m_profiles.elementAt(key);
        p.getProfileData().addEntryInfo(entry);
        // The entry number is its index in the profile: the third entry of profile 0 gives {0, 2}.
        return new int[] { key, p.getProfileData().size() - 1 };
    }

    /**
     * Writes the .ser file of each profile and the keys class; nothing if the unit has no
     * SQL operation.
     */
    void writeProfiles(OutputContext output) throws IOException
    {
        // Without profiles neither .ser files nor the keys class are written, so generated code
        // must not refer to that class.
        if (m_profiles.isEmpty())
            return;
        for (int i = 0; i < m_profiles.size(); i++)
        {
            Profile p = (Profile) m_profiles.elementAt(i);
            ObjectOutputStream out = new ObjectOutputStream(
                output.createOutputStream(m_unitName + "_SJProfile" + i + ".ser"));
            try
            {
                out.writeObject(p);
            }
            finally
            {
                // The stream is closed even when writing fails.
                out.close();
            }
        }

        String keys = getKeysClassName();
        // The unit's writer is not closed here, so the caller can go on writing; flush pushes the
        // class text out.
        PrintWriter out = new PrintWriter(output.getWriter());
        out.println();
        out.println();
        out.println("class " + keys);
        out.println("{");
        out.println("  private static " + keys + " inst = null;");
        out.println("  public static java.lang.Object getKey(int keyNum)");
        out.println("    throws java.sql.SQLException");
        out.println("  {");
        // The generated getKey builds the single instance under the class lock, and its
        // constructor loads every profile at once. keyNum is the profile number from addEntry.
        out.println("    synchronized (" + keys + ".class)");
        out.println("    {");
        out.println("      if (inst == null)");
        out.println("        inst = new " + keys + "();");
        out.println("    }");
        out.println("    return inst.keys[keyNum];");
        out.println("  }");
        out.println("  private final " + JSClassType.Loader_TYPE.name() + " loader = new "
                    + "sqlj.runtime.profile.DefaultLoader(" + JSClassType.RuntimeContext_TYPE.name()
                    + ".getRuntime().getLoaderForClass(" + keys + ".class));");
        out.println("  private java.lang.Object[] keys;");
        out.println("  private " + keys + "()");
        out.println("    throws java.sql.SQLException");
        out.println("  {");
        out.println("    keys = new java.lang.Object[" + m_profiles.size() + "];");
        for (int i = 0; i < m_profiles.size(); i++)
        {
            Profile p = (Profile) m_profiles.elementAt(i);
            // The context class is written by its source name so the generated code compiles, and
            // the profile name is quoted as a string literal.
            out.println("    keys[" + i + "] = " + m_contextSourceNames.elementAt(i)
                        + ".getProfileKey(loader, " + Util.stringify(p.getProfileName()) + ");");
        }
        out.println("  }");
        out.println("}");
        out.flush();
    }
}
