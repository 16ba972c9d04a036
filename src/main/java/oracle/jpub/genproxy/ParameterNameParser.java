package oracle.jpub.genproxy;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;

/**
 * A parser for the parameter names of a SQLJ class method to generate java proxies wrapping SQLJ classes. May not support all possible parameter declarations, but should be good for the majority of cases. 
 *
 */

public class ParameterNameParser
{

  /**
   * Parses the java source file for the parameter names for a given method  
   * 
   * @param returnType, the return type of method
   * @param method, the SQLJ method name
   * @param paramTypes, Java equivalent of types of the parameters of the method
   * @param javaSrc, source file of the SQLJ class
   * @return the set of ordered parameter names, if found, otherwise null
   */
  public static String[] getParameterNames(String returnType, String method, String[] paramTypes, File javaSrc) 
  {
    String codeString = null;
    try 
    {
      // A missing file or any read failure leaves codeString null, so the result is null, the same
      // as not found.
      if (javaSrc != null && javaSrc.exists()) 
      { 
        FileInputStream fis = new FileInputStream(javaSrc);
        Long length = new Long(javaSrc.length());
        int l = length.intValue();
        byte[] b = new byte[l];
        fis.read(b,0,l);
        fis.close();
        // Decoded with the platform default charset.
        codeString = new String(b);
      }
    } catch (Exception e) {}
    
    if (codeString != null)
      return getParameterNames(returnType, method, paramTypes, codeString);
    else 
    	return null;
  }
  
  private static String[] getParameterNames(String returnType, String method, String[] paramTypes, String codeString) 
  {
    String[] paramNames = null;
    new HashSet();
    SMethod.getSignature(method, paramTypes);
    
    // Methods without parameters always return null, never an empty array.
    if (codeString != null 
        && paramTypes.length > 0) 
    {     
      // Escape brackets so array return types match literally, e.g. "int[]" becomes "int\[\]".
      returnType = returnType.replaceAll("\\[", "\\\\[");
      returnType = returnType.replaceAll("\\]", "\\\\]");
      String pattern = returnType+"\\s+"+method+"\\s*\\(\\s*";
      
      // Each piece after the first begins right after "returnType method(", one per candidate
      // declaration.
      String[] tokens2 = codeString.split(pattern);
      // No match with the qualified return type, so retry with the simple name, e.g.
      // java.lang.String becomes String.
      if (tokens2.length == 1) 
      {
        int index = returnType.lastIndexOf(".");
        String className = returnType.substring(index+1);
        pattern = className+"\\s+"+method+"\\s*\\(\\s*";
        tokens2 = codeString.split(pattern);
      }
      
      // The first candidate whose parameter list matches wins.
      for (int j = 1; j < tokens2.length; j++)
      {
        paramNames = foundAndSavedMethod(tokens2[j], method, paramTypes);
        if (paramNames != null)
        {
          return paramNames;
        }
      }
    } 
    return paramNames;

  }
  
  
  /**
   * Parses the code string for a given method name and parameter types.
   * @param code - a java/sqlj string that starts right after the opening
   * parenthesis of a possible method declaration
   * 
   * @return - returns null if the parameter list does not match the given
   * parameter types. Otherwise, returns the names of the parameters.
   */
  private static String[] foundAndSavedMethod(String code, String method, String[] paramTypes)
  {
    
    // The list ends at the first ')'. Each comma-separated entry gives its type as the text before
    // the first space and its name as the text after the last, e.g. "String s" gives String and s.
    int end = code.indexOf(')');
    if (end == -1)
      return null;
    String declaration = code.substring(0, end);
    String[] parameters = declaration.split(",");
    
    int paramNum = parameters.length;
    // A different parameter count rejects this candidate.
    if (paramNum != paramTypes.length)
      return null;
    
    String[] paramNames = new String[paramNum];
    
    for (int i = 0; i < parameters.length; i++) 
    {
      String nvpair = parameters[i].trim();
      int sp = nvpair.indexOf(' ');
      String type = null;
      String name = null;
      
      if (sp == -1) 
      {
        type = "";
        name = "";
      }
      else 
      {
        type = nvpair.substring(0, sp);
        sp = nvpair.lastIndexOf(' ');
        name = nvpair.substring(sp+1);
      }
      
      String paramType = paramTypes[i];
      // A type matches either fully qualified or by simple name, e.g. java.sql.Connection matches
      // "Connection".
      if (type.equals(paramType))
        paramNames[i] = name;
      else 
      {
        int index = paramType.lastIndexOf(".");
        String className = paramType.substring(index+1);
        if (!type.equals(className))
          return null;
        paramNames[i] = name;
      }
    }
    return paramNames;
  }
}
