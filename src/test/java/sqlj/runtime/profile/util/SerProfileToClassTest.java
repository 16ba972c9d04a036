/*
 * Serializes a one-entry Profile to a .ser file, then runs SerProfileToClass.mainStatus with
 * different flags and checks the exit status and which files remain. With compilation left on, the
 * run returns 1 and the .ser is kept. With -nc the tool writes the .java source, and -rs then
 * deletes the .ser. The test compiles that source with its own class path, loads the class through
 * a URLClassLoader rooted at the temp directory, and checks that the context name and entry data
 * survived.
 */
package sqlj.runtime.profile.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Types;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sqlj.runtime.profile.DefaultLoader;
import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.TypeInfo;

/**
 * profconv: a .ser profile becomes a class that the runtime loads in its place.
 */
class SerProfileToClassTest
{
    @Test
    void serProfileBecomesALoadableClass(@TempDir Path dir) throws Exception
    {
        Path pkg = Files.createDirectories(dir.resolve("pkg"));
        // The package part of the name matches the pkg directory, so the generated class resolves
        // as pkg.Unit_SJProfile0 from the loader rooted at dir.
        Profile p = new Profile("pkg.Unit_SJProfile0", "pkg.Ctx", null);
        // The second parameter carries marker index 38; after reload it is read back as
        // getParamInfo(2), so parameter indices here start at 1.
        p.getProfileData().addEntryInfo(new EntryInfo(
            "UPDATE emp SET sal = ? WHERE ename = ?", 3, null,
            new TypeInfo[] {new TypeInfo("java.math.BigDecimal", Types.DECIMAL, "sal", TypeInfo.IN, 21),
                            new TypeInfo("java.lang.String", Types.VARCHAR, "name", TypeInfo.IN, 38)},
            null, null, null, 12));
        Path ser = pkg.resolve("Unit_SJProfile0.ser");
        try (OutputStream out = Files.newOutputStream(ser);
             ObjectOutputStream oos = new ObjectOutputStream(out))
        {
            oos.writeObject(p);
        }

        // javac finds no sqlj runtime on its class path: the .ser stays
        assertEquals(1, SerProfileToClass.mainStatus(new String[] {"-rs", ser.toString()}));
        assertTrue(Files.exists(ser));

        // no compile, remove the .ser
        assertEquals(0, SerProfileToClass.mainStatus(new String[] {"-nc", "-rs", ser.toString()}));
        assertFalse(Files.exists(ser));
        Path java = pkg.resolve("Unit_SJProfile0.java");
        assertTrue(Files.exists(java));

        // The test's own class path supplies the sqlj runtime that the tool's compile step lacked,
        // and a return value of 0 means javac succeeded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-cp", System.getProperty("java.class.path"), java.toString()));
        // The .ser was deleted above, so this profile can only come from the class just compiled
        // into dir/pkg.
        Profile loaded = Profile.instantiate(
            new DefaultLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()})),
            "pkg.Unit_SJProfile0");
        assertEquals("pkg.Ctx", loaded.getContextName());
        EntryInfo e = loaded.getProfileData().getEntryInfo(0);
        assertEquals("UPDATE emp SET sal = ? WHERE ename = ?", e.getSQLString());
        assertEquals(38, e.getParamInfo(2).getMarkerIndex());

        // -rj needs the compile step
        assertEquals(1, SerProfileToClass.mainStatus(new String[] {"-nc", "-rj", ser.toString()}));
    }
}
