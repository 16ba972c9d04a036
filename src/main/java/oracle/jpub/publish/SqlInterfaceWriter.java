/*
 * Provides the SQLData form of InterfaceWriter. Generated classes import the SQLData-related types
 * and implement SQLData, plus any user interface and Serializable, while their members and
 * constructors come from the type writer's SqlData methods.
 */
package oracle.jpub.publish;

public class SqlInterfaceWriter extends InterfaceWriter
{

  SqlInterfaceWriter() { super(); }

  int getImplements() { return 2; }
  String getImportsForInterface()
  { 
    return "import oracle.jdbc.OracleConnection;\n" +
           "import oracle.jdbc.OracleTypes;\n" +
           "import java.sql.SQLData;\n" +
           "import java.sql.SQLInput;\n" +
           "import java.sql.SQLOutput;\n"; 
  }
  String getImplementsExtends(String userDeclItf)
  {
    // A null or empty user interface gives " implements SQLData\n", with ", java.io.Serializable"
    // inserted before the newline when serialization is requested.
    if(userDeclItf==null || userDeclItf.length()==0)
      return " implements SQLData" 
      + (JavaPublisher.isSerializable() ? ", java.io.Serializable" : "") 
      + "\n";
    return " implements SQLData, " + userDeclItf
        + (JavaPublisher.isSerializable() ? ", java.io.Serializable" : "")
        + "\n";
  }
  String getMembersForInterface(SqlTypeWriter j)
  { return j.getSqlDataMembers(); }
  String getConstructorsForInterface(SqlTypeWriter j)
  { return j.getSqlDataConstructors(); }
  String getUserConstructorsForInterface(SqlTypeWriter j)
  { return j.getSqlDataUserConstructors(); }

}
