/*
 * Symbol-table record for either a variable, with its name node, type node, modifiers and optional
 * initializer, or a type entry, which has isType set and no variable. getJSField builds a
 * JavaField for variable entries and returns null for type entries.
 */
package sqlj.javac;

import sqlj.framework.JSField;

public
class SymTabEntry
{

    SymTabEntry(Node node, Node node1, int i)
    {
        field = null;
        value = null;
        var = node;
        typ = node1;
        mod = i;
        isType = false;
    }

    SymTabEntry(Node node, int i)
    {
        field = null;
        value = null;
        typ = node;
        mod = i;
        isType = true;
    }

    SymTabEntry(Node node, Node node1, int i, ExpressionNode expressionnode)
    {
        this(node, node1, i);
        value = expressionnode;
    }

    protected JSField getJSField(JavaClass javaclass)
    {
        if(isType)
            return null;
        // The field is built with the first javaclass passed in, and later calls return that
        // cached field whatever class they pass.
        if(field == null)
            field = new JavaField(var, var.getName(), javaclass, typ.getName(), mod, value);
        return field;
    }

    Object getValue()
    {
        return value;
    }

    Node var;
    public Node typ;
    int mod;
    boolean isType;
    private JSField field;
    private ExpressionNode value;
}
