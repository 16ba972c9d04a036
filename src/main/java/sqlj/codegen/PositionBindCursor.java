package sqlj.codegen;

import sqlj.codegen.engine.Expression;
import sqlj.codegen.engine.ObjectExpression;

/**
 * Declaration of a positional cursor: its columns are read by position, through the accessors
 * getCol1(), getCol2(), ..., and the runtime checks the number of columns when the cursor is
 * built.
 */
class PositionBindCursor extends CursorDecl
{
    public PositionBindCursor(String name, boolean needsScroll, Boolean needUpdatable)
    {
        super(name, needsScroll, needUpdatable);
        addImplements(JSClassType.PositionedIterator_TYPE.name());
    }

    /**
     * The accessor getCol&lt;n&gt; reads column n.
     */
    protected Expression getColumnIndex(String attributeName)
    {
        // The name must start with "getCol": "getCol3" gives the expression 3.
        return new ObjectExpression(attributeName.substring("getCol".length()));
    }

    protected String superArguments()
    {
        // Adds the column count as one more constructor argument, e.g. ", 4" for four columns.
        return ", " + getColumnCount();
    }
}
