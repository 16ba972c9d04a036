/*
 * Builds, as Java source text, the accessor methods of a generated wrapper class around a SQL
 * array held in a field named _array. Per-type instances come from newAccessor, whose constructor
 * runs getDecls twice and stores the results: once with method bodies and once with signatures
 * only. getDecls sorts the numeric element typecode into a primitive path, an Oracle or Object
 * accessor path, or an error path. The object path asks the subclass style map for conversion
 * entries and may swap the _array calls for private helper methods. When bean generation is on,
 * each variant also emits a _lazyArray cache that the generated methods flush through _setArray
 * before reading or writing _array.
 */
package oracle.jpub.publish;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.mesg.Messages;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Name;
import oracle.jpub.sqlrefl.Type;

/**
 * This class generates a java type that represents a SQL array type.
 */

public class ArrayAccessor extends Accessor{

  /**
   * Keeps only the options and generates no declarations; the instances that carry generated text
   * are built by the package constructor at the end of the class.
   */
  public ArrayAccessor(Options opts) {
    super(opts);
  }

  /**
   * This method returns a new accessor.
   */
  protected Accessor newAccessor(Type jtype, int javatype, int sqlType, String cname, 
                                 Name sqlName, Map typeMap, Options opts){
    // The Java element type name written into the generated text comes from the type map, and its
    // mapping mode goes along to the constructor, which generates all text at once.
    String javaTypeName = typeMap.writeTypeName(jtype);
    int typemap = typeMap.getMapping();
    return new ArrayAccessor(javaTypeName, javatype, typemap, typeMap, opts);
  }
  
  /**
   * Returns generated Java source. With doSig true, each method ends in "; " with no body; with
   * doSig false, full bodies are written. The same typecode always takes the same branch in both
   * modes, so the two strings describe the same set of methods.
   */
  private String getDecls(String javaTypeName, int javatype, int typemap, boolean doSig){
    switch (javatype) {
      // arrays of primitive types
      case 2:
      // Typecodes 2 to 5 use the primitive path, which reads and writes single elements through
      // boxed wrapper objects.
      case 3:
      case 4:
      case 5:
        return primitiveGetDecls(javaTypeName, javatype, doSig);
      // arrays accessed through the Oracle accessors
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 19:
      case 20:
      case 21:
        // These typecodes select the getOracleArray, getOracleElement, setOracleArray and
        // setOracleElement calls on _array.
        return objectGetDecls(javaTypeName, typemap, "Oracle", doSig, false);
      // arrays accessed through the Object accessors
      case 15:
      case 16:
      case 17:
      case 18:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 31:
      case 32:
      case 37:
        // These typecodes select the getObjectArray, getObjectElement, setObjectArray and
        // setObjectElement calls on _array.
        return objectGetDecls(javaTypeName, typemap, "Object", doSig, false);
      // the result array is allocated explicitly for this typecode
      case 22:
        // doANSIString true makes each generated getArray pass a newly allocated result array to
        // _array, unless an out-of-JDBC style entry replaces the getter.
        return objectGetDecls(javaTypeName, typemap, "Object", doSig, true);
      default:
        try{
          String str = "(typecode " + javatype + ")";
          throw new JPubException(((JPubMessages)Messages.getMessages()).badArrayEltType(javaTypeName+str));
        }catch(Exception e){
          Publisher.getPublisher().handleException(e);
          return new StringBuffer().append("  /* unsupported element type: ").append(javaTypeName).append(" */\n\n").toString();
        }
    }// switch (javatype)
    }                         // end getDecls

  // get accessors for primitive array types
  private String primitiveGetDecls(String javaTypeName, int javatype, boolean doSig){
    // For typecode 5, the element is read as an Integer, unboxed with intValue() and cast back.
    // With javaTypeName "short", getElement returns "(short) ((Integer)
    // _array.getObjectElement(index)).intValue()".
    String ifShort = "";
    String javaTypeName2 = javaTypeName;
    if (javatype == 5) { 
      ifShort = "(short) "; 
      javaTypeName2 = "int"; 
    }
    // The wrapper class used for single elements: 2 gives Double, 3 gives Float, and every other
    // code reaching this method gives Integer. setElement boxes through "new" of this class, and
    // getElement unboxes with javaTypeName2 followed by "Value()", so "double" yields
    // doubleValue().
    String numberJavaType = (javatype == 2 ? "Double" : 
      (javatype == 3 ? "Float" : "Integer")); 
    
    // getGet Array
    String getArrayText = null; 
    String text1 = new StringBuffer().append("  public ").append(javaTypeName).append("[] getArray(").toString();
    String text2 = ") throws SQLException\n  {\n";
    
    // In bean mode, the no-argument getArray returns the cached _lazyArray when it is set, and
    // otherwise stores the fetched array into it before returning.
    if (m_options.getGenerateBean())
      text2 = new StringBuffer().append(text2).append("    if (_lazyArray!=null) { return _lazyArray; }\n    return _lazyArray=(").toString();
    else
      text2 = new StringBuffer().append(text2).append("    return (").toString();
    // Only the cast and the start of the call are built here; the arguments and closing text are
    // appended per variant below.
    text2 = new StringBuffer().append(text2).append(javaTypeName).append("[]) _array.getArray(").toString();
    // public [] getArray()
    getArrayText = new StringBuffer().append(text1).append( doSig?") throws SQLException; \n":new StringBuffer().append(text2).append(");\n}\n\n").toString()).toString();
    // The ranged getArray first writes any pending _lazyArray to _array through _setArray and
    // clears it. A slice is read from _array, so a value that bean-mode setArray only cached must
    // be written there first.
    String text3 = new StringBuffer().append(") throws SQLException\n  {\n").append(m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").toString();
    text3 = new StringBuffer().append(text3).append("    return (").append(javaTypeName).append("[]) _array.getArray(").toString();
    // public [] getArray(long index, int count)
    getArrayText = new StringBuffer().append(getArrayText).append(text1).append("long index, int count").append(
                   doSig?") throws SQLException; \n":new StringBuffer().append(text3).append("index, count);\n").append("  }\n\n").toString()).toString(); 

    // setArray([])
    String setArrayText = null; 
    String setArrayText2 = null; 
    // Bean mode adds the _lazyArray field and a public setArray that only caches its argument. The
    // method that really writes _array is then named _setArray. For "int", the output reads
    // "private int[] _lazyArray;" and "public void setArray(int[] a) { _lazyArray = a; };"
    // followed by "public void _setArray(int[] a) ...".
    setArrayText = new StringBuffer().append(m_options.getGenerateBean()?new StringBuffer().append( "  private ").append(javaTypeName).append("[] _lazyArray;\n").toString():"").toString();
    setArrayText = new StringBuffer().append(setArrayText).append(m_options.getGenerateBean()?new StringBuffer().append("  public void setArray(").append(javaTypeName).append("[] a) { _lazyArray = a; };\n").toString():"").toString();
    setArrayText = new StringBuffer().append(setArrayText).append("  public void ").append(m_options.getGenerateBean()?"_":"").append("setArray(").append(javaTypeName).append("[] a) throws SQLException").toString();
    // public setArray([], long index)
    setArrayText2 = new StringBuffer().append("  public void setArray(").append(javaTypeName).append("[] a, long index) throws SQLException").toString();
    // In signature mode, both setters end with "; " instead of a body.
    if (doSig)
    {
      setArrayText = new StringBuffer().append(setArrayText).append("; \n").toString();
      setArrayText2 = new StringBuffer().append(setArrayText2).append("; \n").toString();
    }
    else
    {
      setArrayText = new StringBuffer().append(setArrayText).append("\n  {\n    _array.setArray(a);\n  }\n\n").toString(); 
      // The indexed setArray flushes the cached whole array before writing the slice. Done in the
      // other order, a later flush would overwrite the slice. The element methods appended after
      // this get the same flush and, in bean mode, a leading underscore in their names.
      setArrayText2 = new StringBuffer().append(setArrayText2).append("\n  {\n").append(m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").toString();
      setArrayText2 = new StringBuffer().append(setArrayText2).append("    _array.setArray(a, index);\n").append("  }\n\n").toString(); 
    }
    
    // getXXX / setXXX
    return new StringBuffer().append(getArrayText).append(setArrayText).append(setArrayText2).append("  public ").append(javaTypeName).append(" ").append(m_options.getGenerateBean()?"_":"").append("getElement(long index) ").append(
                   "throws SQLException").append(
                   doSig?"; \n":new StringBuffer().append("\n  {\n").append(
                               m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").append(
                               "    return ").append(ifShort).append("((").append(numberJavaType + ") _array.getObjectElement(index)).").append(javaTypeName2).append("Value();\n").append(
                               "  }\n\n").toString()).append(
                   "  public void ").append(m_options.getGenerateBean()?"_":"").append("setElement(").append(javaTypeName).append(" a, long index) throws SQLException").append(
                   doSig?"; \n":new StringBuffer().append("\n  {\n").append( 
                         m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").append( 
                         "    _array.setObjectElement(new ").append(numberJavaType).append("(a), index);\n").append("  }\n\n").toString()).toString();
  } // primitiveGetDecls
  // get accessors for object arrays
  private String objectGetDecls(String javaTypeName, int typemap, String accessorName, boolean doSig, boolean doANSIString){
    // accessorName picks the _array calls. "Oracle" gives getOracleArray, getOracleElement and the
    // matching setters; "Object" gives the getObject/setObject ones. doANSIString passes a newly
    // allocated result array to the _array getters when no conversion helper replaces them.
    String getArrayText = null; 
    // if a customization for the element type going into the database is found,
    // we translate the values ourselves in new helper methods that replace
    // the calls to the Oracle setters.
    StyleMap sm = StyleMapFactory.getSubclassStyleMap();
    // An into-JDBC style entry for the element type makes the generated setters convert each
    // element before it reaches _array.
    StyleMapEntry into = sm.getEntry(javaTypeName, StyleMap.INTO_JDBC_TYPE);
    String setter = new StringBuffer().append("_array.set").append(accessorName).append("Array").toString();
    String eltSetter = new StringBuffer().append("_array.set").append(accessorName).append("Element").toString();
    String setHelper = ""; 
    if (into != null)
    {
      // The generated calls now go to private helpers with these fixed names. The helpers return
      // at once on a null input array. Otherwise they fill a new array of the target JDBC type,
      // one element at a time, using the code returned by findProp, and pass it to the matching
      // _array setter.
      setter = "_array_set_oracle_Array";
      eltSetter = "_array_set_oracle_Element";
      // The target JDBC type is both the type of the converted array and the cast target in the
      // code produced by findProp.
      String jdbcType = into.getTargetType(javaTypeName);
      setHelper = new StringBuffer().append( "  private void ").append(setter).append("(").append(javaTypeName).append("[] __jPt_0) throws java.sql.SQLException \n").append(  
                    "  {\n").append(  
                    "     if (__jPt_0==null) return;\n").append(  
                    "     ").append(jdbcType).append("[] __jPt_1 = new ").append(jdbcType).append("[__jPt_0.length];\n").append(  
                    "     for (int i=0; i<__jPt_0.length; i++) \n").append(  
                    "     {\n").append(       
                    "        ").append(sm.findProp(javaTypeName, StyleMap.INTO_JDBC_TYPE, "__jPt_0[i]", "__jPt_1[i]", null, javaTypeName, jdbcType, false)).append("\n").append( 
                    "     }\n").append(       
                    "     _array.set").append(accessorName).append("Array(__jPt_1); \n").append( 
                    "  }\n").append(       
                    "  private void ").append(setter).append("(").append(javaTypeName).append("[] __jPt_0, long index) throws java.sql.SQLException \n").append( 
                    "  {\n").append( 
                    "     if (__jPt_0==null) return;\n").append( 
                    m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").append( 
                    "     ").append(jdbcType).append("[] __jPt_1 = new ").append(jdbcType).append("[__jPt_0.length];\n").append( 
                    "     for (int i=0; i<__jPt_0.length; i++) \n").append( 
                    "     {\n").append( 
                    "        ").append(sm.findProp(javaTypeName, StyleMap.INTO_JDBC_TYPE, "__jPt_0[i]", "__jPt_1[i]", null, javaTypeName, jdbcType, false)).append("\n").append( 
                    "     }\n").append( 
                    "     _array.set").append(accessorName).append("Array(__jPt_1, index); \n").append(
                    "  }\n").append(
                    "  private void ").append(eltSetter).append("(").append(javaTypeName).append(" a, long index) throws java.sql.SQLException\n").append(
                    "  {\n").append( 
                    m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").append( 
                    "     ").append(jdbcType).append(" __jPt_0;\n").append(
                    "        ").append(sm.findProp(javaTypeName, StyleMap.INTO_JDBC_TYPE, "a", "__jPt_0", null, javaTypeName, jdbcType, false)).append("\n").append( 
                    "     _array.set").append(accessorName).append("Element(__jPt_0, index); \n").append( 
                    "  }\n").toString(); 

    }
    // The out-of-JDBC entry works the same way in reverse: the generated getters fetch the
    // JDBC-typed array from _array, return null if _array returned null, and convert each element
    // into a new javaTypeName array of equal length.
    StyleMapEntry outof = sm.getEntry(javaTypeName, StyleMap.OUTOF_JDBC_TYPE);
    // if a customization for the element type coming out of the database is found,
    // we translate the values ourselves in new helper methods that replace
    // the calls to the Oracle getters.
    String getter = new StringBuffer().append("_array.get").append(accessorName).append("Array").toString();
    String eltGetter = new StringBuffer().append("_array.get").append(accessorName).append("Element").toString();
    String getHelper = "";
    if (outof != null)
    {
      // Fixed helper names used by getArray and getElement in place of the direct _array getters.
      getter = "_array_get_oracle_Array";
      eltGetter = "_array_get_oracle_Element";
      String jdbcType = outof.getTargetType(javaTypeName);
      getHelper = new StringBuffer().append("  private ").append(javaTypeName).append("[] ").append(getter).append("() throws java.sql.SQLException \n").append( 
                    "  {\n").append( 
                    m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").append( 
                    "     ").append(jdbcType).append("[] __jPt_0 = (").append(jdbcType).append("[]) _array.get").append(accessorName).append("Array();\n").append( 
                    "     if (__jPt_0==null) return null;\n").append( 
                    "     ").append(javaTypeName).append("[] __jRt_0 = new ").append(javaTypeName).append("[__jPt_0.length];\n").append( 
                    "     for (int i=0; i<__jPt_0.length; i++) \n").append( 
                    "     {\n").append( 
                    "        ").append(sm.findProp(javaTypeName, StyleMap.OUTOF_JDBC_TYPE, "__jRt_0[i]", "__jPt_0[i]", null, javaTypeName, jdbcType, false)).append("\n").append( 
                    "     }\n").append( 
                    "     return __jRt_0; \n").append( 
                    "  }\n").append(        
                    "  private ").append(javaTypeName).append("[] ").append(getter).append("(long index, int count) throws java.sql.SQLException \n").append( 
                    "  {\n").append(
                    m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").append( 
                    "     ").append(jdbcType).append("[] __jPt_0 = (").append(jdbcType).append("[])_array.get").append(accessorName).append("Array(index, count);\n").append( 
                    "     if (__jPt_0==null) return null;\n").append(  
                    "     ").append(javaTypeName).append("[] __jRt_0 = new ").append(javaTypeName).append("[__jPt_0.length];\n").append( 
                    "     for (int i=0; i<__jPt_0.length; i++) \n").append(  
                    "     {\n").append(  
                    "        ").append(sm.findProp(javaTypeName, StyleMap.OUTOF_JDBC_TYPE, "__jRt_0[i]", "__jPt_0[i]", null, javaTypeName, jdbcType, false)).append("\n").append( 
                    "     }\n").append(  
                    "     return __jRt_0; \n").append(  
                    "  }\n").append(  
                    "  private ").append(javaTypeName).append(" ").append(eltGetter).append("(long index) throws java.sql.SQLException\n").append( 
                    "  {\n").append( 
                    m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").append( 
                    "     ").append(jdbcType).append(" __jPt_0 = (").append(jdbcType).append(")_array.get").append(accessorName).append("Element(index);\n").append(  
                    "     ").append(javaTypeName).append(" __jRt_0; \n").append( 
                    "        ").append(sm.findProp(javaTypeName, StyleMap.OUTOF_JDBC_TYPE, "__jRt_0", "__jPt_0", null, javaTypeName, jdbcType, false)).append("\n").append( 
                    "     return __jRt_0;\n").append(  
                    "  }\n").toString(); 
      
    }
    // getXXXX/setXXXX
    String getArray1 = new StringBuffer().append("  public ").append(javaTypeName).append("[] getArray(").toString();
    String getArray2 = ") throws SQLException\n  {\n";
    if (m_options.getGenerateBean())
      getArray2 = new StringBuffer().append(getArray2).append("    if (_lazyArray!=null) { return _lazyArray; }\n    return _lazyArray=(") .toString();
    else
      getArray2 = new StringBuffer().append(getArray2).append("    return (").toString();
    // getter is either the direct _array call or the helper name, so this same text serves both
    // cases.
    getArray2 = new StringBuffer().append(getArray2).append(javaTypeName).append("[]) ").append(getter).append("(").toString();
    // The body is chosen among three forms. Signature mode ends with "; ". If doANSIString is set
    // and no out-of helper exists, a new result array is passed; for "String" this gives
    // "(String[]) _array.getObjectArray(new String[_array.length()])". Otherwise the getter is
    // called with no argument.
    getArrayText=new StringBuffer().append(getArray1).append(
                                doSig?") throws SQLException; \n":(doANSIString && outof == null) ?
                                new StringBuffer().append(getArray2).append("\n      ").append("new ").append(javaTypeName).append("[_array.length()]);\n  }\n\n").toString() :    
                                new StringBuffer().append(getArray2).append(");\n  }\n\n").toString()).toString();
    String getArray22 = new StringBuffer().append(") throws SQLException\n  {\n").append(m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").toString();
    getArray22 = new StringBuffer().append(getArray22).append("    return (").append(javaTypeName).append("[]) ").append(getter).append("(").toString();
    // The ranged form sizes its allocated array with _array.sliceLength(index, count) and passes
    // only index with it, not count.
    getArrayText = new StringBuffer().append(getArrayText).append(getArray1).append("long index, int count").append(
                       doSig?") throws SQLException; \n": (doANSIString && outof == null) ?  
                             new StringBuffer().append(getArray22).append("index,\n").append("      ").append("new ").append(javaTypeName).append("[_array.sliceLength(index, count)]);\n  }\n\n").toString():  
                             new StringBuffer().append(getArray22).append("index, count);\n").append("  }\n\n").toString()).toString();  
    String setArrayText = null; 
    String setArrayText2 = null; 
    // Same bean-mode cache field, caching setArray and underscore renaming as in the primitive
    // path.
    setArrayText = new StringBuffer().append(m_options.getGenerateBean()?(new StringBuffer().append("  private ").append(javaTypeName).append("[] _lazyArray;\n").toString()):"").toString();
    setArrayText = new StringBuffer().append(setArrayText).append(m_options.getGenerateBean()?(new StringBuffer().append("  public void setArray(").append(javaTypeName).append("[] a) { _lazyArray = a; };\n").toString()):"").toString();
    setArrayText = new StringBuffer().append(setArrayText).append("  public void ").append(m_options.getGenerateBean()?"_":"").append("setArray(").append(javaTypeName).append("[] a) throws SQLException").toString();
    setArrayText2 = new StringBuffer().append("  public void setArray(").append(javaTypeName).append("[] a, long index) throws SQLException").toString();
    if (doSig)
    {
      setArrayText = new StringBuffer().append(setArrayText).append("; \n").toString();
      setArrayText2 = new StringBuffer().append(setArrayText2).append("; \n").toString();
    }
    else
    {
      // setter is either _array.setOracleArray or _array.setObjectArray, or the conversion helper
      // when an into entry was found; the call site text is identical.
      setArrayText = new StringBuffer().append(setArrayText).append("\n  {\n    ").append(setter).append("(a);\n").append("  }\n\n").toString();
      setArrayText2 = new StringBuffer().append(setArrayText2).append("\n  {\n").append(m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").toString();
      setArrayText2 = new StringBuffer().append(setArrayText2).append("    ").append(setter).append("(a, index);\n").append("  }\n\n").toString();
    }
    // The generated methods come in this order: both getArray forms, both setArray forms,
    // getElement, setElement, then the setter helpers and getter helpers. Each helper string is
    // empty when its style entry is absent.
    return new StringBuffer().append(getArrayText).append(setArrayText).append(setArrayText2).append("  public ").append(javaTypeName).append(" ").append(m_options.getGenerateBean()?"_":"").append("getElement(long index) ").append(
                       "throws SQLException").append(
                       doSig?"; \n":new StringBuffer().append("\n  {\n").append(
                                   m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").append(
                                   "    return (").append(javaTypeName).append(") ").append(eltGetter).append("(index);\n").append(
                                   "  }\n\n").toString()).append(   
                       "  public void ").append(m_options.getGenerateBean()?"_":"").append("setElement(").append(javaTypeName).append(" a, long index) throws SQLException").append(   
                       doSig?"; \n":new StringBuffer().append("\n  {\n").append( 
                             m_options.getGenerateBean()?"    if (_lazyArray!=null) { _setArray(_lazyArray); _lazyArray = null; }\n":"").append( 
                             "    ").append(eltSetter).append("(a, index);\n").append("  }\n\n").toString()).append(setHelper).append(getHelper).toString(); 
  } //  objectGetDecls   


 /**
  * The superclass receives the type name, the type map and the options, with nulls and empty
  * strings for its other parts. The two inherited declaration fields are filled by calling
  * getDecls twice, so an unsupported typecode is reported to the publisher once per call.
  */
 ArrayAccessor(String javaTypeName, int javatype, int typemap, Map typeMap, Options opts){ 
                  super(javaTypeName, 
                        null, null, (String[][])null, "", "",
                        (String[][])null, "", typeMap, opts);
                  m_declaration1 = getDecls(javaTypeName, javatype, typemap, false);
                  m_declarationSig1 = getDecls(javaTypeName, javatype, typemap, true);
                } // ArrayAccessor constructor
}
