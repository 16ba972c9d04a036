/*
 * Prints the source of an iterator class for a cursor declaration. The instance generate wraps the
 * context's writer and delegates to the static doGenerate, which writes the class in one pass:
 * header, with-clause constants, an optional type-map getter, a constructor taking an RTResultSet,
 * column accessors, rowid helpers and a monitored next(). Two switches shape the text. In generic
 * JDBC mode, columns are read through a getResultSet() call; otherwise they are read through an
 * m_rs field the constructor fills. ASTCompilationUnit.mig() replaces the runtime base classes
 * with the unit's RSI name and drops the super calls.
 */
package oracle.sqlj.codegen;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Enumeration;

import oracle.sqlj.codegen.engine.CGColumn;
import oracle.sqlj.codegen.engine.CGField;
import oracle.sqlj.codegen.engine.CGIdentifier;
import oracle.sqlj.codegen.engine.CGIterElem;
import oracle.sqlj.runtime.sqlmonitor.SQLMonitor;

import sqlj.framework.JSClass;
import sqlj.framework.codegen.CodeGenerator;
import sqlj.framework.error.JSError;
import sqlj.javac.ASTCompilationUnit;
import sqlj.mesg.JavaVersion;
import sqlj.syntax.CursorElem;
import sqlj.util.ClassDescriptor;
import sqlj.util.OutputContext;

/**
 * ResultSet Iterator class generation
 */

public class IterCodegen extends Generator implements CodeGenerator
{
    private CursorElem m_elem;
    IterCodegen(CursorElem elem)
    {
        m_elem = elem;
    }

    private PrintWriter m_out = null;
    private int         m_code = 0;

    public boolean generate(OutputContext ctx)
        throws IOException
    {
        m_out = new PrintWriter(ctx.getWriter());
        try
        {
            doGenerate(m_elem, m_out);
        }
        catch (IllegalArgumentException e)
        {
            // An IllegalArgumentException becomes an error entry on the element's log instead of
            // propagating, and generate still returns true.
            m_elem.getErrorLog().addEntry(new JSError(e.getMessage()));
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            // Rethrown as IOException because generate declares only that; only the message is
            // carried over.
            throw new IOException(e.getMessage());
        }
        return true;
    }

    private static void doGenerate(CursorElem elem, PrintWriter out)
         throws SQLException
    {
        
        CGIdentifier rs;
        // The identifier text is spliced into generated column reads, so generic mode calls
        // getResultSet() on each read while other modes use the m_rs field.
        if (genericJdbcOnly())
              rs = new CGIdentifier("getResultSet()", RESULT_SET);
        else rs = new CGIdentifier("m_rs", RESULT_SET);
 
        CGIterElem e = new CGIterElem(elem, rs);

        JSClass cls = ((ClassDescriptor) elem.getScope().getDescriptor()).
	  getReflection();
	
        // True when the declared iterator class is assignable to the ForUpdate type; only then are
        // the rowid methods emitted.
        boolean hasch = JSClass.ForUpdate_TYPE.isAssignableFrom(cls);

        String modifiers = e.getModifiers();
        // A space is appended only to non-empty modifiers, so a class without modifiers starts
        // with "class".
        if (!modifiers.equals("")) modifiers += " ";
        out.println("" + modifiers + "class " + e.getClassName());
        // In mig mode neither runtime base class is printed; the else branch below prints
        // "extends" with the unit's RSI name and skips the interface declaration.
        if (e.isScrollable() && !ASTCompilationUnit.mig())
	{
          out.println("extends sqlj.runtime.ref.ScrollableResultSetIterImpl");
	}
	else if (!ASTCompilationUnit.mig())
	{ 
          out.println("extends sqlj.runtime.ref.ResultSetIterImpl");
	}
	Object typemap_code = null;
	if (!ASTCompilationUnit.mig()){
	       out.println("" + e.getInterfaceDecl());}
	else{
		String rsiName = elem.getScope().migGetUnit().migGetRSI();
		out.println("extends "+ rsiName);
				
	}		
 	out.println("{");

	Enumeration withDecls = e.getWithElements();
	boolean genTypeMap = false;
	while (withDecls.hasMoreElements())
	{
	    CGField decl = (CGField) withDecls.nextElement();
	    if (!ASTCompilationUnit.mig())
		out.println("  public static final " + decl.getType() + " " + decl.getName() + " = " +
			    decl.getValue() + ";");
	    else {
	    	// In mig mode, sensitivity and fetch-direction literals become java.sql.ResultSet
	    	// constants: SENSITIVE maps to TYPE_SCROLL_SENSITIVE, both INSENSITIVE and ASENSITIVE
	    	// map to TYPE_SCROLL_INSENSITIVE, FETCH_FORWARD gets the class prefix, and any other
	    	// value is printed unchanged.
	    	String varLit = decl.getValue().toString();
		if (varLit.equals("SENSITIVE"))
			varLit = "java.sql.ResultSet.TYPE_SCROLL_SENSITIVE";
		else if (varLit.equals("INSENSITIVE"))
			varLit = "java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE";
		else if (varLit.equals("ASENSITIVE"))
			varLit = "java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE";
		else if (varLit.equals("FETCH_FORWARD") || varLit.equals("FETCH_REVERSE") || varLit.equals("FETCH_UNKNOWN") )
			varLit = "java.sql.ResultSet." + varLit;
	    	out.println("  public static final " + decl.getType() + " " + decl.getName() + " = " +
			    varLit + ";");
	    }
	    if (decl.getName().equals("typeMap")) genTypeMap = true;
	}
	    
	// A typeMap constant gets a getTypeMap() method backed by the
	// loaded type map.
	if (genTypeMap) {
        // Map is chosen only when both the Java 2 and SQLJ 2 checks pass, otherwise Dictionary;
        // the backing field is always declared as java.util.Map and cast in the getter.
        String mapType = ((JavaVersion.isJava20())&&(JavaVersion.isSqlj20()))? 
	    "java.util.Map":"java.util.Dictionary";
	    out.println("  public " + mapType + " getTypeMap()"); 
	    out.println("  {");
	    out.println("    return (" + mapType + ") m_typeMap;");
	    out.println("  }");
	    // The generated static field loads the map once per class, from the class literal and the
	    // typeMap constant.
	    out.println("  private static java.util.Map m_typeMap = " +
			"sqlj.runtime.ref.ConnectionContextImpl.loadTypeMap(" + 
			e.getClassName() + ".class,typeMap);");	
	} 
	out.println("  public " + e.getClassName() +
	    "(sqlj.runtime.profile.RTResultSet resultSet)");
	out.println("    throws java.sql.SQLException");
	out.println("  {");
	// By-name iterators pass only the result set to super and then set each column's index field;
	// positional iterators pass the column count instead.
	if (e.isByName() && !ASTCompilationUnit.mig())
	{
	out.println("    super(resultSet);");
	    Enumeration cgCols = e.getColumns();
	    while (cgCols.hasMoreElements())
	    {
	      CGColumn col = (CGColumn) cgCols.nextElement();
	      CGField idx = col.getIndexField();
	      out.println("    " + idx.getName() + " = " + idx.getValue() + ";");
	    }
	}
	else if (!ASTCompilationUnit.mig())
	{
	out.println("    super(resultSet, " + e.getCount() + ");");
	}
	// Outside generic JDBC mode, the underlying JDBC result set is cast to RESULT_SET's type and
	// cached for the accessors.
	if (!genericJdbcOnly())
	  out.println("    " + rs + " = (" + rs.getType() + ") " +
		      "resultSet.getJDBCResultSet();");
	out.println("  }");
	if (!genericJdbcOnly() && !ASTCompilationUnit.mig())
	  out.println("  private " + rs.getType() + " " + rs + ";");
	Enumeration resultColumns = e.getColumns();
	while (resultColumns.hasMoreElements())
	{
	    CGColumn cgCol = (CGColumn) resultColumns.nextElement();
	    out.println("  public " + cgCol.getType() + " " + cgCol.getName() + "()");
	    out.println("    throws java.sql.SQLException");
	    out.println("  {");
	    out.println("    " + cgCol.returnColumn(rs));
	    out.println("  }");
	    // Each by-name column gets a private index field, the one assigned in the constructor
	    // above.
	    if (e.isByName()) 
	    {
		CGField idx = cgCol.getIndexField();
		out.println("  private " + idx.getType() + " " + idx.getName() + ";");
	    }
	}
	
	// rowid support, only for iterators that implement ForUpdate
	if (hasch) 
	{
	    // Generated rowidCol states: MAX_VALUE means not yet looked up, 1 means available, 0 means
	    // not. E.g. findColumn("sjT_rowid") returning 3 becomes 1 and yields true, while an
	    // SQLException sets 0.
	    out.println("  private int rowidCol = Integer.MAX_VALUE;");
	    out.println("  public void setROWIDAvailable(boolean isAvailable)");
	    out.println("  {");
	    out.println("    if (isAvailable)");
	    out.println("      rowidCol = 1;");
	    out.println("    else ");
	    out.println("      rowidCol = 0;");
	    out.println("  }");
	    out.println("  public boolean isROWIDAvailable()");
	    out.println("  {");
	    out.println("    if (rowidCol == Integer.MAX_VALUE) // if rowid not initialized ");
	    out.println("    {");
	    out.println("      try {");
	    out.println("        rowidCol = findColumn(\"sjT_rowid\");");
	    out.println("        if (rowidCol > 0)");
	    out.println("        {  rowidCol = 1;  }   // indicates rowidAvailable " );
	    out.println("      }");
	    out.println("      catch (SQLException e)");
	    out.println("      {");
	    out.println("        rowidCol = 0; // indicates rowid not available" );
	    out.println("      }");
	    out.println("    }");
	    out.println();
	    out.println("    if (rowidCol == 1)");
	    out.println("    {  return true; }");
	    out.println("     ");
	    out.println("    return false;");
	    out.println("  }");
	}

    // For instrumented packages, generate a "next()" method that calls
    // the "next()" method of the super class and measures its time with
    // SQL monitoring.
    String packageName = elem.getScope().getPackageName();
    // The generated next() checks isMonitored separately before and after super.next(); the phase
    // event named prefix/ClassName/Next is only created and started if the first check passes.
    if (SQLMonitor.isInstrumented(packageName))
    {
      String app = SQLMonitor.getInstrumentApp();
      String prefix = SQLMonitor.getPrefix(packageName);

      out.println("  public boolean next() ");
      out.println("    throws java.sql.SQLException");
      out.println("  {");
      out.println("    long nextPEventToken = -1;");
      out.println("     oracle.dms.console.PhaseEventFactoryIntf pef = null;");
      out.println("     oracle.dms.instrument.PhaseEventIntf nextPEvent = null;");
      out.println("    if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\""+app+"\", \""+packageName+"\"))");
      out.println("    {");
      out.println("     pef = (oracle.dms.console.PhaseEventFactoryIntf) oracle.sqlj.runtime.sqlmonitor.SQLMonitor.getPhaseEventFactory();");
      out.println("     nextPEvent = pef.create(\""+prefix+"/"+e.getClassName()+"/Next\", \"" + "ResultSet iterator next() time" + "\", oracle.dms.instrument.SensorIntf.all);");
      out.println("     nextPEventToken = pef.start(\""+prefix+"/"+e.getClassName()+"/Next\");");
      out.println("    }");
      out.println("    boolean nextResult = super.next(); ");
      out.println("    if (oracle.sqlj.runtime.sqlmonitor.SQLMonitor.isMonitored(\""+app+"\", \""+packageName+"\"))");
      out.println("    {");
      out.println("     pef.stop(\""+prefix+"/"+e.getClassName()+"/Next\", nextPEventToken);");
      out.println("    }");
      out.println("    return nextResult;");
      out.println("  }");
    }

      // Closes the generated iterator class body.
      out.println("}");
    }
}
