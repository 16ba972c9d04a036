/*
 * ClassFileResolver turns class names into JavaClass descriptions by parsing class files itself
 * instead of loading them. getClass first asks the inherited Resolver cache; on a miss it maps the
 * name to a relative file path, opens it, and hands the stream to putClass. putClass runs the
 * nested ClassFileReader over the stream and registers a JavaBaseClass built from the reader's
 * results under the name that was asked for. ClassFileReader walks the class-file format in order:
 * constant pool, flags, this and super class, interfaces, fields, methods and class attributes. A
 * resolver owns one reader, and each describeClass call overwrites the reader's results, so its
 * getters reflect only the last class described.
 */
package oracle.jpub.javarefl;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import oracle.jpub.JPubException;
import oracle.jpub.publish.Publisher;

/**
 * Creates JavaClass objects via getClass trying to load the class described via ClassFileReader
 */
public class ClassFileResolver extends Resolver
{
  // Depends also on sun.tools.java.ClassPath
  private ClassFileReader m_cfr;

  /**
   * Lazily filled Class caches; the first use stores the result of classLiteral so later calls
   * skip Class.forName.
   */
  static Class resolverClass;
  static Class stringClass;

  public ClassFileResolver() {
      // The resolver's own class is passed to both Resolver and ClassFileReader, so getInputStream
      // resolves resources relative to this class's loader.
      this(resolverClass == null ? (resolverClass = classLiteral("oracle.jpub.javarefl.ClassFileResolver")) : resolverClass);
  }

  public ClassFileResolver(Class c)
  {
    super(c);
    // The reader keeps c for the getResourceAsStream lookup in getInputStream.
    m_cfr = new ClassFileReader(c);
  }

  // The name is either a fully qualified class name or a name ending with .class;
  // it is turned into a relative path of the class file.
  public JavaClass getClass(String name) throws ClassNotFoundException
  {
    // A cache hit returns at once without touching the file system.
    JavaClass res = super.getClass(name);
    if (res == null)
    {
      // Add class ending if needed
      String path;
      if (name.endsWith(".class"))
      {
        // Example: "a.b.C.class" loses its ".class", becomes "a/b/C" with '/' as separator, and
        // gets ".class" back; plain "a.b.C" yields the same "a/b/C.class".
        path = new StringBuffer().append(name.substring(0, name.length() - ".class".length()).replace('.',
                                         File.separatorChar)).append(".class").toString();
      }
      else
        path = new StringBuffer().append(name.replace('.', File.separatorChar)).append(".class").toString();

      // Open the class file from the file system
      InputStream is      = null;
      // The path is relative, so FileInputStream resolves it against the current working
      // directory.
      try
      {
        is = new FileInputStream(new File(path));
      }
      catch(Exception e)
      {
        // Failure is printed and passed to the Publisher's handler; execution then continues to
        // putClass.
        System.out.println("Cannot find class " + path);
        Publisher.getPublisher().handleException(new JPubException(
                "Cannot find class " + path + ": " + e.getMessage()));
      }

      // The class is registered under the name passed in and not under the file path.
      putClass(name, is);
      // The second lookup returns whatever putClass registered, so it stays null when describing
      // failed.
      res = super.getClass(name);
    }
    return res;
  }

  // Describes the class read from the given stream and registers it
  public void putClass(String name, InputStream stream)
  {
    JavaClass res = null;
    if (res == null)
    {
      try
      {
        // Initialize class describer and fill in JavaClass
        m_cfr.describeClass(name, stream);
        // The getters read the results of the describeClass call just above; this order matters
        // because the next describeClass overwrites them.
        res = new JavaBaseClass(this, name, m_cfr.getSuperclassName(),
                                m_cfr.getModifiers(),
                                m_cfr.getDeclaredMethods(), m_cfr.getDeclaredConstructors(),
                                m_cfr.getInterfaces());
      }
      catch (Throwable t)
      {
        // Any Throwable, including the ClassFormatError from describeClass, is only printed, and
        // the class is left unregistered.
        System.out.println("Problem with: " + name + " error: " + t);

        t.printStackTrace(System.out);
      }

      if (res != null)
        super.putClass(name,res);
    }
  }

  /**
   * Command-line dump: each argument is resolved and printed as a class header followed by its
   * declared methods.
   */
  public static void main(String[] args) throws Exception
  {
    Resolver r = new ClassFileResolver();
    JavaClass c;

    for (int i = 0; i < args.length; i++)
    {
      c = r.getClass(args[i]);
      System.out.println("class " + c + " extends " + c.getSuperclass());
      System.out.println("{");
      JavaMethod[] methods = c.getDeclaredMethods();
      for (int j = 0; j < methods.length; j++)
        System.out.println("   " + methods[j]);
      System.out.println("}");
    }
  }

  // Class literal helper
  static Class classLiteral(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // The checked exception is turned into an error so the static field initializers using this
      // helper need no try block.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Parses one class file at a time from a stream and exposes its flags, superclass, interfaces,
   * methods and constructors.
   */
  public static class ClassFileReader
  {
    // Describer
    private DataInputStream         m_in;
    /**
     * Both tables are indexed by constant pool index: m_cpStrings holds the Utf8 entries, and
     * m_cpClassNames holds, for each Class entry, the index of its name entry; every other slot
     * stays null or 0.
     */
    private String[]                m_cpStrings = null;
    private int[]                   m_cpClassNames = null;
    // Helper results
    private String                  m_className = null;

    private Vector                  m_declaredClasses = new Vector();
    private Vector                  m_declaredClassNames = new Vector();
    private String                  m_declaringClassName = null;

    private String                  m_declaringClass = null; // cache only
    private boolean                 m_declaringDirty = false;
    private boolean                 m_declaredDirty = false;
    private String                  m_class = null; // set by describeClass
    private int                     m_modifiers = 0; // set by reader

    // Depends also on sun.tools.java.ClassPath
    private Object                  m_classPath = null;

    // Class used to look up class file resources
    private Class                   m_resolvingClass;

    // Results
    private Vector                  m_sclassMethods;
    private Vector                  m_sclassConstructors;
    private int                     m_sclassModifiers;
    private String                  m_sclassSuperclass;
    private String[]                m_sclassInterfaces;

    // Local helper state
    private static final int        CLASS_ATTRIBUTE = 1;
    private static final int        FIELD_ATTRIBUTE = 2;
    private static final int        METHOD_ATTRIBUTE = 3;
    /**
     * Reset by method_info for each method and filled by attribute_info from that method's
     * Exceptions attribute.
     */
    private Vector                  m_methodExceptions;

    public ClassFileReader(Class c)
    {
      m_resolvingClass = c;
    }

    public JavaMethod[] getDeclaredMethods()
    {
      // Valid only after describeClass, which creates the vectors; calling it earlier finds them
      // null.
      JavaMethod[] sm = new JavaMethod[m_sclassMethods.size()];

      m_sclassMethods.copyInto(sm);
      return sm;
    }

    public JavaMethod[] getDeclaredConstructors()
    {
      JavaMethod[] sm = new JavaMethod[m_sclassConstructors.size()];
      m_sclassConstructors.copyInto(sm);
      return sm;
    }
  
    public int getModifiers()
    {
      return m_sclassModifiers;
    }

    public String getClassName()
    {
      return m_className;
    }
  
    public String getSuperclassName()
    {
      return m_sclassSuperclass;
    }

    public String[] getInterfaces()
    {
      return m_sclassInterfaces;
    }

    public void describeClass(String cls, InputStream is) throws SecurityException
    {
      m_class = cls;
      // The dirty flags stay true while parsing; the clearing at the end is skipped if parsing
      // throws.
      m_declaredDirty = m_declaringDirty = true;

      m_sclassMethods = new Vector();
      m_sclassConstructors = new Vector();
      m_sclassModifiers = 0;
      m_sclassSuperclass = null;
      boolean findDeclaring = true;
      m_declaringClass = null;
      m_declaredClasses.removeAllElements();
      m_declaredClassNames.removeAllElements();
      m_declaringClassName = null;

      m_className = null;
      m_modifiers = 0;

      try {
        DataInputStream in = new DataInputStream(is);

        m_in = in;

        try {
          readClass();
        } catch (IOException e) {
          e.printStackTrace();
          // An IOException, such as end of stream on a truncated file, becomes a ClassFormatError
          // naming the class; the finally block closes the stream either way.
          throw new ClassFormatError(m_class);
        } finally {
          try {in.close();} catch (IOException e2) {}
        }

      } finally {
        // tidy up m_classPath
        if (m_classPath != null)
        {
          try
          {
            // Closed through reflection because the ClassPath object exists only if getInputStream
            // created it; errors on close are ignored.
            Class.forName("sun.tools.java.ClassPath").getDeclaredMethod("close").
                          invoke(m_classPath);
          }
          catch (Exception e)
          {}

          m_classPath = null;
        }
      }

      // done
      m_declaredDirty = m_declaringDirty = false;
    }

    protected DataInputStream getInputStream(String cls) throws SecurityException
    {
      // 1st search in classpath prepending /
      String filename = "/" + cls.replace('.', '/') + ".class";
      InputStream is = null;

      try
      {
        is = (InputStream) m_resolvingClass.getResourceAsStream(filename);
      }
      catch (SecurityException e)
      {}
      catch (IllegalArgumentException e)
      {}

      // 2nd search java.class.path
      if (is == null)
      {
        // Falls back to sun.tools.java.ClassPath through reflection; if that class cannot be
        // built, the NoClassDefFoundError is caught below, is stays null and the final
        // SecurityException is thrown.
        try
        {
          filename = cls.replace('.', File.separatorChar) + ".class";
          if (m_classPath == null)
          {
            try
            {
              m_classPath = Class.forName("sun.tools.java.ClassPath").getConstructor(ClassFileResolver.stringClass == null ? (ClassFileResolver.stringClass = ClassFileResolver.classLiteral("java.lang.String")) : ClassFileResolver.stringClass).
                                  newInstance(System.getProperty("java.class.path"));
            }
            catch (Exception e)
            {
              throw new NoClassDefFoundError();
            }
          }

          // Accessor for ClassFile object
          Object cf = null;

          // Look up the class file via ClassPath.getFile(filename)
          try
          {
            cf = Class.forName("sun.tools.java.ClassPath").getDeclaredMethod("getFile",
                ClassFileResolver.stringClass == null ? (ClassFileResolver.stringClass = ClassFileResolver.classLiteral("java.lang.String")) : ClassFileResolver.stringClass).
                invoke(m_classPath, filename);
          }
          catch (Exception e)
          {
            throw new IOException(e.getMessage());
          }

          if (cf != null)
          {
            // Open it via ClassFile.getInputStream()
            try
            {
              is = (InputStream) Class.forName("sun.tools.java.ClassFile").
                   getDeclaredMethod("getInputStream").invoke(cf);
            }
            catch (Exception e)
            {
              throw new IOException(e.getMessage());
            }
          }
        }
        catch (IOException e)
        {
          // Lookup failures surface as SecurityException, the only exception the method declares.
          throw new SecurityException(e.getMessage());
        }
        catch (NoClassDefFoundError e)
        {}
      }

      // 3rd ignore boot class path and go with a security exception
      if (is == null)
        throw new SecurityException("unable to load bytecode for " + cls);
      return new DataInputStream(is);
    }

    /**
     * Every u2 call advances the stream, so the reads must follow the class-file layout exactly;
     * reordering them misaligns everything after.
     */
    public void readClass() throws IOException
    {
      // Skip magic, minor and major version
      m_in.skipBytes(8);

      // Read and parse constant pool
      int count = u2();
      // The pool count is one more than the number of slots used, and slot 0 is never filled, so
      // the loop below starts at 1.
      m_cpStrings = new String[count];
      m_cpClassNames = new int[count];

      // cp_info returns the next index to read; a Long at index 5 returns 7, because such entries
      // take two slots.
      for (int i = 1, ii = count; i < ii; i = cp_info(i))
      ;

      // Begin parsing after constant pool
      m_sclassModifiers = u2();
      // Class names are resolved through both pool tables and converted from the internal '/' form
      // to dotted form.
      int ndx = u2();
      m_className = className(ndx).replace('/', '.');
      ndx = u2();
      m_sclassSuperclass = className(ndx).replace('/', '.');
      count = u2();
      Vector v = new Vector();

      for (int i = 0; i < count; i++)
      {
        ndx = u2();
        v.addElement(className(ndx).replace('/', '.'));
      }

      m_sclassInterfaces = new String[v.size()];
      v.copyInto(m_sclassInterfaces);

      // Read and parse fields
      count = u2();
      // Fields are not recorded, but their attributes must still be walked to keep the stream
      // aligned.
      for (int i = 0; i < count; i++)
        field_info();
      // Read and parse methods
      count = u2();
      for (int i = 0; i < count; i++)
        method_info();
      // Read and parse class attributes
      count = u2();
      // Only InnerClasses is parsed here; other class attributes are skipped by length, and
      // anything after them is never read.
      for (int i = 0; i < count; i++)
        attribute_info(CLASS_ATTRIBUTE);
      // Ignore the rest
    }

    /**
     * Reads the one-byte tag, stores Utf8 text and Class name indexes, and skips the fixed-size
     * payload of every other known tag.
     */
    public int cp_info(int ndx) throws IOException
    {
      final int tag = u1();
      switch (tag)
      {
       case 1:
         // readUTF reads the two-byte length followed by modified UTF-8, matching the Utf8 entry
         // layout.
         m_cpStrings[ndx] = m_in.readUTF();
         break;
       case 7:
         m_cpClassNames[ndx] = u2();
         break;
       case 8: // CONSTANT_String
         m_in.skipBytes(2);
         break;
       case 3: // CONSTANT_Integer
       case 4: // CONSTANT_Float
       case 9: // CONSTANT_Fieldref
       case 10: // CONSTANT_Methodref
       case 11: // CONSTANT_InterfaceMethodref
       case 12: // CONSTANT_NameAndType
         m_in.skipBytes(4);
         break;
       case 5: // CONSTANT_Long
       case 6: // CONSTANT_Double
         m_in.skipBytes(8);
         // Long and Double take two pool slots, so the extra increment skips the unusable second
         // slot.
         ndx++;
         break;
       case 15: // CONSTANT_MethodHandle
         m_in.skipBytes(3);
         break;
       case 16: // CONSTANT_MethodType
       case 19: // CONSTANT_Module
       case 20: // CONSTANT_Package
         m_in.skipBytes(2);
         break;
       case 17: // CONSTANT_Dynamic
       case 18: // CONSTANT_InvokeDynamic
         m_in.skipBytes(4);
         break;
       default :
         // An unknown tag gives no payload size, so parsing cannot continue and aborts.
         throw new IllegalArgumentException("tag " + tag + " at ndx " + ndx);
      }
      return ndx + 1;
    }

    public String className(int ndx)
    {
      // For an index that is not a Class entry, m_cpClassNames holds 0, so the result is
      // m_cpStrings[0], which is always null.
      return m_cpStrings[m_cpClassNames[ndx]];
    }

    public String[] cpClassNames()
    {
      Vector namesV = new Vector();
      int i;

      // Collects the names of all Class entries, in the internal slash form, by keeping every
      // index whose lookup is not null.
      for (i = 0; i < m_cpClassNames.length; i++)
      {
        if (className(i) != null)
          namesV.addElement(className(i));
      }

      String[] names = new String[namesV.size()];

      for (i = 0; i < names.length; i++)
        names[i] = (String) namesV.elementAt(i);
      return names;
    }

    public void field_info() throws IOException
    {
      // Skip access_flags, name_index, descriptor_index
      m_in.skipBytes(6);
      // Read and parse field attributes
      int count = u2();
      for (int i = 0; i < count; i++)
        attribute_info(FIELD_ATTRIBUTE);
    }

    public void method_info() throws IOException
    {
      // name and descriptor are indexes of Utf8 entries that m_cpStrings resolves below.
      int access = u2();
      int name = u2();
      int descriptor = u2();

      // Read and parse method attributes.
      m_methodExceptions = new Vector();
      int count = u2();
      for (int i = 0; i < count; i++)
        attribute_info(METHOD_ATTRIBUTE);

      String[] exceptions = new String[m_methodExceptions.size()];
      m_methodExceptions.copyInto(exceptions);

      // Only "<init>" counts as a constructor; a static initializer "<clinit>" lands in the method
      // list.
      if (m_cpStrings[name].equals("<init>"))
        m_sclassConstructors.addElement(new JavaMethod(access, m_cpStrings[name],
                                                       m_cpStrings[descriptor],
                                                       exceptions, m_declaringClassName));
      else
        m_sclassMethods.addElement(new JavaMethod(access, m_cpStrings[name],
                                                  m_cpStrings[descriptor],
                                                  exceptions, m_declaringClassName));
    }

    /**
     * Read and parse attribute_info. An InnerClasses attribute of the class
     * yields the inner and outer classes associated with this class, an
     * Exceptions attribute of a method yields its declared exceptions; any
     * other attribute is skipped.
     */
    public String attribute_info(int attributeType) throws IOException
    {
      // Each attribute starts with its name index and a four-byte length of the body that follows.
      final int ndx = u2();
      final int length = u4();

      if (attributeType == CLASS_ATTRIBUTE && m_cpStrings[ndx].equals("InnerClasses"))
      {
        // Each InnerClasses entry is four u2 values: inner class, outer class, inner name and
        // access flags.
        final int count = u2();
        for (int i = 0; i < count; i++)
        {
          final int innerClassNdx = u2();
          final int outerClassNdx = u2();

          u2(); // inner class name ignored
          final int mods = u2();

          final String innerClass = className(innerClassNdx);
          final String outerClass = className(outerClassNdx);

          if (innerClass != null && innerClass.equals(m_className))
          {
            m_declaringClassName = outerClass;
            // Flags from every entry naming this class are combined into m_modifiers.
            m_modifiers |= mods;
          }
          else if (outerClass != null && outerClass.equals(m_className))
            m_declaredClassNames.addElement(innerClass);
        }
      }
      else if (attributeType == METHOD_ATTRIBUTE && m_cpStrings[ndx].equals("Exceptions"))
      {
        // Handle case of Exceptions_attribute
        int numOfExceptions = u2();
        for (int i = 0; i < numOfExceptions; i++)
        {
          // constant pool index of the exception class
          int classNdx = u2();
          // An index of 0 carries no class name and is skipped.
          if (classNdx != 0)
          {
            m_methodExceptions.addElement(className(classNdx).replace('/', '.'));
          }
         }
      }
      else
        m_in.skipBytes(length);

      // The attribute name is returned to the caller.
      return m_cpStrings[ndx];
    }

    public int u4() throws IOException
    {
      // readInt is signed, so a length of 2^31 or more reads as negative.
      return m_in.readInt();
    }

    public int u2() throws IOException
    {
      // Returns 0 to 65535, the range of class-file indexes and counts.
      return m_in.readUnsignedShort();
    }

    public int u1() throws IOException
    {
      return m_in.readUnsignedByte();
    }
  }
}
