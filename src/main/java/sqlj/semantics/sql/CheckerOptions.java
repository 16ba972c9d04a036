package sqlj.semantics.sql;

import java.util.StringTokenizer;

import sqlj.framework.checker.SimpleChecker;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.mesg.OptionDesc;
import sqlj.mesg.SemanticErrors;
import sqlj.mesg.SemanticOptions;

/**
 * The checker options <code>warn</code> and <code>parse</code>. The warn flags are read in
 * sequence from a comma-separated list: all, none, verbose, noverbose, null[s], nonull[s],
 * precision, noprecision, portable, noportable, strict, nostrict, cast, nocast.
 */
public class CheckerOptions
{
  private boolean m_verbose;
  private boolean m_null;
  private boolean m_precision;
  private boolean m_portable;
  private boolean m_strict;
  private String m_parse;

  public CheckerOptions()
  {
    // With a null log, an unknown flag in the default goes unreported, and the flags before it
    // still apply.
    setFlags(SemanticOptions.getOptionDefault("warn"), null);
    m_parse = SemanticOptions.getOptionDefault("parse");
  }

  public boolean getVerbose() { return m_verbose; }

  public boolean getNull() { return m_null; }

  public boolean getPrecision() { return m_precision; }

  public boolean getPortable() { return m_portable; }

  public boolean getStrict() { return m_strict; }

  /** @return online-only, offline-only, both, none or the name of a parser class. */
  public String getParse() { return m_parse; }

  /**
   * Reads <code>warn</code> and <code>parse</code> from the option list.
   * @exception InvalidOptionException a warn flag is not known (it is reported to the log)
   */
  public void setOptions(PropertyList props, ErrorLog log) throws InvalidOptionException
  {
    if (props == null)
      return;
    String parse = props.getProperty("parse");
    // A blank parse value keeps the default.
    if (parse != null && parse.trim().length() > 0)
      m_parse = checkParse(parse.trim(), props.getPropertyLocation("parse"), log);
    String warn = props.getProperty("warn");
    // The flags go on top of the current ones, starting from the defaults set in the constructor;
    // they are not reset.
    if (warn != null && !setFlags(warn, log))
      throw new InvalidOptionException(SemanticErrors.invalidWarnOption(warn));
  }

  /**
   * @return parse, a keyword or the name of a SimpleChecker class
   * @exception InvalidOptionException parse is neither (it is reported to the log)
   */
  private String checkParse(String parse, String origin, ErrorLog log) throws InvalidOptionException
  {
    String p = parse.toLowerCase();
    // Keywords match in any case but are kept as written.
    if (p.equals("online-only") || p.equals("offline-only") || p.equals("both") || p.equals("none"))
      return parse;
    try
    {
      if (SimpleChecker.class.isAssignableFrom(Class.forName(parse)))
        return parse;
      // A class that is not a SimpleChecker is thrown here so it takes the same report path as a
      // class that fails to load.
      throw new ClassCastException(parse);
    }
    catch (Exception | LinkageError e)
    {
      String message = OptionDesc.bad_option("parse", origin, e.toString());
      if (log != null)
        log.addEntry(new sqlj.framework.error.JSError(message));
      throw new InvalidOptionException(message);
    }
  }

  public String[][] getOptionInfo()
  {
    return new String[][] { SemanticOptions.getOptionInfo("warn"),
                            SemanticOptions.getOptionInfo("parse") };
  }

  /** @return false if a flag is not known; the flags before it are applied. */
  private boolean setFlags(String warn, ErrorLog log)
  {
    StringTokenizer st = new StringTokenizer(warn, ", ");
    while (st.hasMoreTokens())
    {
      String flag = st.nextToken().toLowerCase();
      boolean on = true;
      // all and none set every flag, verbose included, so order matters: "none,verbose" leaves
      // only verbose on.
      if (flag.equals("all") || flag.equals("none"))
      {
        on = flag.equals("all");
        m_null = m_precision = m_portable = m_strict = on;
        m_verbose = on;
        continue;
      }
      // all and none are handled above, so none is never read as "no" + "ne"; "nonulls" turns null
      // warnings off.
      if (flag.startsWith("no"))
      {
        on = false;
        flag = flag.substring(2);
      }
      if (flag.equals("verbose"))
        m_verbose = on;
      else if (flag.equals("null") || flag.equals("nulls"))
        m_null = on;
      else if (flag.equals("precision"))
        m_precision = on;
      else if (flag.equals("portable"))
        m_portable = on;
      else if (flag.equals("strict"))
        m_strict = on;
      else if (flag.equals("cast"))
        continue; // accepted; no offline check depends on it
      else
      {
        if (log != null)
          log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.invalidWarnOption(warn)));
        // The whole list is reported, and the flags before the unknown one stay applied.
        return false;
      }
    }
    return true;
  }
}
