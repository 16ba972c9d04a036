package sqlj.framework.checker;

import java.sql.Connection;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.options.HasOptions;

/**
 * A checker of SQL operations, chosen by the options <code>online</code> and <code>offline</code>
 * and loaded by class name (it needs a public constructor without arguments). Offline checking
 * passes a null connection.
 */
public interface SQLChecker extends HasOptions
{
  /**
   * @return true if this checker can check SQL against the database behind conn, whose product
   *         name and version are given.
   */
  boolean supportsDatabase(ErrorLog log, Connection conn, String productName, String productVersion);

  /**
   * Checks one SQL operation and reports errors, warnings and information to the log. The checker
   * may set the operation code and the modes of the host items of the operation.
   */
  void describeSQLOperation(ErrorLog log, Connection conn, SQLOperation op);
}
