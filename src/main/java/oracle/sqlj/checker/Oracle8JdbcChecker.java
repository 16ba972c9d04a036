/*
 * Builds an on-the-fly SQL checker from a new OracleSimpleCheckerImpl and Oracle8TypeProperties.
 * It then gives that simple checker this object's options and the type properties.
 */
package oracle.sqlj.checker;

import sqlj.framework.checker.SQLChecker;
import sqlj.semantics.SQLCheckerBuilder;
import sqlj.semantics.sql.SimpleCheckerImpl;

/**
 * Oracle8JdbcChecker is an on-the-fly SQLChecker for Oracle8 + JDBC drivers
 */
public class Oracle8JdbcChecker extends SQLCheckerBuilder implements SQLChecker
{
  public Oracle8JdbcChecker()
  {
    this(new Oracle8TypeProperties());
  }

  public Oracle8JdbcChecker(Oracle8TypeProperties tp)
  {
    // The casts read the inherited m_simple_checker and m_tp, so they can only run after the
    // superclass constructor.
    super(new OracleSimpleCheckerImpl(), tp);
    ((SimpleCheckerImpl) m_simple_checker).setCheckerOptions(this);
    ((SimpleCheckerImpl) m_simple_checker).setSQLTypeProperties(m_tp);
    ((OracleSimpleCheckerImpl) m_simple_checker).setOracleTypeProperties(m_tp);
  }
}
