package oracle.jpub.util;

/**
 * Java identifiers for generated code.
 */
public class JavaUtil
{
  /**
   * The keywords and the literals true, false and null, matched case-sensitively: "Class" is left
   * as it is.
   */
  private static final String[] RESERVED = {
    "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
    "continue", "default", "do", "double", "else", "enum", "extends", "false", "final", "finally",
    "float", "for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long",
    "native", "new", "null", "package", "private", "protected", "public", "return", "short",
    "static", "strictfp", "super", "switch", "synchronized", "this", "throw", "throws",
    "transient", "true", "try", "void", "volatile", "while",
  };

  /**
   * The name as it may stand in Java source: a Java keyword, or one of the extra reserved names,
   * gets a '_' appended, until it is neither.
   */
  public static String getIdentifier(String name, String[] extraReserved)
  {
    // Appends until neither list matches: "class" gives "class_", and "class__" if "class_" is
    // among the extra names. A null extra list matches nothing.
    while (isReserved(name, RESERVED) || isReserved(name, extraReserved))
      name = name + "_";
    return name;
  }

  private static boolean isReserved(String name, String[] reserved)
  {
    for (int i = 0; reserved != null && i < reserved.length; i++)
      if (reserved[i].equals(name))
        return true;
    return false;
  }
}
