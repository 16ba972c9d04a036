package sqlj.semantics;

import sqlj.semantics.sql.SimpleCheckerImpl;

/**
 * The offline checker with the JDBC type rules; the default of the option <code>offline</code>.
 */
public class OfflineChecker extends OfflineCheckerBuilder
{
  public OfflineChecker()
  {
    this(new TypeProperties());
  }

  public OfflineChecker(TypeProperties tp)
  {
    // The simple checker reads its options from this checker and uses the same type rules.
    super(tp, new SimpleCheckerImpl());
    ((SimpleCheckerImpl) m_simple_checker).setCheckerOptions(this);
    ((SimpleCheckerImpl) m_simple_checker).setSQLTypeProperties(m_tp);
  }
}
