package oracle.jpub.publish;

import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.Name;

/** MethodWriter is used to generate code for wrapping a method.
**/
public interface MethodWriter
{
  /** Method parameter modes
   **/
  static final int MODE_IN2 = 0;
  /**
   * Modes are bit flags, so INOUT is IN|OUT and contains both bits.
   */
  static final int MODE_IN = 1;
  static final int MODE_OUT = 2;

  static final int MODE_INOUT = MODE_IN | MODE_OUT;

  /**
   * Joins a package name and a method name in generated names.
   */
  static final String PACKAGE_METHOD_SEPARATOR = "$";
  static final String TEMP_SUFFIX = "_";
  static final String TEMP_SELF = "SELF_";
  static final String RENAME_PREFIX = "_";
  static final String DEFAULT_EXCEPTION = "java.sql.SQLException";
  /**
   * Name used for a generated return value.
   */
  static final String DEFAULT_RETURN_NAME = "__jRt_0";

  /** Generate private static SQL statement strings and method declarations
   * @param name  is a schema object type or package name.
   * @param methods is an array,
   *        where methods[i] is either a Method instance or null.
   * @param isType  whether it is a type
   * @param self  the methods and SQL statements will be declared to manipulate
   *        the Java type self.
   *        If isType, then self is not null.
   * @param types the method types as string
   * @return the method declarations
   */
  String methodDeclarations(Name name, Method[] methods,
                         boolean isType, Map self, String[] types);

  /** Generate user method delcarations
   * @param name  is a schema object type or package name.
   * @param methods is an array,
   *        where methods[i] is either a Method instance or null.
   * @param isType  whether it is a type
   * @param self  the methods and SQL statements will be declared to manipulate
   *        the Java type self.
   *        If isType, then self is not null.
   * @param types the method types as string
   * @return the method declarations
   */
  String userMethodDeclarations(Name name, Method[] methods,
                         boolean isType, Map self, String[] types);
}
