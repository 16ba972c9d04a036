/*
 * Represents an object creation expression built from the new token, a type name and an optional
 * argument list; its position comes from the new token.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public class NewObjectNode extends ExpressionNode
{
  String text;
  NameNode name;
  ArgumentListNode args;
  int row, col;

  NewObjectNode(JavaParserImpl p, Token newToken, NameNode type, ArgumentListNode args)
  {
    super(p);
    text = newToken.getText();
    name = type;
    this.args = args;
    row = newToken.beginLine;
    col = newToken.beginColumn;
  }

  NewObjectNode(JavaParserImpl p, Token newToken, NameNode type)
  {
    this(p, newToken, type, null);
  }

  public int getRow()
  {
    return row;
  }

  public int getColumn()
  {
    return col;
  }

  public JSClass getType()
  {
    JSClass return_TYPE = null;
    if (name != null)
    {
      // With arguments, the constructor is checked through lookupConstructor; without them, only
      // the named type is resolved and no constructor check is made.
      if (args != null)
        return_TYPE = name.lookupConstructor(args);
      else
        return_TYPE = name.getNamedType();
    }
    // A missing name or a null result becomes invalid_TYPE, so this method never returns null.
    if (return_TYPE == null)
      return_TYPE = JSClass.invalid_TYPE;
    return return_TYPE;
  }

  public final void getTextTo(StringBuffer sb)
  {
    // Text is the new token text, then the name, then the arguments if present.
    sb.append(text);
    name.getTextTo(sb);
    if (args != null)
      args.getTextTo(sb);
  }

  void scopeChanged()
  {
    name.setScope(getScope());
    if (args != null)
      args.setScope(getScope());
  }

  public void setPackageName( String pn)
  {
    super.setPackageName( pn);
    if( name != null)
      name.setPackageName( pn);
    if( args != null)
      args.setPackageName( pn);
  }

  public ArgumentListNode getArgumentList() { return args; }

  // override
  public NameNode getNameNode()
  {
    return name;
  }

}
