/*
 * Builds an off-line SQL checker. OfflineCheckerBuilder takes the Oracle8TypeProperties first and
 * then a new OracleSimpleCheckerImpl, and the simple checker then receives this object's options
 * and the type properties.
 */
package oracle.sqlj.checker;

import sqlj.framework.checker.SQLChecker;
import sqlj.semantics.OfflineCheckerBuilder;
import sqlj.semantics.sql.SimpleCheckerImpl;

/**
 * Oracle8OfflineChecker is an off-line SQLChecker for Oracle8 + JDBC drivers
 */
public class Oracle8OfflineChecker extends OfflineCheckerBuilder implements SQLChecker
{
  public Oracle8OfflineChecker()
  {
    this(new Oracle8TypeProperties());
  }

  public Oracle8OfflineChecker(Oracle8TypeProperties tp)
  {
    super(tp, new OracleSimpleCheckerImpl());
    ((SimpleCheckerImpl) m_simple_checker).setCheckerOptions(this);
    ((SimpleCheckerImpl) m_simple_checker).setSQLTypeProperties(m_tp);
    ((OracleSimpleCheckerImpl) m_simple_checker).setOracleTypeProperties(m_tp);
  }
}
