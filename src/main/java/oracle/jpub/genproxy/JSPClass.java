package oracle.jpub.genproxy;

import java.sql.SQLException;
import java.util.Hashtable;

import oracle.jpub.sqlrefl.Type;
import oracle.jpub.util.Orderable;

/**
 * A Java class seen from SQL when Java classes are published to the database: the class and the
 * SQL type that stands for it. This base class is a built-in mapping (java.lang.String to
 * VARCHAR2, for example); the subclasses declare SQL types of their own.
 */
public class JSPClass implements Orderable
{
  protected String m_javaName;
  protected Type m_sqlType;

  public JSPClass(String javaName, Type sqlType)
  {
    m_javaName = javaName;
    m_sqlType = sqlType;
  }

  public String getJavaName()
  {
    return m_javaName;
  }

  public Type getSqlType()
  {
    return m_sqlType;
  }

  /** The SQL type name used in the generated SQL. */
  String getSqlTypeName()
  {
    // Null when no SQL type was given, so callers get null rather than an exception.
    return m_sqlType == null ? null : m_sqlType.getName();
  }

  /** Whether the SQL type is built in, so that no SQL declaration is generated for it. */
  boolean isBuiltin()
  {
    // Always true here, so a built-in mapping gets no SQL declaration.
    return true;
  }

  /** Records the SQL declaration of this type; subclasses append the DDL after this. */
  void generate(JSPWriterContext context) throws SQLException
  {
    // Marks this class declared in the context before any subclass output.
    context.markDeclared(this);
  }

  /** The Java type the generated wrapper passes for this class. */
  String getOSType()
  {
    return m_javaName;
  }

  /** A built-in class depends on no other class but itself. */
  public boolean dependsOn(Orderable other, Hashtable checked)
  {
    // The checked table is not consulted: a built-in mapping has nothing to walk.
    return other == this;
  }
}
