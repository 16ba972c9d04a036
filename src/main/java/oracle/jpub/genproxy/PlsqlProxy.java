package oracle.jpub.genproxy;

import java.lang.reflect.InvocationTargetException;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.mesg.AbstractMessages;

/**
 * The PL/SQL proxies for web service clients (-proxywsdl): the web services assembler
 * (oracle.j2ee.ws.tools.wsa.Main, an outside tool that is not part of this build) writes the
 * JAX-RPC client of the WSDL document, which is then published like -proxyclasses with
 * -proxyopts=jaxrpc. The class keeps no state between runs.
 */
public class PlsqlProxy
{
  static final String ASSEMBLER = "oracle.j2ee.ws.tools.wsa.Main";

  /** Resets the state kept between runs in one JVM; there is none. */
  public static void initStaticVariables()
  {
  }

  /**
   * Hands the WSDL document of -proxywsdl on to the web services assembler, which writes the
   * client into -dir; without the assembler on the class path, says so.
   * @return the names of the files written here: none.
   */
  public static String[] generate(Options options, AbstractMessages mesg) throws JPubException
  {
    Class wsa;
    try
    {
      // Loaded by name at run time, so the build does not need the assembler; a missing class
      // becomes a JPubException.
      wsa = Class.forName(ASSEMBLER);
    }
    catch (ClassNotFoundException e)
    {
      throw new JPubException("-proxywsdl needs the web services assembler " + ASSEMBLER +
                              ", which is not on the class path");
    }
    // Without -dir the client is written into the current directory.
    String dir = Options.getDir() == null ? "." : Options.getDir();
    try
    {
      wsa.getMethod("main", new Class[] {String[].class})
        .invoke(null, new Object[] {new String[] {"genProxy", "-wsdl", options.getProxyWsdl(), "-output", dir}});
    }
    catch (InvocationTargetException e)
    {
      // Reports the exception thrown inside the assembler rather than the reflective wrapper.
      throw new JPubException(ASSEMBLER + ": " + e.getTargetException());
    }
    catch (Exception e)
    {
      throw new JPubException(ASSEMBLER + ": " + e);
    }
    mesg.printError("The client of " + options.getProxyWsdl() + " was written into " + dir +
                    "; publish it with -proxyclasses and -proxyopts=jaxrpc");
    // Empty because the assembler, not this class, writes the files.
    return new String[0];
  }
}
