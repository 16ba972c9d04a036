/*
 * Base for two-operand expressions. It stores both operands plus the operator token's text and
 * kind, takes its position from the left operand, and rebuilds source text as left, operator,
 * right. Subclasses supply getType. getValue folds a constant expression by branching on that type
 * and the operator kind, and returns a boxed String, Boolean, integral or floating value. Any
 * combination it does not fold ends in IllegalAccessException, which callers such as the division
 * check in ArithmeticOperatorNode catch.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public abstract class BinaryOperatorNode extends ExpressionNode {
   ExpressionNode operand1;
   String operatorText;
   int operator;
   ExpressionNode operand2;

  BinaryOperatorNode(
    JavaParserImpl p,
    ExpressionNode operand1,
    Token operator,
    ExpressionNode operand2) {
    super(p);
    this.operand1 = operand1;
    // The text is kept for printing, and the kind drives the constant-folding dispatch in
    // getValue.
    this.operatorText = operator.getText();
    this.operator = operator.kind;
    this.operand2 = operand2;
  }

  /**
   * The whole expression's position is the start of its left operand.
   */
  public int getRow () {
    return operand1.getRow();
  }

   public int getColumn() {
    return operand1.getColumn();
  }

  public final void getTextTo(StringBuffer result) {
    operand1.getTextTo(result);
    result.append(operatorText);
    operand2.getTextTo(result);
  }

  void scopeChanged() {
    operand1.setScope(getScope());
    operand2.setScope(getScope());
  }

  boolean isDivisionOperator() {
    // token kind of '/'
    if (operator == JavaParserImplConstants.SLASH) {
      return true;
    }
    return false;
  }

  /**
   * Constant only if both sides are: 2 * 3 is constant, 2 * x is not.
   */
  public boolean isConstant() {
    return (operand1.isConstant() && operand2.isConstant());
  }

  /**
   * The branch is chosen by the result type from getType, not by the operand values: 7 / 2 with
   * int type folds to 3, and 7.0 / 2 with double type folds to 3.5.
   */
  public Object getValue() throws IllegalAccessException {
    Object op1 = operand1.getValue();
    Object op2 = operand2.getValue();
    // Only PLUS concatenates Strings; any other operator of String type reaches the throw.
    if (getType() == JSClass.String_TYPE) {
      if (operator == JavaParserImplConstants.PLUS) {
        return op1.toString() + op2.toString();
      }
    }
    else if (isBooleanType()) {
      // relational operators: <, <=, ==, !=, >=, >
      if (operator == JavaParserImplConstants.LT ||
          operator == JavaParserImplConstants.LE ||
          operator == JavaParserImplConstants.EQ ||
          operator == JavaParserImplConstants.NE ||
          operator == JavaParserImplConstants.GE ||
          operator == JavaParserImplConstants.GT) {

        // An integral pair compares as long, so 3 < 5 is exact. Otherwise both sides are widened
        // to double, so 3 < 2.5 gives false.
        if (isIntegralObjectType(op1) && isIntegralObjectType(op2)) {
          long i=0, j=0;
          try {
            i = integralValueOf(op1);
            j = integralValueOf(op2);
          } catch (Exception e) {
            // An operand that cannot be converted makes the comparison unfoldable; this is
            // returned as null rather than thrown.
            return null;
          }
          if (operator == JavaParserImplConstants.LT) {
            return new Boolean(i < j);
          }
          else if (operator == JavaParserImplConstants.LE) {
            return new Boolean(i <= j);
          }
          else if (operator == JavaParserImplConstants.EQ) {
            return new Boolean(i == j);
          }
          else if (operator == JavaParserImplConstants.NE) {
            return new Boolean(i != j);
          }
          else if (operator == JavaParserImplConstants.GE) {
            return new Boolean(i >= j);
          }
          else {
            return new Boolean(i > j);
          }
        }
        else {
          double i=0, j=0;
          try {
            i = floatingValueOf(op1);
            j = floatingValueOf(op2);
          } catch (Exception e) {
            return null;
          }
          if (operator == JavaParserImplConstants.LT) {
            return new Boolean(i < j);
          }
          else if (operator == JavaParserImplConstants.LE) {
            return new Boolean(i <= j);
          }
          else if (operator == JavaParserImplConstants.EQ) {
            return new Boolean(i == j);
          }
          else if (operator == JavaParserImplConstants.NE) {
            return new Boolean(i != j);
          }
          else if (operator == JavaParserImplConstants.GE) {
            return new Boolean(i >= j);
          }
          else {
            return new Boolean(i > j);
          }
        }
      }


      // Reached for boolean-typed expressions whose operator is not relational; for example, true
      // && false folds to false.
      boolean m, n;
      m = booleanValueOf(op1);
      n = booleanValueOf(op2);

      // BIT_AND and BIT_OR are also folded as the integral & and | below, so boolean & and | fold
      // like && and ||.
      if (operator == JavaParserImplConstants.SC_AND ||
        operator == JavaParserImplConstants.BIT_AND ) {
        boolean p = m && n;
        return new Boolean(p);
      } else if (operator == JavaParserImplConstants.SC_OR ||
        operator == JavaParserImplConstants.BIT_OR) {
        boolean p = m || n;
        return new Boolean(p);
      } else if (operator == JavaParserImplConstants.EQ) {
        return new Boolean(m == n);
      } else if (operator == JavaParserImplConstants.NE) {
        return new Boolean(m != n);
      }

    } else if (isIntegralType()) {
      // Computed in 64-bit long and then boxed by packageIntegralObject; for example, 7 % 3 gives
      // 1.
      long m, n;
      m = integralValueOf(op1);
      n = integralValueOf(op2);
      if (operator == JavaParserImplConstants.PLUS) {
        return packageIntegralObject(m + n);
      } else if (operator == JavaParserImplConstants.MINUS) {
        return packageIntegralObject(m - n);
      } else if (operator == JavaParserImplConstants.STAR) {
        return packageIntegralObject(m * n);
      } else if (operator == JavaParserImplConstants.SLASH && n != 0) {
        return packageIntegralObject(m / n);
      } else if (operator == JavaParserImplConstants.REM && n != 0) {
        return packageIntegralObject(m % n);
      } else if (operator == JavaParserImplConstants.XOR) {
        return packageIntegralObject(m ^ n);
      } else if (operator == JavaParserImplConstants.BIT_AND ) {
        return packageIntegralObject(m & n);
      } else if (operator == JavaParserImplConstants.BIT_OR) {
        return packageIntegralObject(m | n);
      } else if (operator == JavaParserImplConstants.LSHIFT) {
        return packageIntegralObject(m << (int)n);
      } else if (operator == JavaParserImplConstants.RSIGNEDSHIFT) {
        return packageIntegralObject(m >> (int)n);
      } else if (operator == JavaParserImplConstants.RUNSIGNEDSHIFT) {
        return packageIntegralObject(m >>> (int)n);
      }

    } else if (isFloatingPointType()) {
      double m,n;
      m = floatingValueOf(op1);
      n = floatingValueOf(op2);
      if (operator == JavaParserImplConstants.PLUS) {
        return packageFloatingObject(m + n);
      } else if (operator == JavaParserImplConstants.MINUS) {
        return packageFloatingObject(m - n);
      } else if (operator == JavaParserImplConstants.STAR) {
        return packageFloatingObject(m * n);
      } else if (operator == JavaParserImplConstants.SLASH) {
        // No zero guard here, because double division yields Infinity or NaN; for example, 1.0 / 0
        // makes m / n Infinity.
        return packageFloatingObject(m / n);
      } else if (operator == JavaParserImplConstants.REM) {
        return packageFloatingObject(m % n);
      }
    }

    // Every unfolded case ends here: an operator the type does not support, a zero integral
    // divisor, or a type outside the four branches.
    throw new IllegalAccessException("Binary operation " + operatorText);
  }

  /**
   * Passes the package name on to both operands and skips any operand that is null.
   */
  public void setPackageName(String packageName) {
    super.setPackageName(packageName);
    if (operand1 != null) {
      operand1.setPackageName(packageName);
    }

    if (operand2 != null) {
      operand2.setPackageName(packageName);
    }
  }
}
