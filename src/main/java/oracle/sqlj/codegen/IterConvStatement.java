package oracle.sqlj.codegen;

import java.io.PrintWriter;
import java.sql.SQLException;

import oracle.sqlj.codegen.engine.CGExecElem;
import oracle.sqlj.codegen.engine.CGIdentifier;
import oracle.sqlj.codegen.engine.CGParam;

import sqlj.framework.JSClass;
import sqlj.framework.checker.TypeMapImpl;
import sqlj.syntax.ExecElem;

/**
 *  Assignment from an untyped result set to an iterator (if iteration
 *  is possible from the context).
 */
public class IterConvStatement extends Generator
{
  public static void generate(ExecElem elem, PrintWriter out)
       throws SQLException
  {
    CGExecElem e = new CGExecElem(elem);
    CGIdentifier stmt = new CGIdentifier("*DUMMY*", PREPARED_STATEMENT);
    // The first out-parameter is the target iterator and the first in-parameter the source result
    // set; missing ones make nextElement throw.
    CGParam itr = (CGParam) e.getOutParameters(stmt).nextElement();
    CGParam rs = (CGParam) e.getInParameters(stmt).nextElement();
    JSClass javaType = itr.getTypeClass();
    // Untyped iterators get the runtime's iterator implementations;
    // typed iterators are constructed from the wrapped result set.
    if (javaType==JSClass.ResultSetIterator_TYPE)
      out.println(" " + itr + " = new sqlj.runtime.ref.ResultSetIterImpl" +
		  "(new " + RT_RESULT_SET + "(" + rs + "));");
    else if (javaType==JSClass.ScrollableResultSetIterator_TYPE)
      out.println(" " + itr + " = new sqlj.runtime.ref.ScrollableResultSetIterImpl" +
		  "(new " + RT_RESULT_SET + "(" + rs + "));");
    else if (TypeMapImpl.hasTypeMap(javaType)) {
        // Iterators with a type map use the connection context's type map.
        String table = (jdbcOnly()? "" : "null,");
        // The type-map constructor gets an extra null argument outside JDBC-only mode, ahead of
        // the context's type map.
        out.println(" " + itr + " = new " + itr.getType());
        out.println("                  (new " + RT_RESULT_SET);
        out.println("                       (" + rs + "," +
                    "null," + table+ e.getConnectionContext() + 
                    ".getTypeMap()));");
    }
      else out.println(" " + itr + " = new " + itr.getType() + 
		      "(new " + RT_RESULT_SET + "(" + rs + "));");

    e.getMessages();
  }
}
