/*
 * Runs hand-written code in the form of the vendor-runtime generator's output: statements are
 * prepared, run and closed through the OracleContext that an ExecutionContext hands out. The
 * connection comes from the vendor driver, with sqljdb.dir pointed at a temporary directory only
 * while it connects, and auto-commit off so that a rollback to a savepoint can undo work. The test
 * doubles dept 10's salaries, reads them through a named iterator, rolls back to the savepoint and
 * reads them again, then checks the errors raised for a null execution or connection context.
 */
package sqlj.runtime.ref;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sqlj.runtime.ExecutionContext;

/**
 * Runs code shaped like the output of the vendor-runtime code generator (-codegen=oracle:
 * statements run through ExecutionContext.OracleContext) on the vendor driver stand-in.
 */
class OracleModeProgramTest
{
    // #sql iterator SalIter (String ename, BigDecimal sal);
    static class SalIter
    extends sqlj.runtime.ref.ResultSetIterImpl
    implements sqlj.runtime.NamedIterator
    {
      public SalIter(sqlj.runtime.profile.RTResultSet resultSet)
        throws java.sql.SQLException
      {
        super(resultSet);
        enameNdx = findColumn("ename");
        salNdx = findColumn("sal");
        // The iterator unwraps the driver's result set once and reads columns from it directly,
        // not through the RTResultSet.
        m_rs = (oracle.jdbc.OracleResultSet) resultSet.getJDBCResultSet();
      }
      private oracle.jdbc.OracleResultSet m_rs;
      public String ename()
        throws java.sql.SQLException
      {
        return m_rs.getString(enameNdx);
      }
      private int enameNdx;
      public BigDecimal sal()
        throws java.sql.SQLException
      {
        return m_rs.getBigDecimal(salNdx);
      }
      private int salNdx;
    }

    /** #sql [ctx, ec] { UPDATE emp SET sal = sal * 2 WHERE dept = :dept }; */
    private static void doubleSal(DefaultContext ctx, ExecutionContext ec, int dept)
        throws SQLException
    {
        {
          // declare temps
          oracle.jdbc.OraclePreparedStatement __sJT_st = null;
          // A null connection context is rejected before anything is prepared; raise_NULL_CONN_CTX
          // throws with "found null connection context".
          sqlj.runtime.ref.DefaultContext __sJT_cc = ctx; if (__sJT_cc==null) sqlj.runtime.error.RuntimeRefErrors.raise_NULL_CONN_CTX();
          // raiseNullExecCtx sits inside the conditional, so it has a value type, but it throws
          // before any value is used ("found null execution context").
          sqlj.runtime.ExecutionContext.OracleContext __sJT_ec = ((ec==null) ? sqlj.runtime.ExecutionContext.raiseNullExecCtx() : ec.getOracleContext());
           String theSqlTS = "UPDATE emp SET sal = sal * 2 WHERE dept = ?";
           // Each statement passes its own key string; the update and the query use different
           // keys. No finally closes this statement: the update count is left in the execution
           // context for ec.getUpdateCount().
           __sJT_st = __sJT_ec.prepareOracleBatchableStatement(__sJT_cc,"0OracleModeProgramTest",theSqlTS);
           // set IN parameters
           __sJT_st.setInt(1,dept);
          // execute statement
           __sJT_ec.oracleExecuteBatchableUpdate();
        }
    }

    /** #sql [ctx, ec] iter = { SELECT ename, sal FROM emp ORDER BY ename }; */
    private static SalIter query(DefaultContext ctx, ExecutionContext ec) throws SQLException
    {
        SalIter iter;
        {
          // declare temps
          oracle.jdbc.OraclePreparedStatement __sJT_st = null;
          sqlj.runtime.ref.DefaultContext __sJT_cc = ctx; if (__sJT_cc==null) sqlj.runtime.error.RuntimeRefErrors.raise_NULL_CONN_CTX();
          sqlj.runtime.ExecutionContext.OracleContext __sJT_ec = ((ec==null) ? sqlj.runtime.ExecutionContext.raiseNullExecCtx() : ec.getOracleContext());
          try {
           String theSqlTS = "SELECT ename, sal FROM emp ORDER BY ename";
           // oracleCloseQuery runs in finally whether or not the iterator was built; rows() still
           // reads the iterator afterwards.
           __sJT_st = __sJT_ec.prepareOracleStatement(__sJT_cc,"1OracleModeProgramTest",theSqlTS);
           // execute query
           iter = new SalIter(new sqlj.runtime.ref.OraRTResultSet(__sJT_ec.oracleExecuteQuery(),__sJT_st,"1OracleModeProgramTest",null));
          } finally { __sJT_ec.oracleCloseQuery(); }
        }
        return iter;
    }

    private static List<String> rows(SalIter iter) throws SQLException
    {
        List<String> rows = new ArrayList<>();
        // stripTrailingZeros then toPlainString turns 2200.00 into "2200" rather than "2.2E+3",
        // which is the form the expected lists use.
        while (iter.next())
            rows.add(iter.ename() + "=" + iter.sal().stripTrailingZeros().toPlainString());
        iter.close();
        return rows;
    }

    @Test
    void oracleModeProgramRunsThroughTheOracleContext(@TempDir Path dir) throws Exception
    {
        // setProperty returns the old value, or null if none was set, which the finally block uses
        // to clear or restore the property.
        String oldDir = System.setProperty("sqljdb.dir", dir.toString());
        // Loading the driver class registers it with DriverManager before getConnection.
        Class.forName("oracle.jdbc.driver.OracleDriver");
        DefaultContext ctx;
        try
        {
            ctx = new DefaultContext(DriverManager.getConnection(
                "jdbc:oracle:thin:@//localhost:1521/rt", "scott", "tiger"));
        }
        finally
        {
            if (oldDir == null) System.clearProperty("sqljdb.dir");
            else System.setProperty("sqljdb.dir", oldDir);
        }
        // With auto-commit off, the update below stays uncommitted, so ROLLBACK TO SAVEPOINT can
        // undo it.
        ctx.getConnection().setAutoCommit(false);
        try (Statement s = ctx.getConnection().createStatement())
        {
            s.execute("CREATE TABLE emp (ename VARCHAR(20), dept INT, sal DECIMAL(8,2))");
            s.execute("INSERT INTO emp VALUES ('ADAMS', 10, 1100), ('BLAKE', 20, 2850), ('CLARK', 10, 2450)");
        }
        ExecutionContext ec = new ExecutionContext();

        // #sql [ctx] { SAVEPOINT sp1 };
        Object savepoint_SP1 = ctx.getExecutionContext().getOracleContext()
            .oracleSetSavepoint((sqlj.runtime.ref.ConnectionContextImpl) ctx, "SP1");
        ((sqlj.runtime.ref.ConnectionContextImpl) ctx).setSavepoint("SP1", savepoint_SP1);

        // The savepoint set above is stored on the context under "SP1" and looked up by that name
        // for the rollback.
        doubleSal(ctx, ec, 10);
        // Dept 10 has two rows, ADAMS and CLARK, so the update count is 2.
        assertEquals(2, ec.getUpdateCount());
        ec.setMaxRows(2);
        assertEquals(List.of("ADAMS=2200", "BLAKE=2850"), rows(query(ctx, ec)));
        // After a query the update count reads -1, not the 2 from the update.
        assertEquals(-1, ec.getUpdateCount());

        // #sql [ctx] { ROLLBACK TO SAVEPOINT sp1 };
        Object param_SP1 = ((sqlj.runtime.ref.ConnectionContextImpl) ctx).getSavepoint("SP1");
        // Rolls back to the savepoint: ADAMS returns to 1100.
        ctx.getExecutionContext().getOracleContext()
            .oracleRollbackToSavepoint((sqlj.runtime.ref.ConnectionContextImpl) ctx, param_SP1);
        // 0 removes the row limit, so all three rows come back.
        ec.setMaxRows(0);
        assertEquals(List.of("ADAMS=1100", "BLAKE=2850", "CLARK=2450"), rows(query(ctx, ec)));

        // The null checks fire before SQL runs, so neither call changes the table.
        SQLException e = assertThrows(SQLException.class, () -> doubleSal(ctx, null, 10));
        assertEquals("found null execution context", e.getMessage());
        e = assertThrows(SQLException.class, () -> doubleSal(null, ec, 10));
        assertEquals("found null connection context", e.getMessage());
        // Unlike close(KEEP_CONNECTION), plain close() also closes the JDBC connection.
        ctx.close();
        assertTrue(ctx.getConnection().isClosed());
    }
}
