package sqlj.util.io;

import java.io.IOException;

/**
 * The character stream that the token managers of the Java parser and of the #sql clause parser
 * read (JavaCC's user char stream). Both parsers read the same stream in turns, so a parser
 * gives back the characters it read ahead with {@link #backup(int)}.
 * Lines and columns count from 1.
 */
public interface CharStream
{
  /** The next character; throws IOException at the end of the input. */
  char readChar() throws IOException;

  /** Line and column of the last character read. */
  int getEndColumn();

  int getEndLine();

  /** Line and column of the first character of the current token. */
  int getBeginColumn();

  int getBeginLine();

  /** Gives back the last <code>amount</code> characters read; they are read again. */
  void backup(int amount);

  /** Reads the first character of a new token. */
  char BeginToken() throws IOException;

  /** The text of the current token, from its first character to the last character read. */
  String GetImage();

  /** The last <code>len</code> characters of the current token. */
  char[] GetSuffix(int len);
}
