package sqlj.codegen.engine;

/**
 * A Java expression of generated code.
 */
public abstract class Expression
{
    /**
     * @return the source text of the expression
     */
    public abstract String toString();
}
