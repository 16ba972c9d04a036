/*
 * Decides whether one SQL object type equals another or inherits from it, by walking up the
 * supertype chain. The constructor records the connection's current schema and whether the
 * database version string allows supertype queries; without that, every type is treated as having
 * no supertype. Both isAssignableTo overloads resolve missing schemas to the current one and pass
 * fully split names to isSubtypeOf, which climbs one level per getSupertype call. Each lookup
 * result is memoized in two tables keyed by schema.name, and getSuperschema only reads what
 * getSupertype stored for the same key.
 */
package oracle.sqlj.checker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Resolves the supertype chain of SQL object types, caching each lookup.
 */
public class OracleTypeHierarchy
{

  /**
   * When false, getSupertype returns NIL without querying, so only identical types are assignable.
   */
  private boolean    m_geq9i  = false;
  private String     m_schema;                    // current default schema
  private Hashtable  m_supName;                   // memo name(sub) -> name(super)
  private Hashtable  m_supSchema;                 // memo name(sub) -> schema(super)

  private Connection m_conn;

  /**
   * With a null connection, or if a metadata call throws SQLException, m_schema may stay null and
   * m_geq9i false. The exception is dropped.
   */
  public OracleTypeHierarchy(Connection conn)
  {
    m_conn = conn;
    m_supName = new Hashtable();
    m_supSchema = new Hashtable();

    if (conn != null) {

      try {
        m_schema = conn.getMetaData().getUserName();

        // For the user name KPRB, the schema is read again from the session with SELECT USER FROM
        // DUAL.
        if (m_schema.equals("KPRB")) {
          PreparedStatement s = conn.prepareStatement("SELECT USER FROM DUAL");
          ResultSet r = s.executeQuery();
          r.next();
          m_schema = r.getString(1);
          r.close();
          s.close();
        }

        String v = m_conn.getMetaData().getDatabaseProductVersion().toUpperCase();
        // Supertype lookups are enabled only when the upper-cased product version starts with one
        // of these four prefixes.
        m_geq9i = (v.startsWith("ORACLE9") || v.startsWith("ORACLE1")
                   || v.startsWith("ORACLE2") || v.startsWith("ORACLE3"));
      } catch  (SQLException e) {}
    }

  }

  /** 
   * Voraussetzung: name ist noch nicht zerlegt.
   */

  public boolean isAssignableTo(String gentypename,
                                String anyschema,
                                String anyname)
  {
    // A null type is assignable to anything. gentypename is split here, for example scott.emp into
    // SCOTT and EMP, while anyschema and anyname are used as given. A null or empty schema on
    // either side becomes the current schema.
    if (gentypename == null) return true;
    String[] nn = OracleSQLCateg.splitName(gentypename);

    String genschema = nn[0];
    gentypename = nn[1];

    if (genschema == null || genschema.equals(""))
      genschema = m_schema;

    if (anyschema == null || anyschema.equals(""))
      anyschema = m_schema;

    return isSubtypeOf(genschema, gentypename,anyschema,anyname);

  }

  /** 
   * Voraussetzung: name ist noch nicht zerlegt.
   */

  public boolean isAssignableTo(String gentypename, String anyname)
  {
    // Works like the three-argument form, except that both names arrive unsplit and each is split
    // by OracleSQLCateg.splitName.
    if (gentypename == null) return true;
    String[] nn = OracleSQLCateg.splitName(gentypename);

    String genschema = nn[0];
    gentypename = nn[1];

    if (genschema == null || genschema.equals(""))
      genschema = m_schema;

    nn = OracleSQLCateg.splitName(anyname);
    String schema = nn[0];
    String name = nn[1];

    if (schema == null || schema.equals(""))
      schema = m_schema;

    return isSubtypeOf(genschema,gentypename,schema, name);
  }

  /**
   * Voraussetzung: diese Namen sind zerlegt.
   */

  private boolean isSubtypeOf(String schema1, String name1,String schema2, String name2)
  {

    // True when the first type equals the second or has the second as an ancestor. Example: EMP
    // under PERSON in SCOTT. Checking EMP against PERSON climbs once and matches. Checking PERSON
    // against EMP hits NIL at once, then compares PERSON with EMP and gives false.
    if  (!(name1.equals(name2)&& sameSchema(schema1, schema2))) {

      String supername,superschema;

      for (;;) {
        supername = getSupertype(schema1,name1);
        // == works here because every stored and returned sentinel is the NIL instance itself.
        if (supername == NIL) break;
        // Valid only after getSupertype for the same schema and name, since that call stored the
        // supertype's owner.
        superschema = getSuperschema(schema1,name1);
        schema1 = superschema;
        name1=supername;

        boolean match = (name1.equals(name2)&& schema1.equals(schema2));
        if (match) break;
      }

      return name1.equals(name2) && sameSchema(schema1, schema2);

    } else {
      return true;
    }
  }

  /**
   * Null-aware equality, because the current schema may be null.
   */
  private static boolean sameSchema(String a, String b)
  {
    return (a == null) ? (b == null) : a.equals(b);
  }

  /**
   * Sentinel for no supertype. It is cached too, so a type already known to have none is not
   * queried again.
   */
  private static String NIL = "<*N I L*>" ; // kein existierender Typ

  /** 
   * Voraussetzung: schema != NIL, name != NIL
   */

  private String getSupertype(String schema, String name)
  {

    // vault hat noch Name?
    String key = schema+"."+name;
    // A cache hit, including a cached NIL, returns without a query. Keys join schema and name with
    // a dot, for example SCOTT.EMP.
    String result = (String)m_supName.get(key);
    if (result != null)
      return result;

    if (!m_geq9i) {

      m_supName.put(key,NIL);
      return NIL;

    } else {

      PreparedStatement s=null;
      ResultSet r = null;

      try {
        s = m_conn.prepareStatement("SELECT SUPERTYPE_NAME, SUPERTYPE_OWNER FROM ALL_TYPES WHERE OWNER=? AND TYPE_NAME=?");
        s.setString(1,schema);
        s.setString(2,name);
        r = s.executeQuery();

        // One ALL_TYPES row: a null supertype name or owner becomes NIL. Both are cached, with the
        // owner in m_supSchema for getSuperschema.
        if (r.next()) {

          String result1 = r.getString(1);
          String result2 = r.getString(2);
          if (result1 == null) result1 = NIL;
          if (result2 == null) result2 = NIL;

          m_supSchema.put(key,result2);
          m_supName.put(key,result1);
          return result1;
        }

        // No row for this type, so it is cached as having no supertype.
        m_supName.put(key,NIL);
        return NIL;
      } catch (SQLException e) {
        // On SQLException nothing is cached, so the next call for this key queries again.
        System.out.println("ERROR: "+e+" - should not occur!!");
        return NIL;
      } finally {
        // Closes the result set and statement on every path, and ignores errors from closing.
        try {
          if (r != null) r.close();
          if (s != null) s.close();
        }
        catch (SQLException ignore) {
        }
      }

    }

  }

  /**
   * Reads only the cache. Returns null when getSupertype found no row or never ran for this key.
   */
  private String getSuperschema(String schema, String name)
  {
    String key = schema+"."+name;
    String result = (String)m_supSchema.get(key);
    return result;
  }

}
