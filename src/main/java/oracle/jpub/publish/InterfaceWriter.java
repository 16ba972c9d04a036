/*
 * Abstract source of the per-interface fragments of a generated class. createInterfaceWriter
 * returns a CustomInterfaceWriter when userTypes is 0 and a SqlInterfaceWriter otherwise. Callers
 * then ask the chosen writer for imports, the implements clause, members and constructors.
 */
package oracle.jpub.publish;

import java.sql.SQLException;

import oracle.jpub.JPubException;

public abstract class InterfaceWriter
{ 
  public static InterfaceWriter createInterfaceWriter(int userTypes, String oracleInterface)
  {
    return (userTypes == 0) ? new CustomInterfaceWriter(oracleInterface) : new SqlInterfaceWriter();
  }

  abstract int getImplements();

  abstract String getImportsForInterface();

  abstract String getImplementsExtends(String userDeclItf);
    // appending user declared interface as well

  abstract String getMembersForInterface(SqlTypeWriter sqlTypeWriter) throws SQLException, JPubException;

  abstract String getConstructorsForInterface(SqlTypeWriter sqlTypeWriter) throws SQLException, JPubException;

  abstract String getUserConstructorsForInterface(SqlTypeWriter sqlTypeWriter) throws SQLException, JPubException;

}
