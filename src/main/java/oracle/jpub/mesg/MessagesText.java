package oracle.jpub.mesg;

import java.util.ListResourceBundle;

/**
 * English table of the messages built by Messages. Messages puts its prefix and the key in front
 * of each text, e.g. "J2T-120, ERROR: ...". Keys 131 and 132 mean other things here than in
 * JPubMessagesText, so the two tables are kept apart.
 */
public class MessagesText extends ListResourceBundle
{
  public Object[][] getContents() {
    // Returns the shared array itself, not a copy; changing it changes the table.
    return contents;
  }

  /**
   * Each row is {key, text}; {0}, {1}, ... mark the arguments in order. Keys are numbers without
   * the prefix; those absent here, such as 105 and 107, are used by JPubMessages from
   * JPubMessagesText.
   */
  static final Object[][] contents = {
      {"101", // noUser
       "ERROR: No user name was given. Use -user=<user name>/<password>"},
      {"102", // cantConnect(user)
       "ERROR: Unable to connect to the database as user {0}"},
      {"103", // unsupportedType(type)
       "ERROR: The type {0} is not supported"},
      {"104", // duplicateType(type)
       "ERROR: The type {0} is declared more than once"},
      {"106", // internalError(exception)
       "INTERNAL ERROR: {0}"},
      {"111", // cantGetSchemaName
       "ERROR: Unable to determine the name of the current schema"},
      {"115", // cantOpenForOutput(path)
       "ERROR: Unable to open the file \"{0}\" for output"},
      {"116", // tpNotFound(type or package)
       "ERROR: The type or package {0} was not found in the database"},
      {"118", // typeNotFound(type)
       "ERROR: The type {0} was not found in the database"},
      {"120", // badOption(option)
       "ERROR: Option {0} is invalid"},
      {"123", // inputfileNotFound(file)
       "ERROR: The input file \"{0}\" was not found"},
      {"124", // noSQLData
       "ERROR: SQLData classes cannot be generated for this type"},
      {"125", // noLobTypes
       "ERROR: LOB types are not supported by the JDBC driver in use"},
      {"127", // fieldIndexMismatch(type, actual, found)
       "INTERNAL ERROR: Attribute index mismatch for type {0}. Expected {1} attributes, found {2} attributes"},
      {"128", // badArgument(number)
       "ERROR: Argument {0} is invalid"},
      {"129", // memberWOType(member)
       "ERROR: The member {0} has no type"},
      {"131", // collectionFound(type)
       "ERROR: {0} is a collection type; it cannot be used here"},
      {"132", // packNotFound(package)
       "ERROR: The package {0} was not found in the database"},
      {"133", // IncompleteType(type)
       "ERROR: The type {0} is incomplete; it has no attributes"},
      {"134", // cantSetStaticConnect
       "ERROR: Unable to set the static connection context"},
  };
}
