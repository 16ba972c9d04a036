package oracle.sqlj.codegen.engine;

import sqlj.framework.JSClass;
import sqlj.framework.error.ErrorLog;

/**
 * Produces Java source text for binding, reading and registering statement parameters by type.
 */
public interface Unparser 
{
  /**
   * Generate the setter for a parameter
   */
  public String setter(CGExpr ps, CGExpr index, 
		       CGExpr param);

  /**
   * Generate the getter for a parameter
   */
  public String getter(CGExpr stmt, CGExpr ps, CGExpr index, 
		       CGExpr param);

  /**
   * Generate the getter for a parameter with cached variables
   */
  public String getter(CGExpr stmt, CGExpr ps, CGExpr index, 
		       CGExpr param, CGExpr map);

  /**
   * Generate the returner for an SQL expression
   */
  public String returner(CGExpr ps, CGExpr index, 
			 JSClass type, CGExpr stmt);

  /**
   * Generate registration with size and length
   */
  public String registerer(CGExpr stmt, CGExpr index, 
			   JSClass type, int size, int length,
			   String sqlType);

  /**
   * Generate unconditional registration
   */
  public String alwaysRegisterer(CGExpr ps, CGExpr index,
                                 JSClass type);

  /**
   * Append specific error messages to an error log
   */
  public void getMessages(ErrorLog errorLog);
}
