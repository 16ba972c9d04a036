package oracle.jpub.publish;

import oracle.jpub.Options;

/**
 * Chooses the writer of the connection code of generated classes: JDBC with -codegen=jdbc, SQLJ
 * otherwise.
 */
public class ConnectionWriterFactory
{
  public static ConnectionWriter getConnectionWriter(Options options)
  {
    // SQLJ is the default; only jdbcCodegen() selects JDBC.
    if (options.jdbcCodegen())
      return getJdbcConnectionWriter(options);
    return new SqljConnectionWriter(options);
  }

  /**
   * Always JDBC, whatever -codegen says.
   */
  public static ConnectionWriter getJdbcConnectionWriter(Options options)
  {
    return new JdbcConnectionWriter(options);
  }
}
