/*
 * Builds an off-line SQL checker. OfflineCheckerBuilder takes the Oracle8To7TypeProperties first
 * and then a new OracleSimpleCheckerImpl, and the simple checker then gets this object's options
 * and the type properties.
 */
package oracle.sqlj.checker;

import sqlj.framework.checker.SQLChecker;
import sqlj.semantics.OfflineCheckerBuilder;
import sqlj.semantics.sql.SimpleCheckerImpl;

/**
 * Oracle 8 to 7 off-line-checker 
 */
public class Oracle8To7OfflineChecker extends OfflineCheckerBuilder implements SQLChecker
{
  public Oracle8To7OfflineChecker()
  {
    this(new Oracle8To7TypeProperties());
  }

  public Oracle8To7OfflineChecker(Oracle8To7TypeProperties tp)
  {
    super(tp, new OracleSimpleCheckerImpl());
    ((SimpleCheckerImpl) m_simple_checker).setCheckerOptions(this);
    ((SimpleCheckerImpl) m_simple_checker).setSQLTypeProperties(m_tp);
    ((OracleSimpleCheckerImpl) m_simple_checker).setOracleTypeProperties(m_tp);
  }
}
