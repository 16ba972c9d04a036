package sqlj.framework.ide;

import java.util.Properties;

/**
 * The class that contains the options used to create a Translator object
 * @see sqlj.framework.ide.Translator 
 */
public class Options {

  private Properties m_props = new Properties();

  /** Enables the verbose warning */
  public static final int WARN_VERBOSE = 1 << 0; 
  
  /** Enables the precision warning */
  public static final int WARN_PRECISION = 1 << 1;

  /** Enables the nulls warning */
  public static final int WARN_NULLS = 1 << 2;

  /** Enables the portable warning */
  public static final int WARN_PORTABLE = 1 << 3;

  /** Enables the strict warning */ 
  public static final int WARN_STRICT = 1 << 4;

  /** Enables the cast warning */
  public static final int WARN_CAST = 1 << 5;

  /** No warnings */
  public static final int WARN_NONE = 0;

  /** All warnings */
  public static final int WARN_ALL = (WARN_VERBOSE | WARN_PRECISION | WARN_NULLS | WARN_PORTABLE | WARN_STRICT | WARN_CAST);

  /** Sets the warning level of the translator from a combination of the WARN_ flags */
  public void setWarn(int warn) throws IllegalArgumentException {
    String opt = "warn";
    // The value starts with "none," and then names every flag explicitly, so the result never
    // depends on earlier settings.
    String val = "none,";
    // Flags are tested with > 0; all are low bits, so each test is a plain on/off check.
    val += (warn & WARN_VERBOSE) > 0 ? "verbose," : "noverbose,";
    val += (warn & WARN_PRECISION) > 0 ? "precision," : "noprecision,";
    val += (warn & WARN_NULLS) > 0 ? "nulls," : "nonulls,";
    val += (warn & WARN_PORTABLE) > 0 ? "portable," : "noportable,";
    val += (warn & WARN_STRICT) > 0 ? "strict," : "nostrict,";
    // The last item has no trailing comma. For example, WARN_NULLS | WARN_CAST gives
    // "none,noverbose,noprecision,nulls,noportable,nostrict,cast".
    val += (warn & WARN_CAST) > 0 ? "cast" : "nocast";

    m_props.put(opt, val);
  }

  /** Sets the jdbc driver class name */
  public void setDriver(String driverName) throws IllegalArgumentException {
    String opt = "driver";

    m_props.put(opt, driverName);
  }

  /** Set the encoding used to decode the contents of the source file */
  public void setEncoding(String encoding) throws IllegalArgumentException {
    String opt = "encoding";

    m_props.put(opt, encoding);
  }

  /** Sets the user name, optionally for a specific profile */
  public void setUser(String user, String profile) throws IllegalArgumentException {
    // A null profile sets the plain "user" key; otherwise the key is "user@" followed by the
    // profile name. The same scheme applies to the next four setters.
    String opt = "user" + ((profile != null) ? ("@" + profile) : "");

    // Properties rejects null values, so a null user throws NullPointerException here.
    m_props.put(opt, user);
  }

  /** Sets the password, optionally for a specific profile */
  public void setPassword(String passwd, String profile) throws IllegalArgumentException {
    String opt = "password" + ((profile != null) ? ("@" + profile) : "");

    m_props.put(opt, passwd);
  }

  /** Sets the url, optionally for a specific profile */
  public void setUrl(String url, String profile) throws IllegalArgumentException {
    String opt = "url" + ((profile != null) ? ("@" + profile) : "");

    m_props.put(opt, url);
  }

  /** Set offline checker for specific profile */
  public void setOffline(String offline, String profile) throws IllegalArgumentException {
    String opt = "offline" + ((profile != null) ? ("@" + profile) : "");

    m_props.put(opt, offline);
  }

  /** Set online checker for specific profile */
  public void setOnline(String online, String profile) throws IllegalArgumentException {
    String opt = "online" + ((profile != null) ? ("@" + profile) : "");

    m_props.put(opt, online);
  }
  
  public void setCheckFilename(boolean status) throws IllegalArgumentException {
  	String opt = "checkfilename";
  	
  	// Stored as "true" or "false".
  	m_props.put(opt, "" + status);
  }

  /** Set the codegeneration to be Iso Specific */
  public void setIsoCodegen() {
    // Shares the "codegen" key with setOracleCodegen, so the call made last takes effect.
    m_props.put("codegen", "iso");
  }

  /** Set the codegeneration to be Oracle Specific */
  public void setOracleCodegen() {
    m_props.put("codegen", "oracle");
  }

  /**
   * Returns the live object, so later setter calls also change properties already handed out.
   */
  public Properties getProps() {
    return m_props;
  }
}
