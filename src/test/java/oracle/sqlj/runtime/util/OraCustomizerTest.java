/*
 * Writes SQLJ profiles to P.ser with ObjectOutputStream, runs OraCustomizer.mainStatus on them
 * with System.out captured, then reads the profile back to inspect the OraCustomization installed
 * in it. write and customization mirror each other: entries go in through ProfileData and come out
 * through Profile.instantiate. The tests check the rewritten SQL, the Oracle type codes chosen per
 * parameter, the -Csummary report, that an existing customization is kept unless -Cforce is given,
 * and the cases that end with status 1.
 */
package oracle.sqlj.runtime.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Types;
import java.util.Enumeration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.sqlj.runtime.OraConsts;
import oracle.sqlj.runtime.OraCustomization;

import sqlj.runtime.profile.DefaultLoader;
import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.TypeInfo;

/**
 * The Oracle customizer, run through the customizer harness on .ser profiles.
 */
class OraCustomizerTest
{
    /**
     * Collects the varargs into the TypeInfo array that the EntryInfo constructor takes.
     */
    private static TypeInfo[] types(TypeInfo... t)
    {
        return t;
    }

    /** Writes a profile with the given entries to dir/P.ser. */
    private static Path write(Path dir, EntryInfo... entries) throws Exception
    {
        Profile p = new Profile("P", "sqlj.runtime.ref.DefaultContext", null);
        for (EntryInfo e : entries)
            p.getProfileData().addEntryInfo(e);
        // Every call writes dir/P.ser. Files.newOutputStream truncates an existing file, so an
        // earlier profile there is replaced.
        Path ser = dir.resolve("P.ser");
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(ser)))
        {
            out.writeObject(p);
        }
        return ser;
    }

    private static OraCustomization customization(Path ser) throws Exception
    {
        try (InputStream in = Files.newInputStream(ser))
        {
            OraCustomization c = null;
            // Keeps the last customization in the enumeration, or null if there is none. If the
            // last one is not an OraCustomization, the cast throws ClassCastException.
            for (Enumeration e = Profile.instantiate(new DefaultLoader(null), in).getCustomizations();
                 e.hasMoreElements();)
                c = (OraCustomization) e.nextElement();
            return c;
        }
    }

    /** Runs the customizer; gives its exit status and appends what it printed to out. */
    private static int run(StringBuilder out, String... args)
    {
        // System.out is restored in finally, even if mainStatus throws, and whatever was printed
        // up to that point is still appended to out.
        PrintStream old = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            // mainStatus returns the exit status instead of exiting the JVM. The tests expect 0 on
            // success and 1 on errors.
            return OraCustomizer.mainStatus(args);
        }
        finally
        {
            System.setOut(old);
            out.append(printed);
        }
    }

    @Test
    void customizationIsInstalledWithItsStatistics(@TempDir Path dir) throws Exception
    {
        // Entries by index: 0 is a SET clause, 1 a typed query with one IN parameter, 2 a weakly
        // typed query into java.sql.ResultSet, 3 a positioned update. The getters below use these
        // indexes.
        Path ser = write(dir,
            new EntryInfo("SET ? = SYSDATE", 3, null,
                types(new TypeInfo("oracle.sql.DATE", Types.DATE, "d", TypeInfo.OUT, 1)),
                null, null, null, 10),
            new EntryInfo("SELECT ename, sal FROM emp WHERE ename = ?", 2, null,
                types(new TypeInfo("java.lang.String", Types.VARCHAR, "name", TypeInfo.IN, 1)),
                "pkg.EmpIter",
                types(new TypeInfo("java.lang.String", Types.VARCHAR, "ENAME", TypeInfo.OUT, 1),
                      new TypeInfo("java.math.BigDecimal", Types.NUMERIC, "SAL", TypeInfo.OUT, 2)),
                null, 11),
            new EntryInfo("SELECT * FROM emp", 2, null, null, "java.sql.ResultSet", null, null, 12),
            new EntryInfo("UPDATE emp SET sal = 0 WHERE CURRENT OF ?", 6, Integer.valueOf(1),
                types(new TypeInfo("sqlj.runtime.ForUpdate", Types.OTHER, "it", TypeInfo.IN, 1)),
                null, null, null, 13));
        StringBuilder out = new StringBuilder();

        // The output is passed as the failure message, so a nonzero status shows what the
        // customizer printed.
        assertEquals(0, run(out, "-Csummary", "-Ccompat", "-CshowSQL", "-Cfixedchar", "-Cstmtcache=7",
                            ser.toString()), out.toString());
        OraCustomization c = customization(ser);
        // The SET clause is rewritten as a PL/SQL block that assigns to the marker.
        assertEquals("BEGIN ? := SYSDATE; END;", c.getSQLString(0));
        assertEquals(OraConsts.ORA_DATE, c.getParamInfo(0, 1).getOracleCode());
        // With -Cfixedchar, the String IN parameter of the typed query is bound as ORA_FIXED_CHAR.
        assertEquals(OraConsts.ORA_FIXED_CHAR, c.getParamInfo(1, 1).getOracleCode());
        assertNull(c.getResultSetInfo(1, 2));
        // WHERE CURRENT OF becomes a ROWID comparison, and the iterator parameter is bound with
        // the ROWID code.
        assertEquals("UPDATE emp SET sal = 0 WHERE ROWID = ?", c.getSQLString(3));
        assertEquals(OraConsts.ORA_FOR_UPDATE_ROWID, c.getParamInfo(3, 1).getOracleCode());
        assertEquals(7, c.getStatementCacheSize());
        String text = out.toString();
        // -CshowSQL prints each rewritten statement after <<<NEW SQL>>>. -Csummary prints a count
        // for each Oracle feature used, here 1 each. -Ccompat prints the oldest driver the profile
        // works with.
        for (String s : new String[] {"<<<NEW SQL>>> BEGIN ? := SYSDATE; END;", "Oracle features used:",
                                      "oracle.sql.DATE: 1", "SET statement: 1", "weakly typed SELECT: 1",
                                      "setFixedCHAR(): 1", "java.math.BigDecimal out param or column: 1",
                                      "compatible with Oracle 7.3 or later JDBC driver",
                                      "statement cache enabled (size = 7)"})
            assertTrue(text.contains(s), s + " in " + text);

        // a valid customization is kept unless forced
        out.setLength(0);
        // The existing customization is kept: -Cstmtcache=0 is ignored and the cache size stays 7.
        assertEquals(0, run(out, "-verbose", "-Cstmtcache=0", ser.toString()));
        assertTrue(out.toString().contains("valid Oracle customization exists"), out.toString());
        assertEquals(7, customization(ser).getStatementCacheSize());
        // -Cforce replaces the customization, so the cache size becomes 0.
        assertEquals(0, run(out, "-verbose", "-Cforce", "-Cstmtcache=0", ser.toString()));
        assertTrue(out.toString().contains("re-installing Oracle customization"), out.toString());
        assertEquals(0, customization(ser).getStatementCacheSize());
    }

    @Test
    void badOptionsAndUnsupportedStatementsAreReported(@TempDir Path dir) throws Exception
    {
        Path ser = write(dir,
            new EntryInfo("DELETE FROM emp WHERE CURRENT OF ?", 6, Integer.valueOf(1),
                types(new TypeInfo("sqlj.runtime.ResultSetIterator", Types.OTHER, "it", TypeInfo.IN, 1)),
                null, null, null, 5));
        StringBuilder out = new StringBuilder();
        // out is never cleared in this test, so each contains check also sees the output of the
        // earlier runs.
        assertEquals(1, run(out, "-Cnosuch", ser.toString()));
        assertTrue(out.toString().contains("invalid option: -Cnosuch"), out.toString());
        assertEquals(1, run(out, "-Coptparamdefaults=FOO(10)", ser.toString()));
        assertTrue(out.toString().contains("Option optparamdefaults: Invalid JDBC type in FOO(10)"),
                   out.toString());
        // With no options, the positioned delete whose iterator is a ResultSetIterator is rejected
        // with status 1, and no customization is installed.
        assertEquals(1, run(out, ser.toString()));
        assertTrue(out.toString().contains("positioned update/delete not supported"), out.toString());
        assertNull(customization(ser));
    }
}
