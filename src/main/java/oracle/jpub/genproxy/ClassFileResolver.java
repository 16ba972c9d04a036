package oracle.jpub.genproxy;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import oracle.jpub.Options;

/**
 * Resolver that builds SClass entries by parsing class file bytes.
 */
public class ClassFileResolver extends Resolver
{
  private ClassFileReader m_cfr;

  public ClassFileResolver(Options options)
  {
    this(ClassFileResolver.class, options);
  }

  public ClassFileResolver(Class c, Options options) {
    super(c, options);
    m_cfr = new ClassFileReader(c);
  }
  

  public void putClass(String name, InputStream stream, File srcFile)
  {
    SClass res = null;

    // A class that is already known is kept as it is, and the stream is not read.
    res = getClass(name, srcFile);
    
    if (res == null) 
    {
      try
      {
	m_cfr.describeClass(name, stream, srcFile);
	res = new SClass(this, 
			 name, 
			 m_cfr.getSuperclassName(), 
			 m_cfr.getModifiers(), 
			 m_cfr.getDeclaredMethods(), 
			 m_cfr.getInterfaces());
      }	
      catch (Throwable t2)
      {
	// On any parse failure a bare SClass with only the name is registered, so later lookups still
	// find the class.
	System.out.println("Problem with: " + name + " error: " + t2);
	t2.printStackTrace(System.out);
	res = new SClass(this, name);
      }
      super.putClass(name, res);
    }    
  }

  ///////////////////////////////////////////////////////////
  ////
  //// ClassFileReader
  ////


  public static class ClassFileReader
  {
    private Class m_resolvingClass;

    public ClassFileReader(Class c)
    {
      m_resolvingClass = c;
    }

    private Vector m_sclassMethods;
    private int m_sclassModifiers;
    private String m_sclassSuperclass;
    private String[] m_sclassInterfaces;


    public SMethod[] getDeclaredMethods() 
    {
      SMethod[] sm = new SMethod[m_sclassMethods.size()];
      m_sclassMethods.copyInto(sm);
      return sm;
    }

    public int getModifiers() { return m_sclassModifiers; }

    public String getClassName() { return m_className; }

    public String getSuperclassName() { return m_sclassSuperclass; }

    public String[] getInterfaces() { return m_sclassInterfaces; }
	
    //	method to call to specify a class to parse
    public void describeClass(String cls, InputStream is, File srcFile) throws SecurityException
    {	  
      // Per-class state is reset because the reader is reused for every class.
      m_class = cls;
      m_declaredDirty = true;
      m_declaringDirty = true;
      m_sclassMethods = new Vector();
      m_sclassModifiers = 0;
      m_sclassSuperclass = null;

      boolean findDeclaring = true;

      m_declaringClass = null;
      m_declaredClasses.removeAllElements();
      m_declaredClassNames.removeAllElements();
      m_declaringClassName = null;
      m_className = null;
      m_modifiers = 0;
      m_srcFile = srcFile;
      try
	{
	  m_in = new DataInputStream(is);
	  try { readClass(); }
	  catch (IOException e) 
	    { 
	      e.printStackTrace(); 
	      // An I/O failure is reported as ClassFormatError carrying the class name.
	      throw new ClassFormatError(m_class); 
	    }
	  finally
	    { try { m_in.close(); } catch (IOException e) {} }
	}
      finally
	{
	  // Releases the sun.tools.java.ClassPath that getInputStream may have opened, through
	  // reflection.
	  if (m_classPath != null)
	  {
	    try {Class.forName("sun.tools.java.ClassPath").getDeclaredMethod("close").invoke(m_classPath);}
	    catch (Exception e) {}
	    m_classPath = null;
	  }
	}

      m_declaredDirty = false;
      m_declaringDirty = false;
    }

    private DataInputStream m_in;

    // returns non-null iff find succeeded
    protected DataInputStream getInputStream(String cls) throws SecurityException
    {
      String filename = null;

      // if the class name already contains the ":" character, the
      // Class.getResourceAsStream call is made "relative" to the package
      // of the resolving class; otherwise "absolute" semantics are used
      if (cls.indexOf(":") > -1)
	filename = cls.replace('.','/') + ".class";
      else
	filename = "/" + cls.replace('.','/') + ".class";

      InputStream is = null;
      // With no ':' in the name, "a.b.C" is looked up as "/a/b/C.class".
      try {is = m_resolvingClass.getResourceAsStream(filename);}
      catch (SecurityException se){}
      catch (IllegalArgumentException iae) {}

      if (is == null)
      {
	try
	{
	  // The second lookup uses the platform file separator, for example "a/b/C.class" on Unix.
	  filename = cls.replace('.',File.separatorChar) + ".class";	  
	  if (m_classPath == null)
	  {
	    try {m_classPath = Class.forName("sun.tools.java.ClassPath").getConstructor(new Class[]{String.class}).newInstance(new Object[]{System.getProperty("java.class.path")});}
	    catch (Exception e) {throw new NoClassDefFoundError();}
	  }
	  
	  Object cf = null;
	  try {cf = Class.forName("sun.tools.java.ClassPath").getDeclaredMethod("getFile", new Class[]{String.class}).invoke(m_classPath, new Object[]{filename});}
	  catch (Exception e) {throw new IOException(e.getMessage());}
	  
	  if (cf != null)	  
	  {
	    try {is = (InputStream) Class.forName("sun.tools.java.ClassFile").getDeclaredMethod("getInputStream").invoke(cf);}
	    catch (Exception e) {throw new IOException(e.getMessage());}
	  }
	}
	catch (IOException e)
	{
	  throw new SecurityException(e.getMessage());
	}
	catch (NoClassDefFoundError e){}
      }

      if (is == null)
      {
	throw new SecurityException("unable to load bytecode for " + cls);
      }
      return new DataInputStream(is);
    }

    private Object m_classPath;

    public void readClass() throws IOException
    {
      // The 8 bytes are magic (u4), minor version (u2) and major version (u2).
      m_in.skipBytes(8);		//	get to the constant_pool count
      // CONSTANT_POOL

      int count = (int) u2();		//	# of constant_pool_items
      // Both arrays are indexed by constant pool slot. Slot 0 is never filled, which is why the
      // loop starts at 1.
      m_cpStrings = new String[count];
      m_cpClassNames = new int[count];

      // cp_info returns the next slot, so long and double entries advance it by two.
      for (int i=1; i<count; i = cp_info(i));

      // CLASS
      m_sclassModifiers = u2();

      int ndx = u2();
      m_className = className(ndx).replace('/','.');

      // SUPERCLASS
      ndx = u2();
      m_sclassSuperclass = className(ndx).replace('/','.');

      // INTERFACES
      count = u2();	// count of interfaces
      Vector v = new Vector();
      for (int i=0; i<count; i++)
      {
	ndx = u2();
	v.addElement(className(ndx).replace('/','.'));
      }

      m_sclassInterfaces = new String[v.size()];
      v.copyInto(m_sclassInterfaces);

      // FIELDS
      count = u2();
      for (int i=0; i<count; i++)
      {
	field_info();
      }	

      // METHODS
      count = u2();
      for (int i=0; i<count; i++)
      {
	method_info();
      }	

      // ATTRIBUTES
      count = u2();
      for (int i=0; i<count; i++)
      {
	attribute_info(CLASS_ATTRIBUTE);
      }	
    }	// end readClass
	
    //	Constant Pool
    // cp_info.name_index and cp_info.type_index
    private String[] m_cpStrings = null;	//	string table
	
    private int[] m_cpClassNames = null;// ndx for each class entry points to Utf8 in j/l/Class format

    private String m_className = null;	// name of this class from this_class

    private Vector m_declaredClasses = new Vector();	
    private Vector m_declaredClassNames = new Vector();	

    private String m_declaringClassName = null;
    private String m_declaringClass = null;
    private boolean m_declaringDirty = false;
    private boolean m_declaredDirty = false;
    private String m_class = null;
    private int m_modifiers = 0;
    private File m_srcFile;
    // attributes of the class itself, see "4.1 The ClassFile Structure"
    private static final int CLASS_ATTRIBUTE  = 1;
    // "Field" attribute header. See "4.5 Fields" and "4.7 Attributes" 
    private static final int FIELD_ATTRIBUTE  = 2;
    // "Method" attribute header. See "4.6 Methods" and "4.7 Attributes"
    private static final int METHOD_ATTRIBUTE = 3;

    // exceptions thrown from method.
    private Vector m_methodExceptions; // List of the exceptions thrown by the method.

    public int cp_info(int ndx) throws IOException
      {
	int tag = u1();
	switch (tag)
	  {
	  case 1:					// CONSTANT_Utf8
	    // readUTF reads a u2 length followed by modified UTF-8 bytes, which matches the layout of
	    // CONSTANT_Utf8.
	    m_cpStrings[ndx] = m_in.readUTF();
	    break;

	  case 3:					//	CONSTANT_Integer
	  case 4:					//	CONSTANT_Float
	  case 9:					//	CONSTANT_Fieldref
	  case 10:				//	CONSTANT_Methodref
	  case 11:				//	CONSTANT_InterfaceMethodref
	  case 12:				//	CONSTANT_NameAndType
	    // Each of these has 4 bytes of payload: two u2 fields or one u4.
	    m_in.skipBytes(4);
	    break;

	  case 5:					//	CONSTANT_Long
	  case 6:					//	CONSTANT_Double
	    m_in.skipBytes(8);
	    // Long and double take two slots, and the skipped slot stays null.
	    ndx += 1;				// "occupies 2 indicies"
	    break;

	  case 7:					//	CONSTANT_Class
	    m_cpClassNames[ndx] = u2();
	    // UINT16 name_index
	    break;

	  case 8:					//	CONSTANT_String
	    m_in.skipBytes(2);
	    break;

	  case 15:				//	CONSTANT_MethodHandle
	    m_in.skipBytes(3);
	    break;

	  case 16:				//	CONSTANT_MethodType
	  case 19:				//	CONSTANT_Module
	  case 20:				//	CONSTANT_Package
	    m_in.skipBytes(2);
	    break;

	  case 17:				//	CONSTANT_Dynamic
	  case 18:				//	CONSTANT_InvokeDynamic
	    m_in.skipBytes(4);
	    break;

	  default:
	    // Any other tag stops parsing. putClass catches this and registers a bare SClass.
	    throw new IllegalArgumentException("tag " + tag + " at ndx " + ndx);
	  }	// end switch

	return ++ndx;
      }	// end cp_info

    //	get class name of the CONSTANT_Class entry at ndx
    public String className(int ndx)
    {
      // A slot that is not a class entry maps to index 0, whose string is null, so the result is
      // null.
      return m_cpStrings[m_cpClassNames[ndx]];
    }	// end className

    //	get array of class name entries
    public String[] cpClassNames()
    {
      Vector namesV = new Vector();
      // Only class entries give a non-null name, so only they are collected.
      for (int i=0; i<m_cpClassNames.length; i++)
      {
	if (className(i) != null)
	  namesV.addElement(className(i));
      }

      String[] names = new String[namesV.size()];
      for (int i=0; i<names.length; i++)
	names[i] = (String) namesV.elementAt(i);	
      return names;
    }	// end cpClassNames

    //	field_info
    public void field_info() throws IOException
    {
      // Skips three u2 fields (6 bytes), then walks the field's attributes.
      m_in.skipBytes(6);	//	uint16 access_flags, name_index, descriptor_index

      int count = u2();		//	attributes
      for (int i=0; i<count; i++)
	attribute_info(FIELD_ATTRIBUTE);    
    }	// end field_info

    //	method_info
    public void method_info() throws IOException
    {
      int access = u2();
      int name = u2();
      int descriptor = u2();

      // A fresh list for each method, so the Exceptions attribute read below belongs to this
      // method only.
      m_methodExceptions = new Vector();
      int count = u2();	//	attributes
      for (int i=0; i<count; i++)
	attribute_info(METHOD_ATTRIBUTE);

      String[] exceptions = new String[m_methodExceptions.size()];
      m_methodExceptions.copyInto(exceptions);
      // Name and descriptor are resolved through Utf8 slots, and the access flags are kept raw.
      m_sclassMethods.addElement(new SMethod(access, m_cpStrings[name], m_cpStrings[descriptor], exceptions, m_srcFile));
    } // end method_info

    //	attribute_info
    public String attribute_info(int attributeType) throws IOException
    {
      int ndx = u2();
      int length = u4();

      //	format for attributes seen in a "Class" definition, see "4.1 The ClassFile Structure"
      if ((attributeType == CLASS_ATTRIBUTE) && m_cpStrings[ndx].equals("InnerClasses"))
      {
	// Each InnerClasses entry is four u2 values, all read here, so no bytes are skipped
	// afterwards.
	int count = u2();
	for (int i=0; i<count; i++)
	{
	  int innerClassNdx = u2();
	  int outerClassNdx = u2();
	  u2();	// inner name index
	  int mods = u2();

	  String innerClass = className(innerClassNdx);
	  String outerClass = className(outerClassNdx);

	  // If this class is the inner one, remember its outer class and OR in the inner-class
	  // modifiers. If it is the outer one, record the nested class.
	  if (innerClass != null && innerClass.equals(m_className))
	  {
	    // this class is an inner class - remember its declaring class
	    m_declaringClassName = outerClass;
	    m_modifiers |= mods;
	  }
	  else if (outerClass != null && outerClass.equals(m_className))
	  {
	    m_declaredClassNames.addElement(innerClass);
	  }
	}	// end for
      }
      //	format for attributes seen in a "Method" definition, see "4.8.4 Exceptions Attribute"
      else if ((attributeType == METHOD_ATTRIBUTE) && m_cpStrings[ndx].equals("Exceptions"))
      {
	int numOfExceptions = u2();
	for (int i=0; i<numOfExceptions; i++)
	{
	  int classNdx = u2();
	  // Index 0 is skipped and adds no exception.
	  if(classNdx != 0)
	    m_methodExceptions.addElement(className(classNdx).replace('/','.'));
	}
      }
      else
	m_in.skipBytes(length);

      return m_cpStrings[ndx];
    }	// end attribute_info


    //	read a unsigned-integer-32
    public int u4() throws IOException
    {
      return m_in.readInt();
    }	// end u4

    //	read a unsigned-integer-16
    public int u2() throws IOException
    {
      return m_in.readUnsignedShort();
    }	// end u2

    //	read an unsigned-integer-8
    public int u1() throws IOException
    {
      return m_in.readUnsignedByte();
    }	// end u1

  }
}
