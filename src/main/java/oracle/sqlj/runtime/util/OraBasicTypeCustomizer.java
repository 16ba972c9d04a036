package oracle.sqlj.runtime.util;

import oracle.sqlj.runtime.OraTypeInfo;

/**
 * Represents a customizer which customizes simple Java objects such as
 * java.lang.Long.
 * <p>
 * Construction of a OraBasicTypeCustomizer takes as input a String
 * specifying the fully qualified name of the target Java type, an Oracle
 * type code, and a OraCompatibility input.
 *
 * @see OraCompatibility
 */
public class OraBasicTypeCustomizer extends OraTypeCustomizerImpl {
   /**
    * Oracle type code attached to every type this customizer accepts; it is fixed at construction.
    */
   private int m_oracleCode;
   /**
    * Constructs a simple type customizer to customize a basic non-custom type.
    * @param typeName fully qualified name of the target Java type
    * @param oracleCode the Oracle type code used for the target Java type
    * @param compatibility a OraCompatibility object describing what 
    *        Oracle JDBC driver versions are required to support this
    *        type
    * @see OraCompatibility
    *
    */
   public OraBasicTypeCustomizer(String typeName, int oracleCode, 
         OraCompatibility compatibility) {
      super(typeName, compatibility);
      m_oracleCode = oracleCode;
   }

   /**
    * Checks that the target Java type is an instance of the type named
    * in the constructor.
    * @return a new OraTypeInfo if this customizer handled the
    *    type; otherwise null
    */
   public OraTypeInfo customizeType(ProfileTypeDescriptor descr) {
      Class type = descr.getJavaType();
      // Only a match against the type named at construction is handled; any other type falls
      // through to null.
      if (ProfileTypeDescriptor.instanceOf(type, getTypeName())) {
	 // The count is bumped only on a match, so it tallies handled types.
	 addTypeCount();
	 // Type info and size pass through from the descriptor unchanged; only the Oracle code is
	 // added.
	 return new OraTypeInfo(descr.getTypeInfo(), 
	       m_oracleCode, descr.getTypeSize());
      }
      return null;
   }

}
