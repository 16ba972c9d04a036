package oracle.jpub.publish;

import java.util.Vector;

import oracle.jpub.Options;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Name;
import oracle.jpub.sqlrefl.Type;

/**
  * This class represents a single Java accessor method implementation
  */
public class SqlAccessor extends Accessor
{
  public SqlAccessor(Options options)
  { super(options);
  }

  private SqlAccessor(String javaType, String decl, String declSig,
                      String[][] declSigArr, String subclassDecl,
                      String subclassDeclSig, String[][] subclassDeclSigArr,
                      String subclassDeclHelper, Map map, Options options)
  {
    super(javaType, decl, declSig, declSigArr, subclassDecl,
          subclassDeclSig, subclassDeclSigArr, subclassDeclHelper,
          map, options);
  }

  /**
    * Builds the getter/setter declarations and the subclass accessors
    * for one attribute.
    */
  protected Accessor newAccessor(Type javaType, int typecode, int idx,
                                 String attName,
                                 Name name,
                                 Map map, Options options)
  {
    String renameJavaMethodPrefix = name.renameJavaMethodPrefix();
    String javaTypeName = map.writeTypeName(javaType);
    String javaName = map.getMemberName(attName, name);
    String javaNameSuffix = map.getMemberNameAsSuffix(attName);
    int mapping = map.getMapping();

    // Set before the helpers are called, since they read m_map instead of taking map as a
    // parameter.
    m_map = map;
    // A member name of "null" yields an accessor with empty declarations and null signature
    // arrays. Callers must handle those null arrays.
    if (javaName.equals("null"))
    {
      // No accessor methods are generated for a "null" member name.
      //
      return new SqlAccessor(javaTypeName, "", "", (String[][])null,
                             "", "", (String[][])null, "", map, options);
    }

    // Accumulate the function prototypes in declSig.
    // A vector is also used to hold the same information but as an array.
    //
    // Accumulate the public declaration methods in decl.
    //
    String[]  declSig  = { "" };
    Vector declSigV    = new Vector();      // array version of declSig

    // The getter is built before the setter, so declSigArr lists the getter first unless it has an
    // output error.
    String decl = getterDecl(javaType, typecode, javaName, javaNameSuffix,
                             mapping, idx, renameJavaMethodPrefix, declSig, declSigV)
                + "\n\n";
    decl = decl + setterDecl(javaType, typecode, javaName, javaNameSuffix,
                             mapping, idx, renameJavaMethodPrefix, declSig, declSigV)
                + "\n\n";

    // Copies the vector into a typed array. Each element is the name array built by getterDecl or
    // setterDecl.
    String[][] declSigArr = new String[declSigV.size()][];
    for (int i = 0; i < declSigV.size(); i++)
      declSigArr[i] = (String[])declSigV.elementAt(i);

    // Accumulate subclass member function prototypes and definitions.
    // Similarly, help methods within the main subclass method.
    //
    String[]  subclassDeclSig = { "" };
    Vector subclassDeclSigV   = new Vector();

    String[]  subclassDeclHelper = { "" };

    String subclassDecl =
      subclassDecl(javaType, javaName, javaNameSuffix,
                   renameJavaMethodPrefix,
                   subclassDeclSig, subclassDeclSigV,
                   subclassDeclHelper);

    String[][] subclassDeclSigArr = new String[subclassDeclSigV.size()][];
    for (int i = 0; i < subclassDeclSigV.size(); i++)
      subclassDeclSigArr[i] = (String[])subclassDeclSigV.elementAt(i);

    return new SqlAccessor(javaTypeName, decl,
                        declSig[0], declSigArr,
                        subclassDecl,
                        subclassDeclSig[0], subclassDeclSigArr,
                        subclassDeclHelper[0],
                        map, options);
  }

  // Return the subclass accessor methods (setter and getter) for the given
  // attribute.  An empty renameJavaMethodPrefix means that Java method names
  // are not being renamed; the methods are then emitted inside a comment
  // block unless subclass generation mode 4 is active.
  // The javaName is the (renamed) name of the field to associate with this accessor.
  // The resulting method name will be the getfield() and setfield(x) style.
  // Accumulate the function prototype in the arrays subclassDeclSig and
  // subclassDeclSigV, and helper code in subclassDeclHelper.
  // Return the method definition.
  //
  private String subclassDecl(Type type, String javaName, String javaNameSuffix,
                              String renameJavaMethodPrefix,
                              String[] subclassDeclSig, Vector subclassDeclSigV,
                              String[] subclassDeclHelper)
  {
    String start, end;

    // With no rename prefix, these methods would override the base accessors of the same name and
    // call themselves through super. So they are commented out, unless generation mode 4 asks for
    // them as is.
    if (JavaPublisher.getGenerateSubclass() == 4 ||
        !renameJavaMethodPrefix.equals(""))
      { start = "";    end = "\n"; }
    else
      { start = "/*\n";  end = " */\n"; }

    String setType = m_map.writeTypeName(type);
    String setBody  = " { super." + renameJavaMethodPrefix +
                         "set" + javaNameSuffix + "(" + javaName + "); }\n";
    String nameHelper = null, nameHelperSet = null;

    // Style map conversions apply only when the base accessors are renamed. Without a prefix the
    // plain pass-through bodies above are kept.
    if (!renameJavaMethodPrefix.equals(""))
    {
      StyleMapEntry smEntry = StyleMapFactory.getSubclassStyleMap().getEntry(type, StyleMap.IN);
      if (smEntry != null)
      {
        setType = smEntry.getTargetType(type);
        String setTypeConv = StyleMapFactory.getSubclassStyleMap().findProp(type, StyleMap.IN, "__jPt_0",
                                                      javaName, null,
                                                      m_map.writeTypeName(type),
                                                      setType, false);
        // A connection is only reachable once the object exists, so in bean mode the converted
        // setter only buffers the value; the conversion runs later in the helper code.
        if (m_options.getGenerateBean() &&
            (setTypeConv.indexOf("_getConnection()") > -1 ||
             setTypeConv.indexOf("_getConnectionContext()") > -1)) // Uses a connection

          { nameHelper = "_" + javaName + "Helper";
            nameHelperSet = "_" + javaName + "HelperSet";

            setBody = "  { \n" +
                      "   " + nameHelper + " = " + javaName + ";\n" +
                      "   " + nameHelperSet + " = true;\n" +
                      "  }\n" +
                      "  " + setType + " " + nameHelper + ";\n" +
                      "  boolean " + nameHelperSet + " = false;\n";

            // Reruns the conversion on the buffered field instead of the parameter, because the
            // helper code runs outside the setter where the parameter is gone.
            setTypeConv = StyleMapFactory.getSubclassStyleMap().findProp(type, StyleMap.IN, "__jPt_0",
                                                      nameHelper, null,
                                                      m_map.writeTypeName(type),
                                                      setType, false);
            // Helper code is appended, not assigned, so every attribute of the same type adds its
            // own block. Each block clears its flag, so a buffered value is applied to the
            // superclass only once.
            subclassDeclHelper[0] = subclassDeclHelper[0] +
                      "   if (" + nameHelperSet + ")\n" +
                      "   { " + m_map.writeTypeName(type) + " __jPt_0;\n" +
                      "  " + setTypeConv +
                      "     super." + renameJavaMethodPrefix + "set" + javaNameSuffix + "(" +
                      "__jPt_0); \n" +
                      "     " + nameHelperSet + " = false;\n" +
                      "   };\n";
          }
        else
          { setBody = "  { \n" +
                      "   " + m_map.writeTypeName(type) + " __jPt_0;\n" +
                      setTypeConv +
                      "   super." + renameJavaMethodPrefix + "set" + javaNameSuffix + "(" + "__jPt_0); \n" +
                      "  }\n";
          }
      }
    } // subclass input conversion

    String getType = m_map.writeTypeName(type);
    String getBody  = "  { return super." + renameJavaMethodPrefix +
                         "get" + javaNameSuffix + "(); }\n";
    if (!renameJavaMethodPrefix.equals(""))
    {
      // A RETURN mapping takes precedence and OUT is the fallback. The key that matched must be
      // passed to findProp below, or the conversion text would come from the wrong entry.
      String smEntryKey = StyleMap.RETURN;
      StyleMapEntry smEntry = StyleMapFactory.getSubclassStyleMap().getEntry(type, smEntryKey);
      if (smEntry == null)
      {
        smEntryKey = StyleMap.OUT;
        smEntry = StyleMapFactory.getSubclassStyleMap().getEntry(type, smEntryKey);
      }

      if (smEntry != null)
      {
        getType = smEntry.getTargetType(type);
         // The getter returns the buffered value only if the setter and getter use the same target
         // type. Otherwise a value of the setter's type would be returned as the getter's type.
         getBody  = "  {\n" +
                    (m_options.getGenerateBean() && nameHelperSet != null && setType.equals(getType)?
                                 ("   if (" + nameHelperSet + ") return " + nameHelper + ";\n") : "") +
                    "   " + m_map.writeTypeName(type) + " __jRt_0;\n" +
                    "   __jRt_0 = super." + renameJavaMethodPrefix +
                         "get" + javaNameSuffix + "(); \n" +
                    "    " + getType + " __jRt_1;\n" +
                    StyleMapFactory.getSubclassStyleMap().findProp(type, smEntryKey, "__jRt_0",
                                               "__jRt_1", null,
                                               m_map.writeTypeName(type),
                                               getType, false) +
                    "   return __jRt_1;\n  }\n";
      }
    } // subclass output conversion

    String subclassDecl = "";

    // A type with an IN_ERROR or OUT_ERROR mapping gets no subclass setter or getter. The lists of
    // signatures and prototypes stay consistent, since each is appended only together with its
    // method.
    String inError  = StyleMapFactory.getSubclassStyleMap().findProp(type, StyleMap.IN_ERROR, null, null, null, null, null, false);
    String outError = StyleMapFactory.getSubclassStyleMap().findProp(type, StyleMap.OUT_ERROR, null, null, null, null, null, false);

    // SETTER
    // Generate the method only if there is no input mapping error.
    //
    String subSetterBase = "  " + m_options.getJavaUserAccess() + "void" +
                           " set" + javaNameSuffix +
                           "(" + setType +
                           " " + javaName + ")\n";

    if (inError == null)
    {
      subclassDecl = subclassDecl + subSetterBase + setBody + "\n";
      subclassDeclSig[0] = subclassDeclSig[0] + subSetterBase + ";\n";
      // Setter entries hold the name and parameter type, while getter entries hold only the name,
      // so readers of these arrays must check the length.
      subclassDeclSigV.addElement(new String[] { "set" + javaNameSuffix, setType } );
    }

    // GETTER
    // Generate the method only if there is no output mapping error.
    //
    String subGetterBase = "  " + m_options.getJavaUserAccess() + getType +
                           " " +   "get" + javaNameSuffix + "() ";

    if (outError == null)
    {
      subclassDecl = subclassDecl + subGetterBase + getBody;
      subclassDeclSig[0] = subclassDeclSig[0] + subGetterBase + ";\n";
      subclassDeclSigV.addElement(new String[] { "get" + javaNameSuffix } );
    }

    // The start and end markers wrap both methods at once, so they are commented out or emitted
    // together.
    return start + subclassDecl + end;
  }


  /**
    * Returns the getter declaration for the attribute field, or a
    * comment with the error message if the type has an output error.
    */
  private String getterDecl(Type type, int typecode, String javaName, String javaNameSuffix,
                           int mapping, int idx, String renameJavaMethodPrefix,
                           String[] declSig, Vector declSigV)
  {
    String outError = StyleMapFactory.getSubclassStyleMap().findProp(type, StyleMap.OUT_ERROR, null, null, null, null, null, false);
    // The getter is replaced by a comment line, and nothing is added to declSig or declSigV, so
    // the signature lists only name methods that exist.
    if (outError != null)                // type cannot be output
      return "// " + JPubMessages.getterOutError(type.toString(), outError);

    String returnTypeName = m_map.writeTypeName(type);
    String getterDeclBase = "  " + m_options.getJavaAccess() + returnTypeName +
                            " " +   renameJavaMethodPrefix + "get" + javaNameSuffix + "()";

    declSig[0] = declSig[0] + getterDeclBase + "; \n";
    declSigV.addElement(new String[] { renameJavaMethodPrefix + "get" + javaNameSuffix } );

    // The getter reads the field m_<javaName>, which the enclosing generated class must declare.
    return getterDeclBase + "\n  { return m_" + javaName + "; }";
  }

  /**
    * Returns the setter declaration for the attribute field, or a
    * comment with the error message if the type has an input error.
    */
  private String setterDecl(Type type, int typecode, String javaName,
                            String javaNameSuffix, int mapping, int idx,
                            String renameJavaMethodPrefix,
                            String[] declSig, Vector declSigV)
  {
    // check for input mapping error
    //
    String inError = StyleMapFactory.getSubclassStyleMap().findProp(type, StyleMap.IN_ERROR, null, null, null, null, null, false);
    // Same as the getter: on an input error only a comment is emitted and no signature is
    // recorded.
    if (inError != null)                // type cannot be input
      return "// " + JPubMessages.setterInError(type.toString(), inError);

    String setterDeclBase = "  " + m_options.getJavaAccess() + "void " +
                            renameJavaMethodPrefix + "set" + javaNameSuffix +
                            "(" + m_map.writeTypeName(type) +
                            " " + javaName + ")";

    declSig[0] = declSig[0] + setterDeclBase + "; \n";
    // Records the parameter type next to the name, so setters can be told apart from getters of
    // the same suffix.
    declSigV.addElement(new String[] { renameJavaMethodPrefix + "set" + javaNameSuffix,
                                       m_map.writeTypeName(type) });

    return setterDeclBase + "\n  { m_" + javaName + " = " + javaName + "; }";
  }
}
