package sqlj.javac;

import sqlj.util.Parselet;

/**
 * A #sql statement in a block. It is the scope of the host expressions of the clause, so that
 * their names are looked up from the position of the clause.
 */
public class ASTSqljStatementExpression extends SimpleNode {
  private Parselet clause;

  public ASTSqljStatementExpression(int id) {
    super(id);
  }

  /**
   * Set by the parser in this package; getClause returns null until it is called.
   */
  void setClause(Parselet p) {
    clause = p;
  }

  /**
   * The parselet of the clause.
   */
  public Parselet getClause() {
    return clause;
  }

  public boolean hasSQL() {
    return true;
  }
}
