/*
 * Generates Java source text for a class that sends and receives JMS messages through Oracle AQ,
 * for either one queue or a queue table. The type held in m_type decides the shape: a Queue keeps
 * its queue, sender and receiver as fields, while a queue table takes a queueName argument and
 * resolves the queue locally in each method. The methodDeclarations method drives generation. It
 * builds each public method's header and body from initAQ, getQueueHelper, the message conversion
 * helpers and closeAQ, then appends _receiveInternal. When m_isConnScopeMethod is set, the
 * connection is a method parameter, the AQ objects are locals, and each generated method opens and
 * closes its own connection.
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

/** <code>QueueWriter</code> writes class implements java calls that implement
  * queuing functionality.
  */

public class QueueWriter extends AQTypeWriter {

  //--------------------------- QueueWriter------------------------------------
  /** Constructor
    * @param generateType generate type to be generated
    * @param queue queue object
    * @param methodWriter method writer object
    * @param omitSchemaNames do not include schema name object
    * @param oracleInterface oracle user interface
    * @param connWriter connection writer object 
    * @param options user supplied options
    * @param reflector reflector object
    * @param mesg  localized messages
    */
  public QueueWriter(String generateType, AQType queue,
                     JavaMethodWriter  methodWriter,
                     boolean           omitSchemaNames,
                     String            oracleInterface,
                     ConnectionWriter  connWriter,
                     Options           options,
                     SqlReflector      reflector,
                     AbstractMessages  mesg)
                              throws SQLException, JPubException
  {    
    // Passes every argument unchanged to AQTypeWriter; the fields read below (m_type, m_name,
    // m_pad, m_isConnScopeMethod, m_connectionWriter and the declaration buffers) are inherited.
    super(generateType, queue, methodWriter, omitSchemaNames, 
              oracleInterface, connWriter, options, reflector, mesg);
  }
  
  //--------------------------- getMembers-----------------------------------------
  /** Writes the private classes and fields. */
  protected String getMembers()
                   throws SQLException, JPubException {
    // The AQ object fields go at class level only when methods are not connection-scoped;
    // otherwise getLocalMembers places them inside each method, so the two never declare them
    // twice.
    String s = super.getMembers(); // Header and etc.
    if (!m_isConnScopeMethod) {
      s += getMembersAlways();
    }
    return s;
  }

  /**
   * Counterpart of getMembers: in connection-scoped mode, each generated method body starts with
   * its own local copies of the AQ fields.
   */
  protected String getLocalMembers() {
    String s = "";
    if (m_isConnScopeMethod) {
      s += getMembersAlways();
    }
    return s;
  }

  protected String getMembersAlways() {
    String s = 
        m_pad+"QueueConnectionFactory m_queueConnFactory=null;\n"+
        m_pad+"QueueConnection m_queueConn=null;\n"+
        m_pad+"QueueSession m_queueSess=null;\n"+
        m_pad+"AQQueueTable m_queueTable=null;\n";
    // Only a single Queue keeps queue, sender and receiver as fields. For a queue table,
    // getQueueHelper and the send and receive bodies declare them locally, which is why those
    // bodies check for Queue before declaring them.
    if (m_type instanceof Queue) {
      s +=     m_pad+"Queue m_queue=null;\n"+
               m_pad+"QueueSender m_sender=null;\n"+
               m_pad+"QueueReceiver m_receiver=null;\n";
    }
    return s;
  }

  //--------------------------- initAQ--------------------------------------------
  /** Gets connection, session,  to this payload. */
  protected String initAQ(boolean always) { 
    String s = "";
    // Inline setup is emitted when forced or when methods are connection-scoped. Otherwise the
    // generated method just calls a no-argument initAQ() in the generated class and shares the
    // class-level fields.
    if (always || m_isConnScopeMethod) {
      boolean isQueue = m_type instanceof Queue;
      // The generated guard skips setup once the queue (or queue table) and the session exist, so
      // repeated calls reuse them.
      s += 
        m_pad+"  if ("+(isQueue?"m_queue":"m_queueTable")+"==null || m_queueSess==null) {\n";
      // Connection source order: a JNDI connection location wins, then a JNDI connection factory
      // location, and the AQjms fallback below covers the remaining cases.
      if (((AQType)m_type).getConnectionLocation() != null) {
          s +=
          m_pad+"  try {\n"+
          m_pad+"    m_queueConn = (QueueConnection) new javax.naming.InitialContext().lookup(\""+
                ((AQType)m_type).getConnectionLocation()+"\");\n"+
          m_pad+"  } catch (javax.naming.NamingException jne) {\n"+
          m_pad+"    throw new javax.jms.JMSException(\"Error looking up queue connection: \"  + jne.getMessage()); \n"+
          m_pad+"  }\n";
      } 
      else if (((AQType)m_type).getConnectionFactoryLocation() != null) {
          s +=
          m_pad+"  try {\n"+
          m_pad+"  m_queueConnFactory = (QueueConnectionFactory) new javax.naming.InitialContext().lookup(\""+
                ((AQType)m_type).getConnectionFactoryLocation()+"\");\n"+
          m_pad+"  } catch (javax.naming.NamingException jne) {\n"+
          m_pad+"    throw new javax.jms.JMSException(\"Error looking up queue connection factory: \"  + jne.getMessage()); \n"+
          m_pad+"  }\n"+
          m_pad+"  m_queueConn = m_queueConnFactory.createQueueConnection();\n";
      }
      // Emitted in every case, so a lookup that leaves m_queueConn null still falls back to a
      // connection built from the JDBC connection expression supplied by the connection writer.
      s +=
        m_pad+"  if (m_queueConn==null) {\n"+
        m_pad+"    m_queueConn = AQjmsQueueConnectionFactory.createQueueConnection("+
                                   m_connectionWriter.CONNECTION(m_isConnScopeMethod)+");\n"+
        m_pad+"  }\n";
      String tblSchema = null;
      String tblName = null;
      // Chooses the queue table's schema and name. For a queue table they come from m_name. For a
      // queue, the configured table is split at its first dot: "SCOTT.MSG_TAB" gives schema
      // "SCOTT" and name "MSG_TAB", while "MSG_TAB" alone takes m_name's context name as schema.
      if (!isQueue) {
        tblSchema = m_name.getContextName();
        tblName = m_name.getSimpleName();
      }
      else {
        if (((AQType)m_type).getQueueTable()!=null &&
            ((AQType)m_type).getQueueTable().indexOf('.')>-1) {
          tblSchema = ((AQType)m_type).getQueueTable();
          tblName = tblSchema.substring(tblSchema.indexOf('.')+1); 
          tblSchema = tblSchema.substring(0, tblSchema.indexOf('.')); 
        }
        else {
          tblSchema = m_name.getContextName();
          tblName = ((AQType)m_type).getQueueTable(); 
        }
      }
      // Opens a non-transacted, auto-acknowledge session, fetches the queue table and starts the
      // connection so receivers can get messages; all of this is skipped if no connection was
      // obtained.
      s +=
        m_pad+"  if (m_queueConn!=null) {\n"+
        m_pad+"    m_queueSess = m_queueConn.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);\n"+
        m_pad+"    m_queueTable = ((AQjmsSession)m_queueSess).getQueueTable(\""+tblSchema+"\", \""+tblName+"\");\n"+
        m_pad+"    m_queueConn.start();\n"+
        m_pad+"  }\n";
      // Only a single queue with a simple name gets its m_queue field looked up here; queue-table
      // methods resolve the queue per call in getQueueHelper.
      if (isQueue && m_name.getSimpleName() != null) {
          s += 
            m_pad+"  m_queue = ((AQjmsSession)m_queueSess).getQueue(\""+m_name.getContextName()+"\", \""+m_name.getSimpleName()+"\")\n;";
      }
      s +=
        m_pad+"}\n";
    }
    else {
      s += m_pad+"initAQ();\n";
    }
    return s;
  }

  //--------------------------- closeAQ------------------------------------------
  /** Close session and connection of message */
  protected String closeAQ(boolean always) { 
    String s = "";
    // Close calls are emitted under the same condition as inline setup in initAQ; in shared-field
    // mode the connection and session stay open across calls.
    if (always || m_isConnScopeMethod) {
      s +=
        m_pad+"m_queueConn.close();\n"+
        m_pad+"m_queueSess.close();\n";
    }
    return s;
  }

  //--------------------------- methodDeclarations-------------------------------
  /** Declares all methods */
  protected void methodDeclarations(Vector methodsV)
              throws SQLException {
    // A null list is replaced so the superclass can append its own methods first; the list is
    // later copied into m_declMethods.
    if (methodsV==null) methodsV = new Vector();
    JavaMethod javaMethod;
    String methodDecl = null;
    String prefix = m_name.renameJavaMethodPrefix();
    String[] paramTypes = null;
    String[] paramNames = null;
    // Every method generated here declares both SQLException and JMSException, matching the throws
    // clause written into _receiveInternal.
    String[] exs = new String[] {"java.sql.SQLException", "javax.jms.JMSException"};
    boolean isQueue = m_type instanceof Queue;
    super.methodDeclarations(methodsV);
    String declaringClass = ((SqlName)m_name).getDeclClass(); 
    // void createQueue(String queueName);
    if (m_isConnScopeMethod) {
      paramTypes = new String[] { "java.lang.String", "java.sql.Connection"};
      paramNames = new String[] {"queueName", m_connectionWriter.CONNECTION(m_isConnScopeMethod)};
    }
    else {
      paramTypes = new String[] { "java.lang.String"};
      paramNames = new String[] {"queueName"};
    }
    // createQueue exists only for queue tables. Its body drops any schema prefix before creating
    // the queue in m_queueTable, so "SCOTT.Q1" creates "Q1".
    if (!isQueue) {
      javaMethod = new JavaMethod(Modifier.PUBLIC, "void", prefix+"createQueue",
                                 paramTypes, paramNames,exs, prefix, declaringClass);
      methodsV.addElement(javaMethod);
      methodDecl = m_methodWriter.getHeader(javaMethod);
      m_methodDeclarationsSig += m_pad+methodDecl+";\n";
      m_methodDeclarations += 
        m_pad+methodDecl+"{\n"+
              getLocalMembers()+
              initAQ(false)+
        m_pad+"  if (m_queueSess!=null) {\n;"+
        m_pad+"    if (queueName.indexOf('.')>-1) {\n"+
        m_pad+"      ((AQjmsSession)m_queueSess).createQueue(m_queueTable,"+
                       "  queueName.substring(queueName.indexOf('.')+1), new AQjmsDestinationProperty())\n;"+
        m_pad+"    } else {\n"+
        m_pad+"      ((AQjmsSession)m_queueSess).createQueue(m_queueTable, queueName, new AQjmsDestinationProperty())\n;"+
        m_pad+"    }\n"+
        m_pad+"  }\n;"+
              closeAQ(false)+
        m_pad+"}\n";
    }
    // void send(String queueName, <payload> payload);
    // void send(<payload> payload);
    if (isQueue) {
      // send takes the payload, preceded by queueName for queue tables, and followed by the
      // connection when connection-scoped.
      if (m_isConnScopeMethod) {
        paramTypes = new String[] { getPayloadTypeName(), "java.sql.Connection"};
        paramNames = new String[] {"payload", m_connectionWriter.CONNECTION(m_isConnScopeMethod)};
      }
      else {
        paramTypes = new String[] { getPayloadTypeName() };
        paramNames = new String[] {"payload"};
      }
    }
    else {
      if (m_isConnScopeMethod) {
        paramTypes = new String[] { "java.lang.String", getPayloadTypeName(), "java.sql.Connection"};
        paramNames = new String[] {"queueName", "payload", m_connectionWriter.CONNECTION(m_isConnScopeMethod)};
      }
      else {
        paramTypes = new String[] { "java.lang.String",  getPayloadTypeName() };
        paramNames = new String[] {"queueName", "payload"};
      }
    }
    javaMethod = new JavaMethod(Modifier.PUBLIC, "void", prefix+"send",
                                 paramTypes, paramNames,exs, prefix, declaringClass);
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad+methodDecl+";\n";
    // The send body resolves the queue, creates the sender lazily, converts the payload with
    // toJmsMessage into mesg and sends it. A queue table uses a new local sender each call and
    // closes it; a queue keeps the sender field open.
    m_methodDeclarations +=
        m_pad+methodDecl+" {\n"+
              getLocalMembers()+
              initAQ(false)+
              getQueueHelper()+
        ( isQueue?"" : // already declared
          m_pad+"  QueueSender m_sender = null;\n")+
        m_pad+"  if (m_sender==null) m_sender = m_queueSess.createSender(m_queue);\n"+
        m_pad+"  Message mesg = null;\n"+
              toJmsMessage("mesg", "payload", m_pad, "m_queueSess")+              
        m_pad+"  m_sender.send(mesg);\n"+
        ( isQueue?"" : // already declared
          m_pad+"  m_sender.close();\n")+
              closeAQ(false)+
        m_pad+"}\n";

    // <payload> receive();
    // <payload> receive(String queueName);
    if (isQueue) {
      // The no-argument receive and receiveNoWait take no extra parameters for a queue, only
      // queueName for a queue table, plus the connection when connection-scoped.
      if (m_isConnScopeMethod) {
        paramTypes = new String[] { "java.sql.Connection"};
        paramNames = new String[] {m_connectionWriter.CONNECTION(m_isConnScopeMethod)};
      }
      else {
        paramTypes = new String[] {};
        paramNames = new String[] {};
      }
    }
    else {
      if (m_isConnScopeMethod) {
        paramTypes = new String[] { "java.lang.String", "java.sql.Connection"};
        paramNames = new String[] {"queueName", m_connectionWriter.CONNECTION(m_isConnScopeMethod)};
      }
      else {
        paramTypes = new String[] { "java.lang.String" };
        paramNames = new String[] {"queueName" };
      }
    }
    javaMethod = new JavaMethod(Modifier.PUBLIC, getPayloadTypeName(), prefix+"receive",
                                 paramTypes, paramNames,exs, prefix, declaringClass);
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad+methodDecl+";\n";
    // The body only delegates; for a queue table without connection scope it reads "{ return
    // _receiveInternal(queueName, null,false); }", meaning no selector and a blocking receive.
    m_methodDeclarations += m_pad+methodDecl+"\n"+
      m_pad+"{ return _receiveInternal("+(isQueue?"":"queueName, ")+"null,false"+
                                (m_isConnScopeMethod?", "+m_connectionWriter.CONNECTION(m_isConnScopeMethod):"")+
                                "); }\n";
    // <payload> receiveNoWait();
    // <payload> receiveNoWait(String queueName);
    if (isQueue) {
      if (m_isConnScopeMethod) {
        paramTypes = new String[] { "java.sql.Connection"};
        paramNames = new String[] {m_connectionWriter.CONNECTION(m_isConnScopeMethod)};
      }
      else {
        paramTypes = new String[] {};
        paramNames = new String[] {};
      }
    }
    else {
      if (m_isConnScopeMethod) {
        paramTypes = new String[] { "java.lang.String", "java.sql.Connection"};
        paramNames = new String[] {"queueName", m_connectionWriter.CONNECTION(m_isConnScopeMethod)};
      }
      else {
        paramTypes = new String[] { "java.lang.String" };
        paramNames = new String[] {"queueName" };
      }
    }
    javaMethod = new JavaMethod(Modifier.PUBLIC, getPayloadTypeName(), prefix+"receiveNoWait",
                                 paramTypes, paramNames,exs, prefix, declaringClass);
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad+methodDecl+";\n";
    // Same delegation as receive but with noWait true, so the generated call returns immediately.
    m_methodDeclarations += m_pad+methodDecl+"\n"+
      m_pad+"{ return _receiveInternal("+(isQueue?"":"queueName, ")+"null,true"+
                                (m_isConnScopeMethod?", "+m_connectionWriter.CONNECTION(m_isConnScopeMethod):"")+
                                "); }\n";

    // <payload> receive(String queueName, String selector, boolean noWait);
    // <payload> receive(String selector, boolean noWait);
    if (isQueue) {
      if (m_isConnScopeMethod) {
        paramTypes = new String[] { "java.lang.String", "boolean", "java.sql.Connection"};
        paramNames = new String[] {"selector", "noWait", m_connectionWriter.CONNECTION(m_isConnScopeMethod)};
      }
      else {
        paramTypes = new String[] { "java.lang.String", "boolean" };
        paramNames = new String[] {"selector", "noWait"};
      }
    }
    else {
      if (m_isConnScopeMethod) {
        paramTypes = new String[] { "java.lang.String", "java.lang.String", "boolean", "java.sql.Connection"};
        paramNames = new String[] {"queueName", "selector", "noWait", m_connectionWriter.CONNECTION(m_isConnScopeMethod)};
      }
      else {
        paramTypes = new String[] { "java.lang.String", "java.lang.String", "boolean" };
        paramNames = new String[] {"queueName", "selector", "noWait"};
      }
    }
    javaMethod = new JavaMethod(Modifier.PUBLIC, getPayloadTypeName(), prefix+"receive",
                                 paramTypes, paramNames,exs, prefix, declaringClass);
    methodsV.addElement(javaMethod);
    methodDecl = m_methodWriter.getHeader(javaMethod);
    m_methodDeclarationsSig += m_pad+methodDecl+";\n";
    // The general form passes the caller's selector and noWait straight through; all three receive
    // variants share one implementation.
    m_methodDeclarations += m_pad+methodDecl+"\n"+
      m_pad+"{ return _receiveInternal("+(isQueue?"":"queueName, ")+"selector,noWait"+
                                (m_isConnScopeMethod?", "+m_connectionWriter.CONNECTION(m_isConnScopeMethod):"")+
                                "); }\n";
    // _receiveInternal is appended once, after its three wrappers, and its parameter list must
    // match the argument order they pass.
    m_methodDeclarations += receiveInternal();
    // copy all the methods into m_declMethods
    m_declMethods = new JavaMethod[methodsV.size()];
    // Copies in insertion order, so superclass methods come before createQueue, send and the
    // receive variants.
    for (int i=0; i<methodsV.size(); i++) {
      m_declMethods[i] = (JavaMethod)methodsV.elementAt(i);
    }
  }
  
  //--------------------------- receiveInternal-----------------------------------------
  /** Write the receive method */
  protected String receiveInternal() {
    // Builds the protected signature with optional queueName first and the optional connection
    // last, in the same order the wrappers call it.
    String s = "protected "+getPayloadTypeName()+" _receiveInternal("+
          ((m_type instanceof Queue)?"":"String queueName, ")+
          "String selector, boolean noWait"+
          (m_isConnScopeMethod?", java.sql.Connection "+m_connectionWriter.CONNECTION(m_isConnScopeMethod):"")+
          ") throws java.sql.SQLException,javax.jms.JMSException\n"+
    m_pad+"{\n"+
          getLocalMembers()+
          initAQ(false)+
          getQueueHelper()+
          (((m_type instanceof Queue)? "": // already declared
          m_pad+"  QueueReceiver m_receiver = null;\n") );
    // An ORAData payload needs the payload class's ORAData factory so received messages can be
    // converted into that type; other payloads use the plain receiver with the selector.
    if (isPayloadORAData()) {
      s += 
      m_pad+"  if (m_receiver==null) m_receiver = ((AQjmsSession) m_queueSess).createReceiver(m_queue, selector, "+
                                   getPayloadTypeName()+".getORADataFactory());\n";
    } else {
      s += 
      m_pad+"  if (m_receiver==null) m_receiver = ((AQjmsSession) m_queueSess).createReceiver(m_queue, selector);\n";
    }
    // The payload starts at Util.nullify's default for its type. noWait picks receiveNoWait, which
    // in JMS returns null when no message is waiting, or the blocking receive. A queue table's
    // receiver is closed before fromJmsMessage converts mesg into payload.
    s +=
      m_pad+"  "+getPayloadTypeName()+" payload = "+Util.nullify(getPayloadTypeName())+";\n"+
      m_pad+"  AQjmsMessage mesg = (AQjmsMessage) (noWait?m_receiver.receiveNoWait():m_receiver.receive());\n"+
            ((m_type instanceof Queue)? "": // already declared
      m_pad+"  m_receiver.close();\n")+
            fromJmsMessage("mesg", "payload", m_pad+"  " )+
            closeAQ(false)+
      m_pad+"  return payload;\n"+
      m_pad+"}\n";
    return s;
   } 
 
  //--------------------------- getQueueHelper-----------------------------------------
  /** Writes the lookup of the queue named by queueName */
  protected String getQueueHelper() {
    // A single queue already has m_queue from initAQ. For a queue table a local m_queue is
    // resolved from queueName: "SCOTT.Q1" gives getQueue("SCOTT", "Q1"), and "Q1" uses m_name's
    // context name as the schema.
    if ( m_type instanceof Queue ) {
      return "";
    } else {
      return 
        m_pad+"  Queue m_queue;\n"+
        m_pad+"  if (queueName.indexOf('.')>-1) {\n"+
        m_pad+"    m_queue = ((AQjmsSession) m_queueSess).getQueue(queueName.substring(0, queueName.indexOf('.')), queueName.substring(queueName.indexOf('.')+1));\n"+
        m_pad+"  } else {\n"+
        m_pad+"    m_queue = ((AQjmsSession) m_queueSess).getQueue(\""+m_name.getContextName()+"\", queueName);\n"+
        m_pad+"  }\n";
    }
  }
}
