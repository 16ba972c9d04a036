/*
 * Generates a named-iterator cursor class whose columns are located by name. For each added
 * column, when the base CursorDecl reports attributes, it declares an int field named after the
 * column with an "Ndx" suffix and adds a constructor statement that fills it by calling findColumn
 * with the column name. getColumnIndex hands that field to the base class as the index expression,
 * so each name is looked up once per cursor instance.
 */
package sqlj.codegen;

import java.io.IOException;
import java.io.PrintWriter;

import sqlj.codegen.engine.CodegenException;
import sqlj.codegen.engine.Expression;
import sqlj.codegen.engine.IndentationWriter;
import sqlj.codegen.engine.ObjectExpression;
import sqlj.codegen.engine.ObjectStatement;
import sqlj.codegen.engine.Statement;

/**
 * Declaration of a named cursor.
 */
class NameBindCursor extends CursorDecl 
{      
    public NameBindCursor(String name, Boolean needUpdatable)
    {
        // Scrolling is requested by default.
        this(name,true,needUpdatable);
    }
    
    public NameBindCursor(String name, boolean needsScroll, Boolean needUpdatable)
    {
        super(name,needsScroll,needUpdatable);
        addImplements(JSClassType.NamedIterator_TYPE.name());
    }
    
    private String indexName(String attributeName) { return attributeName+"Ndx"; }
    
    public void addColumn(JSClassType jsct, String attributeName)
    {
        super.addColumn(jsct,attributeName);
        // Index fields and their set-up statements are added only when the cursor has attributes;
        // otherwise only the base column is recorded.
        if (hasAttributes_)
        {
            addBodyDecl(new AttributeField(JSClassType.int_TYPE,indexName(attributeName)));
            constructor_.addStatement(newSetIndexStmt(attributeName));
        }
    }
    
    private Statement newSetIndexStmt(String attributeName)
    {
        // For attribute "sal" this yields "salNdx = findColumn(" followed by the name as given by
        // Util.stringify and ");".
        return new ObjectStatement(indexName(attributeName) + " = findColumn("
                                   + Util.stringify(attributeName) + ");");
    }
    
    protected Expression getColumnIndex(String attributeName)
    {
        return new ObjectExpression(indexName(attributeName));
    }
    
    //======================================================================
    // Main for debugging
    
    public static void main(String[] argv)
    throws IOException, CodegenException
    {
        // Builds a sample cursor with three columns and prints its generated source to standard
        // output.
        NameBindCursor curs = new NameBindCursor("TestCurs",true,new Boolean(false));
        curs.addColumn(JSClassType.int_TYPE,"empno");
        curs.addColumn(JSClassType.Date_TYPE,"startDate");
        curs.addColumn(JSClassType.BigDecimal_TYPE,"sal");
        
        PrintWriter out = new IndentationWriter(new PrintWriter(System.out));
        curs.stream(out);
        out.flush();
    }
}
