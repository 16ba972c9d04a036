/*
 * Runs StatementCacheCustomizer through mainStatus on profiles in a .ser file and in a .jar, with
 * System.out captured so the printed text can be checked. Each run rewrites the profile in place,
 * and cacheSize reads it back to find the size it now registers, with 0 meaning none. The tests
 * run in sequence on one file, so each step starts from what the previous run left: size 10, then
 * the default 5, then removal. Bad options and help output are checked on a separate profile.
 */
package sqlj.runtime.profile.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sqlj.runtime.profile.DefaultLoader;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.ref.StatementCacheCustomization;

/**
 * The statement-cache customizer, run through the customizer harness on .ser and .jar profiles.
 */
class StatementCacheCustomizerTest
{
    private static byte[] profileBytes(String name) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            // The profile starts with no customizations, so cacheSize gives 0 before any run.
            out.writeObject(new Profile(name, "sqlj.runtime.ref.DefaultContext", null));
        }
        return bytes.toByteArray();
    }

    private static Profile read(InputStream in) throws Exception
    {
        try (InputStream i = in)
        {
            // Reads the profile straight from the stream; the loader is built with a null class
            // loader.
            return Profile.instantiate(new DefaultLoader(null), i);
        }
    }

    /** The cache size of the profile's statement cache customization, 0 if it has none. */
    private static int cacheSize(Profile p)
    {
        int size = 0;
        // Keeps the size of the last customization; every customization is cast to
        // StatementCacheCustomization, so any other kind would throw ClassCastException.
        for (Enumeration e = p.getCustomizations(); e.hasMoreElements();)
            size = ((StatementCacheCustomization) e.nextElement()).getCacheSize();
        return size;
    }

    /** Runs the customizer; gives its exit status and appends what it printed to out. */
    private static int run(StringBuilder out, String... args)
    {
        PrintStream old = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            // mainStatus returns the exit status instead of ending the JVM, so several runs can
            // share one test.
            return StatementCacheCustomizer.mainStatus(args);
        }
        finally
        {
            // Restored and appended in finally, so output is kept even when the run throws.
            System.setOut(old);
            out.append(printed);
        }
    }

    @Test
    void cacheSizeIsSetReplacedAndRemovedInASerProfile(@TempDir Path dir) throws Exception
    {
        Path ser = dir.resolve("Unit_SJProfile0.ser");
        Files.write(ser, profileBytes("Unit_SJProfile0"));
        StringBuilder out = new StringBuilder();

        // -backup leaves the old profile beside the new one as .ser.bak (still size 0), and
        // -verbose prints the registering line checked below.
        assertEquals(0, run(out, "-stmtcache=10", "-backup", "-verbose", ser.toString()));
        assertEquals(10, cacheSize(read(Files.newInputStream(ser))));
        assertEquals(0, cacheSize(read(Files.newInputStream(dir.resolve("Unit_SJProfile0.ser.bak")))));
        assertTrue(out.toString().contains("registering statement cache customization (size = 10)"), out.toString());

        // With no -stmtcache the default size 5 replaces the 10 set before.
        assertEquals(0, run(out, ser.toString()));
        assertEquals(5, cacheSize(read(Files.newInputStream(ser))));

        // Size 0 removes the customization, so none is left, rather than one entry of size 0.
        assertEquals(0, run(out, "-stmtcache=0", ser.toString()));
        assertEquals(0, cacheSize(read(Files.newInputStream(ser))));
        assertFalse(read(Files.newInputStream(ser)).getCustomizations().hasMoreElements());

        // profiles of other contexts are left alone
        assertEquals(0, run(out, "-context=pkg.OtherCtx", ser.toString()));
        // The profile belongs to DefaultContext, so a run for pkg.OtherCtx leaves it unchanged at
        // 0.
        assertEquals(0, cacheSize(read(Files.newInputStream(ser))));
    }

    @Test
    void profilesInAJarAreCustomizedWithDigests(@TempDir Path dir) throws Exception
    {
        Path jar = dir.resolve("app.jar");
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        Attributes a = new Attributes();
        // The manifest marks this entry as a profile with SQLJProfile: TRUE; readme.txt gets no
        // such mark.
        a.putValue("SQLJProfile", "TRUE");
        mf.getEntries().put("pkg/Unit_SJProfile0.ser", a);
        try (OutputStream f = Files.newOutputStream(jar);
             JarOutputStream out = new JarOutputStream(f, mf))
        {
            out.putNextEntry(new JarEntry("pkg/Unit_SJProfile0.ser"));
            out.write(profileBytes("pkg.Unit_SJProfile0"));
            out.putNextEntry(new JarEntry("pkg/readme.txt"));
            out.write("kept".getBytes("UTF-8"));
        }

        StringBuilder out = new StringBuilder();
        // -digests=SHA-256 makes the rewritten jar's manifest carry a SHA-256-Digest for the
        // profile entry; other entries are copied unchanged.
        assertEquals(0, run(out, "-stmtcache=7", "-digests=SHA-256", jar.toString()));
        try (JarFile j = new JarFile(jar.toFile()))
        {
            JarEntry e = j.getJarEntry("pkg/Unit_SJProfile0.ser");
            assertEquals(7, cacheSize(read(j.getInputStream(e))));
            assertNotNull(j.getManifest().getAttributes("pkg/Unit_SJProfile0.ser").getValue("SHA-256-Digest"));
            assertEquals("kept", new String(j.getInputStream(j.getJarEntry("pkg/readme.txt")).readAllBytes(), "UTF-8"));
        }
    }

    @Test
    void badSettingsAreReportedAndHelpListsTheCacheOption(@TempDir Path dir) throws Exception
    {
        Path ser = dir.resolve("P.ser");
        Files.write(ser, profileBytes("P"));
        StringBuilder out = new StringBuilder();
        // A negative size is rejected with status 1 and a message.
        assertEquals(1, run(out, "-stmtcache=-1", ser.toString()));
        assertTrue(out.toString().contains("invalid statement cache size"), out.toString());
        // An unknown option also gives status 1.
        assertEquals(1, run(out, "-nosuch=1", ser.toString()));
        // P.txt was never written and is neither a .ser nor a .jar, so the run fails with status
        // 1.
        assertEquals(1, run(out, "-stmtcache=3", dir.resolve("P.txt").toString()));
        // None of the failed runs changed P.ser.
        assertEquals(0, cacheSize(read(Files.newInputStream(ser))));

        // Cleared so that help holds only the help output.
        out.setLength(0);
        assertEquals(0, run(out, "-help"));
        String help = out.toString();
        // Starts at this customizer's own section, so options the harness lists before it are not
        // matched; "= 5" is the default size shown there.
        String own = help.substring(help.indexOf("options for sqlj.runtime.profile.util.StatementCacheCustomizer"));
        assertTrue(own.contains("  stmtcache : statement cache size"), help);
        assertTrue(own.contains("= 5"), help);
        // the customizer's verbose property is hidden
        assertFalse(own.contains("verbose"), help);
    }
}
