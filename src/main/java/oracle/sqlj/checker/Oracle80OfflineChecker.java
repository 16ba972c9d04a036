/*
 * Builds an off-line SQL checker. OfflineCheckerBuilder takes the Oracle80TypeProperties first and
 * then a new OracleSimpleCheckerImpl, and the simple checker is then given this object's options
 * and the type properties.
 */
package oracle.sqlj.checker;

import sqlj.framework.checker.SQLChecker;
import sqlj.semantics.OfflineCheckerBuilder;
import sqlj.semantics.sql.SimpleCheckerImpl;

/**
 * Oracle80OfflineChecker is an off-line SQLChecker for Oracle8 + JDBC drivers
 */
public class Oracle80OfflineChecker extends OfflineCheckerBuilder implements SQLChecker
{
  public Oracle80OfflineChecker()
  {
    // The default constructor supplies type properties that were built with a null connection.
    this(new Oracle80TypeProperties());
  }

  public Oracle80OfflineChecker(Oracle80TypeProperties tp)
  {
    super(tp, new OracleSimpleCheckerImpl());
    ((SimpleCheckerImpl) m_simple_checker).setCheckerOptions(this);
    ((SimpleCheckerImpl) m_simple_checker).setSQLTypeProperties(m_tp);
    ((OracleSimpleCheckerImpl) m_simple_checker).setOracleTypeProperties(m_tp);
  }
}
