package sqlj.semantics;

import java.sql.Connection;

import sqlj.framework.checker.SQLChecker;

/**
 * A checker that hands out the type rules it checks with, for the translator's own use.
 */
public interface CheckerWithTypeProperties extends SQLChecker
{
  /** @param conn the connection checked against, or null for offline checking */
  TypeProperties getTypeProperties(Connection conn);
}
