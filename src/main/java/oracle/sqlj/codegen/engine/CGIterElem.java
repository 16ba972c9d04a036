package oracle.sqlj.codegen.engine;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.checker.TypeMap;
import sqlj.framework.error.ErrorLog;
import sqlj.mesg.JavaVersion;
import sqlj.syntax.CursorElem;
import sqlj.syntax.Type;
import sqlj.util.ClassDescriptor;
import sqlj.util.Parselet;
import sqlj.util.io.ErrorLogger;

/**
 * Code generation element for an iterator class, building its column list from the cursor
 * declaration.
 */
public class CGIterElem extends CGClassElem
{
  private CursorElem  m_elem;
  private CGExpr      m_rs;
  private String      m_interfaceDecl;
  private Vector      m_columns;

  
  //Construct an iteration classElem from the given cursor parselet:

  public CGIterElem(CursorElem elem, CGExpr rs)
  {
    super(elem);
    m_elem = elem;
    m_rs = rs;
  }

  
  //Run-time name binding?

  public boolean isByName()
  {
    return m_elem.isByName();
  }

  
  //Get the enumeration of columns.
  //The column names are used as field names in the iteration class.
  
  public Enumeration getColumns()
  {
    // Columns are built lazily on first request and then reused.
    if (m_columns == null)
      initColumns();
    return m_columns.elements();
  }

  
  //Get the number of columns.
  //The column names are used as field names in the iteration class.
  
  public int getCount()
  {
    // Counting also triggers the lazy column build, so the count includes any hidden rowid column.
    if (m_columns == null)
      initColumns();
    return m_columns.size();
  }

  
  //Return the additional "implements XXX" clause

  public String getInterfaceDecl()
  {
    //cache the result, since we may ask for it repeatedly

    if (m_interfaceDecl == null)
    {
      // Named iterators and positioned iterators implement different runtime interfaces; the
      // declared interfaces are appended after a comma.
      if (isByName())
        m_interfaceDecl = "implements sqlj.runtime.NamedIterator";
      else
        m_interfaceDecl = "implements sqlj.runtime.PositionedIterator";
      String interfaces = super.getInterfaces();
      if (!interfaces.equals(""))
        m_interfaceDecl += ", "+interfaces;
    }
    return m_interfaceDecl;
  }  

  
  //initialize columns

  private void initColumns()
  {
    m_columns = new Vector();  //populate on demand

    Parselet scope = m_elem.getScope();
    ClassDescriptor cd =
      (ClassDescriptor) m_elem.getScope().getDescriptor();
    JSClass tc = cd.getReflection();
    // An iterator whose class is assignable to ForUpdate gets a hidden rowid column ahead of the
    // user columns.
    boolean upd =
      JSClass.ForUpdate_TYPE.isAssignableFrom(tc);
    
    if (isByName())
    {
      //first add the hidden "who am I" rowid column, 
      //if updatable, with a simplified name
      //Note: we assume that a cursor is FOR UPDATE or not,
      //NOT some mixture of both.
      if (upd)
        addRowid("sjT_rowid", 0, true);

      for (Enumeration it = m_elem.getColumnNames();
	   it.hasMoreElements(); )
      {
        String name = (String) it.nextElement();
	JSClass jsc = null;
	try 
	{
	  jsc = ((Type)m_elem.getColumnType(name)).
	    getClass(scope);
	} 
	catch (ClassNotFoundException e)
	{
	  // An unresolved column type is only printed; the column is still added with a null type.
	  e.printStackTrace();
	}
        m_columns.addElement(new CGColumn(this, name, jsc));
      }
    }
    else
    {
      //add the hidden "who am I" rowid column, 
      //if updatable, with a simplified name
      //Note: we assume that a cursor is FOR UPDATE or not,
      //NOT some mixture of both.

      int col = 1;
      // For positioned iterators the rowid takes position 1, shifting user columns so the first
      // becomes getCol2.
      if (upd)
      {
	 addRowid("getCol"+col, col, false);
	 col++;
      }

      // col advances once per type, so names and positions stay aligned, e.g. getCol1, getCol2
      // without rowid.
      for (Enumeration it = m_elem.getColumnTypes();
	   it.hasMoreElements(); col++)
      {
        String name = "getCol"+col;
	Type type = (Type) it.nextElement();
	JSClass jsc = null;
	try 
	{
	  jsc = type.getClass(scope); 
	} 
	catch (ClassNotFoundException e) 
	{
	  e.printStackTrace();
	}
        m_columns.addElement(new CGColumn(this, name, jsc, col));
      }
    }
  }


  public TypeMap getTheTypeMap()
  {
    return m_elem.getTypeMap();
  }
  

  //Get the column type map

  /**
   * Get the type map for type bindings.
   */
  public CGExpr getTypeMap()
  {
    // The type map expression is created once, only if the cursor has a type map; otherwise null
    // is returned.
    if (!m_haveTypeMap && getTheTypeMap() != null)
    {
      // The expression's type is Map under isJava20 and Dictionary otherwise.
      m_typeMap = new CGIdentifier("getTypeMap()",
                                   JavaVersion.isJava20() ?
                                   (JSClass)Map_TYPE :
                                   (JSClass)Dictionary_TYPE);
      m_haveTypeMap = true;
    }
    return m_typeMap;
  }
  private boolean m_haveTypeMap = false;
  private CGExpr  m_typeMap     = null;
  private static ErrorLog m_errorLog  = new ErrorLogger();
  private static JSClass Dictionary_TYPE =
    JSClass.reflectSystemClass(java.util.Dictionary.class);
  private static JSClass Map_TYPE = null;
  static
  {
    // Map is only reflected under isJava20; on failure Map_TYPE stays null.
    if (JavaVersion.isJava20())
    {
      try
      {
        final String mn = "java.util.Map";
        Map_TYPE = JSClass.reflectSystemClass(Class.forName(mn));
      }
      catch (Exception e) { }
    }
  }
    
  
  /**
   * Map a Java to an SQL type using the local type map. 
   */
  public String getSqlMapOf(JSClass jt)
  {
    // Returns null when there is no type map.
    return (getTheTypeMap() == null)?null:getTheTypeMap().getSQLType(jt);
  }


  /**
   * Add a hidden "who am I" rowid column called <name>.
   */ 
  private void addRowid(String name, int col, boolean byname)
  {
    try 
    {
      // If oracle.sql.ROWID cannot be resolved, no rowid column is added and column positions are
      // not adjusted.
      JSClass jsc = m_elem.getScope().getClassResolver().getClass("oracle.sql.ROWID");
      if (byname)
        m_columns.addElement(new CGColumn(this, name, jsc));
      else
        m_columns.addElement(new CGColumn(this, name, jsc, col));
    } 
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
  }
}
