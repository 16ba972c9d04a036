/*
 * Represents an indexing expression array[index]. It keeps both subexpressions and the bracket
 * text, rebuilds its source text from them, passes scope changes down to both, and type-checks
 * lazily. Its reported position is that of the array expression, but a non-array base is reported
 * at the left bracket. It can appear on the left side of an assignment.
 */
package sqlj.javac;

class ArrayAccessExpression extends ExpressionNode {
  ExpressionNode /*Java*/ array;
  String lBracketText;
  ExpressionNode /*Java*/ index;
  String rBracketText;
  int lBracketLine;
  int lBracketColumn;

  /**
   * Copies the text and the left bracket's position out of the tokens; the right bracket's
   * position is not kept.
   */
  ArrayAccessExpression(
    JavaParserImpl p,
    ExpressionNode /*Java*/ array,
    Token lBracket,
    ExpressionNode /*Java*/ index,
    Token rBracket) {
    super(p);

    this.array = array;
    lBracketText = lBracket.getText();
    lBracketLine = lBracket.beginLine;
    lBracketColumn = lBracket.beginColumn;
    this.index = index;
    rBracketText = rBracket.getText();
  }

  public final void getTextTo(StringBuffer result) {
    array.getTextTo(result);
    result.append(lBracketText);
    index.getTextTo(result);
    result.append(rBracketText);
  }

  public int getRow() {
      return array.getRow();
  }

  public int getColumn () {
      return array.getColumn();
  }

  ExpressionNode /*Java*/ getBaseObject() {
    return (array);
  }

  ExpressionNode /*Java*/ getArrayIndex() {
    return (index);
  }

  void scopeChanged() {
    array.setScope(getScope());
    index.setScope(getScope());
  }

  private sqlj.framework.JSClass m_type = null;
  /**
   * Computed once. For a base of type int[][], m_type becomes its component type; a String base
   * reports error 10 and the type stays invalid.
   */
  public sqlj.framework.JSClass getType() {
    if (m_type == null) {
      sqlj.framework.JSClass baseType = array.getType();
      sqlj.framework.JSClass indexType = index.getType();
      // return invalid type in case of error
      m_type = sqlj.framework.JSClass.invalid_TYPE;
      if(! isInvalidType(baseType)) {
        if (!baseType.isArray()) {
          Error(10, lBracketLine, lBracketColumn);
        }
        else {
          m_type = baseType.getComponentType();
        }
      }
      // The index is checked even when the base failed, so both errors can appear: a floating
      // index gets error 62 and a non-numeric one gets 63.
      if(! isInvalidType(indexType) ) {
        if (!indexType.isIntegralType()) {
          if (indexType.isNumericType()) {
            Error(62,
                  indexType.getName(),
                  index.getRow(),
                  index.getColumn());
          }
          else {
            Error(63,
                  indexType.getName(),
                  index.getRow(),
                  index.getColumn());
          }
        }
      }
    }
    return m_type;
  }

  boolean isLeftHandSide() {
    return true;
  }
}
