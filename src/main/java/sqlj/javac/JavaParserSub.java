package sqlj.javac;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import sqlj.codegen.ParseletFactory;
import sqlj.framework.ClassResolver;
import sqlj.framework.error.JSError;
import sqlj.mesg.JavacErrors;
import sqlj.syntax.JSParser;
import sqlj.syntax.SqljParselet;
import sqlj.util.JavaParser;
import sqlj.util.ParseContext;
import sqlj.util.Parselet;
import sqlj.util.SQLJParser;
import sqlj.util.io.ErrorLogger;
import sqlj.util.io.UCode_CharStream;

/** Java Parser derived class.
 *  Parses complete SQLJ units as well as single Java elements
 *  (expressions, left hand sides, bind variables and sensitivity clauses),
 *  handing embedded SQLJ clauses over to the SQLJ parser.
 ***/

public class JavaParserSub extends JavaParserImpl implements JavaParser {

    /**
     * Whole units and single elements use separate parser and token-manager pairs, so
     * reinitializing the element parser never resets a unit parse in progress.
     */
    private JavaParserSub jp_top;  //Used for parsing of complete unit's
    private JavaParserSub jp_expr; //Used for parsing when only an Expression
				   //is to be matched
    private JavaParserSubTokenManager tm_top;
    private JavaParserSubTokenManager tm_expr;
    private boolean checkFilename;


     /** Default Constructor */

    public JavaParserSub()
    { theBoss = this;
      // Sub-parsers come from the private constructor, which builds no sub-parsers of its own and
      // so stops the recursion.
      jp_top = new JavaParserSub(this);
      jp_expr = new JavaParserSub(this);
      tm_top = new JavaParserSubTokenManager(new UCode_CharStream(),this);
      tm_expr = new JavaParserSubTokenManager(new UCode_CharStream(),this);
    }

	/** Constructor when SQLJ parsing is required.  **/

    public JavaParserSub(ParseletFactory fac) throws UnsupportedEncodingException
    { //Use Default Constructor
      // Must run first: setSQLJParser below writes into jp_top and jp_expr, which this() creates.
      this();
      this.checkFilename = fac.getCheckFilename();
      JSParser sqljparser = new JSParser(fac,this);
      setSQLJParser(sqljparser);
    }

   /** Private constructor to be used from within the class **/

   private JavaParserSub(JavaParserSub jp)
   {theBoss = jp;}


   /**Parses entire Java Program
    * @param ctx	ParseContext object.
    * @exception sqlj.util.ParseException if the unit could not be parsed
    * 			or contained errors.
    * @see sqlj.util.ParseContext
    */

    public Parselet parseSQLJUnit(ParseContext ctx) throws sqlj.util.ParseException
    { jp_top.m_ctx = ctx;
      // The token manager gets the context and stream before the parser is reinitialized on it;
      // m_copy is read from the token manager only after that.
      tm_top.setParseContext(ctx);
      tm_top.ReInit(ctx.getCharStream());
      jp_top.ReInit(tm_top);
     jp_top.m_copy = tm_top.getCopyOut();
   //Parse the unit
    ASTCompilationUnit cu = null;
    try {
      error_count = 0;
      jp_top.error_count = 0;
      cu = jp_top.CompilationUnit(ctx.getFileName(),checkFilename);
      // Errors recorded without an exception still fail the unit once added to this parser's
      // count.
      error_count += jp_top.error_count;
      if (error_count>0)
      		throw new sqlj.util.ParseException();
      }
    catch (TokenMgrError te)
    //This is thrown from within the token manager
    						{ ctx.getErrorLogger()
                		       .addEntry(new JSError(JavacErrors.get(50)), 
                			ctx.getCharStream().getBeginLine(),
                		       ctx.getCharStream().getBeginColumn());
                		       // Token errors are logged at the current stream position and
                		       // rethrown as the framework's ParseException.
                		       throw new sqlj.util.ParseException(te.getMessage());
             						 }  
    catch (ParseException pe)
     { //One of the expected tokens was not matched
        ctx.getErrorLogger()
                .addEntry(new JSError(pe.getMessage()), 
                ctx.getCharStream().getBeginLine(),
                ctx.getCharStream().getBeginColumn());
        throw new sqlj.util.ParseException(pe.getMessage());
     }
     //This code is only reached if no ParseException was thrown
     cu.addClassDecl(jp_top.m_copy.getParselet());
     // Reaching here means the count is zero, since any nonzero total threw above.
     cu.num_of_errors = error_count;

      return cu;
    }

    /**
     *	Wrapper class for quicker parsing of SQLJ statements.
     */

    private static class ParseContextWrapper implements ParseContext
    {
	/**
	 * Wrapper that passes everything through to the outer context except the error logger, which
	 * is a child log covering only the embedded clause.
	 */
	private ParseContext m_ctx;
	private ErrorLogger m_log;

	ParseContextWrapper(ParseContext ctx)
	{
	    m_ctx = ctx;
	    // The start position is taken at construction, before the SQLJ parser moves the stream.
	    m_log = m_ctx.getErrorLogger().createChild();
	    m_log.setStartPos(m_ctx.getCharStream().getBeginLine(),
			      m_ctx.getCharStream().getBeginColumn());
	}

	public Reader getReader()
	{ return m_ctx.getReader(); }

	public sqlj.util.io.CharStream getCharStream()
	{ return m_ctx.getCharStream(); }

	public ErrorLogger getErrorLogger()
	{
	    return m_log;
	}

	public String getFileName()
	{ return m_ctx.getFileName(); }

	public ClassResolver getClassResolver()
	{ return m_ctx.getClassResolver(); }

	public void closeLog()
	{
	    m_log.setEndPos(m_ctx.getCharStream().getEndLine(),
			    m_ctx.getCharStream().getEndColumn());
	}
    }

    /**
     *	Used if SQLJ statements within the text are being parsed.
     *	Sets up a sub-ParseContext in order to use the SQLJ parser.
     *
     */


    Parselet SqljParse(int default_type, Parselet scope)
    {
	ParseContextWrapper pctxw = new ParseContextWrapper(m_ctx);
	try {
	    int line, col;
	    // Read before parseSQLJ consumes the clause, so the parselet is registered at the clause's
	    // start.
	    line = pctxw.getCharStream().getBeginLine();
	    col = pctxw.getCharStream().getBeginColumn();
	    SqljParselet sq = (SqljParselet)
		m_sqlj_parser.parseSQLJ(pctxw);
	    m_copy.addParselet(sq, line, col);
	    if (scope==null)
	    		System.out.println("Internal error -- Null scope in SqljParse!");
	    sq.setScope(scope);
	    return sq;
	}
	catch (sqlj.util.ParseException pe)
	{
	    // The error is counted and a FakeParselet returned, so the surrounding Java parse goes on;
	    // the count makes the unit fail later.
	    error_count++;
	    pctxw.getErrorLogger()
		.addEntry(new JSError(pe.getMessage()),
			  pctxw.getCharStream().getBeginLine(),
			  pctxw.getCharStream().getBeginColumn());
	    return new FakeParselet();
	}
	finally
	{
	    // In finally so the child log gets its end position on both success and failure.
	    pctxw.closeLog();
	}
    }

    /** Parses a sensitivity clause inside a SQLJ iterator declaration.
    * SENSITIVE is turned into the literal 1005, INSENSITIVE and ASENSITIVE
    * into the literal 1004; anything else is parsed as an Expression.
    */

   public Parselet  parseSensitivity (ParseContext ctx_) throws sqlj.util.ParseException 
        { jp_expr.m_ctx = ctx_ ;
     	// Reset on every call so errors from an earlier element do not carry over.
     	jp_expr.error_count=0;
      	tm_expr.setParseContext(ctx_);
      	tm_expr.ReInit(ctx_.getCharStream());
      	jp_expr.ReInit(tm_expr);
		Token t;
		Parselet expr=null;
      
		try {
			t= jp_expr.getToken(1);
                                 // Only the first token is checked. A matching keyword is
                                 // rewritten in place before Literal() consumes it.
                                 if (t.image.equals("SENSITIVE"))
					 { t.image = "1005";
                                           t.kind=72;
  				           expr=jp_expr.Literal();
                                             }
                                   else 
                                      if (t.image.equals("INSENSITIVE") || t.image.equals("ASENSITIVE"))
					 { t.image = "1004";
                                           t.kind=72;
  				           expr=jp_expr.Literal();
                                            }
                                   else   expr=jp_expr.Expression(null);
		}
		catch (ParseException pe)
		{throw new sqlj.util.ParseException(pe.getMessage());}
      
		// Back up the char stream over the tokens read ahead
      		if (jp_expr.token.next!=null)
      		 	{
      		 	Token ffff=jp_expr.token.next;
      		 	while (ffff.next!=null) ffff=ffff.next;
      		 	// The count spans the lines of those tokens, e.g. lookahead from line 3 to line 5
      		 	// gives 3.
      		 	int counter = (ffff.endLine - jp_expr.token.next.beginLine)+1;
      		 	ctx_.getCharStream().backup(counter);
      		}
		// Reinitializing drops the leftover lookahead before the next element parse.
		purgeStateTables();
      		return expr;
     	 }



    /** The following methods are defined to allow parsing of elements
    * of Java code:
    * LeftHandSide
    * BindVariable
    * Expression
   */

   /** Used for parsing only a single Expression
    * @exception sqlj.util.ParseException  Thrown in case of parse error.
    */


  public Parselet parseExpression (ParseContext ctx_) throws sqlj.util.ParseException 
    { jp_expr.m_ctx = ctx_ ;
      jp_expr.error_count=0;
      tm_expr.setParseContext(ctx_);
      tm_expr.ReInit(ctx_.getCharStream());
      jp_expr.ReInit(tm_expr);
		ExpressionNode expr=null;
      
		try {
			expr=jp_expr.Expression(null);
		}
		catch (ParseException pe)
		{throw new sqlj.util.ParseException(pe.getMessage());}
      
		// Back up the char stream over the tokens read ahead
      if (jp_expr.token.next!=null)
       {
       Token ffff=jp_expr.token.next;
       while (ffff.next!=null) ffff=ffff.next;
       // Same give-back as in parseSensitivity: the count spans the lines of the read-ahead
       // tokens.
       int counter = (ffff.endLine - jp_expr.token.next.beginLine)+1;
       ctx_.getCharStream().backup(counter);
      }
		purgeStateTables();
      return expr;
     }

/**
* Used for parsing only a single LeftHandSide
* @exception sqlj.util.ParseException  Thrown in case of parse error.
*/

  public Parselet parseLeftHandSide(ParseContext ctx_) throws sqlj.util.ParseException 
    { jp_expr.m_ctx = ctx_ ;
      jp_expr.error_count=0;
      tm_expr.setParseContext(ctx_);
      tm_expr.ReInit(ctx_.getCharStream());
      jp_expr.ReInit(tm_expr);
		ExpressionNode expr=null;
    	try {
			expr=jp_expr.LeftHandSide(null);
		}
		catch (ParseException pe)
		{throw new sqlj.util.ParseException(pe.getMessage());}
      
		// Back up the char stream over the tokens read ahead
      if (jp_expr.token.next!=null)
       {
       Token ffff=jp_expr.token.next;
       while (ffff.next!=null) ffff=ffff.next;
       int counter = (ffff.endLine - jp_expr.token.next.beginLine)+1;
       ctx_.getCharStream().backup(counter);
      }
		purgeStateTables();
      return expr;
     }

/**
* Used for parsing a BindVariable
* The parsing of BindVariables has been implemented as the parsing
* of an identifier.
* @exception sqlj.util.ParseException  Thrown in case of parse error.
*/


   public Parselet parseBindVariable (ParseContext ctx_) throws sqlj.util.ParseException 
      { jp_expr.m_ctx = ctx_ ;
      jp_expr.error_count=0;
      tm_expr.setParseContext(ctx_);
      tm_expr.ReInit(ctx_.getCharStream());
      jp_expr.ReInit(tm_expr);
		SimpleNameNode var_name=null;
     try {
	 		var_name=jp_expr.Identifier(null);
		}
		catch (ParseException pe)
		{throw new sqlj.util.ParseException(pe.getMessage());}
      
		// Back up the char stream over the tokens read ahead
      if (jp_expr.token.next!=null)
       {
       Token ffff=jp_expr.token.next;
       while (ffff.next!=null) ffff=ffff.next;
       int counter = (ffff.endLine - jp_expr.token.next.beginLine)+1;
       ctx_.getCharStream().backup(counter);
      }
		purgeStateTables();
      return var_name;
   
     }



/** Sets the SQLJ parser here and in both sub-parsers. */

  public void setSQLJParser(SQLJParser sqljp)
   {jp_top.m_sqlj_parser=sqljp;
    jp_expr.m_sqlj_parser = sqljp;
    // All three must share one SQLJ parser, since embedded clauses may be met by any of them.
    super.m_sqlj_parser=sqljp;}


   /**
    * Stand-alone driver: no argument reads standard input, one reads a file, more print usage.
    * Parse errors are swallowed after being logged.
    */
   public static void main(String args[])
   { InputStream is;
     if (args.length == 0) {
       System.out.println("Java Parser V1.1b: Reading from System.in.");
       is = System.in;
     }
     else if (args.length == 1) {
       System.out.println("Java Parser V1.1b: Reading from file " + args[0] + ".");
       try {
         is = new FileInputStream(args[0]);
       }
       catch(FileNotFoundException e) {
         System.out.println("Java Parser V1.1b:  File " + args[0] + " not found.");
         return;
       }
     }
     else {
       System.out.println("Java Parser V1.1b:  Usage is one of:");
       System.out.println("         java JavaParserSub < inputfile");
       System.out.println("OR");
       System.out.println("         java JavaParserSub inputfile");
       return;
     }

     try
     {ParseContextImpl ctx = new ParseContextImpl(is);
      JavaParserSub parser = new JavaParserSub();
      JSParser sqljparser = new JSParser(null,null);
      parser.setSQLJParser(sqljparser);
      parser.parseSQLJUnit(ctx);
     }
     catch (sqlj.util.ParseException pe){}
     catch (UnsupportedEncodingException pe){}
  
    }

/** Resets the expression parser at the end of a parsing invocation. */
   private void purgeStateTables()
     { 
        // Only the element parser is reset; the unit parser is reinitialized at the start of each
        // unit parse instead.
        jp_expr.ReInit(tm_expr);
     }
}
