/*
 * Reads a compiled class file's binary layout to get its name, superclass, interfaces, access
 * flags, nested-class links and each method's thrown exceptions, and also offers static helpers
 * that build, extend, unpack and copy jar files and directory trees. Parsing starts in
 * describeClass, which resets the instance state, wraps the stream in m_in and calls readClass.
 * readClass walks the constant pool with cp_info, then the field, method and attribute tables in
 * file order, so every reader shares one stream position and the pool arrays filled first. The jar
 * helpers all move bytes with pipe. updateJar and addJar rebuild a jar in a temporary file that
 * replaces the original only after every entry is copied.
 */
package oracle.jpub.util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

public class JarUtil
{
  /**
   * Returns the access_flags word read from the class header, not m_modifiers, which collects
   * flags from InnerClasses entries.
   */
  public  int     getModifiers() {return m_sclassModifiers;}
  /**
   * Name from this_class, with '/' turned into '.', so "java/util/List" comes back as
   * "java.util.List"; null until a parse has run.
   */
  public  String  getClassName() {return m_className;      }
  public  String  getSuperclassName() {return m_sclassSuperclass;  }
  public  String[] getInterfaces() {return m_sclassInterfaces;}

  /**
   * Resets all per-class state before parsing, so one instance can describe many classes in turn;
   * the name in cls is used only in the ClassFormatError message.
   */
  public void describeClass(String cls, InputStream is) throws SecurityException
  {
    m_class = cls;

    // Both dirty flags stay true if parsing throws, and are cleared only after readClass returns
    // normally.
    m_declaredDirty = true;
    m_declaringDirty = true;

    //describe the superclass
    m_sclassModifiers = 0;
    m_sclassSuperclass = null;

    //find declaring class
    boolean findDeclaring = true;
    m_declaringClass = null;

    m_declaredClasses.removeAllElements();
    m_declaredClassNames.removeAllElements();
    m_declaringClassName = null;
    m_className = null;
    m_modifiers = 0;
    try
    {
    // Every u1/u2/u4 reader draws from this shared stream, so it must be set before readClass
    // runs.
    m_in = new DataInputStream(is);
    try
    {
      readClass();
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
      // An I/O failure in the middle of the class bytes is reported as a malformed class named by
      // cls, after its stack trace is printed.
      throw new ClassFormatError(m_class);
    }
    finally
    {
      // The wrapped stream is closed on success and on failure alike, which also closes the
      // caller's stream.
      try
        {m_in.close();}
      catch (IOException e)
      {}
    }
    }
    finally
    {
      // Close the sun.tools.java.ClassPath instance, if one was opened.
      if (m_classPath != null)
      {
        // m_classPath is only created by getInputStream's fallback path; close is found by
        // reflection because the class is looked up by name at run time.
        try
        {
          Class cpc = Class.forName("sun.tools.java.ClassPath");
          java.lang.reflect.Method cpcClose = cpc.getDeclaredMethod("close");
          cpcClose.invoke(m_classPath);
        }
        catch (Exception e)
        {
          //ClassPath close not supported.
        }
        // Cleared so the next lookup builds a fresh class-path object instead of reusing a closed
        // one.
        m_classPath = null;
      }
    }
    m_declaredDirty = false;
    m_declaringDirty = false;
  }

  /**
   * Looks up a class's bytes in two steps: first as a resource next to m_resolvingClass, then
   * through sun.tools.java.ClassPath built from java.class.path; for example "java.util.List" is
   * first tried as "/java/util/List.class".
   */
  protected DataInputStream getInputStream(String cls)
    throws SecurityException
  {
    // The leading "/" makes the resource name absolute, so it is not resolved relative to
    // m_resolvingClass's package.
    String filename = "/" + cls.replace('.','/') + ".class";
    InputStream is = null;
    try
    {
      is = m_resolvingClass.getResourceAsStream(filename);
    }
    catch (SecurityException se){}
    catch (IllegalArgumentException iae){}
    if(is == null)
    {
      try
      {
         // The fallback needs a platform path, so dots become the file separator, not '/'.
         filename = cls.replace('.',java.io.File.separatorChar) + ".class" ;
        // The class-path object is created once and cached in m_classPath until describeClass
        // closes it.
        if (m_classPath == null)
        {
          try
          {
            Class cpc = Class.forName("sun.tools.java.ClassPath");
            // stringClass is loaded once and cached so later reflective lookups can reuse it.
            m_classPath = cpc.getConstructor(stringClass == null ? stringClass = loadClassByName("java.lang.String") : stringClass).newInstance(System.getProperty("java.class.path"));
          }
          catch (Exception e)
          {
          // Caught by the NoClassDefFoundError handler below, which leaves is null so the method
          // ends with the "unable to load bytecode" SecurityException.
          throw new NoClassDefFoundError();}
        }

        Object cf = null;

        try
        {
          Class cpc = Class.forName("sun.tools.java.ClassPath");
          //cpgetFile is the getFile(String name) method of sun.tools.java.ClassPath, called by reflection
          java.lang.reflect.Method cpgetFile = cpc.getDeclaredMethod("getFile",  stringClass == null ? stringClass = loadClassByName("java.lang.String") : stringClass);
          // A null result means the class-path object has no such file, so is stays null.
          cf = cpgetFile.invoke(m_classPath, filename);
        }
        catch (Exception e)
          {throw new IOException(e.getMessage());}

        // Only a found file is opened; reflection failures here become IOExceptions, which the
        // outer handler turns into SecurityExceptions carrying the same message.
        if (cf != null)
        {
          try
          {
            Class cfc = Class.forName("sun.tools.java.ClassFile");
            //cfgetInputStream is the getInputStream() method of sun.tools.java.ClassFile, called by reflection
            java.lang.reflect.Method cfgetInputStream = cfc.getDeclaredMethod("getInputStream");
            is = (InputStream)cfgetInputStream.invoke(cf);
          }
          catch (Exception e)
            {throw new IOException(e.getMessage());}
        }
      }
      catch (java.io.IOException ioe) {throw new SecurityException(ioe.getMessage());}
      catch (NoClassDefFoundError ncdfe){}
    }
    if (is == null)
    {
        throw new SecurityException("unable to load bytecode for " + cls);
    }
    return new DataInputStream(is);
  }

  /**
   * Reads the class-file sections strictly in their stored order; any change in order would
   * misalign every later read on m_in.
   */
  public void readClass() throws IOException
  {

    m_in.skipBytes(8);      // magic(4),min(2),maj(2)
        // constant_pool
    int count = u2();       // constant_pool_count
    // Arrays are sized by constant_pool_count, whose valid indexes run from 1 to count-1; slot 0
    // is never filled, so it stays null or 0.
    m_cpStrings    = new String[count];
    m_cpClassNames = new int   [count];


    // cp_info returns the next index, letting 8-byte entries claim two slots; with count 10 the
    // loop reads indexes 1 to 9.
    for (int i = 1; i < count; i = cp_info(i)) { }

    // access_flags,this_class,super_class
    m_sclassModifiers = u2();
    int ndx = u2();
    // this_class is a pool index of a Class entry, which className resolves through its
    // name_index.
    m_className = className(ndx).replace('/','.');
    ndx = u2();
    m_sclassSuperclass = className(ndx).replace('/','.');

    // interfaces
    count = u2();
    // Interface names are collected in declaration order and converted to dotted form.
    Vector v = new Vector();
    for (int i = 0; i < count; i++)
    {
      ndx = u2();
      v.addElement(className(ndx).replace('/','.'));
    }
    m_sclassInterfaces = new String[v.size()];
    v.copyInto(m_sclassInterfaces);

    // fields
    count = u2();
    // Fields are walked only to advance the stream past them.
    for (int i = 0; i < count; i++) { field_info(); }

    //methods
    count = u2();
    for (int i = 0; i < count; i++) { method_info(); }

    // class attributes
    count = u2();
    for (int i = 0; i < count; i++)
      {attribute_info(CLASS_ATTRIBUTE);}
  }

  /**
   * Reads one constant-pool entry at index ndx, keeps only what later lookups need, skips the rest
   * by its fixed size, and returns the index of the next entry.
   */
  public int cp_info(int ndx) throws IOException
  // modifies the single object instance
  {
    int tag = u1();
    switch (tag)
    {
      case  1: // CONSTANT_Utf8
        // readUTF reads the u2 length prefix followed by modified UTF-8, which is the format of
        // Utf8 entries.
        m_cpStrings[ndx] = m_in.readUTF(); break;
      case  3: // CONSTANT_Integer
      case  4: // CONSTANT_Float
      case  9: // CONSTANT_FieldRef
      case 10: // CONSTANT_MethodRef
      case 11: // CONSTANT_InterfaceMethodRef
      case 12: // CONSTANT_NameAndType
        // Each of these entries carries 4 bytes after the tag: either one 4-byte value or two u2
        // indexes.
        m_in.skipBytes(4);
        break;
      case  5: // CONSTANT_Long
      case  6: // CONSTANT_Double
        m_in.skipBytes(8);
        // A Long at index 5 makes the method return 7, so slot 6 is never read or filled.
        ndx++;  // takes two constant pool slots
        break;
      case 7: // CONSTANT_Class
        // Only the name_index is stored; className turns it into the name string.
        m_cpClassNames[ndx] = u2();
        break;
      case  8: // CONSTANT_String
      case 16: // CONSTANT_MethodType
      case 19: // CONSTANT_Module
      case 20: // CONSTANT_Package
        m_in.skipBytes(2); break;
      case 15: // CONSTANT_MethodHandle
        // One u1 reference kind plus one u2 index.
        m_in.skipBytes(3); break;
      case 17: // CONSTANT_Dynamic
      case 18: // CONSTANT_InvokeDynamic
        m_in.skipBytes(4); break;
      // An unknown tag means the entry size is unknown, so parsing cannot go on.
      default: throw new IllegalArgumentException("tag " +tag+" at ndx "+ndx);
    }
    return ndx+1;
  }

  /**
   * Two-step lookup: a Class entry's slot holds a name_index, which selects the Utf8 string; any
   * other index maps to 0, and slot 0 of m_cpStrings is never filled, so the result is null.
   */
  public String className(int ndx)
  {
    return m_cpStrings[m_cpClassNames[ndx]];
  }

  /**
   * Returns every class name in the constant pool, in pool order and in the '/' form stored in the
   * file; the null check drops slots that hold no Class entry.
   */
  public String[] cpClassNames()
  {
    Vector namesV = new Vector();
    for (int i = 0; i < m_cpClassNames.length; i++)
    {
      if (className(i) != null) namesV.addElement(className(i));
    }
    String[] names = new String[namesV.size()];
    for (int i = 0; i < names.length; i++) { names[i] = (String)namesV.elementAt(i); }
    return names;
  }


  /**
   * Field attributes are passed as FIELD_ATTRIBUTE, so attribute_info skips all of them.
   */
  public void field_info() throws IOException
  {
    //access flags and name + descriptor indices
    m_in.skipBytes(6);
    int count = u2(); // attributes_count
    for (int i = 0; i < count; i++) attribute_info(FIELD_ATTRIBUTE);
  }

  public void method_info() throws IOException
  {
    u2();// access_flags
    u2();// name_index
    u2();// descriptor_index

    // A fresh vector per method lets Exceptions attributes collect only that method's thrown
    // classes.
    m_methodExceptions = new Vector();

    int count = u2();
    for (int i = 0; i < count; i++) { attribute_info(METHOD_ATTRIBUTE); }
    String[] exceptions = new String[m_methodExceptions.size()];
    m_methodExceptions.copyInto(exceptions);
  }

  /**
   * Reads one attribute header, parses InnerClasses at class level and Exceptions at method level,
   * skips every other attribute by its length, and returns the attribute's name.
   */
  public String attribute_info(int attributeType) throws IOException
  {
    int ndx = u2();
    int length = u4();

    // Parsed attributes are read field by field rather than skipped by length, so their contents
    // must fill exactly that length: InnerClasses with 3 entries is 2 + 3*8 = 26 bytes.
    if (attributeType == CLASS_ATTRIBUTE && m_cpStrings[ndx].equals("InnerClasses"))
    {
      int count = u2();
      for (int i = 0; i < count; i++)
      {
        // Inner and outer indexes may be 0, for example the outer class of a local class;
        // className then yields null, which the null checks below handle.
        int innerClassNdx = u2();
        int outerClassNdx = u2();
        u2();// innerClassNameIndex
        int mods = u2();
        String innerClass = className(innerClassNdx);
        String outerClass = className(outerClassNdx);
        if (innerClass != null && innerClass.equals(m_className))
        {
          // When an entry names this class as the inner one, its outer class becomes the declaring
          // class and the entry's flags are ORed into m_modifiers.
          m_declaringClassName = outerClass;
          m_modifiers |= mods;
        }
        else if (outerClass != null && outerClass.equals(m_className))
        {
          // Entries whose outer class is this class record a nested class declared by it.
          m_declaredClassNames.addElement(innerClass);
        }
      }
    }else if (attributeType == METHOD_ATTRIBUTE && m_cpStrings[ndx].equals("Exceptions"))
    {
      // The body is a u2 count followed by that many u2 class indexes, 2 + 2*n bytes in all.
      int numOfExceptions = u2();
      for (int i = 0; i < numOfExceptions; i++)
        {
          int classNdx = u2();//exception_index_table
          // Index 0 names no class, so it is passed over.
          if (classNdx != 0)
          {
            m_methodExceptions.addElement(className(classNdx).replace('/', '.'));
          }
        }
    }
    else
    {
      //attribute_info
      m_in.skipBytes(length);
    }
    // Returns the name even for skipped attributes, so callers can tell which one was read.
    return m_cpStrings[ndx];
  }


  /**
   * DataInputStream reads big-endian, as the class-file format stores its numbers; u2 and u1
   * return unsigned values, 0 to 65535 and 0 to 255.
   */
  public int u4() throws IOException { return m_in.readInt();           }
  public int u2() throws IOException { return m_in.readUnsignedShort(); }
  public int u1() throws IOException { return m_in.readUnsignedByte();  }

  private DataInputStream m_in;
  /**
   * Indexed by constant-pool index; only Utf8 slots are filled.
   */
  private String[] m_cpStrings = null;
  /**
   * For each Class entry, holds the pool index of its name; 0 everywhere else.
   */
  private int[] m_cpClassNames = null;
  private String m_className = null;
  private Vector m_declaredClasses = new Vector();
  private Vector m_declaredClassNames = new Vector();
  private String m_declaringClassName = null;
  private String m_declaringClass = null;
  private boolean m_declaringDirty = false;
  private boolean m_declaredDirty = false;

  private String m_class = null;
  private int m_modifiers = 0;
  private Object m_classPath = null;
  /**
   * Class whose getResourceAsStream resolves bytecode names in getInputStream; loaded by name and
   * cached in the static jarUtilClass.
   */
  private Class     m_resolvingClass  = jarUtilClass == null ? (jarUtilClass = loadClassByName("oracle.jpub.util.JarUtil")) : jarUtilClass;
  // superclass
  private int m_sclassModifiers;
  private String m_sclassSuperclass;
  private String[] m_sclassInterfaces;

  // Attribute flag
  private final static int CLASS_ATTRIBUTE  = 1;
  /**
   * These tags tell attribute_info which table is being read, because InnerClasses is parsed only
   * at class level and Exceptions only at method level.
   */
  private final static int FIELD_ATTRIBUTE  = 2;
  private final static int METHOD_ATTRIBUTE = 3;

  private Vector m_methodExceptions;

  static Class jarUtilClass;

  static Class stringClass;



  /**
   * This checks for .jar files in the seed directories and adds all their
   * .class files to the seed vector.
   * @param classesV This contains the seed dependecy stack
   */
  private static void addSeed(Vector seed,
        Vector classesV, Hashtable classesResources, File classDir) throws IOException
  {
      String item;
      // Non-jar seed items are treated as class names and stored in slash form with "seed" as
      // their source; for a jar item, the jar is unpacked into classDir and each .class entry
      // name, minus the suffix, is recorded with the jar path as its source.
      for (int i = 0; i < seed.size(); i++) {
           item = (String)seed.elementAt(i);
           // If it is a directory the FileReader handles it.
           // If its a .jar file, then we need to add all classes inside it.
           if (!item.endsWith(".jar")) {
             // "com.x.Foo" becomes "com/x/Foo", the same form the jar branch produces from
             // "com/x/Foo.class".
             item = item.replace('.', '/');
             classesV.addElement(item);
             classesResources.put(item, "seed");
           }
           else if (item.endsWith(".jar")) {
             extract(new File(item), classDir);
             JarFile seedJar = new JarFile(item);
             for (Enumeration entries = seedJar.entries(); entries.hasMoreElements();) {
                JarEntry entry = (JarEntry)entries.nextElement();
                String eName = entry.getName();
                if (eName.endsWith(".class")) {
                  eName = eName.substring(0, eName.length() - ".class".length());
                  eName = eName.replace('.', '/');
                  classesV.addElement(eName);
                  classesResources.put(eName, item);
                }
             }
           }
      }
  }




  /** extracts all the entries in the filename jar into destnArea
   */
 public static void extract(File jarPath, File destnArea) throws IOException {
  JarFile jar = null;
  FileOutputStream fileOut = null;
  try {
   // Unpacks every entry under destnArea, creating parent directories and writing file entries,
   // and refuses any entry whose path would land outside destnArea.
   jar = new JarFile(jarPath);
   Enumeration xenum = jar.entries();

   while (xenum.hasMoreElements()) {
    JarEntry entry = (JarEntry) xenum.nextElement();
    InputStream entryStream = jar.getInputStream(entry);
    try {

     boolean isDir = true;
     String fname = entry.getName().replace('/', File.separatorChar);
     File file = new File(destnArea, fname);
     // The trailing separator stops a sibling such as "/out2" from passing the prefix test meant
     // for "/out"; canonical paths resolve entries such as "../x" before the test, so such an
     // entry throws.
     String destnPath = destnArea.getCanonicalPath();
     if (!destnPath.endsWith(File.separator))
      destnPath = destnPath + File.separator;
     if (!file.getCanonicalPath().startsWith(destnPath)) {
      throw new IOException("Entry is outside of the target directory: "
        + entry.getName());
     }
     File pFile = file.getParentFile();
     // Parents are created for every entry, so even a directory entry ends up with its parent
     // present.
     if (!pFile.exists()) {
      if (!pFile.mkdirs()) {
       throw new IOException("Unable to create directory: "
         + file.getPath());
      }
     }

     // An entry counts as a directory only if the jar marks it as one.
     if (!entry.isDirectory())
      isDir = false;
     // Directory entries get no file; only file entries are copied through pipe.
     if (!isDir) {
      fileOut = new FileOutputStream(file);
      pipe(entryStream, fileOut);
      fileOut.close();
     }
    } catch (IOException e) {
     // Failures for a single entry are rethrown with the jar path added; the outer handler then
     // prefixes the message a second time.
     throw new IOException(
       "JarUtilities.extract() could not "
         + "extract " + jarPath + " "
         + e.getMessage());
    }

    finally {
     if (fileOut != null)
      fileOut.close();
     if (entryStream != null)
      entryStream.close();
    }
   }

  } catch (IOException e) {
   throw new IOException("JarUtilities :extract() could not"
     + " extract " + jarPath + " " + e.getMessage());
  }

  finally {
   // The jar is closed whether or not extraction succeeded.
   if (jar != null)
    jar.close();
  }
 }

  /** Puts a file into the Jar stream. If its a directory,
   * it puts all the included files into the jar stream.
   * If delete is set, the input files are deleted once processed.
   */
   public static void putFileToJar(File file, String base,
    JarOutputStream out, boolean delete, String suffix)
      throws IOException, FileNotFoundException {
    // Adds a file, or the whole tree under a directory, to an open jar stream under a path built
    // from base; with base "" and directory "a" holding "B.class", the entry is "a/B.class".
    // Directories themselves get no entry.
    String newBase;
    if (base.length() > 0)
      newBase = base + '/' + file.getName();
    else
      newBase = file.getName();
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      for (int i = 0; i < files.length; i++)
        putFileToJar(files[i], newBase, out, delete, suffix);
        // Runs after the loop, so each directory is deleted only once its children have been
        // processed and, with delete set, removed.
        if (delete)
          file.delete(); // deletes the directory
    }
    else {
       // only files with the given suffix are added to the jar.
       if (suffix == null || file.getName().endsWith(suffix)) {
         // The entry must be opened before its bytes are piped; pipe does not close out, so later
         // entries can follow.
         out.putNextEntry(new JarEntry(newBase));
         FileInputStream fin = new FileInputStream(file);
         pipe(fin, out);
         fin.close();
         if (delete)
           file.delete();
       }
       else {
         // With delete set, files that do not match the suffix are still deleted even though they
         // are left out of the jar.
         if (delete)
          file.delete();
         return;
       }
    }
  }


    /**
   * Updates and old jar with an additional new file.
   * The updated Jar with the same name as the old Jar.
   */
  public static void updateJar(File jarFileName, String base, File newEntryFile) throws IOException
  {
     // Builds the entry name from base and the file name with '/' separators: base "lib" gives
     // "lib/A.class", base "" gives "A.class", and a base already ending in the separator is not
     // given a second one.
     JarEntry je;
     if(!base.endsWith(File.separator) && (base.trim().length() != 0))
     {
       je = new JarEntry((base+File.separator+newEntryFile.getName()).replace(File.separatorChar, '/'));
     }
     else
     {
       je = new JarEntry((base+newEntryFile.getName()).replace(File.separatorChar, '/'));
     }
     updateJar(jarFileName, je, newEntryFile);
  }

  /**
   * Updates and old jar with an additional new file.
   * The updated Jar with the same name as the old Jar.
   * Unlike the updateJar, addJar, can be used in a case
   * where a batch of files is to be added to the Jar
   */
  public static void addJar (File jarFileName, String[] base, File[] newEntryFile) throws IOException
  {
    // base and newEntryFile are read as parallel arrays; entry i takes its name from base[i] and
    // its content from newEntryFile[i], named as in updateJar.
    JarEntry[] je = new JarEntry[base.length];
    for (int i = 0; i < base.length; i++)
    {
      if(!base[i].endsWith(File.separator) && (base[i].trim().length() != 0))
      {
        je[i] = new JarEntry((base[i]+File.separator+newEntryFile[i].getName()).replace(File.separatorChar, '/'));
      }
      else
      {
        je[i] = new JarEntry((base[i] + newEntryFile[i].getName()).replace(File.separatorChar, '/'));
      }
    }
    addJar(jarFileName, je, newEntryFile);
  }

  /**
   * Updates and old jar with an additional new file.
   * The updated Jar with the same name as the old Jar.
   * Unlike the updateJar, addJar, can be used in a case
   * where a batch of files is to be added to the Jar
   */
  public static void addJar (File jarFileName, JarEntry[] je, File[] newEntryFile) throws IOException
  {
    // Unlike updateJar, original entries are copied without checking names, so a new entry whose
    // name already exists makes JarOutputStream throw a duplicate-entry ZipException; the
    // temporary file is then deleted and the old jar kept.
    JarFile jarFile = null;
    InputStream is = null;
    JarOutputStream tempJarOs = null;
    boolean jarUpdated = false;
    File tempJarFile = null;

    try {

      jarFile = new JarFile(jarFileName.getAbsolutePath());

      // Since it is not possible to add a new entry to the
      // existing jar file, can be added to the tempJarFile.
      // After adding the entry rename the jar to original name.
      tempJarFile = new File(jarFileName.getAbsolutePath()+"_tmp");

      // The temporary jar sits beside the original, named by adding "_tmp" to the original path.
      tempJarOs =  new JarOutputStream(new FileOutputStream(tempJarFile)) ;

      // First add the new entry to the jar file.
      for (int i = 0; i < je.length; i++)
      {
        is = new FileInputStream(newEntryFile[i]);
        tempJarOs.putNextEntry(je[i]);
        pipe(is,tempJarOs);
        is.close();
      }
      // Copy the entries from original jar
      for (Enumeration entries = jarFile.entries();
                                    entries.hasMoreElements();)
      {
        JarEntry entry = (JarEntry) entries.nextElement();
        is = jarFile.getInputStream(entry);
        // Reusing the original JarEntry carries its name and metadata into the new jar.
        tempJarOs.putNextEntry(entry);
        pipe(is,tempJarOs);
        is.close();
      }

      // Set the flag to indicate that the jar is updated.
      jarUpdated = true;

    } catch (Exception e ) {
      // jarUpdated stays false, so the temporary file is deleted and the old jar kept.
      System.out.println("Error adding Jar file entries: "+e.getMessage());
      throw e;
    } finally {
      //Cleanup!
      if (tempJarOs != null)
        tempJarOs.close();
      if (is != null)
        is.close();
      if (jarFile != null)
        jarFile.close();
      // The old jar is replaced only when every entry was written: it is deleted first and then
      // the temporary file is renamed into its place.
      if (jarUpdated)
      {
        if(!jarFileName.delete())
        {
          throw new IOException("could not delete old jar file");
        }
        if(!tempJarFile.renameTo(jarFileName))
        {
          throw new IOException("could not rename temporary file");
        }
      }
      else if (tempJarFile != null)
      {
        tempJarFile.delete();
      }
    }
  }


  /**
   * Updates and old jar with an additional new file.
   * The updated Jar with the same name as the old Jar.
   */
  public static void updateJar(File jarFileName, JarEntry je, File newEntryFile)
    throws IOException
  {
    // Rewrites the jar with je first, then every original entry except one with the same name, so
    // an existing entry is replaced instead of duplicated.
    JarFile jarFile = null;
    InputStream is = null;
    JarOutputStream tempJarOs = null;
    boolean jarUpdated = false;
    File tempJarFile = null;

    try {

      jarFile = new JarFile(jarFileName.getAbsolutePath());

      // Since it is not possible to add a new entry to the
      // existing jar file, can be added to the tempJarFile.
      // After adding the entry rename the jar to original name.
      tempJarFile = new File(jarFileName.getAbsolutePath()+"_tmp");

      tempJarOs =  new JarOutputStream(new FileOutputStream(tempJarFile)) ;

      // First add the new entry to the jar file.
      is = new FileInputStream(newEntryFile);
      tempJarOs.putNextEntry(je);
      pipe(is,tempJarOs);
      is.close();

      // Copy the entries from original jar
      for (Enumeration entries = jarFile.entries();
                                    entries.hasMoreElements();)
      {
        JarEntry entry = (JarEntry) entries.nextElement();
        // Skipping the matching name keeps JarOutputStream from seeing the same entry name twice.
        if(!entry.getName().equals(je.getName()))
        {
          is = jarFile.getInputStream(entry);
          tempJarOs.putNextEntry(entry);
          pipe(is,tempJarOs);
          is.close();
        }
      }

      // Set the flag to indicate that the jar is updated.
      jarUpdated = true;

    } catch (Exception e ) {
      e.printStackTrace();
      throw e;
    } finally {
      //Cleanup!
      if (tempJarOs != null)
        tempJarOs.close();
      if (is != null)
        is.close();
      if (jarFile != null)
        jarFile.close();
      // The same delete-then-rename order as addJar; on failure only the temporary file is
      // removed.
      if (jarUpdated)
      {
        if(!jarFileName.delete())
        {
          throw new IOException("could not delete old jar file");
        }
        if(!tempJarFile.renameTo(jarFileName))
        {
          throw new IOException("could not rename temporary file");
        }
      }
      else if (tempJarFile != null)
      {
        tempJarFile.delete();
      }
    }
  }

  public static void putFileToJar(File file, String base,
    File destnJar, boolean delete) throws IOException {

    // Delegates with a null suffix, which adds every file.
    putFileToJar(file, base, destnJar, delete, null);
  }


  /** Puts the specified file contents into destnJar
   * */
  public static void putFileToJar(File file, String base,
    File destnJar, boolean delete, String suffix)
      throws IOException, FileNotFoundException
  {
    // Writes a new jar holding the children of a directory, not the directory itself, and with no
    // manifest; file must be a directory, since listFiles returns null for anything else.
    JarOutputStream out = null;
    FileOutputStream fout = null;
    try
    {
      fout = new FileOutputStream(destnJar);
      out = new JarOutputStream(fout);
      File[] files = file.listFiles();
      for (int i = 0; i < files.length; i++)
      {
        putFileToJar(files[i], base, out, delete, suffix);
      }
    }
    finally
    {
      if (out != null)
       out.close();
      if (fout != null)
        fout.close();
    }
  }

  public static void createNewJar(File file, String base,
    File destnJar, boolean noManifest) throws IOException {

    createNewJar(file, base, destnJar, false, null, noManifest);
  }

  public static void createNewJar(File file, String base,
             File destnJar, boolean delete, String suffix, boolean noManifest)
       throws IOException, FileNotFoundException {
  JarOutputStream out = null;
  FileOutputStream fout = null;
  try
  {
      fout = new FileOutputStream(destnJar);

      // Checks whether the source tree already has its own manifest; if it does, that file is
      // copied in like any other entry.
      File manifest = new File(file, "META-INF" + File.separator + "MANIFEST.MF");
    // A default empty Manifest is written only when the tree has none and noManifest is false.
    if (!manifest.exists() && !noManifest)
      out = new JarOutputStream(fout, new Manifest());
    else
        out = new JarOutputStream(fout);

    // A directory's children are added under base; a single file is added as itself; a null file
    // leaves the jar with only the manifest, if one was written.
    if (file != null && file.isDirectory()) {
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
         putFileToJar(files[i], base, out, delete, suffix);
       }
    } else if (file != null) {
        putFileToJar(file, base, out, delete, suffix);
  }
  }
  finally
  {
    if (out != null)
      out.close();
    if (fout != null)
      fout.close();
  }
  }


  /**Copies the contents of source file to the destination file.
   */
  public static void copyFile(File src, File dest)
    throws IOException, FileNotFoundException
  {
    FileOutputStream fout = null;
    FileInputStream fin = null;
    try
    {
    // Opening dest truncates any existing file before the copy.
    fout = new FileOutputStream(dest);
    fin = new FileInputStream(src);
    pipe(fin, fout);
  }
    finally
    {
      if(fout != null)
        fout.close();
      if(fin != null)
        fin.close();
    }
  }

  /**
   * Deletes depth first, since a directory can only be removed once it is empty; listFiles returns
   * null for a non-directory, so a plain file falls through to the final delete.
   */
  public static void rmDir(File dir)
  {
    File[] elems = dir.listFiles();
    if( elems != null)
    {
      for (int i=0; i < elems.length; i++)
        if(elems[i].isFile())
          elems[i].delete(); // plain file
        else
        {
          rmDir(elems[i]);
          elems[i].delete(); // delete directory too
        }
    }
    dir.delete();
  }

  public static void copyResource(File src, String packageName,
                    File destClasses, File destLib, File workDir) throws IOException
  {
  // A missing source is reported as a NullPointerException carrying the path.
  if (!src.exists())
    throw new NullPointerException(src + " doesn't exist");

  if (src.isDirectory())
  {
    // getFiles with "*" flattens the whole tree into plain files, so each recursive call below
    // handles exactly one file.
    File[] files = getFiles(src, "*");
    for (int i = 0; i < files.length; i++)
    {
        String tempPack = packageName;
        if (packageName == null)
        {
        // With no package given, the package is the path between src and the file's parent: src
        // "/a/src" and file "/a/src/com/x/Foo.class" give "/com/x", and a file directly in src
        // gives "".
        int start = src.getAbsolutePath().length();
        int end = files[i].getAbsolutePath().length() -
                  (files[i].getName().length() + 1);
        tempPack = files[i].getAbsolutePath().substring(start,end);
      }
        copyResource(files[i], tempPack, destClasses, destLib, workDir);
    }
  }
  else
  {
    File newDest = null;

    if (src.getName().endsWith(".jar"))
    {
      // A jar with an EJB or application-client descriptor goes to workDir; any other jar goes to
      // destLib.
      JarFile jf = new JarFile(src);
        try {
      if (jf.getEntry("META-INF/ejb-jar.xml") ==  null &&
                jf.getEntry("META-INF/application-client.xml") == null)
        newDest = destLib;
      else
        newDest = workDir;
    }
        finally { if (jf != null) jf.close(); }
    }
    else if (src.getName().endsWith(".war"))
    {
          newDest = workDir;
    }
    else if (src.getName().endsWith(".ear"))
    {
          // An ear is unpacked into workDir.
          extract(src, workDir);
    }
    else
    {
       // Ordinary files go under destClasses, in a subdirectory built from the package, with dots
       // turned into separators; an empty package leaves them in destClasses itself.
       newDest = destClasses;
       if (packageName != null)
       {
           if (packageName.indexOf(".") != -1)
               packageName = packageName.replace('.',File.separatorChar);
           if (packageName.length() != 0)
               newDest = new File(newDest, packageName);
           if (!newDest.exists())
               newDest.mkdirs();
       }
    }
    copyFile(src, new File(newDest, src.getName()));
  }
  }


  public static void copySourcePathElement(
  Vector sourcePath, File classDir, File workDir, File libDir) throws IOException
  {
  String source;
  int lim = sourcePath.size();
  for (int x=0; x < lim; x++)
  {
      source = (String)sourcePath.elementAt(x);
      // Empty path elements are skipped; each other element is copied with its package derived
      // from its own directory layout.
      if (!source.equals(""))
      copyResource(new File(source), null, classDir, libDir, workDir);
  }

  }


   public static File[] getFiles(File directory, String endsWith)
   {
       // Returns the same files as getFileList, as an array.
       Vector v = JarUtil.getFileList(directory, endsWith);
       return (File[])(File[]) v.toArray(new File[0]);
   }

   /**
    * Walks the tree recursively and returns matching plain files only, never directories; a null
    * endsWith gives an empty list.
    */
   public static Vector getFileList(File directory, String endsWith)
   {
       int i;
       Vector fileList = new Vector();
       if (endsWith != null) {
           File[] fileArray = directory.listFiles(new FileFilterImpl(endsWith));
           for (i = 0; i < fileArray.length; i++)
           {
               if (fileArray[i].isDirectory()) {
                   Vector files = getFileList(fileArray[i], endsWith);
                   fileList.addAll(files);
               }
               else
                   fileList.add(fileArray[i]);
           }
       }
       return fileList;
   }




  /**
   * Always accepts directories so getFileList can descend into them; "*" accepts every file; any
   * other pattern is tested against the end of the absolute path, so ".class" matches
   * "/a/B.class".
   */
  private static class FileFilterImpl implements FileFilter
  {
      FileFilterImpl(String endsWith)
      {
          m_endsWith = endsWith;
      }

      public boolean accept(File file )
      {
          if (file.isDirectory() || m_endsWith.equals("*"))
              return true;
          String filename = file.getAbsolutePath();
          if (filename.endsWith(m_endsWith))
              return true;
          else
              return false;
      }
      private String m_endsWith = null;
  }

  public static void pipe(InputStream in, OutputStream out)
      throws IOException {
    // Uses a 10240-byte buffer.
    pipe(in, out, 10240);
  }

  /**
   * Copies until read returns -1; neither stream is closed, so callers close both.
   */
  public static void pipe(InputStream in, OutputStream out, int bufferSize)
    throws IOException {
    byte[] buffer = new byte[bufferSize];
    int lengthRead;
    while ((lengthRead = in.read(buffer)) >= 0) {
      out.write(buffer, 0, lengthRead);
    }
  }


  /**
   * Only names a child of rootDir after a random double such as "0.731…", seeded from the current
   * time; the directory is not created.
   */
  public static File getRandomDir(File rootDir)
  {
    Random r = new Random( System.currentTimeMillis());
    String random = String.valueOf(r.nextDouble());
    return new File(rootDir, random);
  }


  /** write to the whatToWrite to the given file */
  public static void writeToFile(File whereToWrite,
                String whatToWrite)  throws IOException,
                FileNotFoundException,UnsupportedEncodingException
    {
    // Overwrites the file and writes the text as UTF-8; closing the writer also closes the
    // underlying stream.
    FileOutputStream os = new FileOutputStream(whereToWrite);
    PrintWriter writer = new  PrintWriter(new
                OutputStreamWriter(os, "UTF-8"));
    writer.write(whatToWrite);
    writer.flush();
    writer.close();
    }


  /** Utility function to print the chain of referencing classes given the class name */
  public static void printReferenceStack(String name, Hashtable classResources)
  {
      // Follows name to source through the table until a name has no entry; with tables from
      // addSeed, the chain ends at a jar path or "seed".
      System.out.println(name);
      while(classResources.get(name) != null)
      {
        String parent = (String)classResources.get(name);
        System.out.println("Referenced by: " + parent);
        name = parent;
      }
  }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the static
     * initializers and lookups that call this method need no try block.
     */
    static Class loadClassByName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
