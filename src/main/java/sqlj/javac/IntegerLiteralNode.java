package sqlj.javac;

import sqlj.framework.JSClass;

/**
 * An int or long literal, decimal, hexadecimal or octal.
 */
public class IntegerLiteralNode extends LiteralNode
{
  IntegerLiteralNode(JavaParserImpl p, Token token)
  {
    super(p, token);
  }

  /**
   * The value as an Integer or Long. The digits are read as an unsigned 64-bit number and then
   * narrowed, so 0xFFFFFFFF is -1, and 2147483648 (allowed only after a unary minus) becomes
   * Integer.MIN_VALUE, which the minus leaves as it is.
   */
  Object computeValue(String image)
  {
    String s = image;
    // The suffix is dropped; the type, not the suffix, decides Integer or Long below.
    if (s.endsWith("l") || s.endsWith("L"))
      s = s.substring(0, s.length() - 1);
    long v;
    try
    {
      if (s.startsWith("0x") || s.startsWith("0X"))
        v = Long.parseUnsignedLong(s.substring(2), 16);
      else if (s.length() > 1 && s.startsWith("0"))
        v = Long.parseUnsignedLong(s.substring(1), 8);
      else
        v = Long.parseUnsignedLong(s);
    }
    catch (NumberFormatException e)
    {
      // More than 64 bits or bad digits give no value.
      return null;
    }
    if (getType() == JSClass.long_TYPE)
      return Long.valueOf(v);
    return Integer.valueOf((int) v);
  }
}
