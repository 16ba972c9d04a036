/*
 * Supplies the text fragments that a generated class needs to implement the Oracle custom datum
 * interfaces: its imports, its implements clause, its members and its constructors. The
 * constructor picks the JDBC connection class and package once from the interface mode, and
 * getImportsForInterface reads them back. The modes "both" and "both8i" produce fixed combined
 * interface sets. Any other mode string is used as the interface name itself, with "Factory"
 * appended for its factory. Member and constructor text comes from the SqlTypeWriter passed in.
 */
package oracle.jpub.publish;

import java.sql.SQLException;

import oracle.jpub.JPubException;

public class CustomInterfaceWriter extends InterfaceWriter
{
  private String m_oracleInterface;
  private String m_jdbcPackage;
  private String m_jdbcConnection;

  CustomInterfaceWriter(String oracleInterface)
  {
    super();

    m_oracleInterface = oracleInterface;

    // Only "ORAData" and "both" select java.sql.Connection with oracle.jdbc; every other mode,
    // including "both8i", falls back to the oracle.jdbc.driver classes.
    if (m_oracleInterface.equals("ORAData") || m_oracleInterface.equals("both"))
    {
      m_jdbcConnection = "java.sql.Connection";
      m_jdbcPackage = "oracle.jdbc";
    }
    else
    {
      m_jdbcConnection = "oracle.jdbc.driver.OracleConnection";
      m_jdbcPackage = "oracle.jdbc.driver";
    }
   
  }

  int getImplements()
  {
    return 1;
  }

  String getImportsForInterface()
  {
    String oraConn = "";

    // The connection import is written only for the driver OracleConnection; java.sql.Connection
    // gets no import line here.
    if (m_jdbcConnection.equals("oracle.jdbc.driver.OracleConnection"))
      oraConn = "import " + m_jdbcConnection + ";\n";

    if (m_oracleInterface.equals("both") || m_oracleInterface.equals("both8i")) 
      return  
        oraConn
        + "import " + m_jdbcPackage + ".OracleTypes;\n"   
        + "import oracle.sql.CustomDatum;\n"
        + "import oracle.sql.CustomDatumFactory;\n"
        + "import oracle.sql.ORAData;\n"
        + "import oracle.sql.ORADataFactory;\n"
        + "import oracle.sql.Datum;\n";
    else
      return  
        oraConn
        + "import " + m_jdbcPackage + ".OracleTypes;\n"   
        + "import oracle.sql." + m_oracleInterface + ";\n"     // e.g. CustomDatum
        + "import oracle.sql." + m_oracleInterface + "Factory;\n"
        + "import oracle.sql.Datum;\n"; 
  }

  String getImplementsExtends(String userDeclItf)
  {
    // Serializable comes before the user interface, so mode "ORAData" with serialization on and
    // userDeclItf "Foo" gives " implements ORAData, ORADataFactory, java.io.Serializable, Foo".
    final String serializable = ((JavaPublisher.isSerializable()) ? ", java.io.Serializable" : "");
    final String userItf = (((userDeclItf != null) && (userDeclItf.length() != 0)) ? ", "+userDeclItf : "");

    // Every mode, combined or single-interface, appends userDeclItf after its own interfaces.
    if (m_oracleInterface.equals("both"))
      return " implements ORAData, ORADataFactory, CustomDatum"+
        serializable + userItf + "\n";
    if (m_oracleInterface.equals("both8i"))
      return " implements ORAData, CustomDatum, CustomDatumFactory"+
        serializable + userItf + "\n";
    return " implements " + m_oracleInterface +
      ", " + m_oracleInterface + "Factory" + 
      serializable + 
      (((userDeclItf != null) && (userDeclItf.length() != 0)) ? ", "+userDeclItf : "") 
      + "\n";
  }

  String getMembersForInterface(SqlTypeWriter sqlTypeWriter) throws SQLException, JPubException
  {
    return sqlTypeWriter.getCustomDatumMembers();
  }

  String getConstructorsForInterface(SqlTypeWriter sqlTypeWriter) throws SQLException, JPubException
  {
    return sqlTypeWriter.getCustomDatumConstructors();
  }

  String getUserConstructorsForInterface(SqlTypeWriter sqlTypeWriter) throws SQLException, JPubException
  {
    return sqlTypeWriter.getCustomDatumUserConstructors();
  }
}
