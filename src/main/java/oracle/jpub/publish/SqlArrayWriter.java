/*
 * Generates Java source for a wrapper class around a SQL collection type, backed by a generated
 * MutableArray field named _array. The constructor works out the component's Java type through an
 * ArrayAccessor, the element factory expression, the NCHAR flag and an adjusted base JDBC
 * typecode. The string-building methods then splice these values into generated constructors,
 * toDatum methods, the factory create method, serialization hooks and toString. Each place that
 * builds _array goes through newMutableArray, which orders the arguments to suit the MutableArray
 * signature, and appends setNChar's reflective call for NCHAR collections. Output also varies with
 * bean generation, serializability, omitted schema names and the CustomDatum or ORAData interface
 * choice.
 */
package oracle.jpub.publish;

import java.sql.SQLException;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.SqlCollectionType;
import oracle.jpub.sqlrefl.SqlType;

public class SqlArrayWriter extends SqlTypeWriter
{
  Accessor m_accessor;                            // global accessor component
  String   m_factory;                             // factory needed for mutable array
  /**
   * JDBC typecode of the component type after the DATE and Java-typecode adjustments made in the
   * constructor; it is spliced as a literal integer into every generated MutableArray constructor
   * call.
   */
  int      m_baseTypecode;
  /**
   * True when the component is primitive; then there is no element factory, so m_factory becomes a
   * null expression and the generated restoreConnection body is left empty.
   */
  boolean  m_hasPrimitiveComponentType = false;

  /* constructor */
  public SqlArrayWriter(
    String shortClassName, SqlType type, Map sqlMap, 
    InterfaceWriter userItf,
    boolean omitSchemaNames,
    String oracleInterface,
    ConnectionWriter connWriter, 
    Options options ) throws SQLException, JPubException
  {
    super(shortClassName, type, userItf, omitSchemaNames, oracleInterface, connWriter, options);

    // initialize the accessor component
    m_accessor = new ArrayAccessor(
      sqlMap.writeTypeName(type.getComponentType()),
      sqlMap.getJavaTypecode(
        type.getComponentType().getJdbcTypecode()),
      sqlMap.getMapping(), sqlMap, m_options);

    // check if the base type an nchar type (National Character Set)
    m_isNChar = ((SqlCollectionType)type).isNChar();

    /* get factory name */
    m_hasPrimitiveComponentType = type.getComponentType().isPrimitive(); 
    // For a primitive component under the non-reordered signature with CustomDatum the factory
    // text is "(oracle.sql.CustomDatumFactory)null"; with the reordered MutableArray signature the
    // cast is dropped, leaving just "null".
    if(m_hasPrimitiveComponentType)
      m_factory  =
        ((JavaPublisher.hasReorderedMutableArraySig()) ? "" :
            (m_oracleInterface.equals("CustomDatum") ?
              "(oracle.sql.CustomDatumFactory)" : "(oracle.sql.ORADataFactory)")) 
        + "null";
    else
    {   
      // An object component whose Java type is, say, MyElem yields MyElem.getORADataFactory(), or
      // MyElem.getFactory() for the CustomDatum interface.
      m_factory  = getBaseTypeName() + 
        (m_oracleInterface.equals("CustomDatum") ? 
          ".getFactory()" : ".getORADataFactory()");
    }
    
    /* get base JDBC typecode and adjust it */
    m_baseTypecode = ((SqlType) m_type).getComponentType().getJdbcTypecode();
    if (91 == m_baseTypecode && m_options.isJdbcBuiltintypes())      // DATE
    { m_baseTypecode = 93; }                                         // DATE==TIMESTAMP
    int baseJavaTypecode = sqlMap.getJavaTypecode(m_baseTypecode);
    // The base typecode is rewritten to 2 whenever the map gives it Java typecode 29 and it is not
    // already 3; for example a base typecode of 4 with Java typecode 29 becomes 2.
    if (baseJavaTypecode == 29 && m_baseTypecode != 3)
      m_baseTypecode = 2;
  }

  String getBaseTypeName()
  { 
    return m_accessor.getJavaTypeName(); 
  }

  String getFactoryName()
  { 
    return m_factory; 
  }

  protected String getImports()
  {
    // The generated class refers to ARRAY, ArrayDescriptor and MutableArray unqualified, so these
    // imports are appended to whatever the superclass imports.
    return super.getImports() + 
      "import oracle.sql.ARRAY;\n" +
      "import oracle.sql.ArrayDescriptor;\n" +
      "import oracle.jpub.runtime.MutableArray;\n";
  }

  String getStaticTypeStrings() 
  {
    return
      super.getStaticTypeStrings() + 
      "ARRAY;\n";
  }


  public String getAttributeDeclarations(boolean signatureOnly)
  {
    return
      "\n  /* array accessor methods */\n" +
      m_accessor.getDeclaration(signatureOnly);
  }

  protected String getMembers() throws SQLException, JPubException
  {
      // The _array field is transient when serializable output is requested, which is why the
      // generated readObject rebuilds it from the deserialized elements.
      return "\n  " 
          + (JavaPublisher.isSerializable() ? "transient " : "")
          + "MutableArray _array;\n\n"+
      getCustomDatumMembers();
  }

  protected String getConstructors() throws SQLException, JPubException
  {
    return getCustomDatumConstructors();
  }

  protected String getUserConstructors() throws SQLException, JPubException
  {
    // Delegates to getCustomDatumUserConstructors, so for a collection type this always throws.
    return getCustomDatumUserConstructors();
  }

  protected String getCustomDatumConstructors() throws SQLException, JPubException
  {
    // Besides the constructors, the text holds the toDatum implementation; with omitted schema
    // names it qualifies _SQL_NAME with __schemaName when one was set through __setSchemaName, and
    // when both interfaces are generated a second toDatum overload is added, taking an
    // OracleConnection for CustomDatum or a java.sql.Connection for ORAData.
    String name = getGenerateName();
    String typeName = getBaseTypeName();
 
    // In bean mode the no-argument constructor passes an empty array instead of null and the main
    // constructor keeps its input in _lazyArray; each generated toDatum hands a pending _lazyArray
    // to _setArray and then clears it before converting, so the datum reflects the cached
    // elements.
    String decl = 
      "  /* constructors */\n" +
      // Public constructor (no switch parameter, always instantiated with an array)
      "  " + m_options.getJavaAccess() + name + "()\n" +
      "  {\n" +
      ( m_options.getGenerateBean() ?
        "    this(new " + typeName + "[0]);\n" 
        :
        "    this((" + typeName + "[])null);\n" 
       ) +
      "  }\n" +
      "\n" +
      // Main constructor
      "  " + m_options.getJavaAccess() + name + "(" + typeName + "[] a)\n" +
      "  {\n" +
      newMutableArrayCall(typeName,"a") +
      // BeanGen - cache the constructor input
      ( m_options.getGenerateBean() ?
      "    _lazyArray = a;\n" 
      :
     "") +
      "  }\n" +

      // CustomDatum interface
      beginCustomDatum() +
      (m_options.getGenerateBean() ?
      "    if (_lazyArray!=null) _setArray(_lazyArray);\n" : "") +
      (m_options.getGenerateBean() ?
        "    if (_lazyArray!=null) _lazyArray = null;\n" : "") +
      // Returns underlying ARRAY instance
      (m_omitSchemaNames ?
      "    if (__schemaName!=null) return _array.toDatum(c,__schemaName + \".\" + _SQL_NAME);\n" : "") +
      "    return _array.toDatum(c, _SQL_NAME);\n" +
      "  }\n" +
      
      (m_omitSchemaNames ?
      "  private String __schemaName = null;\n" +
      "  public void __setSchemaName(String schemaName) { __schemaName = schemaName; }\n" : "") +

      // Support of the dual interfaces
      (!m_bothOracleInterface && !m_both8iOracleInterface ? "" :
      "\n" +
      (m_bothOracleInterface ?
      "  /* CustomDatum interface */\n" +
      "  public Datum toDatum(" +
        "oracle.jdbc.driver.OracleConnection c) throws SQLException\n" : 
      "  /* ORAData interface */\n" +
      "  public Datum toDatum(java.sql.Connection c) throws SQLException\n") +
      "  {\n" +
      (m_options.getGenerateBean() ? 
      "    if (_lazyArray!=null) _setArray(_lazyArray);\n" : "") +           
      (m_options.getGenerateBean() ?
        "    if (_lazyArray!=null) _lazyArray = null;\n" : "") +
      "    return _array.toDatum(c, _SQL_NAME);\n"+
      "  }\n") +

    /* CustomDatumFactory implementation */
    beginCustomDatumFactory() + 
      name + " a = new " + name + "();\n" +
      "    a._array = " + newMutableArray("(ARRAY) d") + setNChar("a._array")+
      (m_options.getGenerateBean() ?
      "    a._lazyArray = null;\n"
      : 
"") +

      "    return a;\n" +

      "  }\n\n"+

      // direct array manipulation
      "  " + m_options.getJavaAccess() + "int length() throws SQLException\n" +
      "  {\n" +
      "    return _array.length();\n" +
      "  }\n\n" +
      "  " + m_options.getJavaAccess() + "int " + (m_options.getGenerateBean() ? "_" : "") + "getBaseType() throws SQLException\n" +
      "  {\n" +
      "    return _array.getBaseType();\n" +
      "  }\n\n" +
      "  " + m_options.getJavaAccess() + "String " + (m_options.getGenerateBean() ? "_" : "") + "getBaseTypeName() throws SQLException\n" +
      "  {\n" +
      "    return _array.getBaseTypeName();\n" +
      "  }\n\n" +
      "  " + m_options.getJavaAccess() + "ArrayDescriptor " + (m_options.getGenerateBean() ? "_" : "") + "getDescriptor() throws SQLException\n" +
      "  {\n" +
      "    return _array.getDescriptor();\n" +
      "  }\n";

    // The returned text also holds the factory create method, which builds an instance through the
    // no-argument constructor and then replaces its _array with one wrapping the incoming ARRAY,
    // so whatever that constructor set is discarded.
    return decl;
  }
  
  /* Generates the assignment of a new MutableArray built from the given
   * array expression. If the base type has a subclass style map entry,
   * the elements are first converted into the JDBC target type.
   */
  private String newMutableArrayCall(String typeName, String arrayExpr)
  {
    // Without a style map entry the input array is wrapped directly.
    String call = 
      "    _array = " + newMutableArray(arrayExpr) + setNChar("_array");

    // A style map entry converts a user-visible element type into a JDBC target type; when there
    // is no entry, the plain wrapping call built above is kept.
    StyleMap jsMap = StyleMapFactory.getSubclassStyleMap();
    StyleMapEntry ts = 
      jsMap.getEntry(typeName, StyleMap.INTO_JDBC_TYPE);
    if(ts!=null)
    {
      String stype = ts.getTargetType(typeName);
      // The generated loop copies each element into __jPt_0 of the target type using the map's
      // conversion text; a null input leaves __jPt_0 null, so the MutableArray receives null,
      // while an input of length 3 gives a converted array of 3 elements.
      call = 
      "    " + stype +"[] __jPt_0 = null; \n" +
      "    if ("+arrayExpr+"!=null) __jPt_0 = new " 
          + stype +"[" +arrayExpr+".length];\n" +
      "    for (int i=0; "+arrayExpr+"!=null && i<"+arrayExpr+".length; i++) \n" +
      "    { \n" + 
      "      " + 
        jsMap.findProp(typeName, StyleMap.INTO_JDBC_TYPE, 
            arrayExpr+"[i]", "__jPt_0[i]", null, typeName, stype, false) + "\n" +
      "    } \n" +
      "    _array = " + newMutableArray("__jPt_0") + setNChar("_array");
    }
    return call;
  }
  
  /* Collection types cannot have user constructors */
  protected String getCustomDatumUserConstructors() throws SQLException, JPubException
  {
    // Reached for every collection type, so any request for user constructors fails with a message
    // naming the generated class.
    throw new JPubException(
      JPubMessages.overrideCollectionType(getGenerateName()));

  }
   
/*******************************************************************************
 * Utility methods
 ******************************************************************************/

  /* MutableArray creation expression; the argument order depends on
   * the MutableArray signature in use.
   */
  private String newMutableArray(String array)
  {
    // For ORAData with the reordered signature the typecode comes first, e.g. new MutableArray(2,
    // a, F); otherwise the array comes first, as in new MutableArray(a, 2, F), where F is the
    // factory name.
    return
      (JavaPublisher.hasReorderedMutableArraySig() && m_oracleInterface.equals("ORAData") ?
        "new MutableArray(" + m_baseTypecode +", " + array + ", " + 
        getFactoryName() + ");\n" : 
        "new MutableArray(" + array +", " + m_baseTypecode + ", " + 
        getFactoryName() + ");\n");
  }

  public String getAttributeSerialization()
  {
    if(JavaPublisher.isSerializable())
    { 
      // The generated restoreConnection calls restoreConnection on each element of an object
      // array; for a primitive component its body is empty.
      String res =  
        "\n  /* Serialization interface */\n" +
        "  public void " + 
        JavaPublisher.RESTORE_CONNECTION + 
        "(Connection conn) throws SQLException\n" +
        "  { " +
        // invoke restoreConnection method for object or object array 
        ( m_hasPrimitiveComponentType ? "" :
        getBaseTypeName() + "[] a = " +
        "(" + getBaseTypeName() + "[])getArray();\n" +
        "    for (int i=0; i<a.length; i++) { a[i]." +
        JavaPublisher.RESTORE_CONNECTION + "(conn); }\n  ") +
        "}\n"
        ;

      res = res + 
        "  private void writeObject(java.io.ObjectOutputStream oos)\n" +
        "          throws java.io.IOException, SQLException\n" +
        "  { " +
        "oos.defaultWriteObject();\n";
      // Elements are turned into a serializable form: bytes through getBytes, toJdbc for RAW, the
      // string's bytes for ROWID, or a String for CHAR and NCHAR, giving a byte[][] or String[]
      // that writeObject stores.
      if (CustomAccessor.isGetBytesSerializable(getBaseTypeName()) ||
          getBaseTypeName().equals("oracle.sql.RAW") ||
          getBaseTypeName().equals("oracle.sql.ROWID") ||
          getBaseTypeName().equals("oracle.sql.CHAR")|| getBaseTypeName().equals("oracle.sql.NCHAR")) 
      {
        // NUMBER, ROWID, string types
        String getter = "getBytes";
        String sertyp = "byte";
        String dim2   = "[]";
        if (getBaseTypeName().equals("oracle.sql.RAW"))
          getter = "toJdbc";
        else if (getBaseTypeName().equals("oracle.sql.ROWID"))
          getter = "stringValue().getBytes";
        // oracle.sql.CHAR and oracle.sql.NCHAR
        else if (getBaseTypeName().equals("oracle.sql.CHAR") || getBaseTypeName().equals("oracle.sql.NCHAR"))
        { getter = "stringValue"; sertyp = "String"; dim2 = ""; }
        res = res + 
          "    " + getBaseTypeName() + "[] a = getArray();\n" +
          "    " + sertyp + "[]" + dim2 + " b = new " + sertyp + "[a.length]" + dim2 + ";\n"+ 
          "    for (int i=0; i<b.length; i++) b[i] = a[i]." + 
          getter + "();\n" +
          "    oos.writeObject(b);\n";
      }
      else if (getBaseTypeName().equals("java.sql.Blob") ||
               getBaseTypeName().equals("java.sql.Clob")) 
      {
        // java.sql.Blob and java.sql.Clob
        String lob = getBaseTypeName().equals("java.sql.Clob") ? "Clob" : "Blob";
        // Blob and Clob elements are wrapped in the OracleSerial rowset classes unless they
        // already are instances of them, and the wrapped array is written.
        String sertyp = "oracle.jdbc.rowset.OracleSerial" + lob;
        res = res + 
          "    " + getBaseTypeName() + "[] a = getArray();\n" +
          "    " + sertyp + "[] b = new " + sertyp + "[a.length];\n"+ 
          "    for (int i=0; i<a.length; i++) {\n" +
          "        b[i] = (a[i] instanceof " + sertyp + ") " + 
            "? ((" + sertyp + ")a[i]) " +
            ": (new oracle.jdbc.rowset.OracleSerial" + lob + "(a[i])); }\n" +
          "    oos.writeObject(b);\n";
      }
      else if (getBaseTypeName().equals("oracle.sql.BFILE") ||
          getBaseTypeName().equals("oracle.sql.BLOB") ||
          getBaseTypeName().equals("oracle.sql.CLOB") ||
          getBaseTypeName().equals("oracle.sql.ARRAY") ||
          getBaseTypeName().equals("oracle.sql.OPAQUE") ||
          getBaseTypeName().equals("oracle.sql.STRUCT") ||
          getBaseTypeName().equals("oracle.sql.JAVA_STRUCT"))
        {
          // Unserializable base type
          res = res +
           "    // unable to serialize " + getBaseTypeName() + 
           ": this type requires a connection\n";
               
        }
      else
      { 
        // object types, boolean, numeric types
        res = res + 
          "    oos.writeObject(getArray());\n";
      }
      // readObject mirrors writeObject case by case, so the two sets of branch conditions must
      // stay in step; for the connection-bound types nothing was written, so the generated code
      // creates an empty array and the restored collection has no elements.
      res = res + "  }\n" +
        "  private void readObject(java.io.ObjectInputStream ois)\n" +
        "          throws java.io.IOException, ClassNotFoundException, java.sql.SQLException\n" +
        "  { " +
        "ois.defaultReadObject();\n";
      if (CustomAccessor.isGetBytesSerializable(getBaseTypeName()) ||
          getBaseTypeName().equals("oracle.sql.RAW") ||
          getBaseTypeName().equals("oracle.sql.ROWID") ||
          getBaseTypeName().equals("oracle.sql.CHAR") || getBaseTypeName().equals("oracle.sql.NCHAR")) 
      {
        // oracle.sql.ROWID, oracle.sql.CHAR, oracle.sql.NCHAR,
        // and all NUMBER and RAW types
        String constr_args = "";
        // Byte-based types are rebuilt through a constructor taking byte[]; CHAR and NCHAR instead
        // read a String[] and pass the type's DEFAULT_CHARSET as the second argument.
        String sertyp = "byte[]";
        if (getBaseTypeName().equals("oracle.sql.CHAR") ||
            getBaseTypeName().equals("oracle.sql.NCHAR") ) 
        { 
          constr_args = "," + getBaseTypeName() + ".DEFAULT_CHARSET"; 
          sertyp = "String"; 
        }
        res = res + 
          "    " + sertyp + "[] b = (" + sertyp + "[]) ois.readObject();\n" +
          "    " + getBaseTypeName() +"[] a = new " + getBaseTypeName() + "[b.length];\n" +
          "    for (int i=0; i<b.length; i++) a[i] = new " + getBaseTypeName() +
                        "(b[i]" + constr_args + ");\n";
      }
      else if (getBaseTypeName().equals("java.sql.Blob") ||
               getBaseTypeName().equals("java.sql.Clob")) 
      {
        // java.sql.Blob and java.sql.Clob serializable
        res = res +
          "    " + getBaseTypeName() + "[] a = (" + getBaseTypeName() + "[]) ois.readObject();\n";
      }
      else if (getBaseTypeName().equals("oracle.sql.BFILE") ||
               getBaseTypeName().equals("oracle.sql.BLOB") ||
               getBaseTypeName().equals("oracle.sql.CLOB") ||          
               getBaseTypeName().equals("oracle.sql.ARRAY") || 
               getBaseTypeName().equals("oracle.sql.OPAQUE") || 
               getBaseTypeName().equals("oracle.sql.STRUCT") || 
               getBaseTypeName().equals("oracle.sql.JAVA_STRUCT"))
      {
          // Unserializable base type
          res = res +
           "    // unable to serialize " + getBaseTypeName() + 
           ": this type requires a connection\n" +
           "    " + getBaseTypeName() + "[] a = new " + getBaseTypeName() + "[0];\n"
           ;
      }
      else
      { 
        // object types, boolean, numeric types
        res = res + 
          "    " + getBaseTypeName() + "[] a = (" + getBaseTypeName() + "[]) ois.readObject();\n";
      }
      // Every branch declares a local array named a, which this shared tail wraps into the
      // transient _array through the same conversion path as the public constructor.
      res = res +
        newMutableArrayCall(getBaseTypeName(),"a") +
        "  }\n\n";
      return res;
    }
    return "";
  }//getAttributeSerialization()

  /* Attributes toString */
  public String getAttributeToString()
  {
    if (JavaPublisher.hasToString())
    {
      // The quoted SQL name comes from the registered writer for this type; output is that name
      // followed by, for example, (1,2) for numbers or ('x',null) for string types, and a
      // SQLException during the read returns the exception text instead.
      SqlTypeWriter stwriter = (SqlTypeWriter) JavaPublisher.getTypeWriter((SqlType)m_type);
      String res =
        "  public String toString()\n" +
        "  { try { String r = " + stwriter.getQuotedSqlName() + " + \"(\";\n" +
        "     " + getBaseTypeName() + "[] a = (" + getBaseTypeName() + "[])getArray();\n" +
        "     for (int i=0; i<a.length; ) {\n";

      // NUMBER, DATE, ROWID and RAW elements print through stringValue, and null elements are
      // shown as null.
      if (getBaseTypeName().equals("oracle.sql.NUMBER") ||
          getBaseTypeName().equals("oracle.sql.DATE") ||
          getBaseTypeName().equals("oracle.sql.ROWID") ||
          getBaseTypeName().equals("oracle.sql.RAW")) 
      {
        res = res +
        "       r = r + ((a[i]==null)?\"null\": a[i].stringValue());\n";
      }
      else if (getBaseTypeName().equals("String") ||
               getBaseTypeName().equals("oracle.sql.NString") ||
               getBaseTypeName().equals("oracle.sql.CHAR") ||
               getBaseTypeName().equals("oracle.sql.NCHAR") )
      {
        res = res +
        "       r = r + ((a[i]==null)?\"null\": \"'\"+ a[i] +\"'\");\n";
      }
      else
      {
        res = res +    
        "       r = r + a[i];\n";
      }
      
      // The index is advanced inside the loop body so that a comma goes only between elements; an
      // empty array gives just the name and ().
      res = res +
        "       i++; if (i<a.length) r = r + \",\"; }\n" +
        "     r = r + \")\"; return r;\n" +
        "    } catch (SQLException e) { return e.toString(); }\n" +
        "  }\n\n";
      return res;
    }
    return "";
  }

 /** If the UDT is an NCHAR collection, returns source that reflectively
  * invokes MutableArray.setNChar() on the given array; otherwise returns
  * an empty string.
  */
  private String setNChar(String _array)
  {
  String set = "";

  // The call goes through reflection, so the generated source does not name setNChar directly; any
  // exception from the lookup or the invocation is caught, and only a message is printed to
  // standard error.
  if(m_isNChar)
  {  
    set = 
    set +
    "    try {\n" +
    "      java.lang.reflect.Method m = oracle.jpub.runtime.MutableArray.class.getMethod(\"setNChar\", new Class[0]);\n" +
    "      m.invoke("+_array+", new Object[0]);\n";
    set = 
    set +  
    "    } catch (Exception e) {\n" +
    "      System.err.println(\"Oracle JDBC 11 is recommended to NCHAR properly\");\n"
    + "    }\n";
  }
  
  return set;
  }

  
  /**
   * Set in the constructor from the collection type; this initializer runs before that constructor
   * body, so the constructor's assignment is the value that holds.
   */
  private boolean m_isNChar = false;

}//class
