package sqlj.mesg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ListResourceBundle;

import oracle.sqlj.checker.JdbcVersion;

/**
 * Overrides of SemanticDefaults for the oracle variant; keys missing here, such as cache, resolve
 * from the base bundle.
 */
public class SemanticDefaults_oracle extends ListResourceBundle
{
  /**
   * Built in static initialization, so the helper calls below run once when the class loads and
   * must not throw.
   */
  static final Object[][] contents = {
      { "warn", "all,noverbose,noportable" },
      { "default-url-prefix", "jdbc:oracle:thin:@" },
      { "online", "oracle.sqlj.checker.OracleChecker" },
      { "offline", "oracle.sqlj.checker.OracleChecker" },
      { "parse", "both" },
      { "driver", "oracle.jdbc.OracleDriver" },
      { "url", "jdbc:oracle:oci8:@" },
      { "codegen", "oracle" },
      { "codegen@oracle", "oracle.sqlj.codegen.CodeGenFactory" },
      { "codegen@oraclejdbc", "oracle.sqlj.codegen.OracleJDBCCodeGenFactory" },
      { "codegen@jdbc", "oracle.sqlj.codegen.JDBCCodeGenFactory" },
      { "db-version", "11.1.0.4.0" },
      { "banner", "Oracle SQLJ Release 11.2.0.3.0 Production \nCopyright " + getCopyright() + " 1997, 2007"
      + ", Oracle Corporation. All Rights Reserved." },
      { "jdbc-version", getJdbcVersion() },
      { "expected-runtime-version", getRecommendedRuntimeZip() },
      { "bind-by-identifier", "false" }
    };
 
  /**
   * Get the recommended runtime library jar file.
   */
  private static String getRecommendedRuntimeZip()
  {
    // Default the return value
    String returnValue = "unable to determine suggested runtime library";
    
    // Throwable is caught so a missing or incompatible JdbcVersion class cannot stop this bundle
    // from loading.
    try {
      // Try to get the recommended runtime library jar file from JdbcVersion.
      returnValue = JdbcVersion.getRecommendedRuntimeZip();
    } catch (Throwable t) {
      // If there is any problem, return that we cannot recommend a runtime.
    }

    return returnValue;
  }
  
  /**
   * Get the JDBC driver version string.
   */
  private static String getJdbcVersion()
  {
    // Start with the default 
    String returnValue = "unable to determine JDBC driver version";
    
    // Throwable is caught for the same reason; on failure the placeholder text becomes the
    // jdbc-version value.
    try {
      // Try to get the identifying string from the JDBC driver version using JdbcVersion.
      returnValue = JdbcVersion.to_string();
    } catch (Throwable t) {
      // If there is any problem, return that we cannot determine the driver version.
    }
    return returnValue;
  }
  
  /**
   * Lazily cached; it is set only during class initialization, so no locking is involved.
   */
  private static String m_copyright = null;
  
  /**
   * Try to return the embedded copyright character, or else '(c)'.   
   */
  private static String getCopyright()
  {
    if( m_copyright == null )
    {
      // Preset so that an IOException leaves the "?" sentinel, which is then replaced by "(c)".
      m_copyright = "?";
      try
      {
        // Encodes character 169 with the platform default charset; if the charset cannot represent
        // it, the writer emits "?".
        ByteArrayOutputStream out = new ByteArrayOutputStream(3);
        OutputStreamWriter writer = new OutputStreamWriter(out);
        writer.write(169);
        writer.flush();
        writer.close();
        
        m_copyright = out.toString();
        out.close();
      }
      catch( IOException e ) {}
      
      // A "?" result means the character could not be encoded, so a plain ASCII form is used.
      if( m_copyright.equals("?") )
        m_copyright = "(c)"; 
    }

    return m_copyright;
  }
  
  public Object[][] getContents() { return contents; }
}
