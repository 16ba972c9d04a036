package sqlj.framework.codegen;

import java.io.IOException;

import sqlj.util.OutputContext;

/**
 * Generates the Java code of one #sql clause; made by a CodeGeneratorFactory.
 */
public interface CodeGenerator
{
  /**
   * Writes the code of the clause to the output's writer.
   *
   * @return false if no code could be generated (the reason is in the clause's error log)
   */
  public boolean generate(OutputContext output) throws IOException;
}
