/*
 * Writes, through the given PrintWriter, the Java source of one brace-delimited block that runs a
 * single SQL executable statement. The static generate method wraps the element in a CGExecElem
 * and then emits, in a fixed order: temporaries, optional ROWID checks, SQL text assembly,
 * statement preparation, parameter registration and binding, execution, OUT retrieval and cleanup.
 * Three modes steer almost every step: connection-context mode, plain JDBC when jdbcOnly() is
 * true, and migration when ASTCompilationUnit.mig() is true. Batchable elements change the prepare
 * and execute calls further. When SQLMonitor reports the scope's package as instrumented, timing
 * and monitoring code is woven around the execute call.
 */
package oracle.sqlj.codegen;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sqlj.checker.JdbcVersion;
import oracle.sqlj.codegen.engine.CGExecElem;
import oracle.sqlj.codegen.engine.CGExpr;
import oracle.sqlj.codegen.engine.CGIdentifier;
import oracle.sqlj.codegen.engine.CGOp;
import oracle.sqlj.codegen.engine.CGParam;
import oracle.sqlj.codegen.engine.CGString;
import oracle.sqlj.runtime.sqlmonitor.SQLMonitor;

import sqlj.framework.JSClass;
import sqlj.javac.ASTCompilationUnit;
import sqlj.javac.SimpleNameNode;
import sqlj.runtime.profile.ScrollableResultSetDescriptor;
import sqlj.syntax.BindExpr;
import sqlj.syntax.DirectBindExpr;
import sqlj.syntax.ExecElem;

// A class for generating executable statements
// Generates a block containing try-finally to execute the rewritten
// statement using jdbc calls
public class ExecStatement extends Generator
{
    private static long last = 0;

    /**
     * The order of the emitted lines matters because later generated statements use temporaries
     * declared by earlier ones: __sJT_st, __sJT_cc, __sJT_ec, __sjT_sb and theSqlTS. SQLException
     * from the code-generation helpers propagates to the caller.
     */
    static public void generate(ExecElem elem, PrintWriter w) 
        throws SQLException
    {
        CGExecElem cgel = new CGExecElem(elem);

        // A fresh tag string from Generator.getNextTag() is passed to prepare in context mode.
        // When meta binds exist outside plain JDBC, it is replaced below by a reference to a
        // generated variable that holds the tag plus the SQL.
        CGExpr tag = new CGString(Generator.getNextTag());
        CGExpr ec = cgel.getExecutionContext();
        CGExpr cc = null;
        CGExpr conn = null;

        // Use connection context, or the plain connection for JDBC-only and migration
        if (!jdbcOnly() && !ASTCompilationUnit.mig())
        {
            // Only context mode reads the connection context. In the other modes cc stays null and
            // conn is used instead. In context mode conn stays null unless the returnable
            // scrollable branch sets it later.
            cc = cgel.getConnectionContext();
        }
        else
            conn = cgel.getConnection();

        // The method names are kept as strings and spliced into the emitted code. Plain JDBC and
        // migration use the standard java.sql names, while context mode uses the runtime's
        // prepareOracleStatement and oracleExecuteUpdate.
        String prepare = jdbcOnly() || ASTCompilationUnit.mig() ? 
                                "prepareStatement" : "prepareOracleStatement";
        String execute = jdbcOnly() || ASTCompilationUnit.mig() ?
                                "executeUpdate" : "oracleExecuteUpdate";
        JSClass statement_type = PREPARED_STATEMENT;
        // The null argument is used only to ask whether any OUT parameters exist. If they do, the
        // statement switches to the call form so OUT values can be registered, and the declared
        // temp type becomes CALLABLE_STATEMENT.
        if(cgel.getOutParameters(null).hasMoreElements()){
            prepare = (jdbcOnly() || ASTCompilationUnit.mig()) ? 
                    "prepareCall" : "prepareOracleCall";
            statement_type = CALLABLE_STATEMENT;
        }

        CGIdentifier st_ref;
        st_ref = new CGIdentifier("__sJT_st", statement_type);

        // Batching is decided after the call check and overwrites both method names. So a
        // batchable element that also has OUT parameters still gets
        // prepareOracleBatchableStatement. Batchable output also gets no try/finally wrapper.
        boolean batchable = cgel.isBatchable()
                && !jdbcOnly() && !ASTCompilationUnit.mig(); // batching not allowed when mig
        if (batchable)
        {
            prepare = "prepareOracleBatchableStatement";
            execute = "oracleExecuteBatchableUpdate";
        }
        // The outer braces make every temp local to this block, so several generated blocks in one
        // method can reuse the same temp names.
        w.println("{");

        w.println("  // declare temps");
        // The statement temp starts as null so the plain-JDBC finally clause can test it before
        // closing.
        w.println("  " + st_ref.getType() + " " + st_ref + " = null;");


        // Plain JDBC declares only the connection temp. Context mode declares the
        // connection-context temp together with a runtime null check. Migration declares neither
        // this temp nor the execution-context temp below.
        if( jdbcOnly() && !ASTCompilationUnit.mig() )
        {
            w.println("  " + conn.declareTemp("__sJT_conn"));
        }
        else if( !ASTCompilationUnit.mig() )
        {
            // The emitted check calls RuntimeRefErrors.raise_NULL_CONN_CTX when the context
            // expression evaluates to null, before anything is prepared.
            w.println("  " + cc.declareTemp("__sJT_cc") + " if (__sJT_cc==null) sqlj.runtime.error.RuntimeRefErrors.raise_NULL_CONN_CTX();");
        }
        if (!ASTCompilationUnit.mig())
        {
            w.println("  " + ec.declareTemp("__sJT_ec"));
        }

        // An IN parameter gets its own temp here, ahead of SQL assembly and prepare, only when its
        // mode is 1 and it is not a constant.
        for (Enumeration en = cgel.getInParameters(st_ref); en.hasMoreElements();){
            CGParam cgp = (CGParam) en.nextElement();
            if (cgp.getMode()==1 &&
                    !cgp.isConstant())
                w.println(" "+cgp.declareTemp());
        }

        // When the SQL operation type is 6, each bind-by-identifier expression is checked. A
        // direct bind whose type is assignable to ForUpdate_TYPE gets a runtime ROWID availability
        // check and a __sjT_rowid local.
        if(elem.getSQL().getOperationType() == 6){    
            // iterators bound by identifier must provide a ROWID for 'where current of'
            Enumeration enmrtr =  elem.getSQL().getBindByIdentifierExprs();
            while(enmrtr.hasMoreElements()){
                BindExpr expr = (BindExpr)enmrtr.nextElement();
                if(expr instanceof DirectBindExpr){
                    // This cast requires the parselet of a DirectBindExpr to be a SimpleNameNode;
                    // any other node type throws ClassCastException during generation.
                    SimpleNameNode exprNode = 
                            (SimpleNameNode) ((DirectBindExpr)expr).getParselet();
                    JSClass jsclass = exprNode.getType();
                    if(JSClass.ForUpdate_TYPE.isAssignableFrom(jsclass)){
                        // The emitted check throws SQLException at run time, before the statement
                        // is prepared, when the iterator has no ROWID available.
                        w.println("  if (!" + exprNode.getText() + ".isROWIDAvailable()) {");
                        w.println("    throw new SQLException(\"Can not use this iterator with 'where current of'\");");
                        w.println("  }");
                        // named iterators carry their own rowid accessor,
                        // positional iterators use the first column
                        if(JSClass.NamedIterator_TYPE.isAssignableFrom(jsclass)){
                            w.println("  String __sjT_rowid = " + exprNode.getText() + ".sjT_rowid().stringValue();");
                        } else {
                            w.println("  String __sjT_rowid = " + exprNode.getText() + ".getCol1().stringValue();");
                        }
                        
                    }
                }
            }
        }

        // str is the statement's original SQL text. The marker positions reported by cgel index
        // into it, and that is where the meta binds are spliced in.
        String str = cgel.getSQL().getOriginalString();
        Object[] args = cgel.getMetaBinds();
        // use string buffer if there are meta binds or a long SQL string;
        // string constants are emitted in chunks of at most 32000 characters
        boolean uses_string_buffer =
            args != null ||
            str.length() > 32000;
        if (uses_string_buffer)
        {
            w.println("   java.lang.StringBuffer __sjT_sb = new java.lang.StringBuffer();");
            int strStart = 0;
            // Each meta bind that is null or a String cuts the text at its marker: the text from
            // strStart to marker i+1 is appended, then that bind's parameter expression. strStart
            // then skips one character, dropping the marker itself. Example: for "select * from ?
            // where x=1" with the marker at 14, the code appends "select * from ", then the
            // parameter, and the tail " where x=1" starts at 15. Meta binds of any other type emit
            // nothing here, and their marker text stays inside the next segment.
            for (int i=0; args != null && i<args.length; i++)
            {
                if (args[i] == null ||
                    args[i] instanceof String)
                {
                    int strEnd = cgel.getMarkerPosition(i+1);
                    String text = str.substring(strStart,strEnd);
                    strStart = strEnd +1;
                    // The loop peels off 32000-character chunks until the segment is empty. An
                    // empty segment, such as two adjacent markers, emits no append.
                    while (text.length() > 0)
                    {
                        CGString chunk = null;
                        if (text.length() > 32000)
                        {
                            chunk = new CGString(text.substring(0,32000));
                            text = text.substring(32000);
                        }
                        else
                        {
                            chunk = new CGString(text);
                            text = "";
                        }
                        w.println("   __sjT_sb.append("+chunk+");");
                    }
                    w.println("   __sjT_sb.append("+cgel.getParameter(st_ref,i+1)+");");
                }
            }
            // This appends the text after the last handled marker, or the whole string when there
            // are no meta binds.
            String text = str.substring(strStart);
            while (text.length() > 0)
            {
                CGString chunk = null;
                if (text.length() > 32000)
                {
                    chunk = new CGString(text.substring(0,32000));
                    text = text.substring(32000);
                }
                else
                {
                    chunk = new CGString(text);
                    text = "";
                }
                w.println("   __sjT_sb.append("+chunk+");");
            }

            // The assembled text is saved in __sjT_sql only when meta binds exist. A long SQL
            // string without meta binds is instead read later through __sjT_sb.toString().
            if (args != null)
            {
                w.println("   String __sjT_sql = __sjT_sb.toString();");
                if (!jdbcOnly()) 
                    // add SQL string to SQL tag
                {
                    // Outside plain JDBC, the emitted tag value is the original tag text, a colon,
                    // and the runtime SQL; for a tag "t1" and SQL "select 1" that is "t1:select
                    // 1". The tag is then switched to name that generated variable, so prepare
                    // receives the combined value.
                    w.println("   String __sjT_tag = "+CGExpr.stringify((((CGString)tag).getOriginalString())+":")+" + __sjT_sql;");
                    tag = new CGIdentifier("__sjT_tag", JSClass.String_TYPE);
                }
            }
        }

        // The try opened here is closed by the finally emitted near the end under the same
        // condition. Batchable and migration output have neither.
        if (!batchable && !ASTCompilationUnit.mig())
        {
            w.println("  try {");
        }

        // are we instrumented ??
        String instrApp = SQLMonitor.getInstrumentApp();
        String className = null;

        // className is the package name of the element's scope, or null when the SQL or its scope
        // is absent. It drives isInstrumented and appears in the emitted isMonitored calls.
        if ((elem != null) && (elem.getSQL() != null) &&
            (elem.getSQL().getScope() != null))
        {
            className = elem.getSQL().getScope().getPackageName();
        }
        if (className != null)
        {
            className.replace('.', '/');
        }

        // The line and column form the "line.col" segment of every monitoring key emitted below.
        int lineLength = elem.getLineNo();
        int colLength = elem.getColNo();
        boolean instr = SQLMonitor.isInstrumented(className);

        // The timestamp is declared only when instrumented, because only the labeling step and the
        // getServerElapses call use it.
        if (instr)
        {
            w.println("     // the timestamp labels each SQL statement for monitoring");
            w.println("     long sqlTimestamp = System.currentTimeMillis(); ");
        }
        String sqlString = tag.toString();
        // theSql is __sjT_sql when meta binds exist, __sjT_sb.toString() for a long string without
        // meta binds, and otherwise the SQL element's own text. theSqlTS is always declared, so
        // every prepare variant can pass it.
        String theSql;
        if (args != null)
        {
            theSql = "__sjT_sql";
        }
        else if (uses_string_buffer)
        {
            theSql = "__sjT_sb.toString()";
        }
        else
        {
            theSql = cgel.getSQL().toString();
        }
        w.println("   String theSqlTS = "+theSql+";");
        
        if (instr)
        {
            w.println("   // Label the SQL statement with timestamp");
            w.println("   if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\"" + instrApp + "\", \"" + className + "\"))");
            w.println("   {");
            // The emitted code appends the timestamp to the SQL as a trailing comment. The same
            // sqlTimestamp is later passed to SQLMonitor.getServerElapses.
            w.println("     theSqlTS = theSqlTS + \" /*\" + sqlTimestamp + \"*/\";");
            w.println("   }");
        }   
        // A non-null descriptor selects the prepare overload that also takes the result set type
        // and concurrency.
        ScrollableResultSetDescriptor desc = cgel.getScrollableDescriptor();
        if (!jdbcOnly() && !ASTCompilationUnit.mig())
        {
            if (desc == null)
            {
                // In context mode prepare is called on the execution context with the connection
                // context, the tag and theSqlTS.
                w.println("   "+st_ref+" = "+ec+"."+prepare+"("+cc+","+sqlString+",theSqlTS);");
            }
            else
            {
                // For returnable scrollable statements, the emitted code saves the connection's
                // CreateStatementAsRefCursor flag. If the flag was off, the code turns it on just
                // for prepare and off again afterward; a flag that was already on is left
                // untouched.
                if (desc.getReturnability())
                {
                    // Need to temporarily set this connection context to be
                    // in cursor mode
                    conn = cgel.getConnection();
                    w.println("   " + conn.declareTemp("__sJT_conn"));
                    w.println("   boolean __sJ_r = " + conn + ".getCreateStatementAsRefCursor();");
                    w.println("   if (!__sJ_r) " + conn + ".setCreateStatementAsRefCursor(true);");
                }
                w.println("   "+st_ref+" = "+ec+"."+prepare+"("+cc+","+sqlString+",theSqlTS,"+desc.getType()+","+desc.getConcurrency()+");");
                if (desc.getReturnability())
                {
                    w.println("   if (!__sJ_r) " + conn + ".setCreateStatementAsRefCursor(false);");
                }
            }
        }
        else
        {
            // Plain JDBC and migration call prepare directly on the connection and cast the result
            // to the statement temp's declared type.
            if (desc == null) 
                w.println("   "+st_ref+" = ("+st_ref.getType()+")"+conn+"."+prepare+"(theSqlTS);");
            else
            {
                w.println("   "+st_ref+" = ("+st_ref.getType()+")"+conn+"."+prepare+"(theSqlTS,"+desc.getType()+","+desc.getConcurrency()+");");
            }
            if (ASTCompilationUnit.mig())
            {
                // In migration mode the execution-context expression is assigned the statement
                // itself, and the statement is added to _migStatements. MaxRows, MaxFieldSize and
                // QueryTimeout are applied only when the unit records the property as set and
                // _migExeCtx holds a non-null Integer under that name at run time.
                w.println("   " + ec + " = " + st_ref + "; ");
                w.println("   _migStatements.addElement(" + st_ref + "); ");

                if (elem.getScope().migGetUnit().migECPropSet("MaxRows"))
                {
                    w.println("   if (_migExeCtx.get(\"MaxRows\")!=null) ");
                    w.println("   " + st_ref + ".setMaxRows(((Integer) _migExeCtx.get(\"MaxRows\")).intValue());");
                }
                if (elem.getScope().migGetUnit().migECPropSet("MaxFieldSize"))
                {
                    w.println("   if (_migExeCtx.get(\"MaxFieldSize\")!=null) ");
                    w.println("   " + st_ref + ".setMaxFieldSize(((Integer) _migExeCtx.get(\"MaxFieldSize\")).intValue());");
                }
                if (elem.getScope().migGetUnit().migECPropSet("QueryTimeout"))
                {
                    w.println("   if (_migExeCtx.get(\"QueryTimeout\")!=null)");
                    w.println("   " + st_ref + ".setQueryTimeout(((Integer) _migExeCtx.get(\"QueryTimeout\")).intValue());");
                }
            }
            else
            {
                // Each limit is copied from the execution context only when it is non-zero, so a
                // zero leaves the statement's own setting unchanged.
                w.println("   if(" + ec + ".getMaxRows() != 0) " + st_ref +
                          ".setMaxRows(" + ec + ".getMaxRows());");
                w.println("   if(" + ec + ".getMaxFieldSize() != 0) " + st_ref +
                          ".setMaxFieldSize(" + ec + ".getMaxFieldSize());");
                w.println("   if(" + ec + ".getQueryTimeout() != 0) " + st_ref +
                          ".setQueryTimeout(" + ec + ".getQueryTimeout());");
            }
            // Fetch settings are emitted only when hasFetch() is true. SELECT INTO skips the fetch
            // size in both migration and plain JDBC, while fetch direction is still applied.
            if( hasFetch() && ASTCompilationUnit.mig() )
            {
                if (!cgel.isSelectInto())
                {
                    if (elem.getScope().migGetUnit().migECPropSet("FetchSize"))
                    {
                        w.println("   if (_migExeCtx.get(\"FetchSize\") != null) " + st_ref + 
                                ".setFetchSize(((Integer) _migExeCtx.get(\"FetchSize\")).intValue());");
                    }
                }
                if (elem.getScope().migGetUnit().migECPropSet("FetchDirection"))
                {
                    w.println("   if (_migExeCtx.get(\"FetchDirection\") != null) " + st_ref + 
                            ".setFetchDirection(((Integer) _migExeCtx.get(\"FetchDirection\")).intValue());");
                }
            } // mig && hasFetch()
            else if( hasFetch() )
            {
                if(!cgel.isSelectInto())
                    w.println("   if (" + ec + ".getFetchSize() != 0) " + 
                              st_ref + ".setFetchSize(" + ec + ".getFetchSize());");
                w.println("   if (" + ec + ".getFetchDirection() != 0) " + 
                          st_ref + ".setFetchDirection(" + ec + ".getFetchDirection());");
            }
        }

        // This collects every parameter whose registerAlways() returns non-null; those are
        // registered inside the block below.
        Enumeration ps = cgel.getParameters(st_ref);
        Vector v = new Vector();
        while (ps.hasMoreElements())
        {
            CGParam cps = (CGParam) ps.nextElement();
            String ra = cps.registerAlways();
            if (ra != null)
                v.addElement(cps);
        }
        Enumeration newOptCols = v.elements();

        //register out parameters
        Enumeration registerOut = cgel.getOutParameters(st_ref);

        // invoke registerAlways to handle unknowns
        if ((cgel.isSelectInto() && hasFetch())
            || cgel.hasOptColumns()
            || registerOut.hasMoreElements() || newOptCols.hasMoreElements())
        {
            if (!jdbcOnly() && !ASTCompilationUnit.mig()){
                if(JdbcVersion.hasOracleContextIsNew())
                     w.println("   if (" + ec + ".isNew())");
               else
                 w.println("   if (" + st_ref + ".creationState()!=" + STATEMENT + ".EXPLICIT)");
                w.println("   {");
            }
            if (cgel.isSelectInto() && hasFetch())
            {
                w.println("     " + st_ref + ".setFetchSize(2);");
            }
            if (cgel.hasOptColumns())
            {
                w.println("     " + cgel.optColumns());
            }
            for (Enumeration en = newOptCols;
                 en.hasMoreElements();)
            {
                CGParam cgp = (CGParam) en.nextElement();
                // Meta parameters are skipped here and again in binding and OUT retrieval, so only
                // non-meta parameters get these lines.
                if (!cgp.isMetaParameter())
                    w.println("      " + cgp.registerAlways());
            }
            for (Enumeration en = registerOut;
                 en.hasMoreElements();)
            {
                CGParam cgp = (CGParam) en.nextElement();
                if (!cgp.isMetaParameter())
                    w.println("      " + cgp.registerOut());
            }
            if (!jdbcOnly() && !ASTCompilationUnit.mig())
            {
                w.println("   }");
            }

        }

        // IN values are bound after registration and before execution. A fresh enumeration is
        // requested because the one used for the temp declarations was already consumed.
        Enumeration setParams = cgel.getInParameters(st_ref);
        if (setParams.hasMoreElements())
        {
            w.println("   // set IN parameters");
            for (; setParams.hasMoreElements();)
            {
                CGParam cgp = (CGParam) setParams.nextElement();
                if (!cgp.isMetaParameter())
                    w.println("   "+cgp.setValue());
            }
        }


        // executePEvent and its token are declared outside the monitored if, so the stop call
        // emitted after execution can read the token.
        if (instr)
        {
            // ifInSql is the SQLMonitor prefix for this class. Every state and event key starts
            // with it, followed by "line.col" or by the context's class name.
            String ifInSql = SQLMonitor.getPrefix(className);
            CGOp op = new CGOp("%");

            // if this monitor is activated to monitor the class being instrumented
            w.println(" Object executePEvent = null;");
            w.println(" long executePEventToken = 0;");
            w.println("   if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\"" + instrApp + "\", \"" + className + "\"))");
            w.println("   {");

            w.println("     // Record attributes of the statement ");
            w.println("     oracle.dms.console.StateFactoryIntf sf = (oracle.dms.console.StateFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getStateFactory();");
            w.println("     oracle.dms.console.EventFactoryIntf ef = (oracle.dms.console.EventFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getEventFactory();");

            // These lines use the connection-context expression cc and cast it to
            // sqlj.runtime.ref.ConnectionContextImpl to read the statement cache size.
            w.println("     sf.create(\"" + ifInSql +"/"+lineLength +"." + colLength + "/ContextType\", \"statement connection context\", \"\", \"\" + " + cc + ".getClass());");
            w.println("     sf.create(\"" + ifInSql +"/\" + " + cc + ".getClass() + \"/StmtCacheSize\", \"statement cache size\", \"\", \"\" + ((sqlj.runtime.ref.ConnectionContextImpl)" + cc + ").getStmtCacheSize());");
            w.println("     oracle.dms.instrument.EventIntf e1 = ef.create(\"" + ifInSql +"/\" + " + cc + ".getClass() + \"/StmtsExecuted\", \"statements executed\");");
            w.println("     e1.occurred();"); // measure statements executed
            w.println("     if (((sqlj.runtime.ref.ConnectionContextImpl)" + cc + ").getStmtCacheSize()>0)");
            w.println("     {");
            w.println("       oracle.dms.instrument.EventIntf e2 = ef.create(\"" + ifInSql +"/\" + " + cc + ".getClass() + \"/StmtsCacheExecuted\", \"statements executed\");");
            w.println("       e2.occurred();"); // measure statements executed
            w.println("     }");
                        
            
            if (batchable)
            {
                // number of batchable statements executed
                w.println("     oracle.dms.instrument.EventIntf e3 = ef.create(\"" + ifInSql +"/\" + " + cc + ".getClass() + \"/BatchableStmtsOn\", \"batchable statements\");");
                w.println("     e3.occurred();");
                // With op "%", the emitted condition is value % getExecuteBatch() == 0. For a
                // batch size of 5, BatchExecutes is counted on the 5th, 10th and so on batchable
                // execution.
                w.println("     if (" + 
                          "e3.getValue(oracle.dms.instrument.Sensor.value)" +
                          " " + op + " " + st_ref + ".getExecuteBatch() == 0)");
                w.println("     {");
                // number of actually executed statements
                w.println("       oracle.dms.instrument.EventIntf e4 = ef.create(\"" + ifInSql +"/\" + " + cc + ".getClass() + \"/BatchExecutes\", \"actual batch executes\");");
                w.println("       e4.occurred();");
                w.println("     }");
            }


            // record string of statement
            String theSqlCR = str.replace('\n',' ');
            w.println("     sf.create(\"" + ifInSql +"/"+lineLength +"." + colLength + "/SQLString\", \"statement SQL string\", \"\", \"" + theSqlCR + "\");");


            // start time and associate it with SQL statement
            w.println("");
            w.println("     // Start measuring execution time");
            w.println("     oracle.dms.console.PhaseEventFactoryIntf pef = (oracle.dms.console.PhaseEventFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getPhaseEventFactory();");
            // The phase event is created and started under the key prefix/line.col/Execute. The
            // stop call after execution uses the same key and the saved token.
            w.println("     executePEvent = pef.create(\"" + ifInSql +"/" + lineLength +"." + colLength + "/Execute\", \"statement execution\", oracle.dms.instrument.SensorIntf.all);");
            w.println("     executePEventToken = pef.start(\"" + ifInSql +"/" + lineLength +"." + colLength + "/Execute\");");


            // start server side measurement
            w.println("");
            w.println("     // Start measuring server-side execution time");
            // Server-side tracing runs on a separate statement created from the underlying
            // connection: conn in plain-JDBC mode, otherwise cc.
            if (jdbcOnly()) {
                w.println("     java.sql.Statement svStmt = " + conn + ".getConnection().createStatement();");
            }
            else {
                w.println("     java.sql.Statement svStmt = " + cc + ".getConnection().createStatement();");
            }
            w.println("     svStmt.execute(\"alter session set sql_trace = true\");");
            w.println("     svStmt.execute(\"alter session set timed_statistics = true\");");
            w.println("     //svStmt.execute(\"alter system set user_dump_dest = '...'\");");

            w.println("   }");

        }

        w.println("  // execute statement");
        // Plain JDBC executes on the statement and discards the update count. Migration executes
        // on the statement. Context mode executes through the execution context using the execute
        // name chosen above.
        if (!ASTCompilationUnit.mig() && jdbcOnly()){
            w.println("   /*updateCount=*/ " + st_ref + "." + execute + "();");
        }
        else if( ASTCompilationUnit.mig() )
            w.println("   " + st_ref + "." + execute + "();");
        else
            w.println("   " + ec + "." + execute + "();");

        // After execution the emitted code stops the phase timer and asks for the server elapsed
        // times for sqlTimestamp. It uses them only when exactly three values come back: index 0
        // for execute, 1 for fetch and 2 for parse.
        if (instr)
        {
            String ifInSql = SQLMonitor.getPrefix(className);

            w.println("   if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\"" + instrApp + "\", \"" + className + "\"))");
            w.println("   {");

            w.println("     oracle.dms.console.PhaseEventFactoryIntf pef = (oracle.dms.console.PhaseEventFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getPhaseEventFactory();");
            w.println("     pef.stop(\"" + ifInSql +"/" + lineLength +"." + colLength + "/Execute\", executePEventToken);");

            w.println("     oracle.dms.console.StateFactoryIntf sf = (oracle.dms.console.StateFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getStateFactory();");

            w.println("");
            w.println("     try ");
            w.println("     {");

            w.println("       // server execution time");
            w.println("       double[] serverElapses = oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getServerElapses(sqlTimestamp);");
            w.println("       if (serverElapses != null && serverElapses.length == 3)");
            w.println("       { ");
            w.println("          // Set server execute and fetch");
            w.println("          try");
            w.println("          {");
            w.println("             sf.update(\"" + ifInSql + "/"+lineLength +"." + colLength + "/ServerExecute\", serverElapses[0]);");
            w.println("          } ");
            // When update throws, the state is created with the value and a metric is derived from
            // it. The outer catch prints the stack trace, so a monitoring failure does not end the
            // generated block.
            w.println("          catch (Exception _ex) //NullPointerException if state does not exist");
            w.println("          {");
            w.println("             oracle.dms.instrument.StateIntf serverElapsesTmpState = sf.create(\"" + ifInSql + "/"+lineLength +"." + colLength +
                      "/ServerExecute\", \"server execute time\",\" in msecs \", serverElapses[0]);");
            w.println("             serverElapsesTmpState.deriveMetric(oracle.dms.instrument.SensorIntf.all);");
            w.println("          } ");

            w.println("          try");
            w.println("          {");
            w.println("             sf.update(\"" + ifInSql + "/"+lineLength +"." + colLength + "/ServerFetch\", serverElapses[1]);");
            w.println("          } ");
            w.println("          catch (Exception _ex) //NullPointerException if state does not exist");
            w.println("          {");
            w.println("             oracle.dms.instrument.StateIntf serverElapsesTmpState = sf.create(\"" + ifInSql + "/"+lineLength +"." + colLength +
                      "/ServerFetch\", \"server fetch time in msecs\", \" in msecs \", serverElapses[1]);");
            w.println("             serverElapsesTmpState.deriveMetric(oracle.dms.instrument.SensorIntf.all);");
            w.println("          } ");

            w.println("          try");
            w.println("          {");
            w.println("             sf.update(\"" + ifInSql + "/"+lineLength +"." + colLength + "/ServerParse\", serverElapses[2]);");
            w.println("          } ");
            w.println("          catch (Exception _ex) //NullPointerException if state does not exist");
            w.println("          {");
            w.println("             oracle.dms.instrument.StateIntf serverElapsesTmpState = sf.create(\"" + ifInSql + "/"+lineLength +"." + colLength +
                      "/ServerParse\", \"server parse time in msecs\", \" in msecs \", serverElapses[2]);");
            w.println("             serverElapsesTmpState.deriveMetric(oracle.dms.instrument.SensorIntf.all);");
            w.println("          } ");
            w.println("       } ");

            w.println("     } catch (Exception e) ");
            w.println("     {");
            w.println("        e.printStackTrace();");
            w.println("     }");

            w.println("   }");

        }

        //retrieve out parameters
        Enumeration getOut = cgel.getOutParameters(st_ref);
        if (getOut.hasMoreElements())
        {
            w.println("   // retrieve OUT parameters");
            for (; getOut.hasMoreElements();)
            {
                CGParam cgp = (CGParam) getOut.nextElement();
                if (!cgp.isMetaParameter())
                    w.println("   "+cgp.getValue());
            }
        }


        // The finally clause matches the earlier try. Plain JDBC closes the statement when it is
        // non-null, while context mode calls oracleClose on the execution context.
        if (!batchable && !ASTCompilationUnit.mig())
        {
            if (jdbcOnly())
                w.println("  } finally { if (" + st_ref + "!=null) " + st_ref + ".close(); }");
            else
                w.println("  } finally { " + ec + ".oracleClose(); }");
        }
        // This closes the outer block opened at the start, after every temp use has been emitted.
        w.println("}");

        // getMessages on the wrapped element is called only after all output is written.
        cgel.getMessages();
    }
}
