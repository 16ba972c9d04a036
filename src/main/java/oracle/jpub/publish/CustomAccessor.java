/*
 * Builds, for one attribute of a SQL object type, the Java source text of a generated wrapper. The
 * text covers the base-class getter and setter that go through `_struct`, the overriding subclass
 * accessors that convert values through the subclass style map, and the statements that serialize,
 * deserialize and reconnect the attribute. newAccessor drives the work: it sets m_map, calls
 * getterDecl and setterDecl, then subclassDecl, then the three serializable methods, and passes
 * every string to the private constructor. Single-element String arrays and Vectors act as output
 * parameters. Signatures collect in them across calls.
 */
package oracle.jpub.publish;

import java.util.Vector;

import oracle.jpub.Options;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Name;
import oracle.jpub.sqlrefl.Type;
import oracle.jpub.util.Util;

/**
 * Generates the accessor, subclass and serialization code for a single
 * attribute of a wrapped SQL type.
 */
public class CustomAccessor extends Accessor {

    /**
     * Holds only the options; calling newAccessor on such an instance is what produces populated
     * accessors for individual attributes.
     */
    public CustomAccessor(Options options)
    {
        super(options);
    }

    /**
     * Stores the generated texts for one attribute; every declaration string is built by
     * newAccessor before this runs.
     */
    private CustomAccessor(String javaType, String decl, String declSig,
                           String[][] declSigArr,
                           String subclassDecl, String subclassDeclSig,
                           String[][] subclassDeclSigArr,
                           String subclassDeclHelper,
                           String writeDecl, String readDecl,
                           String connectDecl,
                           Map map, Options options)
    {
        // The superclass takes subclassDeclHelper after connectDecl, while this constructor takes
        // it after subclassDeclSigArr, so the arguments are reordered here and both lists must
        // stay in step.
        super(javaType, decl, declSig, declSigArr,
              subclassDecl, subclassDeclSig, subclassDeclSigArr,
              writeDecl, readDecl, connectDecl, subclassDeclHelper, map,
              options);
    }

    /**
     * Returns a new accessor for the attribute at attIndex rather than changing this one, except
     * that m_map is overwritten, so this instance keeps the map of the most recent call.
     */
    protected Accessor newAccessor(Type javaType,
                                   int typecode, int attIndex,
                                   String attName, Name name,
                                   Map map, Options options)
    {
        // An empty prefix means the base getter and setter keep their plain names, and the
        // subclass methods then simply delegate without conversion.
        String renameJavaMethodPrefix = name.renameJavaMethodPrefix();

        String javaTypeName = map.writeTypeName(javaType);
   
        String javaName = map.getMemberName(attName, name); 
        String javaNameSuffix = map.getMemberNameAsSuffix(attName); 
        int mapping = map.getMapping();

        // Because this field is reassigned on every call, the helpers must run after this line and
        // before the next newAccessor call.
        m_map = map;   //used by the helper methods below to print Java types

        // A member name of "null" yields an accessor with all texts empty, so the attribute gets
        // no accessor, subclass or serialization code at all.
        if (javaName.equals("null"))
        {
            return new CustomAccessor(javaTypeName,
                                      "", "", (String [][]) null, 
                                      "", "", (String [][]) null,
                                      "", "", "", "", map,
                                      options);
        }
        else
        {
            // declSig[0] starts empty and getterDecl and setterDecl each append "<signature>;\n"
            // to it, so getter signatures come before setter signatures.
            String [] declSig = {""};
            //Build the accessor interface
            Vector declSigV = new Vector();

            //Generate accessor methods for the wrapped type
            String decl = getterDecl(javaType, typecode, javaName,
                                     javaNameSuffix, mapping, attIndex, renameJavaMethodPrefix,
                                     declSig,declSigV) + "\n\n";

            // The setter result is appended after the getter with a blank line between them; if
            // either direction is reported as an error, its part is a single Java line comment
            // instead of a method.
            decl = decl + setterDecl(javaType, typecode, javaName,
                                     javaNameSuffix, mapping, attIndex, renameJavaMethodPrefix, declSig, declSigV) + "\n\n";

            // Each Vector element is a String[] holding the method name, plus the parameter type
            // for setters; copying into an array gives the superclass typed signature data.
            String [][] declSigArr = new String[declSigV.size()][];
            for(int j=0; j<declSigV.size(); ++j) {
                declSigArr[j] = (String [])declSigV.elementAt(j);
            }

            //Generate subclass methods for the wrapped type
            String [] subclassDeclSig = {""};
            Vector subclassDeclSigV = new Vector();
            String [] subclassDeclHelper = {""};
            // subclassDeclSig, subclassDeclSigV and subclassDeclHelper are filled as side effects,
            // so they must be read only after this call returns.
            String subclassDecl = subclassDecl(javaType, javaName,
                                               javaNameSuffix, renameJavaMethodPrefix,
                                               subclassDeclSig,subclassDeclSigV, subclassDeclHelper);

            String [][] subclassDeclSigArr = new String[subclassDeclSigV.size()][];
            for(int j=0; j<subclassDeclSigV.size(); ++j) {
                subclassDeclSigArr[j] = (String [])subclassDeclSigV.elementAt(j);
            }

            // The serialization statements are chosen from javaTypeName, the written Java type
            // name, not from the Type object.
            return new CustomAccessor(javaTypeName,
                                      decl, declSig[0], declSigArr, 
                                      subclassDecl, subclassDeclSig[0], subclassDeclSigArr, subclassDeclHelper[0],
                                      serializableWriteDecl(javaTypeName, typecode, javaName, 
                                                            javaNameSuffix, mapping, attIndex),
                                      serializableReadDecl(javaTypeName, typecode, javaName, 
                                                           javaNameSuffix, mapping, attIndex),
                                      serializableConnectDecl(javaTypeName, typecode, javaName, 
                                                              javaNameSuffix, mapping, attIndex),

                                      map, options);
        }
    }

    /**
     * Generate SubClass for the simple type
     */
    private String subclassDecl(oracle.jpub.sqlrefl.Type type,
                                String name, String nameSuffix,
                                String renameJavaMethodPrefix,
                                String [] subclassDeclSig,
                                Vector subclassDeclSigV,
                                String [] subclassDeclHelper)
    {
        /*
         * The subclass style map is used for all mappings of the IN, OUT
         * and RETURN property types.
         */

        StyleMap styleMap = StyleMapFactory.getSubclassStyleMap();
        // The setter's parameter type defaults to the wrapped Java type and is replaced by the
        // style map's target type only when a rename prefix is set.
        String setType = m_map.writeTypeName(type);

        // Default body delegates straight to the base setter, e.g. name "ename", suffix "Ename",
        // empty prefix gives " { super.setEname(ename); }".
        String setBody = " { super." + renameJavaMethodPrefix +  "set" + nameSuffix + "(" +  name  + "); }\n";

        String nameHelper = null;
        String nameHelperSet = null;
        // Conversion code is generated only when the base methods carry a prefix, so the subclass
        // setter can take a different type under the unprefixed name.
        if ( !renameJavaMethodPrefix.equals(""))
        {
            // A null IN entry leaves setType and the delegating body unchanged.
            StyleMapEntry smEntry = styleMap.getEntry(type, StyleMap.IN);
            if ( smEntry != null)
            {
                //the class to use for the IN argument
                setType  = smEntry.getTargetType(type);

                //setTypeConv: conversion code from the setter argument to the wrapped type
                String setTypeConv= styleMap.findProp(type, StyleMap.IN, "__jPt_0",name, null,
                                                      m_map.writeTypeName(type),setType, false);

                /*
                 * If the conversion uses the Connection or ConnectionContext, the setter
                 * only stores the value in a helper variable; the conversion is done later
                 * by the generated helper code.
                 */

                if ( m_options.getGenerateBean() && (setTypeConv.indexOf("_getConnection()") > -1 ||
                                                     setTypeConv.indexOf("_getConnectionContext()") > -1) )
                {
                    // Field names derive from the member name, e.g. "loc" becomes "_locHelper" and
                    // "_locHelperSet".
                    nameHelper = "_" + name + "Helper";
                    nameHelperSet = "_" + name + "HelperSet";

                    // The generated text closes the setter and then declares the helper field and
                    // its flag, so both become members of the generated class next to the setter.
                    setBody = "  { \n" +
                        "   " +  nameHelper + " = " + name + ";\n" +
                        "   " + nameHelperSet + " = true;\n" +
                        "  }\n" +
                        "  " + setType + " " + nameHelper + ";\n" +
                        "  boolean " + nameHelperSet + " = false;\n";

                    // The conversion is regenerated with the helper field as its source so the
                    // deferred code reads the stored value rather than the setter argument.
                    setTypeConv= styleMap.findProp(type, StyleMap.IN, "__jPt_0", nameHelper, null,
                                                   m_map.writeTypeName(type),setType, false);

                    // The deferred code converts only when the flag is set, calls the base setter
                    // with the converted value and clears the flag, so a stored value is applied
                    // once.
                    subclassDeclHelper[0] = "   if (" + nameHelperSet + ")\n" +
                        "   { " + m_map.writeTypeName(type) + " __jPt_0;\n" +
                        "  " + setTypeConv + "     super." +
                        renameJavaMethodPrefix +  "set" + nameSuffix +
                        "(__jPt_0); \n     " + nameHelperSet +  " = false;\n" +
                        "   };\n";
                }
                else
                {
                    // Without bean generation or a connection-dependent conversion, the setter
                    // converts into __jPt_0 immediately and passes it to the prefixed base setter.
                    setBody = "  { \n   " + m_map.writeTypeName(type) +
                        " __jPt_0;\n" + setTypeConv + "   super." +
                        renameJavaMethodPrefix +  "set" + nameSuffix +
                        "(__jPt_0); \n  }\n";
                }
            }
        }

        String getType = m_map.writeTypeName(type);
        // Default getter body returns the base getter's result unchanged, e.g. " { return
        // super.getEname(); }" with an empty prefix.
        String getBody = " { return super." + renameJavaMethodPrefix +  "get" + nameSuffix + "(); }\n";

        if ( ! renameJavaMethodPrefix.equals("") )
        {
            // The RETURN entry is preferred; the OUT entry is tried only when no RETURN entry
            // exists, and the key that matched is the one passed to findProp.
            String smEntryKey = StyleMap.RETURN;
            StyleMapEntry smEntry=  styleMap.getEntry(type, smEntryKey);

            if (smEntry == null)
            {
                smEntryKey = StyleMap.OUT;
                smEntry= styleMap.getEntry(type, smEntryKey);
            }
            if ( smEntry != null)
            {
                // The getter's return type becomes the style map target type, and the body reads
                // the base value into __jRt_0 and converts it into __jRt_1.
                getType  = smEntry.getTargetType(type);

                /*
                 * If the setter has stored the value in the helper variable,
                 * the getter returns that variable.
                 */


                getBody = "  { \n" +
                    ( m_options.getGenerateBean() && nameHelperSet != null && setType.equals(getType) ?
                     ("   if (" + nameHelperSet + ") return " + nameHelper + ";\n") : "" ) +
                    "    " +  m_map.writeTypeName(type) +
                    " __jRt_0;\n" +
                    "    __jRt_0 = super." + renameJavaMethodPrefix +  "get" + nameSuffix + "(); \n" +
                    "    " +
                    getType +
                    " __jRt_1;\n" +
                    styleMap.findProp(type, smEntryKey, "__jRt_0","__jRt_1",null,
                                      m_map.writeTypeName(type),setType, false) +
                    "    return __jRt_1; \n  }\n";

            }
        }

        // A non-null IN_ERROR or OUT_ERROR result marks that direction as unsupported for this
        // type, and the matching subclass method is omitted below.
        String inError =  styleMap.findProp(type, StyleMap.IN_ERROR, null, null, null,
                                            m_map.writeTypeName(type),setType, false);
        String outError =  styleMap.findProp(type, StyleMap.OUT_ERROR, null, null, null,
                                             m_map.writeTypeName(type),setType, false);

        // Subclass methods use the user access modifier and no prefix, so with a prefix they sit
        // beside the renamed base methods instead of overriding them.
        String subSetterBase =
            "  " + m_options.getJavaUserAccess() + "void set" + nameSuffix + "(" +
            setType + " " + name + ") throws SQLException";
        String subclassDecl = "";

        // When the setter is omitted, nothing is added to the signature string or Vector, so
        // callers see no setter for this attribute.
        if ( inError == null )
        {
            subclassDecl = subSetterBase + setBody;
            subclassDeclSig[0] += subSetterBase + ";\n";
            // Setter entries record the name and the parameter type, e.g. {"setEname", setType};
            // getter entries below record the name only.
            subclassDeclSigV.addElement(new String[] {"set" + nameSuffix, setType});
        }

        String subGetterBase =
            "  " + m_options.getJavaUserAccess() + getType + " " + "get" + nameSuffix + "() throws SQLException";
        // Set when an is-accessor is emitted, which forces the subclass block to be uncommented.
        boolean addAccessorInSub = false; 
        if ( outError == null )
        {
            subclassDecl += subGetterBase + getBody;
            subclassDeclSig[0] += subGetterBase + ";\n";
            subclassDeclSigV.addElement(new String[] {"get" + nameSuffix});
            // For bean output with a boolean getter type, an extra is<Suffix> method is added that
            // calls the getter, so both accessor names exist.
            if (m_options.getGenerateBean() &&
                isBoolean(getType))
            {
                String subIsBase =
                    "  " + m_options.getJavaUserAccess() + getType + " is" + nameSuffix + "() throws SQLException";
                subclassDecl += subIsBase + " { return get" + nameSuffix + "(); }\n";
                subclassDeclSig[0] += subIsBase + ";\n";
                subclassDeclSigV.addElement(new String[] {"is" + nameSuffix});
                addAccessorInSub = true; 
            }
        }
        String start, end;
        if (JavaPublisher.getGenerateSubclass() == 4 || 
            renameJavaMethodPrefix.length() > 0 ||
            addAccessorInSub) {
            start = ""; end = "\n";
        }
        else {
            start = "/*\n"; end = "*/\n";
        }
      
        return start + subclassDecl + end;
    }

    /**
     * Generate Accessor for the simple type
     */
    private String getterDecl(oracle.jpub.sqlrefl.Type type,
                              int typecode,
                              String name, String nameSuffix,
                              int mapping, int attIndex,
                              String renameJavaMethodPrefix,
                              String [] declSig,
                              Vector declSigV)
    {
        // The OUT_ERROR lookup decides whether any getter is generated for this type.
        StyleMap styleMap = StyleMapFactory.getSubclassStyleMap(); 
        String outError =  styleMap.findProp(type, StyleMap.OUT_ERROR, 
                                             null, null, null,
                                             m_map.writeTypeName(type),null, false);
        if ( outError != null )
        {
            // The error path returns before anything is added to declSig or declSigV, so no getter
            // signature is recorded.
            return "// " + JPubMessages.getterOutError(type.toString(), outError);
        }

        // Record the signature of the renamed getter
        if ((renameJavaMethodPrefix != null) &&
            (renameJavaMethodPrefix.length() > 0 ))
        {
            // Only prefixed getters are recorded in declSigV, as a one-element array holding the
            // renamed method name.
            declSigV.addElement(new String [] {renameJavaMethodPrefix + "get" + nameSuffix});
        }
    
        // Typecodes 7 to 21 read through _struct.getOracleAttribute; 2, 3 and 4 use a boxed read
        // unless the Java type name is a wrapped type; 5 always becomes a short getter; all others
        // use getAttribute.
        if (typecode >= 7 && typecode <= 21)
            return getterDeclHelper(type, nameSuffix, attIndex,
                                    renameJavaMethodPrefix, declSig,"Oracle");
        else  if (typecode == 2  ||
                  typecode == 3 ||
                  typecode == 4)
        {
            // A wrapped type name goes through the generic cast path, since the value can be cast
            // directly without unboxing.
            if (Util.isWrappedType(m_map.writeTypeName(type)))
                return getterDeclHelper(type, nameSuffix, attIndex,
                                        renameJavaMethodPrefix, declSig,"");
            else
                return jdbcGetterDecl(type, typecode, nameSuffix, attIndex,
                                      renameJavaMethodPrefix, declSig);
        }
        else if (typecode == 5)
        {
            return shortGetterDecl(nameSuffix, attIndex,
                                   renameJavaMethodPrefix, declSig);
        }
        else
            return getterDeclHelper(type, nameSuffix, attIndex,
                                    renameJavaMethodPrefix, declSig,"");
    }

    /**
     * Appends the getter signature to declSig[0] and returns the full method text; oracleKind is
     * inserted into the _struct call name, giving getAttribute or getOracleAttribute.
     */
    private String getterDeclHelper(oracle.jpub.sqlrefl.Type type, String nameSuffix, int attIndex, 
                                    String renameJavaMethodPrefix, String [] declSig, String oracleKind)
    {
        String base = "  " + m_options.getJavaAccess() + m_map.writeTypeName(type) +
            " " + renameJavaMethodPrefix + "get" + nameSuffix + "() throws SQLException";
        //Collect the method signature
        declSig[0] += base + ";\n";
        StyleMap styleMap = StyleMapFactory.getSubclassStyleMap(); 
        StyleMapEntry smEntry = styleMap.getEntry(type, StyleMap.OUTOF_JDBC_TYPE);

        // With no OUTOF_JDBC_TYPE entry, the value is cast directly, e.g. attIndex 2 and kind
        // "Oracle" give "return (T) _struct.getOracleAttribute(2);".
        if (smEntry == null)
            return(base +
                   "\n  { return (" +
                   m_map.writeTypeName(type) +
                   ") _struct.get" + oracleKind +"Attribute(" + attIndex + "); }");
        else
        {
            // With an entry, the raw attribute is cast to the JDBC type into __jPt_0, converted by
            // the style map into __jRt_0, and __jRt_0 starts at Util.nullify's default so the
            // return has a value assigned.
            String jdbcType = smEntry.getTargetType(type);
            String body =
                base + "\n" +
                "  { \n" +
                "     " + m_map.writeTypeName(type) +
                " __jRt_0 = " + Util.nullify(m_map.writeTypeName(type)) + "; \n" +
                "     " +
                jdbcType + " __jPt_0 =(" +
                jdbcType + ") _struct.get" + oracleKind +"Attribute(" + attIndex + ");\n" +
                "     " + styleMap.findProp(type, StyleMap.OUTOF_JDBC_TYPE,
                                                      "__jRt_0", "__jPt_0", null,
                                                      m_map.writeTypeName(type), jdbcType, false)
                + "\n" +
                "     return __jRt_0; \n" +
                "  }";
            return body;
        }
    }

    private String jdbcGetterDecl(oracle.jpub.sqlrefl.Type type, int typecode,
                                  String nameSuffix, int attIndex,
                                  String renameJavaMethodPrefix, String [] declSig)
    {
        // Typecode 2 unboxes a Double, 3 a Float, and anything else an Integer; e.g. typecode 2,
        // type name "double", attIndex 0 gives "return ((Double)
        // _struct.getAttribute(0)).doubleValue();".
        String cast =
            "((" +
            (typecode == 2 ?
             "Double" : (typecode == 3 ? "Float" : "Integer")) +
            ") _struct.getAttribute(" + attIndex + "))";

        String base = "  " + m_options.getJavaAccess() + m_map.writeTypeName(type) +
            " " + renameJavaMethodPrefix + "get" + nameSuffix + "() throws SQLException";
        declSig[0] += base + ";\n";
        // The unboxing call is named from the written type name plus "Value", so the type name
        // must match a boxed class method such as intValue.
        return (base + "\n  { return " + cast + "." +
                m_map.writeTypeName(type) + "Value(); }");
    }

    private String shortGetterDecl(String nameSuffix, int attIndex,
                                   String renameJavaMethodPrefix, String [] declSig)
    {
        String cast =
            "((Integer) _struct.getAttribute(" + attIndex + "))";

        String base = "  " + m_options.getJavaAccess() + "short" +
            " " + renameJavaMethodPrefix + "get" + nameSuffix + "() throws SQLException";
        //Collect the method signature
        declSig[0] += base + ";\n";
        // The attribute is read as an Integer and narrowed with a (short) cast, so a value outside
        // the short range wraps instead of failing.
        return (base + "\n  { return (short) " + cast + ".intValue(); }");
    }

    private String setterDecl(oracle.jpub.sqlrefl.Type type,
                              int typecode,
                              String name, String nameSuffix,
                              int mapping, int attIndex,
                              String renameJavaMethodPrefix,
                              String [] declSig,
                              Vector declSigV)
    {
        StyleMap styleMap = StyleMapFactory.getSubclassStyleMap(); 
        styleMap.getEntry(type, StyleMap.OUTOF_JDBC_TYPE);

        // A non-null IN_ERROR result suppresses the setter and returns a Java line comment holding
        // the message.
        String inError =  styleMap.findProp(type, StyleMap.IN_ERROR, 
                                            null, null, null,  
                                            m_map.writeTypeName(type),null, false);

        if ( inError != null )
        {
            return "// " + JPubMessages.setterInError(type.toString(), inError);
        }

        if ((renameJavaMethodPrefix != null) &&
            (renameJavaMethodPrefix.length() > 0 ))
        {
            // Prefixed setters are recorded with the renamed name and the written parameter type,
            // e.g. {"_setEname", "String"} for prefix "_".
            declSigV.addElement(new String [] {renameJavaMethodPrefix + "set" + nameSuffix,
                                                 m_map.writeTypeName(type)});
        }
 
        // Unlike the getter, typecode 5 joins 2, 3 and 4 here, so a non-wrapped type with typecode
        // 5 is boxed as an Integer.
        if (typecode >= 7 && typecode <= 21)
            return setterDeclHelper(type, name, nameSuffix, attIndex,
                                    renameJavaMethodPrefix, declSig,"Oracle"); 
        else if (typecode == 2  ||
                 typecode == 3 ||
                 typecode == 4 ||
                 typecode == 5)
        {
            if (Util.isWrappedType(m_map.writeTypeName(type)))
                return setterDeclHelper(type, name, nameSuffix, attIndex, renameJavaMethodPrefix, declSig, ""); 
            else
                return jdbcSetterDecl(type, typecode, name, nameSuffix, attIndex, renameJavaMethodPrefix, declSig);
        }
        else
            return setterDeclHelper(type, name, nameSuffix, attIndex, renameJavaMethodPrefix, declSig, ""); 
    }

    private String setterDeclHelper(oracle.jpub.sqlrefl.Type type,
                                    String name, String nameSuffix, 
                                    int attIndex, String renameJavaMethodPrefix, String [] declSig, String oracleKind)
    {
        // The setter signature is built and appended to declSig[0] before the body is chosen, so
        // the signature is recorded on both paths.
        String base = "  " + m_options.getJavaAccess() + "void " +
            renameJavaMethodPrefix + "set" + nameSuffix + "(" +
            m_map.writeTypeName(type) + " " + name +
            ") throws SQLException";
        declSig[0] += base + ";\n";
        StyleMap styleMap = StyleMapFactory.getSubclassStyleMap(); 
        StyleMapEntry smEntry = styleMap.getEntry(type, StyleMap.INTO_JDBC_TYPE);

        String av = "";
        // With no INTO_JDBC_TYPE entry, the argument is stored as is, e.g. "{
        // _struct.setOracleAttribute(3, ename); }".
        if (smEntry == null)
            av =
                base + "\n" +
                "  { _struct.set" + oracleKind + "Attribute(" +
                attIndex + ", " +
                name + "); }";
        else
        {
            // With an entry, the argument is converted into __jPt_0 of the JDBC type, which starts
            // at Util.nullify's default, and that value is stored at attIndex.
            String jdbcType = smEntry.getTargetType(type);
            av =
                base + "\n" +
                "  { \n" +
                "     " +
                jdbcType +
                " __jPt_0 = " + Util.nullify(jdbcType) + "; \n" +
                "     " +
                styleMap.findProp(type, StyleMap.INTO_JDBC_TYPE,
                                            name, "__jPt_0", null,
                                            m_map.writeTypeName(type),
                                            jdbcType, false) +
                "\n" +
                "      _struct.set" + oracleKind + "Attribute(" +
                attIndex + ", __jPt_0); \n" +
                "  }";
        }
        return av;
    }

    private String jdbcSetterDecl(oracle.jpub.sqlrefl.Type type, int typecode,
                                  String name, String nameSuffix,
                                  int attIndex, String renameJavaMethodPrefix, String [] declSig)
    {
        // Typecode 2 boxes with Double, 3 with Float and any other typecode reaching here with
        // Integer; e.g. typecode 4, name "id", attIndex 1 gives "_struct.setAttribute(1, new
        // Integer(id));".
        String ctor =
            (typecode == 2 ? "Double" : (typecode ==
                                         3 ? "Float" : "Integer"));

        String base = "  " + m_options.getJavaAccess() + "void " +
            renameJavaMethodPrefix + "set" + nameSuffix + "(" +
            m_map.writeTypeName(type) + " " + name +
            ") throws SQLException";

        declSig[0] += base + ";\n";
        return(base + "\n  { _struct.setAttribute(" + attIndex + ", new " +
               ctor + "(" + name + ")); }");
    }

    // utilities
    private static String tempDecl(String type, String nameSuffix)
    {
        return( "  private " + type + " " + tempName(nameSuffix) + ";" );
    }

    /**
     * Builds a field name by prefixing the suffix, e.g. "Ename" gives "__OtEname"; tempDecl
     * declares a private field of that name.
     */
    private static String tempName(String nameSuffix)
    {
        return( "__Ot" + nameSuffix );
    }

    /*
     * If JavaPublisher generates Java Serializable classes, the following
     * methods return the Java statements that serialize, deserialize and
     * reconnect an attribute. Types that require a connection get a comment
     * instead of a statement.
     */

    /** Construct the Java statement that will read and restore an instance of this type.
     */
    protected String serializableReadDecl(String  type, int typecode, String name,
                                          String nameSuffix, 
                                          int mapping, int attIndex)
    {
        // When the publisher is not producing Serializable classes, every serialization method
        // returns an empty string, so no statement is emitted.
        if (JavaPublisher.isSerializable())
        {
            // read w/o connection context
            // CHAR, NCHAR, NUMBER, DATE, TIMESTAMP, TIMESTAMPTZ, TIMESTAMPLTZ, RAW, ROWID
            String res; 
            // Each branch must mirror serializableWriteDecl, e.g. attIndex 3 and oracle.sql.NUMBER
            // give "o[3] = new oracle.sql.NUMBER((byte[])ois.readObject());", matching the
            // getBytes() write.
            if    ( type.equals("oracle.sql.RAW") || type.equals("oracle.sql.ROWID") || isGetBytesSerializable(type) )
                res = "    o[" + attIndex + "] = new "+type +"((byte[])ois.readObject());";
            else if(  type.equals("oracle.sql.CHAR") || type.equals("oracle.sql.NCHAR") ) 
                res = "    o[" + attIndex + "] = new " + type + "((String)ois.readObject(),"+
                        type+".DEFAULT_CHARSET);";
            else if( type.equals("oracle.sql.BFILE") || type.equals("oracle.sql.BLOB") || type.equals("oracle.sql.CLOB") ||
                     type.equals("oracle.sql.ARRAY") || type.equals("oracle.sql.OPAQUE") || type.equals("oracle.sql.STRUCT") || 
                     type.equals("oracle.sql.JAVA_STRUCT") )
                res = "    // unable to deserialize o[" + attIndex +"] for get" + nameSuffix +": " + type +
                    " requires a connection";
            else
                res = "    o[" + attIndex + "] = ois.readObject();";
            return res;
        }
        else
            return "";
    }

    /** Construct the Java statement that will write an instance of this type.
     */
    protected String  serializableWriteDecl(String type, int typecode, String name, 
                                            String nameSuffix, int mapping, int attIndex)
    {
        if ( JavaPublisher.isSerializable())
        {
            // write after getter
            // CHAR, NCHAR, NUMBER, DATE, TIMESTAMP, TIMESTAMPTZ, TIMESTAMPLTZ, RAW, ROWID
            String res;
            // Branch order matters only where sets overlap; each branch here pairs with a read
            // branch, e.g. ROWID is written as stringValue().getBytes() and read back through its
            // byte[] constructor.
            if     ( isGetBytesSerializable(type) )
                res="    oos.writeObject(get"+ nameSuffix +"().getBytes());";
            else if( type.equals("oracle.sql.RAW") ) 
                res ="    oos.writeObject(get"+ nameSuffix +"().toJdbc());"; 
            else if( type.equals("oracle.sql.ROWID") ) 
                res = "    oos.writeObject(get"+ nameSuffix +"().stringValue().getBytes());"; 
            else if( type.equals("oracle.sql.CHAR") || type.equals("oracle.sql.NCHAR") ) 
                res = "    oos.writeObject(get"+ nameSuffix +"().stringValue());"; 
            else if( type.equals("java.sql.Blob") || type.equals("java.sql.Clob") )
            {
                // The LOB is written unchanged if it is already Serializable, otherwise wrapped in
                // the matching OracleSerialBlob or OracleSerialClob.
                String lob = type.equals("java.sql.Clob") ? "Clob" : "Blob";
                res = "{ java.sql."+lob+" lob = get"+ nameSuffix +"(); " +
                  "oos.writeObject( (lob instanceof java.io.Serializable) ? lob : " +
                  "(new oracle.jdbc.rowset.OracleSerial"+lob+"(lob)) ); }";
            }
            else if( type.equals("oracle.sql.BFILE") || type.equals("oracle.sql.BLOB") || type.equals("oracle.sql.CLOB") ||
                     type.equals("oracle.sql.ARRAY") || type.equals("oracle.sql.OPAQUE") ||
                     type.equals("oracle.sql.STRUCT") || type.equals("oracle.sql.JAVA_STRUCT") )
                res = "    // unable to serialize get"+ nameSuffix +"(): " + type + " requires a connection"; 
            else
                res = "    oos.writeObject(get"+ nameSuffix +"());";
            return res;
        }
        else
            return "";
    }

    protected String serializableConnectDecl(String  type, int typecode, String name,
                                             String nameSuffix,int mapping, int attIndex)
    {
        if (JavaPublisher.isSerializable())
        {
            String res = "";
            // Only typecode 22 gets a reconnect statement; it checks the getter result for null
            // before calling the restore method named by JavaPublisher.RESTORE_CONNECTION with
            // conn.
            if (typecode == 22) {
                res = "    if (get" + nameSuffix + "()!=null) get" + nameSuffix + "()."+
                      JavaPublisher.RESTORE_CONNECTION + "(conn);"; 
            }
            return res;
        }
        else
            return "";
    }

    /** Test for simple types that are Java Serializable using getBytes(). 
     */
    public static boolean isGetBytesSerializable(String type)
    {
        // Both the read and write decisions use this test, so adding a type here changes both
        // sides together: written with getBytes() and rebuilt from a byte[] constructor.
        return (type.equals("oracle.sql.NUMBER") || 
                type.equals("oracle.sql.DATE") || 
                type.equals("oracle.sql.TIMESTAMP") || 
                type.equals("oracle.sql.TIMESTAMPTZ") || 
                type.equals("oracle.sql.TIMESTAMPLTZ"));
    }
}
