package oracle.sqlj.codegen.engine;

import sqlj.framework.JSClass;
import sqlj.framework.error.ErrorLog;
import sqlj.util.Parselet;

public class CGParam extends CGParselet
{
  private CGExecElem  m_ee;
  private CGLiteral   m_index;
  private Unparser    m_unparser;
  private int         m_mode;
  private int         m_size;
  private int         m_length;
  private boolean     m_isMetaParameter;

  /**
   * Create a parameter, taking meta binds into account.
   */
  public CGParam(Parselet p, int index, CGExecElem ee, int mode,
		 int size, int length, boolean fixedCharOnJdbcOracle, int lineno)
  {
    this(p,index,ee,mode,size,length,fixedCharOnJdbcOracle,false,lineno);
  }
				
  /**
   * Create a parameter.
   */
  public CGParam(Parselet p, int index, CGExecElem ee, int mode,
		 int size, int length, boolean fixedCharOnJdbcOracle, boolean noMeta,
		 int lineno)
  {
    super(p);
    m_ee = ee;
    
    // With meta binds, the slot at index - 1 decides the parameter's binding; index is therefore
    // 1-based.
    if (!noMeta && m_ee.getMetaBinds() != null)
    {
      //SQLJ meta? if yes binds are marked in the array
      Object o = m_ee.getMetaBinds()[index - 1];
      // A non-null, non-String slot must be an Integer holding the real bind index.
      if (o != null && !(o instanceof String))
      {
	//we are constant and the MetaBinds array
	//contains the real index
	m_index = new CGInteger(((Integer)o).intValue());
      }
      else
	//we are not constant and have to do something at runtime
	//place holder for expression at this position
	m_isMetaParameter = true;
    }
    else
    {
      //no SQLJ meta bindings
      m_index = new CGInteger(index);
    }
    
    m_mode   = mode;
    // mode 1 is an IN parameter
    if (fixedCharOnJdbcOracle && !noMeta && !m_isMetaParameter &&
	mode == 1 &&
	m_type == JSClass.String_TYPE)
      m_useFixedCHAR = true;
    m_size   = size;
    m_length = length;

    m_packageName = p.getPackageName();
    m_lineNo = lineno;
  }

  private boolean m_useFixedCHAR = false;

  private String  m_packageName;
  private int     m_lineNo;
  
  public int getMode() 
  {
    return m_mode; 
  }
  
  public int getSize()   
  {
    return m_size; 
  }
  
  public int getLength() 
  {
    return m_length; 
  }

  public String getPackageName()
  {
    return(m_packageName);
  }
  
  public boolean isMetaParameter() 
  {
    return m_isMetaParameter; 
  }
  
  /**
   * If the parameter is INOUT or OUT,
   * generate the registration for the output
   */
  public String registerOut()
  {
    // The SQL type name is looked up from the statement's type map and may be null.
    return getUnparser().registerer(m_ee.getStatement(), m_index,
				    m_type, m_size, m_length, 
				    m_ee.getSqlMapOf(getTypeClass()));
  }

  /**
   * Generate unconditional registration.
   */
  public String registerAlways()
  {
    return getUnparser().
      alwaysRegisterer(m_ee.getStatement(), m_index,
                       m_type);
  }

  
  /**
   * If the parameter is IN or INOUT,
   * generate an setter for the value.
   */
  public String setValue()
  {
    return getUnparser().
      setter(m_ee.getStatement(), m_index, this);
  }

  
  /**
   * If the parameter is OUT,
   * generate a getter for the value.
   */
  public String getValue()
  {
    // The statement expression serves as both the statement and the source of the value.
    return getUnparser().
      getter(m_ee.getStatement(), m_ee.getStatement(), 
             m_index, this, getTypeMap());
  }


  /**
   * If the parameter is OUT then generate a getter for the value.
   * Resolve the expression from <code>expr</code>.
   */
  public String getValueFrom(CGExpr expr)
  {
    return getUnparser().
      getter(m_ee.getStatement(), expr, m_index, 
             this, getTypeMap());
  }

  
  /**
   * Append specific error messages to an error log
   */
  public void getMessages(ErrorLog errorLog)
  {
    getUnparser().getMessages(errorLog);
  }


  /**
   * Get a reference to the type map or null if the parameter type
   * has no SQL mapping
   */
  private CGExpr getTypeMap()
  {
    // The type map is passed only when this parameter's type has an SQL mapping.
    if (m_ee.getSqlMapOf(getTypeClass())  != null)
      return m_ee.getTypeMap();
    else
      return null;
  }

  
  /**
   * get the unparser for this type on demand
   */  
  private Unparser getUnparser()
  {
    // The unparser is chosen once and cached, so later type changes through setType do not change
    // it.
    if (m_unparser == null)
    {
      if (m_useFixedCHAR)
        m_unparser = CGUnparser.getFixedCHARUnparser();
      else
        m_unparser = CGUnparser.getUnparser(m_type, m_ee.getTheTypeMap());
    }
    return m_unparser;
  }
    
  /**
   * Get a textual (ASCII) representation of the location. Should give
   * the developer a hint where the problem occurred.
   *
   * This should return the original Java expression represented by 
   * this parselet as closely as possible, but is only a debugging 
   * helper and should not be relied upon to get exactly this expression.
   * May not compile!
   */
  public String getLocation()
  {
    return toString();
  }
  
  /**
   * Get java source code line number.
   */
  public int getLineNo()
  {
    return(m_lineNo);
  }

  /**
   * Set a new representation string.
   */
  public void setString(String s)
  {
    m_string = s;
  }
  
  /**
   * Set a new type.
   */
  public void setType(JSClass t)
  {
    m_type = t;
  }
}
