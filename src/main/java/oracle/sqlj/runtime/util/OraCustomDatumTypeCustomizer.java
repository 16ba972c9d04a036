package oracle.sqlj.runtime.util;

import java.sql.Types;

import oracle.sqlj.runtime.OraConsts;
import oracle.sqlj.runtime.OraTypeInfo;

/**
 * Customizer for CustomDatum subclasses.
 */
class OraCustomDatumTypeCustomizer extends OraTypeCustomizerImpl 
      implements OraConsts {

   /**
    * Java type name to which this customizer applies is 
    * oracle.sql.CustomDatum.
    */
   public OraCustomDatumTypeCustomizer() {
      // the actual compatibility may be raised depending on the SQL type
      // code of the class, see getSQLTypeName
      // MIN_ORACLE81 is just the minimal one to start out with
      super("oracle.sql.CustomDatum", OraCompatibility.MIN_ORACLE81);
   }

   public OraTypeInfo customizeType(ProfileTypeDescriptor descr) {
      Class type = descr.getJavaType();
      if (ProfileTypeDescriptor.instanceOf(type, getTypeName())) {
         // this is a CustomDatum subclass

         int sqlCode = getSQLTypeCode(descr, type);
         // The code must be computed first because the name lookup dispatches on it. That lookup
         // may also raise this customizer's compatibility.
         String sqlName = getSQLTypeName(descr, type, sqlCode);
         // Counted only for CustomDatum subtypes, after both lookups.
         addTypeCount();
         return new OraTypeInfo(descr.getTypeInfo(),  
            22, sqlCode, sqlName, descr.getTypeSize());
      }
      return null;
   }

   /**
    * Get the SQL type code for the supplied type.
    * Returns the value of field _SQL_TYPECODE if the supplied class
    * has it, otherwise OTHER.
    * @return the SQL type code.
    */
   private int getSQLTypeCode(ProfileTypeDescriptor descr, Class type) {
      Integer code = (Integer)getFieldValue(descr, type, 
         "_SQL_TYPECODE", Integer.class);
      // A class without _SQL_TYPECODE gets Types.OTHER. That value matches no case in
      // getSQLTypeName, so its name is null.
      return code==null ? Types.OTHER : code.intValue();
   }

   /**
    * Get the SQL type name for the supplied type.
    * Returns the value of field _SQL_NAME for STRUCT, ARRAY and the
    * type codes 2007 and 2008, or the value of field _SQL_BASETYPE
    * for REF type.
    * Returns null for any other type code.
    * @return the SQL type name or null if not found.
    */
   public String getSQLTypeName(ProfileTypeDescriptor descr,
      Class type, int sqlType) {
      String result = null;
      // No default case: any code not listed leaves the name null.
      switch (sqlType) {
         case Types.STRUCT:
         case Types.ARRAY:
            result = (String)getFieldValue(descr, type, 
               "_SQL_NAME", String.class);
            break;
         case Types.REF: 
            result = (String)getFieldValue(descr, type, 
               "_SQL_BASETYPE", String.class);
            break;
         // The compatibility is raised before the field lookup, so it happens even when _SQL_NAME
         // is absent.
         case 2007:
         case 2008:
            // these type codes require at least Oracle8.2 drivers
            setCompatibility(OraCompatibility.MIN_ORACLE82);
            result = (String)getFieldValue(descr, type, 
               "_SQL_NAME", String.class);
            break;
      }
      return result;
   }
}
