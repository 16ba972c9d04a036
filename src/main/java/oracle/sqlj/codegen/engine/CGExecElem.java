package oracle.sqlj.codegen.engine;

import java.lang.reflect.Method;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.jdbc.OracleDriver;
import oracle.sqlj.checker.OracleColumnDescriptor;
import oracle.sqlj.checker.OracleOptimizations;
import oracle.sqlj.checker.OracleSQLParse;
import oracle.sqlj.codegen.Generator;
import oracle.sqlj.mesg.OracleErrors;

import sqlj.framework.JSClass;
import sqlj.framework.checker.SQLToken;
import sqlj.framework.checker.TypeMap;
import sqlj.framework.checker.TypeMapImpl;
import sqlj.framework.error.ErrorLog;
import sqlj.javac.ASTCompilationUnit;
import sqlj.javac.SimpleNameNode;
import sqlj.mesg.JavaVersion;
import sqlj.runtime.ExecutionContext;
import sqlj.runtime.profile.ScrollableResultSetDescriptor;
import sqlj.runtime.ref.DefaultContext;
import sqlj.semantics.sql.SQLTokenizer;
import sqlj.syntax.DirectBindExpr;
import sqlj.syntax.ExecElem;
import sqlj.syntax.IntoBindExpr;
import sqlj.syntax.ReturnBindExpr;
import sqlj.syntax.SQLUnit;
import sqlj.tools.Sqlj;
import sqlj.util.ExpressionDescriptor;
import sqlj.util.Parselet;

/**
 * This class represents SQL operation code generation entities.
 * 
 * CGExecElem is an API for getting generation specific information for
 * a SQLJ-statement.
 **/

public class CGExecElem {

    /**
     * Construct the CGExecElem
     **/

    public CGExecElem(ExecElem elem) {
	// The first context expression is taken as the connection context and a second one, if
	// present, as the execution context.
	m_elem = elem;
	m_context = null;
	m_executor = null;
	Enumeration exprs = m_elem.getContextExprList();
	if (exprs.hasMoreElements()) {
	    m_context = (Parselet) exprs.nextElement();
	    if (exprs.hasMoreElements())
		m_executor = (Parselet) exprs.nextElement();
	}

        // if only 1 expression and it is an execctx, this is the execctx
        if((m_context != null) && (m_executor == null))
        {
            // Any failure while resolving the expression type leaves the first expression as the
            // connection context.
            try
            {
              JSClass type = ((ExpressionDescriptor) 
                                m_context.getDescriptor()).getReflection();
          if ((type != JSClass.null_TYPE) && 
              (JSClass.ExecutionContext_TYPE.isAssignableFrom(type)))
              {
                // A lone expression whose type is an ExecutionContext is moved to the executor
                // slot, so the connection context falls back to the default context.
                m_executor = m_context;
                m_context  = null;
              }
            }
            catch(Exception ex)
            {}
        }
    }
    /**
     * We might have to introduce temporary variables during codegen
     */
    private static int m_tmpIndex = 0;
    /**
     * The temporary counter is static and shared by all instances; resetting it restarts the
     * __sJT_ numbering, so it must not be reset while names already handed out are still in scope.
     */
    public static void resetTemp() { m_tmpIndex = 0; }
    public static int getNextTemp() { return m_tmpIndex++; }

    /**
     * Return the SQL String of this SQLJ statement.
     **/

    public CGString getSQL() {
	// The SQL text is computed once and cached; later calls return the same CGString even if
	// settings change.
	if (m_sql == null) {	    
	    String s = m_elem.getSQL().getSQLBindByIdentifier ();
        //  use the Oracle SET statement form if there is one
	    String setStmt = OracleSQLParse.getOracleSetStatement(s, new SQLTokenizer(
                  m_elem.getErrorLog(), s));
	    // An Oracle SET form replaces the original text entirely when one is found.
	    if (setStmt != null) 
	    {
            s = setStmt;
	    }
	    String sql = s.trim();
            
            SQLUnit sqlunit = m_elem.getSQL();
            // For operation type 7 a rowid is added and, when a for-update setting exists, a FOR
            // UPDATE clause is appended.
            if (sqlunit.getOperationType() == 7)
            {
              String tmp_Sql = OracleSQLParse.addRowid(
                                       m_elem.getErrorLog(), sql);
              if (Sqlj.getForUpdate() != null)
                  tmp_Sql = OracleSQLParse.addForUpdate(tmp_Sql, Sqlj.getForUpdate());
              // When rowid insertion fails, the statement is downgraded to operation type 2 and
              // the SQL text is left unchanged.
              if (tmp_Sql == null)
                  sqlunit.setOperationType(2);
              else
                  sql = tmp_Sql;
              // The possibly rewritten text is written back to the SQL unit so later token scans,
              // such as the WHERE search in useFixedCHAR, see the same text.
              sqlunit.setSQL(sql);
            }
            // This runs after the type 7 block, so a statement downgraded there to 2 is not
            // affected.
            if (sqlunit.getOperationType() == 6)
            {
                String tmp_Sql = OracleSQLParse.replaceWhereCurrentOf(
                                 m_elem.getErrorLog(), sql);
                sql = tmp_Sql;
                sqlunit.setSQL(sql);
            }
            // only process escape sequences if not generating JDBC code
            // and there are no meta binds
            String codeGen = Sqlj.getCodegenSetting();

            // Escape processing is skipped for JDBC code generation and whenever meta binds exist.
            if(!"jdbc".equals(codeGen) &&
               (getMetaBinds() == null))
            {
               // The escape method is looked up reflectively; if it cannot be found, the SQL
               // passes through unchanged.
               Method escapeMethod = null;
               try {
                      escapeMethod = OracleDriver.class.getMethod(
                             "processSqlEscapes",new Class[]{String.class});
               }
               catch (Exception e) {
               }
               try {
                      if (escapeMethod != null)
                      {
                        sql =(String) escapeMethod.invoke(
                                 new oracle.jdbc.driver.OracleDriver(), 
                                 new Object[]{sql});
                      }
               }
               catch (Exception e) {
                 // A failure during escape processing is only reported; the text as it stood
                 // before the call is still used.
                 e.printStackTrace();
                 System.err.println(
                    OracleErrors.unexpectedSQL(sql, ""+e));
               }
            }

	    m_sql = new CGString(sql);
	}
	return m_sql;
    }

    /**
     * Return the ScrollableResultSetDescriptor for this SQLJ statement.
     * (null if it has no descriptor)
     **/

    public ScrollableResultSetDescriptor getScrollableDescriptor() {
	// Any descriptor that is not a ScrollableResultSetDescriptor, including null, yields null.
	Object descriptor = m_elem.getSQL().getDescriptor();
	if (descriptor == null)
	    return null;
	if (!(descriptor instanceof ScrollableResultSetDescriptor))
	    return null;
	return (ScrollableResultSetDescriptor) descriptor;
    }

    /**
     * Return true if this operation type is SelectInto,
     * false otherwise.
     **/

    public boolean isSelectInto() {
        return m_elem.getSQL().getOperationType() == 8;
    } 
    
    /**
     * Return the meta binds of this SQL operation.
     **/

    public Object[] getMetaBinds() {
        return m_elem.getSQL().getMetaBinds();
    }                              

    public Object getDescriptor()
    {
      return m_elem.getSQL().getDescriptor();
    }
    /**
     * Return the marker in SQL denoting the nth parameter.
     **/

    public int getMarkerPosition (int n) {
	return m_elem.getSQL().getMarkerPosition (n);
    }
    /**
     * Is this operation batchable ?
     **/

    public boolean isBatchable() {
        if (m_batchable == null) {
            // The first character is dropped before tokenizing, so the keyword must begin at the
            // second character; for example, "\"INSERT INTO t ..." gives the token INSERT.
            StringTokenizer tok = new StringTokenizer(
                getSQL().toString().toUpperCase().substring(1));
            // An empty or blank SQL text makes nextToken throw NoSuchElementException.
            String first = tok.nextToken();
            // Statements with OUT parameters are never batchable, whatever their leading keyword.
            boolean result =
              !getOutParameters(null).hasMoreElements() &&
              (first.equals("INSERT")
            || first.equals("DELETE")
            || first.equals("UPDATE")
            || first.equals("UPSERT")
            || first.equals("MERGE"));

            m_batchable = new Boolean(result);
        }
        return m_batchable.booleanValue();
    }

    public boolean isQuery() {
        if (m_isQuery == null) {
            int operationType = m_elem.getSQL().getOperationType();
            // Operation types 2, 7, 8 and 19 count as queries; the result is cached on first use.
            boolean isQuery = operationType == 2
	    				|| operationType == 7
	    				|| operationType == 8
                                        || operationType == 19;
            m_isQuery = new Boolean(isQuery);
        }
        return m_isQuery.booleanValue();
    }
    /**
     * Return the CGExpr of the connection context
     **/

    public CGExpr getConnectionContext() {
	// Without an explicit context, generated code uses the static default context.
	if (m_cc == null)
	    if (m_context == null) m_cc = new CGIdentifier
		("sqlj.runtime.ref.DefaultContext.getDefaultContext()",
		 JSClass.reflectSystemClass(DefaultContext.class));
	    else m_cc = new CGParselet(m_context);
	return m_cc;
    }

    /**
     * Return the CGExpr of the java.sql.Connection
     **/
    public CGExpr getConnection() {
	if (m_conn == null) {
	    m_conn = new CGDottedAccess(getConnectionContext(),
                                        "getConnection()",
                                        Generator.JDBC_CONNECTION);
	    // The cast is emitted only when the configured connection class differs from
	    // java.sql.Connection.
	    if (!Generator.JDBC_CONNECTION.getName()
                .equals("java.sql.Connection"))
		m_conn = new CGCast(m_conn, Generator.JDBC_CONNECTION);
	}
	return m_conn;
    }
    /**
     * Return the CGExpr of the execution context
     **/

    public CGExpr getExecutionContext() {
	if (m_ec == null) {
            // In JDBC-only mode the execution context is used directly, without a null check or
            // Oracle context.
            if (Generator.jdbcOnly())
              m_ec = m_executor==null?
                new CGDottedAccess(getConnectionContext(),
                                   "getExecutionContext()",
                                   SQLJ_EXECUTION_CONTEXT)
                  : new CGParselet(m_executor);
            
            else {
	    // The generated conditional raises this call when the base execution context is null;
	    // otherwise it yields the Oracle context.
	    String message = "sqlj.runtime.ExecutionContext.raiseNullExecCtx()";
	    CGExpr base, expr;
	    if (m_executor == null) {
		base = new CGDottedAccess(getConnectionContext(),
                                          "getExecutionContext()",
                                          SQLJ_EXECUTION_CONTEXT);
		// The expression text repeats the execution context lookup from the connection context, so
		// that lookup is emitted twice in the generated code.
		expr = new CGDottedAccess(getConnectionContext(),
                                          "getExecutionContext().getOracleContext()",
                                          EXECUTION_CONTEXT);
	    }
	    else {
		base = new CGParselet(m_executor);
		expr = new CGDottedAccess(base,
                                          "getOracleContext()",
                                          EXECUTION_CONTEXT);
	    }
	    m_ec = new CGCondExpr(base, message, expr, EXECUTION_CONTEXT);
	}
    }
    return m_ec;
    }

    /**
     * The JDBC PreparedStatement that is used to execute this operation.
     **/

    private CGExpr m_stmt;

    public CGExpr getStatement() {
	return m_stmt;
    }

    /**
     * Create and return a Vector of CGParams for this SQLJ statement.
     **/

    public Enumeration getParameters (CGExpr s) {
            // Every parameter getter overwrites the shared statement expression, so the most
            // recent caller decides what getStatement returns.
            m_stmt = s;
	// Parameter lists are built together on first demand; a later call with another statement
	// expression does not rebuild them.
	if (m_allp == null) initBindExpressions();
	return m_allp.elements();
    }
    /**
     * Report the messages of the parameters to the error log.
     **/
        public void getMessages() {
            if (m_allp == null) return;
            ErrorLog log = m_elem.getErrorLog();
            Enumeration en = m_allp.elements();
            while(en.hasMoreElements()) {
                Object o = en.nextElement();
                if(o instanceof CGParam) {
                    CGParam p = (CGParam)o;
                    p.getMessages(log);
                }
            }
        }

    /**
     * Create and return the nth param of this SQLJ statement.
     **/

    public CGParam getParameter (CGExpr s, int paramPosition) {
        m_stmt = s;
	if (m_allp == null) initBindExpressions();
	// paramPosition is 1-based; values outside 1 through the parameter count throw.
	return (CGParam) m_allp.elementAt(paramPosition - 1);
    }
    /**
     * Create and return a Vector of CGParams for the OUT mode parameters in
     * this SQLJ statement.
     **/

    public Enumeration getOutParameters(CGExpr s) {
        m_stmt = s;
	if (m_op == null) initBindExpressions();
	return m_op.elements();
    }

    /**
     * Create and return a Vector of CGParams for the IN mode parameters in
     * this SQLJ statement.
     **/

    public Enumeration getInParameters(CGExpr s) {
        m_stmt = s;
	if (m_ip == null) initBindExpressions();
	return m_ip.elements();
    }

    /**
     * Create and return a Vector of CGParams for the INTO parameters of this
     * SelectInto statement.
     **/

    public Enumeration getIntoParameters(CGExpr s) {
        m_stmt = s;
	if (m_into == null) initBindExpressions();
	return m_into.elements();
    }

    /**
     * Return the size of the CGParams vector of the INTO parameters of
     * this SelectInto statement.
     **/

    public int getIntoSize () {
	if (m_into == null) initBindExpressions();
	return m_into.size();
    }

    /**
     * Return the necessary code to execute this statement as a query.
     **/

    /**
     * CGExpr variants. Use these when the code accesses the statement and
     * resultset classes.
     **/

    public String getResultSet(CGExpr s, CGExpr r, CGExpr ec)
    {
      // First, find out whether a type map exists
      String aTypeMap = null;
      // The type map accessor is emitted only when the context class declares one.
      if (TypeMapImpl.hasTypeMap(getConnectionContext().getTypeClass()))
      {
        aTypeMap = getConnectionContext().toString() + ".getTypeMap()";
      }
      return getResultSet(s, r, ec, "oracleExecuteQuery", aTypeMap);
    }

    public String getJDBCResultSet(CGExpr r, CGExpr ec)
    {
	return getResultSet(null, r, ec, "executeQuery", null);
    }

    /**
     * Private Strings variants. DO NOT add CGExpr variants when methods are
     * changed here, unless you have a good reason to propagate these changes.
     **/

    private String getResultSet (CGExpr s, CGExpr r, CGExpr ec,
				 String execute, String typeMap) {
	// In JDBC-only mode the execution context argument is left out of the runtime result set
	// constructor.
	String ecStr = Generator.jdbcOnly()? "" : ec.toString() + ",";
	String typeMapStr = (typeMap == null) ? "null" : typeMap;
	// With no statement expression, r stands for the statement itself.
	if (s == null) s = r;
	CGParselet result =
	    (m_elem.getResultExpr() == null) ? null :
	    new CGParselet(m_elem.getResultExpr());
	JSClass iterType = (result == null) ? null : result.getTypeClass();

	String assignString = (result == null) ? "" :
	                      result.toString() + " = ",
	getResultString =
	    assignString + s.toString() + "." + execute + "()";

	if (iterType == null) {
            // Without an iterator target, the statement is closed immediately after execution.
            String closeMeth = (Generator.jdbcOnly() || ASTCompilationUnit.mig()) ? "close" : "oracleClose";
	    return getResultString + "; " + s.toString() + "." + closeMeth + "();";
	} else if (JSClass.ResultSet_TYPE.isAssignableFrom(iterType)) {
	    // Subtypes of ResultSet need an explicit cast of the execute result.
	    if (iterType == JSClass.ResultSet_TYPE) return getResultString + ";";
	    else 			    return 
              assignString + "(" + result.getType() + ")" + s.toString() 
              + "." 
              + execute 
              + "();";
	} else if (JSClass.NamedIterator_TYPE.isAssignableFrom(iterType) ||
		   JSClass.PositionedIterator_TYPE.isAssignableFrom(iterType)){
	    return assignString + "new " + result.getType() +
		"(new " + Generator.RT_RESULT_SET.getName()
		+ "(" + s.toString() + "." + execute + "(),"
		+ r.toString() + "," + ecStr + typeMapStr + "));";
	} else if (iterType == JSClass.ResultSetIterator_TYPE) {
	    return assignString +
		"new sqlj.runtime.ref.ResultSetIterImpl(" +
		"new " + Generator.RT_RESULT_SET.getName()
		+ "(" + s.toString() + "." + execute + "()," +
		r.toString() + "," + ecStr + typeMapStr + "));";
	} else if (iterType == JSClass.ScrollableResultSetIterator_TYPE) {
	    return assignString +
		"new sqlj.runtime.ref.ScrollableResultSetIterImpl(" +
		"new " + Generator.RT_RESULT_SET.getName()
		+ "(" + s.toString() + "." + execute + "()," +
		r.toString() + "," + ecStr + typeMapStr + "));";
	} else {
	    // Any other target type is rejected rather than generating code.
	    throw new IllegalArgumentException("Not an iterator type: " +
					       iterType);
	}
    }

    /**
     * Returns true if this statement has optional columns.
     * The defineColumnType calls for these columns are then
     * available from optColumns().
     **/
    public boolean hasOptColumns() {
        // added to only set once.
        if (m_hasOptColumns == null) {
            // Computed once; m_optColumns is filled only when this returns true.
            if (OracleOptimizations.isOptCols())
            {
                SQLUnit sql = m_elem.getSQL();
                Object desc = sql.getVendorDescriptor();
    
                if (desc != null && 
                    desc instanceof OracleColumnDescriptor)
                {
                    m_hasOptColumns = new Boolean(true);
    
                    StringBuffer sb = new StringBuffer();
                    // columnDefines holds (type, size) pairs, and column indexes start at 1; for
                    // example, [12, 30, 2002, 0] gives defineColumnType(1,12,30) and then
                    // defineColumnType(2,2002,"name").
                    int columnDefines[] =
                      ((OracleColumnDescriptor)desc).getColumnDefines();
                    String columnDefineNames[] =
                      ((OracleColumnDescriptor)desc).getColumnDefineNames();
                    int ihold = 1;
                    int idx  = 0;
                    int iname_idx  = 0;
                    // columnDefines holds pairs of type and size
                    while (idx < columnDefines.length)
                    {
                      int defineType   = columnDefines[idx++];
                      int defineSize   = columnDefines[idx++];
                      // getStatement() is whatever the last parameter getter stored, so this must
                      // run after it has been set.
                      sb.append(getStatement() + ".defineColumnType(" + ihold++ + "," + defineType); 
                      // A size of 0 adds a type name argument only for STRUCT, ARRAY and REF
                      // columns; other types get no size argument.
                      if(defineSize == 0) // use string version
                      {
                        if(defineType == java.sql.Types.STRUCT ||
                           defineType == java.sql.Types.ARRAY ||
                           defineType == java.sql.Types.REF)
                        { 
                          // Names are consumed only by these entries, so columnDefineNames must
                          // hold one name per such column, in order.
                          sb.append("," + CGExpr.stringify(columnDefineNames[iname_idx++]));
                        }
                      }
                      else
                      {
                        sb.append("," + defineSize );
                      }
                      sb.append(");\n     ");
                    }                 
                    m_optColumns = sb.toString();
                }
                else
                {
                    m_hasOptColumns = new Boolean(false);
                }
            }
            else
                m_hasOptColumns = new Boolean(false);
        }
        
        return m_hasOptColumns.booleanValue();
    }
  
    // special flag
    private Boolean m_hasOptColumns = null;

    /**
     * Returns true if fixed CHAR is enabled and this statement
     * has a where clause
     **/

    public boolean useFixedCHAR()
    {
      // added to only set once.
      if (m_usesFixedCHAR == null)
      {
        boolean res = false;
        
        if(OracleOptimizations.useFixedCHAR())
        {
          SQLTokenizer sqlStream;
          SQLToken sqlToken=null;
                  
          switch(m_elem.getSQL().getOperationType())
          {
            // Only these operation types are scanned; all others never use fixed CHAR.
            case 3:
            case 2:
            case 9:
            case 8:
            case 6:
            case 7:
            case 19:
                // these statements may have a where clause,
                // look for it
                sqlStream = new SQLTokenizer( m_elem.getErrorLog(),
                                            m_elem.getSQL().getSQL());
                // A WHERE token anywhere in the statement counts, including one inside a subquery.
                while (sqlStream.hasMoreElements() && !res)
                {
                  sqlToken = (SQLToken) sqlStream.nextElement();
            
                  if (sqlToken.tokenText().equalsIgnoreCase("WHERE"))
                  {
                    res = true; // we have a where clause
                  }
                }
                break;
          }
        }
        
        m_usesFixedCHAR = new Boolean(res);
      }

      return m_usesFixedCHAR.booleanValue();
    }
  
    // special flag
    private Boolean m_usesFixedCHAR = null;


    /**
     * Returns Strings containing the optimized output parameters
     * of this statement.
     **/
    public String optColumns() {
        return m_optColumns;
    }
    
    private String m_optColumns;

    /**
     * initialize the CGParams for INTo values, IN and OUT parameters
     */

    private Vector m_op, m_ip, m_allp, m_into;

    private void initBindExpressions() {
	m_op   = new Vector();
	m_ip   = new Vector();
	m_allp = new Vector();
	m_into = new Vector();
	Enumeration params = m_elem.getSQL().getBindByIdentifierExprs();
	int pos = 0;

        boolean addRowidType = false;
        JSClass lastType = null;
	while (params.hasMoreElements()) {
	    int mode = 0;
	    Parselet expr = null;
	    Object obj = params.nextElement();
	    // INTO binds are skipped here and built below from getIntoBindExpr, numbered from 1
	    // separately.
	    if (obj instanceof IntoBindExpr) continue;
	    else if (obj instanceof ReturnBindExpr){
		// The query return marker takes no position and creates no parameter; other return binds
		// become OUT-mode parameters bound to the result expression.
		if (obj != ReturnBindExpr.QUERY_RETURN){
		    // pos counts only bindable expressions, so it matches the 1-based marker numbering.
		    pos++;
		    mode = 4;
		    expr = m_elem.getResultExpr();
		}
	    } else if (obj instanceof DirectBindExpr) {
		pos++;
		DirectBindExpr dbe = (DirectBindExpr) obj;
                mode = dbe.getModality();
		expr = dbe.getParselet();

                // if it is an update WHERE CURRENT OF stmt
                // then we need to replace the parameter with
                // a rowid parameter.
                int op = m_elem.getSQL().getOperationType();
                if (op == 6)
                {
                  // In operation type 6 the parameter is assumed to be a SimpleNameNode; any other
                  // node causes a ClassCastException.
                  JSClass ptype =
                    ((SimpleNameNode) expr).getType();
                          
                  if (JSClass.ForUpdate_TYPE.isAssignableFrom(ptype))
                  {
                    // addRowidType is never cleared, so once set it also affects every parameter
                    // that follows.
                    addRowidType = true;
                  }
                }  
                
	    }
	    if (expr != null) {
		int typeSize = 0, typeLength = 0;
		SQLUnit sql = m_elem.getSQL();
		JSClass clazz = null;
		try {
		clazz = ((ExpressionDescriptor) expr.getDescriptor()).getReflection();
                }
                catch (Exception exx) {}
                lastType = clazz;

	// If the type cannot be resolved, both size and length stay 0.
	if (clazz != null) {
	    // is the type of the parameter an index by table type?
            if (OracleOptimizations.isPlsqlIndexTable(clazz.toString())) {
                // get the declared size
                typeSize =
              OracleOptimizations.getDeclaredParamSize(sql.getOperationType(),
                                                       sql.getSQL(),
                                                         m_elem.getErrorLog(),
                                                         pos);
                typeLength = 
              OracleOptimizations.getDeclaredParamLength(sql.getOperationType(),
                                                         sql.getSQL(),
                                                           m_elem.getErrorLog(),
                                                           pos);
                            }
            else if (OracleOptimizations.isOptParams() && (mode == 4 || mode == 2)) {
                short sqlType = OracleOptimizations.getOracleTypeProperties().getCompatibleSQLTypeCode(clazz);
                String sqlTypeName = OracleOptimizations.getOracleTypeProperties().getCompatibleSQLTypeName(clazz, sqlType);
                // This call's result is discarded.
                CGExpr.printClass(clazz);
	    
                typeSize = OracleOptimizations.getParameterSize(
                                  sql.getOperationType(),
                                  sql.getSQL(),
                                  sqlType,   
						 			  sqlTypeName,
                                  null,
                                  CGExpr.printClass(clazz),
                                  pos,
                                  m_elem.getErrorLog());
            }
        }
               
		CGParam param =
              new CGParam(expr,
                          pos,
                          this,
                          mode,
                          typeSize,
                          typeLength,
                          useFixedCHAR(),
                          m_elem.getLineNo());

                if (addRowidType)
                {
                  // the rowid is bound as a String
                  param.setString("__sjT_rowid");
                  // If String cannot be resolved, the parameter keeps its original type but still
                  // uses the rowid name.
                  try
                  {
                    clazz = m_elem.getScope().getClassResolver().
                      getClass("String");
                    
                    param.setType(clazz);
                  }
                  catch(ClassNotFoundException nf)
                  {
                  }
                }

		// Mode 1 is IN and mode 4 is OUT, judging by the getter groupings; mode 2 goes into both
		// the IN and OUT lists.
		if (mode == 1 ||
		    mode == 2) m_ip.addElement(param);

                // Queries never collect OUT parameters, which also makes every query
                // non-batchable.
                if ((mode == 4 ||
                     mode == 2)
                    && !isQuery()) // only add out params of non-query statements
                {
                  m_op.addElement(param);
                }

		// m_allp keeps bind order, so getParameter(n) returns the nth created parameter.
		m_allp.addElement(param);
	    }
	}

	IntoBindExpr iber = m_elem.getSQL().getIntoBindExpr();
	if (iber != null) {
	    // a FETCH (its descriptor is its direction) from a ForUpdate iterator passes over its
	    // rowid, the first column
	    int posi = (m_elem.getSQL().getDescriptor() instanceof Integer && lastType != null
			&& JSClass.ForUpdate_TYPE.isAssignableFrom(lastType)) ? 2 : 1;
	    for (Enumeration i = iber.getParselets(); i.hasMoreElements(); posi++){
		CGParam param = new CGParam((Parselet) i.nextElement(),posi,
				      this,4,0,0,
                                      useFixedCHAR(),true,
				      m_elem.getLineNo());
		m_into.addElement(param);
	    }
	}
    }

    /**
     * CGExecElem fields
     **/

    private ExecElem m_elem;
    private Parselet m_context, m_executor;
    private Boolean m_batchable;
    private Boolean m_isQuery;
    private CGString m_sql;
    private CGExpr  m_cc, m_conn, m_ec;

    // ExecutionContext.OracleContext class reflection
    private static JSClass EXECUTION_CONTEXT=null;
    static {
	try {
	    // If the Oracle context class is not available, this stays null and generated expressions
	    // carry a null type.
	    EXECUTION_CONTEXT =
		JSClass.reflectSystemClass(Class.forName("sqlj.runtime.ExecutionContext$OracleContext"));
	} catch (Exception ignored){}
    }
    private static JSClass SQLJ_EXECUTION_CONTEXT =
	JSClass.reflectSystemClass(ExecutionContext.class);
    private static JSClass Dictionary_TYPE =
	JSClass.reflectSystemClass(Dictionary.class);

    private static JSClass Map_TYPE = null;
    static {
	// Map is reflected only on Java 2 and later; otherwise Map_TYPE stays null.
	if ( JavaVersion.isJava20()) {
	    try {
		Map_TYPE = 
		    JSClass.reflectSystemClass(Class.forName("java.util.Map"));
	    } catch (Exception ignored){}
	}
    }


    /**
     * Return the Typemap expression.
     **/
    public CGExpr getTypeMap()
    {
        // we may already have the answer
        if (! m_haveTypeMap)
        {
            // get the real Typemap
            m_theTypeMap = TypeMapImpl.getTypeMap(
                    getConnectionContext().getTypeClass());
            // A missing type map leaves m_haveTypeMap false, so every later call looks it up
            // again.
            if (m_theTypeMap != null)
            {
                if (JavaVersion.isJava20()) {
                    m_typeMap =
                        new CGDottedAccess(getConnectionContext(),
                                           "getTypeMap()", Map_TYPE);
                }
                else {
                    m_typeMap =
                        new CGDottedAccess(getConnectionContext(),
                                           "getTypeMap()", Dictionary_TYPE);
                }
                m_haveTypeMap = true;
            }
        }
        
        return m_typeMap;
    }
    
    public TypeMap getTheTypeMap()
    {
        // check for a typemap
        if (m_theTypeMap == null)
            this.getTypeMap();
        
        return m_theTypeMap;
    }
    private boolean    m_haveTypeMap = false;
    private CGExpr     m_typeMap  = null;
    private TypeMap    m_theTypeMap = null;
    
    /**
     * Return the Sql Type for this Java Type
     *
     * returns the sql type or null.
     */
    public String getSqlMapOf(JSClass type) 
    {
      // check for a typemap
      if (! m_haveTypeMap)
	this.getTypeMap();
      
      // Returns null both when there is no type map and when the type has no mapping.
      return (m_theTypeMap == null) ? null :
	m_theTypeMap.getSQLType(type);
    }
}
