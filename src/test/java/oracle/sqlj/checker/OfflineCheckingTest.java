package oracle.sqlj.checker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import oracle.sqlj.checker.CheckerTestSupport.Log;
import oracle.sqlj.checker.CheckerTestSupport.Op;
import sqlj.framework.options.PropertyListImpl;
import sqlj.semantics.SemanticAnalyzerFactory;

/**
 * Offline checking of SQL clauses through the checker the options name (by default
 * oracle.sqlj.checker.OracleChecker), as the translator runs it.
 */
public class OfflineCheckingTest
{
  /**
   * Kinds go in the first argument of Op and modes in the second argument of item, so QUERY and
   * INOUT can share the value 2. IN, INOUT and OUT are separate bits. Kinds with no name here are
   * written as literal numbers in the tests.
   */
  private static final int IN = 1, INOUT = 2, OUT = 4, SELECT_INTO = 8, STATEMENT = 3, QUERY = 2;

  /** Checks op offline with the options given as name, value, name, value, ... */
  private static String check(Op op, String... options)
  {
    // A null context means no connection context is named; it is passed on unchanged to
    // describeSQLOperation.
    return checkIn(null, op, options);
  }

  /** Checks op of the connection context named. */
  private static String checkIn(String context, Op op, String... options)
  {
    PropertyListImpl props = new PropertyListImpl();
    // Options must come in pairs. With an odd count, options[i + 1] runs past the end of the array
    // and throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < options.length; i += 2)
      props.addProperty(options[i], options[i + 1], "test");
    // Each call makes its own factory and log, so the text returned holds only this check's
    // messages.
    SemanticAnalyzerFactory factory = new SemanticAnalyzerFactory();
    Log log = new Log();
    // setOptions must come before describeSQLOperation so that parser, warning and checker-class
    // options apply to the check. Errors from loading the checker class go to the same log, as
    // unknownOfflineCheckerClass expects.
    factory.setOptions(props, log);
    factory.describeSQLOperation(log, context, op);
    return log.text();
  }

  @Test
  void correctSelectIntoPassesAndItsModesAreSet()
  {
    // Items are numbered from 1 in the order they are added. Mode 0 leaves the mode for the
    // checker to set, which the asserts below read back.
    Op op = new Op(SELECT_INTO, "SELECT ename, sal INTO  ? ,  ?  FROM emp WHERE empno =  ? ")
      .item(String.class, 0).item(BigDecimal.class, 0).item(int.class, 0);
    // With parse=offline-only the offline parser also reads the SQL, so this clause has to be
    // well-formed as well as well-typed.
    assertEquals("", check(op, "parse", "offline-only"));
    // Both INTO targets become OUT, while the WHERE bind (item 3) stays IN.
    assertEquals(OUT, op.mode(1));
    assertEquals(OUT, op.mode(2));
    assertEquals(IN, op.mode(3));
  }

  @Test
  void intoListLongerThanSelectList()
  {
    Op op = new Op(SELECT_INTO, "SELECT ename INTO  ? ,  ?  FROM emp")
      .item(String.class, 0).item(int.class, 0);
    // Two INTO items meet one select column, so the error names the second item by its Java type,
    // int.
    assertEquals("E Select list has only 1 element. Column int #2 is not available.\n", check(op));
  }

  @Test
  void hostVariableOfJavaTypeSQLCannotTake()
  {
    Op op = new Op(STATEMENT, "UPDATE emp SET sal = sal + 1 WHERE ename =  ? ").item(Thread.class, 0);
    // As an IN bind, the error adds a sentence about the mode. In an INTO list (the next check)
    // the same type gets a shorter message that names the INTO list instead.
    assertEquals("E Unsupported Java type for host item #1: java.lang.Thread. This type is not legal as an IN argument.\n",
                 check(op));
    Op into = new Op(SELECT_INTO, "SELECT ename INTO  ?  FROM emp").item(Thread.class, 0);
    assertEquals("E Unsupported Java type for item #1 of INTO list: java.lang.Thread.\n", check(into));
  }

  @Test
  void leftHandSideOfSetIsOut()
  {
    // In SET ? = expr, the left side becomes OUT and the items of the right side stay IN.
    Op op = new Op(STATEMENT, "SET  ?  = SYSDATE +  ? ").item(java.sql.Date.class, 0).item(int.class, 0);
    assertEquals("", check(op));
    assertEquals(OUT, op.mode(1));
    assertEquals(IN, op.mode(2));
    // The item is given IN explicitly. The checker still makes it OUT, and reports this as a
    // warning, not an error.
    Op given = new Op(STATEMENT, "SET  ?  = 1").item(int.class, IN);
    assertEquals("W The mode of the left-hand side expression in the SET statement was changed to OUT.\n", check(given));
    assertEquals(OUT, given.mode(1));
  }

  @Test
  void iteratorsOfFetchAndWhereCurrentOf()
  {
    // The iterator being fetched from is read, so it is IN, while the INTO targets after it become
    // OUT.
    Op fetch = new Op(1023, "FETCH  ?  INTO  ? ,  ? ")
      .item(sqlj.runtime.PositionedIterator.class, 0).item(String.class, 0).item(int.class, 0);
    assertEquals("", check(fetch));
    assertEquals(IN, fetch.mode(1));
    assertEquals(OUT, fetch.mode(3));
    // A ForUpdate iterator after WHERE CURRENT OF passes with no message.
    Op update = new Op(6, "UPDATE emp SET sal =  ?  WHERE CURRENT OF  ? ")
      .item(int.class, 0).item(sqlj.runtime.ForUpdate.class, 0);
    assertEquals("", check(update));
  }

  @Test
  void statementKindAgainstTheAssignment()
  {
    // A statement kind cannot have a result type. The next checks pair other kinds with result
    // types and expect either the matching error or no message.
    assertEquals("E SQL statement does not return a value.\n",
                 check(new Op(STATEMENT, "DELETE FROM emp").result(int.class)));
    assertEquals("E Stored procedure call cannot return a value.\n",
                 check(new Op(4, "CALL p()").result(int.class)));
    assertEquals("E An SQL statement with INTO ... bind variables cannot also return a value.\n",
                 check(new Op(SELECT_INTO, "SELECT ename INTO  ?  FROM emp").item(String.class, 0)
                       .result(sqlj.runtime.ResultSetIterator.class)));
    // A query with no result type only gets a warning. With a ResultSetIterator result, as in the
    // next check, it passes.
    assertEquals("W Value returned by SQL query is not assigned to a variable.\n",
                 check(new Op(1023, "SELECT ename FROM emp")));
    assertEquals("", check(new Op(QUERY, "SELECT ename FROM emp").result(sqlj.runtime.ResultSetIterator.class)));
    assertEquals("", check(new Op(5, "VALUES(f( ? ))").item(int.class, 0).result(int.class)));
  }

  /** A class the publisher generates for an object type. */
  public static class EmpT implements oracle.sql.ORAData, oracle.sql.ORADataFactory
  {
    /**
     * The SQL name, the STRUCT type code and the ORAData interfaces are what make this class a
     * host type in anObjectTypeClassIsAHostType.
     */
    public static final String _SQL_NAME = "SCOTT.EMP_T";
    public static final int _SQL_TYPECODE = java.sql.Types.STRUCT;
    public static oracle.sql.ORADataFactory getORADataFactory() { return new EmpT(); }
    public oracle.sql.Datum toDatum(java.sql.Connection c) { return null; }
    public oracle.sql.ORAData create(oracle.sql.Datum d, int sqlType) { return null; }
  }

  @Test
  void anObjectTypeClassIsAHostType()
  {
    Op op = new Op(STATEMENT, "UPDATE emp SET obj =  ?  WHERE obj2 =  ? ").item(EmpT.class, 0).item(EmpT.class, 0);
    assertEquals("", check(op));
  }

  @Test
  void outBindInQuery()
  {
    // A query's binds can only be IN. An OUT bind is reported by its item number.
    Op op = new Op(QUERY, "SELECT ename FROM emp WHERE sal >  ? ").item(int.class, OUT)
      .result(sqlj.runtime.ResultSetIterator.class);
    assertEquals("E Host item #1 cannot be OUT or INOUT.\n", check(op));
    // Item 1 is the INTO target and may be OUT. The INOUT bind in the WHERE clause, item 2, is the
    // one rejected.
    Op inout = new Op(SELECT_INTO, "SELECT ename INTO  ?  FROM emp WHERE sal >  ? ")
      .item(String.class, 0).item(int.class, INOUT);
    assertEquals("E Host item #2 cannot be OUT or INOUT.\n", check(inout));
  }

  @Test
  void sqlSyntaxErrorWithOfflineParser()
  {
    Op op = new Op(SELECT_INTO, "SELECT ename INTO  ?  FROM emp WHERE sal > ORDER BY ename").item(String.class, 0);
    // The message shows the rest of the text starting at the token where parsing failed. When the
    // SQL ends too early, that token is <EOF>.
    assertEquals("E Invalid SQL syntax at: \n ORDER BY ename\n", check(op, "parse", "offline-only"));
    Op end = new Op(STATEMENT, "DELETE FROM emp WHERE").item(String.class, 0);
    assertEquals("E Invalid SQL syntax at: \n WHERE <EOF>\n", check(end, "parse", "offline-only"));
    // without the offline parser, the syntax is not checked offline
    assertEquals("", check(new Op(STATEMENT, "DELETE FROM emp WHERE"), "parse", "online-only"));
  }

  @Test
  void warnNoneSilencesWarnings()
  {
    // Under -warn=portable, an oracle.sql type draws a portability warning. -warn=none drops it,
    // and the log is empty.
    Op op = new Op(STATEMENT, "UPDATE emp SET sal =  ? ").item(oracle.sql.NUMBER.class, 0);
    assertEquals("W Type oracle.sql.NUMBER of host item #1 is not permitted in JDBC. This will not be portable.\n",
                 check(op, "warn", "portable"));
    assertEquals("", check(op, "warn", "none"));
  }

  @Test
  void unknownOfflineCheckerClass()
  {
    Op op = new Op(STATEMENT, "COMMIT");
    // Two different errors: a class that cannot be loaded, and a class that loads but does not
    // implement the checker interface.
    assertEquals("E Unable to load offline checker no.such.Checker.\n", check(op, "offline", "no.such.Checker"));
    assertEquals("E Class java.lang.String does not implement the checker interface.\n",
                 check(op, "offline", "java.lang.String"));
    // a tagged option holds for its context only
    assertEquals("E Unable to load offline checker no.such.Checker.\n",
                 checkIn("Ctx", op, "offline@Ctx", "no.such.Checker"));
    // The option is tagged for Ctx and the check runs in context Other, so the default checker is
    // used and COMMIT passes.
    assertEquals("", checkIn("Other", op, "offline@Ctx", "no.such.Checker"));
  }

  @Test
  void verboseNamesTheCheckerChosenForTheDriver()
  {
    // the stand-in driver is release 10.2, so the Oracle8 rules apply
    assertEquals("I [Using SQL checker: oracle.sqlj.checker.Oracle8OfflineChecker ]\n",
                 check(new Op(STATEMENT, "COMMIT"), "verbose", "true"));
  }

  /**
   * Each string must parse offline with no message. The test body adds the result type and host
   * items a clause needs, so that type messages cannot show up in the log.
   */
  @ParameterizedTest
  @ValueSource(strings = {
    "SELECT e.ename, d.dname INTO ? , ? FROM emp e, dept d WHERE e.deptno = d.deptno(+) AND e.empno = ?",
    "SELECT COUNT(*), MAX(sal) INTO ? , ? FROM emp e LEFT OUTER JOIN dept d ON e.deptno = d.deptno WHERE d.loc IN ('X', 'Y')",
    "SELECT CASE WHEN sal > 10 THEN 'hi' ELSE 'lo' END AS band INTO ? FROM emp WHERE ename LIKE 'A%' ESCAPE '\\' AND ROWNUM = 1",
    "SELECT ename FROM emp START WITH mgr IS NULL CONNECT BY PRIOR empno = mgr ORDER SIBLINGS BY ename",
    "SELECT deptno, SUM(sal) s FROM emp GROUP BY deptno HAVING SUM(sal) > ? UNION ALL SELECT 0, 0 FROM dual ORDER BY 2 DESC NULLS LAST",
    "SELECT ename FROM emp WHERE EXISTS (SELECT 1 FROM dept WHERE dept.deptno = emp.deptno) AND NOT sal BETWEEN ? AND ? FOR UPDATE OF sal NOWAIT",
    "SELECT ename, RANK() OVER (PARTITION BY deptno ORDER BY sal DESC) FROM emp WHERE hiredate > DATE '2000-01-01' AND (sal, comm) IN (SELECT sal, comm FROM bonus)",
    "SELECT TO_CHAR(hiredate, 'YYYY') || '-' || CAST(sal AS VARCHAR2(20)) INTO ? FROM scott.emp@remote x WHERE x.\"Name\" = ?",
    "INSERT INTO emp (empno, ename) VALUES (?, UPPER(?))",
    "INSERT INTO emp_copy SELECT * FROM emp WHERE deptno = ?",
    "UPDATE emp SET sal = sal * 1.1, (comm, mgr) = (SELECT comm, mgr FROM emp WHERE empno = ?) WHERE CURRENT OF ?",
    "DELETE FROM emp WHERE empno = ? RETURNING ename INTO ?",
    "CALL scott.raise_sal(?, pct => ? + 1)",
    "VALUES (scott.get_sal(?))",
    "SET ? = SYSDATE - 1",
    "BEGIN SELECT ename INTO ? FROM emp WHERE ROWNUM = 1; raise_sal(?); END;",
    "BEGIN ? := scott.get_sal(?) % 2; END;",
    "CREATE TABLE t (a NUMBER(10) PRIMARY KEY)",
    "SELECT a FROM t WHERE d > SYSDATE - INTERVAL '2' HOUR ORDER BY a OFFSET 5 ROWS FETCH NEXT 10 ROWS ONLY",
    "SELECT CAST(MULTISET(SELECT a FROM t) AS tbl_t), EXTRACT(YEAR FROM d), TRIM(LEADING '0' FROM a) FROM t FETCH FIRST 3 ROWS ONLY",
    "SELECT LISTAGG(a, ',') WITHIN GROUP (ORDER BY a), MAX(a) KEEP (DENSE_RANK FIRST ORDER BY b) FROM t MINUS SELECT a, b FROM u",
    "SELECT SUM(a) OVER (ORDER BY b ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW) FROM t NATURAL JOIN u",
    "COMMIT WORK",
    "ROLLBACK TO SAVEPOINT sp1",
    "SELECT ename /* name */ INTO ? -- the name\n FROM emp"
  })
  void offlineParserAcceptsTheDialect(String sql)
  {
    Op op = new Op(STATEMENT, sql);
    // queries and functions are assigned, as the translator requires
    String first = sql.substring(0, 6).toUpperCase();
    // indexOf("INTO") is case-sensitive and finds INSERT INTO too, but INSERT does not start with
    // SELECT. A SELECT with no INTO gets a ResultSetIterator result, and a VALUES clause gets an
    // int result. For example, the CONNECT BY query has no INTO, so it is given a
    // ResultSetIterator.
    if ((first.startsWith("SELECT") || first.startsWith("WITH") || first.startsWith("(")) && sql.indexOf("INTO") < 0)
      op.result(sqlj.runtime.ResultSetIterator.class);
    else if (first.startsWith("VALUES"))
      op.result(int.class);
    // Every ? in the raw text counts as one String item. This matches the markers only because no
    // listed string puts a ? inside a literal or a comment.
    for (int i = 0; i < sql.length(); i++)
      if (sql.charAt(i) == '?')
        op.item(String.class, 0);
    assertEquals("", check(op, "parse", "offline-only"));
  }

  @Test
  void callArguments()
  {
    // Even with parse=none, the argument list of a call is checked: an empty argument, an unclosed
    // parenthesis, and text after the call.
    assertEquals("E Argument #2 is empty.\n",
                 check(new Op(4, "CALL p( ? , )").item(int.class, 0), "parse", "none"));
    assertEquals("E Missing closing \")\" in argument list of stored procedure/function call.\n",
                 check(new Op(4, "CALL p( ? , f(1)").item(int.class, 0), "parse", "none"));
    assertEquals("E No SQL code is permitted after a stored procedure/function call. Found: \"x\" ...\n",
                 check(new Op(4, "CALL p() x"), "parse", "none"));
  }

  @Test
  void markersInLiteralsAndCommentsAreNotHostItems()
  {
    // the INTO list has one item: the ? in the literal and the comment are text
    Op op = new Op(SELECT_INTO, "SELECT 'a?' /* ? */ INTO  ?  FROM dual -- ?").item(String.class, 0);
    // Only the marker after INTO is a host item, so the one String item passes and becomes OUT.
    assertEquals("", check(op));
    assertEquals(OUT, op.mode(1));
  }

  @Test
  void invalidWarnFlag()
  {
    // Any unknown word makes the whole -warn value invalid, and the message lists every allowed
    // value.
    assertEquals("E Invalid value for option -warn=all,loud. Allowed values are: all, none, nulls, nonulls, precision, noprecision, strict, nostrict, verbose, noverbose.\n",
                 check(new Op(STATEMENT, "COMMIT"), "warn", "all,loud"));
  }
}
