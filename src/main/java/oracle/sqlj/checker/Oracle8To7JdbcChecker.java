/*
 * Builds an on-the-fly SQL checker from a new OracleSimpleCheckerImpl and
 * Oracle8To7TypeProperties. It then gives that simple checker this object's options and the type
 * properties.
 */
package oracle.sqlj.checker;

import sqlj.framework.checker.SQLChecker;
import sqlj.semantics.SQLCheckerBuilder;
import sqlj.semantics.sql.SimpleCheckerImpl;

/**
 * Oracle8To7JdbcChecker is an on-the-fly SQLChecker for Oracle8 + JDBC drivers
 */
public class Oracle8To7JdbcChecker extends SQLCheckerBuilder implements SQLChecker
{
  public Oracle8To7JdbcChecker()
  {
    this(new Oracle8To7TypeProperties());
  }

  public Oracle8To7JdbcChecker(Oracle8To7TypeProperties tp)
  {
    // The casts read the inherited m_simple_checker and m_tp, so they can only run after the
    // superclass constructor.
    super(new OracleSimpleCheckerImpl(), tp);
    ((SimpleCheckerImpl) m_simple_checker).setCheckerOptions(this);
    ((SimpleCheckerImpl) m_simple_checker).setSQLTypeProperties(m_tp);
    ((OracleSimpleCheckerImpl) m_simple_checker).setOracleTypeProperties(m_tp);
  }
}
