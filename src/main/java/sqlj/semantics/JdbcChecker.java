package sqlj.semantics;

import sqlj.semantics.sql.SimpleCheckerImpl;

/**
 * The online checker with the JDBC type rules and JDBC metadata; the default of the option
 * <code>online</code>.
 */
public class JdbcChecker extends SQLCheckerBuilder
{
  public JdbcChecker()
  {
    this(new TypeProperties());
  }

  public JdbcChecker(TypeProperties tp)
  {
    // The simple checker reads its options from this checker and uses the same type rules, so both
    // check alike.
    super(new SimpleCheckerImpl(), tp);
    ((SimpleCheckerImpl) m_simple_checker).setCheckerOptions(this);
    ((SimpleCheckerImpl) m_simple_checker).setSQLTypeProperties(m_tp);
  }
}
