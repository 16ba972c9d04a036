/*
 * Generates Java code for an executable SQLJ clause, choosing the emitter from the numeric
 * operation type of the clause's SQL. Sixteen listed type codes are handled here by the static
 * generate methods of the transaction, iterator-conversion, query, select-into and exec statement
 * generators. Any other code is handed whole to the generic sqlj.codegen.ExecCodegen built in the
 * constructor. Before emitting, the defining unit's descriptor is registered with Generator.
 */
package oracle.sqlj.codegen;

import java.io.IOException;
import java.io.PrintWriter;

import oracle.sqlj.mesg.OraCustomizerErrors;

import sqlj.framework.codegen.CodeGenerator;
import sqlj.framework.error.JSError;
import sqlj.syntax.ExecElem;
import sqlj.util.OutputContext;
import sqlj.util.UnitDescriptor;

/**
 * The Executable statement code generator creates the code to execute
 * PL/SQL, DML, DDL, system, connection and transaction control statements.
 *
**/

public class ExecCodegen implements CodeGenerator
{
   ExecCodegen(ExecElem element)
   {
      m_elem = element;
      // Read once at construction; it decides both whether to delegate and, later, which branch of
      // generate runs.
      m_code = m_elem.getSQL().getOperationType();

      // operation types handled here; all others go to the generic code generator
      if (m_code == 3 ||m_code == 5 ||m_code == 4 || m_code == 9 ||m_code == 2 ||m_code == 19 ||m_code == 8||m_code == 12||m_code == 11||m_code == 17||m_code == 20||m_code == 22||m_code == 21||m_code == 18||m_code == 7||m_code == 6 )
          origCodegen = null;
      else
          origCodegen = new sqlj.codegen.ExecCodegen(m_elem);
   }

   private ExecElem m_elem;
   private sqlj.codegen.ExecCodegen origCodegen = null;

   public boolean generate (OutputContext output)
      throws IOException
   {
     // Delegation skips the writer and unit descriptor setup below entirely.
     if (origCodegen != null)
         return origCodegen.generate(output);

      m_out = new PrintWriter(output.getWriter());

      Generator.setUnitDescriptor(
            (UnitDescriptor)m_elem.getScope().getDefiningUnit().getDescriptor());

      try
      {
         // These six codes are transaction and connection control, for example code 17 goes to
         // TransactionStatement.
         if ((m_code == 11 ||
         m_code == 12 ||
         m_code == 17 ||
         m_code == 20 ||
         m_code == 21 ||
         m_code == 22))
         {
             TransactionStatement.generate (m_elem, m_out);
             return true;
         }

         if (m_code == 18)
         {
             IterConvStatement.generate(m_elem, m_out);
             return true;
         }

         if (m_code == 2|| m_code == 7|| m_code == 19)
         {
             QueryStatement.generate(m_elem, m_out);
             return true;
         }

         if (m_code == 8)
         {
             SelectIntoStatement.generate(m_elem, m_out);
             return true;
         }

         if (m_code == 3|| m_code == 5|| m_code == 4|| m_code == 9|| m_code == 6)
         {
             ExecStatement.generate (m_elem, m_out);
             return true;
         }
         // A code that reaches here is logged as an internal error, yet true is still returned.
         String msg = OraCustomizerErrors.internalErrorExecCodegen();
         m_elem.getErrorLog().addEntry(new JSError(msg));
         return true;
      }
      catch (IllegalArgumentException ex)
      {
         // report as an error entry in the element's error log
         m_elem.getErrorLog().addEntry(new JSError(ex.getMessage()));
         // Argument errors from the emitters become log entries and true is returned, so the
         // failure is reported through the error log rather than by the return value.
         return true;
      }
      catch (Throwable x)
      {
         // Any other failure is printed to standard error, and false is returned.
         x.printStackTrace();
         System.err.println("UNEXPECTED EXCEPTION: " + x);
         return false;
      }
   }

   private PrintWriter m_out = null;

   private int m_code;
}
