package oracle.jpub.genproxy;

import java.sql.SQLException;
import java.util.Hashtable;

import oracle.jpub.sqlrefl.SqlCollectionType;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.util.Orderable;

//
// Class JSPArray: Renders code for any object of type Array
//

public class JSPArray extends JSPClass
{
  // Private class variables
  private static String TBL_PREFIX="TBL_";

  JSPClass  m_elem;     // datatype of Elements
  private SqlReflector  m_reflector;
  private  boolean m_isRefElem = false;

  // Methods

  // Constructor
  JSPArray(String javaName, JSPClass elem, JSPWriterContext context) throws SQLException
  {
    // The SQL type is resolved below rather than passed to the superclass, since its name depends
    // on the element type.
    super(javaName, null);
    m_reflector = context.getReflector();
    m_elem = elem;
    // Registered before the SQL type is resolved, so lookups by this Java name find this object
    // during construction.
    context.putJava2JSPClass(javaName, this);
    // The collection name is the element SQL type name with a "TBL_" prefix, e.g. element FOO
    // gives TBL_FOO before resolution.
    String elemSqlName = TBL_PREFIX;
    elemSqlName += getElemSqlTypeName();
    String pakkage=null;
 
    // resolve the SQL name of the collection type
    String sqlNameString = m_reflector.determineSqlName(pakkage, new String[] {elemSqlName}, 
                                                        null, new boolean[] {false},0,0,0);
    // A type already known to the reflector is reused; only a missing one is created below.
    m_sqlType = m_reflector.findType(sqlNameString);
    
    // create the collection type if it was not found
    if (m_sqlType == null)
      m_sqlType = new SqlCollectionType(new SqlName(null, sqlNameString, 
                                                    false, m_reflector), m_elem.getSqlType(),
                                        m_reflector);

  }

  // generate SQL declaration(s)
  void generate(JSPWriterContext context) throws SQLException
  {
    super.generate(context);
    context.appendSqlDecl("-- Create collection type for "+m_javaName+"\n");
    String sqlName = getSqlTypeName();
    String printElemName = context.getOptions().printTypeWithLength(getElemSqlTypeName());
    // An element type not yet declared at all gets a forward (incomplete) declaration first, so
    // the table type can refer to it.
    if (!context.isDeclared(m_elem) && !context.isDeclaredIncomplete(m_elem))
    {
      context.appendSqlDecl("-- Create incomplete SQL type for "+m_elem.getJavaName()+"\n");
      context.appendSqlDecl("CREATE OR REPLACE TYPE "+m_elem.getSqlTypeName()+";\n");
      context.appendSqlDecl("/\n");
      context.appendSqlDecl("show errors\n");
      context.setDeclaredIncomplete(m_elem);
    }
    // An element that is still only incomplete can be referenced but not embedded, so the table
    // holds REFs and the array is marked as a REF array.
    if (!context.isDeclared(m_elem))
    {
      context.appendSqlDecl("CREATE OR REPLACE TYPE "+sqlName+" AS TABLE OF REF "+printElemName+";\n");
      setRefElem();
    }
    else
    {
      context.appendSqlDecl("CREATE OR REPLACE TYPE "+sqlName+" AS TABLE OF "+printElemName+";\n");
    }
    context.appendSqlDecl("/\n");
    context.appendSqlDecl("show errors\n");
    // FORCE lets the drop succeed even when other types still depend on this one.
    context.appendSqlDrop("DROP TYPE "+sqlName+" FORCE;\n");
 }

  // this type is no builtin
  boolean isBuiltin()
  { 
    return false; 
  }

  // get the element type
  JSPClass getElem()
  {
    return m_elem;
  }

  // get SQL name of the element type
  String getElemSqlTypeName()
  {
    return m_elem.getSqlTypeName();
  }

  // check for circular dependencies of this type on another
  public boolean dependsOn(Orderable clss, Hashtable checked)
  {
    // This table type depends on cls if cls is this type itself or if the
    // element type depends on cls (checked by recursing). No dependency is
    // reported on a JSPBean that itself depends on this table type.

    boolean dep = false;
    JSPClass cls = (JSPClass)clss;

    if (cls==null)
      dep = false;
    else if (cls.equals(this))
      dep = true;
    else if (checked.get(m_elem) == null) {
      // Marking the element before recursing stops endless recursion through cyclic type graphs.
      checked.put(m_elem, Boolean.TRUE); 
      if (m_elem.dependsOn(cls, checked))
        dep = true;
    }

    // A mutual dependency with a bean is not reported, so the pair is not treated as a cycle.
    if (dep && cls instanceof JSPBean) {
		if (((JSPClass )cls).dependsOn(this, new Hashtable()))
    		dep = false;
    }

    return dep;
  }

  // get osType of this type 
  String getOSType(){ return "oracle.sql.ARRAY"; }
 
  // set if array of references
  void setRefElem() { m_isRefElem = true; }
 
  // check if array contains references
  boolean isRefElem() { return m_isRefElem; }
}
