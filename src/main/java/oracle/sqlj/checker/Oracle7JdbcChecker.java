/*
 * Builds the online checker on an OracleSimpleCheckerImpl, using Oracle7TypeProperties by default,
 * and hands that checker this object's options and the type properties.
 */
package oracle.sqlj.checker;

import sqlj.framework.checker.SQLChecker;
import sqlj.semantics.SQLCheckerBuilder;
import sqlj.semantics.sql.SimpleCheckerImpl;

/**
 * Oracle7JdbcChecker is an on-the-fly SQLChecker for Oracle7 + JDBC drivers
 */
public class Oracle7JdbcChecker extends SQLCheckerBuilder implements SQLChecker
{
  public Oracle7JdbcChecker()
  {
    this(new Oracle7TypeProperties());
  }

  public Oracle7JdbcChecker(Oracle7TypeProperties tp)
  {
    // The setter calls run only after super(...) returns, so the builder already holds the simple
    // checker they configure.
    super(new OracleSimpleCheckerImpl(), tp);
    ((SimpleCheckerImpl) m_simple_checker).setCheckerOptions(this);
    ((SimpleCheckerImpl) m_simple_checker).setSQLTypeProperties(m_tp);
    ((OracleSimpleCheckerImpl) m_simple_checker).setOracleTypeProperties(m_tp);
  }
}
