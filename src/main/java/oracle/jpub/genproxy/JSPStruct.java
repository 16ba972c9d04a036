/*
 * Abstract base for a Java class mapped to a SQL object type. The constructor normalizes attribute
 * names and types, derives a SQL name from OBJ_ plus the class name, and builds a SqlObjectType
 * from the resulting fields. generate then writes DDL into the shared context in three steps:
 * forward declarations for attribute types not yet declared, a REF_ wrapper type for
 * self-referencing attributes, and the object type itself. It also records a DROP statement.
 * Attributes emitted as REF are remembered by index, so isRefAttr answers correctly only after
 * generate has run.
 */
package oracle.jpub.genproxy;

import java.sql.SQLException;
import java.util.Hashtable;

import oracle.jpub.sqlrefl.Field;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlObjectType;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.util.Orderable;
import oracle.jpub.util.Util;

// represents a Struct
public 
abstract class JSPStruct
  extends JSPClass
  {
    JSPStruct( String javaName, 
               JSPWriterContext context,
               String[] attrNames, JSPClass[] attrTypes )
         throws SQLException
      {
        // The SQL type starts as null and is set only when attribute names are given; otherwise it
        // stays null.
        super( javaName, null );
        m_context = context;
        // The context must be stored before setAttrNames runs, because that method asks it for
        // PL/SQL identifiers.
        m_reflector = m_context.getReflector();

        setAttrNames( attrNames );
        setAttrTypes( attrTypes );

        String pakkage = null;
        // The candidate name is OBJ_ followed by whatever Util.getClassName returns for the Java
        // name.
        String sqlNameString = m_reflector.determineSqlName(pakkage, new String[]{
                                             OBJ_PREFIX + 
                                             Util.getClassName( m_javaName ) }, 
                  null, new boolean[]{false}, 0, 0, 0 );
        // XXX make user control name sensitivity
        if( m_attrNames != null )
          { 
            // makeFields applies setAttrNames and setAttrTypes again to the same arrays, so the
            // normalized state is rebuilt, not read.
            Field[] fields = makeFields( m_attrNames, m_attrTypes );
            SqlName sqlName = new SqlName(null, sqlNameString, false, m_reflector);
            // JavaName could have a package appended... make sure it is stripped off
            String javaNameNoPkg = m_javaName;
            // Example: a Java name of a.b.Emp becomes Emp.
            if (javaNameNoPkg.indexOf(".") > -1)
              javaNameNoPkg = javaNameNoPkg.substring(javaNameNoPkg.lastIndexOf(".")+1);
            sqlName.setLangName(null, null, null, javaNameNoPkg, null, null, null, null, false);
            m_sqlType = new SqlObjectType( sqlName, fields, m_reflector );
          }
      }


    /**
     * Each PL/SQL name is the attribute name plus a trailing underscore, passed through the
     * context. An empty array becomes the single placeholder JPUBDUMMY with PL/SQL name
     * JPUBDUMMY_. A null array is stored as null, and the PL/SQL names are left untouched.
     */
    void setAttrNames( String[] attrNames )
      {
        m_attrNames = attrNames;
        if( m_attrNames != null ) 
          {
            if( m_attrNames.length > 0 )
              {
                m_plsqlAttrNames = new String[m_attrNames.length];
                for( int i=0; i<m_attrNames.length; ++i )
                  {
                    m_plsqlAttrNames[i] = 
                         m_context.getPlsqlIdentifier( 
                                     m_attrNames[i]+"_" ); 
                  }
              }
              else
              {
                m_attrNames = new String[]{JPUBDUMMY};
                m_plsqlAttrNames = new String[]{JPUBDUMMY+"_"};
              }
          }
      }


    /**
     * An empty type array becomes one String/VARCHAR2 attribute, matching the single JPUBDUMMY
     * name that setAttrNames substitutes.
     */
    void setAttrTypes( JSPClass[] attrTypes )
      {
        m_attrTypes = attrTypes;
        if( m_attrTypes != null ) 
          {
            if( m_attrTypes.length == 0 )
              {
                m_attrTypes = new JSPClass[]{new JSPClass( "java.lang.String", 
                                                  SqlReflector.VARCHAR2_TYPE )};
              }
          }
      }


    String[] getAttrNames()
      {
        return m_attrNames;
      }


    JSPClass[] getAttrTypes()
      {
        return m_attrTypes;
      }


    private Field[] makeFields( String[] attrNames, JSPClass[] attrTypes )
      {
        setAttrNames( attrNames );
        setAttrTypes( attrTypes );
        // Types are indexed by the names' length, so the normalized type array must be at least as
        // long as the names.
        Field[] fields = new Field[m_attrNames.length];
        for( int i=0; i<m_attrNames.length; ++i )
          {
            fields[i] = new Field( m_attrNames[i],
                                  m_attrTypes[i].getSqlType(),
                                  0, 0, 0, null, m_reflector );
          }
        return fields;
      }


    /**
     * Casts the SQL type, so this works only when the constructor has built a SqlObjectType, that
     * is, when names were non-null.
     */
    void setFields( String[] attrNames, JSPClass[] attrTypes )
      {
        ((SqlObjectType)m_sqlType).setFields( makeFields( attrNames, 
                                                          attrTypes ) );
      }


    void generate( JSPWriterContext context )
         throws SQLException 
      {
        super.generate( context );
        // Each attribute type gets at most one forward declaration, because setDeclaredIncomplete
        // marks it and later structs skip it.
        for( int i=0; m_attrTypes != null && i<m_attrTypes.length; ++i )
          {
            if( !context.isDeclared( m_attrTypes[i] ) &&
                !context.isDeclaredIncomplete( m_attrTypes[i] ) )
              {
                context.appendSqlDecl( 
                                "-- Create incomplete SQL type for "+
                                m_attrTypes[i].getJavaName()+"\n" );
                context.appendSqlDecl( 
                                "CREATE OR REPLACE TYPE "+
                                m_attrTypes[i].getSqlTypeName()+";\n" );
                context.appendSqlDecl("/\n");
                context.appendSqlDecl("show errors\n");
                context.setDeclaredIncomplete( m_attrTypes[i] );
              }
            // An attribute whose SQL type name equals this struct's own, ignoring case, gets a
            // REF_ wrapper object holding one REF field, so the attribute can be typed as REF_
            // below.
            if( m_attrTypes[i].getSqlTypeName().equalsIgnoreCase( getSqlTypeName() ) )
              {
                context.appendSqlDecl( 
                                "-- Create incomplete SQL type for "+
                                getSqlType()+"\n" );
                context.appendSqlDecl( 
                                "CREATE OR REPLACE TYPE "+
                                getSqlTypeName()+";\n" );
                context.appendSqlDecl("/\n");
                context.appendSqlDecl("show errors\n");
                context.appendSqlDecl( 
                                "-- Create REF SQL type for "+
                                getSqlType()+"\n" );
                context.appendSqlDecl( 
                                "CREATE OR REPLACE TYPE REF_"+
                                getSqlTypeName()+" AS OBJECT(value REF " +
                                context.getOptions().printTypeWithLength(getSqlTypeName())+ 
                                ");\n" );
                context.appendSqlDecl("/\n");
                context.appendSqlDecl("show errors\n");
              }
          }

        context.appendSqlDecl( "-- Create SQL type for "+m_javaName+"\n" );
        context.appendSqlDecl( "CREATE OR REPLACE TYPE "+getSqlTypeName()+" AS OBJECT (" );

        for( int i=0; m_attrTypes != null && i<m_attrTypes.length; ++i )
          {
            if( i > 0 ) 
              {
                context.appendSqlDecl(", ");
              }
            // This check comes first, so an attribute type not yet fully declared is emitted as a
            // REF and its index recorded, even when it names this struct.
            if( !context.isDeclared( m_attrTypes[i] ) )
              {
                context.appendSqlDecl( "\n"+m_plsqlAttrNames[i]+" REF "+
                                       context.getOptions().printTypeWithLength(m_attrTypes[i].getSqlTypeName()) );
                setRefAttr( i );
              }
              else
              if( m_attrTypes[i].getSqlTypeName().equalsIgnoreCase( getSqlTypeName() ) )
              {
                context.appendSqlDecl( "\n"+m_plsqlAttrNames[i]+" REF_"+getSqlTypeName() );
              }
              else
              {
                context.appendSqlDecl( "\n"+m_plsqlAttrNames[i]+" "+
                                       context.getOptions().printTypeWithLength(m_attrTypes[i].getSqlTypeName()) );
              }
          }
        // The slash and show errors lines follow each CREATE statement, here and in the forward
        // declarations above.
        context.appendSqlDecl( "); \n" );
        context.appendSqlDecl("/\n");
        context.appendSqlDecl("show errors\n");

        // Drops are kept apart from the declarations; FORCE lets the type be dropped even while
        // other types still refer to it.
        context.appendSqlDrop( "DROP TYPE "+getSqlTypeName()+" FORCE;\n" );
      }


    boolean isBuiltin()
      {
        return false;
      }


    // check if this type somehow depends on that one.
    // caution: traverses the graph and avoids loops.
    public boolean dependsOn( Orderable clss, Hashtable checked )
      {
        boolean dep = false;
        JSPClass cls = (JSPClass)clss;
        if( cls == null ) 
          {
            dep = false;
          }
          else 
          if( equals(cls) ) 
          {
            dep = true;
          }
          else 
          {
            // Unlike generate, this loop does not guard against null, so m_attrTypes must be set.
            for( int i=0; i<m_attrTypes.length; ++i )
              {
                if( checked.get( m_attrTypes[i] ) == null )
                  {
                    checked.put( m_attrTypes[i], Boolean.TRUE );
                    // Every attribute type is marked before the recursive call, and the loop keeps
                    // visiting the remaining types even after dep becomes true.
                    if( m_attrTypes[i].dependsOn( cls, checked ) ) 
                      {
                        dep = true;
                      }
                  }
              }
          }
        return dep;
      }


    abstract String setter( String objName, String attrName, int attrIndex, 
                                                             String valueName );

    abstract String constructor( String args );


    abstract String getter( String objName, int attrIndex );


    /**
     * An index with no recorded entry counts as not a REF.
     */
    boolean isRefAttr( int i )
      {
        boolean is = false;
        if( m_isRefAttr.get( new Integer(i) ) != null )
          {
            is = ((Boolean)m_isRefAttr.get( new Integer(i) )).booleanValue(); 
          }
        return is;
      }


    void setRefAttr( int i )
      {
        // Integer keys are compared by value, so a new Integer on lookup finds the entry stored
        // here.
        m_isRefAttr.put( new Integer(i), Boolean.TRUE );
      }


    String getOSType()
      {
        // The Java-side type of any struct value is always oracle.sql.STRUCT, whatever its
        // attributes.
        return "oracle.sql.STRUCT";
      }


    /**
     * Prefixed to the class name when the constructor derives the SQL type name.
     */
    public static String OBJ_PREFIX = "OBJ_";
    public static String JPUBDUMMY  = "JPUBDUMMY";
    protected JSPClass[]            m_attrTypes;
    protected String[]              m_attrNames;
    protected String[]              m_plsqlAttrNames;
    protected JSPWriterContext      m_context;
    protected SqlReflector          m_reflector;
    /**
     * Maps an attribute index to Boolean.TRUE for each attribute that generate emitted as REF.
     */
    protected Hashtable             m_isRefAttr = new Hashtable();
  }
