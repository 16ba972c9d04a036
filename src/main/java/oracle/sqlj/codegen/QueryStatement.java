/*
 * Writes Java source text that runs one SQL query and produces its result, printing it to the
 * given writer as a single brace-delimited block. Two modes shape every step: plain JDBC or
 * migration mode prepares the statement straight from a connection, while the other mode goes
 * through a connection context and execution context and wraps execution in try/finally. The
 * generated block declares temps and checks iterators used with 'where current of'. It then builds
 * the SQL text, prepares the statement and registers or sets parameters. Optional monitoring code
 * is added before execution. The order of the emitted lines is the order in which the generated
 * code runs.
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
import oracle.sqlj.codegen.engine.CGParselet;
import oracle.sqlj.codegen.engine.CGString;
import oracle.sqlj.runtime.sqlmonitor.SQLMonitor;

import sqlj.framework.JSClass;
import sqlj.javac.ASTCompilationUnit;
import sqlj.javac.SimpleNameNode;
import sqlj.runtime.profile.ScrollableResultSetDescriptor;
import sqlj.syntax.BindExpr;
import sqlj.syntax.DirectBindExpr;
import sqlj.syntax.ExecElem;

/**
 *  QueryStatement.java
 *
 *  A Query Statement. A query statement is a statement which has a result set associated with it.
 *
 */
public class QueryStatement extends Generator {

        /**
         * Emits the whole block for elem in one pass. Decisions such as useStrBuffer, tag and
         * connExpr are made early and read again by later steps, so moving a step can change what
         * later steps emit. Text already printed to out stays there if a helper throws partway
         * through.
         */
        public static void generate(ExecElem elem, PrintWriter out) throws SQLException {

    // 1. Get the information we need
    CGExecElem cgei = new CGExecElem(elem);
    // The prepared-statement temp has a fixed name, so every later emitted reference (prepare,
    // limit setters, parameter setters, execution) points at this one local inside the block.
    CGIdentifier ps = new CGIdentifier("__sJT_st", PREPARED_STATEMENT);
    // Each call takes the next tag, so every generated statement gets its own tag; with meta binds
    // it is replaced by a runtime expression near the end of step 3.
    CGExpr tag = new CGString(Generator.getNextTag());
    JSClass statementClass = PREPARED_STATEMENT; 

    // determine whether to use extended methods or not
    String prepareStatementMethod = ((jdbcOnly() || ASTCompilationUnit.mig()) ?
           "prepareStatement" : "prepareOracleStatement");

    // the following flag is used if statement will be batchable
    boolean Sbatchable = false;

    CGExpr  execContext=cgei.getExecutionContext();	
    // Only one of connContext and connExpr is filled here, depending on the mode; connExpr is also
    // filled later for a returnable scrollable descriptor. Emitted code must use the one that
    // matches the mode, or it prints "null".
    CGExpr  connContext=null;
    CGExpr  connExpr=null;
    if (jdbcOnly() || ASTCompilationUnit.mig()) { 
      connExpr=cgei.getConnection();
    } else {
      connContext=cgei.getConnectionContext();
    } 

    // 2. Start to write out the code.
    out.println("{");
    // The outer brace opened just above keeps these fixed temp names local, so several statements
    // in the same method body do not clash.
    out.println("  // declare temps");
   
    // declare prepared statement
    out.println("  " + ps.getType() + " " + ps + " = null;");

    // declare temp for connection and connection context
    if (jdbcOnly() && !ASTCompilationUnit.mig()) {
      out.println("  " + connExpr.declareTemp("__sJT_conn"));
    } else if (!ASTCompilationUnit.mig()) {
      // The generated code fails at once on a null connection context, before anything is prepared
      // or executed.
      out.println("  " + connContext.declareTemp("__sJT_cc")+" if (__sJT_cc==null) sqlj.runtime.error.RuntimeRefErrors.raise_NULL_CONN_CTX();");
    }

    // declare temp for execution context
    if (!ASTCompilationUnit.mig()) {
      out.println("  "+execContext.declareTemp("__sJT_ec"));
    }
    // declare any temps for IN parameters (mode 1)
    for (Enumeration e = cgei.getInParameters(ps); e.hasMoreElements();) {
      CGParam param = (CGParam) e.nextElement();
      // Mode 1 marks IN parameters; constants are emitted inline and need no temp, so only
      // non-constant IN values are evaluated into temps here, once, ahead of the SQL.
      if (param.getMode() == 1 && !param.isConstant())
        out.println(" " + param.declareTemp());
    }

    // translate any where current of expressions (operation type 6)
    if (elem.getSQL().getOperationType() == 6) {
      // Operation type 6 is 'where current of'; the generated code checks each iterator bound by
      // identifier before the statement is built.
      for (Enumeration e = elem.getSQL().getBindByIdentifierExprs(); e.hasMoreElements();) {
        BindExpr be = (BindExpr) e.nextElement();
        if (be instanceof DirectBindExpr) {
          // Assumption: only bind-by-identifier when the SQL operation type is
          // where current of; hence, simple name expression is from a bind
          // expression which is an iterator
          SimpleNameNode snn = (SimpleNameNode) ((DirectBindExpr) be).getParselet();
          JSClass type = snn.getType();

          // Only iterators assignable to the ForUpdate type get the check; the emitted code throws
          // SQLException at run time when the iterator reports no ROWID.
          if (JSClass.ForUpdate_TYPE.isAssignableFrom(type)) {
            out.println("  if (!"+snn.getText()+".isROWIDAvailable()) {");
            out.println("    throw new SQLException(\"Can not use this iterator with 'where current of'\");");
            out.println("  }");
	    // Named iterators expose the ROWID through sjT_rowid(); any other ForUpdate iterator is
	    // read through getCol1(). Either way the value lands in the local __sjT_rowid.
	    if (JSClass.NamedIterator_TYPE.isAssignableFrom(type)) {
              out.println("  String __sjT_rowid = "+snn.getText()+".sjT_rowid().stringValue();");
	    } else {
              out.println("  String __sjT_rowid = "+snn.getText()+".getCol1().stringValue();");
	    }
          }
        }
      }
    }

    // The unexpanded SQL text is used for buffer assembly, for the monitoring SQLString state and
    // for marker positions.
    String theSqlSource = cgei.getSQL().getOriginalString();

    // 3. Use a string buffer to work with meta binds and LONG sql statements
    Object[] metaBinds = cgei.getMetaBinds();
    // A runtime buffer is used for meta binds or for SQL longer than 32000 characters. For
    // example, a 70000-character query without meta binds becomes three appends of 32000, 32000
    // and 6000 characters.
    boolean useStrBuffer = ((metaBinds != null) || (theSqlSource.length() > 32000));
    if (useStrBuffer) {
      out.println("   java.lang.StringBuffer __sjT_sb = new java.lang.StringBuffer();");

      int pos = 0;
      // process any meta binds
      for (int i = 0; metaBinds != null && i < metaBinds.length; i++) {
        // Only null or String meta-bind entries are spliced into the text. idx is the position of
        // marker i+1. The text before it is appended, then the parameter expression, and pos = idx
        // + 1 skips the one marker character. For "select * from ? where x=1" the marker is at 14,
        // so "select * from " is appended, then the parameter, and pos becomes 15.
        if (metaBinds[i] == null || metaBinds[i] instanceof String) {
          String theTempSql = null;
          int idx = cgei.getMarkerPosition(i + 1);
          theTempSql = theSqlSource.substring(pos, idx);
          pos = idx + 1;

          // Emits appends of at most 32000 characters each; an empty segment, such as two adjacent
          // markers, emits no append at all.
          while (theTempSql.length() > 0) {
            CGString theString = null;
            if (theTempSql.length() > 32000) {
              theString = new CGString(theTempSql.substring(0, 32000));
              theTempSql = theTempSql.substring(32000);
            } else {
              theString = new CGString(theTempSql);
              theTempSql = "";
            }
            out.println("   __sjT_sb.append("+theString+");");
          }
          out.println("   __sjT_sb.append("+cgei.getParameter(ps, i + 1)+");");
        }
      }

      // Appends whatever follows the last spliced marker, or the whole text when no marker was
      // spliced, using the same 32000-character chunking.
      String theRestSql = theSqlSource.substring(pos);
      while (theRestSql.length() > 0) {
        CGString theString = null;
        if (theRestSql.length() > 32000) {
          theString = new CGString(theRestSql.substring(0, 32000));
          theRestSql = theRestSql.substring(32000);
        } else {
          theString = new CGString(theRestSql);
          theRestSql = "";
        }
        out.println("   __sjT_sb.append("+theString+");");
      }

      // process the metabinds ...the string buffer has the instantiated SQL
      // string now...
      if (metaBinds != null) {
        // the new sql string which has been created...
        out.println("   String __sjT_sql = __sjT_sb.toString();");
        // for metabinds, tag is prepended with the sql string
        if (!jdbcOnly()) {
          // With meta binds the SQL is known only at run time, so the tag becomes the static tag
          // plus ":" plus the instantiated SQL, and different SQL strings get different tags.
          // Rebinding tag to the identifier makes the prepare and execution calls below print
          // __sjT_tag instead of the literal.
          out.println("   String __sjT_tag = "+CGExpr.stringify(((CGString)tag).getOriginalString()+":")+" + __sjT_sql;");
          tag = new CGIdentifier("__sjT_tag", JSClass.String_TYPE);
        }
      }
    }

    // Opened only in execution-context mode; the matching finally near the end, under the same
    // condition, calls oracleCloseQuery even if prepare or execution throws.
    if (!jdbcOnly() && !ASTCompilationUnit.mig()) out.println("  try {"); // add try here, finally at the end
 
    // pkg and callerSource are printed as string literals into every runtime isMonitored check.
    // callerSource is null when the statement has no scope. lineNo and col form the per-statement
    // key "prefix/line.col/...".
    String pkg = SQLMonitor.getInstrumentApp();
    String callerSource = null;
    if (elem != null && elem.getSQL() != null && elem.getSQL().getScope() != null)
      callerSource = elem.getSQL().getScope().getPackageName();
    if (callerSource != null) callerSource.replace('.','/');
    int lineNo = elem.getLineNo();
    int col = elem.getColNo();
 
    // 3.1 For instrumentation, timestamp each SQL statement by appending its
    // timestamp to the exec statement. 
    if (SQLMonitor.isInstrumented(callerSource))
    {
       // sqlTimestamp is declared only under this condition, and every later emitted use of it
       // sits under the same isInstrumented(callerSource) test, so the generated code compiles
       // either way.
       out.println("     // the timestamp labels each SQL statement for monitoring");
       out.println("     long sqlTimestamp = System.currentTimeMillis(); ");
    }

    // 3.2 Generate code to prepare the statement. Prepare can be with or
    // without scrolling attributes.
    String theSqlTag = tag.toString();
    // Picks the expression for the SQL text: __sjT_sql with meta binds, the buffer's toString()
    // for long SQL, or cgei's SQL string otherwise. All prepare calls below read theSqlTS.
    String theSqlTimestamp = ((metaBinds != null) ? "__sjT_sql" : (useStrBuffer ? "__sjT_sb.toString()" : cgei.getSQL().toString()));
      

    out.println("   String theSqlTS = "+theSqlTimestamp+";");

    if (SQLMonitor.isInstrumented(callerSource))
    {
       out.println("   // Label the SQL statement with timestamp");
       out.println("   if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\"" + pkg + "\", \"" + callerSource + "\"))");
       out.println("   {");
       out.println("     theSqlTS = theSqlTS + \" /*\" + sqlTimestamp + \"*/\";");
       out.println("   }");
    }
    
 
    // A null descriptor means a plain prepare; otherwise its type and concurrency are passed as
    // the two extra prepare arguments.
    ScrollableResultSetDescriptor rsd = cgei.getScrollableDescriptor();

    if (jdbcOnly() || ASTCompilationUnit.mig()) {
      if (rsd == null) {
        out.println("   "+ps+" = ("+ps.getType()+")"+connExpr+"."+prepareStatementMethod+"(theSqlTS);");
      } else {
        out.println("   "+ps+" = ("+ps.getType()+")"+connExpr+"."+prepareStatementMethod+
                    "(theSqlTS,"+rsd.getType()+","+rsd.getConcurrency()+");");
      }
      // Execution-context limits are copied onto the statement only when nonzero, so a zero leaves
      // the statement's own setting untouched.
      out.println ("   if("+execContext+".getMaxRows() != 0) "+
	       ps +".setMaxRows("+execContext+".getMaxRows());");
      out.println("   if("+execContext+".getMaxFieldSize() != 0) "+
	       ps +".setMaxFieldSize("+execContext+".getMaxFieldSize());");
      out.println("   if("+execContext+".getQueryTimeout() != 0) "+
		       ps+".setQueryTimeout("+execContext+".getQueryTimeout());");
      if (hasFetch()) {
        // Fetch size is not copied for SELECT INTO, because that case fixes the fetch size at 2 in
        // the registration block below.
        if (!cgei.isSelectInto()) {
          out.println("   if ("+execContext+".getFetchSize() != 0) "+
                      ps+".setFetchSize("+execContext+".getFetchSize());");
        }
        out.println("   if ("+execContext+".getFetchDirection() != 0) "+
                    ps+".setFetchDirection("+execContext+".getFetchDirection());");
      }
    } else {
      if (rsd == null) {
        out.println("   "+ps+" = "+execContext+"."+prepareStatementMethod+"("+connContext+","+theSqlTag+",theSqlTS);");
      } else {
 	// For a returnable descriptor, the generated code saves the connection's ref-cursor flag in
 	// __sJ_r and turns it on only for this prepare. It is switched back off afterwards only if it
 	// was off before, so an existing true setting is kept.
 	if (rsd.getReturnability()) {
            connExpr=cgei.getConnection();
	    // set up to access the JDBC connection before the call
            out.println("   "+connExpr.declareTemp("__sJT_conn"));
            out.println("   boolean __sJ_r = "+connExpr+".getCreateStatementAsRefCursor();");
            out.println("   if (!__sJ_r) "+connExpr+".setCreateStatementAsRefCursor(true);");
        }
        out.println("   "+ps+" = "+execContext+"."+prepareStatementMethod+
                        "("+connContext+","+theSqlTag+","+
                        "theSqlTS,"+rsd.getType()+","+rsd.getConcurrency()+");");
	if (rsd.getReturnability())
           out.println ("   if (!__sJ_r) "+connExpr+".setCreateStatementAsRefCursor(false);");
      }
    }

    // 3.3 Generate code to set any in/out parameters. Register any output
    // parameters.
    Enumeration e = cgei.getParameters(ps);
    // Parameters that return a registerAlways statement are collected here. They are emitted in
    // the registration block below, which comes before the IN setters.
    Vector v = new Vector();     // defer until after set parameters are done
    while (e.hasMoreElements()) {
      CGParam p = (CGParam) e.nextElement ();
      if (p.registerAlways() != null)
	v.addElement(p);    // deferring registration until after all sets
    }
    Enumeration e2 = v.elements();


    Enumeration e3 = cgei.getOutParameters(ps);

    // The registration block is emitted only if at least one of four things holds: SELECT INTO
    // with fetch, optional columns, OUT parameters or always-register parameters. An empty block
    // is never produced.
    if ((cgei.isSelectInto() && hasFetch()) ||
        cgei.hasOptColumns() ||
        e3.hasMoreElements() ||
        e2.hasMoreElements()) {

      if (!jdbcOnly() && !ASTCompilationUnit.mig())
      {
        // In execution-context mode the generated code runs the block only when the context
        // reports a new statement (isNew) or, on other JDBC versions, when the creation state is
        // not EXPLICIT.
        if (JdbcVersion.hasOracleContextIsNew())
          out.println("   if ("+execContext+".isNew())");
        else
          out.println("   if ("+ps+".creationState()!="+STATEMENT+".EXPLICIT)");
        out.println("   {");
      }
      if (cgei.isSelectInto() && hasFetch()) {
        // set the value of fetch size to two so we know that no more than two rows came back
        // to give the error if not a single row
        out.println("     "+ps+".setFetchSize(2);");
      }

      if (cgei.hasOptColumns()) {
        out.println("     "+ cgei.optColumns());
      }

      for (; e2.hasMoreElements(); ) {
	CGParam p = (CGParam) e2.nextElement ();
	// Meta parameters are skipped here and in the IN setters, because their values were already
	// spliced into the SQL text by the buffer assembly.
	if (! p.isMetaParameter()) 
	  out.println("      "+ p.registerAlways());
      }

      for (; e3.hasMoreElements(); ) {
	CGParam p = (CGParam) e3.nextElement ();
	if (! p.isMetaParameter()) 
	  out.println("      "+ p.registerOut());
      }

      if (!jdbcOnly() && !ASTCompilationUnit.mig())
        out.println("   }");
    }
    
    // A fresh enumeration is needed because the one from the temp declarations was used up. IN
    // values are set after registration and before execution.
    e = cgei.getInParameters(ps);
    if (e.hasMoreElements()) {
      out.println("   // set IN parameters");
      for (; e.hasMoreElements(); ) {
        CGParam p = (CGParam) e.nextElement ();
        if (! p.isMetaParameter()) out.println("   "+ p.setValue());
      }
    }

    // Monitoring code is guarded twice: at generation time by isInstrumented, and at run time by
    // isMonitored. It records states and events under appSource-based keys.
    if (SQLMonitor.isInstrumented(callerSource))
    {
       String appSource = SQLMonitor.getPrefix(callerSource); 
       // The "%" operator prints as a modulo in the emitted test, so a BatchExecutes event fires
       // whenever the batchable-statement count is a multiple of the statement's execute-batch
       // value.
       CGOp op = new CGOp("%");

       out.println(" Object executePEvent = null;");
       out.println(" long executePEventToken = 0;");
       out.println("   if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\"" + pkg + "\", \"" + callerSource + "\"))");
       out.println("   {");
       out.println("     // Record attributes of the statement ");
       out.println("     oracle.dms.console.StateFactoryIntf sf = (oracle.dms.console.StateFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getStateFactory();");
       out.println("     oracle.dms.console.EventFactoryIntf ef = (oracle.dms.console.EventFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getEventFactory();");

       out.println("     sf.create(\"" + appSource + "/" + lineNo + '.' + col + "/ContextType\", \"statement connection context\", \"\", \"\" + " + connContext+".getClass());");
       out.println("     sf.create(\"" + appSource + "/\" + " + connContext+".getClass() + \"/StmtCacheSize\", \"statement cache size\", \"\", \"\" + ((sqlj.runtime.ref.ConnectionContextImpl)"+connContext+").getStmtCacheSize());");
       out.println("     oracle.dms.instrument.EventIntf e1 = ef.create(\"" + appSource + "/\" + " + connContext + ".getClass() + \"/StmtsExecuted\", \"statements executed\");");
       out.println("     e1.occurred();");
       out.println("     if (((sqlj.runtime.ref.ConnectionContextImpl)"+connContext+").getStmtCacheSize()>0)");
       out.println("     {");
       out.println("       oracle.dms.instrument.EventIntf e2 = ef.create(\"" + appSource + "/\" + " + connContext + ".getClass() + \"/StmtsCacheExecuted\", \"statements executed\");");
       out.println("       e2.occurred();");
       out.println("     }");
       if (Sbatchable)
       {
         out.println("     oracle.dms.instrument.EventIntf e3 = ef.create(\"" + appSource + "/\" + " + connContext + ".getClass() + \"/BatchableStmtsOn\", \"batchable statements\");");
         out.println("     e3.occurred();");
         out.println("     if (e3.getValue(oracle.dms.instrument.Sensor.value) " + op + " " + ps +".getExecuteBatch() == 0)");
         out.println("     {");
         out.println("       oracle.dms.instrument.EventIntf e4 = ef.create(\"" + appSource + "/\" + " + connContext + ".getClass() + \"/BatchExecutes\", \"actual batch executes\");");
         out.println("       e4.occurred();");
         out.println("     }");
       }
       // Newlines are replaced with spaces because a raw line break inside the emitted Java string
       // literal would not compile.
       String s = theSqlSource.replace('\n',' ');
       out.println("     sf.create(\"" + appSource + "/" + lineNo + '.' + col + "/SQLString\", \"statement SQL string\", \"\", \"" + s + "\");");
       out.println();
       out.println("     // Start measuring execution time");
       out.println("     oracle.dms.console.PhaseEventFactoryIntf pef = (oracle.dms.console.PhaseEventFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getPhaseEventFactory();");
       out.println("     executePEvent = pef.create(\"" + appSource + "/" + lineNo + '.' + col + "/Execute\", \"statement execution\", oracle.dms.instrument.SensorIntf.all);");
       out.println("     executePEventToken = pef.start(\"" + appSource + "/" + lineNo + '.' + col + "/Execute\");");
       out.println();
       out.println("     // Start measuring server-side execution time");
       // The server-side statement comes from connExpr in JDBC-only mode and from the connection
       // context otherwise. It enables sql_trace and timed_statistics for the session before the
       // query runs.
       if (jdbcOnly())
         out.println("     java.sql.Statement svStmt = " + connExpr + ".getConnection().createStatement();");
       else 
         out.println("     java.sql.Statement svStmt = " + connContext + ".getConnection().createStatement();");
       out.println("     svStmt.execute(\"alter session set sql_trace = true\");");
       out.println("     svStmt.execute(\"alter session set timed_statistics = true\");");
       out.println("     //svStmt.execute(\"alter system set user_dump_dest = '...'\");");
       out.println("   }");
    }

    out.println("   // execute query");
    // 5. generate the execution code -- this will call the automatically generated
    // code for the iterator class instance

    // For a FOR UPDATE iterator target, set whether the ROWID is available
    // (only for select for update).
    if (jdbcOnly() || ASTCompilationUnit.mig()) {
      // Emits the JDBC-mode execution that produces the result; the monitoring code that follows
      // runs after it.
      out.println("   "+cgei.getJDBCResultSet(ps, tag));

      if (SQLMonitor.isInstrumented(callerSource)) 
      {
         String appSource = SQLMonitor.getPrefix(callerSource); 
         out.println("   if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\"" + pkg + "\", \"" + callerSource + "\"))");
         out.println("   {");
         out.println("     oracle.dms.console.PhaseEventFactoryIntf pef = (oracle.dms.console.PhaseEventFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getPhaseEventFactory();");
         // Stops the Execute phase with the token returned by pef.start above, closing the timing
         // window opened before execution.
         out.println("     pef.stop(\"" + appSource + "/" + lineNo + '.' + col + "/Execute\", executePEventToken);");
         out.println("     oracle.dms.console.StateFactoryIntf sf = (oracle.dms.console.StateFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getStateFactory();");
         out.println();
         out.println("     try ");
         out.println("     {");
         out.println("       // server execution time");
         out.println("       double[] serverElapses = oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getServerElapses(sqlTimestamp);"); 
         // Values are used only if exactly three come back: index 0 execute, 1 fetch, 2 parse
         // time. Each is first updated and, if the update throws, created with that value as a new
         // state.
         out.println("       if (serverElapses != null && serverElapses.length == 3)"); 
         out.println("       { "); 
         out.println("          // Set server execute and fetch"); 
         out.println("          try"); 
         out.println("          {");
         out.println("             sf.update(\"" + appSource + "/" + lineNo + '.' + col + "/ServerExecute\", serverElapses[0]);");
         out.println("          } "); 
         out.println("          catch (Exception _ex) //NullPointerException if state does not exist"); 
         out.println("          {");
         out.println("             oracle.dms.instrument.StateIntf serverElapsesTmpState = sf.create(\"" + appSource + "/" + lineNo + '.' + col + "/ServerExecute\", \"server execute time\",\" in msecs \", serverElapses[0]);");
         out.println("             serverElapsesTmpState.deriveMetric(oracle.dms.instrument.SensorIntf.all);");
         out.println("          } "); 
         out.println("          try");
         out.println("          {");
         out.println("             sf.update(\"" + appSource + "/" + lineNo + '.' + col + "/ServerFetch\", serverElapses[1]);");
         out.println("          } "); 
         out.println("          catch (Exception _ex) //NullPointerException if state does not exist"); 
         out.println("          {");
         out.println("             oracle.dms.instrument.StateIntf serverElapsesTmpState = sf.create(\"" + appSource + "/" + lineNo + '.' + col + "/ServerFetch\", \"server fetch time in msecs\", \" in msecs \", serverElapses[1]);");
         out.println("             serverElapsesTmpState.deriveMetric(oracle.dms.instrument.SensorIntf.all);");
         out.println("          } "); 
         out.println("          try");
         out.println("          {");
         out.println("             sf.update(\"" + appSource + "/" + lineNo + '.' + col + "/ServerParse\", serverElapses[2]);");
         out.println("          } "); 
         out.println("          catch (Exception _ex) //NullPointerException if state does not exist"); 
         out.println("          {");
         out.println("             oracle.dms.instrument.StateIntf serverElapsesTmpState = sf.create(\"" + appSource + "/" + lineNo + '.' + col + "/ServerParse\", \"server parse time in msecs\", \" in msecs \", serverElapses[2]);");
         out.println("             serverElapsesTmpState.deriveMetric(oracle.dms.instrument.SensorIntf.all);");
         out.println("          } "); 
         out.println("       } ");
         // The outer catch prints the stack trace and goes on, so a failure while gathering
         // monitoring data does not fail the query.
         out.println("     } catch (Exception e) ");
         out.println("     {");
         out.println("        e.printStackTrace();");
         out.println("     }");
         out.println("   }");
      }
    } else {
      // Execution-context mode runs the query through the execution context, and the finally below
      // closes it.
      out.println("   "+cgei.getResultSet(execContext, ps, tag));

      CGParselet certaintyBearer = (elem.getResultExpr()==null) ? null : new CGParselet(elem.getResultExpr());
      JSClass typeClass = (certaintyBearer==null) ? null : certaintyBearer.getTypeClass();
      // For a ForUpdate target, the generated code marks the ROWID as available only for operation
      // type 7 (select for update). The 'where current of' check emitted earlier reads this flag
      // through isROWIDAvailable.
      if (typeClass!=null && JSClass.ForUpdate_TYPE.isAssignableFrom(typeClass)) {
        // operation type 7: select for update
        if (elem.getSQL().getOperationType() == 7)
          out.println("   "+certaintyBearer.toString()+".setROWIDAvailable(true);");
        else
          out.println("   "+certaintyBearer.toString()+".setROWIDAvailable(false); ");
      }

      // Closes the try opened in step 3 under the same mode condition, so the query is closed on
      // both normal and exceptional exit.
      out.println("  } finally { "+execContext+".oracleCloseQuery(); }");
    }
    // Closes the outer block opened at the start of step 2, ending the scope of every temp
    // declared inside it.
    out.println("}");

    // force the messages to get instantiated
    cgei.getMessages();
  }
}
