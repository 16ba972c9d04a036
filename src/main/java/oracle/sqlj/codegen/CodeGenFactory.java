/*
 * Supplies the SQLJ translator with code generators for cursor, executable and context clauses,
 * choosing the generator class from the clause's runtime type. Constructing the first factory
 * triggers a one-time Oracle initialization, guarded by the static m_checked flag. setOptions
 * pushes optimization switches to OracleOptimizations, records the error log, marks Oracle code
 * generation as in use and passes the user and password properties to SQLMonitor. resetState
 * clears both static flags, so the next factory built runs the initialization again.
 */
package oracle.sqlj.codegen;

import oracle.sqlj.checker.OracleOptimizations;
import oracle.sqlj.runtime.sqlmonitor.SQLMonitor;

import sqlj.codegen.ContextCodegen;
import sqlj.framework.codegen.CodeGenerator;
import sqlj.framework.codegen.CodeGeneratorFactory;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.semantics.SemanticAnalyzerFactory;
import sqlj.syntax.ContextElem;
import sqlj.syntax.CursorElem;
import sqlj.syntax.Elem;
import sqlj.syntax.ExecElem;
import sqlj.util.TranslationContext;

/**
 * The code generator factory returns code generators for SQL clauses
 *
**/
public class CodeGenFactory implements CodeGeneratorFactory
{
   // constructor
   public CodeGenFactory()
   { 
       // Runs inside the constructor, so m_errorLog has not yet been assigned by setOptions when
       // it is passed on.
       checkConfiguration();
   }

   public void setTranslationContext(TranslationContext translationContext)
   {
      this.m_translationContext = translationContext;
   }

   // current translation context
   private TranslationContext m_translationContext = null;

  //Trigger call to Generator.initOracle as early as possible
  // by first calling on usage of CodeGenFactory
  static Boolean m_checked;
  void checkConfiguration()
  {
    if (m_checked == null)
    {
       // The flag is set before initOracle runs, so the initialization is not retried even if that
       // call throws; only resetState re-arms it.
       m_checked = new Boolean(true);
       Generator.initOracle(m_errorLog);
    }
  }


  /**
   * Assigned only by setOptions.
   */
  protected ErrorLog m_errorLog;

  // dispatches to the factory method for the element's type
  public CodeGenerator newCodeGenerator(Elem clause)
  {
      // A null clause matches none of the instanceof checks and then throws a NullPointerException
      // from clause.getClass() in the final line.
      if (clause instanceof CursorElem)
          return newCodeGenerator((CursorElem)clause);
      if (clause instanceof ExecElem)
          return newCodeGenerator((ExecElem)clause);
      if (clause instanceof ContextElem)
          return newCodeGenerator((ContextElem)clause);

      throw new IllegalArgumentException("unsupported elem type " + clause.getClass());
  }

  // CURSOR code generator factory method
  public CodeGenerator newCodeGenerator(CursorElem clause)
  {
      return new IterCodegen(clause);
  }

  // EXEC code generator factory method
  public CodeGenerator newCodeGenerator(ExecElem clause)
  {
      return new ExecCodegen(clause);
  }

  public CodeGenerator newCodeGenerator(ContextElem clause)
  {
      return new ContextCodegen(clause);
  }

  public void setOptions(PropertyList options, ErrorLog errorLog) throws InvalidOptionException
  {
     // Properties supported by this SQLJ
        String optcols = options.getProperty("optcols");
        String optparams = options.getProperty("optparams");
        String optparamdefaults = options.getProperty("optparamdefaults");
        String fixedString = options.getProperty("fixedchar");

        // Each boolean switch defaults to false when its property is absent; otherwise
        // getBooleanOption parses it against errorLog. optparamdefaults is passed through unparsed
        // and may be null.
        OracleOptimizations.initOptions (
            optcols == null ? false : SemanticAnalyzerFactory.getBooleanOption("optcols", optcols, errorLog),
            optparams == null ? false : SemanticAnalyzerFactory.getBooleanOption("optparams", optparams, errorLog),
            optparamdefaults,
            fixedString == null ? false : SemanticAnalyzerFactory.getBooleanOption("fixedchar", fixedString, errorLog),
            errorLog);
        m_errorLog = errorLog;
        // This static flag is shared by all factories, so one setOptions call on any instance
        // makes usesOracleCodegen return true until resetState.
        m_usesOracleCodegen = true;

        String username = options.getProperty("user");
        String password = options.getProperty("password");
        // Either value is null when its property is absent and is passed on as-is.
        SQLMonitor.setSysUser(username);
        SQLMonitor.setSysPassword(password);
   }

   public String[][] getOptionInfo()
   {
     // Advertises no options; the result is an empty array rather than null.
     return new String[0][];
   }

   static void resetState()
   {
      m_checked = null;
      m_usesOracleCodegen = false;
   }

   /**
    * Static, so it is shared across instances and cleared only by resetState.
    */
   private static boolean m_usesOracleCodegen;
   public static boolean usesOracleCodegen()
   {
     return m_usesOracleCodegen;
   }
}
