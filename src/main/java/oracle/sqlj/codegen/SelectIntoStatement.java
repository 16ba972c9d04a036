/*
 * Writes Java source for one single-row SELECT INTO statement to a PrintWriter, as a single
 * brace-enclosed block. generate wraps the parsed ExecElem in a CGExecElem and emits code in a
 * fixed order: temp declarations, checks on for-update iterators, SQL text assembly, statement
 * preparation, registration and binding of parameters, optional monitoring code, the query itself,
 * checks that exactly one row with the expected column count came back, and copying of that row
 * into the INTO targets. Three modes steer the output: jdbcOnly(), ASTCompilationUnit.mig(), and a
 * default mode in which the execution context prepares and runs the statement.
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

/**
 * Extends Generator for the shared helpers and type constants used below, such as getNextTag,
 * jdbcOnly, hasFetch, PREPARED_STATEMENT, RESULT_SET and STATEMENT.
 */
public class SelectIntoStatement extends Generator
{
  /**
   * Each call consumes a fresh tag from getNextTag, so emitting the same statement twice produces
   * two different tags.
   */
  public static void generate(ExecElem exec, PrintWriter out) throws SQLException
  {
    // All parameter, connection and SQL queries below go through this wrapper rather than through
    // exec directly, except the for-update iterator scan.
    CGExecElem execElem = new CGExecElem(exec);
    CGIdentifier stmt = new CGIdentifier("__sJT_st", PREPARED_STATEMENT);
    CGIdentifier rs  = new CGIdentifier("__sJT_rs", RESULT_SET);
    // The tag starts as a string literal; it is replaced by a runtime variable further down when
    // the SQL text is assembled at run time.
    CGExpr sqlJTag = new CGString(getNextTag());
    CGExpr connect = null;
    CGExpr connectCtx = null;
    CGExpr execContext = execElem.getExecutionContext();
    // The default mode works through a connection context, while the JDBC-only and mig modes use a
    // plain connection, so only one of connect and connectCtx is set here.
    if (!jdbcOnly() && !ASTCompilationUnit.mig())
      connectCtx = execElem.getConnectionContext();
    else
      connect = execElem.getConnection();
    JSClass stmtT = PREPARED_STATEMENT;
    // The name is spliced directly into the emitted prepare call, so the execution-context path
    // and the plain-connection path use different prepare methods.
    String  stmtM = jdbcOnly() || ASTCompilationUnit.mig() ? "prepareStatement" : "prepareOracleStatement";
    int batchSupport = 0;

    out.println("{");

    out.println("  // declare temps");
    out.println("  " + stmt.getType() + " " + stmt + " = null;");
    // The JDBC-only mode declares a connection temp, and the default mode declares a
    // connection-context temp that raises a runtime error when it is null. The mig mode declares
    // neither.
    if (jdbcOnly() && !ASTCompilationUnit.mig())
      out.println("  " + connect.declareTemp("__sJT_conn"));
    else if (!ASTCompilationUnit.mig())
      out.println("  " + connectCtx.declareTemp("__sJT_cc") +
        " if (__sJT_cc==null) sqlj.runtime.error.RuntimeRefErrors.raise_NULL_CONN_CTX();");
    // The execution-context temp is skipped in mig mode, which also has no finally block and no
    // try below.
    if (!ASTCompilationUnit.mig())
      out.println("  " + execContext.declareTemp("__sJT_ec"));

    // Only IN parameters with mode 1 that are not constants get a temp, so a constant argument is
    // emitted inline when its value is set later.
    Enumeration inPars =
      execElem.getInParameters(stmt);
    while (inPars.hasMoreElements()) {
      CGParam par = (CGParam) inPars.nextElement();
      if ((par.getMode() == 1) && !par.isConstant())
        out.println(" " + par.declareTemp());
    }

    // check ForUpdate iterators so that "where current of" can be used
    // with the update/delete
    if (exec.getSQL().getOperationType() == 6)
    {
      // For each identifier bind whose static type is a ForUpdate iterator, the emitted code fails
      // at run time unless the iterator has a ROWID available, then copies that ROWID into
      // __sjT_rowid.
      Enumeration bindByid = exec.getSQL().getBindByIdentifierExprs();
      while (bindByid.hasMoreElements()) 
      {
        BindExpr be = (BindExpr)bindByid.nextElement();
        if (be instanceof DirectBindExpr) 
        {
          // A DirectBindExpr's parselet is cast to SimpleNameNode, so this branch assumes every
          // direct bind is a plain name.
          SimpleNameNode ident = (SimpleNameNode) ((DirectBindExpr)be).getParselet();
          JSClass type = ident.getType();
          if (JSClass.ForUpdate_TYPE.isAssignableFrom(type)) 
          {
	      out.println("  if (!" + ident.getText() + ".isROWIDAvailable()) {");
	      out.println("    throw new SQLException(\"Can not use this iterator with 'where current of'\");");
	      out.println("  }");	
              // A named iterator exposes its ROWID through sjT_rowid(), while any other for-update
              // iterator is read through getCol1(), its first column.
              if (JSClass.NamedIterator_TYPE.isAssignableFrom(type))
              {
                out.println("  String __sjT_rowid = " + ident.getText() + ".sjT_rowid().stringValue();");  
              }
              else
              {
                out.println("  String __sjT_rowid = " + ident.getText() + ".getCol1().stringValue();");
              }  
          }
        }
      }
    }   

    // prepare statement parameter
    String    sqlString = execElem.getSQL().getOriginalString();
    // Either meta binds or an overlong literal force the SQL to be built at run time in a
    // StringBuffer instead of being emitted as one string constant.
    Object[] metaBinds = execElem.getMetaBinds();
    // long SQL strings are emitted in chunks of at most 32000 characters
    boolean isDivided  = (metaBinds != null || sqlString.length() > 32000);

    // rebuild SQL string, if necessary
    if (isDivided)
    {
      out.println("   java.lang.StringBuffer __sjT_sb = new java.lang.StringBuffer();");
      // idx marks the start of the SQL text that has not yet been copied into the buffer.
      int idx       = 0;
      // Only meta binds that are null or a String are spliced in. For each one, the text up to
      // marker i+1 is appended, then the parameter expression itself. Example: with idx 0 and the
      // marker at 10, characters 0 to 9 are appended and idx becomes 11, which skips the
      // one-character marker.
      for (int i = 0; metaBinds != null && i < metaBinds.length; i++)
        if (metaBinds[i] == null || metaBinds[i] instanceof String)
        {
          int markerPos = execElem.getMarkerPosition(i + 1);
          String str = sqlString.substring(idx, markerPos);
          idx       = markerPos + 1;
          // This splits a segment into append calls of at most 32000 characters each. A
          // 70000-character segment, for example, produces appends of 32000, 32000 and 6000
          // characters.
          while (str.length() > 0)
          {
            CGExpr   strExpr;
            CGString temp = null;
            if (str.length() > 32000)
            {
              strExpr  = (temp = new CGString(str.substring(0, 32000)));
              str      = str.substring(32000);
            }
            else
            {
              strExpr  = (temp = new CGString(str));
              str      = "";
            }
            out.println("   __sjT_sb.append(" + strExpr + ");");
          }
          out.println("   __sjT_sb.append(" + execElem.getParameter(stmt, i + 1) + ");");
        }
      // Whatever follows the last spliced marker is appended with the same 32000-character
      // chunking. When there are no meta binds, this is the whole SQL string.
      String str = sqlString.substring(idx);
      while (str.length() > 0)
      {
        CGExpr   strExpr;
        CGString temp = null;
        if (str.length() > 32000)
        {
          strExpr  = (temp = new CGString(str.substring(0, 32000)));
          str      = str.substring(32000);
        }
        else
        {
          strExpr  = (temp = new CGString(str));
          str      = "";
        }
        out.println("   __sjT_sb.append(" + strExpr + ");");
      }


    // stuff from SQL string
    if (metaBinds != null)
    {
      // This block sits inside the isDivided branch, so __sjT_sb always exists when it runs.
      out.println("   String __sjT_sql = __sjT_sb.toString();");
      if (!jdbcOnly())
      {
       // Outside JDBC-only mode, the tag becomes the original tag, then ":", then the assembled
       // SQL. sqlJTag is rebound to the __sjT_tag variable, so the prepare call passes a tag built
       // at run time.
       out.println("   String __sjT_tag = " + CGExpr.stringify(((CGString)sqlJTag).getOriginalString() + ":") + " + __sjT_sql;");
       sqlJTag = new CGIdentifier("__sjT_tag", JSClass.String_TYPE);
      }
    }
  }

    // declare result set
    out.println("  " + rs.getType() + " " + rs + " = null;");

    // initialize statement
    if (!ASTCompilationUnit.mig()) out.println("  try {");

    // get the name of the instrumented application
    String  appInstrumentName = SQLMonitor.getInstrumentApp();
    // The package name of the statement's scope becomes the path that SQLMonitor uses to decide
    // whether this statement is instrumented. It stays null when there is no SQL or no scope.
    String  theSourcePath = null;
    String  currentUserDir = null;
    if((exec != null) && 
       exec.getSQL() != null && 
       exec.getSQL().getScope() != null)
          theSourcePath = exec.getSQL().getScope().getPackageName();
    if(theSourcePath != null)  theSourcePath.replace('.','/');
    // The line and column of the statement are combined into a "line.column" key that names every
    // monitoring entry for this statement.
    int   theLineNo   = exec.getLineNo();
    int   theColumnNo = exec.getColNo();
  
    // Labelling SQL with timestamp for monitoring 
    if (SQLMonitor.isInstrumented(theSourcePath))
    {
          // The timestamp is declared before theSqlTS so it can be appended to the SQL text, and
          // so it can later be passed to getServerElapses after the query.
          out.println("     // the timestamp labels each SQL statement for monitoring");
          out.println("     long sqlTimestamp = System.currentTimeMillis(); ");
    } 

    // This is read only after the divided-SQL block, so it picks up __sjT_tag whenever that
    // variable replaced the literal tag.
    String tag = sqlJTag.toString();  
    // calculate the sql expression to embed the timestamp
    String theSqlExpr = ((metaBinds != null) ? "__sjT_sql" : (isDivided) ? "__sjT_sb.toString()" : execElem.getSQL().toString());

    // Labelling SQL with timestamp for monitoring 
    out.println("   String theSqlTS = "+theSqlExpr+";");
    // When the source is monitored at run time, the SQL gets a trailing comment holding the
    // timestamp. Otherwise theSqlTS is the plain SQL.
    if (SQLMonitor.isInstrumented(theSourcePath))
    {
      out.println("   // Label the SQL statement with timestamp");
      out.println("   if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\""+appInstrumentName+"\", \""+theSourcePath+"\"))");
      out.println("   {");
      // timestamp of SQL statement
      out.println("     theSqlTS = theSqlTS + \" /*\" + sqlTimestamp + \"*/\";");
      out.println("   }");
    }
    // backend code generation
    ScrollableResultSetDescriptor scrollableRSD = execElem.getScrollableDescriptor();
    // In the default mode, the execution context prepares the statement from the connection
    // context, the tag and the SQL. A scrollable descriptor adds its result-set type and
    // concurrency.
    if (!jdbcOnly() && !ASTCompilationUnit.mig())
    {
      if (scrollableRSD == null)
        out.println(
          "   " + stmt + " = " + execContext + "." + stmtM + "(" + connectCtx + "," + tag + ",theSqlTS);");
      else
      {
        // when requesting a refcursor, you have to assure CreateStatementAsRefCursor
        if (scrollableRSD.getReturnability())
        {
          // first check if it is not already set
          connect = execElem.getConnection();
          // When a returnable result set is requested, the connection's CreateStatementAsRefCursor
          // flag is turned on just around the prepare call. It is turned back off only if it was
          // off before, which __sJ_r records.
          out.println("   " + connect.declareTemp("__sJT_conn"));
          out.println("   boolean __sJ_r = " + connect + ".getCreateStatementAsRefCursor();");          
          out.println("   if (!__sJ_r) " + connect + ".setCreateStatementAsRefCursor(true);");
        }
        out.println(
          "   " + stmt + " = " + execContext + "." + stmtM + "(" + connectCtx + "," + tag + ",theSqlTS," + scrollableRSD.getType() + "," + scrollableRSD.getConcurrency() + ");");
        if (scrollableRSD.getReturnability())
          out.println("   if (!__sJ_r) " + connect + ".setCreateStatementAsRefCursor(false);");
      }
    }
    else
    {
      // In JDBC-only and mig modes, the prepared statement comes straight from the connection and
      // is cast to the statement temp's type.
      if (scrollableRSD == null)
        out.println("   " + stmt + " = ("+stmt.getType()+")" + connect + "." + stmtM + "(theSqlTS);");
      else
        out.println(
          "   " + stmt + " = ("+stmt.getType()+")" + connect + "." + stmtM + "(theSqlTS," + scrollableRSD.getType() + "," + scrollableRSD.getConcurrency() + ");");

      // The execution context's limits are copied to the statement only when nonzero, so a zero
      // leaves the statement's own default in place.
      out.println("   if(" + execContext + ".getMaxRows() != 0) " + stmt + ".setMaxRows(" + execContext + ".getMaxRows());");
      out.println("   if(" + execContext + ".getMaxFieldSize() != 0) " + stmt + ".setMaxFieldSize(" + execContext + ".getMaxFieldSize());");
      out.println("   if(" + execContext + ".getQueryTimeout() != 0) " + stmt + ".setQueryTimeout(" + execContext + ".getQueryTimeout());");
      if (hasFetch())
      {
        // A SELECT INTO skips the context's fetch size here because a fixed fetch size of 2 is set
        // for it further down.
        if (!execElem.isSelectInto())
          out.println("   if (" + execContext + ".getFetchSize() != 0) " + stmt + ".setFetchSize(" + execContext + ".getFetchSize());");
        out.println("   if (" + execContext + ".getFetchDirection() != 0) " + stmt + ".setFetchDirection(" + execContext + ".getFetchDirection());");
      }
    }

    
    // register all -----------------------------------
    Enumeration paramList =
      execElem.getParameters(stmt);
    // Parameters whose registerAlways() returns non-null are collected first, so forEnum can be
    // tested for emptiness in the condition that decides whether a registration block is needed.
    Vector registerAlwaysList = new Vector();

    while (paramList.hasMoreElements())
    {
      CGParam par = (CGParam) paramList.nextElement();
      if (par.registerAlways() != null)
        registerAlwaysList.addElement(par);
    }

    Enumeration forEnum = registerAlwaysList.elements();

    // register out parameters ------------------------
    Enumeration paramList2 =
      execElem.getOutParameters(stmt);
    // A registration block is emitted only if there is something to put in it: a fetch size for
    // SELECT INTO, optional columns, OUT parameters, or always-registered parameters.
    if (
      ((execElem.isSelectInto()) && (hasFetch()))
        || execElem.hasOptColumns()
        || (paramList2.hasMoreElements())
        || (forEnum.hasMoreElements()))
    {
        // backend code generation
        if (!jdbcOnly() && !ASTCompilationUnit.mig())
        {
          // In the default mode, the registrations are guarded so they run only for a statement
          // that is new, through either isNew() or a creationState check depending on the JDBC
          // version. The other modes run them unguarded on every execution.
          if (JdbcVersion.hasOracleContextIsNew())
            out.println("   if (" + execContext + ".isNew())"); 
          else
            out.println("   if (" + stmt + ".creationState()!=" + STATEMENT + ".EXPLICIT)");
	  out.println("   {");
        }

      // set fetch size
        if ((execElem.isSelectInto()) && (hasFetch()))
          out.println("     " + stmt + ".setFetchSize(2);");
      if (execElem.hasOptColumns())
        out.println("     " + execElem.optColumns());
      while (forEnum.hasMoreElements())
      {
        CGParam par = (CGParam) forEnum.nextElement();
        // Meta parameters are skipped in registration and binding because their values were
        // already spliced into the SQL text.
        if (!par.isMetaParameter())
          out.println("      " + par.registerAlways());
      }
      while (paramList2.hasMoreElements())
      {
        CGParam par = (CGParam) paramList2.nextElement();
        if (!par.isMetaParameter())
          out.println("      " + par.registerOut());
      }

      if (!jdbcOnly() && !ASTCompilationUnit.mig())
        out.println("   }");
    }

    // set in parameters ------------------------------
    Enumeration paramList3 = execElem.getInParameters(stmt);
    if (paramList3.hasMoreElements())
    {
      out.println("   // set IN parameters");
      while (paramList3.hasMoreElements())
      {
        CGParam par = (CGParam) paramList3.nextElement();
        if (!par.isMetaParameter())
          out.println("   " + par.setValue());
      }
    }

    // Record statement attributes for monitoring
    if (SQLMonitor.isInstrumented(theSourcePath))
    {
      // Monitoring entries are named from the prefix of the source path. The entries for a single
      // statement add the "line.column" key.
      String parentPath = SQLMonitor.getPrefix(theSourcePath);
      // CGOp supplies the modulo operator for the batch check below.
      CGOp percent = new CGOp("%");
      // declare variables for phaseEvents
      out.println(" Object executePEvent = null;");
      out.println(" long executePEventToken = 0;");
      // backend code generation
      out.println("   if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\""+appInstrumentName+"\", \""+theSourcePath+"\"))");
      out.println("   {");
      // instrument statement parameters
      out.println("     // Record attributes of the statement ");
      out.println("     oracle.dms.console.StateFactoryIntf sf = (oracle.dms.console.StateFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getStateFactory();");
      out.println("     oracle.dms.console.EventFactoryIntf ef = (oracle.dms.console.EventFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getEventFactory();");
      //connection context: type
      out.println("     sf.create(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/ContextType\", \"statement connection context\", \"\", \"\" + "+connectCtx+".getClass());");

      // connection context: value
      out.println("     sf.create(\""+parentPath+"/\" + "+connectCtx+".getClass() + \"/StmtCacheSize\", \"statement cache size\", \"\", \"\" + ((sqlj.runtime.ref.ConnectionContextImpl)"+connectCtx+").getStmtCacheSize());");

      // statements executed
      out.println("     oracle.dms.instrument.EventIntf e1 = ef.create(\""+parentPath+"/\" + "+connectCtx+".getClass() + \"/StmtsExecuted\", \"statements executed\");");
      out.println("     e1.occurred();");

      // cached statements executed
      out.println("     if (((sqlj.runtime.ref.ConnectionContextImpl)"+connectCtx+").getStmtCacheSize()>0)");
      out.println("     {");
      out.println("       oracle.dms.instrument.EventIntf e2 = ef.create(\""+parentPath+"/\" + "+connectCtx+".getClass() + \"/StmtsCacheExecuted\", \"statements executed\");");
      out.println("       e2.occurred();");
      out.println("     }");

      // batchable statements
      if (batchSupport != 0)
      {
        // number of batchable statements
        out.println("     oracle.dms.instrument.EventIntf e3 = ef.create(\""+parentPath+"/\" + "+connectCtx+".getClass() + \"/BatchableStmtsOn\", \"batchable statements\");");
        out.println("     e3.occurred();");
        // number of actual executed batches
        out.println("     if (e3.getValue(oracle.dms.instrument.Sensor.value) "+percent +" "+stmt+".getExecuteBatch() == 0)");
        out.println("     {");
        out.println("       oracle.dms.instrument.EventIntf e4 = ef.create(\""+parentPath+"/\" + "+connectCtx+".getClass() + \"/BatchExecutes\", \"actual batch executes\");");
        out.println("       e4.occurred();");
        out.println("     }");
      }

      // Newlines are replaced by spaces because the SQL is written inside a one-line string
      // literal in the generated code.
      String theSqlExpr2 = sqlString.replace('\n',' ');
      // SQL String
      out.println("     sf.create(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/SQLString\", \"statement SQL string\", \"\", \""+theSqlExpr2+"\");");
      out.println();
      out.println("     // Start measuring execution time");
      out.println("     oracle.dms.console.PhaseEventFactoryIntf pef = (oracle.dms.console.PhaseEventFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getPhaseEventFactory();");
      // A phase event is started around the query, and its token is kept in executePEventToken so
      // the stop call after the query can close the same phase.
      out.println("     executePEvent = pef.create(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/Execute\", \"statement execution\", oracle.dms.instrument.SensorIntf.all);");
      out.println("     executePEventToken = pef.start(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/Execute\");");
      out.println();
      out.println("     // Start measuring server-side execution time");
      // A separate Statement on the same underlying connection turns on session tracing and timed
      // statistics for server-side timing. It comes from connect in JDBC-only mode and from
      // connectCtx otherwise.
      if (jdbcOnly()) 
        out.println("     java.sql.Statement svStmt = "+ connect +".getConnection().createStatement();");
      else 
        out.println("     java.sql.Statement svStmt = "+ connectCtx +".getConnection().createStatement();");
      out.println("     svStmt.execute(\"alter session set sql_trace = true\");");
      out.println("     svStmt.execute(\"alter session set timed_statistics = true\");");
      out.println("     //svStmt.execute(\"alter system set user_dump_dest = '...'\");");
      out.println("   }");
    }

    // In the default mode, the execution context runs the statement it prepared. In the other
    // modes, the statement is executed directly and its result is cast to the result-set type.
    out.println("   // execute query");
    // backend code generation
    if (!jdbcOnly() && !ASTCompilationUnit.mig())
      out.println("   " + rs + " = " + execContext + ".oracleExecuteQuery();");
    else
      out.println("   " + rs + " = (" + rs.getType() + ") " + stmt + ".executeQuery();");


    // Push execution statistics for monitoring
    if (SQLMonitor.isInstrumented(theSourcePath))
    {
      String parentPath = SQLMonitor.getPrefix(theSourcePath);
      out.println("   if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\""+appInstrumentName+"\", \""+theSourcePath+"\"))");
      out.println("   {");
      out.println("     oracle.dms.console.PhaseEventFactoryIntf pef = (oracle.dms.console.PhaseEventFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getPhaseEventFactory();");
      // The execution phase is stopped with the token saved before the query, and the server times
      // are then looked up using the same timestamp that labelled the SQL.
      out.println("     pef.stop(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/Execute\", executePEventToken);");
      out.println("     oracle.dms.console.StateFactoryIntf sf = (oracle.dms.console.StateFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getStateFactory();");
      out.println();
      out.println("     try ");
      out.println("     {");
      out.println("       // server execution time");
      out.println("       double[] serverElapses = oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getServerElapses(sqlTimestamp);");
      // The three values are used as the execute, fetch and parse times, in that order. Each one
      // updates its state, and if the update throws, the state is created and metrics are derived
      // from it instead.
      out.println("       if (serverElapses != null && serverElapses.length == 3)");
      out.println("       { ");
      out.println("          // Set server execute and fetch");
      out.println("          try");
      out.println("          {");
      out.println("             sf.update(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/ServerExecute\", serverElapses[0]);");
      out.println("          } ");
      out.println("          catch (Exception _ex) //NullPointerException if state does not exist");
      out.println("          {");
      out.println("             oracle.dms.instrument.StateIntf serverElapsesTmpState = sf.create(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/ServerExecute\""+", \"server execute time\",\" in msecs \", serverElapses[0]);");
      out.println("             serverElapsesTmpState.deriveMetric(oracle.dms.instrument.SensorIntf.all);");
      out.println("          } ");
      out.println("          try");
      out.println("          {");
      out.println("             sf.update(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/ServerFetch\", serverElapses[1]);");
      out.println("          } ");
      out.println("          catch (Exception _ex) //NullPointerException if state does not exist");
      out.println("          {");
      out.println("             oracle.dms.instrument.StateIntf serverElapsesTmpState = sf.create(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/ServerFetch\", \"server fetch time in msecs\", \" in msecs \", serverElapses[1]);");
      out.println("             serverElapsesTmpState.deriveMetric(oracle.dms.instrument.SensorIntf.all);");
      out.println("          } ");
      out.println("          try");
      out.println("          {");
      out.println("             sf.update(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/ServerParse\", serverElapses[2]);");
      out.println("          } ");
      out.println("          catch (Exception _ex) //NullPointerException if state does not exist");
      out.println("          {");
      out.println("             oracle.dms.instrument.StateIntf serverElapsesTmpState = sf.create(\""+parentPath+"/"+theLineNo+"."+theColumnNo+"/ServerParse\", \"server parse time in msecs\", \" in msecs \", serverElapses[2]);");
      out.println("             serverElapsesTmpState.deriveMetric(oracle.dms.instrument.SensorIntf.all);");
      out.println("          } ");
      out.println("       } ");
      // Any failure while collecting server times is printed and swallowed, so monitoring never
      // aborts the query.
      out.println("     } catch (Exception e) ");
      out.println("     {");
      out.println("        e.printStackTrace();");
      out.println("     }");
      out.println("   }");
    }

    if (!ASTCompilationUnit.mig())
    {
      // The column count of the result must equal the number of INTO targets. For example, two
      // targets and a three-column result raise WRONG_NUM_COLS(2,3).
      out.println(
        "   if ("
          + rs
          + ".getMetaData().getColumnCount() != "
          + execElem.getIntoSize()
          + ") sqlj.runtime.error.RuntimeRefErrors.raise_WRONG_NUM_COLS("
          + execElem.getIntoSize()
          + ","
          + rs
          + ".getMetaData().getColumnCount());");
      // An empty result raises NO_ROW_SELECT_INTO before any target is assigned. In mig mode,
      // next() is called without checking its result.
      out.println(
        "   if (!" + rs + ".next()) sqlj.runtime.error.RuntimeRefErrors.raise_NO_ROW_SELECT_INTO();");
    }
    else
      out.println(
        "   " + rs + ".next();");

    // retrieve out parameters ------------------------
    Enumeration paramList4 =
      execElem.getIntoParameters(stmt);
    if (paramList4.hasMoreElements())
    {
      out.println("   // retrieve OUT parameters");
      while (paramList4.hasMoreElements())
      {
        CGParam par = (CGParam) paramList4.nextElement();
        // Each INTO target is assigned from the current row by code that the parameter itself
        // generates.
        out.println("   " + par.getValueFrom(rs));
      }
    }
    
    // A second row makes the SELECT INTO fail with MULTI_ROW_SELECT_INTO. This check happens after
    // the targets were already assigned from the first row.
    if (!ASTCompilationUnit.mig())
      out.println(
        "   if ("
          + rs
          + ".next()) sqlj.runtime.error.RuntimeRefErrors.raise_MULTI_ROW_SELECT_INTO();");
    // This closes the try opened before preparation. JDBC-only mode closes the result set and then
    // the statement, while the default mode closes the result set and lets the execution context
    // release its statement through oracleClose.
    if (jdbcOnly() && !ASTCompilationUnit.mig())
      out.println("  } finally { if (" + rs + "!=null) " + rs + ".close(); if (" + stmt + "!=null) " + stmt + ".close(); }");
    else if (!ASTCompilationUnit.mig())
      out.println("  } finally { if (" + rs + "!=null) " + rs + ".close(); " + execContext + ".oracleClose(); }");

    // This closes the outer block opened at the start, which scopes every temp declared in it to
    // this one statement.
    out.println("}");

    execElem.getMessages();
  }
}
