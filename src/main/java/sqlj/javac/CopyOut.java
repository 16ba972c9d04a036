package sqlj.javac;

import sqlj.util.Parselet;

/**
 * Collects the source text the token manager reads, to be written out again, with parselets
 * (the translated #sql clauses) in place of the text between endCopying and startCopying.
 */
public interface CopyOut
{
  /** Places p in the output, for the source at line and column. */
  public void addParselet(Parselet p, int line, int col);

  /** The text from the end of the current token on is copied. */
  public void startCopying();

  /** The text up to the start of the current token is copied; what follows is not. */
  public void endCopying();

  /** The parselet that writes the copied text and the parselets in order. */
  public Parselet getParselet();
}
