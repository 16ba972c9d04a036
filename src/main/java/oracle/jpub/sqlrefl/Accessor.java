package oracle.jpub.sqlrefl;

import java.sql.SQLException;

import oracle.jpub.Options;

/**
 * The Java code for one attribute of a generated class: getter and setter in the generated class
 * (declaration 1) and in the user subclass (declaration 2), their signatures, and the statements
 * that serialize the attribute. A prototype of each kind makes the accessors of all attributes
 * through <code>setAccessors</code>.
 */
public abstract class Accessor
{
  protected Options m_options;
  protected Map m_map;

  protected String m_javaTypeName;
  protected String m_declaration1;
  protected String m_declarationSig1;
  protected String[][] m_declarationSigArr1;
  protected String m_declaration2;
  protected String m_declarationSig2;
  protected String[][] m_declarationSigArr2;
  protected String m_writeDecl;
  protected String m_readDecl;
  protected String m_connectDecl;
  protected String m_subclassDeclHelper;

  /** A prototype that makes accessors. */
  protected Accessor(Options options)
  {
    // A prototype holds only the options; its declarations stay null, and it serves only to make
    // real accessors through newAccessor.
    m_options = options;
  }

  protected Accessor(String javaType, String decl, String declSig, String[][] declSigArr,
                     String subclassDecl, String subclassDeclSig, String[][] subclassDeclSigArr,
                     String subclassDeclHelper, Map map, Options options)
  {
    // No serialization statements: write, read and connect are empty strings.
    this(javaType, decl, declSig, declSigArr, subclassDecl, subclassDeclSig, subclassDeclSigArr,
         "", "", "", subclassDeclHelper, map, options);
  }

  protected Accessor(String javaType, String decl, String declSig, String[][] declSigArr,
                     String subclassDecl, String subclassDeclSig, String[][] subclassDeclSigArr,
                     String writeDecl, String readDecl, String connectDecl,
                     String subclassDeclHelper, Map map, Options options)
  {
    m_javaTypeName = javaType;
    m_declaration1 = decl;
    m_declarationSig1 = declSig;
    m_declarationSigArr1 = declSigArr;
    m_declaration2 = subclassDecl;
    m_declarationSig2 = subclassDeclSig;
    m_declarationSigArr2 = subclassDeclSigArr;
    m_writeDecl = writeDecl;
    m_readDecl = readDecl;
    m_connectDecl = connectDecl;
    m_subclassDeclHelper = subclassDeclHelper;
    m_map = map;
    m_options = options;
  }

  /**
   * Makes the accessor of one attribute.
   * @param javaTypecode	the kind of Java type (Map.getJavaTypecode).
   * @param index	the position of the attribute in the object, from 0.
   */
  protected abstract Accessor newAccessor(Type type, int javaTypecode, int index, String attName,
                                          Name name, Map map, Options options);

  /**
   * Fills <code>accs</code> with the accessors of the declared attributes <code>atts</code>,
   * which follow <code>inheritedCount</code> inherited ones in the object.
   */
  public void setAccessors(Map map, Field[] atts, Accessor[] accs, int inheritedCount, Name name,
                           Options options) throws SQLException
  {
    // Stops at the shorter array; attributes beyond accs get no accessor, and unused slots of accs
    // keep their value.
    for (int i = 0; i < atts.length && i < accs.length; i++)
    {
      Type type = atts[i].getType();
      // The index counts inherited attributes first: with 2 inherited, declared attribute 0 gets
      // index 2.
      accs[i] = newAccessor(type, map.getJavaTypecode(type.getJdbcTypecode()),
                            inheritedCount + i, atts[i].getName(), name, map, options);
    }
  }

  /** The getter and setter of the generated class; their signatures if <code>sigOnly</code>. */
  public String getDeclaration(boolean sigOnly)
  {
    return sigOnly ? m_declarationSig1 : m_declaration1;
  }

  /** The getter and setter of the user subclass; their signatures if <code>sigOnly</code>. */
  public String getDeclaration2(boolean sigOnly)
  {
    return sigOnly ? m_declarationSig2 : m_declaration2;
  }

  /** The methods of declaration 1: each row is the method name, then the parameter types. */
  public String[][] getDeclarationSigArr()
  {
    // Never null: a missing array gives a fresh empty one, so callers can loop without a check.
    return m_declarationSigArr1 == null ? new String[0][] : m_declarationSigArr1;
  }

  public String[][] getDeclarationSig2Arr()
  {
    return m_declarationSigArr2 == null ? new String[0][] : m_declarationSigArr2;
  }

  public String getJavaTypeName()
  {
    return m_javaTypeName;
  }

  protected boolean isBoolean(String javaType)
  {
    // Only the primitive name matches; "Boolean" does not.
    return "boolean".equals(javaType);
  }
}
