/*
 * Collects the output of proxy generation in separate buffers: SQL DDL and drop statements, PL/SQL
 * declarations and bodies, Java code, and table-function and table-graph fragments. It also
 * carries the shared generation settings. The root constructor seeds the PL/SQL wrappers for the
 * SOAP and JAX-RPC helper procedures using placeholder class names. setPackage and
 * setGeneratedName then rewrite those placeholders in the PL/SQL body, so both should run before
 * that body is read. A child context copies the settings but starts with empty buffers and tables,
 * so its output reaches the parent only when a caller appends it there.
 */
package oracle.jpub.genproxy;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jpub.Options;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.sqlrefl.SqlReflector;

/** The context is passed to the JSPXXXWriter methods.

  It allows them to access various state related to the matched classes,
  as well as collect the generated output (SQL DDL, PL/SQL and Java code).
*/

public class JSPWriterContext
{
  // Constructor for the root context.
  public JSPWriterContext (SqlReflector reflector, Resolver resolver,
			   GenProxy genProxy,
			   String suffix, boolean genJavaClient,
			   AbstractMessages mesg)
  {
    m_sqlDecl = new StringBuffer();
    m_sqlDrop = new StringBuffer();
    m_plsqlDecl = new StringBuffer();
    m_plsqlBody = new StringBuffer();
    m_javaCode = new StringBuffer();
    m_tabfunDecl = new StringBuffer();
    m_tabfunBody = new StringBuffer();
    m_tabfunDrop = new StringBuffer();
    m_tabGraphDecl = new StringBuffer();
    m_tabGraphBody = new StringBuffer();
    m_tabGraphDrop = new StringBuffer();
    m_resolver = resolver;
    m_genProxy = genProxy;
    m_suffix = suffix;
    m_reflector = reflector;
    m_mesg = mesg;
    m_declared = new Hashtable();
    m_genJavaClient = genJavaClient;
    // Placeholders, substituted later by setGeneratedName and setPackage
    m_generatedName = "%generatedName%";
    m_package = "%package%";

    // m_package still holds the placeholder here, so it is never null or empty and every wrapper
    // gets the "%package%." prefix. For example, "%package%.%generatedName%Impl.setEndpoint(...)"
    // becomes "a.b.FooImpl.setEndpoint(...)" after setPackage("a.b") and setGeneratedName("Foo")
    // with suffix "Impl".
    if (m_genProxy.modeSoap()) {
      m_plsqlDecl.append("   PROCEDURE setEndpoint(endpoint VARCHAR2);\n");
      m_plsqlBody.append("   PROCEDURE setEndpoint(endpoint VARCHAR2)\n");
      m_plsqlBody.append("   as language java\n");
      m_plsqlBody.append("   name '"
          + ((m_package == null || m_package.equals("")) ? "":(m_package+".")) +
          m_generatedName + m_suffix + ".setEndpoint(java.lang.String)';\n");
    }
    // These two helpers are emitted in both SOAP and JAX-RPC modes. The PL/SQL NUMBER port is
    // bound to a java.lang.Integer parameter in the Java signature.
    if (m_genProxy.modeSoap() || m_genProxy.modeJaxrpc()) {
      m_plsqlDecl.append(
        "   PROCEDURE setHttpProxy(host VARCHAR2, port NUMBER);\n");
      m_plsqlBody.append(
        "   PROCEDURE setHttpProxy(host VARCHAR2, port NUMBER)\n");
      m_plsqlBody.append("   as language java\n");
      m_plsqlBody.append("   name '"
          + ((m_package == null || m_package.equals("")) ? "":(m_package+".")) +
          m_generatedName + m_suffix + ".setHttpProxy(java.lang.String, java.lang.Integer)';\n");
      m_plsqlDecl.append(
        "   PROCEDURE setSystemProperty(key VARCHAR2, value VARCHAR2);\n");
      m_plsqlBody.append(
        "   PROCEDURE setSystemProperty(key VARCHAR2, value VARCHAR2)\n");
      m_plsqlBody.append("   as language java\n");
      m_plsqlBody.append("   name '"
          + ((m_package == null || m_package.equals("")) ? "":(m_package+".")) +
          m_generatedName + m_suffix + ".setSystemProperty(java.lang.String, java.lang.String)';\n");
    }
    // setProperty is added only in JAX-RPC mode, after the helpers shared with SOAP mode.
    if (m_genProxy.modeJaxrpc()) {
      m_plsqlDecl.append(
        "   PROCEDURE setProperty (key VARCHAR2, value VARCHAR2);\n");
      m_plsqlBody.append(
        "   PROCEDURE setProperty (key VARCHAR2, value VARCHAR2)\n");
      m_plsqlBody.append("   as language java\n");
      m_plsqlBody.append("   name '"
          + ((m_package == null || m_package.equals("")) ? "":(m_package+".")) +
          m_generatedName + m_suffix + ".setProperty(java.lang.String, java.lang.String)';\n");
    }
  }


  // Make a new deeper context, which inherits values from the parent context.
  public JSPWriterContext (JSPWriterContext context)
  {
    // The implementation class is copied, but m_genJavaClientDetermined is not, so the child makes
    // its own decision on its first genJavaClient call.
    m_resolver = context.m_resolver;
    m_genProxy = context.m_genProxy;
    m_generatedName = context.m_generatedName;
    m_suffix = context.m_suffix;
    m_package = context.m_package;
    m_implClass = context.m_implClass;
    m_mesg = context.m_mesg;
    m_genJavaClient = context.m_genJavaClient;
    m_reflector = context.m_reflector;

    // The child gets fresh buffers, so it never holds the root's placeholder helper procedures.
    // m_methods, m_java2JSPClass and the parameter-mapping tables are also fresh through their
    // field initializers.
    m_sqlDecl = new StringBuffer();
    m_sqlDrop = new StringBuffer();
    m_plsqlDecl = new StringBuffer();
    m_plsqlBody = new StringBuffer();
    m_javaCode = new StringBuffer();
    m_declared = new Hashtable();
    m_tabfunDecl = new StringBuffer();
    m_tabfunBody = new StringBuffer();
    m_tabfunDrop = new StringBuffer();
    m_tabGraphDecl = new StringBuffer();
    m_tabGraphBody = new StringBuffer();
    m_tabGraphDrop = new StringBuffer();
  }

  /** Sets the package name and substitutes it for the package
    * placeholder in the PL/SQL body.
    */
  public void setPackage (String pack)
  {
    // The raw argument is stored, so getPackage can return null or "" while the body text gets no
    // prefix at all.
    m_package = pack;

    // The value is normalized to the text that replaces "%package%.", trailing dot included. null
    // or "" turns "%package%.FooImpl" into "FooImpl", while "x.y" turns it into "x.y.FooImpl".
    if (pack == null || pack.length() == 0)
      pack = "";
    else
      pack = pack + ".";
    // Replace "%package%." by pack
    int i = -1;
    // Each pass rescans from the start and replaces one occurrence, until none are left in the
    // body.
    while (m_plsqlBody != null && (i = m_plsqlBody.toString().indexOf("%package%.")) > -1)
    {
      m_plsqlBody.replace(i, i + "%package%.".length(), pack);
    }
  }


  public void setImplClass (SClass implClass)
  { m_implClass = implClass; }

  public void setGeneratedName (String generatedName)
  {
    // Only the PL/SQL body is rewritten, because the declarations built by the root constructor
    // contain no class name.
    m_generatedName = generatedName;
    // Replace %generatedName% by m_generatedName
    int i = -1;
    while (m_plsqlBody != null &&
           (i = m_plsqlBody.toString().indexOf("%generatedName%")) > -1)
    {
      m_plsqlBody.replace(i, i +
                        "%generatedName%".length(), m_generatedName);
    }
  }

  public StringBuffer getJavaCode()
  { return m_javaCode; }

  /**
   * The caller's buffers receive the plain SQL first and the table-graph text after it. The
   * table-function buffers and m_tabGraphBody are not included.
   */
  public void getSqlCode (StringBuffer sqlDecl, StringBuffer sqlDrop)
  {
    sqlDecl.append(m_sqlDecl);
    sqlDecl.append(m_tabGraphDecl);
    sqlDrop.append(m_sqlDrop);
    sqlDrop.append(m_tabGraphDrop);
  }

  /**
   * The buffers are appended as they are, so the placeholders are resolved only if setPackage and
   * setGeneratedName ran first.
   */
  public void getPlsqlCode (StringBuffer decl, StringBuffer body)
  {
    decl.append(getPlsqlDecl());
    body.append(getPlsqlBody());
  }

  public StringBuffer getPlsqlBody()
  { return m_plsqlBody; }

  public StringBuffer getPlsqlDecl()
  { return m_plsqlDecl; }

  public StringBuffer getSqlDecl()
  { return m_sqlDecl; }

  public StringBuffer getSqlDrop()
  { return m_sqlDrop; }

  public void appendSqlDecl (StringBuffer sqlDecl)
  { m_sqlDecl.append(sqlDecl); }

  public void appendSqlDrop (StringBuffer sqlDrop)
  { m_sqlDrop.append(sqlDrop); }

  public void appendPlsqlDecl (StringBuffer plsqlDecl)
  { m_plsqlDecl.append(plsqlDecl); }

  public void appendPlsqlBody (StringBuffer plsqlBody)
  { m_plsqlBody.append(plsqlBody); }

  public void appendJavaCode (StringBuffer javaCode)
  { m_javaCode.append(javaCode); }

  /**
   * Each call inserts at position 0, so several prepends end up in the reverse of their call
   * order.
   */
  public void prependJavaCode (StringBuffer javaCode)
  { m_javaCode.insert(0, javaCode.toString()); }

  public void prependJavaCode (String javaCode)
  { m_javaCode.insert(0, javaCode); }

  public void appendSqlDecl (String sqlDecl)
  { m_sqlDecl.append(sqlDecl); }

  public void appendSqlDrop (String sqlDrop)
  { m_sqlDrop.append(sqlDrop); }

  public void appendPlsqlDecl (String plsqlDecl)
  { m_plsqlDecl.append(plsqlDecl); }

  public void appendPlsqlBody (String plsqlBody)
  { m_plsqlBody.append(plsqlBody); }

  public void appendJavaCode (String javaCode)
  { m_javaCode.append(javaCode); }

  public void appendTabGraphDecl (String t)
  { m_tabGraphDecl.append(t);  }

  public void appendTabGraphDecl (StringBuffer t)
  { m_tabGraphDecl.append(t);  }

  public StringBuffer getTabGraphDecl ()
  { return m_tabGraphDecl; }

  public void appendTabGraphDrop (String t)
  { m_tabGraphDrop.append(t);  }

  public void appendTabGraphDrop (StringBuffer t)
  { m_tabGraphDrop.append(t);  }

  public StringBuffer getTabGraphDrop ()
  { return m_tabGraphDrop; }

  public void appendTabfunDecl (String t)
  { m_tabfunDecl.append(t);  }

  public void appendTabfunDecl (StringBuffer t)
  { m_tabfunDecl.append(t);  }

  public StringBuffer getTabfunDecl ()
  { return m_tabfunDecl; }

  public void appendTabfunBody (String t)
  { m_tabfunBody.append(t);  }

  public void appendTabfunBody (StringBuffer t)
  { m_tabfunBody.append(t);  }

  public StringBuffer getTabfunBody ()
  { return m_tabfunBody; }

  public void appendTabfunDrop (String t)
  { m_tabfunDrop.append(t);  }

  public void appendTabfunDrop (StringBuffer t)
  { m_tabfunDrop.append(t);  }

  public StringBuffer getTabfunDrop ()
  { return m_tabfunDrop; }

  /**
   * Entries are keyed by SQL type name, so a second class with the same SQL name replaces the
   * first.
   */
  public void markDeclared (JSPClass cls)
  { m_declared.put(cls.getSqlTypeName(), cls); }

  public boolean isDeclared (JSPClass cls)
  {
    // Builtin classes count as declared without ever being marked.
    return cls.isBuiltin() || m_declared.get(cls.getSqlTypeName()) != null;
  }

  public GenProxy getGenProxy ()
  { return m_genProxy; }

  public String getGeneratedName()
  { return m_generatedName; }

  public String getSuffix()
  { return m_suffix; }

  public String getPackage()
  { return m_package; }

  public SClass getImplClass()
  { return m_implClass; }

  public Resolver getResolver ()
  { return m_resolver; }

  public SqlReflector getReflector()
  { return m_reflector; }

  public Options getOptions()
  { return m_reflector.getOptions(); }

  public AbstractMessages getMessages ()
  { return m_mesg; }

  public boolean genJavaClient()
  {
    // The decision is made once. If the implementation class already has a declaration name, Java
    // client generation is forced on. Otherwise, when the flag is on, the class name is copied
    // into the declaration name.
    if (!m_genJavaClientDetermined && m_implClass != null)
      {
	if (m_implClass.getDeclName() != null)
	  m_genJavaClient = true;
	else if (m_genJavaClient)
	  m_implClass.setDeclName(m_implClass.getName());
      }
    // The flag is set even when no implementation class was set yet, so a call before setImplClass
    // fixes the result without consulting that class.
    m_genJavaClientDetermined = true;
    return m_genJavaClient;
  }

  /** Map a java name to its JSPClass. */
  public void putJava2JSPClass (String javaName, JSPClass cls)
  { m_java2JSPClass.put(javaName, cls); }

  /**
   * Returns null when no class has been mapped to that Java name.
   */
  public JSPClass getJava2JSPClass (String javaName)
  { return (JSPClass) m_java2JSPClass.get(javaName); }

  public void removeJava2JSPClass (String javaName)
  { m_java2JSPClass.remove(javaName); }

  public Hashtable getJava2JSPClass ()
  { return m_java2JSPClass; }

  public boolean isDeclaredIncomplete (JSPClass cls)
  {
    // A type counts as incomplete only after setDeclaredIncomplete has recorded its SQL type name.
    return (m_isDeclaredIncomplete.get(cls.getSqlTypeName()) != null);
  }

  public void setDeclaredIncomplete (JSPClass cls)
  { m_isDeclaredIncomplete.put(cls.getSqlTypeName(), Boolean.TRUE); }

  /** Store java method signature and its unique sql name
    * Used to generate unique sql method or function name.
    */
  public String getMethodSig (String sig)
  { return (String) m_methods.get(sig); }

  /**
   * A later put for the same signature replaces the stored SQL name. getMethodSig returns null for
   * a signature that was never stored.
   */
  public void putMethodSig (String sig, String methodName)
  { m_methods.put(sig, methodName); }

  /** Store type mappings for record params,
   * adding each name only once.
  **/
  public void addOSParamInMapping(JSPClass javaType, String name)
  {
    // Only the first JSPClass recorded under a name enters the Vector. Later calls with that name
    // only refresh the marker, so getOSParamInMappings lists distinct names in first-seen order.
    if (m_osParamInMappingHash.get(name) == null)
      m_osParamInMapping.addElement(javaType);
    m_osParamInMappingHash.put(name, Boolean.TRUE);
  }

  public void addOSParamOutMapping(JSPClass javaType, String name)
  {
    // Same first-wins rule as for IN mappings, kept in separate tables so a name can appear in
    // both lists.
    if (m_osParamOutMappingHash.get(name) == null)
      m_osParamOutMapping.addElement(javaType);
    m_osParamOutMappingHash.put(name, Boolean.TRUE);
  }

  public Enumeration getOSParamInMappings()
  { return m_osParamInMapping.elements(); }

  public Enumeration getOSParamOutMappings()
  { return m_osParamOutMapping.elements(); }


  //Return legal PLSQL identifiers such as names of methods, arguments, etc
  // We assume VARCHAR2 length=30 for PLSQL identifier

   String getPlsqlIdentifier(String name)
  {
    if (name == null)
      return null;

    // Leading underscores are stripped before the length check, so a name made only of underscores
    // becomes "".
    while (name.startsWith("_"))
      name = name.substring(1);

    // A long name keeps MAX_PLSQL_ID - 4 characters and gets "_" plus a per-context counter. With
    // the limit of 30, a 35-character name becomes 26 characters plus "_0", which is 28, and the
    // result stays within 30 while the counter is below 1000. The limit must be at least 4, or
    // substring throws.
    if (name.length() > MAX_PLSQL_ID)
      name = name.substring(0 , MAX_PLSQL_ID - 4) + "_" + m_plsqlIdentifierCount++;

    return name;
  }

  /**
   * Maps Java names to JSPClass objects. Hashtable rejects null keys and values.
   */
  private Hashtable m_java2JSPClass = new Hashtable();

  private AbstractMessages m_mesg;

  private boolean m_genJavaClient;
  /**
   * Set by the first genJavaClient call, after which m_genJavaClient is returned unchanged.
   */
  private boolean m_genJavaClientDetermined = false;
  private SClass m_implClass;
  private SqlReflector m_reflector;

  /**
   * Keyed by SQL type name. The value is always Boolean.TRUE, and only its presence matters.
   */
  private Hashtable m_isDeclaredIncomplete = new Hashtable();

  private StringBuffer m_javaCode;

  private StringBuffer m_sqlDecl;
  private StringBuffer m_sqlDrop;
  private StringBuffer m_plsqlDecl;
  /**
   * After the root constructor, this holds the placeholder helper wrappers until setPackage and
   * setGeneratedName resolve them.
   */
  private StringBuffer m_plsqlBody;

  private StringBuffer m_tabfunDecl;
  private StringBuffer m_tabfunBody;
  private StringBuffer m_tabfunDrop;

  private StringBuffer m_tabGraphDecl;
  private StringBuffer m_tabGraphBody;
  private StringBuffer m_tabGraphDrop;

  /**
   * SQL type name to the JSPClass marked as declared in this context.
   */
  private Hashtable m_declared;
  /**
   * Java method signature to the unique SQL method name stored for it.
   */
  private Hashtable m_methods = new Hashtable();

  private GenProxy m_genProxy;

  /**
   * Each Hashtable records which names were seen, and the Vector next to it keeps the first
   * JSPClass for each name in insertion order.
   */
  private Hashtable m_osParamInMappingHash = new Hashtable();
  private Vector m_osParamInMapping = new Vector();
  private Hashtable m_osParamOutMappingHash = new Hashtable();
  private Vector m_osParamOutMapping = new Vector();

  private Resolver m_resolver;
  private String m_generatedName;
  private String m_suffix;
  private String m_package;

  /**
   * Counts truncated identifiers, so two long names in one context get different suffixes.
   */
  private int m_plsqlIdentifierCount = 0;

  /**
   * The identifier length limit that getPlsqlIdentifier enforces.
   */
  public static int MAX_PLSQL_ID = 30;

}
