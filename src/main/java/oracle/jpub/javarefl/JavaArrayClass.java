/*
 * Describes an array type as a base class plus a dimension count. Names are the base names with
 * one "[]" per dimension. Type queries either pass through to the base or return fixed answers:
 * superclass Object, no interfaces and no members. The wrap and unwrap methods produce Java source
 * text with one nested for loop per dimension, recursing until dimension zero, where each element
 * is converted.
 */
package oracle.jpub.javarefl;

/**
 * A JavaArrayClass is a JavaClass-like class for array types.
 */
public class JavaArrayClass implements JavaClass
{
  private JavaBaseClass m_base;
  private int m_dim;

  JavaArrayClass(JavaClass base, int dim)
  {
    // The cast throws ClassCastException when base is another JavaArrayClass, so nested arrays
    // must be described through dim over a non-array base.
    m_base = (JavaBaseClass) base;
    m_dim = dim;
  }

  public String getName()
  {
    return m_base.getName() + getBrackets ( m_dim );
  }

  public int getModifiers()
  {
    return m_base.getModifiers();
  }

  public boolean isInterface()
  {
    return m_base.isInterface();
  }

  public String getSuperclass()
  {
    return "java.lang.Object";
  }
  
  public String [] getInterfaces ()
  {
    return new String[0];
  }

  public JavaMethod [] getDeclaredMethods ()
  {
    return new JavaMethod [0];
  }

  public JavaMethod [] getDeclaredConstructors ()
  {
    return new JavaMethod [0];
  }
  
  public JavaClass getSuperJavaClass()
  {
    return null;
  }

  public boolean isSerializable()
  {
    return m_base.isSerializable();
  }

  public String getTargetName (String pkg)
  {
    return m_base.getTargetName (pkg) + getBrackets ( m_dim );
  }

  public String getTargetInterface ()
  {
    return m_base.getTargetInterface () + getBrackets ( m_dim );
  }

  /**
   * Builds one "[]" per dimension, e.g. dim 2 gives "[][]" and dim 0 gives "".
   */
  private String getBrackets ( int dim )
  {
    String brackets = "";
    
    for ( int i = 0; i < dim; i++ )
      brackets += "[]";

    return brackets;
  }

  /**
   * Target names come from the base class, so both setters ignore their argument.
   */
  public void setTargetName(String n)
  {
  }

  public void setTargetInterface(String n)
  {
  }

  public JavaBaseClass getBase()
  {
    return m_base;
  }

  /**
   * Declares the array variable as null and then fills it. For base Foo, dim 1, name a and wrapper
   * w, the output is "Foo[] a = null;", then "a = new Foo[w.length];", then a loop over a_1 that
   * assigns "a[a_1] = w[a_1].m_instance;".
   */
  public String unwrap (String prefix, String name, String wrapperName)
  {
    return prefix + getName() + " " + name + " = null; \n"
           + unwrap ( prefix, name, wrapperName, m_dim );
  }

  private String unwrap (String prefix, String name, String wrapperName, 
                         int dim)
  {
    String text = "";

    if ( dim == 0 )
      text += prefix + name + " = " + wrapperName + "." + 
            "m_instance" + ";\n";
    else
    {
      // Removes any "[...]" suffix so each loop index is named after the root variable plus the
      // remaining dimension (a_2, a_1), which keeps nested indices distinct.
      String idx = name.replaceAll("\\[.*", "") + "_" + dim;

      // Only the outer dimension gets a size, from the wrapper's length. Inner dimensions stay
      // open, e.g. "new Foo[w.length][]", and are allocated by the recursive call.
      text += prefix + name + " = new " + m_base.getName() + "[" + 
             wrapperName + ".length]" + getBrackets ( dim - 1 ) + ";\n";
      text += prefix + "for (int " + idx + "=0; " + idx + "<" + wrapperName + ".length; " +
                         idx + "++)\n";
      text += prefix + "{\n";
      text += unwrap ( prefix + "  ", name + "[" + idx + "]", 
                      wrapperName + "[" + idx + "]", dim - 1 ) + "\n";
      text += prefix + "}\n";
    }

    return text;
  }

  public String wrap (String prefix, String name, String wrapperName, String pkg)
  {
    return wrap ( prefix, name, wrapperName, m_dim, pkg );
  }
  
  private String wrap (String prefix, String name, String wrapperName, 
                       int dim, String pkg)
  {
    String text = "";

    if ( dim == 0 )
      text += m_base.wrap(prefix, name, wrapperName, pkg);
    else
    {
      // Mirrors unwrap with source and destination swapped. Allocation uses the base's target
      // name, and at dimension zero the element is built by the base's wrap.
      String idx = wrapperName.replaceAll("\\[.*", "") + "_" + dim;

      text += prefix + wrapperName + " = new " + m_base.getTargetName(pkg) + "[" + 
             name + ".length]" + getBrackets ( dim - 1 ) + ";\n";
      text += prefix + "for (int " + idx + "=0; " + idx + "<" + name + ".length; " +
                         idx + "++)\n";
      text += prefix + "{\n";
      text += wrap ( prefix + "  ", name + "[" + idx + "]", 
                      wrapperName + "[" + idx + "]", dim - 1, pkg ) + "\n";
      text += prefix + "}\n";
    }

    return text;
  }
}
