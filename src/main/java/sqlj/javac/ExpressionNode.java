package sqlj.javac;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

import sqlj.framework.JSClass;
import sqlj.framework.JSField;
import sqlj.framework.JSMethod;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.mesg.JavacErrors;
import sqlj.util.ArrayAccessDescriptor;
import sqlj.util.ClassDescriptor;
import sqlj.util.ClassNameResolver;
import sqlj.util.ExpressionDescriptor;
import sqlj.util.ExpressionMetaData;
import sqlj.util.FieldAccessDescriptor;
import sqlj.util.LValueDescriptor;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

/**
** The super-class of all Java expression nodes.
**/

public abstract class ExpressionNode extends RMSqljNode implements Parselet, ErrorConstants, ExpressionMetaData
{
  // constructor for use by the java parser, which receives errors
  // when no error log is available
  ExpressionNode(JavaParserImpl jpi)
  {
    // Fallback sink for errors, used only when no error log can be reached through the scope.
    javaParser = jpi;
  }
  
  // the parser
  private JavaParserImpl javaParser = null;
  
  /**
  ** The inherited attribute specifying the scope within which this expression occurs.
  **/
  private Parselet scope = null;
  
  /**
   * scopeChanged runs only on a real change, so setting the same scope again does not recompute
   * the children's inherited attributes.
   */
  final public void setScope(Parselet scope)
    { if (this.scope != scope) { this.scope = scope; scopeChanged(); } }
    
  final public Parselet getScope()
    { return this.scope; }
    
  /** point errors to correct error log **/
  public ErrorLog getErrorLog()
  {
    // Errors go to the log of the nearest enclosing Java node.
    Node javaScope = null;
    if ((javaScope = getJavaScope()) != null)
      return javaScope.getErrorLog();
    else
      return null;
  }
    
  final public Parselet getEnclosingClass()
    { return getJavaScope().getEnclosingClass(); }
  
  final public Parselet getDefiningUnit()
    { return getJavaScope().getDefiningUnit(); }
  
  /**
  ** Used by transformer to record node generation information.
  **/
  private Object info = null;
  
  final public void setInfo(Object info)
    { this.info = info; }
  
  final public Object getInfo()
    { return info; }
  
  /**
  ** The descriptor describing the java type or expression denoted by this tree node.
  **/
  private TypeDescriptor desc = null;
  
  /**
   * The descriptor is built on first use and cached. A null or invalid type gives an
   * ErrorDescriptor. An unnamed node with a base object is an array element. A named node with a
   * base object is a field access. Anything else is an LValueDescriptor.
   */
  final public TypeDescriptor getDescriptor()
  {
    if (desc == null)
    {
      JSClass type;
      if (!isInvalidType(type = getType()))
      {
        NameNode nameNode = getNameNode();
        ExpressionNode baseObj = getBaseObject();

        // no name: either an array element or a plain expression
        if (nameNode == null)
        {
          // A method invocation may also have a base object, but it must never be described as an
          // array or field access.
          if (!(this instanceof MethodInvocationNode) && (baseObj != null))
            // array element access on a base object
            desc = new ArrayAccessDescriptor(this, type, baseObj, getArrayIndex());
          else
            desc = new ExpressionDescriptor(this, type);
        }
        else if (!(this instanceof MethodInvocationNode) && (baseObj != null))
          // field access on a base object
          desc = new FieldAccessDescriptor(this, type, nameNode.getText(), baseObj);
        else
          // simple name or method invocation
          desc = new LValueDescriptor(this, type, nameNode.getText());
      }
      else
        desc = new ErrorDescriptor(this);  // error: invalid type
    }
    return desc;
  }

  final public ClassNameResolver getClassResolver()
    { return getJavaScope().getClassResolver(); }
  
  /**
  ** Concrete since most ExpressionNodes generate a single expression.
  **/
  public final boolean generate(OutputContext oc) throws IOException
  {
    // The whole expression is buffered and then written through a LinefeedFilter. The result is
    // always true.
    StringBuffer sb = new StringBuffer();
    java.io.Writer w = new LinefeedFilter(oc.getWriter());
    getTextTo(sb);
    w.write(sb.toString());
    return true;
  }
  
  /**
  ** Override to (re)compute 'inherited attributes' when parent scope changes.
  **/
  abstract void scopeChanged();
  
  /**
  ** Returns a reference to the encapsulating Java scope as the tree is searched
  ** upwards (may differ from getScope()).
  **/
  private Node javaScope = null;
  
  /**
   * The result is cached after the first walk, so a later setScope does not change it. The walk
   * skips interposed non-Node parselets. If the chain ends in null before a Node is found, the
   * next getScope call throws NullPointerException.
   */
  final protected Node getJavaScope()
  {
    if (javaScope == null)
    {
      Parselet p = this;
      // scope may have SQLJ nodes interposed over Java ones,
      // so continue traversal until we find a "Node".
      while (!((p = p.getScope()) instanceof Node));
      javaScope = (Node)p;
    }
    return javaScope;
  }

  /**
  ** Get the descriptor for the java type denoted by this expression node.
  **/
  public abstract JSClass getType();
  
  /**
  ** Used to get embedded name node if present (e.g., name expression or field
  ** access).  In case of field access expression, this is the LAST name.
  ** If no names, will return null.
  **/
  NameNode getNameNode()
    { return null; }

  ExpressionNode getBaseObject()
    { return null; }

  ExpressionNode getArrayIndex()
    { return null; }
  
  /**
  ** For use in generating error messages and obtaining the error location.
  **/
  public abstract int getRow();
  public abstract int getColumn();

  //---------------------------------------------------------
  // Error generation methods
  //--------------------------------------------------------

  // error, location of this node
  final void Error( String msg )
  {
    // Reports at this node's own location.
    Error( msg, getRow(), getColumn() );
  }
  // error code, location of this node
  final void Error( int messageCode )
  {
    Error( JavacErrors.get( messageCode ) );
  }
  // error, row/col info
  final void Error( String msg, int getRow , int getColumn )
  {
    // point errors toward main error log in favor of
    // the java parser
    ErrorLog el = null;;
    // The error log is preferred. If there is neither a log nor a parser, the message is dropped.
    if ( (el=getErrorLog()) != null )
      el.addEntry( new JSError( msg ), getRow, getColumn );
    // else use JavaParser impl of errors
    else if ( javaParser != null )
      javaParser.Error( msg, getRow, getColumn );
  }
  // error code, row/col info
  final void Error( int messageCode , int getRow, int getColumn )
  {
    Error( JavacErrors.get( messageCode ), getRow, getColumn );
  }
  // error code, annotation, row/col info
  final void Error( int messageCode, String annot , int getRow, int getColumn )
  {
    Error( JavacErrors.get( messageCode , annot), getRow, getColumn  );
  }
  // error code, annotation1, annotation2, row/col info
  final void Error( int messageCode , String annot1, String annot2,
                     int getRow, int getColumn )
  {
    Error( JavacErrors.get( messageCode, annot1, annot2 ), getRow, getColumn );
  }
  // error code, annotation
  final void Error( int messageCode, String annot )
  {
    Error( JavacErrors.get( messageCode, annot ) );
  }
  // error code, annot1, annot2
  final void Error( int messageCode, String annot1, String annot2 )
  {
    Error( JavacErrors.get( messageCode, annot1, annot2 ) );
  }
  
  /**
  ** Returns the canonical expansion of this expression, without any trailing semicolon.
  **/
  public abstract void getTextTo(StringBuffer sb);
  
  /**
  ** Value obtainable at compile time.
  **/
  public Object getValue() throws IllegalAccessException
    { throw new IllegalAccessException("ExpressionNode.getValue()"); }
  
  /**
  ** An expression is assignable iff it is a left hand side and isn't flagged
  ** as final.
  **/
  public final boolean isAssignable()
  { return ( isLeftHandSide() && !isFinal() ); }
  
  /**
  ** By default an expression is constant iff it is final.
  **/
  public boolean isConstant()  { return isFinal(); }

  /**
  ** Override to allow this ExpressionNode to appear on the left hand side of an
  ** assignment.
  **/
  boolean isLeftHandSide() { return false; }

  /**
  ** Returns TRUE iff it points to a single field which is flagged as final.
  **/
  boolean isFinal() { return false; }
  
  /**
  ** Returns the field with the given name in the type of this expression if it
  ** resolves to exactly one field, or null.  Flags an error if the name is ambiguous.
  **/
  JSField getField( String simpleName )
  {
    JSField retval = null;
    // Accessibility is judged from the enclosing class. No match returns null without an error, so
    // the caller decides how to report it.
    JSField[] jsf = getType().resolveField( simpleName , getCaller() );
    // copy single match into retval
    if (jsf.length == 1)
      retval = jsf[0];
    // if there's more than one field, flag it as ambiguous
    else if ( jsf.length > 1 )
      Error( 12 );
    return retval;
  }
  
  /**
  ** Returns true if this expression denotes a type rather than an object.
  ** Used by lookupField to reject instance fields accessed through a type.
  **/
  boolean isTypeName() { return false; }

  /**
  ** Returns the type of the field simpleName of this expression, or null if
  ** there is no such field.
  **/
  JSClass lookupField( String simpleName )
  {
    // no field exists on invalid object types
    if ( isInvalidType( getType() ) )
      return JSClass.invalid_TYPE;
      
    // Returns invalid_TYPE for an invalid base, so callers don't report a missing field on top of
    // it. Returns null when no field matches. Otherwise returns the field type, even after
    // flagging an instance field accessed through a type name.
    JSClass retval = null;
    JSField jsf = getField( simpleName );
    if ( jsf != null )
    {
      retval = jsf.getType();

      // if it's not static and we're referring to a type name,
      // flag as an error
      if ( !Modifier.isStatic( jsf.getModifiers() )
          && isTypeName() )
        Error(65,simpleName, jsf.getDeclaringClass().getName(), getRow(),getColumn() );
    }
    
    return  retval;
  }
  
  /**
  ** Returns the return type of the method which best matches the given argument list.
  **/
  JSClass lookupMethod( ArgumentListNode args )
  {   

    // Any failure yields invalid_TYPE, except an inaccessible method, which yields null. Failed
    // argument lists are recorded so repeated type queries report only once.
    JSClass retval = JSClass.invalid_TYPE;
    
    // if a problem is already flagged for this argument list,
    // don't flag another one
    if ( ifError( args ) )
      return retval;
    
    
    JSClass baseType = getBaseType();
    JSClass[] argTypes = args.getTypeList();

    // if base type is invalid, flag bad type
    if ( baseType == JSClass.invalid_TYPE )
      return JSClass.invalid_TYPE;
    // An invalid base type returned silently above. A missing base type or name falls through to
    // error 37 below.
    NameNode nameNode = getNameNode();
    if (baseType != null && nameNode != null)
    {
      String name = nameNode.getSimpleName();
      
      if (name != null)
      {
        // stop on any invalid argument type, since errors
        // based on the method signature would not make sense
        for ( int ii = 0; ii < argTypes.length; ii++ )
          if ( argTypes[ii] == JSClass.invalid_TYPE )
            return JSClass.invalid_TYPE;

        // Resolution is relative to the enclosing class, so that access rules apply.
        JSMethod[] methods = baseType.resolveMethod(name,argTypes,getCaller());

        if (methods.length < 1)
        {
          Error( "Method " + sigToString(name,argTypes)
                 + " not found in class "
                 + baseType.getName() + "." );
          hasError( args );
        }
        else if (methods.length > 1)
        {
          Error( "Method " + sigToString(name,argTypes) +
                 " is ambiguous in class "
                 + baseType.getName() + "." );
          hasError( args );
        }
        else if ( (retval = methods[0].getReturnType()) == null )
        {
          // A resolved method with a null return type is treated as inaccessible, and retval stays
          // null.
          Error( "Method " + sigToString(name,argTypes)
                 + " is not accessible in class "
                 + baseType.getName() + "." );
          hasError( args );
        }
        // flag as error if the resolved method is not static,
        // but the expression qualifier refers to a TYPE not an OBJ
         else if ( !Modifier.isStatic( methods[0].getModifiers() ) &&
                   nameNode.isPrefixTypeName() )
         {
           // 61: error to invoke instance methods as static
           Error( 61, sigToString(name,argTypes), getRow(), getColumn() );
         }
      }
      else
      {
        Error(36,getSimpleName());
        hasError( args );
      }
    }
    else
    {
      Error(37);
      hasError( args );
    }
    return retval;
  }

  /**
  ** Argument lists for which an error has already been flagged, so that
  ** repeated lookups don't report the same problem again.
  **/
  private Hashtable aListNodeErr = null;
  /** Returns true if an error has already been flagged for this argument list.
  **/
  private boolean ifError( ArgumentListNode a )
  {
    // The table is created lazily, so a missing table means no errors yet.
    if ( aListNodeErr == null )
      return false;
    else
      return  aListNodeErr.get( a ) != null;
  }
  /**
  ** Flags this argument list as having an error.
  **/
  private void hasError( ArgumentListNode a )
  {
    // only presence in the table matters, so the value is empty
    if ( aListNodeErr == null )
      aListNodeErr = new Hashtable();
    // Only the presence of the key matters.
    aListNodeErr.put( a , "" );
  }

  String sigToString( String name, JSClass[] argTypes )
  {
    // Example: name "f" with types int and String gives "f(int,String)". An empty list gives
    // "f()".
    StringBuffer sb = new StringBuffer( name );
    sb.append("(");
 		for (int i=0; i<argTypes.length-1; ++i)
 		{
			sb.append( argTypes[i].getName() );
			sb.append( "," );
		}
		if( argTypes.length > 0 )
			sb.append( argTypes[argTypes.length-1].getName() );
		sb.append(")");
    return sb.toString();
  }
  
  String getSimpleName()
  {
    // Throws NullPointerException when the node has no name node.
    return getNameNode().getText();
  }
  
  /**
  ** The JSClass representing the class enclosing this expression, used as the
  ** caller when resolving fields and methods.
  **/
  private JSClass caller = null;
 
  final JSClass getCaller()
  {
    // Resolved from getScope, not getJavaScope, and cached on first use.
    if ( caller == null )
      caller = ((ClassDescriptor)getScope().getEnclosingClass().getDescriptor()).getReflection();
    return caller;
  }
  
  /**
  ** Returns the class on which to search for this field or method,
  ** i.e. the type of the base object, or null if there is none.
  **/
  JSClass getBaseType()
  {
    ExpressionNode baseObj = getBaseObject();
    // Null when there is no base object, which lookupMethod reports as error 37.
    return baseObj == null ?  null : baseObj.getType() ;
  }

  // generic type-checking functions

  final boolean isInvalidType()
  { return isInvalidType(getType()); }

  /**
   * A null type counts as invalid.
   */
  final boolean isInvalidType(JSClass javaType)
  { return javaType == null || javaType == JSClass.invalid_TYPE; }

  final boolean isBooleanType()
  { return getType() == JSClass.boolean_TYPE; }

  final boolean isIntegralType()
  { return getType().isIntegralType(); }

  final boolean isFloatingPointType()
  { return getType().isFloatingPointType(); }

  final boolean isNumericType()
  { return getType().isNumericType(); }

  final boolean isPrimitiveType()
  { return isNumericType() || isBooleanType(); }

  protected static boolean isIntegralObjectType( Object o )
  {
    // Character is counted as integral, as char is in Java.
    return o instanceof Byte ||
           o instanceof Short ||
           o instanceof Character ||
           o instanceof Integer ||
           o instanceof Long ;
  }

  protected static long integralValueOf( Object o ) throws IllegalAccessException
  {
    // Widens to long. A char widens to its unsigned code value.
    if (      o instanceof Byte      ) return ((Byte     )o).byteValue();
    else if ( o instanceof Short     ) return ((Short    )o).shortValue();
    else if ( o instanceof Character ) return ((Character)o).charValue();
    else if ( o instanceof Integer   ) return ((Integer  )o).intValue();
    else if ( o instanceof Long      ) return ((Long     )o).longValue();

    throw new IllegalAccessException( "Not an integral datatype: "+o );
  }

  /** wraps the value in the integral object type matching this expression's type */
  protected Object packageIntegralObject( long value )
  {
    // Narrowing keeps the low bits. For example, 300 under a byte type becomes 44. Any type not
    // listed falls through to Byte.
    if ( getType() == JSClass.long_TYPE )
      return new Long( value );
    else if ( getType() == JSClass.int_TYPE )
      return new Integer( (int)value );
    else if ( getType() == JSClass.short_TYPE )
      return new Short( (short)value );
    else if ( getType() == JSClass.char_TYPE )
      return new Character( (char)value );
    else
      return new Byte( (byte)value );
  }

  protected static boolean isFloatingObjectType( Object o )
  {
    return o instanceof Float || o instanceof Double;
  }

  /**
   * Integral values are widened to double through long. Longs above 2^53 may lose precision.
   */
  protected static double floatingValueOf( Object o ) throws IllegalAccessException
  {
    if ( o instanceof Float )
      return ((Float)o).doubleValue();
    else if ( o instanceof Double )
      return ((Double)o).doubleValue();
    else if ( isIntegralObjectType( o ) )
    {
      long l = integralValueOf( o );
      return new Long(l).doubleValue();
    }
    else
      throw new IllegalAccessException( "Not a floating point datatype: "+o );
  }

  protected Object packageFloatingObject( double value )
  {
    // Every type other than float gets a Double.
    if ( getType() == JSClass.float_TYPE )
      return new Float( (float)value );
    else
      return new Double ( value );
  }

  /**
   * No conversion from numbers or other types.
   */
  protected static boolean booleanValueOf( Object o ) throws IllegalAccessException
  {
    if ( o instanceof Boolean )
      return ((Boolean)o).booleanValue();
    else
      throw new IllegalAccessException( "Not a boolean datatype: "+o );
  }

  public void setPackageName(String pname)
  {
    m_packageName = pname;
  }

  public String getPackageName()
  {
    return m_packageName;
  }

  private static final boolean debug = false;

  /**
  ** The package name set for this expression.
  **/
  private String m_packageName;
}
