/*
 * Generates Java source text for a wrapper class around an Oracle AQ JMS topic, or around a queue
 * table when the reflected type is not a Topic, where the topic is then named by a caller
 * argument. methodDeclarations builds each generated method as a JavaMethod descriptor. It appends
 * the descriptor's header to m_methodDeclarationsSig and the full body to m_methodDeclarations,
 * assembling each body from getLocalMembers, initAQ, the optional getTopicHelper and closeAQ. The
 * inherited m_isConnScopeMethod flag decides where the JMS handles live: as fields of the
 * generated class (emitted by getMembers and opened through a separate initAQ() call), or as
 * locals declared, opened and closed inside each generated method. All receive variants forward to
 * one generated _receiveInternal method.
 */
package oracle.jpub.queue;

import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.util.Vector;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.j2j.JavaMethodWriter;
import oracle.jpub.javarefl.JavaMethod;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.publish.ConnectionWriter;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.util.Util;

/**
 * This Writer invokes getMembers and getLocalMembers with the correct bool to determine scope
 * and override the Topic member variables accordingly
 */
public class TopicWriter extends AQTypeWriter
{

  /**
   * Passes every argument unchanged to AQTypeWriter and adds no topic-specific state.
   */
  public TopicWriter(
    String generateType,
    AQType topic,
    JavaMethodWriter methodWriter,
    boolean omitSchemaNames,
    String oracleInterface,
    ConnectionWriter connWriter,
    Options options,
    SqlReflector reflector,
    AbstractMessages mesg)
    throws SQLException, JPubException
  {
    super(generateType, topic, methodWriter, omitSchemaNames, oracleInterface, connWriter, options, reflector, mesg);
  }

  /**
   * In class scope the six JMS handle fields are appended to the superclass members, so every
   * generated method shares one connection, session and publisher across calls.
   */
  protected String getMembers() throws SQLException, JPubException
  {
    String members = super.getMembers();
    if ( !m_isConnScopeMethod )
      members += getMembersAlways();
    return members;
  }

  /**
   * Mirror of getMembers: the handle declarations are emitted here only in connection scope.
   * Exactly one of the two methods produces them, so the generated code never declares the handles
   * twice.
   */
  protected String getLocalMembers()
  {
    String members = "";
    if ( m_isConnScopeMethod )
      members += getMembersAlways();
    return members;
  }

  /**
   * Every handle starts null because the generated initAQ code tests m_topicSess and m_topicConn
   * for null to decide what to open, and the publish bodies test m_publisher the same way.
   */
  protected String getMembersAlways()
  {
    String members =
    m_pad + "TopicConnectionFactory m_topicConnFactory=null;\n" +
    m_pad + "TopicConnection m_topicConn=null;\n" +
    m_pad + "TopicSession m_topicSess=null;\n" +
    m_pad + "AQQueueTable m_queueTable=null;\n" +
    m_pad + "Topic m_topic=null;\n" +
    m_pad + "TopicPublisher m_publisher=null;\n";
    return members;
  }

  /**
   * With always false in class scope, only a call to the separately generated initAQ() is emitted.
   * Otherwise the setup block is inlined, guarded by m_topicSess==null so that field-held handles
   * already opened by an earlier call are reused.
   */
  protected String initAQ(boolean always)
  {
    String methodDeclarations = "";
    if ( !always && !m_isConnScopeMethod )
    {
      // Class-scope members are initialized by a separate initAQ() method
      methodDeclarations +=
      m_pad + "initAQ();\n";
    }
    else
    {
      // Separates a Topic payload type from a queue-table type; this decides how the queue table
      // is named and whether m_topic can be resolved here.
      boolean isTopic = ( m_type instanceof Topic );

      methodDeclarations +=
      m_pad + "  if (m_topicSess==null) {\n"+
      m_pad + "  m_queueTable=null;\n";

      // Connection sources in priority order: a JNDI connection lookup, else a JNDI factory lookup
      // followed by createTopicConnection. The JNDI name is spliced into a string literal as
      // given, and a NamingException is rethrown as a JMSException carrying its message.
      if (((AQType)m_type).getConnectionLocation()!=null) { 
      methodDeclarations +=
      m_pad + "  try {\n" +
      m_pad + "  m_topicConn = (TopicConnection) new javax.naming.InitialContext ().lookup(\"" + ((AQType)m_type).getConnectionLocation() + "\");\n" +
      m_pad + "  } catch (javax.naming.NamingException jne) {\n" +
      m_pad + "    throw new javax.jms.JMSException(\"Error looking up queue connection: \"  + jne.getMessage()); \n" +
      m_pad + "  }\n";
      }
      else if (((AQType)m_type).getConnectionFactoryLocation()!=null) {
      methodDeclarations +=
      m_pad + "  try {\n" +
      m_pad + "  m_topicConnFactory = (TopicConnectionFactory) new javax.naming.InitialContext().lookup(\"" + ((AQType)m_type).getConnectionFactoryLocation() + "\");\n" +
      m_pad + "  } catch (javax.naming.NamingException jne) {\n" +
      m_pad + "    throw new javax.jms.JMSException(\"Error looking up queue connection factory: \"  + jne.getMessage()); \n" +
      m_pad + "  }\n" +
      m_pad + "  m_topicConn = m_topicConnFactory.createTopicConnection();\n";
      }

      // Emitted after both JNDI branches, so the JDBC-based AQjmsTopicConnectionFactory fallback
      // applies whenever neither location is set. It uses the connection expression that the
      // connection writer supplies for the current scope.
      methodDeclarations +=
      m_pad + "  if (m_topicConn==null) {\n" +
      m_pad + "     m_topicConn = AQjmsTopicConnectionFactory.createTopicConnection("+m_connectionWriter.CONNECTION(m_isConnScopeMethod)+");\n" +
      m_pad + "  }\n";

      // Schema and table name of the queue table, spliced as string literals into the generated
      // getQueueTable call.
      String tblSchema = null;
      String tblName = null;

      if (!isTopic)
      {
        // Queue Table Passed in Name     
        tblSchema = m_name.getContextName();
        // For a queue-table type the wrapped name itself is the queue table, so its context and
        // simple names are used directly.
        tblName = m_name.getSimpleName();
      } else if (((AQType)m_type).getQueueTable()!=null && ((AQType)m_type).getQueueTable().indexOf('.')>-1) {
        // Queue Table by AQType
        tblSchema = ((AQType)m_type).getQueueTable();
        // tblName is cut from the full string before tblSchema is truncated; reversing these two
        // lines would lose the table part. Example: "SCOTT.MSG_TAB" splits at its first dot into
        // schema "SCOTT" and table "MSG_TAB".
        tblName = tblSchema.substring(tblSchema.indexOf('.')+1);
        tblSchema = tblSchema.substring(0, tblSchema.indexOf('.'));
      }else{
        // Queue Table by JavaClass
        tblSchema = m_name.getContextName();
        tblName = ((AQType)m_type).getQueueTable();
      }

      // The session is non-transacted with AUTO_ACKNOWLEDGE, and the connection is started only
      // after the session and queue table exist. If no connection was obtained, m_topicSess stays
      // null in the generated code.
      methodDeclarations +=
      m_pad + "  if (m_topicConn!=null)\n" +
      m_pad + "  {\n" +
      m_pad + "    m_topicSess = m_topicConn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);\n" +
      m_pad + "    m_queueTable = ((AQjmsSession)m_topicSess).getQueueTable(\"" + tblSchema + "\", \"" + tblName + "\");\n"+
      m_pad + "    m_topicConn.start();\n" +
      m_pad + "  }\n";

       // Session and Topic only relate to the payload topic
       if ( isTopic && (m_name.getSimpleName()!=null) )
       {
         // A Topic type resolves m_topic once here, from its own schema and name; queue-table
         // types instead resolve it per call from the topicName argument through getTopicHelper.
         methodDeclarations +=
         m_pad + "  m_topic = ((AQjmsSession)m_topicSess).getTopic(\"" +
                 m_name.getContextName() + "\", \"" + m_name.getSimpleName() +"\""+ ");\n";
       }
       // Closes the m_topicSess==null guard opened at the start of the inline setup block.
       methodDeclarations +=
       m_pad + "  }\n";


    }
    return methodDeclarations;
  }

  /**
   * Close calls are emitted only when always is set or the handles are method-local. Class-scope
   * fields therefore stay open between calls of the generated methods.
   */
  protected String closeAQ(boolean always)
  {
    String methodDeclarations = "";
    if ( always || m_isConnScopeMethod )
    {
      methodDeclarations +=
      m_pad + "m_topicConn.close();\n" +
      m_pad + "m_topicSess.close();\n"; 
    }
    return methodDeclarations;
  }

  /**
   * Runs the superclass first so methods of user-defined types come before the AQ methods. A null
   * methodsV becomes an empty Vector, and m_declMethods is rebuilt from the vector at the end.
   */
  protected void methodDeclarations( Vector methodsV) throws SQLException
  {
    if ( methodsV == null )
      methodsV = new Vector();
    
    String methodDecl = null;
    // Every generated method name below starts with this prefix.
    String prefix = m_name.renameJavaMethodPrefix(); 
    String[] paramTypes = null;
    String[] paramNames = null;
    // Throws list shared by the generated methods; every generated body may raise both JDBC and
    // JMS errors.
    String[] exs = new String[] { "java.sql.SQLException", "javax.jms.JMSException" };
    JavaMethod javaMethod = null;
    boolean isTopic = ( m_type instanceof Topic );

    // If there are methods from User defined custom types
    super.methodDeclarations(methodsV);
    String declaringClass = ((SqlName)m_name).getDeclClass();

    // createTopic is generated only for queue-table types, because a Topic type already names an
    // existing topic.
    if ( !isTopic )
    {
      if ( m_isConnScopeMethod )
      {
        // In connection scope the caller's java.sql.Connection is the last parameter, named by the
        // connection writer; the JDBC fallback in initAQ refers to it by that same name.
        paramTypes = new String[] { "java.lang.String", "java.sql.Connection" };
        paramNames = new String[] { "topicName", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
      }
      else
      {
        paramTypes = new String[] { "java.lang.String" };
        paramNames = new String[] { "topicName" };
      }
      // create_topic
      javaMethod = new JavaMethod(
        Modifier.PUBLIC, "void", prefix + "createTopic", 
        paramTypes, paramNames, exs, prefix, declaringClass);
      methodsV.addElement(javaMethod);
      methodDecl = m_methodWriter.getHeader(javaMethod);
      m_methodDeclarationsSig += m_pad + methodDecl + ";\n";
      // For a dotted topicName such as "SCOTT.NEWS", only "NEWS" is passed to createTopic. The
      // topic is created in m_queueTable, which initAQ fetched earlier in the same body.
      m_methodDeclarations += m_pad + methodDecl + "\n" +
      m_pad + "{\n" +
      getLocalMembers() +
      initAQ(false) +
      m_pad + "  if (m_topicSess!=null) {\n;" +
      m_pad + "    if (topicName.indexOf('.')>-1) {\n" +
      m_pad + "      ((AQjmsSession)m_topicSess).createTopic(m_queueTable,  topicName.substring(topicName.indexOf('.')+1), new AQjmsDestinationProperty());\n" +
      m_pad + "    } else {\n" +
      m_pad + "      ((AQjmsSession)m_topicSess).createTopic(m_queueTable, topicName, new AQjmsDestinationProperty());\n" +
      m_pad + "    }\n" +
      m_pad + "  }\n" +
      closeAQ(false) + 
      m_pad + "}\n";
    }
    // PUBLISH
    // Simple 
    if (isTopic)
      if ( m_isConnScopeMethod )
      {
        // Topic types omit topicName since their topic is fixed by the type; queue-table types
        // take topicName as the first parameter in every variant below.
        paramTypes = new String[] { getPayloadTypeName(), "java.sql.Connection" };
        paramNames = new String[] { "payload", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
      }
      else
      {
        paramTypes = new String[] { getPayloadTypeName() };
        paramNames = new String[] { "payload" };
      }
    else
    if ( m_isConnScopeMethod )
    {
      paramTypes = new String[] {"java.lang.String", getPayloadTypeName(), "java.sql.Connection" };
      paramNames = new String[] { "topicName", "payload", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
    }
    else
    {
      paramTypes = new String[] {"java.lang.String", getPayloadTypeName() };
      paramNames = new String[] { "topicName", "payload" };
    }

    javaMethod = new JavaMethod(
      Modifier.PUBLIC, "void", prefix + "publish", 
      paramTypes, paramNames, exs, prefix, declaringClass);
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad + methodDecl + ";\n";
    // For queue-table types the topic is looked up per call, then the publisher is closed and
    // nulled and the topic closed, so the next call can target a different topicName. For Topic
    // types the publisher created on the first call stays in m_publisher.
    m_methodDeclarations += m_pad + methodDecl + " {\n" +
    getLocalMembers() +
    initAQ(false) +
    (isTopic? "" : getTopicHelper()) +
    m_pad + "  if (m_publisher==null) m_publisher = m_topicSess.createPublisher(m_topic);\n" +
    m_pad + "  Message mesg = null;\n" +
    toJmsMessage("mesg", "payload", m_pad+"  ", "m_topicSess") +
    m_pad + "  m_publisher.publish(mesg);\n" +
    (isTopic ? "" : m_pad + "  m_publisher.close();\n" + m_pad + "  m_publisher = null;\n") +
    (isTopic ? "" : m_pad + "  m_topic.close();\n") +
    closeAQ(false) + 
    m_pad + "}\n";

    // PUBLISH, multi-consumer, Simple 
    if (isTopic)
      if ( m_isConnScopeMethod )
      {
        paramTypes = new String[] {getPayloadTypeName(), "java.lang.String[]",  "java.sql.Connection" };
        paramNames = new String[] { "payload", "recipients", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
      }
      else
      {
        paramTypes = new String[] { getPayloadTypeName(), "java.lang.String[]"  };
        paramNames = new String[] { "payload", "recipients" };
      }
    else
    if ( m_isConnScopeMethod )
    {
      paramTypes = new String[] {"java.lang.String", getPayloadTypeName(), "java.lang.String[]",  "java.sql.Connection" };
      paramNames = new String[] { "topicName", "payload", "recipients", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
    }
    else
    {
      paramTypes = new String[] { "java.lang.String", getPayloadTypeName(), "java.lang.String[]"  };
      paramNames = new String[] { "topicName", "payload", "recipients" };
    }

    javaMethod = new JavaMethod(
      Modifier.PUBLIC, "void", prefix + "publish", 
      paramTypes, paramNames, exs, prefix, declaringClass);
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad + methodDecl + ";\n";
    // Each recipient name becomes an AQjmsAgent with a null address. The array is passed with the
    // topic to AQjmsTopicPublisher.publish, so the message is addressed to those agents.
    m_methodDeclarations += m_pad + methodDecl + " {\n" +
    getLocalMembers() +
    initAQ(false) +
    (isTopic? "" : getTopicHelper()) +
    m_pad + "  if (m_publisher==null) m_publisher = m_topicSess.createPublisher(m_topic);\n" +
    m_pad + "  Message mesg = null;\n" +
    toJmsMessage("mesg", "payload", m_pad+"  ", "m_topicSess") +
    m_pad + "  AQjmsAgent[] rps = new AQjmsAgent[recipients.length];\n" +
    m_pad + "  for (int i=0; i<recipients.length; i++) {\n" +
    m_pad + "    rps[i] = new AQjmsAgent(recipients[i], null);\n" +
    m_pad + "  }\n" +
    m_pad + "  ((AQjmsTopicPublisher) m_publisher).publish(m_topic, mesg, rps);\n" +
    (isTopic ? "" : m_pad + "  m_publisher.close();\n" + m_pad + "  m_publisher = null;\n") +
    (isTopic ? "" : m_pad + "  m_topic.close();\n") +
    closeAQ(false) + 
    m_pad + "}\n";

     // PUBLISH with extended parameters
    if (isTopic)
      if ( m_isConnScopeMethod )
      {
        paramTypes = new String[] { getPayloadTypeName(), "int", "int", "long", "java.sql.Connection" };
        paramNames = new String[] { "payload", "deliveryMode", "priority", "timeToLive", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
      }
      else
      {
        paramTypes = new String[] { getPayloadTypeName(), "int", "int", "long" };
        paramNames = new String[] { "payload", "deliveryMode", "priority", "timeToLive" };
      }
    else
    if ( m_isConnScopeMethod )
    {
      paramTypes = new String[] {"java.lang.String", getPayloadTypeName(), "int", "int", "long", "java.sql.Connection" };
      paramNames = new String[] { "topicName", "payload", "deliveryMode", "priority", "timeToLive", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
    }
    else
    {
      paramTypes = new String[] {"java.lang.String", getPayloadTypeName(), "int", "int", "long" };
      paramNames = new String[] { "topicName", "payload", "deliveryMode", "priority", "timeToLive" };
    }
    javaMethod = new JavaMethod(
      Modifier.PUBLIC, "void", prefix + "publish", 
      paramTypes, paramNames, exs, prefix, declaringClass);
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad + methodDecl + ";\n";
    // Forwards the caller's JMS delivery mode, priority and time-to-live to the publisher for this
    // one message.
    m_methodDeclarations += m_pad + methodDecl + " {\n" +
    getLocalMembers() +
    initAQ(false) +
    (isTopic? "" : getTopicHelper()) +
    m_pad + "  if (m_publisher==null) m_publisher = m_topicSess.createPublisher(m_topic);\n" +
    m_pad + "  Message mesg = null;\n" +
    toJmsMessage("mesg", "payload", m_pad+"  ", "m_topicSess") +
    m_pad + "  m_publisher.publish(mesg, deliveryMode, priority, timeToLive);\n" +
    (isTopic ? "" : m_pad + "  m_publisher.close();\n" + m_pad + "  m_publisher = null;\n") +
    (isTopic ? "" : m_pad + "  m_topic.close();\n") +
    closeAQ(false) + 
    m_pad + "}\n";


     // SUBSCRIBE, durable TopicSubscriber
    if (isTopic)
      if ( m_isConnScopeMethod )
      {
        paramTypes = new String[] {"java.lang.String", "java.sql.Connection" };
        paramNames = new String[] { "subscriber", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
      }
      else
      {
        paramTypes = new String[] { "java.lang.String" };
        paramNames = new String[] { "subscriber" };
      }
    else
    if ( m_isConnScopeMethod )
    {
      paramTypes = new String[] {"java.lang.String", "java.lang.String", "java.sql.Connection" };
      paramNames = new String[] { "topicName", "subscriber", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
    }
    else
    {
      paramTypes = new String[] {"java.lang.String", "java.lang.String" };
      paramNames = new String[] { "topicName", "subscriber" };
    }

    // Subscribe and unsubscribe share the same parameter list, built just above.
    javaMethod = new JavaMethod(
      Modifier.PUBLIC, "void", prefix + "subscribe", 
      paramTypes, paramNames, new String[]{"java.sql.SQLException", "javax.jms.JMSException"}, prefix, declaringClass);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad + methodDecl + ";\n";
    // The body is left open here because the createDurableSubscriber call depends on the payload
    // kind. ORAData payloads pass the type's ORAData factory; other payloads use the plain JMS
    // form with a null selector and noLocal false.
    m_methodDeclarations += m_pad + methodDecl + " {\n" +
    getLocalMembers() +
    initAQ(false) +
    (isTopic ? "" : getTopicHelper());
      
    // CreateDurableSubscriber, return void type
    if (isPayloadORAData()) 
      m_methodDeclarations += m_pad + 
      "  ((AQjmsSession) m_topicSess).createDurableSubscriber(m_topic, subscriber, null, false, " +
      getPayloadTypeName() + ".getORADataFactory());\n";
    else
      m_methodDeclarations += m_pad + 
      "  m_topicSess.createDurableSubscriber(m_topic, subscriber, null, false);\n";

    // Finishes the subscribe body; the topic is closed only for queue-table types, which looked it
    // up per call.
    m_methodDeclarations +=
    (isTopic ? "" : m_pad + "  m_topic.close();\n") +
    closeAQ(false) + 
    m_pad + "}\n";
   

    // UNSUBSCRIBE, durable TopicSubscriber
    javaMethod = new JavaMethod(
      Modifier.PUBLIC, "void", prefix + "unsubscribe", 
      paramTypes, paramNames, exs, prefix, declaringClass);
    // Reuses the subscribe parameter arrays, so unsubscribe takes the same optional topicName, the
    // subscriber name and the optional connection.
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad + methodDecl + ";\n";
    m_methodDeclarations += m_pad + methodDecl + " {\n" +
    getLocalMembers() +
    initAQ(false) +
    (isTopic ? "" : getTopicHelper()) +
    m_pad + "  ((AQjmsSession) m_topicSess).unsubscribe(m_topic, subscriber);\n" +
    (isTopic ? "" : m_pad + "  m_topic.close();\n") +
    closeAQ(false) + 
    m_pad + "}\n";


    // TopicReceiver, non-blocking receive
    if (isTopic)
      if ( m_isConnScopeMethod )
      {
        paramTypes = new String[] { "java.lang.String", "java.sql.Connection" };
        paramNames = new String[] { "receiver", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
      }
      else
      {
        paramTypes = new String[] { "java.lang.String" };
        paramNames = new String[] { "receiver" };
      }
    else
    if ( m_isConnScopeMethod )
    {
      paramTypes = new String[] {"java.lang.String", "java.lang.String", "java.sql.Connection" };
      paramNames = new String[] { "topicName", "receiver", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
    }
    else
    {
      paramTypes = new String[] {"java.lang.String", "java.lang.String" };
      paramNames = new String[] { "topicName", "receiver" };
    }

    // The non-blocking receive forwards a timeout of -1, the value _receiveInternal maps to
    // receiveNoWait.
    javaMethod = new JavaMethod(
      Modifier.PUBLIC, getPayloadTypeName(), prefix + "receiveNoWait", 
      paramTypes, paramNames, exs, prefix, declaringClass);
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad + methodDecl + ";\n";
    // The forwarded arguments follow _receiveInternal's parameter order: topicName only for
    // queue-table types, then receiver, selector and timeout, then the connection only in
    // connection scope.
    m_methodDeclarations += m_pad + methodDecl + "{\n" +
    m_pad + "  return _receiveInternal(" + (isTopic ? "" : "topicName,") + "receiver, null, -1" + 
    ( m_isConnScopeMethod ? ", " + m_connectionWriter.CONNECTION(m_isConnScopeMethod) : "") +
    ");\n" +
    m_pad + "}\n";


     // TopicReceiver, blocking receive
     // Simple receive
    javaMethod = new JavaMethod(
      Modifier.PUBLIC, getPayloadTypeName(), prefix + "receive", 
      paramTypes, paramNames, exs, prefix, declaringClass);
    // Same parameters as receiveNoWait, but it forwards timeout 0, which takes the
    // receive(timeout, signature) branch instead of receiveNoWait.
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad + methodDecl + ";\n";
    m_methodDeclarations += m_pad + methodDecl + " {\n" +
    m_pad + "  return _receiveInternal(" + (isTopic ? "" : "topicName,") + "receiver, null, 0" + 
    ( m_isConnScopeMethod ? ", " + m_connectionWriter.CONNECTION(m_isConnScopeMethod) : "") +
    ");\n" +
    m_pad + "}\n";


     // TopicReceiver with Selector
    if (isTopic)
      if ( m_isConnScopeMethod )
      {
        paramTypes = new String[] {"java.lang.String", "java.lang.String", "java.sql.Connection" };
        paramNames = new String[] { "receiver", "selector", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
      }
      else
      {
        paramTypes = new String[] {"java.lang.String", "java.lang.String" };
        paramNames = new String[] { "receiver", "selector" };
      }
    else
    if ( m_isConnScopeMethod )
    {
      paramTypes = new String[] {"java.lang.String", "java.lang.String", "java.lang.String", "java.sql.Connection" };
      paramNames = new String[] { "topicName", "receiver", "selector", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
    }
    else
    {
      paramTypes = new String[] {"java.lang.String", "java.lang.String", "java.lang.String" };
      paramNames = new String[] { "topicName", "receiver", "selector" };
    }

    // Overloads receive with an extra selector string, passed through to the topic receiver
    // unchanged.
    javaMethod = new JavaMethod(
      Modifier.PUBLIC, getPayloadTypeName(), prefix + "receive", 
      paramTypes, paramNames, exs, prefix, declaringClass);
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad + methodDecl + ";\n";
    m_methodDeclarations += m_pad + methodDecl + " {\n" +
    m_pad + "  return _receiveInternal(" + (isTopic ? "" : "topicName,") + "receiver, selector, 0" + 
    ( m_isConnScopeMethod ? ", " + m_connectionWriter.CONNECTION(m_isConnScopeMethod) : "") +
    ");\n" +
    m_pad + "}\n";


     // Blocking, receive with timeout
    if (isTopic)
      if ( m_isConnScopeMethod )
      {
        paramTypes = new String[] {"java.lang.String", "java.lang.String", "long", "java.sql.Connection" };
        paramNames = new String[] { "receiver", "selector", "timeout", m_connectionWriter.CONNECTION(m_isConnScopeMethod) };
      }
      else
      {
        paramTypes = new String[] {"java.lang.String", "java.lang.String", "long" };
        paramNames = new String[] { "receiver", "selector", "timeout" };
      }
    else
    if ( m_isConnScopeMethod )
    {
      paramTypes = new String[] {"java.lang.String", "java.lang.String", "java.lang.String", "long", "java.sql.Connection" };
      paramNames = new String[] { "topicName", "receiver", "selector", "timeout", m_connectionWriter.CONNECTION(m_isConnScopeMethod)};
    }
    else
    {
      paramTypes = new String[] {"java.lang.String", "java.lang.String", "java.lang.String","long" };
      paramNames = new String[] { "topicName", "receiver", "selector", "timeout" };
    }

    // Takes the timeout from the caller. Passing -1 here yields the same non-blocking behavior as
    // receiveNoWait.
    javaMethod = new JavaMethod(
      Modifier.PUBLIC, getPayloadTypeName(), prefix + "receive3", 
      paramTypes, paramNames, exs, prefix, declaringClass);
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad + methodDecl + ";\n";
    m_methodDeclarations += m_pad + methodDecl + " {\n" +
    m_pad + "  return _receiveInternal(" + (isTopic ? "" : "topicName,") + "receiver, selector, timeout" + 
    ( m_isConnScopeMethod ? ", " + m_connectionWriter.CONNECTION(m_isConnScopeMethod) : "") +
    ");\n" +
    m_pad + "}\n";


     // Internal method to handle all the receive logic  
    m_methodDeclarations += topicReceiveInternal();

    // Holds every collected descriptor, including the superclass's, in insertion order.
    m_declMethods = new JavaMethod[methodsV.size()];
    for ( int i=0; i<methodsV.size(); i++ )
      m_declMethods[i] = (JavaMethod)methodsV.elementAt(i);
  }

  // Internal method to handle all the receive logic   
  protected String topicReceiveInternal()
  {
    // The header is written directly rather than through the JavaMethodWriter, so _receiveInternal
    // is neither added to methodsV nor listed in the signature text. Its parameter list must stay
    // in step with the forwarding calls generated in methodDeclarations.
    String methodDecl = 
    " public "+ getPayloadTypeName() + " _receiveInternal" + "(" +
     ((m_type instanceof Topic) ? "" : "String topicName, ") + "String receiver, String selector, long timeout" +
     (m_isConnScopeMethod ? ", java.sql.Connection "+m_connectionWriter.CONNECTION(m_isConnScopeMethod) :"" ) +
      ") throws java.sql.SQLException, javax.jms.JMSException\n" +
    m_pad + "{\n" +
    getLocalMembers() +
    initAQ(false) +
    ((m_type instanceof Topic) ? "" : getTopicHelper());

    // ORAData payloads need the type's ORAData factory so the receiver can build payload objects
    // from the message. A new receiver is created on every call and closed after one receive.
    if ( isPayloadORAData() )
      methodDecl += m_pad + "" +
      "  AQjmsTopicReceiver aqReceiver = ((AQjmsSession) m_topicSess).createTopicReceiver(m_topic, receiver, selector, " + getPayloadTypeName() + ".getORADataFactory());\n";
    else
      methodDecl += m_pad + "  AQjmsTopicReceiver aqReceiver = ((AQjmsSession) m_topicSess).createTopicReceiver(m_topic, receiver, selector);\n";


    // The payload starts at Util.nullify's default for its type. A timeout of -1 selects
    // receiveNoWait and any other value selects receive(timeout, signature). The receiver, and for
    // queue-table types the topic, are closed before fromJmsMessage converts mesg into payload.
    methodDecl +=
    m_pad + "  "+ getPayloadTypeName() + " payload = "+ Util.nullify(getPayloadTypeName()) +";\n" +
    m_pad + "  AQjmsSignature signature = null;\n" +
    m_pad + "  AQjmsMessage mesg = null;\n" +
    m_pad + "  if (timeout==-1) {\n" +
    m_pad + "    mesg = (AQjmsMessage) aqReceiver.receiveNoWait();\n" +
    m_pad + "  } else {\n" +
    m_pad + "    mesg = (AQjmsMessage) aqReceiver.receive(timeout, signature);\n" +
    m_pad + "  }\n" +
    m_pad + "  aqReceiver.close();\n" +
    // TopicReceiver is independent on the Topic object if type is Topic
    (m_type instanceof Topic ? "" : (m_pad + "  m_topic.close();\n")) +
    fromJmsMessage("mesg", "payload", m_pad + "  ") +
    closeAQ(false) + 
    m_pad + "  return payload;\n" +
    m_pad + "}\n";
  
    return methodDecl;
  }

  /**
   * The emitted code refers to topicName, so it is used only in bodies that declare that
   * parameter, which are the queue-table variants. A qualified "SCOTT.NEWS" becomes
   * getTopic("SCOTT", "NEWS"). An unqualified name uses the wrapped name's context, fixed when the
   * code is generated.
   */
  protected String getTopicHelper()
  {
    return 
    m_pad + "  if (topicName.indexOf('.')>-1)\n" +
    m_pad + "  {\n" +
    m_pad + "    m_topic = ((AQjmsSession) m_topicSess).getTopic(topicName.substring(0, topicName.indexOf('.')), topicName.substring(topicName.indexOf('.')+1));\n" +
    m_pad + "  }\n" +
    m_pad + "  else\n" +
    m_pad + "  {\n" +
    m_pad + "    m_topic = ((AQjmsSession) m_topicSess).getTopic(\"" + m_name.getContextName() + "\", topicName);\n" +
    m_pad + "  }\n";

  }

}
