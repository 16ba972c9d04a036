package oracle.jpub.genproxy;

import java.io.File;

import oracle.jpub.Options;

/**
 * The settings of publishing Java classes to the database (-proxyclasses, -proxyopts): which
 * kind of client the generated proxies are for.
 */
public class GenProxy
{
  private boolean m_jaxrpc;
  private boolean m_soap;

  /**
   * Reads -proxyopts: jaxrpc makes the proxies JAX-RPC clients, soap SOAP clients.
   */
  public GenProxy(Options options)
  {
    String opts = options.getProxyOpts();
    if (opts != null)
    {
      String[] list = opts.split(",");
      for (int i = 0; i < list.length; i++)
      {
        String o = list[i].trim();
        if (o.equalsIgnoreCase("jaxrpc"))
          m_jaxrpc = true;
        else if (o.equalsIgnoreCase("soap"))
          m_soap = true;
      }
    }
  }

  /** The directory compiled proxy classes go to when neither -d nor -dir is given. */
  public static String getDefaultClassDir()
  {
    return new File(System.getProperty("user.dir", ".")).getPath();
  }

  public boolean modeJaxrpc()
  {
    return m_jaxrpc;
  }

  public boolean modeSoap()
  {
    return m_soap;
  }
}
