package oracle.sqlj.codegen.engine;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;

import oracle.sqlj.mesg.OracleErrors;

import sqlj.javac.LiteralNode;
import sqlj.javac.NameNode;
import sqlj.util.ExpressionDescriptor;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;

public class CGParselet extends CGExpr
{
  private boolean    m_isConst;
  
  /**
   * Builds the node's text and type from a parselet; either is left null if generating it or
   * reading its type fails.
   */
  public CGParselet(Parselet p)
  {
    // Get the expression syntax
    CGOutputContext    c = new CGOutputContext();
    try
    {
      // A false return from generate leaves the text null.
      if (p.generate(c)) m_string = c.getOutput();
      else               m_string = null;
    }
    catch (IOException e)
    {
      System.out.println(OracleErrors.
        exceptionGenerateParselet(""+e));
      m_string = null;
    }

    // Get the expression type
    m_type = null;
    try
    {
      m_type = ((ExpressionDescriptor) p.getDescriptor()).getReflection();
    }
    catch (Exception e)
    {
      // The message reports m_type, which is still null at this point.
      System.out.println(OracleErrors.
        exceptionDetermineType(""+m_type));
    }
    
    // Is the expression constant (literal)?
    m_isConst = isConst(p);
  }
  
  /**
   * Check if the expression is constant.
   */
  public boolean isConstant()
  {
    return m_isConst;
  }
  
  /**
   * Check if a parselet is constant.
   */
  private static boolean isConst(Parselet p)
  {
    // Only literal and name nodes count as constant.
    if (p instanceof LiteralNode ||
        p instanceof NameNode) return true;
    else return false;
  }
  
  /**
   * Output context for the generator
   */
  public static class CGOutputContext implements OutputContext
  {
    private StringWriter    m_writer;
     
    
    /**
     * Create an output context writing into a string buffer.
     */
    public CGOutputContext() 
    {
      m_writer = new StringWriter();
    }
     
  
    /**
     * Not supported; always throws.
     */
    public OutputStream createOutputStream(String className)
      throws IOException
    {
      throw new IOException("NoSuchMethod: CGParselet." +
                            "CGOutputContext.createOutputStream(String)");
    }
     
  
    /**
     * Not supported; always throws.
     */
    public Writer createWriter(String className)
      throws IOException
    {
      throw new IOException("NoSuchMethod: CGParselet." +
                            "CGOutputContext.createWriter(String)");
    }
     
    
    /**
     * Returns the string writer.
     */
    public Writer getWriter()
    {
      return m_writer;
    }
     
    
    /**
     * Return the collected output and close the writer.
     */
    public String getOutput()
    {  
      // The writer is closed and dropped, so getOutput may only be called once; getWriter returns
      // null afterwards.
      String s = m_writer.toString();
      try {m_writer.close();} catch (Exception e) {} //ignore
      m_writer = null;
      return s;
    }
  }
}
