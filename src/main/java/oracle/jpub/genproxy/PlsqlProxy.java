package oracle.jpub.genproxy;

/**
 * The PL/SQL proxies for web service clients. Their generation is not part of this build yet;
 * the class keeps no state between runs so far.
 */
public class PlsqlProxy
{
  /** Resets the state kept between runs in one JVM; there is none yet. */
  public static void initStaticVariables()
  {
  }
}
