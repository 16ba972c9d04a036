/*
 * Runs hand-written code in the form of the plain-JDBC generator's output against an unnamed
 * in-memory H2 database that each test creates and fills again. An update block copies the
 * execution context's nonzero limits to a PreparedStatement, binds parameters and closes the
 * statement. A query block leaves its statement open inside a JdbcRTResultSet, so the iterator
 * that wraps it owns and closes it. Further tests cover the scrollable iterator's moves, the
 * SQLState of runtime errors, NULL reads into primitives, and loading an iterator's type map.
 */
package sqlj.runtime.ref;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sqlj.runtime.ExecutionContext;

/**
 * Runs code shaped like the output of the plain-JDBC code generator (-codegen=jdbc: iterator
 * classes from IterCodegen, statement blocks from ExecStatement, QueryStatement,
 * SelectIntoStatement and FetchCodegen) against an in-memory H2 database.
 */
class JdbcModeProgramTest
{
    // #sql iterator EmpIter (String ename, BigDecimal sal);
    static class EmpIter
    extends sqlj.runtime.ref.ResultSetIterImpl
    implements sqlj.runtime.NamedIterator
    {
      /**
       * Looks up each column index once, by name, so the accessors read by index regardless of
       * where the column stands in the select list.
       */
      public EmpIter(sqlj.runtime.profile.RTResultSet resultSet)
        throws java.sql.SQLException
      {
        super(resultSet);
        enameNdx = findColumn("ename");
        salNdx = findColumn("sal");
      }
      public String ename()
        throws java.sql.SQLException
      {
        return getResultSet().getString(enameNdx);
      }
      private int enameNdx;
      public BigDecimal sal()
        throws java.sql.SQLException
      {
        return getResultSet().getBigDecimal(salNdx);
      }
      private int salNdx;
    }

    // #sql iterator NameIter implements sqlj.runtime.Scrollable (String);
    static class NameIter
    extends sqlj.runtime.ref.ScrollableResultSetIterImpl
    implements sqlj.runtime.PositionedIterator, sqlj.runtime.Scrollable
    {
      public NameIter(sqlj.runtime.profile.RTResultSet resultSet)
        throws java.sql.SQLException
      {
        // The 1 is the number of columns the positional iterator expects; a result with a
        // different count is rejected, as the error test shows.
        super(resultSet, 1);
      }
      public String getCol1()
        throws java.sql.SQLException
      {
        return getResultSet().getString(1);
      }
    }

    private Connection conn;

    @BeforeEach
    void open() throws SQLException
    {
        // An unnamed in-memory H2 database belongs to this one connection and is dropped when
        // close() runs after each test.
        conn = DriverManager.getConnection("jdbc:h2:mem:");
        try (Statement s = conn.createStatement())
        {
            s.execute("CREATE TABLE emp (ename VARCHAR(20), dept INT, sal DECIMAL(8,2))");
            // Dept 10 holds ADAMS and CLARK; these salaries drive the expected rows below.
            s.execute("INSERT INTO emp VALUES ('ADAMS', 10, 1100), ('BLAKE', 20, 2850),"
                      + " ('CLARK', 10, 2450), ('DAVIS', 20, 1600)");
        }
    }

    @AfterEach
    void close() throws SQLException
    {
        conn.close();
    }

    /** #sql [ctx, ec] { UPDATE emp SET sal = sal + :raise WHERE dept = :dept }; */
    private static void raise(DefaultContext ctx, ExecutionContext ec, BigDecimal raise, int dept)
        throws SQLException
    {
        {
          // declare temps
          java.sql.PreparedStatement __sJT_st = null;
          // The JDBC connection comes from the connection context; the statement is prepared on it
          // for this one call.
          java.sql.Connection __sJT_conn = ctx.getConnection();
          sqlj.runtime.ExecutionContext __sJT_ec = ec;
          try {
           String theSqlTS = "UPDATE emp SET sal = sal + ? WHERE dept = ?";
           __sJT_st = (java.sql.PreparedStatement)__sJT_conn.prepareStatement(theSqlTS);
           // Zero means unset: only nonzero limits from the execution context are copied onto the
           // statement.
           if(__sJT_ec.getMaxRows() != 0) __sJT_st.setMaxRows(__sJT_ec.getMaxRows());
           if(__sJT_ec.getMaxFieldSize() != 0) __sJT_st.setMaxFieldSize(__sJT_ec.getMaxFieldSize());
           if(__sJT_ec.getQueryTimeout() != 0) __sJT_st.setQueryTimeout(__sJT_ec.getQueryTimeout());
           // set IN parameters
           __sJT_st.setBigDecimal(1, raise);
           // Parameters are bound by position in placeholder order: 1 is the raise, 2 is the dept.
           __sJT_st.setInt(2, dept);
          // execute statement
           /*updateCount=*/ __sJT_st.executeUpdate();
          } finally { if (__sJT_st!=null) __sJT_st.close(); }
        }
    }

    /** #sql [ctx, ec] iter = { SELECT ename, sal FROM emp WHERE sal > :min ORDER BY ename }; */
    private static EmpIter query(DefaultContext ctx, ExecutionContext ec, BigDecimal min)
        throws SQLException
    {
        EmpIter iter;
        {
          // declare temps
          java.sql.PreparedStatement __sJT_st = null;
          java.sql.Connection __sJT_conn = ctx.getConnection();
          sqlj.runtime.ExecutionContext __sJT_ec = ec;
           // Unlike the update, no try/finally closes the statement here, because the result set
           // and the iterator still need it.
           String theSqlTS = "SELECT ename, sal FROM emp WHERE sal > ? ORDER BY ename";
           __sJT_st = (java.sql.PreparedStatement)__sJT_conn.prepareStatement(theSqlTS);
           if(__sJT_ec.getMaxRows() != 0) __sJT_st.setMaxRows(__sJT_ec.getMaxRows());
           if(__sJT_ec.getMaxFieldSize() != 0) __sJT_st.setMaxFieldSize(__sJT_ec.getMaxFieldSize());
           if(__sJT_ec.getQueryTimeout() != 0) __sJT_st.setQueryTimeout(__sJT_ec.getQueryTimeout());
           // Fetch size and direction are copied only for queries, since only they return rows.
           if (__sJT_ec.getFetchSize() != 0) __sJT_st.setFetchSize(__sJT_ec.getFetchSize());
           if (__sJT_ec.getFetchDirection() != 0) __sJT_st.setFetchDirection(__sJT_ec.getFetchDirection());
           // set IN parameters
           __sJT_st.setBigDecimal(1, min);
           // execute query
           iter = new EmpIter(new sqlj.runtime.ref.JdbcRTResultSet(__sJT_st.executeQuery(),__sJT_st,null));
        }
        // The caller must close the iterator, which also closes the statement (checked in the
        // test).
        return iter;
    }

    @Test
    void jdbcModeProgramUpdatesAndQueriesThroughAConnectionContext() throws SQLException
    {
        DefaultContext ctx = new DefaultContext(conn);
        ExecutionContext ec = new ExecutionContext();
        // Dept 10 gets 500 more: ADAMS 1100 to 1600, CLARK 2450 to 2950.
        raise(ctx, ec, new BigDecimal("500"), 10);

        // Set after the update, so only the query picks up this limit.
        ec.setMaxRows(2);
        EmpIter iter = query(ctx, ec, new BigDecimal("1500"));
        // Kept before the iterator is closed, so that the test can check afterwards that the
        // statement was closed too.
        Statement st = iter.getResultSet().getStatement();
        List<String> rows = new ArrayList<>();
        // sal is DECIMAL(8,2), so BigDecimal prints with two decimals, for example 1600.00.
        while (iter.next())
            rows.add(iter.ename() + "=" + iter.sal());
        iter.close();

        // ADAMS 1600, BLAKE 2850, CLARK 2950, DAVIS 1600: max rows keeps the first two
        assertEquals(List.of("ADAMS=1600.00", "BLAKE=2850.00"), rows);
        // the statement left open by the generated query is closed with the iterator
        assertTrue(st.isClosed());

        // KEEP_CONNECTION closes the context but leaves the JDBC connection open; close() after
        // the test closes the connection itself.
        ctx.close(DefaultContext.KEEP_CONNECTION);
        assertFalse(conn.isClosed());
    }

    @Test
    void scrollableIteratorMovesBackAndForth() throws SQLException
    {
        // A scroll-insensitive result set is needed, because the iterator moves backwards and to
        // absolute positions.
        java.sql.PreparedStatement st = conn.prepareStatement(
            "SELECT ename FROM emp ORDER BY ename",
            java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY);
        NameIter iter = new NameIter(new JdbcRTResultSet(st.executeQuery(), st, null));

        // Rows by name: ADAMS, BLAKE, CLARK, DAVIS; last is DAVIS and previous is CLARK.
        assertTrue(iter.last());
        assertEquals("DAVIS", iter.getCol1());
        assertTrue(iter.previous());
        assertEquals("CLARK", iter.getCol1());
        assertTrue(iter.first());
        assertEquals("ADAMS", iter.getCol1());
        // From ADAMS, row 1, relative(2) moves to row 3, CLARK.
        assertTrue(iter.relative(2));
        assertEquals("CLARK", iter.getCol1());
        // Negative positions count from the end: -3 in four rows is row 2, BLAKE.
        assertTrue(iter.absolute(-3));
        assertEquals("BLAKE", iter.getCol1());
        // endFetch stays false while the iterator stands on a row.
        assertFalse(iter.endFetch());

        // #sql { FETCH PREVIOUS FROM :iter INTO :name } past the first row
        assertTrue(iter.previous());
        // The move just made went from BLAKE to ADAMS, so the generated fetch below moves before
        // the first row: previous() is false, name stays null, and endFetch turns true.
        String name = null;
        {
        java.sql.ResultSet __sJT_rs = (java.sql.ResultSet) iter.getResultSet();
        if (iter.previous())
        {
        name = __sJT_rs.getString(1);
        }
        }
        assertEquals(null, name);
        assertTrue(iter.endFetch());
        iter.close();
    }

    @Test
    void runtimeErrorsCarryTheirMessageAndState() throws SQLException
    {
        // a positional iterator over a query with another number of columns
        java.sql.PreparedStatement st = conn.prepareStatement("SELECT ename, sal FROM emp");
        // NameIter expects 1 column but this query returns 2, so the constructor throws.
        SQLException e = assertThrows(SQLException.class,
            () -> new NameIter(new JdbcRTResultSet(st.executeQuery(), st, null)));
        assertEquals("wrong number of columns: expected 1 but the result has 2", e.getMessage());
        assertEquals("21S02", e.getSQLState());
        // The failed constructor closes the statement it was given.
        assertTrue(st.isClosed());

        // SELECT INTO that finds no row
        e = assertThrows(SQLException.class,
            () -> sqlj.runtime.error.RuntimeRefErrors.raise_NO_ROW_SELECT_INTO());
        // raise_NO_ROW_SELECT_INTO throws rather than returns, so assertThrows catches its
        // exception.
        assertEquals("no rows found for select into statement", e.getMessage());
        assertEquals("02000", e.getSQLState());

        // SQL NULL read into a primitive
        try (Statement s = conn.createStatement())
        {
            // The first column is SQL NULL and the second is 7.
            JdbcRTResultSet rs = new JdbcRTResultSet(s.executeQuery("SELECT CAST(NULL AS INT), 7"));
            assertTrue(rs.next());
            // The wrapper getter gives null for SQL NULL, while getIntNoNull returns a plain value
            // and throws SQLState 22002 on NULL.
            assertEquals(null, rs.getIntWrapper(1));
            assertEquals(7, rs.getIntNoNull(2));
            e = assertThrows(SQLException.class, () -> rs.getIntNoNull(1));
            assertEquals("22002", e.getSQLState());
        }
    }

    @Test
    void typeMapOfAnIteratorIsLoadedFromItsResource()
    {
        // The named resource is found through the iterator class and maps SQL type names to Java
        // classes; a resource that does not exist throws MissingResourceException.
        java.util.Map map = ConnectionContextImpl.loadTypeMap(EmpIter.class, "sqlj.runtime.ref.EmpTypes");
        assertEquals(java.util.Map.of("SCOTT.ADDRESS", StringBuilder.class), map);
        assertThrows(java.util.MissingResourceException.class,
                     () -> ConnectionContextImpl.loadTypeMap(EmpIter.class, "sqlj.runtime.ref.NoTypes"));
    }
}
