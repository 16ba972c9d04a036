/*
 * Gives one view of a class-path file that is either a plain file or an entry inside a zip
 * archive, so callers can open and query it the same way. Each constructor fills only one side,
 * and every method checks whether m_file is set, falling back to the zip file and entry otherwise.
 */
package sqlj.translator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Simple utility class which provides interface into the class file.
 */
public class ClassFile
{
   public ClassFile(File file)
   {
      m_file = file;
   }

   public ClassFile(ZipFile file, ZipEntry entry)
   {
      m_zipFile = file;
      m_zipEntry = entry;
   }

   public boolean isZipped()
   { return null != m_zipFile; }

   /**
    * Get an InputStream for the file.
    */
   public InputStream getInputStream()
      throws IOException
   {
      if (null != m_file) {
         return new FileInputStream(m_file);
      } else {
         try {
            return m_zipFile.getInputStream(m_zipEntry);
         }
         catch (ZipException ze) {
            // The ZipException is rewrapped with only its message, so callers need to handle just
            // IOException.
            throw new IOException(ze.getMessage());
         }
      }
   }

   /**
    * A zip entry is always reported as existing.
    */
   public boolean exists()
   { return null != m_file ? m_file.exists() : true; }

   public boolean isDirectory()
   {
      // A zip entry counts as a directory when its name ends with "/".
      return null != m_file ?
         m_file.isDirectory() :
         m_zipEntry.getName().endsWith("/");
   }

   public long lastModified()
   { return null != m_file ? m_file.lastModified() : m_zipEntry.getTime(); }

   public String getPath()
   {
      if (null != m_file) {
         return m_file.getPath();
      } else {
         // The archive name is followed by the entry name in parentheses, e.g.
         // "lib.zip(a/B.class)".
         return m_zipFile.getName() + "(" + m_zipEntry.getName() + ")";
      }
   }

   public String getName()
   {
      return null != m_file ? m_file.getName() : m_zipEntry.getName();
   }

   public String getAbsoluteName()
   {
      String toReturn;
      if (null != m_file) {
         try {
            toReturn = m_file.getCanonicalPath();
         }
         catch (IOException ioe) {
            // Falls back to the absolute path when the canonical path cannot be resolved.
            toReturn = m_file.getAbsolutePath();
         }
      } else {
         toReturn = m_zipFile.getName() + "(" + m_zipEntry.getName() + ")";
      }
      return toReturn;
   }

   public long length()
   { return null != m_file ? m_file.length() : m_zipEntry.getSize(); }

   public String toString()
   { return null != m_file ? m_file.toString() : m_zipEntry.toString(); }

   private File m_file;
   private ZipFile m_zipFile;
   private ZipEntry m_zipEntry;
}
