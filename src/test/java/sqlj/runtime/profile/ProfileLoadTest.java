/*
 * Writes a Profile as serialized bytes, then reads it back through Profile.instantiate in two ways
 * and checks that the result matches what was written. The first way finds a .ser file under a
 * temporary directory on a URLClassLoader. The second finds a SerializedProfile class whose stream
 * returns the bytes kept in its static field. The helper write builds the one-entry profile with a
 * cache customization, and checkLoaded verifies its name, entry, Java types and customization.
 */
package sqlj.runtime.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Types;
import java.util.Enumeration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sqlj.runtime.profile.ref.StatementCacheCustomization;

/**
 * A profile written the way the translator writes .ser files is loaded back by name, from a .ser
 * resource or from a class that holds its bytes, with its entries and customizations.
 */
class ProfileLoadTest
{
    /** A profile kept in a class, as SerProfileToClass writes one. */
    public static class InClass implements SerializedProfile
    {
        /**
         * Set by the test before instantiate reads the class; every call to getProfileAsStream
         * reads the same array.
         */
        static byte[] bytes;

        public InputStream getProfileAsStream()
        {
            // A new stream on each call, so the profile can be read more than once.
            return new ByteArrayInputStream(bytes);
        }
    }

    private static byte[] write(String name) throws IOException
    {
        Profile p = new Profile(name, "sqlj.runtime.ref.DefaultContext", null);
        // The type name "[byte" is what getJavaType maps to byte[].class, as checkLoaded checks.
        p.getProfileData().addEntryInfo(new EntryInfo(
            "SELECT ename, photo FROM emp WHERE empno = ?", 2, null,
            new TypeInfo[] {new TypeInfo("int", Types.INTEGER, "empno", TypeInfo.IN, 42)},
            "pkg.EmpIter",
            new TypeInfo[] {new TypeInfo("java.lang.String", Types.VARCHAR, "ename", TypeInfo.OUT, -1),
                            new TypeInfo("[byte", Types.VARBINARY, "photo", TypeInfo.OUT, -1)},
            null, 17));
        p.registerCustomization(new StatementCacheCustomization(5));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(out))
        {
            oos.writeObject(p);
        }
        return out.toByteArray();
    }

    private static void checkLoaded(Profile p, String name)
    {
        assertEquals(name, p.getProfileName());
        ProfileData data = p.getProfileData();
        // After deserialization the profile data must point back to the profile that holds it.
        assertSame(p, data.getProfile());
        assertEquals(1, data.size());
        EntryInfo e = data.getEntryInfo(0);
        assertEquals(2, e.getRole());
        assertEquals(17, e.getLineNumber());
        // Parameter and result-set indexes start at 1: index 1 is the only parameter, and indexes
        // 1 and 2 are the two result columns.
        assertEquals(Integer.TYPE, p.getJavaType(e.getParamInfo(1)));
        assertEquals(String.class, p.getJavaType(e.getResultSetInfo(1)));
        assertEquals(byte[].class, p.getJavaType(e.getResultSetInfo(2)));
        assertEquals("VARBINARY", TypeInfo.SQLTypeToString(e.getResultSetInfo(2).getSQLType()));
        Enumeration c = p.getCustomizations();
        assertEquals(5, ((StatementCacheCustomization) c.nextElement()).getCacheSize());
    }

    @Test
    void profileIsLoadedFromASerResourceOrAClass(@TempDir Path dir) throws Exception
    {
        Files.createDirectories(dir.resolve("pkg"));
        // The path is the profile name with dots turned into slashes plus ".ser", which is how the
        // loader finds it as a resource.
        Files.write(dir.resolve("pkg/Unit_SJProfile0.ser"), write("pkg.Unit_SJProfile0"));
        Loader fromDir = new DefaultLoader(
            new java.net.URLClassLoader(new java.net.URL[] {dir.toUri().toURL()}));
        // No class pkg.Unit_SJProfile0 exists on this path, so the profile comes from the .ser
        // resource.
        Profile p = Profile.instantiate(fromDir, "pkg.Unit_SJProfile0");
        checkLoaded(p, "pkg.Unit_SJProfile0");
        // The loader passed to instantiate stays with the profile and resolves its Java types,
        // which is why the iterator class outside the temporary directory cannot be found.
        assertSame(fromDir, p.getLoader());
        // the iterator class of the entry is not on the loader's path
        assertThrows(NoClassDefFoundError.class,
                     () -> p.getJavaType(p.getProfileData().getEntryInfo(0).getResultSetName()));

        // Second route: the name resolves to the InClass class, and the profile is read from the
        // bytes it returns.
        String className = InClass.class.getName();
        InClass.bytes = write(className);
        checkLoaded(Profile.instantiate(new DefaultLoader(InClass.class.getClassLoader()), className),
                    className);

        // Without a resource or class of the given name, instantiate throws
        // ClassNotFoundException.
        assertThrows(ClassNotFoundException.class,
                     () -> Profile.instantiate(fromDir, "pkg.NoSuchProfile"));
    }
}
