package oracle.jpub.publish;

import java.sql.SQLException;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.Field;
import oracle.jpub.sqlrefl.Name;
import oracle.jpub.sqlrefl.Type;
import oracle.jpub.util.Util;

// methods common to the generated class writers
public abstract class Writer
{
  Field[]         m_atts;  // all attributes of the type, including hidden ones
  Field[]         m_attsPublishedOnly;  // published attributes only
  int             m_inheritedFieldCount;

  protected Name     m_name;
  protected Type     m_type;
  protected Accessor[] m_accs;
  
  public Writer(Type type, ConnectionWriter connWriter, Options options) throws SQLException, JPubException
  {

    // fetch and store all the attributes
    m_attsPublishedOnly = type.getFields(true);
    m_atts = type.getFields(false); // includes "hidden" columns
    
    Field [] declaredOnly = type.getDeclaredFields(true);
    // Inherited fields are assumed to come first in the published list, so declared fields are its
    // tail. For example, 5 published fields with 2 declared gives 3 inherited.
    m_inheritedFieldCount = m_attsPublishedOnly.length - declaredOnly.length;
        
    m_name = type.getNameObject();
    m_type = type;

    // room for the accessors of the declared attributes
    m_accs = new Accessor[m_attsPublishedOnly.length - m_inheritedFieldCount];
    m_options=options;
    m_connectionWriter = connWriter;
  }
  
  public Field[] getDeclaredFields(boolean publishedOnly)
  {
    if (!publishedOnly)
    {
      if (m_inheritedFieldCount == 0)
        return m_atts;
      // Also assumes the inherited fields lead m_atts.
      Field[] declaredFields = new Field[m_atts.length - m_inheritedFieldCount];
      for (int i=0; i<declaredFields.length; i++)
        declaredFields[i] = m_atts[i+m_inheritedFieldCount];
      return declaredFields;
    }
    else
    {
      if (m_inheritedFieldCount == 0)
        return m_attsPublishedOnly;
      Field[] declaredFields = new Field[m_attsPublishedOnly.length - m_inheritedFieldCount];
      // Copies from m_attsPublishedOnly, whose tail holds the declared published fields.
      for (int i=0; i<declaredFields.length; i++)
        declaredFields[i] = m_attsPublishedOnly[i+m_inheritedFieldCount];
      return declaredFields;
    }
  }

  public Field[] getFields(boolean publishedOnly)
  {
    if (publishedOnly)
      return m_attsPublishedOnly;
    else
      return m_atts;
  }       
  
  public String    getAttributeDeclarations(boolean signatureOnly)
  {
    String temp[]=new String[m_accs.length];
    
    // collect the accessor declarations
    for (int i = 0; i < m_accs.length; i++) 
	      temp[i]="\n"+ m_accs[i].getDeclaration(signatureOnly);

    return Util.concat(temp);
  }
  
  public String getUserAttributeDeclarations(boolean signatureOnly)
  {
    String[] temp = new String[m_accs.length+1];
    
    // collect the accessor declarations
    for (int i = 0; i < m_accs.length; i++) 
      temp[i] = "\n"+m_accs[i].getDeclaration2(signatureOnly);

    // The trailing blank lines make the joined text non-empty, so callers test it with trim().
    temp[m_accs.length]="\n\n";
    return Util.concat(temp);
  }
  
  public String getAttributeSerialization()
  { return ""; }
  
  public String getAttributeToString()
  { return ""; }  /* implemented in subclass */
  
  public String getMethodDeclarations(boolean signatureOnly)
  { 
    if (signatureOnly) return m_methodDeclarationsSig; 
    return m_methodDeclarations;
  }
  
  public String getUserMethodDeclarations(boolean signatureOnly)
  {
    if (signatureOnly) return m_userMethodDeclarationsSig; 
    return m_userMethodDeclarations;
  }
  /**
  * Writes the declaration file.
  */
  public String writeDeclaration() throws SQLException, JPubException
  {
    // The order matters: attribute accessors must be emitted before toString and the methods,
    // which may refer to them.
    return
      getImports()+

      // class declaration
      getPublicClass()+
        getProlog()+
        getAttributeSerialization()+
        getAttributeDeclarations(false)+  // need accessors to set attributes
        getAttributeToString()+  // need accessors for to_string
        getMethodDeclarations(false)+ // do methods last, they may need field accessors
      "}\n";
  }
  
  public String writeItfDeclaration() throws SQLException, JPubException
  {
    return
      getImports()+

      // interface declaration
      getPublicItf()+
        getAttributeDeclarations(true)+  // need signatures
        getMethodDeclarations(true)+ // do methods last, they may need field accessors
      "}\n";
  }

  public String writeUserDeclaration() throws SQLException, JPubException
  {
    // Both parts are built first so that empty sections, along with their header comments, can be
    // left out.
    String um=getUserMethodDeclarations(false);
    String ua=getUserAttributeDeclarations(false);
    return
      getImports()+

      // user class declaration
      getPublicUserClass()+

        // statics: fields and/or initializer
        getUseStatic()+
        
        // non-static initializers/item
        getUseProlog()+

        // constructors
        getUserConstructors()+
        // superclass attributes
        (ua.trim().equals("")? ""
           :"  /* superclass accessors */\n"+ua)+

        // superclass methods
        (um.equals("")? ""
           :"  /* superclass methods */\n"+
        um)+ // do methods last, they may need attribute accessors
      "}\n"; // end user class
  }

  public String writeUserItfDeclaration() throws SQLException, JPubException
  {
    return
      getImports()+

      // user interface declaration
      getPublicUserItf()+
        getUserAttributeDeclarations(true)+  // need signatures
        getUserMethodDeclarations(true)+ // do methods last, they may need field accessors
      "}\n";
  }

  // Get the import statements
  protected String getImports()
  {
    return
      "import java.sql.SQLException;\n"+
      "import java.sql.Connection;\n"+ 
      ((m_interfaceWriter == null)?"":m_interfaceWriter.getImportsForInterface());
  }

  // Get any lines to be placed in the generated class after the "{"
  String getProlog() throws SQLException, JPubException
  { return ""; }
  
  // Get any lines to be placed in the user class after the "{"
  String getUseProlog() throws SQLException, JPubException
  { return ""; }
  
  // Get any lines to be placed in the user class before the constructors
  String getUseStatic() throws SQLException, JPubException
  { return ""; }
  
  // Get constructors for the user class
  String getUserConstructors() throws SQLException, JPubException
  { return ""; }
  
  // Get the extends clause of the generated class, if any
  protected String getSupertypeDeclaration() throws JPubException, SQLException
  { return ""; }
  
  // Retrieve the declaration of the generated class, including the
  // "implements" clause if there are interfaces and the opening "{"
  String getPublicClass() throws SQLException, JPubException
  {
    // An empty interface name is passed on when no declared interface exists.
    String nameOfItf = m_name.hasDeclItf() ? m_name.getDeclItf() : "";
    return
      "\npublic class "+getGenerateName()+getSupertypeDeclaration()+
      ((m_interfaceWriter == null) ?
       "\n"
       : m_interfaceWriter.getImplementsExtends(nameOfItf)) + "{\n";
  }

  String getPublicItf() throws SQLException, JPubException
  {
    if (!m_name.hasDeclItf())
      return "";
    return "\npublic interface "+m_name.getDeclItf()+"{\n";
  }

  // Retrieve the declaration of the user class extending the generated class,
  // including the "implements" clause if there are interfaces and the opening "{"
  String getPublicUserClass() throws SQLException, JPubException
  {
    String useName = m_name.getUseClass();
    // The superclass name is qualified only when the generated class lives in another, non-empty
    // package; the null check comes after equals, so a null declared package is compared before it
    // is tested for null.
    String generateQualified =
      (m_name.getUsePackage().equals(m_name.getDeclPackage())
                                              ||
                                    m_name.getDeclPackage() == null
                                          ||
                          m_name.getDeclPackage().equals("") ? ""
       : m_name.getDeclPackage()+".")+
           getGenerateName();

    String useItf=(m_name.hasUseItf() ? m_name.getUseItf() : "");
    
    if (StyleMapFactory.getSubclassStyleMap().getSubclassInterface(this) != null
        && StyleMapFactory.getSubclassStyleMap().getSubclassInterface(this).length() > 0)
    {
      // Any subclass interface from the style map is appended to the user interface list,
      // separated by commas.
      if (useItf.equals(""))
        useItf=StyleMapFactory.getSubclassStyleMap().getSubclassInterface(this);
      else
        useItf=useItf+", "+StyleMapFactory.getSubclassStyleMap().getSubclassInterface(this);
    }
    
    // Stateful connection scope adds the JAX-RPC lifecycle interface to package and statement user
    // classes only.
    if (m_options.isConnScopeStateful() && (this instanceof SqlPackageWriter || this instanceof SqlStmtWriter))
    {
      if (useItf.equals(""))
        useItf = "javax.xml.rpc.server.ServiceLifecycle";
      else
        useItf = useItf + ", " + "javax.xml.rpc.server.ServiceLifecycle";
    }
    
    return
      "\npublic class "+useName+" extends "+ generateQualified+
      ((m_interfaceWriter == null) ?
       (useItf.equals("") ? "\n" :
                         (" implements "+useItf+"\n"))
       : m_interfaceWriter.getImplementsExtends(useItf)) + "{\n";
  }
    
  String getPublicUserItf() throws SQLException, JPubException
  {
    if (!m_name.hasUseItf())
      return "";
    
    String extds = "";
    // The user interface extends the style map's subclass interface when there is one; otherwise
    // no extends clause is written.
    if (StyleMapFactory.getSubclassStyleMap().getSubclassInterface(this) != null
        && StyleMapFactory.getSubclassStyleMap().getSubclassInterface(this).length() > 0)
      extds = "extends "+StyleMapFactory.getSubclassStyleMap().getSubclassInterface(this);

    return "\npublic interface "+m_name.getUseItf()+" "+extds+"{\n";
  }

  // Subclass helper code
  protected String m_methodDeclarations = "";
  protected String m_userMethodDeclarations = "";
  protected String m_methodDeclarationsSig = "";
  protected String m_userMethodDeclarationsSig = ""; 
  protected String m_generateType;
  
  protected InterfaceWriter m_interfaceWriter; // the interface or class being created
  protected Options m_options;
  protected ConnectionWriter m_connectionWriter;
  
  public String getGenerateName()
  { 
    // An explicitly set generated type name takes precedence over the declared class name.
    if (m_generateType != null) return m_generateType;
    if (m_name != null) return m_name.getDeclClass();
    return null;
  }

  public String getUseName()
  {
    String un = null;
    if (m_name != null) un = m_name.getUseClass();
    // Falls back to the generated class name when no user class name is given.
    if (un==null) un = getGenerateName();
    return un;
  }
  
  public InterfaceWriter getInterfaceWriter()
  {
    return m_interfaceWriter;
  }
}
