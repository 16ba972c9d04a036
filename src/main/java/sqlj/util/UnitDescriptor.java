package sqlj.util;

/**
 * Descriptor of a compilation unit: its package ("" for the unnamed package) and its name, the
 * base name of the file it was read from.
 */
public class UnitDescriptor extends TypeDescriptor
{
    private String m_packageName;
    private String m_unitName;

    public UnitDescriptor(String packageName, String unitName)
    {
        m_packageName = packageName == null ? "" : packageName;
        m_unitName = unitName;
    }

    public String getPackageName()
    {
        return m_packageName;
    }

    public String getUnitName()
    {
        return m_unitName;
    }
}
