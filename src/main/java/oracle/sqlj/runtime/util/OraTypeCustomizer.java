package oracle.sqlj.runtime.util;

import oracle.sqlj.runtime.OraTypeInfo;

import sqlj.framework.error.ErrorLog;

/**
 * A customizer of the Oracle type information of one kind of Java type.
 */
public interface OraTypeCustomizer
{
  /**
   * @return the Oracle type information of the type on top of the descriptor's type stack, or
   *         null if this customizer does not handle that type
   */
  public OraTypeInfo customizeType(ProfileTypeDescriptor descr);

  /**
   * Posts the number of types customized, each record starting with prefix.
   * @return true if anything was posted
   */
  public boolean logStats(ErrorLog log, String prefix);

  /**
   * @return the driver versions that support the types customized so far
   */
  public OraCompatibility getCompatibility();
}
