package sqlj.runtime.profile;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The SQL operations of one connection context class in one translation unit, as the translator
 * writes them to a .ser file, together with the customizations that profile customizers added.
 * Its name is the fully qualified name it is loaded under (the .ser resource without ".ser", or a
 * SerializedProfile class).
 */
public class Profile implements Serializable
{
    private String m_profileName;
    private String m_contextName;
    private ProfileData m_data;
    /**
     * Saved with the profile. Order matters: at run time, the first customization that accepts the
     * connection gives the connected profile.
     */
    private Vector m_customizations = new Vector();

    /**
     * Set when the profile is loaded; not saved.
     */
    private transient Loader m_loader;

    /**
     * @param profileName fully qualified profile name, e.g. "pkg.Unit_SJProfile0"
     * @param contextName fully qualified name of the connection context class
     * @param loader      finds the classes the profile names
     */
    public Profile(String profileName, String contextName, Loader loader)
    {
        m_profileName = profileName;
        m_contextName = contextName;
        m_loader = loader;
        m_data = new ProfileData(this);
    }

    public String getProfileName()
    {
        return m_profileName;
    }

    public String getContextName()
    {
        return m_contextName;
    }

    public ProfileData getProfileData()
    {
        return m_data;
    }

    /**
     * The loader of the classes this profile names; the loader of the profile's own classes if
     * none was set.
     */
    public Loader getLoader()
    {
        // m_loader is transient, so it is null after deserialization unless setLoader ran. In that
        // case Profile's own class loader is used.
        if (m_loader == null)
            m_loader = new DefaultLoader(Profile.class.getClassLoader());
        return m_loader;
    }

    public void setLoader(Loader loader)
    {
        m_loader = loader;
    }

    /**
     * The registered customizations, in the order they were registered.
     */
    public Enumeration getCustomizations()
    {
        return m_customizations.elements();
    }

    public void registerCustomization(Customization c)
    {
        m_customizations.addElement(c);
    }

    public void deregisterCustomization(Customization c)
    {
        // removeElement drops only the first element equal to c.
        m_customizations.removeElement(c);
    }

    /**
     * The Java type of a parameter or column.
     * @exception NoClassDefFoundError the type's class cannot be found
     */
    public Class getJavaType(TypeInfo info)
    {
        return getJavaType(info.getJavaTypeName());
    }

    /**
     * The class of a type name as profiles write it: a primitive name such as "int", a class
     * name, or "[" followed by the component type for an array ("[byte" is byte[]).
     * @exception NoClassDefFoundError the class cannot be found
     * @exception ExceptionInInitializerError the class failed to initialize
     */
    public Class getJavaType(String name)
    {
        // Arrays recurse on the component type: "[[int" gives int[][]. A zero-length instance
        // supplies the array class.
        if (name.startsWith("["))
            return Array.newInstance(getJavaType(name.substring(1)), 0).getClass();
        // Primitive names are matched before the loader is asked, because a class loader cannot
        // load "int". "void" is accepted too.
        for (int i = 0; i < PRIMITIVES.length; i++)
        {
            if (PRIMITIVES[i].getName().equals(name))
                return PRIMITIVES[i];
        }
        try
        {
            return getLoader().loadClass(name);
        }
        catch (ClassNotFoundException e)
        {
            // Rethrown as an Error, so callers need not catch a checked exception. The message
            // holds only the name.
            throw new NoClassDefFoundError(name);
        }
    }

    private static final Class[] PRIMITIVES = {
        Boolean.TYPE, Byte.TYPE, Character.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE,
        Float.TYPE, Double.TYPE, Void.TYPE
    };

    /**
     * Loads the profile with the given name through loader: the resource name.ser (dots turned
     * into slashes) if there is one, otherwise the class name implementing SerializedProfile.
     */
    public static Profile instantiate(Loader loader, String profileName)
        throws IOException, ClassNotFoundException
    {
        // "pkg.Unit_SJProfile0" looks for "pkg/Unit_SJProfile0.ser". The .ser resource wins over a
        // class of the same name.
        InputStream in = loader.getResourceAsStream(profileName.replace('.', '/') + ".ser");
        if (in == null)
        {
            // If the class itself is missing, ClassNotFoundException passes out unchanged. A class
            // that cannot be instantiated, or is no SerializedProfile, is reported the same way
            // with the cause attached.
            Class c = loader.loadClass(profileName);
            try
            {
                in = ((SerializedProfile) c.getDeclaredConstructor().newInstance())
                    .getProfileAsStream();
            }
            catch (ReflectiveOperationException | ClassCastException e)
            {
                throw new ClassNotFoundException(profileName, e);
            }
        }
        try
        {
            return instantiate(loader, in);
        }
        finally
        {
            // The stream is closed whichever way it was found, even when reading fails.
            in.close();
        }
    }

    /**
     * Reads a serialized profile from in; its classes (customizations, descriptors) are found
     * through loader first, and the profile keeps loader.
     */
    public static Profile instantiate(Loader loader, InputStream in)
        throws IOException, ClassNotFoundException
    {
        // A stream whose object is not a Profile throws ClassCastException.
        Profile profile = (Profile) new LoaderInputStream(in, loader).readObject();
        // Set after reading because the loader field is transient and comes back null.
        profile.setLoader(loader);
        return profile;
    }

    /**
     * Resolves the classes in a serialized profile (customizations, descriptors) through the
     * profile's loader first.
     */
    private static class LoaderInputStream extends ObjectInputStream
    {
        private Loader m_loader;

        LoaderInputStream(InputStream in, Loader loader) throws IOException
        {
            super(in);
            m_loader = loader;
        }

        protected Class resolveClass(ObjectStreamClass desc)
            throws IOException, ClassNotFoundException
        {
            try
            {
                // The profile's loader is tried first, so classes visible only to it resolve.
                // Anything it cannot find falls back to ObjectInputStream's default lookup.
                return m_loader.loadClass(desc.getName());
            }
            catch (ClassNotFoundException e)
            {
                return super.resolveClass(desc);
            }
        }
    }
}
