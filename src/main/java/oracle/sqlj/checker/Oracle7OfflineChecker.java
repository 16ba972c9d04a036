/*
 * Builds the offline checker on an OracleSimpleCheckerImpl, using Oracle7TypeProperties by
 * default, and hands that checker this object's options and the type properties.
 */
package oracle.sqlj.checker;

import sqlj.framework.checker.SQLChecker;
import sqlj.semantics.OfflineCheckerBuilder;
import sqlj.semantics.sql.SimpleCheckerImpl;

/**
 * Oracle7OfflineChecker is an off-line SQLChecker for Oracle7 + JDBC drivers
 */
public class Oracle7OfflineChecker extends OfflineCheckerBuilder implements SQLChecker
{
  public Oracle7OfflineChecker()
  {
    this(new Oracle7TypeProperties());
  }

  public Oracle7OfflineChecker(Oracle7TypeProperties tp)
  {
    // OfflineCheckerBuilder takes the type properties first and the simple checker second, the
    // reverse of SQLCheckerBuilder's order.
    super(tp, new OracleSimpleCheckerImpl());
    ((SimpleCheckerImpl) m_simple_checker).setCheckerOptions(this);
    ((SimpleCheckerImpl) m_simple_checker).setSQLTypeProperties(m_tp);
    ((OracleSimpleCheckerImpl) m_simple_checker).setOracleTypeProperties(m_tp);
  }
}
