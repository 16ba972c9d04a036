package sqlj.framework.checker;

import sqlj.framework.JSClass;
import sqlj.framework.options.PropertyList;

/**
 * The type map of a connection context: Java classes mapped to SQL kinds (a java.sql.Types code)
 * and SQL type names.
 */
public interface TypeMap
{
  /**
   * The name of the first context or iterator class that asked for the map, or null if none has
   * asked yet.
   */
  String getContextName();

  String getMapName();

  /** @return the Java class name mapped to the SQL type, or null. */
  String getJavaType(String sqlType);

  /** @return the SQL kind of the class, or null if it is not mapped. */
  Integer getSQLKind(JSClass javaType);

  /**
   * Same lookup as by JSClass, keyed by the class name.
   */
  Integer getSQLKind(String javaName);

  /**
   * The SQL type name mapped to the class, or null if the class is not mapped.
   */
  String getSQLType(JSClass javaType);

  String getSQLType(String javaName);

  /** @return the entries of the map resource that are not type mappings. */
  PropertyList getRemainingProperties();
}
