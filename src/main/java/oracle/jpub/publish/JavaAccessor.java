/*
 * Builds the Java source fragments for each attribute of a published Java type. These are a getter
 * and setter on a private field, their signatures, user-subclass accessors that may convert values
 * through the subclass style map, and the lines that write, read and restore the connection for
 * serialization. newAccessor works out the attribute's names from the Map and Name, generates
 * every fragment, and packs the strings into a new JavaAccessor through the private constructor.
 * Most declarations are built twice, with a full body and as a signature only. Serialization text
 * is produced only when JavaPublisher reports serializable output.
 */
package oracle.jpub.publish;

import oracle.jpub.Options;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Name;
import oracle.jpub.sqlrefl.Type;

public class JavaAccessor extends Accessor
{
  public JavaAccessor(Options options)
  {
    super(options);
  }

  /**
   * The getter and setter are joined with blank lines into one declaration string, and their
   * signatures are concatenated. subclassDecl[0] is passed as the subclass text and
   * subclassDecl[1] in a later slot, while both String[][] slots receive null.
   */
  private JavaAccessor(String javaTypeName,
                      String getterDecl,
                      String getterDeclSig,
                      String setterDecl,
                      String setterDeclSig,
                      String[] subclassDecl,
                      String[] subclassDeclSig,
                      String writeDecl,
                      String readDecl,
                      String connectDecl,
                      Map map,
                      Options options
                      ) {

    super(javaTypeName, 
          getterDecl + "\n\n" + setterDecl + "\n\n",
          getterDeclSig + setterDeclSig,
          (String[][])null, 
          subclassDecl[0],
          subclassDeclSig[0],
          (String[][])null, 
          writeDecl, readDecl, connectDecl, subclassDecl[1], map, options);
  }

  protected Accessor newAccessor(Type javaType,
                                 int typecode,
                                 int index,
                                 String attName, Name name,
                                 Map map, Options options)
  {
    String renameJavaMethodPrefix = name.renameJavaMethodPrefix();
    String javaTypeName = map.writeTypeName(javaType);
    String javaName = 
      (this instanceof JavaAccessor)?attName:map.getMemberName(attName, name); 
    // javaName names the private field and parameter, while javaName2 is the suffix placed after
    // "get" and "set" in method names.
    String javaName2 = map.getMemberNameAsSuffix(attName);

    int mapping = map.getMapping();

    // An attribute whose member name is the literal "null" gets an accessor with every fragment
    // empty, so no code is written for it.
    if (javaName.equals("null"))
      return new JavaAccessor(javaTypeName,              // javaTypeName 
                              "",                        // getter declaration
                              "",
                              "",                        // setter declaration
                              "",
                              new String[]{"",""},       // subclass declaration
                              new String[]{"",""},
                              "",                        // serializableWriteDecl
                              "",
                              "",
                              map,
                              options);
    else
    {
      // m_map has to be assigned before the calls below, because getterDecl, setterDecl and
      // subclassDecl read m_map rather than a map parameter.
      m_map = map;

      return new JavaAccessor(javaTypeName,              // javaTypeName 
                              getterDecl(javaType,typecode,javaName,javaName2,mapping,index,false,renameJavaMethodPrefix),
                              getterDecl(javaType,typecode,javaName,javaName2,mapping,index,true,renameJavaMethodPrefix),
                              setterDecl(javaType,typecode,javaName,javaName2,mapping,index,false,renameJavaMethodPrefix),
                              setterDecl(javaType,typecode,javaName,javaName2,mapping,index,true,renameJavaMethodPrefix),
                              subclassDecl(javaType,javaName,javaName2,false,renameJavaMethodPrefix),
                              subclassDecl(javaType,javaName,javaName2,true,renameJavaMethodPrefix),
                              serializableWriteDecl(javaTypeName,typecode,javaName,javaName2,mapping,index),
                              serializableReadDecl(javaTypeName,typecode,javaName,javaName2,mapping,index),
                              serializableConnectDecl(javaTypeName,typecode,javaName,javaName2,mapping,index),
                              map,
                              options
                             );
    }
  }

  /**
   * Returns two strings: the user-subclass getter, optional is-method and setter, followed by an
   * empty string. With no method prefix, each method simply calls the same-named super method.
   * With a prefix, it calls the prefixed super method and, when the style map has an entry for the
   * type, converts the value to that entry's target type.
   */
  private String[] subclassDecl(Type type,
                                String name, String name2,   // javaName, renamed Name || javaName
                                boolean signatureOnly,
                                String renameJavaMethodPrefix)
  {
    StyleMap styleMap = StyleMapFactory.getSubclassStyleMap();
    String getType = m_map.writeTypeName(type);
    String getBody = " { return super." + renameJavaMethodPrefix + "get" + name2 + "(); }\n";

    if (!renameJavaMethodPrefix.equals (""))
      {
        // check return:result:out
        {
          // The getter conversion tries the RETURN entry first and falls back to OUT. Whichever
          // key matched is also passed to findProp, so the conversion code agrees with the chosen
          // target type.
          String smEntryKey = StyleMap.RETURN;
          StyleMapEntry smEntry = styleMap.getEntry (type, smEntryKey);
          if (smEntry == null)
          {
             smEntryKey = StyleMap.OUT;
             smEntry = styleMap.getEntry (type, smEntryKey);
          }

          if (smEntry != null)  // need javamethodprefix for this case
          {
            getType = smEntry.getTargetType(type);
            getBody =
              "  { \n" +
              "    "+ m_map.writeTypeName(type) + " __jRt_0;\n" +
              "    __jRt_0 = super." + renameJavaMethodPrefix + "get" + name2 + "(); \n" +
              "    "+ getType + " __jRt_1;\n" +
              styleMap.findProp(type, smEntryKey, "__jRt_0", "__jRt_1", null, m_map.writeTypeName(type), getType, false)+
              "    return __jRt_1; \n" +
              "  }\n"; ;
          }
        }
      }

    String setType = m_map.writeTypeName(type);
    String setBody = " { super."+ renameJavaMethodPrefix + "set" + name2+"("+name+"); }";
    if (!renameJavaMethodPrefix.equals (""))
      {
        // For the setter, the parameter takes the IN entry's target type, and the style map's IN
        // code fills __jRt_0 from it before __jRt_0 is handed to the prefixed super setter.
        StyleMapEntry smEntry = styleMap.getEntry (type, StyleMap.IN);
        if (smEntry != null)  // need javamethodprefix for this case
          {
            setType = smEntry.getTargetType(type);
            setBody =
              "  { \n" +
              "    " + m_map.writeTypeName(type) + " __jRt_0;\n" +
              styleMap.findProp(type, StyleMap.IN, "__jRt_0", name, null, m_map.writeTypeName(type), setType, false)+
              "     super." + renameJavaMethodPrefix + "set" + name2 + "(__jRt_0); " +
              "\n  }\n"; ;
          }
      }

    // A non-null IN_ERROR removes the subclass setter, and a non-null OUT_ERROR removes both the
    // getter and its is-method.
    String inError = styleMap.findProp(type, StyleMap.IN_ERROR, null, null, null, null, null, false);
    String outError = styleMap.findProp(type, StyleMap.OUT_ERROR, null, null, null, null, null, false);

    // subclassDecl[0] --> user accessor
    String subSetter =
      "  " + m_options.getJavaUserAccess() + "void set" + name2 +
                                    "(" + setType + " " + name + ") " +
                                    "throws java.sql.SQLException" +
                                     (signatureOnly ? ";\n" : setBody);
    if (inError != null)
      subSetter = "";

    String subGetter =
      "  " + m_options.getJavaUserAccess() + getType + " get" + name2 + "() " +
                                     "throws java.sql.SQLException" +
                                     (signatureOnly ? ";\n" : getBody);

    String subIs = "";
    // The is-method is added only when bean generation is on and isBoolean accepts the getter
    // type; it just returns the result of the get method.
    if (m_options.getGenerateBean() && isBoolean(getType))
      subIs = "  " + m_options.getJavaUserAccess() + getType + " " +
                        "is" + name2 + "() " +
                        "throws SQLException" + (signatureOnly ? ";\n" :
                        " { return get" + name2 + "(); }\n");

    if (outError != null)
    {
      subGetter = "";
      subIs = "";
    }

    // generate in comments if not a method to override, i.e., this is an example or a no signature
    String start, end;
    // The text is emitted as real code in generate-subclass mode 4, for signatures, when a method
    // prefix exists, or when an is-method was built; otherwise it is wrapped in a block comment as
    // an example.
    if (((JavaPublisher.getGenerateSubclass() == 4) ||
         (signatureOnly) ||
        (renameJavaMethodPrefix.length() > 0)) || subIs.length() > 0 )
    {
      start = "";
      end = "\n";
    }
    else
    {
      start = "/*\n";
      end = "\n */\n";
    }

    String subclassDecl = start + subGetter + subIs + subSetter + end;
    return new String[]{subclassDecl, ""};
  }

  /**
   * The getter returns the field named name, while the method name is the prefix plus "get" plus
   * name2; for example, prefix "_", name "foo" and name2 "Foo" give _getFoo() returning foo. When
   * the style map reports OUT_ERROR for the type, a comment line carrying the error message
   * replaces the getter.
   */
  private String getterDecl(Type type, int typecode,
                            String name,String name2, int mapping, int index, boolean signatureOnly,
                            String renameJavaMethodPrefix)
  {
    String outError = StyleMapFactory.getSubclassStyleMap().findProp(type, StyleMap.OUT_ERROR, null, null, null, null, null, false);

    if (outError != null)
    {
      return "// " + JPubMessages.getterOutError(type.toString(), outError);
    }

    return "  " + m_options.getJavaAccess() + m_map.writeTypeName(type) + " " + renameJavaMethodPrefix + "get" +
      name2+"() " +
      "throws java.sql.SQLException" +
      (signatureOnly ? ";\n" :
       "\n  { return " + name + "; }");
  }

  private String setterDecl(Type type,
                            int typecode,
                            String name, String name2,
                            int mapping, int index, boolean signatureOnly,
                            String renameJavaMethodPrefix)
  {
    // Same pattern as getterDecl, but an IN_ERROR for the type replaces the setter with a
    // commented message.
    String inError = StyleMapFactory.getSubclassStyleMap().findProp(type, StyleMap.IN_ERROR, null, null, null, null, null, false);

    if (inError != null)
    {
      return "// " + JPubMessages.setterInError(type.toString(), inError);

    }

    return "  " + m_options.getJavaAccess() + "void " + renameJavaMethodPrefix + "set" + name2 + "(" + 
      m_map.writeTypeName(type) + " " + name + ") " +
      "throws java.sql.SQLException" +
      (signatureOnly ? ";\n" : 
      "\n  { this." + name + " = " + name + "; }");
  }

  /**
   * Produces the statement that restores attribute index into o[] from the stream ois. RAW, ROWID
   * and the getBytes types are rebuilt from a byte array, CHAR and NCHAR from a string with the
   * default charset, and the listed connection-bound oracle.sql types get only a comment. Every
   * other type, java.sql.Blob and Clob included, takes the plain readObject branch.
   */
  protected String serializableReadDecl(String type, int typecode, 
                                        String name, String name2,
                                        int mapping, 
                                        int index)
  {
    String res = "";
    if (JavaPublisher.isSerializable())
    {
      if (type.equals("oracle.sql.RAW") 
       || type.equals("oracle.sql.ROWID")
       || isGetBytesSerializable(type))
      {
        // For example, index 2 with type oracle.sql.NUMBER gives "o[2] = new
        // oracle.sql.NUMBER((byte[])ois.readObject());".
        res = "    o["+index+"] = new " + type + "((byte[])ois.readObject());";
      }
      else if (type.equals("oracle.sql.CHAR") || type.equals("oracle.sql.NCHAR") )
      {
        res =  "    o["+index+"] = new " + type + "((String)ois.readObject(),"+type+".DEFAULT_CHARSET);";
      }
      else
      if (type.equals("oracle.sql.BFILE")
       || type.equals("oracle.sql.BLOB")
       || type.equals("oracle.sql.CLOB")
       || type.equals("oracle.sql.ARRAY") 
       || type.equals("oracle.sql.OPAQUE")
       || type.equals("oracle.sql.STRUCT")
       || type.equals("oracle.sql.JAVA_STRUCT")
       )
      {
        res =  "    // unable to deserialize o["+index+"] for get"+name2+": "+type+" requires a connection";
      }
      else 
        res = "    o["+index+"] = ois.readObject();";

    }
       
    return res;
  }

  /**
   * Produces the statement that writes one attribute to the stream oos through its getter. Each
   * branch picks the form that the matching case in serializableReadDecl expects back. When
   * serialization is off, the result stays empty.
   */
  protected String serializableWriteDecl(String type, int typecode, 
                                 String name, String name2,
                                 int mapping, 
                                 int index)
  {
    String res = "";

    if (JavaPublisher.isSerializable())
    {
      if (isGetBytesSerializable(type))
        res =  "    oos.writeObject(get"+name2+"().getBytes());";
      else if (type.equals("oracle.sql.RAW"))
        res =  "    oos.writeObject(get"+name2+"().toJdbc());";
      else if (type.equals("oracle.sql.ROWID"))
        res =  "    oos.writeObject(get"+name2+"().stringValue().getBytes());";
      else if (type.equals("oracle.sql.CHAR") || type.equals("oracle.sql.NCHAR"))
        res =  "    oos.writeObject(get"+name2+"().stringValue());";
      else if (type.equals("java.sql.Blob") || type.equals("java.sql.Clob") )
      {
        // A java.sql.Blob or Clob is written unchanged when it is already Serializable and is
        // otherwise wrapped in OracleSerialBlob or OracleSerialClob.
        String lob = type.equals("java.sql.Clob") ? "Clob" : "Blob";
        res =
           "{ java.sql." + lob + " lob = get" + name2 + "(); "
          + "oos.writeObject( (lob instanceof java.io.Serializable) ? "
          + "lob : " + "(new oracle.jdbc.rowset.OracleSerial" + lob + "(lob)) ); }";
      }
      else if (type.equals("oracle.sql.BFILE") 
       || type.equals("oracle.sql.BLOB") 
       || type.equals("oracle.sql.CLOB")
       || type.equals("oracle.sql.ARRAY") 
       || type.equals("oracle.sql.OPAQUE")
       || type.equals("oracle.sql.STRUCT")
       || type.equals("oracle.sql.JAVA_STRUCT")
       )
      {
        res =  "    // unable to serialize get"+name2+"(): "+type+" requires a connection";
      }
      else
        res =  "    oos.writeObject(get"+name2+"());";
    }
   
    return res;
  }

  protected String serializableConnectDecl(String type, int typecode, 
      String name, String name2,
      int mapping, 
      int index)
  {
    String res = "";

    if (JavaPublisher.isSerializable())
    {
      // Only attributes with typecode 22 get a connection-restore call, and the call is skipped at
      // run time when the getter returns null.
      if (typecode == 22)
      {
        res =  "    if (get" + name2 + "()!=null) get" + name2 + "()." 
          + JavaPublisher.RESTORE_CONNECTION + "(conn);";
      }
    
    }
      
    return res;

  }

  /**
   * Lists the oracle.sql types that are written through getBytes() and rebuilt with a byte[]
   * constructor on read.
   */
  public static boolean isGetBytesSerializable(String type)
  {
    return 
      type.equals("oracle.sql.NUMBER") 
      || type.equals("oracle.sql.DATE")
      || type.equals("oracle.sql.TIMESTAMP")
      || type.equals("oracle.sql.TIMESTAMPTZ") 
      || type.equals("oracle.sql.TIMESTAMPLTZ");
  }
}
