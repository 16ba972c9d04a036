package oracle.jpub.javarefl;

/**
 * A JavaClass is a mirror of a java.lang.Class.  It contains
 * the same information, but does not require that the class
 * exist.
 */
public interface JavaClass
{
  /**
   * Implementations need not have the class loadable; arrays are described by JavaArrayClass over
   * a JavaBaseClass element.
   */
  public String      getName();
  public int         getModifiers();
  public boolean     isInterface();
  public String      getSuperclass();
  public String []   getInterfaces();
  public JavaMethod [] getDeclaredMethods();
  public JavaMethod [] getDeclaredConstructors();
  public JavaClass   getSuperJavaClass();
  public boolean     isSerializable();
  /**
   * pkg non-null asks for an unqualified target name; null keeps the full name.
   */
  public String      getTargetName (String pkg);
  public String      getTargetInterface ();
  public void        setTargetName(String name);
  public void        setTargetInterface(String name);
  /**
   * These return Java source text that converts between a value named name and its JPub wrapper
   * wrapperName, each line starting with prefix.
   */
  public String      unwrap (String prefix, String name, String wrapperName);
  public String      wrap (String prefix, String name, String wrapperName, String pkg);
}
