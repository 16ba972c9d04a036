package sqlj.translator;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The entries of the class path (directories and zip or jar archives), searched in order for
 * .class, .java and .sqlj files.
 */
public class ClassPath
{
   /**
    * Entries in class-path order. Each has either dir or zip set, because a name that is neither a
    * directory nor a readable archive is never added.
    */
   private Vector m_entries = new Vector();

   /**
    * Reads the class path from the system property java.class.path.
    */
   public ClassPath()
   {
      this(System.getProperty("java.class.path", "."));
   }

   ClassPath(String classPath)
   {
      // Splits on the platform's path separator, ';' on Windows and ':' elsewhere.
      StringTokenizer st = new StringTokenizer(classPath, File.pathSeparator);
      while (st.hasMoreTokens()) {
         String name = st.nextToken();
         if (name.length() == 0) {
            continue;
         }
         File f = new File(name);
         ClassPathEntry entry = new ClassPathEntry();
         if (f.isDirectory()) {
            entry.dir = f;
         } else if (f.isFile()) {
            try {
               // Any existing file that opens as a zip archive is searched, whatever its
               // extension.
               entry.zip = new ZipFile(f);
            }
            catch (IOException e) {
               // not an archive: nothing to search in it
               continue;
            }
         } else {
            // A name that does not exist is dropped here, so lookups never touch it.
            continue;
         }
         m_entries.addElement(entry);
      }
   }

   /**
    * Finds a file on the class path.
    *
    * @param relPath   the path of the file relative to a class-path entry, with
    *                  File.separatorChar between its parts (e.g. "a/b/C.sqlj")
    * @param exactCase if true, a file in a directory is found only if its name has exactly the
    *                  case of relPath, even on a file system that ignores case
    * @return the file in the first entry that has it, or null if none has
    */
   public ClassFile getFile(String relPath, boolean exactCase)
   {
      for (int i = 0; i < m_entries.size(); i++) {
         ClassPathEntry entry = (ClassPathEntry) m_entries.elementAt(i);
         if (entry.dir != null) {
            File f = new File(entry.dir, relPath);
            if (!f.isFile()) {
               continue;
            }
            // On a file system that ignores case, isFile is true for "c.sqlj" when "C.sqlj" is
            // asked. The listing check then rejects it, and the search goes on with the next
            // entry.
            if (exactCase && !listed(entry, relPath)) {
               continue;
            }
            return new ClassFile(f);
         } else {
            // Zip entry names always use '/'. Lookup in an archive is case-sensitive whatever
            // exactCase says.
            ZipEntry ze = entry.zip.getEntry(relPath.replace(File.separatorChar, '/'));
            if (ze != null && !ze.isDirectory()) {
               return new ClassFile(entry.zip, ze);
            }
         }
      }
      return null;
   }

   /**
    * @return true if the listing of the file's directory holds its name in exactly that case
    */
   private boolean listed(ClassPathEntry entry, String relPath)
   {
      // "a/b/C.sqlj" splits into subdir "a/b" and name "C.sqlj". Without a separator, subdir is ""
      // and name is the whole path.
      int sep = relPath.lastIndexOf(File.separatorChar);
      String subdir = sep < 0 ? "" : relPath.substring(0, sep);
      String name = relPath.substring(sep + 1);
      String[] files = entry.getFiles(subdir);
      for (int i = 0; i < files.length; i++) {
         if (name.equals(files[i])) {
            return true;
         }
      }
      return false;
   }
}
