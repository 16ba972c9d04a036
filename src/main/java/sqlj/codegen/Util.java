package sqlj.codegen;

import oracle.sqlj.codegen.engine.CGExpr;

/**
 * Helpers for building names in generated code.
 */
class Util
{
    /**
     * @return the text after the last '.', e.g. "BigDecimal" for "java.math.BigDecimal" and
     *         "int" for "int"
     */
    static String suffixOf(String name)
    {
        // '$' is not a separator: "a.B$C" gives "B$C".
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * @return s as a Java string literal
     */
    static String stringify(String s)
    {
        return CGExpr.stringify(s);
    }
}
