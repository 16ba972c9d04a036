package oracle.jpub.publish;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.jpub.JPubException;
import oracle.jpub.Options;
import oracle.jpub.mesg.Messages;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlType;
import oracle.jpub.sqlrefl.Type;

/** Publisher is the abstract superclass for publishing generated files.
**/

public abstract class Publisher
{
        /** method publishing flag: no methods.
        **/
	public static final int METHODS_NONE = 0x1;

	/** method publishing flag: only named methods.
	**/
	public static final int METHODS_NAMED = 0x2;

	/** method publishing flag: all methods.
	**/
	public static final int METHODS_ALL = 0x4;

	/** method publishing flag: always publish all methods.
	**/
	public static final int METHODS_ALWAYS = 0x8;

	/** method publishing flag: overloading.
	**/
	public static final int METHODS_OVERLOAD = 0x10;

	/** method publishing flag: unique names.
	**/
	public static final int METHODS_UNIQUE = 0x20;

	/** method publishing flag: retry.
        **/
	public static final int METHODS_RETRY = 0x40;

	/** method publishing flag: parameter interface.
        **/
	public static final int METHODS_PARAM_INTERFACE = 0x80;

	/** Publish an object type.
	**/
	public static final int IS_OBJECT = 0x1;

	/** Publish a collection.
	**/
	public static final int IS_COLLECTION = 0x2;

	/** Publish an object or a collection.
	**/
	public static final int IS_TYPE = IS_OBJECT | IS_COLLECTION;

	/** Publish a PL/SQL package.
	**/
	public static final int IS_PACKAGE = 0x4;

	/** @see #IS_TYPE
	*  @see #IS_PACKAGE
	**/
	public static final int IS_TYPE_OR_PACKAGE = IS_TYPE|IS_PACKAGE;

	/** Publish top-level items.
	**/
	public static final int IS_TOPLEVEL = 0x8|IS_PACKAGE;

	/** Publish generic SQL statements.
	**/
	public static final int IS_SQLSTATEMENTS = 0x10|0x8|IS_TYPE;

	/** Identifier for output language C.
	**/
	public static final int LANGUAGE_C = 1;

	/** Identifier for output language C++.
	**/
	public static final int LANGUAGE_CPP = 2;

	/** Identifier for output language SQLJ.
	**/
	public static final int LANGUAGE_SQLJ = 3;

	/** Publish generated classes without a directive to
	 *  implement an interface.
	**/
	public static final int IMPLEMENTS_NONE = 0;

	/** Publish generated classes with a directive to implement
	 *  CustomDatum or one of its factory interfaces.
	**/
	public static final int IMPLEMENTS_CUSTOMDATUM = 1;

	public static final int IMPLEMENTS_SQLDATA = 2;

	/** Publish number type mapping to Oracle datatypes.
	 * @see #JDBC_NUMBERTYPES
	**/
	public static final int ORACLE_NUMBERTYPES = 0;

	/** Publish number type mapping to JDBC datatypes.
	 * @see #ORACLE_NUMBERTYPES
	**/
	public static final int JDBC_NUMBERTYPES = 1;

	/** Publish number type mapping to object JDBC datatypes.
	 * @see #ORACLE_NUMBERTYPES
	**/
	public static final int OBJECTJDBC_NUMBERTYPES = 2;

	/** Publish number type mapping to java.math.BigDecimal.
	 * @see #NUMBERTYPES_MASK
	 * @see #ORACLE_NUMBERTYPES
	**/
	public static final int BIGDECIMAL_NUMBERTYPES = 3;

	/** Publish LOB type mapping to JDBC datatypes.
	 * @see #LOBTYPES_MASK
	 * @see #ORACLE_LOBTYPES
	**/
	public static final int JDBC_LOBTYPES = 0x4;

	/** Publish LOB type mapping to Oracle datatypes.
	**/
	public static final int ORACLE_LOBTYPES = 0;

	/** Publish built-in type mapping to JDBC datatypes.
	 * @see #BUILTINTYPES_MASK
	 * @see #ORACLE_BUILTINTYPES
	**/
	public static final int JDBC_BUILTINTYPES = 0x8;

	/** Publish built-in type mapping to Oracle datatypes.
	**/
	public static final int ORACLE_BUILTINTYPES = 0;

	/** Publish user type mapping to JDBC datatypes.
	 * @see #IMPLEMENTS_CUSTOMDATUM
	 *  @see #USERTYPES_MASK
	**/
	public static final int JDBC_USERTYPES = 0x10;

	/** Publish user type mapping to Oracle datatypes.
	**/
	public static final int ORACLE_USERTYPES = 0;

	/** Publish C data types.
	**/
	public static final int C_TYPES = 0x20;

	/** Publish C++ data types.
	**/
	public static final int CPP_TYPES = 0x40;

	/** Publish Unicode C++ data types.
	**/
	public static final int CPP_UNICODE_TYPES = 0x80;

	/**
	 * Number mapping takes the low two bits, values 0 to 3.
	 */
	public static final int NUMBERTYPES_MASK = 0x3;

	public static final int LOBTYPES_MASK = 0x4;

	public static final int BUILTINTYPES_MASK = 0x8;

	public static final int USERTYPES_MASK = 0x10;

	/** Object JDBC mapping.
	**/
	public static final int OBJECT_JDBC_MAP = 0xA;

	/** JDBC mapping.
	**/
	public static final int JDBC_MAP = 0x9;

	/** BigDecimal mapping.
	**/
	public static final int BIGDECIMAL_MAP = 0xB;

	/** Oracle mapping using the oracle.sql.* wrapper classes.
	**/
	public static final int ORACLE_MAP = 0;
	public static final int MAX_IDENTIFIER_LENGTH = 29;

	protected String m_directory;
	protected String m_encoding;
	protected int m_mapping;	 // Map ConstantS
	/**
	 * Static, so the last constructed publisher sets the method flags for all of them.
	 */
	protected static int m_methods;	 // Method ConstantS
	protected String m_package;
	protected int m_mappingUserTypes;
	protected String m_sqlSchema;
	protected SqlType m_currSqlType;
	protected String m_packageAsDir;
	protected String m_extension;
	protected MethodWriter m_methodWriter;

	public Publisher(Options options, SqlReflector reflector)
	  throws SQLException, JPubException
	{
		// Name casing and target language are global to SqlName and are set before any names are
		// built.
		SqlName.setCase(options.getCase());
		SqlName.setTargetLang(LANGUAGE_SQLJ);

		m_mapping = options.getMapping();
		m_methods = options.getMethods();
		m_directory = Options.getDir();

		m_encoding = options.getEncoding();
		m_mappingUserTypes = options.getMappingUserTypes();

		m_fileNameVector = new Vector();
		m_unOverwrittenFileNameVector = new Vector();

		Connection conn = null;
		if( reflector != null )
		{
		  conn = reflector.getConnection();
	        }

       		if( conn != null )
       		{
			Statement stmt  = conn.createStatement();
			// The current user becomes the default schema; an empty answer aborts construction.
			ResultSet rs    = stmt.executeQuery("SELECT USER FROM DUAL");

			if (rs.next())
			  m_sqlSchema = rs.getString(1);
			else
			  m_sqlSchema = "";
			// Result and statement are closed only on the normal path; an exception from the query
			// leaves them open.
			rs.close();
			stmt.close();

			if( m_sqlSchema.equals("") )
				throw new JPubException(Messages.getMessages().cantGetSchemaName());

			SqlName.setDefaultSchema(m_sqlSchema);
		}
		m_options = options;
		m_reflector = reflector;
	}

	/** Publishes the files for the current parse state.
	 * @return an array of file names of generated files.
	**/
	abstract public String[] publish(boolean toplevels);

	/** Handles a non-critical exception encountered while publishing.
	**/
	abstract public void handleException(Exception exception);

	/** Adds an SQL object type or package to the parse tree.
	 * @param sqlName     is an SQL name for the type.
	 * @param whatIsIt is either IS_COLLECTION, IS_OBJECT,
	 *       or IS_PACKAGE, indicating the kind of object.
	 * @exception SQLException
	 * @exception JPubException
	**/
	public SqlType addTypeOrPackage(String schema, String sqlName,
	  int whatIsIt, MethodFilter methodFilter)
	  throws SQLException, JPubException
	{
		m_noTypesParsed = false;

		// With JDBC user types, collections are not published, only objects or packages.
		if( m_mappingUserTypes == JDBC_USERTYPES )
			whatIsIt &= ~IS_COLLECTION;

		m_currSqlType = m_reflector.addSqlUserType(schema, sqlName, whatIsIt,
		                                           true, 0, 0, methodFilter);

		return m_currSqlType;
	}


	public SqlType addSqlStatement(String methodName, String sqlStatement)
	  throws SQLException, JPubException
	{
	  m_currSqlType = m_reflector.addSqlStatement(methodName, sqlStatement);
	  return m_currSqlType;
	}

	/** Adds a field to the parse tree.
	**/
	public void addAttribute(String sqlName, String javaName)
	  throws SQLException, JPubException
	{
		// Members need a current type from addTypeOrPackage or addSqlStatement first.
		if( m_currSqlType == null )
			throw new JPubException(Messages.getMessages().memberWOType(sqlName));

		m_currSqlType.addAttribute(sqlName, javaName);
	}

	/** Adds a method to the parse tree.
	**/
	public void addMethod(String sqlName, String javaName,
	  String javaResultType, String[] sqlArgumentTypes,
	  String[] javaArgumentNames, String[] javaArgumentTypes)
	  throws SQLException, JPubException
	{
		if( m_currSqlType == null )
			throw new JPubException(Messages.getMessages().memberWOType(sqlName));

		// Only the name pair is recorded, added as an attribute; the type arguments are not used.
		m_currSqlType.addAttribute(sqlName, javaName);
	}

	/** Adds all objects from the DB to the parse tree.
	**/
	public void addAllTypes() throws SQLException
	{
	  	// A JPubException from reading all types is ignored.
	  	try { m_reflector.addAllTypes(m_sqlSchema); } catch (JPubException j) {}
	}

	/** Adds all packages from the DB to the parse tree.
	**/
	public void addAllPackages()
		throws SQLException, JPubException
	{
		// Packages are added only when all or always methods are requested.
		if( (m_methods & METHODS_ALL) > 0 ||
			(m_methods & METHODS_ALWAYS) > 0 )
			m_reflector.addAllPackages(m_sqlSchema);
	}

	/** Sets the version of the current type.
	 * @param typeName is the name of the object.
	**/
	public void setVersion(String typeName, String version)
		throws JPubException
	{
		if( m_currSqlType == null )
			throw new JPubException(Messages.getMessages().memberWOType(typeName));

		m_currSqlType.setVersion(version);
	}

	protected String[] finishPublishing()
	{
		// Clears the global publisher before returning the names of generated files.
		setPublisher(null);

		String[]  result  = new String[m_fileNameVector.size()];

		m_fileNameVector.copyInto(result);

		return result;
	}

	/** look for the list of files that were not overwritten. **/
	public String[] getUnOverwrittenFiles()
	{
	  // Returns null after initStaticVariables until a new publisher is constructed.
	  if( m_unOverwrittenFileNameVector == null )
	    return null;

	  String[]  result  = new String[m_unOverwrittenFileNameVector.size()];
	  m_unOverwrittenFileNameVector.copyInto(result);

	  return result;
	}

	public static void setPublisher(Publisher publisher)
	{
		m_publisher = publisher;
	}

	public static Publisher getPublisher()
	{ return m_publisher; }

	public static int getMethods()
	{ return m_methods; }

	public static Type getComponentTypeAndCatch(Type baseType)
	{
	  Type result = null;
	  try {
	    result = baseType.getComponentType();
	  } catch (Exception e) {
	    // Requires a publisher set through setPublisher; the unknown type stands in when the
	    // component type cannot be read.
	    getPublisher().handleException(e);
	    if (result == null) 
	      result = SqlReflector.UNKNOWN_TYPE;
	  }
	  return result;
	}

	protected boolean m_noTypesParsed = true;

	protected SqlReflector m_reflector;

	public Connection getConnection()
	{
	  return m_reflector==null? null : m_reflector.getConnection();
	}

	public SqlReflector getReflector()
	{
	  return m_reflector;
	}

	static Publisher m_publisher = null;
	/**
	 * File lists are static and replaced by each constructor, so publishers share the latest
	 * lists.
	 */
	protected static Vector m_fileNameVector = null;
	protected static Vector m_unOverwrittenFileNameVector = null;

        /** Register a method filter to be used in the publish.
        **/
        public static void addMethodFilter(MethodFilter methodFilter)
        {
          if(m_methodFilters == null)
            m_methodFilters = new Vector();

          m_methodFilters.addElement(methodFilter);
        }

        /** return the list of method filters that have been added.
        **/
        public static MethodFilter[] getMethodFilters()
        {
          // Returns null, not an empty array, when no filter was added; order is insertion order.
          if(m_methodFilters == null)
            return null;
          MethodFilter[] res = new MethodFilter[m_methodFilters.size()];
	  for (int i=0; i<m_methodFilters.size(); i++)
	    res[i]=(MethodFilter) m_methodFilters.elementAt(i);
          return res;
        }

        /** list of method filters in the order they were added.
        **/
        private static Vector m_methodFilters = null;

	protected Options m_options;

        /** reset static variables **/
        public static void initStaticVariables()
        {
          // Clears filters and file lists; other statics like m_methods and m_publisher keep their
          // values.
          m_methodFilters = null;
	  
	  m_fileNameVector = null;
	  m_unOverwrittenFileNameVector = null;
        }


}
