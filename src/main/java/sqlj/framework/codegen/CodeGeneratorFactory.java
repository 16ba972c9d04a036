package sqlj.framework.codegen;

import sqlj.framework.options.HasOptions;
import sqlj.syntax.Elem;
import sqlj.util.TranslationContext;

/**
 * A factory interface for creating {@link CodeGenerator} objects.
 * 
 */
public interface CodeGeneratorFactory extends HasOptions {
  /**
   * Sets the code-generator's translation context.
   * 
   * @param ctxt the translation context object for this code-generator.
   */
  public void setTranslationContext(TranslationContext ctxt);

  /**
   * Creates a new code generator for the specified element.
   * 
   * @param elem the element that needs to be code-generated
   * @return an appropriate code-generator object for that element.
   */
  public CodeGenerator newCodeGenerator(Elem elem);
}
