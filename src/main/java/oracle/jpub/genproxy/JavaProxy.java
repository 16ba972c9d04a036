package oracle.jpub.genproxy;

import java.util.Hashtable;

import oracle.jpub.Options;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.publish.StyleMap;
import oracle.jpub.publish.StyleMapEntry;
import oracle.jpub.publish.StyleMapFactory;
import oracle.jpub.util.Util;

/**
 * A facade class for generating java client proxy specific classes. 
 * These classes contain remote proxies for the methods of the db-side class.
 */
public class JavaProxy
{
  /**
   * Resolution happens at construction, so generate() only emits classes known by then. Overwrite
   * is forced on whenever an output directory is set, whatever the caller passed.
   */
  public JavaProxy(String classDescription, String pakkage, 
                   boolean overwrite, Options options, AbstractMessages mesg)
  {
    m_package = pakkage;
    m_mesg = mesg;
    m_overwrite = overwrite || (Options.getDir() != null);
    m_options = options;
    m_reflect = new DbResolver(mesg, options); 
    m_reflect.addResolution(classDescription);
  }

  /**
   * Generate source for java-side class
   */
  public boolean generate(WriteFile writer)
  { 
    m_writer = writer;

    // Every class the resolver holds gets its own proxy file, not only the one described in the
    // constructor.
    SClass[] classes = m_reflect.getClassList();
    for (int i = 0; i < classes.length; i++)
    {
      // Fall back to the class name so the later getDeclName calls for file, package and class
      // names have a value.
      if (classes[i].getDeclName() == null)
        classes[i].setDeclName(classes[i].getName());
      generateClass(classes[i]);
    }
    
    // False only when nothing was resolved; classes whose methods all failed to publish still
    // count.
    return classes.length != 0;
  }

  /**
   * Generate code for class java proxy
   */
  private void generateClass(SClass klasse)
  {
    // The interface file is written first; the class header below then names it in its implements
    // clause.
    String itsInterface = klasse.getDeclInterface();
    if (itsInterface != null)
      generateInterface(klasse);

    StringBuffer cb = new StringBuffer();

    // generate the package clause
    emitPackage(cb, klasse.getDeclName());

    // generate the class header
    cb.append("public class " + Util.getClassName(klasse.getDeclName()));
    if (itsInterface != null)
      cb.append(" implements " + itsInterface);
    // The separator depends on whether the clause is already open, e.g. "implements IFoo, Sub"
    // versus "implements Sub".
    String subclassInterface = StyleMapFactory.getSubclassStyleMap().
      getSubclassInterface();
    if (subclassInterface != null)
    {
      cb.append(itsInterface != null ? ", " : " implements ");
      cb.append(subclassInterface);
    }
    cb.append("\n");

    SMethod[] sm = klasse.getDeclaredMethods();
    // With no declared methods, no constructors, context field or newInstance are generated; the
    // body holds only a comment.
    if (sm.length > 0)
    {
      cb.append("{\n");
      // Constructor(s) for java wrapper class:
      cb.append("   public "+Util.getClassName(klasse.getDeclName())+"(java.sql.Connection conn) throws java.sql.SQLException\n");
      cb.append("   { m_ctx = new sqlj.runtime.ref.DefaultContext(conn); }\n\n");
      cb.append("   public "+Util.getClassName(klasse.getDeclName())+"(sqlj.runtime.ref.DefaultContext ctx)\n");
      cb.append("   { m_ctx = ctx; }\n\n");
      // This constructor leaves m_ctx null until _setConnectionContext supplies a context.
      cb.append("   public "+Util.getClassName(klasse.getDeclName())+"() throws java.sql.SQLException\n");
      cb.append("   {} \n\n");
      // Connection related methods
      cb.append("   public void _setConnectionContext(sqlj.runtime.ref.DefaultContext ctx)\n");
      cb.append("   { m_ctx = ctx; }\n\n");
      cb.append("   protected sqlj.runtime.ref.DefaultContext _context()\n");
      cb.append("   { return m_ctx; }\n\n");
      cb.append("   public void _close(boolean closeJdbcConnection) throws java.sql.SQLException\n");
      cb.append("   { m_ctx.close(closeJdbcConnection); }\n");
      cb.append("   private sqlj.runtime.ref.DefaultContext m_ctx;\n\n");
      
      // NewInstance methods
      cb.append("   // newInstance methods \n");
      SConstructor[] sc = klasse.getDeclaredConstructors();
      // Set only for a zero-argument constructor that passed checkParameterClasses; only then is
      // the fallback newInstance() skipped.
      boolean defaultSeen = false;
      if (sc.length > 0)
      {
        for (int i = 0; i < sc.length; i++)
        {
          if (sc[i] != null)
          {
            try
            {
              // A constructor whose parameter classes cannot be loaded is written out as a comment
              // with the error and does not count as the default constructor.
              sc[i].checkParameterClasses();
              if (sc[i].getParameterTypes().length == 0)
                defaultSeen = true;
              generateMethod(cb, klasse, sc[i], false, true);
            }
            catch (ClassNotFoundException cnf)
            {
              cb.append("   // The following constructor was not published\n");
              cb.append("   //    "+sc[i].getReturnType()+" "+klasse+"(");
              String[] pty = sc[i].getParameterTypes();
              for (int j = 0; j < pty.length; j++)
              {
                cb.append(pty[j]);
                if (j < pty.length - 1)
                  cb.append(",");
              }
              cb.append(")\n");
              cb.append("   // Error: "+cnf + "\n");
              cb.append("\n");
            }
          }
        }
      }
      // Fallback newInstance() calls the constructor by schema-qualified name with an empty
      // argument list; the Long result is the server-side handle. Any failure becomes an
      // SQLException, so -1 is never returned.
      if (sc.length == 0 || !defaultSeen)
      {
        String consName = Util.stringize(klasse.getSchemaQualifiedName());
        cb.append("   public long newInstance() throws java.sql.SQLException \n");
        cb.append("   { \n");
        cb.append("      long longHandle = -1;\n");
        cb.append("      try {\n");
        cb.append("        Object handle = oracle.jpub.reflect.Client.invoke(_context(),");
        cb.append(consName + ", " + consName + ", new Class[]{}, new Object[]{});\n");
        cb.append("        longHandle = ((Long) handle).longValue();\n");
        cb.append("      } catch (Throwable _thr) {\n");
        cb.append("        throw new java.sql.SQLException(_thr.getMessage());\n");
        cb.append("      }\n");
        cb.append("      return longHandle;\n");
        cb.append("   } \n");
      }
      
      // generate methods
      m_generatedMethods = new Hashtable();
      for (int i = 0; i < sm.length; i++)
      {
        try
        {
          // Unloadable parameter types turn the method into a comment block instead of code.
          sm[i].checkParameterClasses();
          generateMethod(cb, klasse, sm[i], false, false);
        }
        catch (ClassNotFoundException cnf)
        {
          cb.append("   // The following method was not published\n");
          cb.append("   //    "+sm[i].getReturnType()+" "+sm[i].getName()+"(");
          String[] pty = sm[i].getParameterTypes();
          for (int j = 0; j < pty.length; j++)
          {
            cb.append(pty[j]);
            if (j < pty.length-1)
              cb.append(",");
          }
          cb.append(")\n");
          cb.append("   // Error: "+cnf + "\n");
          cb.append("\n");
        }
      }
    }
    else
    {
      cb.append("{\n");
      cb.append("   // No publishable methods in class\n");
    }
    cb.append("}\n");
    
    m_writer.writeJavaFile(klasse.getDeclName(), cb, null, m_package, m_overwrite);
  }
  
  /*
   * Method name overloading data
   */
  private Hashtable m_generatedMethods = new Hashtable(); // <String sig, String repName>

  // Client package
  private String m_package;

  private WriteFile m_writer;
  private boolean m_overwrite;
  private AbstractMessages m_mesg;
  private DbResolver m_reflect;
  private Options m_options;

  /**
   * Compared by exact string, so only the simple name "Throwable" matches.
   */
  private static final String DEFAULT_EXCEPTION = "Throwable";
  
  /**
   * Generate java code for a proxy method (or a newInstance method for a
   * constructor), either as a full method in the proxy class or as a
   * declaration in the proxy interface.
   */
  private void generateMethod(StringBuffer cb, SClass klasse, SMethod sm, boolean inInterface, boolean isConstructor) throws ClassNotFoundException
  {
    // type of return value returned by reflect
    String returnType = null;
    // Constructors are published as newInstance returning long, the handle of the new server-side
    // object.
    if (isConstructor)
    {
      returnType = Util.printClass("long");      
    }
    else
      returnType = Util.printClass(sm.getReturnType());

    String returnTargetType = returnType; // class this will actually be
    // wrapper for returnTargetType
    String returnWrapper = returnType;
    // name of Java variable holding client-side wrapper for return value
    String returnName = "__jRt_0";
    String declReturn = "";     // code for declaration of the newReturn value
    String beforeReturn = "";   // code for before returning the newReturn value
    String beforeCall = "";     // code that must preceed the call on the stub

    // get the exception throw list for method signature
    String thr[] = sm.getExceptionTypes();

    // invoke returns Object, so a type with an object wrapper is cast to that wrapper before being
    // unboxed or converted.
    if (Util.getObjectWrapper(returnType) != null)
      // returnWrapper is targetWrapper for return value wrapper
      returnWrapper = Util.getObjectWrapper(returnType);

    // returnTargetWrapper always = its target
    String returnTargetWrapper = returnWrapper;

    // The return value is always declared to be an Object and is cast
    // at the end.
    declReturn = "\n         Object "+"__jRt_0"+" = null; ";
    declReturn += "\n         ";
    
    //--------------------------------------------------------------------
    // Handle new->new type conversions
    //--------------------------------------------------------------------
    StyleMapEntry smEntry =
      StyleMapFactory.getSubclassStyleMap().
        getEntry(returnType, StyleMap.OUT);
    // OUT style mapping: __jRt_0 is cast to returnWrapper and converted by the getProp code into
    // __jRt_1 of the target type, which becomes the returned variable.
    if (smEntry!=null)
    {
      returnTargetType = smEntry.getTargetType(returnType);
      if (Util.getObjectWrapper(returnTargetType) != null)
        returnTargetWrapper = Util.getObjectWrapper(returnTargetType);
      declReturn += returnTargetType+" "+"__jRt_1"+
                    " = " + Util.nullify(returnTargetType) + ";\n";
      declReturn += "\n         ";
      beforeReturn =
          smEntry.getProp(returnType, StyleMap.OUT,
                        "((" + returnWrapper + ")" + "__jRt_0" + ")",
                        "__jRt_1",
                        null, returnType, returnTargetType, false);
      returnName = "__jRt_1";
    }

    StringBuffer paramList = new StringBuffer();

    // generate java types of parameters
    String[] paramTypes = sm.getParameterTypes();
    String[] paramTargetTypes = new String[paramTypes.length];
    String[] paramWrappers = new String[paramTypes.length];
    String[] paramTargetWrappers = new String[paramTypes.length];
    String[] paramNames = new String[paramTypes.length];
    String[] paramTargetNames = new String[paramTypes.length];

    // create the stub method parameter list
    if (!sm.isStatic() && !isConstructor)
      paramList.append("long _handle" + (paramTypes.length > 0 ? ", " : ""));
  
    // process each parameter in turn
    for (int i = 0; i < paramTypes.length; i++)
    {
      // type of parameter
      paramTypes[i] = Util.printClass(paramTypes[i]);
      paramTargetTypes[i] = paramTypes[i];
      paramNames[i] = "p" + i;
      paramTargetNames[i] = paramNames[i];

      paramWrappers[i] = paramTypes[i];
      if (Util.getObjectWrapper(paramTypes[i]) != null)
        paramWrappers[i] = Util.getObjectWrapper(paramTypes[i]);

      // targetWrapper always = target
      paramTargetWrappers[i] = paramWrappers[i];

      // ---------------------------------------------------------
      // Handle new-style styleMaps
      // ---------------------------------------------------------

      smEntry = StyleMapFactory.getSubclassStyleMap().
        getEntry(paramTypes[i], StyleMap.IN);
      // IN style mapping: the public parameter keeps the name pN with the target type, while the
      // converted value goes into __jPt_N of the original wrapper type, the value passed to
      // invoke. For parameter 0: caller passes p0, invoke gets __jPt_0.
      if (smEntry!=null)
      {
        paramTargetTypes[i] = smEntry.getTargetType(paramTypes[i]);
        if (Util.getObjectWrapper(paramTargetTypes[i]) != null)
          paramTargetWrappers[i] = Util.getObjectWrapper(paramTargetTypes[i]);
        paramTargetNames[i] = "p" + i;
        paramNames[i] = "__jPt_" + i;
        beforeCall += "\n    "+paramWrappers[i]+" "+paramNames[i]+" = " +Util.nullify(paramWrappers[i])+";\n";
        beforeCall +=
          smEntry.getProp(paramTypes[i], StyleMap.IN,
                        paramNames[i],
                        paramTargetNames[i],
                        null, paramTypes[i], 
                        paramTargetTypes[i], false);
        beforeCall += "\n         ";
      }

      // The public parameter list shows target types, comma-separated.
      paramList.append(paramTargetTypes[i]+" "+paramTargetNames[i]);
      if (i < paramTypes.length - 1)
        paramList.append(",");
    }

    //--------------------------------------------------------------------
    // Generate method header
    //--------------------------------------------------------------------

    if (isConstructor)
      cb.append("   public "+returnTargetType+" newInstance(");
    else
      cb.append("   public "+returnTargetType+" "+sm.getName(paramTypes, paramTargetTypes, m_generatedMethods) + "(");
    cb.append(paramList);
    cb.append(")\n");
    // Instance methods take a leading long _handle, so the signature used for exception renaming
    // gains it too, e.g. (int,String) becomes (long,int,String).
    String[] fullParamTargetTypes = paramTargetTypes;
    if (!sm.isStatic() && !isConstructor)
    {
      fullParamTargetTypes = new String[paramTargetTypes.length + 1];
      fullParamTargetTypes[0] = "long";
      for (int fi = 0; fi < paramTargetTypes.length; fi++)
        fullParamTargetTypes[fi+1] = paramTargetTypes[fi];
    }
    // Use filtered list of exceptions
    String[] userExceptions = Util.renameUserExceptions(sm.getName(), fullParamTargetTypes, thr);

    // code for any exceptions
    if (userExceptions.length > 0)
      cb.append("      throws ");

    for (int i = 0; i < userExceptions.length; i++)
    {
      if (i > 0)
        cb.append(", ");
      // use printed class (accounts for inner class names)
      String userExceptionType = Util.printClass(userExceptions[i]);
      cb.append(userExceptionType);
    }

    // code to call stub and handle return value;
    // the return value is (returnTargetType)returnValue
    if (inInterface)
    {
      cb.append(";\n");
    }
    else
    {
      cb.append("\n   {\n");
      cb.append("      ");

      // declaration of the return value
      cb.append(declReturn);

      // invocation of the stub
      cb.append("try {\n         ");
      cb.append(beforeCall);
      cb.append("__jRt_0 = ");
      cb.append("oracle.jpub.reflect.Client.invoke(_context(),");
      // Static methods and constructors have no receiver; instance methods pass the handle boxed
      // as a Long.
      cb.append((sm.isStatic() || isConstructor)  ? "null, " : "new Long(_handle), ");
      cb.append(Util.stringize(klasse.getSchemaQualifiedName()));
      cb.append(",");

      // A constructor is invoked under the class name as its method name.
      if (isConstructor)
        cb.append(Util.stringize(klasse.getName()));
      else
        cb.append(Util.stringize(sm.getName()));
        
      cb.append(",");
      // The signature comes from sm and uses the original parameter types, not the style-mapped
      // targets.
      cb.append(Util.stringize(sm.getSignature()));
      cb.append(",new Object[]{");
      // Turn primitive types to objects
      for (int i = 0; i < paramTypes.length; i++)
      {
        // Boxing is decided by the original type because paramNames hold original-typed values
        // after any IN conversion.
        String wrap = Util.getObjectWrapper(paramTypes[i]);
        if (wrap != null)
          cb.append("new " + wrap + "(" + paramNames[i] + ")");
        else
          cb.append(paramNames[i]);
        if (i < paramTypes.length - 1)
          cb.append(",");
      }
      cb.append("});\n");

      cb.append(beforeReturn);

      cb.append("      }\n");
      // Exceptions were not renamed: rethrow the declared ones unchanged
      if (userExceptions == thr)
      {
        for (int i = 0; i < thr.length; i++)
        {
          cb.append("      catch (" + Util.printClass(thr[i]) + " e) {\n");
          cb.append("         throw e;\n");
          cb.append("      }\n");
        }
        /*
         * Catch-all exception rule:
         * If an exception spec of a method does not contain Throwable
         * generate a Throwable exception handler which prints out an exception
         * and rethrows it unchecked.
         * This is to make sure we can catch the Errors too;
         */
        boolean found = false;
        for (int i = 0; i < thr.length; i++)
          if (thr[i].equals(DEFAULT_EXCEPTION))
            found = true;
        if (!found)
        {
          cb.append("      catch (Throwable e) {\n");
          cb.append("         e.printStackTrace();\n");
          cb.append("         throw new RuntimeException(e);\n");
          cb.append("      }\n");
        }
      }
      else
      {
        // Renamed exceptions: when the first one is not Throwable, every throwable is rethrown as
        // that type with the message "ClassName: message". When it is Throwable, it is rethrown
        // unchanged. With none, it is printed and rethrown unchecked.
        if (userExceptions.length > 0 && !userExceptions[0].equals(DEFAULT_EXCEPTION))
        {
          cb.append("      catch (Throwable e) {\n");
          cb.append("         e.printStackTrace();\n");
          cb.append("         throw new "+userExceptions[0]+"(e.getClass().getName() + \": \" + e.getMessage());\n");
          cb.append("      }\n");
        }
        else
          if (userExceptions.length > 0)
          {
            cb.append("      catch (Throwable e) {\n");
            cb.append("         throw e;\n");
            cb.append("      }\n");
          }
          else
          {
            cb.append("      catch (Throwable  e) {\n");
            cb.append("         e.printStackTrace();\n");
            cb.append("         throw new RuntimeException(e);\n");
            cb.append("      }\n");
          }
      }

      // A target type with an object wrapper is unboxed through that wrapper's getter; any other
      // type is a plain cast of returnName.
      if (returnType != null && !returnType.equals("void"))
      {
        cb.append("         return ");
        String wrap = Util.getObjectWrapper(returnTargetType);
        if (wrap == null)
          cb.append("(" + returnTargetType + ")" + returnName + ";\n");
        else
          cb.append("((" + wrap + ")" + returnName + ")."
                    + Util.getPrimitiveGetter(returnTargetType) + "();\n");
      }
      cb.append("   }\n\n");
    }
  }

  /**
   * Generate the java proxy interface.
   */
  private void generateInterface(SClass klasse)
  {
    String itsInterface = klasse.getDeclInterface();  // name of interface to be generated
    StringBuffer cb = new StringBuffer();

    emitPackage(cb, itsInterface);
    cb.append("public interface " + Util.getClassName(itsInterface));

    String subclassInterface = StyleMapFactory.getSubclassStyleMap().
      getSubclassInterface();
    if (subclassInterface != null)
      cb.append(" extends " + subclassInterface);
    cb.append("\n{\n");

    // NewInstance methods
    SConstructor[] sc = klasse.getDeclaredConstructors();
    boolean defaultSeen = false;
    if (sc.length > 0 && klasse.getDeclaredMethods().length > 0)
    {
      for (int i = 0; i < sc.length; i++)
      {
        if (sc[i] != null)
        {
          try
          {
            sc[i].checkParameterClasses();
            if (sc[i].getParameterTypes().length == 0)
              defaultSeen = true;
            generateMethod(cb, klasse, sc[i], true, true);
          }
          catch (ClassNotFoundException cnf)
          {
            cb.append("   // The following constructor was not published\n");
            cb.append("   //    "+sc[i].getReturnType()+" "+klasse+"(");
            String[] pty = sc[i].getParameterTypes();
            for (int j = 0; j < pty.length; j++)
            {
              cb.append(pty[j]);
              if (j < pty.length - 1)
                cb.append(",");
            }
            cb.append(")\n");
            cb.append("   // Error: "+cnf + "\n");
            cb.append("\n");
          }
        }
      }
    }
    // Mirrors the class pass: declared only when the class has methods and no published
    // zero-argument constructor already supplies newInstance.
    if (klasse.getDeclaredMethods().length > 0 && (sc.length == 0 || !defaultSeen))
    {
      Util.stringize(klasse.getSchemaQualifiedName());
      cb.append("   public long newInstance() throws java.sql.SQLException;\n");
    }
    
    SMethod[] sm = klasse.getDeclaredMethods();
    if (sm.length > 0)
    {
      // Reset before the interface methods so the class pass, which resets again, starts from the
      // same state.
      m_generatedMethods = new Hashtable();
      
      for (int i = 0; i < sm.length; i++)
      {
        try
        {
          sm[i].checkParameterClasses();
          generateMethod(cb, klasse, sm[i], true, false);
        }
        catch (ClassNotFoundException cnf)
        {
          cb.append("   // The following method was not published\n");
          cb.append("   //    "+sm[i].getReturnType()+" "+sm[i].getName()+"(");
          String[] pty = sm[i].getParameterTypes();
          for (int j = 0; j < pty.length; j++)
          {
            cb.append(pty[j]);
            if (j < pty.length - 1)
              cb.append(",");
          }
          cb.append(")\n");
          cb.append("   // Error: "+cnf + "\n");
          cb.append("\n");
        }
      }
    }
    else
      cb.append("   // No publishable methods in class\n");
    cb.append("}\n");

    m_writer.writeJavaFile(klasse.getDeclInterface(), cb, null, m_package, m_overwrite);
  }

  /**
   * A non-null m_package overrides the package derived from itsName; "" means the default package.
   * A blank line always follows.
   */
  private void emitPackage(StringBuffer cb, String itsName)
  {
    if (m_package != null)
    {
      if (!m_package.equals(""))
        cb.append("package " + m_package + ";\n");
    }
    else
    {
      String pak = Util.getPackage(itsName);
      if (pak != null && !pak.equals(""))
        cb.append("package " + pak + ";\n");
    }
    cb.append("\n");
  }


}
