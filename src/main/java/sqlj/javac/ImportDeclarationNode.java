package sqlj.javac;

/**
** Accepts single name or name with .*, as from an ImportDeclaration.
** Used in ImportDeclarations to tag names to designate import-ness.
**/

class ImportDeclarationNode
{
  String name;
  boolean dotStar;
  private int row,col;
  /**
   * Name and location are copied here, so later changes to nn are not seen. implicit marks a
   * trailing .* import.
   */
  ImportDeclarationNode(NameNode nn, boolean implicit)
    { name = nn.getText(); row=nn.getRow(); col=nn.getColumn(); dotStar = implicit; }
  boolean isImplicit()
    { return dotStar; }
  String getText()
    { return name; }
  int getRow()
  { return row; }
  int getColumn()
  { return col; }
}
