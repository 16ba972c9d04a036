/*
 * Emits Java source text for SQL transaction-control statements onto a PrintWriter. generate wraps
 * the ExecElem in a CGExecElem to get the connection, connection-context and execution-context
 * expressions, then branches on the SQL operation type: commit, set transaction, savepoint,
 * rollback (plain or to a savepoint) and release savepoint. Most branches choose among output
 * styles using the Generator flags genericJdbcOnly() and jdbcOnly(), and ASTCompilationUnit.mig()
 * also applies to commit and plain rollback. Savepoint objects created by the emitted code are
 * stored in, and later looked up from, the connection context's table by name, so an emitted
 * rollback or release of a name needs an earlier emitted savepoint call for it.
 */
package oracle.sqlj.codegen;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.sqlj.codegen.engine.CGExecElem;
import oracle.sqlj.codegen.engine.CGExpr;
import oracle.sqlj.codegen.engine.CGString;

import sqlj.javac.ASTCompilationUnit;
import sqlj.runtime.profile.SetTransactionDescriptor;
import sqlj.syntax.ExecElem;

public class TransactionStatement extends Generator
{
  /**
   * Writes the generated statement straight to out and returns nothing; an operation type not
   * matched below produces no statement code, and e.getMessages() is still called at the end.
   */
  public static void generate(ExecElem elem, PrintWriter out)
     throws SQLException
  {
    // The three CGExpr values are spliced into the output through their toString text, so every
    // branch emits whatever expression text they render.
    CGExecElem e = new CGExecElem(elem);
    CGExpr connection = e.getConnection();
    CGExpr connectionContext = e.getConnectionContext();
    CGExpr executionContext = e.getExecutionContext();

    int operation = elem.getSQL().getOperationType();

    // Commit example: with jdbcOnly() and mig() both false this prints "
    // <execCtx>.oracleCommit(<connCtx>);", otherwise "  <conn>.commit();".
    if (operation == 11)
    {
      // COMMIT
      String jdbcMethod, oracleMethod;

      jdbcMethod = oracleMethod = "commit";
      if (!jdbcOnly() && !ASTCompilationUnit.mig())
        oracleMethod = "oracleCommit";

      if (!jdbcOnly() && !ASTCompilationUnit.mig())
        out.println("  " + executionContext
                    + "." + oracleMethod + "(" + connectionContext + ");");
      else
        out.println("  " + connection
                    + "." + jdbcMethod + "();");
    }
    else if (operation == 17)
    {
      // SET TRANSACTION
      SetTransactionDescriptor d = (SetTransactionDescriptor) elem.getSQL().getDescriptor();
      // The opening brace and the temp declaration are printed only when the access mode is not 3
      // and an isolation level is set; the test after the access-mode calls repeats this exact
      // condition, so the braces stay balanced.
      if (d.getAccessMode() != 3 &&
          d.getIsolationLevel() != 0)
        // make sure {} is generated so that __sJTconn wouldn't clash
        // with another variable of the same name
        out.println("{ " + connection.declareTemp("__sJTconn"));

      // isolation level
      if (d.getIsolationLevel() == 2)
      {
        // Levels 1, 2, 4 and 8 are the values of the java.sql.Connection constants emitted for
        // them; any other level emits no setTransactionIsolation call.
        out.println("  " + connection +
                    ".setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_COMMITTED);");
      }
      if (d.getIsolationLevel() == 1)
      {
        out.println("  " + connection +
                    ".setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_UNCOMMITTED);");
      }
      if (d.getIsolationLevel() == 4)
      {
        out.println("  " + connection +
                    ".setTransactionIsolation(java.sql.Connection.TRANSACTION_REPEATABLE_READ);");
      }
      if (d.getIsolationLevel() == 8)
      {
        out.println("  " + connection +
                    ".setTransactionIsolation(java.sql.Connection.TRANSACTION_SERIALIZABLE);");
      }

      // access mode: read only / read write
      if (d.getAccessMode() == 1)
      {
        // Access mode 1 emits setReadOnly(true) and 2 emits setReadOnly(false); any other mode
        // emits neither call.
        out.println("  " + connection +
                    ".setReadOnly(true);");
      }
      if (d.getAccessMode() == 2)
      {
        out.println("  " + connection +
                    ".setReadOnly(false);");
      }

      if (d.getAccessMode() != 3 &&
          d.getIsolationLevel() != 0)
        // close the {} block for __sJTconn
        out.println("}");
    }

    else if (operation == 20)
    {
      // The original text is split on whitespace: the first token is taken as the SAVEPOINT
      // keyword without checking, and an optional second token is the savepoint name.
      StringTokenizer tk = new StringTokenizer(e.getSQL().getOriginalString());
      // 'savepoint'
      tk.nextToken();
      if (tk.hasMoreElements())
      {
        // savepoint id exists
        // upper case the savepoint id
        String spt = tk.nextToken();
        // Unquoted names are upper-cased, and the rollback and release branches do the same, so
        // sp1 and SP1 use one table entry; a name starting with a double quote keeps its case.
        if (spt.length() > 0 && spt.charAt(0) != '"')
          spt = spt.toUpperCase();
        CGString s = new CGString(spt);
          
        // The generated local joins the savepoint text with s.hashCode(), e.g. SP1 gives
        // savepoint_SP1 followed by the hash digits.
        String savepoint = "savepoint_" + s.getOriginalString() + s.hashCode();

        // The braces scope the generated local so that it cannot clash with other variables in the
        // enclosing generated code.
        if (genericJdbcOnly())
        {
          // plain JDBC: the connection's java.sql.Savepoint, kept in the context's table
          out.println("{");
          out.println("  Object " + savepoint + " = " + connection + ".setSavepoint(" + s + ");");
          out.println("  ((sqlj.runtime.ref.ConnectionContextImpl) " + connectionContext
                      + ").setSavepoint(" + s + ", " + savepoint + ");");
          out.println("}");
        }
        else if (jdbcOnly())
        {
          // JDBC-only execution of savepoint:
          // look up oracleSetSavepoint reflectively, invoke it and
          // register the new savepoint
          out.println("try { ");
          // The generated code finds oracleSetSavepoint(String) on oracle.jdbc.OracleConnection by
          // reflection and calls it through method.invoke on the connection; each reflective
          // exception is rethrown as a SQLException with a fixed message.
          out.println("  Class[] params1 = {String.class};");
          out.println("  java.lang.reflect.Method method = "
                      + "oracle.jdbc.OracleConnection.class.getMethod"
                      + "(\"oracleSetSavepoint\", params1);");
          out.println("  Object[] params2 = {" + s + "};");
          out.println("  Object " + savepoint 
                      + " = method.invoke(" + connection
                      + ", params2);");
          // add new savepoint to savepoint table
          out.println("  ((sqlj.runtime.ref.ConnectionContextImpl) "
                      + connectionContext
                      + ").setSavepoint(" + s + ", " + savepoint + ");");
          out.println("} catch (NoSuchMethodException e) { ");
          out.println("      throw new SQLException(\"Method oracleSetSavepoint not found in the OracleConnection class\");");
          out.println("} catch (IllegalAccessException e) { ");
          out.println("      throw new SQLException(\"Method oracleSetSavepoint invocation error\");");
          out.println("} catch (java.lang.reflect.InvocationTargetException e) { ");
          out.println("      throw new SQLException(\"Method oracleSetSavepoint invocation error\");");
          out.println("} ");
        }
        else
        {
          // use ExecutionContext.oracleSetSavepoint
          out.println("  Object " + savepoint 
                          + " = " + executionContext 
                          + ".oracleSetSavepoint((sqlj.runtime.ref.ConnectionContextImpl) "
                          + connectionContext 
                          + ", " + s  + "); ");
          // add new savepoint to savepoint table
          out.println("  ((sqlj.runtime.ref.ConnectionContextImpl) "
                      + connectionContext
                      + ").setSavepoint(" + s + ", " + savepoint + ");");
        }
      }
      else
      {
        // no savepoint id: execute the statement as is
        String sqlString = e.getSQL().getOriginalString();
        // Without a name, the whole original text runs as a prepared statement obtained from the
        // execution context; the statement variable's suffix is the tokenizer's hash code, and any
        // SQLException is rethrown unchanged.
        String pstmtName = "pStmt_" + tk.hashCode();
        String pstmtDec = "oracle.jdbc.OraclePreparedStatement " + pstmtName;
        out.println("try {");
        out.println(pstmtDec 
                      + " = " + executionContext 
                      + ".prepareOracleStatement((sqlj.runtime.ref.ConnectionContextImpl)"
                      + connectionContext
                      + ",null," 
                      + "\"" + sqlString + "\");");
        out.println(pstmtName + ".execute();");
        out.println("}");
        out.println("catch (SQLException e) {");
        out.println("throw e;");
        out.println("}");
      }
    }

    else if (operation == 12 || operation == 21)
    {
      CGString savepoint = null;
      // Rollback scans every token after the first and skips WORK; each TO takes the next token as
      // the name, skipping an optional SAVEPOINT, so the last TO wins. Example: ROLLBACK WORK TO
      // SAVEPOINT sp1 yields SP1. If TO or TO SAVEPOINT ends the text, nextToken throws
      // NoSuchElementException here.
      StringTokenizer tk = new StringTokenizer(e.getSQL().getOriginalString());
      // 'rollback'
      tk.nextToken();
        // Look for "TO", skipping "WORK"; an optional "SAVEPOINT" may follow "TO"
        String token;

        while (tk.hasMoreTokens()) 
        {
          token = tk.nextToken();
          if (token.equalsIgnoreCase("WORK")) 
            continue;
          else if (token.equalsIgnoreCase("TO")) 
          {
            String spt;
            spt = tk.nextToken();
            if (spt.equalsIgnoreCase("SAVEPOINT"))
              spt = tk.nextToken();
  
            // upper case the savepoint id
            if (spt.length() > 0 && spt.charAt(0) != '"')
              spt = spt.toUpperCase();
  
            savepoint = new CGString(spt);
          }
        }
        
        // Without TO, the commit logic is mirrored: oracleRollback on the execution context unless
        // jdbcOnly() or mig() is set, and otherwise rollback() on the connection.
        if (savepoint == null) 
        {  
        // No savepoint specified, simple rollback
        String jdbcMethod, oracleMethod;
  
        jdbcMethod = oracleMethod = "rollback";
        if (!jdbcOnly() && !ASTCompilationUnit.mig())
        oracleMethod = "oracleRollback";
  
        if (!jdbcOnly() && !ASTCompilationUnit.mig())
        out.println("  " + executionContext
                        + "." + oracleMethod + "(" + connectionContext + ");");
        else
        out.println("  " + connection
                        + "." + jdbcMethod + "();");
        }
        else {
        // It is a rollback to a particular savepoint 
        
        String spt = savepoint.getOriginalString();
        // The local is prefixed param_, e.g. param_SP1 plus the hash digits. Every style fetches
        // the stored object by name from the context's table and throws the ORA-01086 SQLException
        // shown when it is null.
        String savepoint_id = "param_" + spt + savepoint.hashCode();
        
        if (genericJdbcOnly())
        {
          out.println("{");
          out.println("  Object " + savepoint_id + " = ((sqlj.runtime.ref.ConnectionContextImpl) "
                      + connectionContext + ").getSavepoint(" + savepoint + ");");
          out.println("  if (" + savepoint_id + " == null) ");
          out.println("    throw new SQLException(\"ORA-01086: savepoint '" + spt
                      + "' never established in this session or is invalid\\n\",\"72000\",1086);");
          // This cast needs the table entry to hold a java.sql.Savepoint, which the generic-JDBC
          // savepoint branch stores from Connection.setSavepoint.
          out.println("  " + connection + ".rollback((java.sql.Savepoint) " + savepoint_id + ");");
          out.println("}");
        }
        else if (jdbcOnly())
        {
          // look up oracleRollback reflectively and invoke it
          out.println("try { ");
          // The parameter type is loaded with Class.forName, so a missing
          // oracle.jdbc.OracleSavepoint class shows up at run time through the
          // ClassNotFoundException handler.
          out.println("  Class[] params1 = {Class.forName(\"oracle.jdbc.OracleSavepoint\")};");
          out.println("  java.lang.reflect.Method method = "
          + "oracle.jdbc.OracleConnection.class.getMethod"
          + "(\"oracleRollback\", params1);");
          out.println("  Object " + savepoint_id + " = ((sqlj.runtime.ref.ConnectionContextImpl) "
                  + connectionContext
                  + ").getSavepoint(" + savepoint + ");");
          out.println("if (" + savepoint_id + " == null) ");
          out.println("throw new SQLException(\"ORA-01086: savepoint '" 
                  + spt
                  +"' never established in this session or is invalid\\n\",\"72000\",1086);");
          out.println("  method.invoke(" 
                  + connection
          + ", " + savepoint_id + ");");
          out.println("} catch (NoSuchMethodException e) { ");
          out.println("      throw new SQLException(\"Method oracleRollback not found in the OracleConnection class\");");
          out.println("} catch (IllegalAccessException e) { ");
          out.println("      throw new SQLException(\"Method oracleRollback invocation error\");");
          out.println("} catch (java.lang.reflect.InvocationTargetException e) { ");
          out.println("      throw new SQLException(\"Method oracleRollback invocation error\");");
          out.println("} catch (ClassNotFoundException e) { ");
          out.println("      throw new SQLException(\"Class oracle.jdbc.OracleSavepoint not found\");");
          out.println("} ");
                }
        else 
        {
          // In the default style the rollback goes through the execution context's
          // oracleRollbackToSavepoint, and the emitted code leaves the table entry untouched.
          out.println("  Object " + savepoint_id + " = ((sqlj.runtime.ref.ConnectionContextImpl) "
          + connectionContext
          + ").getSavepoint(" + savepoint + ");");
          out.println("  if (" + savepoint_id + " == null) ");
          out.println("    throw new SQLException(\"ORA-01086: savepoint '" 
          + spt
          +"' never established in this session or is invalid\\n\",\"72000\",1086);");
          out.println("  else");
          out.println("  " + executionContext
          + ".oracleRollbackToSavepoint((sqlj.runtime.ref.ConnectionContextImpl) "
          + connectionContext
          + ", " + savepoint_id + ");");
        }
       
        }
    }
        
    else if (operation == 22)
    {
      // Release expects RELEASE SAVEPOINT name: the first two tokens are skipped without checking,
      // and when no third token exists nothing is emitted.
      StringTokenizer tk = new StringTokenizer(e.getSQL().getOriginalString());
      // 'release'
      tk.nextToken();
      // 'savepoint'
      tk.nextToken();
      if (tk.hasMoreElements())
      {
        // upper case the savepoint id

       String spt = tk.nextToken();

       if (spt.length() > 0 && spt.charAt(0) != '"')
    	spt = spt.toUpperCase();

       CGString savepoint = new CGString(spt);
        
       // Unlike the other savepoint branches, this local name has no hash suffix: it is just
       // param_ plus the name, e.g. param_SP1.
       String param_savepoint = "param_" + savepoint.getOriginalString();

       if (genericJdbcOnly())
       {
         out.println("{");
         out.println("  Object " + param_savepoint + " = ((sqlj.runtime.ref.ConnectionContextImpl) "
                     + connectionContext + ").getSavepoint(" + savepoint + ");");
         out.println("  if (" + param_savepoint + " == null)");
         out.println("    throw new SQLException(\"ORA-01086: savepoint '" + spt
                     + "' never established in this session or is invalid\\n\",\"72000\",1086);");
         // After the database-level release, every style also calls the context's releaseSavepoint
         // with the same name.
         out.println("  " + connection + ".releaseSavepoint((java.sql.Savepoint) " + param_savepoint + ");");
         out.println("  ((sqlj.runtime.ref.ConnectionContextImpl) " + connectionContext
                     + ").releaseSavepoint(" + savepoint + ");");
         out.println("}");
       }
       else if (jdbcOnly())
       {
          // JDBC-only execution of release savepoint:
          // look up oracleReleaseSavepoint reflectively and invoke it
          out.println("try { ");
          out.println("  Class[] params1 = {Class.forName(\"oracle.jdbc.OracleSavepoint\")};");
          out.println("  java.lang.reflect.Method method = "
                      + "oracle.jdbc.OracleConnection.class.getMethod"
                      + "(\"oracleReleaseSavepoint\", params1);");
          out.println("  Object " + param_savepoint + " = ((sqlj.runtime.ref.ConnectionContextImpl) "
                      + connectionContext
                      + ").getSavepoint(" + savepoint + ");");
          out.println("  if(" + param_savepoint + "==null)");
          out.println("    throw new SQLException(\"ORA-01086: savepoint '" 
                      + spt
                      +"' never established in this session or is invalid\\n\",\"72000\",1086);");
          out.println("  else");
          out.println("  {");
          out.println("    method.invoke(" 
                      + connection
                      + ", " + param_savepoint + ");");
          out.println("    ((sqlj.runtime.ref.ConnectionContextImpl) " 
          + connectionContext
          + ").releaseSavepoint(" + savepoint + ");");
          out.println("  }");
          out.println("} catch (NoSuchMethodException e) { ");
          out.println("      throw new SQLException(\"Method oracleReleaseSavepoint not found in the OracleConnection class\");");
          out.println("} catch (IllegalAccessException e) { ");
          out.println("      throw new SQLException(\"Method oracleReleaseSavepoint invocation error\");");
          out.println("} catch (java.lang.reflect.InvocationTargetException e) { ");
          out.println("      throw new SQLException(\"Method oracleReleaseSavepoint invocation error\");");
          out.println("} catch (ClassNotFoundException e) { ");
          out.println("      throw new SQLException(\"Class oracle.jdbc.OracleSavepoint not found\");");
          out.println("} ");
       }
       else
       {
          // use ExecutionContext.oracleReleaseSavepoint
          out.println("{");
          out.println("  Object " + param_savepoint 
                      + " = ((sqlj.runtime.ref.ConnectionContextImpl) " 
                      + connectionContext
                      + ").getSavepoint(" + savepoint + ");");

          out.println("  if(" + param_savepoint + " == null)");
          out.println("    throw new SQLException(\"ORA-01086: savepoint '" 
                      + spt
                      +"' never established in this session or is invalid\\n\",\"72000\",1086);");
          out.println("  else");
          out.println("    " + executionContext
                      + ".oracleReleaseSavepoint((sqlj.runtime.ref.ConnectionContextImpl) " 
                      + connectionContext
                      + ", " + param_savepoint 
                      + ");");

          // Because the null case throws, this table release is reached only after
          // oracleReleaseSavepoint has been called.
          out.println("  ((sqlj.runtime.ref.ConnectionContextImpl) " 
          + connectionContext
          + ").releaseSavepoint(" + savepoint + ");");
          out.println("}");
    	}
      }
    }

    e.getMessages();
  }
}
