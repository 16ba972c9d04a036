/*
 * Wraps another JSPClass as an out-parameter holder. The SQL type and SQL type name come from the
 * wrapped value, while the Java-side type is that value's type as an array. Generating writes this
 * class's own output and then the wrapped value's. Dependency checks are passed on to the wrapped
 * value, which is recorded in the shared checked table first.
 */
package oracle.jpub.genproxy;

import java.sql.SQLException;
import java.util.Hashtable;

import oracle.jpub.util.Orderable;

// represents an out-parameter that is handled via a holder
public 
class JSPHolder
  extends JSPClass
  {
    JSPClass m_value;


    JSPHolder( String javaName, 
                            JSPClass value )
      {
        // The value must be non-null, since its SQL type is read before anything else.
        super( javaName, value.getSqlType() );
        m_value = value;
      }


    boolean isBuiltin()
      {
        return false;
      }


    String getSqlTypeName()
      {
        return m_value.getSqlTypeName();
      }


    void generate( JSPWriterContext context )
         throws SQLException 
      {
        super.generate( context );
        m_value.generate( context );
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
          if( cls.equals( this ) ) 
          {
            dep = true;
          }
          else 
          if( m_value != null && checked.get( m_value ) == null ) 
          {
            // Marking the value before recursing makes a cycle back to it stop at the table
            // lookup.
            checked.put( m_value, Boolean.TRUE );
            if( m_value.dependsOn( cls, checked ) ) 
              {
                dep = true;
              }
          }
        return dep;
      }


    JSPClass getValue()
      {
        return m_value;
      }


    String getOSType()
      {
        return m_value.getOSType()+"[]";
      }


    String getCast()
      {
        // The cast names the element type, not the array type returned by getOSType.
        return "("+m_value.getOSType()+")";
      }
  }
