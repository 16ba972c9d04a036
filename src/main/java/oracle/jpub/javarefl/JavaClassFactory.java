package oracle.jpub.javarefl;

import oracle.jpub.mesg.AbstractMessages;

/**
 * Creates JavaClass instances through a class file resolver.
 */
public class JavaClassFactory
{
  private AbstractMessages m_mesg;
  private Resolver m_resolver;

  public JavaClassFactory ( AbstractMessages mesg )
  {
    m_mesg = mesg;
    m_resolver = new ClassFileResolver();
  }

  /**
    * Returns the JavaClass for the given name.  The name may have
    * the form name, name:targetClass or
    * name:targetClass#targetInterface.
    *
    * @param name name of the class
    * @return the java class, or null if it cannot be found
    */
  public JavaClass newInstance ( String name )
  {
    JavaClass javaClass = null;
    
    try 
    {
      String mTargetName = null;
      String mTargetInterface = null;
      
      JavaBaseClass javaBaseClass = null;
      String mName = name;
      
      // look for a colon in the name.  If we have one, then it is
      // either name:targetClass or name:targetClassName#targetInterfce
      int delim = mName.indexOf(':');
      
      if (delim >= 0)
      {
        mTargetName = mName.substring(delim+1);
        mName       = mName.substring(0,delim);
      }   
      
      // if there is a target name, check to see if it has an associated interface
      if (mTargetName != null)
      {
        delim = mTargetName.indexOf('#');
    
        if (delim >= 0)
        {
          mTargetInterface = mTargetName.substring(delim+1);
          mTargetName = mTargetName.substring(0,delim);
        }
      }
      else mTargetName = null;
      
      // now load the Java class
      
      javaClass = m_resolver.getClass ( mName );
      
      if ( mTargetName!=null )
        javaClass.setTargetName(mTargetName);
      
      if ( mTargetInterface !=null )
        javaClass.setTargetInterface(mTargetInterface);
    }
    catch ( ClassNotFoundException e ){}
    
    return javaClass;
  }
}
