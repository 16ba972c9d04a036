/*
 * Assigns each parse-tree node kind an integer id and keeps a parallel table of printable names
 * indexed by those ids. The ids run from 0 to 28 without gaps, so an id can be used directly as an
 * index into jjtNodeName. Adding a node kind needs a new constant and a name placed at the
 * matching position.
 */
package sqlj.javac.jdk15grammar;

/**
 * Interface fields are implicitly public static final, so any implementing class can use these ids
 * unqualified.
 */
public interface JavaParserImplTreeConstants
{
  public int JJTCOMPILATIONUNIT = 0;
  public int JJTVOID = 1;
  public int JJTTYPEDECLARATION = 2;
  public int JJTSQLJCLASSDECLARATION = 3;
  public int JJTCLASSDECLARATION = 4;
  public int JJTENUMDECLARATION = 5;
  public int JJTUNMODIFIEDCLASSDECLARATION = 6;
  public int JJTNESTEDCLASSDECLARATION = 7;
  public int JJTSQLJNESTEDCLASSDECLARATION = 8;
  public int JJTINTERFACEDECLARATION = 9;
  public int JJTNESTEDINTERFACEDECLARATION = 10;
  public int JJTUNMODIFIEDINTERFACEDECLARATION = 11;
  public int JJTINTERFACEMEMBERDECLARATION = 12;
  public int JJTVARIABLEDECLARATOR = 13;
  public int JJTVARIABLEDECLARATORID = 14;
  public int JJTVARIABLEINITIALIZER = 15;
  public int JJTMETHODDECLARATION = 16;
  public int JJTFORMALPARAMETERS = 17;
  public int JJTFORMALPARAMETER = 18;
  public int JJTCONSTRUCTORDECLARATION = 19;
  public int JJTINITIALIZER = 20;
  public int JJTTYPE = 21;
  public int JJTBLOCK = 22;
  public int JJTBLOCKCLASSDECLARATION = 23;
  public int JJTBLOCKINTERFACEDECLARATION = 24;
  public int JJTLOCALVARIABLEDECLARATION = 25;
  public int JJTSQLJSTATEMENTEXPRESSION = 26;
  public int JJTSWITCHBLOCK = 27;
  /**
   * As the highest id, this sets the name table's required length at 29.
   */
  public int JJTFORSTATEMENT = 28;


  /**
   * Lookup example: jjtNodeName[JJTBLOCK] is jjtNodeName[22], which is "Block"; the trailing comma
   * after the last entry adds no element.
   */
  public String[] jjtNodeName = {
    "CompilationUnit",
    "void",
    "TypeDeclaration",
    "SqljClassDeclaration",
    "ClassDeclaration",
    "EnumDeclaration",
    "UnmodifiedClassDeclaration",
    "NestedClassDeclaration",
    "SqljNestedClassDeclaration",
    "InterfaceDeclaration",
    "NestedInterfaceDeclaration",
    "UnmodifiedInterfaceDeclaration",
    "InterfaceMemberDeclaration",
    "VariableDeclarator",
    "VariableDeclaratorId",
    "VariableInitializer",
    "MethodDeclaration",
    "FormalParameters",
    "FormalParameter",
    "ConstructorDeclaration",
    "Initializer",
    "Type",
    "Block",
    "BlockClassDeclaration",
    "BlockInterfaceDeclaration",
    "LocalVariableDeclaration",
    "SqljStatementExpression",
    "SwitchBlock",
    "ForStatement",
  };
}
