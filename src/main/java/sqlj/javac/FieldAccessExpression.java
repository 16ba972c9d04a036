package sqlj.javac;

import java.lang.reflect.Modifier;

import sqlj.framework.JSClass;
import sqlj.framework.JSField;

/**
** Name node representing a field access of the form expr.name.
**/


public class FieldAccessExpression extends NameNode
{

  private SimpleNameNode simpName;
  private ExpressionNode baseObj;
  private String fieldName;
  private String tx;

  /**
   * tx keeps the separator token and the field name. getTextTo prefixes it with the base
   * expression's text.
   */
  FieldAccessExpression(JavaParserImpl jpi, ExpressionNode bs, Token tk, SimpleNameNode sn )
   { 
     super( jpi );
     // field access expressions appear as (Object expr).fieldName,
     // corresponding to the grammar defn [expr] '.' 'Identifier' 
     this.baseObj = bs;
     this.fieldName = sn.getText();
     simpName = sn; 
     
     StringBuffer sb = new StringBuffer();
     tk.getTextTo( sb );
     sn.getTextTo( sb );
     this.tx = sb.toString();
   }

  /** Location is that of the base expression **/
  public int getRow(){ return baseObj.getRow(); }
  /**
   * Location is that of the base expression, but the missing-field error points at the simple
   * name.
   */
  public int getColumn(){ return baseObj.getColumn(); }
  
  public ExpressionNode getBaseObject() { return baseObj; }
  public String getText() { return fieldName; }
  public final void getTextTo(StringBuffer sb) { baseObj.getTextTo( sb ); sb.append(tx); }
  
  /**
   * Only the base expression receives the new scope.
   */
  void scopeChanged() { baseObj.setScope( getScope()); }
  
  /**
  ** Returns the type of the accessed field, looked up on the base object.
  ** Flags an error and returns the invalid type if there is no such field.
  **/
  public JSClass getType(boolean unneeded) 
  { 
     // lookupField returns invalid_TYPE for an invalid base, so error 57 is only raised when the
     // base is valid and has no such field.
     JSClass jsclass = baseObj.lookupField( getText() );
     // error, base object has no such field
     if ( jsclass == null )
     {
       Error( 57,getText(), baseObj.getType().getName(),
              simpName.getRow(), simpName.getColumn() );
       jsclass = JSClass.invalid_TYPE;
      }
     
     return jsclass;
  }

  // a field access expression CAN appear on the left hand side of an assignment expression
  boolean isLeftHandSide() { return true; }

  // return true if the field being accessed is final
  boolean isFinal()
  {
    // False when the name resolves to no field or to several.
    JSField jsf = baseObj.getField( getText() );
    return (jsf != null) && ( ( jsf.getModifiers() & Modifier.FINAL ) != 0);
    
  }
}
