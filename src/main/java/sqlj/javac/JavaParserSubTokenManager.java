/*
 * Buffers the Java source that passes through the lexer so it can be written out again around
 * parsed SQLJ constructs. getNextToken hands each token, except those of kind 135, to the Copying
 * object, which collects token images and their preceding special tokens while copying is on.
 * endCopying turns that buffer into a StringParselet, and addParselet inserts parsed parselets
 * between these pieces, wrapped so they carry their source position. getParselet closes any open
 * copy and returns a TokenManagerParselet that generates all pieces in the order they were added.
 * setParseContext must be called before startCopying or endCopying, because both read positions
 * from the context's char stream.
 */
package sqlj.javac;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.syntax.SqljParselet;
import sqlj.util.ClassNameResolver;
import sqlj.util.DefaultParselet;
import sqlj.util.OutputContext;
import sqlj.util.ParseContext;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

class JavaParserSubTokenManager extends JavaParserImplTokenManager
{
  JavaParserSub parser;
  JavaParserSubTokenManager(sqlj.util.io.CharStream s, JavaParserSub p)
  {
    super(s);
    parser = p;
  }
  public void ReInit(sqlj.util.io.CharStream s)
  {
    super.ReInit( s);
    // Starts a fresh Copying, so any token text and parselets buffered for the previous input are
    // dropped.
    m_copy = new Copying();
  }
  private Copying m_copy = new Copying();
  public CopyOut getCopyOut()
  {
    return m_copy;
  }
  private ParseContext m_ctx;
  void setParseContext( ParseContext ctx)
  {
    m_ctx = ctx;
  }

  class Copying implements CopyOut
  {
    private Vector m_parselets;
    private Vector m_tokenbuff;
    private boolean m_copying;
    private int m_startline, m_startcol;
    Copying()
    {
      m_copying = true;
      m_tokenbuff = new Vector();
      m_parselets = new Vector();
      m_startline = 1;
      m_startcol = 1;
    }

    /**
     * register parselet with line information for later output
     */
    public void addParselet(Parselet p, int line, int col) {
      m_parselets.addElement( new PositionedParselet( p, line, col));
    }

    /**
     * instruct lexer to copy all subsequent tokens to output
     */
    public void startCopying() {
      m_copying = true;
      // The copied stretch is recorded as starting where the stream's current token ended.
      m_startline = m_ctx.getCharStream().getEndLine();
      m_startcol = m_ctx.getCharStream().getEndColumn();
    }

    /**
     * stop copying
     */
    public void endCopying() {
      m_copying = false;
      // Flushes the buffered text as one piece spanning from the recorded start to the beginning
      // of the current token. The next stretch then gets a new buffer, because the StringParselet
      // now holds the old one.
      m_parselets.addElement( new StringParselet(
       m_tokenbuff, m_startline, m_startcol, m_ctx.getCharStream().getBeginLine(),
       m_ctx.getCharStream().getBeginColumn()));
      m_tokenbuff = new Vector();
    }

    private boolean seenSQL = false;

    /**
     * register application lexer token for later output
     */
    void addToken( Token token)
    {
      Token t;
      // Walks back through the specialToken chain to the earliest special token before this token,
      // then follows next links forward so they are buffered in source order.
      for (t = token.specialToken; t != null && t.specialToken != null; )
        t = t.specialToken;
      while (t != null) {
        // kind 0 is the end-of-file token
        if (m_copying && token.kind != 0) {
          m_tokenbuff.addElement(t.image);
        }//end of if
        t = t.next;
      }//end of while
      // The #sql token itself is never buffered. It only sets seenSQL, so a ';' right after it is
      // dropped; any other next token is buffered and clears the flag.
      if (token.image.equals("#sql")) {
        seenSQL =  true;
      }//end of if
      else
      {
        if (seenSQL && token.image.equals(";"))
        {
          // skip this token for an #sql
        }//end of inner if
        else if (m_copying)
        {
          m_tokenbuff.addElement(token.image);
        }//end of inner else
        seenSQL = false;
      }//end of outer else
    }

    /**
     * Closes any stretch still being copied so its tokens are not lost, then wraps the parselet
     * list.
     */
    public Parselet getParselet()
    {
      if( m_copying)
        endCopying();
      return new TokenManagerParselet( m_parselets);
    }


  }//end of inner class Copying


  class PositionedParselet extends RMSqljNode implements Parselet
  {
    private Parselet m_p;
    private String m_prefix;
    PositionedParselet( Parselet p, int line, int col) {
      m_p = p;
      m_prefix = "/*@lineinfo:" + line + "^" + col + "*/";
      if( m_p instanceof SqljParselet) {
        ((SqljParselet)m_p).setLineNo( line);
        ((SqljParselet)m_p).setColNo( col);
      }

    }

    //////////////////////////////////////////////////////////////////////
    // forward generate() method to m_p
    class ModifiedContext implements OutputContext
    {
      OutputContext m_ctx;
      Writer m_w;
      ModifiedContext( OutputContext ctx)
      {
        m_ctx = ctx;
        // Only the main writer is filtered with the position prefix; writers and streams created
        // for other targets pass through unchanged.
        m_w = new PrefixFilter( m_ctx.getWriter(), m_prefix);
      }
      public Writer getWriter() { return m_w; }
      public Writer createWriter( String trg) throws IOException
      { return m_ctx.createWriter( trg); }
      public OutputStream createOutputStream( String t) throws IOException
      { return m_ctx.createOutputStream( t); }
    }
    public boolean generate( OutputContext ctx) throws IOException {
      OutputContext mctx = new ModifiedContext( ctx);
      return m_p.generate( mctx);
    }
    public void setScope( Parselet scope) {
      m_p.setScope( scope);
    }
    public Parselet getScope()
    {
      return m_p.getScope();
    }
    public Parselet getEnclosingClass() {
      return m_p.getEnclosingClass();
    }
    public Parselet getDefiningUnit() {
      return m_p.getDefiningUnit();
    }
    public void setInfo( Object info) {
      m_p.setInfo( info);
    }
    public Object getInfo() {
      return m_p.getInfo();
    }
    public TypeDescriptor getDescriptor() {
      return m_p.getDescriptor();
    }
    public ClassNameResolver getClassResolver()
    {
      return m_p.getClassResolver();
    }
    public String getPackageName()
    {
      return m_p.getPackageName();
    }
    public void setPackageName( String pn)
    {
      m_p.setPackageName( pn);
    }



  }

  class StringParselet extends DefaultParselet
  {
    private Vector m_string;
    private int m_startline, m_startcol, m_endline, m_endcol;
    StringParselet( Vector v, int startline, int startcol, int endline, int endcol)
    {
      m_string = v;
      m_startline = startline;
      m_startcol = startcol;
      m_endline = endline;
      m_endcol = endcol;
    }
    public boolean generate( OutputContext ctx) throws IOException {
      Writer w = new LinefeedFilter( ctx.getWriter());

      // Markers are written only when the start is non-negative and the span is non-empty; a
      // stretch that starts and ends at 3^1 writes its tokens bare.
      boolean addComment = m_startline >= 0 && ! (m_startline == m_endline && m_startcol == m_endcol);

      if( addComment)
      {
        w.write( "/*@lineinfo:user-code*/");
        w.write( "/*@lineinfo:" + m_startline + "^" + m_startcol + "*/");
      }

      Enumeration e = m_string.elements();
      while( e.hasMoreElements()) {
        String s = e.nextElement().toString();
        w.write(s);
      }

      // add comment
      if( addComment) {
        w.write( "/*@lineinfo:generated-code*/");
      }

      return true;
    }
  }

  class TokenManagerParselet extends DefaultParselet
  {
    /**
     * Copies the list's elements into m_children, which is already set up because field
     * initialisers run before a constructor body.
     */
    TokenManagerParselet( Vector pl)
    {
      Enumeration e = pl.elements();
      while( e.hasMoreElements()) {
        Parselet p = (Parselet) e.nextElement();
        m_children.addElement( p);
      }
    }
    public boolean generate( OutputContext ctx) throws IOException {
      boolean ret = true;
      for( int i = 0; i < m_children.size(); i++) {
        Parselet p = (Parselet) m_children.elementAt(i);
        // Each child is generated even after an earlier one returned false, because generate runs
        // before the && is evaluated; the result is true only if all children succeeded.
        boolean r = p.generate( ctx);
        ret = ret && r;
      }
      return ret;
    }

    private Vector m_children = new Vector();

    public void setPackageName(String packageName) {
      Enumeration e = m_children.elements();
      while( e.hasMoreElements()) {
        Parselet p = (Parselet) e.nextElement();
        p.setPackageName( packageName);
      }
    }



  }

  public Token getNextToken()
  {
    // The token goes back to the parser unchanged; only the copy buffer is affected.
    Token tmp = super.getNextToken();

    // tokens of kind 135 are not copied out
    if( tmp.kind != 135)
      m_copy.addToken( tmp);
    return tmp;
  }

  /**
   * Forwards to the owning parser's error reporting.
   */
  private void Error(String message, Token token)
  {
    parser.Error(message, token);
  }

}
