/*
 * Builds SClass descriptions from the text that class reflection in the database server returns.
 * addResolution splits that text into lines and acts on each line's prefix. A class or interface
 * header starts a new SClass, which processClass fills from the lines that follow. A begin_error
 * block is gathered by processError and reported, and any other non-blank line is reported as an
 * internal error. The three line readers share a one-line pushback, m_pushed, so a header can be
 * examined without being consumed.
 */
package oracle.jpub.genproxy;

import java.util.StringTokenizer;

import oracle.jpub.Options;
import oracle.jpub.mesg.AbstractMessages;

//
// Provides Class info from class descriptions reflected in the server
//
public class DbResolver extends Resolver
{
  private StringTokenizer m_input;

  public DbResolver(AbstractMessages mesg, 
                    Options options)
  {
    super(options);
    m_mesg = mesg;
  }

  public void addResolution(String classDescription)
  {
    // StringTokenizer skips empty tokens, so consecutive newlines never yield an empty line; lines
    // of only spaces still reach the blank-line branch.
    m_input = new StringTokenizer(classDescription, "\n");

    while (hasMore())
    {
      String line = peek();

      if (line.startsWith("class ") || 
          line.startsWith("interface"))
      {
        boolean isInterface = line.startsWith("interface ");
        next();

        processClass(isInterface ? line.substring("interface ".length()) :
                                   line.substring("class ".length()),
                     isInterface);
      }
      else if (line.startsWith("begin_error "))
      {
        next();
        processError(line.substring("begin_error ".length()));
      }
      else if (line.trim().equals(""))
      {
        // ignore blank lines
        next();
      }
      else
      {
        next();
        m_mesg.printError("INTERNAL ERROR: DB reflection returns '" + line 
                            + "'");
      }
    }
  }

  private void processError(String mesg)
  {
    String n;
    // match 'end_error'; concat error lines and beyond to str
    while ((n = next()) != null && !n.equals("end_error"))
    {
      mesg += "\n" + n;
    }
    m_mesg.printError("ERROR: error reflecting Java class in server: " + mesg);
  }

  private void processClass(String klasse, boolean isInterface)
  {
    boolean methodSeen = false;
    // Registered before its members are read, so the SClass is stored even when no member lines
    // follow the header.
    SClass sc = new SClass(this, klasse, isInterface);
    putClass(klasse, sc);

    // consume lines until either EOF, the next class or an error block,
    // recording interfaces, superclass, constructors and methods in sc
    for (String line; (line = peek()) != null && !(line.startsWith("class ") || line.startsWith("interface ") || line.startsWith("begin_error ") || line.equals("begin_error")); )
    {
      next();
      line = line.trim();
      
      if (line.equals(""))
      {
        // skip
      }
      else if (line.startsWith("implements "))
      {
        sc.setInterfaces(line.substring("implements ".length()).trim());
      }
      else if (line.startsWith("extends "))
      {
        sc.setSuperclass(line.substring("extends ".length()).trim());
      }
      else if (line.startsWith(klasse) ||
               (klasse.indexOf(".") > -1 && 
                line.startsWith(klasse.substring(klasse.lastIndexOf(".")+1))))
      {
        // A line starting with the class's full or simple name is a constructor: for klasse
        // a.b.Foo, both a.b.Foo(int) and Foo(int) match.
        sc.addConstructor(new SConstructor(line));
      }
      else
      {
        // Every other non-empty member line is treated as a method signature.
        sc.addMethod(new SMethod(line));
      }
    }
  }

  private boolean hasMore()
  {
    return (m_pushed != null)? true : m_input.hasMoreTokens();
  }

  private String next()
  {
    if (m_pushed != null)
    {
      String tmp = m_pushed;
      m_pushed = null;
      return tmp;
    }
    else if (m_input.hasMoreTokens())
    {
      return m_input.nextToken();
    }
    return null;
  }

  private String peek()
  {
    // Pulls the next line into m_pushed without consuming it, so the following next call returns
    // it first; returns null once input is exhausted.
    if ((m_pushed == null) && m_input.hasMoreTokens())
    {
      m_pushed = m_input.nextToken();
    }
    return m_pushed;
  }

  private String m_pushed = null;
  private String m_package;

  private AbstractMessages m_mesg;
}
