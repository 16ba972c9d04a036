package sqlj.javac;

import sqlj.framework.JSClass;
import sqlj.util.ExpressionDescriptor;

/**
 * The descriptor of an expression whose type is invalid: the error has been reported already.
 */
public class ErrorDescriptor extends ExpressionDescriptor
{
  public ErrorDescriptor(ExpressionNode node)
  {
    // invalid_TYPE lets the operator nodes skip reporting the same error again.
    super(node, JSClass.invalid_TYPE);
  }
}
