package sqlj.semantics;

import java.sql.Connection;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.checker.HostItem;
import sqlj.framework.checker.SQLChecker;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.SQLToken;
import sqlj.framework.checker.SimpleChecker;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.error.LogEntry;
import sqlj.framework.error.Warning;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.mesg.SemanticErrors;
import sqlj.semantics.sql.CheckerOptions;
import sqlj.semantics.sql.SQLTokenizer;

/**
 * Checks SQL operations without a database: the kind of statement, INTO lists, the calls of
 * stored procedures and functions, the modes and Java types of the host items. Offline, the SQL
 * text is then handed to the parser of the simple checker (option <code>parse</code>). The
 * online checker SQLCheckerBuilder runs these checks first and then asks the database.
 */
public class OfflineCheckerBuilder extends CheckerOptions implements SQLChecker
{
  /** Database access and SQL parsing. */
  protected SimpleChecker m_simple_checker;
  /** The type rules checked with. */
  protected TypeProperties m_tp;
  /** The JDBC type rules, for the portability warnings. */
  protected TypeProperties m_jdbc_tp = new TypeProperties();
  /** The SQLTokens of the name called by the last CALL or VALUES operation (with the dots), or null. */
  protected Vector calledName;
  /** The ArgumentItems of the last CALL or VALUES operation, or null. */
  protected Vector argumentItems;

  /**
   * When false, the SQL text is handed to the simple checker's parser after these checks.
   */
  private final boolean m_online;

  /**
   * Distinct mode codes, not bits: INOUT is not IN | OUT. Mode 0 means none was given.
   */
  private static final int IN = 1, INOUT = 2, OUT = 4;

  // statement keywords of SQL (the vendor's come from TypeProperties.isVendorKeyword)
  private static final String[] SQL_KEYWORDS = {
    "select", "insert", "update", "delete", "call", "values", "fetch", "with", "set", "commit",
    "rollback", "lock", "begin", "declare", "savepoint", "release", "merge", "cast", "create",
    "alter", "drop", "grant", "revoke"
  };

  public OfflineCheckerBuilder(TypeProperties tp, SimpleChecker c)
  {
    this(false, tp, c);
  }

  /**
   * @param online true if the subclass checks against a database and parses the SQL itself
   */
  public OfflineCheckerBuilder(boolean online, TypeProperties tp, SimpleChecker c)
  {
    m_online = online;
    m_tp = tp;
    m_simple_checker = c;
    // The type rules read their options from this checker.
    m_tp.setCheckerOptions(this);
  }

  public boolean supportsDatabase(ErrorLog log, Connection conn, String productName, String productVersion)
  {
    return true;
  }

  public void setOptions(PropertyList props, ErrorLog log) throws InvalidOptionException
  {
    super.setOptions(props, log);
  }

  public String[][] getOptionInfo()
  {
    return super.getOptionInfo();
  }

  public void describeSQLOperation(ErrorLog log, Connection conn, SQLOperation op)
  {
    m_tp.setErrorLog(log);
    m_tp.setTypeMap(op.getTypeMap());
    // Reset for every operation, so an operation that is not a call leaves both null instead of
    // the last call's values.
    calledName = null;
    argumentItems = null;

    // the tokens without comments; marker k (1-based) is host item k
    Vector toks = new Vector();
    // Comments are dropped so that position tests see only SQL tokens and markers inside comments
    // are not numbered.
    for (Enumeration e = new SQLTokenizer(log, op.getSQLString()); e.hasMoreElements(); )
    {
      SQLToken t = (SQLToken) e.nextElement();
      if (t.tokenType() != SQLToken.COMMENT)
        toks.addElement(t);
    }
    int n = op.hostItemCount();
    int opCode = op.getOperationCode();
    // Leading parentheses are skipped, so "(SELECT ...)" counts as a query.
    String keyword = firstKeyword(toks);
    // The operation codes listed here, or a statement starting with SELECT or WITH, count as a
    // query.
    boolean isQuery = opCode == 2 || opCode == 7 || opCode == 8
      || "select".equalsIgnoreCase(keyword) || "with".equalsIgnoreCase(keyword);

    // INTO lists: INTO followed by host items at the outer level
    boolean[] into = new boolean[n + 1];
    Vector intoItems = new Vector();
    int intoStart = -1;
    int lists = 0;
    int depth = 0;
    for (int i = 0; i < toks.size(); i++)
    {
      String text = text(toks, i);
      if (text.equals("("))
        depth++;
      else if (text.equals(")"))
        depth--;
      else if (depth == 0 && text.equalsIgnoreCase("into") && i + 1 < toks.size()
               && type(toks, i + 1) == SQLToken.MARKER)
      {
        // Only an INTO at depth 0 followed directly by a marker reaches here; INSERT INTO t and an
        // INTO inside a subquery are not lists. Only the second list is reported, and only the
        // first is recorded.
        if (++lists == 2)
          log.addEntry(new JSError(SemanticErrors.moreThanOneIntoList()));
        if (lists == 1)
        {
          intoStart = i;
          // The list runs over markers and commas: in "SELECT a, b INTO ?, ? FROM t WHERE c = ?"
          // it holds items 1 and 2.
          for (int j = i + 1; j < toks.size(); j++)
          {
            if (type(toks, j) == SQLToken.MARKER)
            {
              int item = markerNumber(toks, j);
              // Markers beyond the host item count are skipped rather than indexing past into.
              if (item <= n)
              {
                into[item] = true;
                intoItems.addElement(Integer.valueOf(item));
              }
            }
            else if (!text(toks, j).equals(","))
              break;
          }
        }
      }
    }
    boolean isBlock = "begin".equalsIgnoreCase(keyword) || "declare".equalsIgnoreCase(keyword);
    // INTO lists are allowed in queries, blocks, FETCH, and statements with RETURNING or RETURN
    // anywhere before the INTO.
    if (lists > 0 && !isQuery && !isBlock && !"fetch".equalsIgnoreCase(keyword) && !follows(toks, intoStart, "returning")
        && !follows(toks, intoStart, "return"))
      log.addEntry(new JSError(SemanticErrors.intoListNotAllowed()));

    // SELECT ... INTO: the INTO list must not be longer than the select list
    if (opCode == 8 && intoStart > 0 && "select".equalsIgnoreCase(keyword))
    {
      // Zero columns (a star) skips the test. "SELECT a, b INTO ?, ?, ?" reports the third item,
      // giving positions 3 and columns 2.
      int columns = selectListLength(toks, intoStart);
      for (int k = columns + 1; columns > 0 && k <= intoItems.size(); k++)
      {
        HostItem hi = op.hostItem(((Integer) intoItems.elementAt(k - 1)).intValue());
        log.addEntry(new JSError(SemanticErrors.selectListTooShort(k, m_tp.printJavaType(hi.getHostItemType()), columns)));
      }
    }

    // the kind of statement against the value it is assigned to
    boolean returns = op.getResultType() != null;
    // VALUES counts as a function call. Of the checks below, at most one entry is logged, the
    // first that applies.
    boolean isFunction = opCode == 5 || opCode == -89 || "values".equalsIgnoreCase(keyword);
    if (returns && lists > 0 && isQuery)
      log.addEntry(new JSError(SemanticErrors.intoListAndResult()));
    else if (returns && opCode == 4)
      log.addEntry(new JSError(SemanticErrors.procedureReturnsNoValue()));
    else if (returns && !isQuery && !isFunction && opCode != -88 && opCode != 18 && !"cast".equalsIgnoreCase(keyword))
      log.addEntry(new JSError(SemanticErrors.statementReturnsNoValue()));
    else if (!returns && isQuery && lists == 0 && getStrict())
      log.addEntry(new Warning(SemanticErrors.queryResultIgnored()));
    else if (!returns && isFunction && getStrict())
      log.addEntry(new Warning(SemanticErrors.functionResultIgnored()));

    // Under strict, an unknown first keyword is only warned of, and not when it is a vendor
    // keyword or the rules accept any.
    if (opCode == 4 || opCode == 5 || opCode == -88 || opCode == -89)
      describeCall(log, toks);
    else if (keyword != null && !m_tp.isVendorKeyword(keyword) && !m_tp.acceptNonVendorKeyword()
             && !isSQLKeyword(keyword) && getStrict())
      log.addEntry(new Warning(SemanticErrors.unrecognizedStatement(keyword)));

    // iterators: the cursor of FETCH, of WHERE CURRENT OF and of CAST, whose Java types are
    // checked with the clause, not as SQL types
    boolean[] iterator = new boolean[n + 1];
    boolean fetch = "fetch".equalsIgnoreCase(keyword);
    // In "FETCH ABSOLUTE ? FROM ? INTO ?, ?" item 1 is the position and item 2, the last outside
    // INTO, is the cursor.
    int fetchFrom = 0; // the cursor of FETCH is its last item outside INTO, after a position if any
    for (int i = 0; i < toks.size(); i++)
    {
      if (type(toks, i) != SQLToken.MARKER)
        continue;
      int item = markerNumber(toks, i);
      // For FETCH only that last item is taken as the iterator; the other items keep their type
      // checks.
      if (item <= n && !into[item] && fetch)
        fetchFrom = item;
      else if (item <= n && !into[item]
          && (opCode == 18 || "cast".equalsIgnoreCase(keyword)
              || (i >= 2 && text(toks, i - 1).equalsIgnoreCase("of") && text(toks, i - 2).equalsIgnoreCase("current"))))
        iterator[item] = true;
    }
    if (fetchFrom > 0)
      iterator[fetchFrom] = true;

    // the left-hand side of SET ? = expr and the result of ? = CALL f(...) are OUT
    boolean isSet = toks.size() > 3 && "set".equalsIgnoreCase(keyword)
      && type(toks, 1) == SQLToken.MARKER && text(toks, 2).equals("=");
    // The token-count tests make sure tokens 1 and 2 (or 0 and 1) exist before they are read.
    boolean isResult = toks.size() > 2 && type(toks, 0) == SQLToken.MARKER && text(toks, 1).equals("=");

    // modes and Java types of the host items
    for (int i = 1; i <= n; i++)
    {
      HostItem hi = op.hostItem(i);
      int mode = hi.getHostItemMode();
      // The first item is forced to OUT and written back to the operation for later stages. Only
      // SET with an explicitly given mode is warned of.
      if (i == 1 && (isSet || isResult) && mode != OUT)
      {
        if (isSet && mode != 0)
          log.addEntry(new Warning(SemanticErrors.setModeChangedToOut()));
        mode = OUT;
        hi.setHostItemMode(mode);
      }
      else if (mode == 0)
      {
        // Items with no mode are OUT in the INTO list and IN elsewhere.
        mode = into[i] ? OUT : IN;
        hi.setHostItemMode(mode);
      }
      else if (isQuery && !into[i] && (mode == OUT || mode == INOUT))
        log.addEntry(new JSError(hi.getHostItemName() == null
                                 ? SemanticErrors.hostItemCannotBeOut(i)
                                 : SemanticErrors.hostItemCannotBeOut(i, hi.getHostItemName())));
      // Iterator items are not checked as SQL types. intoPos is the 1-based place in the INTO
      // list: item 5 listed second gives 2.
      if (!iterator[i])
        checkHostItemType(log, hi, i, mode, into[i] ? intoItems.indexOf(Integer.valueOf(i)) + 1 : 0);
    }

    // Types[i] belongs to host item i + 1; a type that cannot be mapped becomes Types.OTHER, so
    // the parser still gets one code per item.
    if (!m_online && opCode != 20 && opCode != 12 && opCode != 22)
    {
      short[] types = new short[n];
      for (int i = 0; i < n; i++)
      {
        try
        {
          types[i] = m_tp.getCompatibleSQLTypeCode(op.hostItem(i + 1).getHostItemType());
        }
        catch (Exception ex)
        {
          types[i] = Types.OTHER;
        }
      }
      m_simple_checker.parse(log, conn, op, types);
    }
  }

  /**
   * Reports a Java type that the type rules do not allow for the mode of the host item, and, with
   * warn=portable, one that JDBC does not allow.
   * @param intoPos the position in the INTO list, or 0
   */
  private void checkHostItemType(ErrorLog log, HostItem hi, int i, int mode, int intoPos)
  {
    JSClass type = hi.getHostItemType();
    String name = hi.getHostItemName();
    // An invalid type is always an error, and its mode is not checked.
    if (type == null || type == JSClass.invalid_TYPE)
    {
      log.addEntry(new JSError(name == null ? SemanticErrors.invalidHostItemType(i)
                                            : SemanticErrors.invalidHostItemType(i, name)));
      return;
    }
    // INOUT is both input and output; mode is never 0 here because unset modes were defaulted.
    boolean in = mode != OUT;
    boolean out = mode != IN;
    boolean inOk = !in || m_tp.isHostItemInType(type);
    boolean outOk = !out || m_tp.isHostItemOutType(type);
    if (!inOk || !outOk)
    {
      String javaType = m_tp.printJavaType(type);
      String msg;
      // If both directions fail, the message says the type is not legal as input.
      if (intoPos > 0)
        msg = SemanticErrors.unsupportedIntoType(intoPos, javaType);
      else
        msg = (name == null ? SemanticErrors.unsupportedHostItemType(i, javaType)
                            : SemanticErrors.unsupportedHostItemType(i, javaType, name))
          + " " + (inOk ? SemanticErrors.notLegalOut() : SemanticErrors.notLegalIn());
      LogEntry entry = m_tp.errorOnUnsupportedTypes() ? (LogEntry) new JSError(msg) : (LogEntry) new Warning(msg);
      log.addEntry(entry);
    }
    else if (getPortable() && m_tp != m_jdbc_tp
             && ((in && !m_jdbc_tp.isHostItemInType(type)) || (out && !m_jdbc_tp.isHostItemOutType(type))))
    {
      String javaType = m_tp.printJavaType(type);
      log.addEntry(new Warning(name == null ? SemanticErrors.hostItemNotPortable(javaType, i)
                                            : SemanticErrors.hostItemNotPortable(javaType, i, name)));
    }
  }

  /**
   * Reads the name and arguments of [? =] CALL name(args) or VALUES(name(args)) into calledName
   * and argumentItems.
   */
  private void describeCall(ErrorLog log, Vector toks)
  {
    int i = 0;
    int marker = 1;
    // With the "? =" prefix the result is host item 1, so argument items count from 2.
    if (i + 1 < toks.size() && type(toks, i) == SQLToken.MARKER && text(toks, i + 1).equals("="))
    {
      i += 2;
      marker++;
    }
    boolean values = false;
    if (i < toks.size() && text(toks, i).equalsIgnoreCase("values"))
    {
      values = true;
      i++;
      if (i < toks.size() && text(toks, i).equals("("))
        i++;
    }
    else if (i < toks.size() && text(toks, i).equalsIgnoreCase("call"))
      i++;
    else
      return;
    Vector name = new Vector();
    // Takes words joined by dots, so "pkg.proc" gives three tokens; a word beginning with a quote
    // ends the name.
    while (i < toks.size() && type(toks, i) == SQLToken.WORD && !text(toks, i).startsWith("'"))
    {
      name.addElement(toks.elementAt(i++));
      if (i < toks.size() && text(toks, i).equals("."))
        name.addElement(toks.elementAt(i++));
      else
        break;
    }
    // An empty name or one ending in a dot is reported with the next token, or empty text at the
    // end.
    if (name.size() == 0 || text(name, name.size() - 1).equals("."))
    {
      log.addEntry(new JSError(SemanticErrors.expectedProcName(i < toks.size() ? text(toks, i) : "")));
      return;
    }
    Vector args = new Vector();
    if (i < toks.size() && text(toks, i).equals("("))
    {
      i++;
      int depth = 0;
      int first = marker, count = 0, length = 0;
      boolean closed = false;
      // "f()" gives no arguments rather than one empty argument.
      boolean empty = i < toks.size() && text(toks, i).equals(")");
      for (; i < toks.size(); i++)
      {
        String t = text(toks, i);
        if (depth == 0 && (t.equals(",") || t.equals(")")))
        {
          if (!empty)
          {
            // An empty argument, as in f(?, , ?), is reported but still recorded with no items.
            if (length == 0)
              log.addEntry(new JSError(SemanticErrors.emptyArgument(args.size() + 1)));
            // Solitary only when the argument is a single token and that token is a marker.
            args.addElement(new ArgumentItem(first, count, count == 1 && length == 1));
          }
          first = marker;
          count = length = 0;
          if (t.equals(")"))
          {
            closed = true;
            i++;
            break;
          }
          continue;
        }
        // Commas and parentheses of nested calls stay within the argument and add to its length.
        if (t.equals("("))
          depth++;
        else if (t.equals(")"))
          depth--;
        if (type(toks, i) == SQLToken.MARKER)
        {
          marker++;
          count++;
        }
        length++;
      }
      if (!closed)
      {
        log.addEntry(new JSError(SemanticErrors.missingClosingParen()));
        return;
      }
    }
    // The closing parenthesis of VALUES(...) is optional here.
    if (values && i < toks.size() && text(toks, i).equals(")"))
      i++;
    // Anything left after the call is an error, and no call is recorded.
    if (i < toks.size())
    {
      log.addEntry(new JSError(SemanticErrors.codeAfterCall(text(toks, i))));
      return;
    }
    calledName = name;
    argumentItems = args;
  }

  /** @return the number of items of the select list before the token at intoStart, or 0 if unknown (*). */
  private static int selectListLength(Vector toks, int intoStart)
  {
    // Starts after the first token and counts top-level commas: "SELECT a, f(b, c) INTO" gives 2.
    int items = 1;
    int depth = 0;
    for (int i = 1; i < intoStart; i++)
    {
      String t = text(toks, i);
      if (t.equals("("))
        depth++;
      else if (t.equals(")"))
        depth--;
      else if (depth == 0 && t.equals(","))
        items++;
      else if (depth == 0 && t.equals("*") && (i == 1 || text(toks, i - 1).equals(".")
                                               || text(toks, i - 1).equals(",")
                                               || text(toks, i - 1).equalsIgnoreCase("distinct")
                                               || text(toks, i - 1).equalsIgnoreCase("all")
                                               || text(toks, i - 1).equalsIgnoreCase("unique")))
        return 0;
    }
    return items;
  }

  /** @return the first word of the statement, after opening parentheses, or null. */
  private static String firstKeyword(Vector toks)
  {
    // A first token that is neither a word nor "(", such as the marker of "? = CALL", gives null.
    for (int i = 0; i < toks.size(); i++)
    {
      if (type(toks, i) == SQLToken.WORD)
        return text(toks, i);
      if (!text(toks, i).equals("("))
        return null;
    }
    return null;
  }

  private static boolean follows(Vector toks, int pos, String word)
  {
    // Matches the word anywhere before pos, inside parentheses too, ignoring case.
    for (int i = 0; i < pos; i++)
      if (text(toks, i).equalsIgnoreCase(word))
        return true;
    return false;
  }

  private static boolean isSQLKeyword(String word)
  {
    for (int i = 0; i < SQL_KEYWORDS.length; i++)
      if (SQL_KEYWORDS[i].equalsIgnoreCase(word))
        return true;
    return false;
  }

  /** @return the number of the marker at position pos of the tokens (1-based). */
  private static int markerNumber(Vector toks, int pos)
  {
    int k = 0;
    // Counts every marker from the start, so numbers follow marker order in the comment-free SQL
    // text.
    for (int i = 0; i <= pos; i++)
      if (type(toks, i) == SQLToken.MARKER)
        k++;
    return k;
  }

  private static String text(Vector toks, int i)
  {
    return ((SQLToken) toks.elementAt(i)).tokenText();
  }

  private static int type(Vector toks, int i)
  {
    return ((SQLToken) toks.elementAt(i)).tokenType();
  }
}
