package sqlj.framework.checker;

import sqlj.framework.JSClass;

/**
 * One SQL operation as the checkers see it: its SQL text, with a <code>?</code> for each host
 * item, its operation code (the role of sqlj.runtime.profile.EntryInfo), its host items and the
 * type of its result.
 */
public interface SQLOperation
{
  String getSQLString();

  /**
   * A checker may change this code through setOperationCode while it describes the operation.
   */
  int getOperationCode();

  void setOperationCode(int opCode);

  /** @return the type the operation returns (an iterator, a function result), or null. */
  JSClass getResultType();

  /**
   * Equals the number of ? markers; hostItem takes indexes from 1 up to this count.
   */
  int hostItemCount();

  /** @param parameterIndex 1-based */
  HostItem hostItem(int parameterIndex);

  /** Attaches a vendor-specific description of the operation (such as column defines). */
  void setVendorDescriptor(Object descriptor);

  /** @return the type map of the connection context of the operation, or null. */
  TypeMap getTypeMap();
}
