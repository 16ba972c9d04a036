package sqlj.translator;

import java.io.File;
import java.util.Hashtable;
import java.util.zip.ZipFile;

/**
 * Simple class to hold info about a particular class-path entry. 
 */
class ClassPathEntry
{
   /**
    * Directory root of this class-path entry, used by getFiles.
    */
   File dir;
   ZipFile zip;
   /**
    * Cache of subdirectory listings keyed by subdirectory name, so each directory is listed at
    * most once.
    */
   Hashtable subdirs = new Hashtable(29);

   /**
    * Get the list of files in the given subdirectory.
    * If the directory is empty, a single empty String
    * is used to store that fact; if it doesn't exist, an empty
    * array is stored.
    * Returns the list of files in the directory (note,
    * files is not descended.)
    */
   String [] getFiles(String subdir)
   {
      String [] files = (String []) subdirs.get(subdir);
      if (null == files) {
         File fd = new File(dir.getPath(), subdir);
         if (fd.isDirectory()) {
            files = fd.list();
            // list() gives null on an I/O error; this is treated like an empty directory.
            if (null == files) {
               files = new String[0];
            }
            if (0 == files.length) {
               // The single empty name marks an existing but empty directory, unlike the empty
               // array used for a missing one.
               files = new String [] { "" };
            }
         } else {
            files = new String[0];
         }
         // Both outcomes are cached, so later changes on disk are not seen.
         subdirs.put(subdir, files);
      }

      return files;
   }

}
