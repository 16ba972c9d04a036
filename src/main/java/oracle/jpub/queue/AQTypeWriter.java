/*
 * Produces Java source text for a queue wrapper class and its user subclass. The constructor
 * computes the connection-scope flag first, because every declaration builder reads it. It then
 * builds the base method text (initAQ/closeAQ wrappers and addTypeMap) and the rewritten user
 * methods, and stores them in fields that the SqlTypeWriter output methods read. Subclasses supply
 * the initAQ/closeAQ bodies. toJmsMessage and fromJmsMessage emit code that turns the payload into
 * a JMS message and back, choosing the message kind from the payload class that Class.forName
 * resolves.
 */
package oracle.jpub.queue;

import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.j2j.JavaMethodWriter;
import oracle.jpub.j2j.ParamMethodRewriter;
import oracle.jpub.javarefl.JavaMethod;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.publish.ConnectionWriter;
import oracle.jpub.publish.SqlTypeWriter;
import oracle.jpub.publish.StyleMapFactory;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlType;
import oracle.jpub.util.Util;

public abstract class AQTypeWriter extends SqlTypeWriter
{
  public AQTypeWriter(String   generateType,
                      AQType   aq,
                      JavaMethodWriter methodWriter,
                      boolean  omitSchemaNames,
                      String   oracleInterface,
                      ConnectionWriter connectionWriter,
                      Options  options,
                      SqlReflector reflector,
                      AbstractMessages mesg)
         throws SQLException, JPubException
  {
    super(generateType, aq, null, omitSchemaNames, oracleInterface, connectionWriter,options);
    m_mesg          = mesg;
    m_reflector     = reflector;
    // This must be set before methodDeclarations and userMethodDeclarations run, since both branch
    // on it; likewise m_methodWriter, m_mesg and m_reflector are assigned before the calls that
    // use them.
    m_isConnScopeMethod = ConnectionWriter.isConnScopeMethod(((SqlType)m_type).getSqlName(),
                                            m_options.isConnScopeMethod());
    m_methodWriter  = methodWriter;
    methodDeclarations(null);
    m_userMethodDeclarations = userMethodDeclarations();
    // When the SQL type's modifiers mark it abstract, both access strings are forced to "protected
    // "; otherwise they come from the options.
    m_cModif        = Modifier.isAbstract(((SqlType)m_type).getModifiers()) ? "protected " : m_options.getJavaAccess();
    m_cUserModif    = Modifier.isAbstract(((SqlType)m_type).getModifiers()) ? "protected " : m_options.getJavaUserAccess();
  }

  public SqlType  getPayloadType()
  {
    return ((AQType)m_type).getPayloadType();
  }

  public String   getPayloadTypeName()
  {
    return getPayloadType().getSqlName().getUseClass(true);
  }

  protected String getImports()
  {
    // Style-map import text is appended only when it is non-null, so the literal "null" never
    // reaches the generated imports.
    return super.getImports() +
           "import oracle.AQ.*;\n" +
           "import oracle.jms.*;\n" +
           "import javax.jms.*;\n" +
           "import java.sql.*;\n" +
           (StyleMapFactory.getSubclassStyleMap().getImportText() == null
             ? "" : StyleMapFactory.getSubclassStyleMap().getImportText());
  }

  protected String getConstructors() throws SQLException, JPubException
  {
    String cons = "";

    // With a data source location, the no-arg constructor may throw and runs the initializer text.
    // MessageFormat.format still treats quotes and braces in that text as pattern syntax even
    // though it gets no arguments.
    if (m_options.getDataSourceLocation() == null)
      cons += m_pad + "public "+((SqlType)m_type).getSqlName().getDeclClass()+"() {}\n";
    else
      cons += m_pad+"public "+((SqlType)m_type).getSqlName().getDeclClass()+"() throws java.sql.SQLException {\n"+
              MessageFormat.format(getDataSourceInitializer(), new Object[0])   +
              m_pad+"}\n"; // constructor end

    //  Connection constructor only when methods are not connection-scoped
    if (!m_isConnScopeMethod)
      cons += m_pad+"public "+((SqlType)m_type).getSqlName().getDeclClass()+"(java.sql.Connection conn) {\n"+
              m_pad+"  "+m_connectionWriter.CONNECTION_FIELD()+" = conn;\n"+
              m_pad+"}\n"; // constructor end

    // The DataSource constructor is emitted only when the data-source option is on;
    // getUserConstructors checks the same option, so super(ds) always has a matching target.
    if (m_options.getDataSource())
      cons += m_pad+"public "+((SqlType)m_type).getSqlName().getDeclClass()+"(javax.sql.DataSource dataSource) {\n"+
              m_pad+"  "+m_connectionWriter.DATA_SOURCE()+" = dataSource;\n"+
              m_pad+"}\n"; // constructor end

    return cons;
  }

  protected String getUserConstructors() throws SQLException, JPubException
  {
    String useName = ((SqlName)m_name).getUseClass(), userCons ="";

    // The user subclass mirrors the base constructors, so the Connection and DataSource
    // constructors are emitted only when the base has them.
    if (!m_isConnScopeMethod)
      userCons +=
         m_pad+"public "+useName+"(java.sql.Connection conn) throws java.sql.SQLException"+
         " { super(conn); }\n"; // constructor end

    // The no-arg constructor is emitted unconditionally, matching the base no-arg constructor that
    // getConstructors always writes.
    userCons +=
         m_pad+"public "+useName+"() throws java.sql.SQLException { super(); } \n";
    if (m_options.getDataSource())
      userCons +=
         m_pad+"public "+useName+"(javax.sql.DataSource ds) throws java.sql.SQLException { super(ds); }\n";
    return userCons;
  }

  /**
   * The CustomDatum variants reuse the same constructor text, so both generation paths produce
   * identical constructors.
   */
  protected String getCustomDatumConstructors() throws SQLException, JPubException
  { return getConstructors(); }

  protected String getCustomDatumUserConstructors() throws SQLException, JPubException
  { return getUserConstructors(); }

  protected String            getMembers()
         throws SQLException, JPubException
  {
    return m_connectionWriter.getConnectionManagement(true,
                ConnectionWriter.isConnScopeMethod((SqlName)m_name, m_options.isConnScopeMethod()),
                m_options.isConnScopeStateful());
  }

  protected String getLocalMembers()
  {
    return "";
  }

  protected String getAttributeDeclarations()
  {
    return "";
  }

  /**
   * Subclasses return statement text. methodDeclarations calls initAQ with true inside the
   * generated initAQ()/closeAQ() bodies, and with false as the preamble of the generated
   * addTypeMap body.
   */
  protected abstract String initAQ(boolean useConnection);
  protected abstract String closeAQ(boolean useConnection);

  protected void methodDeclarations(Vector methodsV) throws SQLException {
    // Each call rebuilds both strings from scratch, starting from the connection-management
    // signatures, so repeated calls do not accumulate text.
    m_methodDeclarationsSig = m_connectionWriter.getConnectionManagementSig(true,
                           ConnectionWriter.isConnScopeMethod((SqlName)m_name, m_options.isConnScopeMethod()),
                           m_options.isConnScopeStateful());
    m_methodDeclarations = "";

    // No initAQ()/closeAQ() for connection-scoped methods
    if (!m_isConnScopeMethod)
    {
      m_methodDeclarations += m_pad+"protected void initAQ() throws java.sql.SQLException, javax.jms.JMSException {\n"+initAQ(true)+
                              m_pad+"}\n"+
                              m_pad+"protected void closeAQ() throws java.sql.SQLException, javax.jms.JMSException {\n"+closeAQ(true)+
                              m_pad+"}\n";
    }

    //  Add addTypeMap
    if (!m_isConnScopeMethod)
    {
      String[] paramTypes = { "String", "String" };
      String[] paramNames = { "sqlName", "javaName" };
      // The rename prefix goes both in front of the method name and into the JavaMethod itself.
      // For example, a prefix "q" yields a method named "qaddTypeMap".
      String prefix = m_name.renameJavaMethodPrefix();
      String[] exs = { "java.sql.SQLException", "javax.jms.JMSException" };
      String  declaringClass = m_name == null ? null : ((SqlName)m_name).getDeclClass();
      JavaMethod javaMethod = new JavaMethod(Modifier.PUBLIC, "void", prefix+"addTypeMap",
                                             paramTypes, paramNames, exs, prefix, declaringClass);
      methodsV.addElement(javaMethod);
      // One header string serves twice: with ";" it becomes a signature line, and followed by a
      // body it becomes the declaration.
      String methodDecl = m_methodWriter.getHeader(javaMethod);
      m_methodDeclarationsSig += m_pad+methodDecl+";\n";

      // The generated body maps a SQL type name to a class loaded by name in the session's type
      // map; it uses m_queueSess when this writer is a QueueWriter and m_topicSess otherwise. A
      // missing class is rethrown as SQLException carrying the exception class name and javaName.
      m_methodDeclarations += m_pad+methodDecl+"\n"+
                              m_pad+"{\n"+
                              initAQ(false)+
                              m_pad+"  try\n"+m_pad+"  {\n"+
                              m_pad+"    ((AQjmsSession) "+((this instanceof QueueWriter) ? "m_queueSess" : "m_topicSess")+").getTypeMap().put(sqlName, Class.forName(javaName));\n"+
                              m_pad+"  }\n"+
                              m_pad+"  catch (ClassNotFoundException cnfe) { throw new java.sql.SQLException(cnfe.getClass().getName() + \" \" + javaName); }\n"+
                              m_pad+"}\n";
    }
  }

  protected String userMethodDeclarations()
  {
    m_userMethodDeclarationsSig = m_connectionWriter.getConnectionManagementSig(true,
                           ConnectionWriter.isConnScopeMethod((SqlName)m_name, m_options.isConnScopeMethod()),
                           m_options.isConnScopeStateful());
    m_userMethodDeclarations = "";

    for (int i = 0; i < m_declMethods.length; i++)
    {
      // Each declared method goes through ParamMethodRewriter, and a null result skips that method
      // entirely.
      JavaMethod userJavaMethod = (new ParamMethodRewriter(m_options, m_reflector, new JPubMessages(m_mesg))).rewrite(m_declMethods[i], m_isConnScopeMethod);
      if (userJavaMethod == null)
        continue;
      String[] expectedParamNames = userJavaMethod.getInboundParamNames();
      String[] paramNames = userJavaMethod.getParamNames();
      String[] paramTypes = userJavaMethod.getParamTypeNames();
      // expectedParamNames is indexed with the bounds of paramNames, so it must be at least as
      // long. Example: a String parameter named p1 whose inbound name is "queue" gets "    String
      // queue = p1;" prepended before the call.
      for (int j = 0; j < paramNames.length; j++)
      {
        if (  expectedParamNames[j] != null &&
             !paramNames[j].equals(expectedParamNames[j]))
        {
          userJavaMethod.prependBodyBeforeCall("    " +
                                               paramTypes[j] + " " +
                                               expectedParamNames[j] + " = " +
                                               paramNames[j] +   ";\n");
        }
      }
      StringBuffer cb = new StringBuffer();
      StringBuffer ib = new StringBuffer();
      // The method writer fills cb with the declaration code and ib with the signature text for
      // this one method.
      m_methodWriter.userMethodDeclaration(userJavaMethod, cb, ib, null, true,
               m_isConnScopeMethod);
      m_userMethodDeclarations         += cb.toString();
      m_userMethodDeclarationsSig      += ib.toString();
    }
    return m_userMethodDeclarations;
  }

  /**
   * Returns statements that assign to the variable named by mesg a message built through the
   * session expression sess. When the payload SQL name is predefined and its class is neither
   * ORAData nor CustomDatum, the message kind follows the Java class. Otherwise the payload goes
   * into an ADT message.
   */
  protected String toJmsMessage(String mesg, String payload, String pad, String sess)
  {
    String toMesg = "";

    String declClassName = getPayloadTypeName();
    Class declClass = null;
    // Any failure to load the class, such as the bare name "Object", leaves declClass null; the
    // branches below then fall back to text comparison or writeObject.
    try { declClass = Class.forName(declClassName); } catch (Throwable thrw) {}
    String accessor = null;

    if (getPayloadType().getSqlName().isPredefined() &&
        !(declClass != null &&
          (oracleOraDataClass == null ?
           (oracleOraDataClass = classForName("oracle.sql.ORAData")) :
           oracleOraDataClass).isAssignableFrom(declClass)) &&
        !(declClass != null &&
          (oracleCustomDatumClass == null ?
           (oracleCustomDatumClass = classForName("oracle.sql.CustomDatum")) :
           oracleCustomDatumClass).isAssignableFrom(declClass)))
    {
      // "Object" is compared as text because Class.forName cannot resolve that unqualified name.
      // The generated code then picks the message kind at run time with instanceof.
      if (declClassName.equals("Object") ||
          (objectClass==null ? (objectClass=classForName("java.lang.Object")) :
           objectClass).equals(declClass))
      { // support for AQjmsAdtMessage begins
        toMesg +=
        pad+"if (payload instanceof oracle.sql.ORAData) {\n"+
        pad+"  "+mesg+" = ((AQjmsSession)"+sess+").createORAMessage((oracle.sql.ORAData) payload);\n"+
        pad+"} else if (payload instanceof oracle.sql.CustomDatum) {\n"+
        pad+"  "+mesg+" = ((AQjmsSession)"+sess+").createAdtMessage((oracle.sql.CustomDatum) payload);\n"+
        pad+"} else if (payload instanceof java.io.Serializable) {\n"+
        pad+"  "+mesg+" = "+sess+".createObjectMessage((java.io.Serializable) payload);\n"+
        pad+"} else {\n"+
        pad+"  "+mesg+" = "+sess+".createStreamMessage();\n"+
        pad+"((AQjmsStreamMessage) "+mesg+").writeObject("+payload+");\n"+
        pad+"}\n";
      }
      else if (declClass != null &&
               (serializableClass==null ?
                (serializableClass=classForName("java.io.Serializable")) :
                serializableClass).isAssignableFrom(declClass))
      {
        // java.lang.String implements Serializable, so a String payload reaches this branch before
        // the stream-accessor branch and becomes createObjectMessage(payload).
        toMesg += pad+mesg+" = "+sess+".createObjectMessage("+payload+");\n";
      }
      else if ((accessor = access(declClass, false)) != null)
      {
        // The accessor is spliced into a stream method name. For example, a class mapped to "Int"
        // emits writeInt(payload).
        toMesg += pad+mesg+" = "+sess+".createStreamMessage();\n"+
                  pad+"((AQjmsStreamMessage) "+mesg+").write"+accessor+"("+payload+");\n";
      }
      else if (declClass != null &&
               (byteArrayClass=(byteArrayClass==null ?
                                (byteArrayClass=classForName("[B")) :
                                byteArrayClass)).equals(declClass))
      {
        toMesg += pad+mesg+" = "+sess+".createStreamMessage();\n"+
                  pad+"((AQjmsStreamMessage) "+mesg+").writeBytes("+payload+");\n";
      }
      else
      {
        toMesg += pad+mesg+" = "+sess+".createStreamMessage();\n"+
                  pad+"((AQjmsStreamMessage) "+mesg+").writeObject("+payload+");\n";
      }
    }
    else
    {
      // This branch is taken exactly when isPayloadORAData returns true.
      toMesg += pad+mesg+" = ((AQjmsSession) "+sess+").createAdtMessage();\n"+
                pad+"((AQjmsAdtMessage) "+mesg+").setAdtPayload("+payload+");\n";
    }

    return toMesg;
  }

  /**
   * Maps a class to the suffix of the JMS stream read/write methods. It returns null for a null
   * class or any class not listed.
   */
  private String access(Class declClass, boolean isPrimitive)
  {
    if (declClass== null)
      return null;
    else if ((stringClass==null ? (stringClass=classForName("java.lang.String")) :
              stringClass).equals(declClass))
      return "String";
    else if (Byte.TYPE.equals(declClass))
      return "Byte";
    else if (Character.TYPE.equals(declClass))
      return "Char";
    else if (Float.TYPE.equals(declClass))
      return "Float";
    else if (Integer.TYPE.equals(declClass))
      return "Int";
    else if (Boolean.TYPE.equals(declClass))
      return "Boolean";
    else if (Long.TYPE.equals(declClass))
      return "Long";
    else if (Short.TYPE.equals(declClass))
      return "Short";

    return null;
  }

  protected String fromJmsMessage(String mesg, String payload, String pad)
  {
    String payloadType = getPayloadTypeName();

    // The generated code first resets payload to the value Util.nullify gives for the type. It
    // then casts by message kind, and the text-message branch appears only for a String payload
    // type.
    return
      pad+"if ("+mesg+"!=null)\n"+
      pad+"{\n"+
      pad+"  payload = "+Util.nullify(payloadType)+";\n"+
      pad+"  if ("+mesg+" instanceof AQjmsObjectMessage)\n"+
      pad+"  {\n"+
      pad+"     payload = ("+getPayloadTypeName()+") ((AQjmsObjectMessage)"+mesg+").getObject();\n"+
      pad+"  }\n"+
      pad+"  else if ("+mesg+" instanceof AQjmsAdtMessage)\n"+
      pad+"  {\n"+
      pad+"     payload = ("+getPayloadTypeName()+") ((AQjmsAdtMessage)"+mesg+").getAdtPayload();\n"+
      pad+"  }\n" +
      ((payloadType.equals("java.lang.String") ||payloadType.equals("String")) ? 
      pad+"  else if ("+mesg+" instanceof AQjmsTextMessage)\n"+
      pad+"  {\n"+
      pad+"     payload = ((AQjmsTextMessage)"+mesg+").getText();\n"+
      pad+"  }\n" : "") +
      pad+"  else if ("+mesg+" instanceof AQjmsStreamMessage)\n"+
      pad+"  {\n"+
      fromJmsMessageHelper("((AQjmsStreamMessage) "+mesg+")", payload, pad+"     ", false)+
      pad+"  }\n"+
      pad+"  else if ("+mesg+" instanceof AQjmsBytesMessage)\n"+
      pad+"  {\n"+
      fromJmsMessageHelper("((AQjmsBytesMessage) "+mesg+")", payload, pad+"     ", true)+
      pad+"  }\n"+
      pad+"}\n";
  }

  protected String fromJmsMessageHelper(String mesg, String payload, String pad, boolean isPrimitive)
  {
    // This default text stays only when there is no accessor, the class is not byte[], and
    // isPrimitive is true, which happens when fromJmsMessage calls this for the bytes-message
    // branch.
    String toMesg = (pad+"/* not reachable */\n");

    String declClassName = getPayloadTypeName();
    Class declClass = null;
    try { declClass = Class.forName(declClassName); } catch (Throwable thrw) {}
    String accessor = null;

    // For example, "java.lang.String" resolves and maps to "String", which emits payload =
    // msg.readString().
    if ((accessor=access(declClass, isPrimitive)) != null)
      toMesg = pad+payload+" = "+mesg+".read"+accessor+"();\n";
    else if (declClass != null &&
               (byteArrayClass=(byteArrayClass==null ?
                                (byteArrayClass=classForName("[B")) :
                                 byteArrayClass)).equals(declClass))
      toMesg = pad+payload+" = "+mesg+".readString().getBytes();\n";
    else if (!isPrimitive)
      toMesg = pad+payload+" = ("+getPayloadTypeName()+") "+mesg+".readObject();\n";

    return toMesg;
  }

  protected String getProlog() throws SQLException, JPubException
  {
    // The concatenation order fixes the output order: the static style-map text first, then the
    // connection members, then the constructors.
    return (StyleMapFactory.getSubclassStyleMap().getTransStaticText() == null
             ? "" : StyleMapFactory.getSubclassStyleMap().getTransStaticText()) +
           getMembers()+
           getConstructors();
  }

  protected boolean isPayloadORAData()
  {
    String declClassName = getPayloadTypeName();
    Class declClass = null;
    try { declClass = Class.forName(declClassName); } catch (Throwable thrw) {}

    // True when the payload SQL type is not predefined or its class is ORAData or CustomDatum.
    // This is the complement of the first test in toJmsMessage.
    return !getPayloadType().getSqlName().isPredefined() ||
           (declClass != null &&
            (oracleOraDataClass == null ?
             (oracleOraDataClass = classForName("oracle.sql.ORAData")) :
             oracleOraDataClass).isAssignableFrom(declClass)) ||
           (declClass != null &&
            (oracleCustomDatumClass == null ?
             (oracleCustomDatumClass = classForName("oracle.sql.CustomDatum")) :
             oracleCustomDatumClass).isAssignableFrom(declClass));
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError. That error is not caught at the
   * oracle.sql lookups in toJmsMessage and isPayloadORAData, so it propagates to their callers.
   */
  static Class classForName(String className) {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
  }

  protected AbstractMessages m_mesg;
  protected String        m_cModif, m_cUserModif;
  /**
   * These are the declared methods that userMethodDeclarations rewrites one by one into
   * user-subclass code.
   */
  protected JavaMethod[]  m_declMethods;
  /**
   * This static prefix indents every generated line for all instances.
   */
  protected static String m_pad = "  ";
  protected SqlReflector  m_reflector;
  protected JavaMethodWriter m_methodWriter;
  /**
   * When true, the Connection constructors, the initAQ/closeAQ wrappers and addTypeMap are all
   * left out.
   */
  protected boolean       m_isConnScopeMethod;

  /**
   * These Class caches are filled lazily by the ternaries on first use and shared by all
   * instances.
   */
  static Class oracleOraDataClass, oracleCustomDatumClass, objectClass, serializableClass;
  static Class byteArrayClass, stringClass;
}
