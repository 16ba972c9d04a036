/*
 * Writes the source of a wrapper class for a published Java type: its imports, a prolog with
 * connection management, constructors, private attribute fields and method declarations. The
 * constructor does the main work up front. It fills in the accessor text through acc, then asks
 * the MethodWriter for the method and user-method declarations along with their signatures. The
 * later getters branch on whether any method declarations were produced, and only then emit
 * connection-storing constructors and full connection management. If no MethodWriter is given,
 * construction throws a JPubException.
 */
package oracle.jpub.publish;

import java.sql.SQLException;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.mesg.Messages;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.Field;
import oracle.jpub.sqlrefl.JavaType;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Method;

public class JavaTypeWriter extends Writer
{
  private Map m_map;

  public JavaTypeWriter(JavaType javaType,
                        Map map,
                        Accessor acc,
                        MethodWriter methodWriter,
                        String oracleInterface,
                        ConnectionWriter connWriter,
                        Options options) 
    throws SQLException, JPubException
  {
    super(javaType, connWriter, options);
    m_map = map;

    Field[] atts = getDeclaredFields(true);
    // The count passed is the number of inherited fields, all fields minus the declared ones; for
    // example, 5 fields with 3 declared gives 2.
    acc.setAccessors(map, atts, m_accs, getFields(true).length - atts.length, m_name, m_options);

    m_methodDeclarations = "";
    m_userMethodDeclarations = "";

    m_methodDeclarationsSig = "";
    m_userMethodDeclarationsSig = "";

    if (methodWriter != null)
    {
      Method[] methods = m_type.getDeclaredMethods();
      // sig is an out-parameter: methodDeclarations leaves the signature text in sig[0], which is
      // read and then cleared so that userMethodDeclarations starts from empty.
      String[] sig = new String[]{""};
      m_methodDeclarations =
        methodWriter.methodDeclarations(m_name, methods, false, map, sig);
      m_methodDeclarationsSig = sig[0];
      sig[0] = "";
      m_userMethodDeclarations =
        methodWriter.userMethodDeclarations(m_name, methods, false, map, sig);
      m_userMethodDeclarationsSig = sig[0];
    }
    else if ((JavaPublisher.getMethods() & 1) > 0)
      throw new JPubException(((JPubMessages) Messages.getMessages()).methodsFalse(javaType.toString()));
    else
      throw new JPubException(JPubMessages.nothingGenerated(javaType.toString()));
  }

  public String getImports()
  {
    // The sqlj imports are emitted for sqlj code only
    return new StringBuffer()
                   .append ("import java.sql.SQLException;\n")
                   .append ((m_options.jdbcCodegen()) ? "" : 
                            "import sqlj.runtime.ref.DefaultContext;\nimport sqlj.runtime.ConnectionContext;\n")
                   .append ("import java.sql.Connection;\n")
                   .append ((StyleMapFactory.getSubclassStyleMap().getImportText() == null) ? "" : StyleMapFactory.getSubclassStyleMap().getImportText())
                   .toString();
  }

  public String getProlog() throws SQLException
  {
   
  return 
       new StringBuffer()
       .append ((StyleMapFactory.getSubclassStyleMap().getTransStaticText() == null) ? "" : StyleMapFactory.getSubclassStyleMap().getTransStaticText())
       .append (getMembers())
       .append (getConstructors())
       .toString();
  }

  protected String getMembers() throws SQLException
  {
    return new StringBuffer()
                    .append ("\n")
                    .append (m_connectionWriter.getConnectionManagement(m_methodDeclarations.length() > 0, false, false))
                    .toString();
    }

  public String getUseProlog() throws SQLException
  {
   
    // When getMembers already requested management with methods present, this returns empty;
    // otherwise it emits management with the flag forced to true.
    if (m_methodDeclarations.length() > 0)
      return "";

    return  new StringBuffer()
                   .append( "\n")
                   .append( m_connectionWriter.getConnectionManagement(true, false, false))
                   .toString();
   
  }

  String getConstructors()
  {
    String constr = "\n  /* constructors */\n  " + m_options.getJavaAccess() 
                  + m_name.getDeclClass() + "()\n" +
                  "  { } \n";

    // With methods present, the constructors store the Connection or DataSource in the fields that
    // the connection writer names; otherwise the Connection constructor ignores its argument and
    // there is no DataSource constructor.
    if (m_methodDeclarations.length() > 0)
    {
      constr += 
        "  " + m_options.getJavaAccess() + m_name.getDeclClass() + 
        "(java.sql.Connection c) " +
        " { " + m_connectionWriter.CONNECTION_FIELD()+ " = c; }" +
        " \n";  

      constr += 
        "  " + m_options.getJavaAccess() + m_name.getDeclClass() + 
        "(javax.sql.DataSource ds) " +
        " { " + m_connectionWriter.DATA_SOURCE()+" = ds; }\n";
    }
    else 
      constr += 
        "  " + m_options.getJavaAccess() + m_name.getDeclClass() + 
        "(java.sql.Connection c) " +
        " { }" +                                     // no member 
        " \n";
      
    return constr;
  }

  String getUserConstructors()
  {
    String useName = m_name.getUseClass();
    // User-class constructors always assign the connection and data source fields, whether or not
    // method declarations exist.
    String res =
      "\n  /* constructors */\n  "
      + m_options.getJavaUserAccess() + useName + "()"
      + "  { super(); }\n";

    res += 
        "  " + m_options.getJavaUserAccess() + useName + 
        "(java.sql.Connection c) " +
        " { " + m_connectionWriter.CONNECTION_FIELD()+ " = c; }" +
        " \n";  


    res += 
        "  " + m_options.getJavaUserAccess() + useName + 
        "(javax.sql.DataSource ds) " +
        " { " + m_connectionWriter.DATA_SOURCE()+" = ds; }\n";

    return res;
  }

  /**
   * Both custom-datum constructor hooks return empty text for a Java type.
   */
  String getCustomDatumConstructors()
  {
    return "";
  }

  String getCustomDatumUserConstructors()
  {
    return "";
  }

  public String getAttributeDeclarations(boolean signatureOnly)
  {
    // Full declarations add one private field per declared attribute after the base text, typed
    // through m_map; signature-only output returns the base text alone.
    String result = super.getAttributeDeclarations(signatureOnly);
    if (signatureOnly)
      return result;

    Field[] fields = getDeclaredFields(true);
    for (int i = 0; fields != null && i < fields.length; i++)
    {
      result = result +
        "  private " + m_map.writeTypeName(fields[i].getType()) +
        " " + 
        fields[i].getName() +
        ";\n";
    }
    return result;
  }  

  String getUseStatic()
  { 
    return  
      ((StyleMapFactory.getSubclassStyleMap().getTransStaticText() == null) 
       ? "": StyleMapFactory.getSubclassStyleMap().getTransStaticText());
  }
}
