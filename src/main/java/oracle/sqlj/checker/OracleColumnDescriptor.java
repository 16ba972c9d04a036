package oracle.sqlj.checker;

/**
 *   Contains the column information for a result set.
 *   Given is a list of the columns in the result set
 *   and their respective type codes.
 *   The type codes allows to distinguish between
 *   ambiguous Java types, e.g. String (CHAR, VARCHAR, sb4, ...
 */

public class OracleColumnDescriptor {
   private int[] m_columnDefines;
   private String[] m_columnDefineNames;

   /**
    * The arrays are stored as given, not copied; index i of both arrays describes the same column.
    */
   OracleColumnDescriptor(int[] cd, String[] cname) {
       m_columnDefines = cd;
       m_columnDefineNames = cname;
   }

   /**
    * returns an array with type codes; each entry
    * is one type code. This code is 'natural' in a
    * way that, for example, a CHAR returned in an
    * OracleResultSet by means of a getString() is
    * reported as sb4, varchar,... and not just
    * CHAR.
    *
    */
   public int[] getColumnDefines() {
        // This returns the stored array itself, so changes made by a caller are seen by this
        // descriptor.
        return m_columnDefines;
   }

   /**
    * returns an array with names corresponding to
    * the type codes in {@link #getColumnDefines}
    *
    */
   public String[] getColumnDefineNames() {
        return m_columnDefineNames;
   }
}
