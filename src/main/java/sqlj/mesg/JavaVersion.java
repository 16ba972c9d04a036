package sqlj.mesg;

/**
 * Provides versioning information for the Java environment.
 */
public class JavaVersion
{
   /**
    * Constant values for the known version types
    */
   public static final int UNKNOWN_JAVA_VERSION = -1;
   public static final int JAVA_VERSION_10 = 10;
   public static final int JAVA_VERSION_11 = 11;
   public static final int JAVA_VERSION_12 = 12;
   public static final int JAVA_VERSION_13 = 13;
   public static final int JAVA_VERSION_14 = 14;

   /**
    * Reference data
    */
   private static String javaVersion = null;
   private static String javaCookedVersion = null;
   /**
    * Zero marks "not yet computed". A failed lookup is stored as UNKNOWN_JAVA_VERSION (-1), so it
    * is cached rather than retried on each call.
    */
   private static int m_version = 0;

   /**
    * Lazy fetches the java version property
    * @return                       a string containing the value of
    *                               the java version property
    */
   private static String getJavaVersionProperty()
   {
      if( javaVersion == null )
      {
	      try
         {
	         // Under a security manager this read can throw SecurityException. The exception
	         // message then takes the place of the version text.
	         javaVersion = System.getProperty( "java.version" );
         }
	      catch( Exception e )
         {
	         javaVersion = e.getMessage();
         }
      }
      
      return javaVersion;
   }

   /**
    * Cooks the java version property string based on different
    * Virtual Machine implementations into a form that 
    * begins with a familiar "version.subversion" number format.
    * @return                       a nicely cooked string value
    *                               of the java version property
    */
   private static String getCookedJavaVersion()
   {
      if( javaCookedVersion == null )
      {
         try
         {
            javaCookedVersion = getJavaVersionProperty();
            // A string not starting with "1." that contains " (Sun " after position 0 is cut to
            // begin at that marker, so digits before it are skipped.
            if( (! javaCookedVersion.startsWith( "1." ))
               && (javaCookedVersion.indexOf( " (Sun " ) > 0))
            {
               javaCookedVersion =
                  javaCookedVersion.substring( javaCookedVersion.indexOf( " (Sun " ) );
            }

            char ch;
            // Drops leading characters until the first one is a digit from 1 to 9, so " (Sun
            // 1.3.1)" becomes "1.3.1". With no such digit the string empties, charAt throws, and
            // the catch leaves it empty, which matches no known version. A null property also ends
            // in the catch, leaving the cooked value null.
            while((ch = javaCookedVersion.charAt( 0 )) <= '0' || ch > '9')
            {
               javaCookedVersion = javaCookedVersion.substring( 1 );
            }
         }
         catch( Exception e )
         {
         }
      }
      
      return javaCookedVersion;
   }

   /**
    * Lazy calculates the version integer value of the current java environment.
    * @return                       returns a version number representative of the 
    *                               current environment or UNKNOWN_JAVA_VERSION if
    *                               it is unknown
    */
   public static int getJavaVersion()
   {
      // Each test below is a prefix match on the cooked string. Anything outside 1.0 to 1.4, such
      // as "17.0.1", ends as UNKNOWN_JAVA_VERSION.
      if( m_version == 0 )
      {
         String javaCookedVersion = getCookedJavaVersion();
         if( javaCookedVersion == null )
         {
            m_version = UNKNOWN_JAVA_VERSION;
         }
         else if( javaCookedVersion.startsWith("1.0") )
         {
            m_version = JAVA_VERSION_10;
         }
         else if( javaCookedVersion.startsWith("1.1" ) )
         {
            m_version = JAVA_VERSION_11;
         }
         else if( javaCookedVersion.startsWith( "1.2" ) )
         {
            m_version = JAVA_VERSION_12;
         }
         else if( javaCookedVersion.startsWith( "1.3" ) )
         {
            m_version = JAVA_VERSION_13;
         }
         else if( javaCookedVersion.startsWith( "1.4" ) )
         {
            m_version = JAVA_VERSION_14;
         }
         else
         {
            m_version = UNKNOWN_JAVA_VERSION;
         }
      }
      
      return m_version;
   }
   
   /**
    * @return a String containing the version name of the current java environment
    */
   public static String getJavaVersionName()
   {
      int ver = getJavaVersion();
      if( ver == JAVA_VERSION_10 )
         return "1.0";
      else if( ver == JAVA_VERSION_11 )
         return "1.1";
      else if( ver == JAVA_VERSION_12 )
         return "1.2";
      else if( ver == JAVA_VERSION_13 )
         return "1.3";
      else if( ver == JAVA_VERSION_14 )
         return "1.4";
      return "unknown";
   }

   /**
    * Constructs a string containing the name and property
    * values of the version of java from which SQLJ was invoked
    * @return a descriptive string for the current java environment
    */
   public static String getVersion()
   {
      // Gives a result such as "1.4 (1.4.2_05)". The bracketed part is the raw property, or the
      // exception message if the property could not be read.
      return getJavaVersionName() + " (" + getJavaVersionProperty() + ")";
   }

   /**
    * @return                       true if the current JVM supports
    *                               the Java 2.0 runtime interface set.
    */
   public static boolean isJava20()
   {
      if( is20 == null )
      {
         String str = getCookedJavaVersion();
         // Anything other than 1.0 and 1.1 counts as Java 2, including unrecognised or newer
         // versions.
         is20 = new Boolean( (! str.startsWith( "1.0" ))
                             && (! str.startsWith( "1.1" )) );
      }
      return is20.booleanValue();
   }
   private static Boolean is20 = null;

   public static boolean isEnterpriseEdition()
   {
      if( isEE == null )
      {
	      try
         {
	         // Both classes must load for a true result. Only ClassNotFoundException is caught, so
	         // any other loading error propagates and leaves isEE unset for the next call.
	         Class.forName( "javax.naming.InitialContext" );
	         Class.forName( "javax.sql.DataSource" );
	         isEE = new Boolean( true );
	      }
	      catch( ClassNotFoundException ex )
         {
	         isEE = new Boolean( false );
	      }
      }
      
      return isEE.booleanValue();
   }
   private static Boolean isEE = null;

   public static boolean isSqlj20()
   {
      if( sqlj20 == null )
      {
         boolean _is20 = false;
         try
         {
            // getDeclaredMethod sees only methods declared in RTResultSet itself, not inherited
            // ones. A missing class or a missing method both give false.
            Class.forName( "sqlj.runtime.profile.RTResultSet" ).getDeclaredMethod( 
               "getBlob", new Class[] {Integer.TYPE} );
            _is20 = true;
         }
         catch( Exception ex )
         {
            // method does not exist; it is not a 2.0 runtime
         }

         sqlj20 = new Boolean( _is20 );
      }
      
      return sqlj20.booleanValue();
   }
   private static Boolean sqlj20 = null;

   public static String getRecommendedRuntimeZip()
   {
      // Java 2 with the naming and DataSource classes gives "runtime12ee.zip", and Java 2 without
      // them gives "runtime12.zip". Java 1.0 or 1.1 gives "runtime11.zip".
      if( isJava20() )
      {
         if( isEnterpriseEdition() )
            return "runtime12ee.zip";
         else
            return "runtime12.zip";
      }
      else
      {
         return "runtime11.zip";
      }
   }

   public static void main( String[] args )
   {
      System.out.println( getVersion() );
   }
}
