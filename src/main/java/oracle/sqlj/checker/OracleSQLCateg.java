/*
 * Classifies SQL words for the checker and splits dotted, possibly quoted, names into schema and
 * object parts. A static initializer fills two tables before any call: SQLKeywords maps statement
 * words to a DDL or other marker, and SQLBuiltIns maps built-in function names to a row or
 * aggregate marker. The is* predicates lower-case their argument, look it up and compare the
 * stored marker by identity, while isCast and isBlock compare the text directly. splitName drives
 * the SplitId enumeration, which consumes the name one part at a time.
 */
package oracle.sqlj.checker;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

//==========================================================================
// Internal class OracleSQLCateg ...
//==========================================================================

class OracleSQLCateg
{
  /**
   * Category markers. Lookups compare them with ==, which works only because the tables store
   * these very instances; an equal but separate Integer would not match.
   */
  private static Integer isDDL			     		= new Integer(0);
  private static Integer isOther       		= new Integer(1);
  private static Integer isFunction    		= new Integer(2);
  private static Integer isAggregateFunction	= new Integer(3);
  
  /**
   * Keys are lower-case words. The two tables are separate, so replace is DDL in SQLKeywords and a
   * row function in SQLBuiltIns, and both isDDL and isRowFunction accept it.
   */
  private static Hashtable SQLKeywords = new Hashtable();
  private static Hashtable SQLBuiltIns = new Hashtable();
    
  static
  {
    // DDL-kw
    SQLKeywords.put("alter",  isDDL);
    SQLKeywords.put("assert",  isDDL);
    SQLKeywords.put("define",  isDDL);
    SQLKeywords.put("grant",  isDDL);
    SQLKeywords.put("revoke",   isDDL);
    SQLKeywords.put("create",isDDL);
    SQLKeywords.put("replace",    isDDL);
    SQLKeywords.put("drop",isDDL);
    
    // independent kw
    SQLKeywords.put("update",isOther);
    SQLKeywords.put("delete",isOther);
    SQLKeywords.put("set",    isOther);
    
    // SQL build-ins
    
    SQLBuiltIns.put("abs",isFunction);
    SQLBuiltIns.put("acos",isFunction);
    SQLBuiltIns.put("asin", isFunction);
    SQLBuiltIns.put("atan",isFunction);
	  SQLBuiltIns.put("atan2",isFunction);
    SQLBuiltIns.put("ceil",isFunction);
    SQLBuiltIns.put("cos",isFunction);
    SQLBuiltIns.put("cosh",isFunction);
    SQLBuiltIns.put("exp",isFunction);
    SQLBuiltIns.put("floor",isFunction);
    SQLBuiltIns.put("ln",isFunction);
    SQLBuiltIns.put("log",isFunction);
    SQLBuiltIns.put("mod",isFunction);
    SQLBuiltIns.put("power",isFunction);
    SQLBuiltIns.put("round",isFunction);
    SQLBuiltIns.put("sign",isFunction);
    SQLBuiltIns.put("sin",isFunction);
    SQLBuiltIns.put("sinh",isFunction);
    SQLBuiltIns.put("sqrt",isFunction);
    SQLBuiltIns.put("tan",isFunction);
    SQLBuiltIns.put("tanh",isFunction);
    SQLBuiltIns.put("trunc",isFunction);
    
    SQLBuiltIns.put("chr",isFunction);
    SQLBuiltIns.put("concat",isFunction);
    SQLBuiltIns.put("initcap",isFunction);
    SQLBuiltIns.put("lower",isFunction);
    SQLBuiltIns.put("lpad",isFunction);
    SQLBuiltIns.put("ltrim",isFunction);
    SQLBuiltIns.put("nls_initcap",isFunction);
    SQLBuiltIns.put("nls_lower",isFunction);
    SQLBuiltIns.put("nls_upper",isFunction);
    SQLBuiltIns.put("replace",isFunction);
    SQLBuiltIns.put("rpad",isFunction);
    SQLBuiltIns.put("rtrim",isFunction);
    SQLBuiltIns.put("soundex",isFunction);
    SQLBuiltIns.put("substr",isFunction);
    SQLBuiltIns.put("substrb",isFunction);
    SQLBuiltIns.put("translate",isFunction);
    SQLBuiltIns.put("trim",isFunction);
    SQLBuiltIns.put("upper",isFunction);
    
    SQLBuiltIns.put("ascii",isFunction);
    SQLBuiltIns.put("instr",isFunction);
    SQLBuiltIns.put("instrb",isFunction);
    SQLBuiltIns.put("length",isFunction);
    SQLBuiltIns.put("lengthb",isFunction);
    SQLBuiltIns.put("nlssort",isFunction);
    
    SQLBuiltIns.put("add_months",isFunction);
    SQLBuiltIns.put("last_day",isFunction);
    SQLBuiltIns.put("months_between",isFunction);
    SQLBuiltIns.put("new_time",isFunction);
    SQLBuiltIns.put("next_day",isFunction);
    SQLBuiltIns.put("sysdate",isFunction);
    
    SQLBuiltIns.put("chartorowid",isFunction);
    SQLBuiltIns.put("convert",isFunction);
    SQLBuiltIns.put("hextoraw",isFunction);
    SQLBuiltIns.put("rawtohex",isFunction);
    SQLBuiltIns.put("rowidtochar",isFunction);
    SQLBuiltIns.put("to_char",isFunction);
    SQLBuiltIns.put("to_date",isFunction);
	  SQLBuiltIns.put("to_lob",isFunction);
    SQLBuiltIns.put("to_multi_byte",isFunction);
    SQLBuiltIns.put("to_number",isFunction);
    SQLBuiltIns.put("to_single_byte",isFunction);
    
    SQLBuiltIns.put("dump",isFunction);
    SQLBuiltIns.put("empty_blob",isFunction);
    SQLBuiltIns.put("empty_clob",isFunction);
    SQLBuiltIns.put("bfilename",isFunction);
 
 	SQLBuiltIns.put("greatest",isFunction);
 	SQLBuiltIns.put("least",isFunction);
 	SQLBuiltIns.put("nls_charset_decl_len",isFunction);
 	SQLBuiltIns.put("nls_charset_id",isFunction);
    SQLBuiltIns.put("nls_charset_name",isFunction);
    SQLBuiltIns.put("nvl",isFunction);
    SQLBuiltIns.put("sys_context",isFunction);
    SQLBuiltIns.put("sys_guid",isFunction);
    SQLBuiltIns.put("uid",isFunction);
    SQLBuiltIns.put("user",isFunction);
    SQLBuiltIns.put("userenv",isFunction);
    SQLBuiltIns.put("vsize",isFunction);

	SQLBuiltIns.put("deref",isFunction);
	SQLBuiltIns.put("reftohex",isFunction);
	SQLBuiltIns.put("make_ref",isFunction);
 
    // Aggregate Functions:
    SQLBuiltIns.put("avg",isAggregateFunction);
    SQLBuiltIns.put("count",isAggregateFunction);
    SQLBuiltIns.put("grouping",isAggregateFunction);
    SQLBuiltIns.put("max",isAggregateFunction);
    SQLBuiltIns.put("min",isAggregateFunction);
    SQLBuiltIns.put("stddev",isAggregateFunction);
    SQLBuiltIns.put("sum",isAggregateFunction);
    SQLBuiltIns.put("variance",isAggregateFunction);
  }
  
  /**
   * True only for the eight DDL words. Null gives false, and case does not matter because the key
   * is lower-cased first.
   */
  static boolean isDDL(String str)
  {
    return (str==null ? false : SQLKeywords.get(str.toLowerCase())==isDDL);
  }
  
  /**
   * True for any word in SQLKeywords, DDL or not. So update, delete and set qualify, while
   * unlisted words such as select give false.
   */
  static boolean isStatement(String str)
  {
    return (str==null ? false : SQLKeywords.get(str.toLowerCase())!=null);
    
  }
  
  static boolean isCast (String str)
  {
    return (str==null ? false : str.equalsIgnoreCase("CAST"));
    
  }
  
  /**
   * Matches begin or declare in any case. A null argument gives false.
   */
  static boolean isBlock(String str)
  {
    return (str==null ? false : (str.equalsIgnoreCase("begin") || str.equalsIgnoreCase("declare")));
  }
  
  /**
   * Row functions and aggregates share SQLBuiltIns, so the marker check keeps count or sum out of
   * this result and keeps abs out of isAggregateFunction.
   */
  static boolean isRowFunction(String str)
  {
    if (str==null) return false;
    return SQLBuiltIns.get(str.toLowerCase())==isFunction;
    
  }
  
  static boolean isAggregateFunction(String str)
  {
    if (str == null) return false;
    return SQLBuiltIns.get(str.toLowerCase())==isAggregateFunction;
  }
  
  /**
   * Returns {schema, name}, and a one-part name lands in slot 1 with slot 0 null. Examples:
   * scott."Emp Tab" gives {"SCOTT", "Emp Tab"}, emp gives {null, "EMP"}, .emp gives {null, "EMP"},
   * and null or blank gives {null, null}. A third part makes it throw IllegalArgumentException.
   */
  static String[] splitName(String name)
  {
    Enumeration e = new SplitId(name);
    String[] rep = new String[2];
    
    if (e.hasMoreElements()) {
      rep[0] = (String) e.nextElement();
    }
    if (e.hasMoreElements()) {
      rep[1] = (String) e.nextElement();
    } else {
      // Only one part was found, so it moves to the name slot and the schema stays null.
      rep[1] = rep[0];
      rep[0] = null;
    }
    if (e.hasMoreElements()) throw new IllegalArgumentException();
    return rep;
  }

  /**
   * Enumerates the dot-separated parts of a name. m_s holds the unread rest, already trimmed, and
   * it becomes null or empty when nothing is left.
   */
  static class SplitId implements Enumeration
  {
    String m_s;
    
    SplitId(String s)
    {
      m_s = (s == null ? null : s.trim());
    }
    
    public boolean hasMoreElements()
    {
      return (m_s != null && !m_s.equals(""));
    }
    
    public Object nextElement()
    {
      if (!hasMoreElements()) throw new NoSuchElementException();
      int period;
      // A quoted part keeps its exact text and case and may contain dots. After the closing quote
      // the remainder must be empty or start with a dot; otherwise IllegalArgumentException
      // carries the unread text.
      if (m_s.startsWith("\"")) {
        m_s = m_s.substring(1);
        int end = m_s.indexOf("\"");
        // No closing quote, so the whole rest is reported in the exception.
        if (end < 0) throw new IllegalArgumentException(m_s);
        String token = m_s.substring(0,end);
        if (token.equals("")) token = null;
        // token may be null, if the quoted name is empty
        m_s = m_s.substring(end + 1).trim();
        if (!m_s.equals("")) {
          if (!m_s.startsWith(".")) throw new IllegalArgumentException(m_s);
          m_s = m_s.substring(1).trim();
        }
        return token;
      } else if ((period = m_s.indexOf(".")) >= 0) {
        String token = m_s.substring(0,period).trim();
        m_s = m_s.substring(period + 1).trim();
        // token may be null if string starts with "."
        return (token.equals("") ? null : token.toUpperCase());
      } else {
        // Last unquoted part: m_s becomes null, so hasMoreElements turns false.
        String token = m_s;
        m_s = null;
        return token.toUpperCase();
      }
    }
    
  }

}
