/*
 * Supplies, as a ListResourceBundle, the English table that SemanticErrors loads under the base
 * name sqlj.mesg.SemanticErrorsText. Each message key, such as s12, maps to a pattern with {n}
 * placeholders. It may be followed by key@args, a String array naming those placeholders, and by
 * key@cause and key@action texts. Placeholder numbers follow the argument order of the caller, not
 * the order in the sentence, so s12 prints {1} before {0}. The table also holds keys that
 * SemanticErrors does not ask for, such as s5c and s74m.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * English base bundle of the semantic-check messages, used when no locale-specific bundle
 * matches. The locale bundles beside it (_fi, _pl) carry the same keys. Texts are MessageFormat
 * patterns, so a single quote is written twice.
 */
public class SemanticErrorsText extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }

    // TRANSLATOR SEMANTIC CHECKING

    final static Object[][] contents =
    {
        { "s0", "Error" },

        { "s1", "Invalid value for option -warn={0}. Allowed values are: all, none, nulls, nonulls, precision, noprecision, strict, nostrict, verbose, noverbose." },
        { "s1@args", new String[] {"value"} },
        { "s1@action", "Use only the allowed values in the <-code>-warn</code> option." },

        { "s5c", "Return type incompatible with SELECT statement: {0} is not an iterator type." },
        { "s5c@args", new String[] {"type"} },
        { "s5c@action", "SQL queries that return a value must be assigned to a <-code>java.sql.ResultSet</code>, or to a positional or named iterator object." },

        { "s7", "Duplicate method {0}." },
        { "s7@args", new String[] {"method"} },
        { "s7@cause", "The method {0} was declared more than once." },
        { "s7b", "Duplicate methods {0} and {1}." },
        { "s7b@args", new String[] {"method1", "method2"} },
        { "s7b@cause", "The methods {0} and {1} map to the same SQL name. A named iterator declaration may not contain two methods that map to the same SQL name." },

        { "s8", "Identifier {0} cannot start with __sJT_." },
        { "s8@args", new String[] {"identifier"} },
        { "s8@action", "Make sure that you do not use identifiers that start with the prefix <-code>__sJT_</code>." },
        { "s8b", "Class prefix is {0}, which has the form <file>_SJ reserved for SQLJ." },
        { "s8b@args", new String[] {"prefix"} },
        { "s8b@cause", "Avoid class names of the form <-var><file></var><-code>_SJ</code><-var><suffix></var>, which SQLJ reserves for internal use." },

        { "s9", "Method name {0} is reserved by SQLJ." },
        { "s9@args", new String[] {"method"} },
        { "s9@cause", "SQLJ predefines several methods for iterators. You cannot use these names for your own methods." },

        { "s12", "Column {1} {0} not found in SELECT list." },
        { "s12@args", new String[] {"column", "java type"} },
        { "s12@action", "The result set returned by the query has no column {0}. Correct either the iterator declaration or the SELECT statement, using a column alias if possible." },
        { "s12b", "Ambiguous column names {0} in SELECT list." },
        { "s12b@args", new String[] {"columns"} },
        { "s12b@cause", "Column names that differ only in case cannot be used." },
        { "s12b@action", "Use column aliases to tell the column names apart." },

        { "s13a", "Type {1} for column {0} is not a JDBC type. Column declaration is not portable." },
        { "s13a@args", new String[] {"column", "type"} },
        { "s13a@action", "Use types that conform to the JDBC specification for maximum portability." },

        { "s13b", "Type {1} for column {0} is not a valid Java type." },
        { "s13b@args", new String[] {"column", "type"} },
        { "s13b@cause", "No valid Java class declaration was found for {1}." },

        { "s13d", "Return type {0} of stored function is not a JDBC output type. This will not be portable." },
        { "s13d@args", new String[] {"type"} },
        { "s13d@cause", "Use types that conform to the JDBC specification for maximum portability." },

        { "s13e", "Return type {0} of stored function is not a visible Java type." },
        { "s13e@args", new String[] {"type"} },
        { "s13e@cause", "The type {0} is not a publicly visible Java type, so the database driver cannot create or return instances of it." },
        { "s13e@action", "Declare the type {0} as public." },
        { "s13eType", "Return type {0} is not a visible Java type." },
        { "s13eType@args", new String[] {"type"} },
        { "s13eType@cause", "The type {0} is not a publicly visible Java type, so the database driver cannot create or return instances of it." },
        { "s13eType@action", "Declare the type {0} as public." },

        { "s13f", "Type {0} of host item #{1} is not permitted in JDBC. This will not be portable." },
        { "s13f@args", new String[] {"type", "n"} },
        { "s13f@action", "Use types that conform to the JDBC specification for maximum portability." },

        { "s13g", "Type {0} of host item {2} (at position #{1}) is not permitted in JDBC. This will not be portable." },
        { "s13g@args", new String[] {"type", "n", "item"} },
        { "s13g@action", "Use types that conform to the JDBC specification for maximum portability." },

        { "s13h", "Java type {1} for column {0} is illegal." },
        { "s13h@args", new String[] {"column", "java type"} },
        { "s13h@cause", "No valid Java class declaration was found for {1}." },

        { "s13i", "Return type {0} of stored function is illegal." },
        { "s13i@args", new String[] {"java type"} },
        { "s13i@cause", "The stored function returns the Java type {0}, which does not refer to a valid Java class." },

        { "s14", "JDBC does not specify that column {1} {0} is compatible with database type {2}. The conversion is not portable and may result in a runtime error." },
        { "s14@args", new String[] {"type", "column", "sql type"} },
        { "s14@action", "For maximum portability and use with different JDBC drivers, avoid this conversion." },

        { "s15", "Column {0} {1} not compatible with database type {2}" },
        { "s15@args", new String[] {"type", "column", "sql type"} },
        { "s15@cause", "The Java and SQL types are not compatible." },

        { "s16", "Possible loss of precision when converting from {2} to column {1} {0}." },
        { "s16@args", new String[] {"type", "column", "sql type"} },
        { "s16@cause", "Converting a numeric SQL value to a Java value may lose precision." },

        { "s17", "Unable to check SQL statement. Error returned by database is: {0}" },
        { "s17@args", new String[] {"error"} },
        { "s17@cause", "The database reported an error when the SQL statement was checked against the exemplar schema." },
        { "s17@action", "Check that the SQL statement is correct." },
        { "s17b", "Unable to check SQL query. Error returned by database is: {0}" },
        { "s17b@args", new String[] {"error"} },
        { "s17b@cause", "The database reported an error when the SQL query was checked against the exemplar schema." },
        { "s17b@action", "Check that the SQL query is correct." },

        { "s18", "Unable to check SQL statement. Could not parse the SQL statement." },
        { "s18@cause", "An error occurred while parsing the SQL statement, so the contents of the SELECT list could not be determined." },
        { "s18@action", "Check the syntax of your SQL query." },

        { "s19", "Unable to check WHERE clause. Error returned by database is: {0}" },
        { "s19@args", new String[] {"error"} },
        { "s19@cause", "The database reported an error while the shape of the query was being determined from the exemplar schema." },
        { "s19@action", "Check the syntax of your SQL query." },

        { "s21", "Unable to perform semantic analysis on connection {1} by user {0}. Error returned by database is: {2}" },
        { "s21@args", new String[] {"user", "connection url", "error"} },
        { "s21@cause", "SQLJ could not open a connection for online checking." },

        { "s22", "Column {1} {0} is not nullable, even though it may be NULL in the SELECT list. This may result in a runtime error." },
        { "s22@args", new String[] {"type", "column"} },
        { "s22@cause", "The nullability of the Java type does not reflect the nullability of the database column." },

        { "s23", "No connection specified for context {0}. Will attempt to use connection {1}." },
        { "s23@args", new String[] {"context", "default connection"} },
        { "s23@cause", "If no connection information is given explicitly for the online checking of {0}, SQLJ uses the settings of the default online exemplar." },

        { "s23b", "No offline checker specified for context {0}." },
        { "s23b@args", new String[] {"context"} },
        { "s23b@cause", "No offline analysis can be performed for {0}." },

        { "s23c", "No offline checker specified." },
        { "s23c@cause", "No offline analysis can be performed." },

        { "s23d", "No online checker specified for context {0}. Will attempt to use offline checker instead." },
        { "s23d@args", new String[] {"context"} },
        { "s23d@cause", "{0} will be checked offline, even though online checking was requested." },

        { "s23da", "No suitable online checker found for context {0}. Will attempt to use offline checker instead." },
        { "s23da@args", new String[] {"context"} },
        { "s23da@cause", "None of the online checkers is able to check {0}." },

        { "s23e", "No online checker specified. Will attempt to use offline checker instead." },
        { "s23e@cause", "Offline checking will be performed, even though online checking was requested." },

        { "s23ea", "No suitable online checker found. Will attempt to use offline checker instead." },
        { "s23ea@cause", "None of the online checkers is able to check the default context." },

        { "s23f", "Unable to load offline checker {0}." },
        { "s23f@args", new String[] {"class"} },
        { "s23f@cause", "The Java class {0} could not be found." },

        { "s23g", "Unable to load online checker {0}." },
        { "s23g@args", new String[] {"class"} },
        { "s23g@cause", "The Java class {0} could not be found." },

        { "s23h", "Unable to obtain DatabaseMetaData to determine the online checker to use for context {0}. Attempting to use offline checker instead." },
        { "s23h@args", new String[] {"context"} },
        { "s23h@cause", "The JDBC database metadata was not available, or did not give the name and version of the database." },
        { "s23h@action", "Make sure that a suitable JDBC driver is available." },

        { "s23i", "unable to instantiate offline checker {0}." },
        { "s23i@args", new String[] {"class"} },
        { "s23i@cause", "The class {0} has no <-code>public</code> default constructor." },

        { "s23j", "unable to instantiate online checker {0}." },
        { "s23j@args", new String[] {"class"} },
        { "s23j@cause", "The class {0} has no <-code>public</code> default constructor." },

        { "s23k", "Class {0} does not implement the checker interface." },
        { "s23k@args", new String[] {"class"} },
        { "s23k@cause", "Checkers must implement <-code>sqlj.framework.checker.SQLChecker</code>." },

        { "s24", "No user specified for context {0}. Will attempt to connect as user {1}." },
        { "s24@args", new String[] {"context", "user"} },
        { "s24@cause", "If a user is given for the default context, SQLJ attempts to check all contexts online." },

        { "s27", "No connection specified." },
        { "s27@cause", "No JDBC connection URL was given." },
        { "s27@action", "Give a JDBC URL with the <-code>-url</code> option or with the <-code>-user</code> option." },

        { "s28", "No connection specified for context {0}." },
        { "s28@args", new String[] {"context"} },
        { "s28@cause", "No JDBC connection URL was given for {0}." },
        { "s28@action", "Give a JDBC URL with the <-code>-url@</code>{0} option or with the <-code>-user@</code>{0} option." },

        { "s34", "PLEASE ENTER PASSWORD FOR {0} AT {1} >" },
        { "s34@args", new String[] {"user", "connection"} },
        { "s34@action", "Enter the password of the user and press <enter>." },

        { "s35", "Unable to read password from user: {0}." },
        { "s35@args", new String[] {"error"} },
        { "s35@cause", "An error occurred while reading the password of the user." },

        { "s50", "Unterminated quote in SQL." },
        { "s50@action", "Insert the closing \" or ''." },

        { "s51", "Database issued an error: {0}{1}" },
        { "s51@args", new String[] {"error", " sql text"} },
        { "s51@cause", "The database reported an error while analyzing the SQL statement against the exemplar schema." },
        { "s51@action", "Check that the SQL statement is correct." },

        { "s51b", "Database issued an error: {0}." },
        { "s51b@args", new String[] {"error"} },
        { "s51b@cause", "The database reported {0} while analyzing the SQL statement against the exemplar schema." },
        { "s51b@action", "Check that the SQL statement is correct." },

        { "s53b", "Unable to load JDBC driver class {0}." },
        { "s53b@args", new String[] {"class"} },
        { "s53b@action", "Check the name of the JDBC driver {0}." },
        { "s53e", "[Registered JDBC drivers: {0}]" },
        { "s53e@args", new String[] {"class"} },
        { "s53e@cause", "Lists the JDBC drivers that have been registered." },

        { "s55", "[Sending query \"{0}\" to the database]" },
        { "s55@args", new String[] {"sql query"} },
        { "s55@cause", "Tells the user that a query was sent to the database." },

        { "s57", "[Connecting to user {0} at {1}]" },
        { "s57@args", new String[] {"user", "connection"} },
        { "s57@cause", "Tells the user that SQLJ is connecting as user {0} to the database at URL {1}." },

        { "s60", "Modifier {0} not allowed in declaration." },
        { "s60@args", new String[] {"modifier"} },
        { "s60@cause", "Not all modifiers are allowed in an SQLJ class declaration." },

        { "s61", "Modifier {0} not allowed in top-level declarations." },
        { "s61@args", new String[] {"modifier"} },
        { "s61@cause", "Not all modifiers are allowed in an SQLJ class declaration." },

        { "s62", "Public declaration must reside in file with base name {0}, not in file {1}." },
        { "s62@args", new String[] {"name", "file"} },
        { "s62@action", "Make sure that the name of the SQLJ file and the name of the public class are the same." },

        { "s64", "[SQL function call \"{0}\" transformed to ODBC syntax \"{1}\"]" },
        { "s64@args", new String[] {"sqlj call", "jdbc call"} },
        { "s64@cause", "Tells the user that SQLJ turned the SQLJ function call syntax into the JDBC function call syntax." },

        { "s65", "Illegal entry for option {0}. Expected a boolean value, received: \"{1}\"" },
        { "s65@args", new String[] {"option", "value"} },
        { "s65@action", "Use a boolean value for {0} (such as <-code>true</code>, <-code>false</code>, <-code>yes</code>, <-code>no</code>, <-code>0</code>, <-code>1</code>)." },

        { "s66", "More than one INTO list in the SQL statement." },
        { "s66@action", "Remove the superfluous INTO bind lists." },

        { "s67", "An SQL statement with INTO ... bind variables cannot also return a value." },
        { "s67@action", "Either remove the INTO bind list, or remove the assignment to an iterator." },

        { "s68", "Illegal INTO ... bind variable list: {0}." },
        { "s68@args", new String[] {"error"} },
        { "s68@cause", "One or more elements of the INTO list do not have a valid Java type." },
        { "s68a", "Missing element in INTO list: {0}" },
        { "s68a@args", new String[] {"element"} },
        { "s68a@action", "Add {0} to the INTO list." },
        { "s68b", "Missing {0} elements in INTO list: {1}" },
        { "s68b@args", new String[] {"count", "types"} },
        { "s68b@cause", "The FETCH statement has fewer columns in the FETCH cursor than the INTO bind variable list requires." },

        { "s69", "Unable to describe stored procedure or function: {0}." },
        { "s69@args", new String[] {"error"} },
        { "s69@cause", "An error occurred while trying to describe the call of a stored function or stored procedure." },
        { "s69@action", "Make sure that the correct stored procedure or function is called. Make sure that a suitable JDBC driver is used to check the SQLJ program." },

        { "s70", "Type of context expression is {0}. It does not implement a connection context." },
        { "s70@args", new String[] {"type"} },
        { "s70@cause", "A connection context must implement <-code>sqlj.runtime.ConnectionContext</code>." },
        { "s70a", "Type of statement execution context is {0}. It does not implement an execution context." },
        { "s70a@args", new String[] {"type"} },
        { "s70a@cause", "An execution context must be an instance of the class <-code>sqlj.runtime.ExecutionContext</code>." },
        { "s70b", "Illegal syntax [<connection context>, <execution context>, ...]. Only two context descriptors are permitted." },
        { "s70b@action", "Use #sql [<connection context>, <execution context>] '{' ... '}'; to give both a connection context and an execution context." },

        { "s71", "Connection context expression does not have a Java type." },
        { "s71@cause", "No valid Java type could be derived for the connection context expression." },
        { "s71a", "Statement execution expression does not have a Java type." },
        { "s71a@cause", "No valid Java type could be derived for the execution context expression." },

        { "s71b", "A connection context must be declared with #sql context ... It cannot be declared as a ConnectionContext." },
        { "s71b@action", "Declare the connection context type with <-code>#sql context</code> <-var>ConnectionContext</var><-code>;</code>" },

        { "s72", "Left-hand side of assignment does not have a Java type." },
        { "s72@cause", "No valid Java type could be derived for the expression on the left-hand side of the assignment statement." },

        { "s73", "Invalid Java type for host item #{0}." },
        { "s73@args", new String[] {"n"} },
        { "s73@cause", "No valid Java type could be derived for host expression #{0}." },
        { "s73a", "Invalid Java type for host item {1} (at position #{0})." },
        { "s73a@args", new String[] {"n", "name"} },
        { "s73a@cause", "No valid Java type could be derived for host expression {1} (at position #{0})." },
        { "s74", "Invalid Java type for host item #{0}: {1}." },
        { "s74@args", new String[] {"n", "error"} },
        { "s74@cause", "No valid Java type could be derived for host expression #{0}." },
        { "s74a", "Invalid Java type for host item {2} (at position #{0}): {1}." },
        { "s74a@args", new String[] {"n", "error", "name"} },
        { "s74a@cause", "No valid Java type could be derived for host expression {2} (at position #{0})." },

        { "s74b", "Inaccessible Java type for host item #{0}: {1}." },
        { "s74b@args", new String[] {"n", "type"} },
        { "s74b@cause", "The Java class {1} is not a publicly visible class, so the driver cannot create instances of it." },
        { "s74b@action", "Use a <-code>public</code> Java type in the host expression." },

        { "s74c", "Inaccessible Java type for host item {2} (at position #{0}): {1}." },
        { "s74c@args", new String[] {"n", "type", "name"} },
        { "s74c@cause", "The host expression {2} has the Java type {1}, which is not publicly visible, so the driver cannot create instances of it." },
        { "s74c@action", "Use a <-code>public</code> Java type in the host expression." },

        { "s74bcInto", "The type {0} of INTO-list item {1} is not publicly accessible." },
        { "s74bcInto@args", new String[] {"type", "n"} },
        { "s74bcInto@cause", "The Java class {0} of INTO-list item {1} is not a publicly visible class, so the driver cannot create instances of it." },
        { "s74bcInto@action", "Use a <-code>public</code> Java type in the INTO list." },

        { "s74bcColumn", "The type {0} of column {1} is not publicly accessible." },
        { "s74bcColumn@args", new String[] {"type", "column"} },
        { "s74bcColumn@cause", "The Java class {0} of column {1} of the SELECT list is not a publicly visible class, so the driver cannot create instances of it." },
        { "s74bcColumn@action", "Use a <-code>public</code> Java type in the SELECT list." },

        { "s74d", "Unsupported Java type for host item #{0}: {1}." },
        { "s74d@args", new String[] {"n", "type"} },
        { "s74d@cause", "The Java type {1} is not supported as a host item by the JDBC driver in use." },
        { "s74d@action", "Use a different Java type in the host expression. You may need to update your JDBC driver." },

        { "s74e", "Unsupported Java type for host item {2} (at position #{0}): {1}." },
        { "s74e@args", new String[] {"n", "type", "name"} },
        { "s74e@cause", "The Java type {1} is not supported as a host item by the JDBC driver in use." },
        { "s74e@action", "Use a different Java type in the host expression. You may need to update your JDBC driver." },

        { "s74deOut", "This type is not legal as an OUT argument." },
        { "s74deOut@cause", "The Java type is supported by the JDBC driver in use as an IN argument, but not as an OUT argument." },
        { "s74deIn", "This type is not legal as an IN argument." },
        { "s74deIn@cause", "The Java type is supported by the JDBC driver in use as an OUT argument, but not as an IN argument." },

        { "s74f", "Inaccessible Java type for item #{0} of INTO list: {1}." },
        { "s74f@args", new String[] {"pos", "type"} },
        { "s74f@cause", "The Java class {1} of INTO-list item {0} is not a publicly visible class, so the driver cannot create instances of it." },
        { "s74f@action", "Use a <-code>public</code> Java type in the INTO list." },

        { "s74h", "Unsupported Java type for item #{0} of INTO list: {1}." },
        { "s74h@args", new String[] {"pos", "type"} },
        { "s74h@cause", "The Java class {1} of INTO-list item {0} is not supported by the JDBC driver in use." },
        { "s74h@action", "Use supported Java types in the INTO list. You may need to update your JDBC driver." },

        { "s74j", "Invalid Java type for item #{0} of INTO list: {1}." },
        { "s74j@args", new String[] {"pos", "type"} },
        { "s74j@cause", "No valid Java type could be derived for INTO item #{0}: {1}." },

        { "s74l", "Item #{0} of INTO list does not have a Java type." },
        { "s74l@args", new String[] {"pos"} },
        { "s74l@cause", "No valid Java type could be derived for INTO item #{0}." },

        { "s74m", "Cursor has {1} items. Argument #{0} of INTO list is invalid." },
        { "s74m@args", new String[] {"pos", "number of items"} },
        { "s74m@cause", "The INTO list has more elements than the positional iterator from which the results are fetched." },
        { "s74m@action", "Remove the extra elements from the INTO list." },

        { "s74n", "Expected INTO bind expression." },
        { "s74n@cause", "This statement should contain an INTO list of one or more host expressions." },

        { "s74o", "Mismatch at argument #{0} of INTO list. Expected: {1} Found: {2}" },
        { "s74o@args", new String[] {"n", "type1", "type2"} },
        { "s74o@cause", "The Java type {2} of host expression #{0} in the INTO list does not match the Java type {1} prescribed by the positional iterator." },

        { "s75", "Expected either a cursor host variable or one of the keywords NEXT, PRIOR, FIRST, LAST, ABSOLUTE or RELATIVE." },
        { "s75@cause", "A host variable representing an iterator type, or a keyword, was expected here." },

        { "s76", "Expected a cursor host variable. Encountered: \"{0}\"" },
        { "s76@args", new String[] {"token"} },
        { "s76@cause", "A host variable representing an iterator type, or a keyword, was expected here." },

        { "s77", "Expected end of FETCH statement. Encountered: \"{0}\"" },
        { "s77@args", new String[] {"token"} },
        { "s77@cause", "No further tokens were expected in this FETCH statement." },

        { "s78", "Invalid cursor type in FETCH statement: {0}." },
        { "s78@args", new String[] {"type"} },
        { "s78@action", "The iterator in a FETCH statement must implement <-code>sqlj.runtime.FetchableIterator</code>." },

        { "s78a", "Expected: FETCH :cursor INTO ..." },
        { "s78a@cause", "A FETCH statement must have a cursor host variable from which the values are fetched." },

        { "s79", "Cursor type in FETCH statement does not have a Java type." },
        { "s79@cause", "No valid Java type could be derived for the iterator expression in the FETCH statement." },

        { "s80", "[Reusing cached SQL checking information]" },
        { "s80@cause", "Tells the user that SQLJ reuses cached analysis results from earlier online checks." },

        { "s81", "INTO lists may only occur in SELECT and FETCH statements." },
        { "s81@cause", "No INTO ... bind list is allowed in the current SQL statement." },

        { "s82", "Unable to classify the SQL statement." },
        { "s82@cause", "This SQL statement does not start with a known SQL or SQLJ keyword, such as SELECT, UPDATE, DELETE, ..., CALL, VALUES, FETCH, CAST, etc." },
        { "s82@action", "Check the syntax of your SQL statement." },

        { "s83", "SQL checker did not classify this statement." },
        { "s83@cause", "The SQL checker in use did not determine the kind of this SQL statement." },
        { "s83@action", "A checker should classify all host expressions. Check the options (<-code>-online</code> and <-code>-offline</code>) of the checker in use." },

        { "s84", "SQL checking did not assign a mode to host variable #{0} - assuming IN." },
        { "s84@args", new String[] {"n"} },
        { "s84@cause", "The SQL checker in use did not assign mode information to this host variable. The mode IN is assumed." },
        { "s84@action", "A checker should assign modes to all host expressions. Check the options (<-code>-online</code> and <-code>-offline</code>) of the checker in use." },

        { "s84a", "SQL checking did not assign a mode to host variable {1} (at position #{0}) - assuming IN." },
        { "s84a@args", new String[] {"n", "name"} },
        { "s84a@cause", "The SQL checker in use did not assign mode information to this host variable. The mode IN is assumed." },
        { "s84a@action", "A checker should assign modes to all host expressions. Check the options (<-code>-online</code> and <-code>-offline</code>) of the checker in use." },

        { "s85", "SQL checking did not assign a mode to host variable #{0}." },
        { "s85@args", new String[] {"n"} },
        { "s85@cause", "The SQL checker in use did not assign mode information to this host variable. The mode IN is assumed." },
        { "s85@action", "A checker should assign modes to all host expressions. Check the options (<-code>-online</code> and <-code>-offline</code>) of the checker in use." },

        { "s85a", "SQL checking did not assign a mode to host variable {1} (at position #{0})." },
        { "s85a@args", new String[] {"n", "name"} },
        { "s85a@cause", "The SQL checker in use did not assign mode information to this host variable. The mode IN is assumed." },
        { "s85a@action", "A checker should assign modes to all host expressions. Check the options (<-code>-online</code> and <-code>-offline</code>) of the checker in use." },

        { "s86", "Value returned by SQL query is not assigned to a variable." },
        { "s86@cause", "The result returned by the query is ignored." },
        { "s86@action", "Check the SQL statement, and whether discarding the results of the SELECT statement is really intended." },

        { "s87", "Value returned by stored function is not assigned to a variable." },
        { "s87@cause", "The result returned by the call of the stored function is ignored." },
        { "s87@action", "Check the SQL statement, and whether discarding the result of the stored function call is really intended." },

        { "s88", "SQL statement does not return a value." },
        { "s88@cause", "The program contained an assignment statement that was neither a query nor a call of a stored function. Only queries and functions can return results directly." },

        { "s89", "expected ODBC function call syntax \"'{' call func(...) '}'\"." },
        { "s89@cause", "The JDBC escape syntax for calling stored procedures was used incorrectly." },

        { "s90", "[Saving SQL checking information]" },
        { "s90@cause", "SQLJ will save the analysis information obtained by online checking during this run." },

        { "s91", "[SQL checking: read {0} of {1} cached objects.]" },
        { "s91@args", new String[] {"m", "n"} },
        { "s91@cause", "Analysis information from online checking was retrieved." },

        { "s94", "Stored procedure call cannot return a value." },
        { "s94@cause", "An attempt was made to obtain a return value from the call of a stored procedure." },

        { "s95", "Stored function call must return a value." },
        { "s95@cause", "The result returned by the call of a stored function is ignored." },

        { "s96", "This statement is not understood." },
        { "s96@cause", "The statement cannot be recognized, because it does not start with an SQL keyword (SELECT, UPDATE, DELETE, BEGIN, ...) or an SQLJ keyword (CALL, VALUES, FETCH, CAST, ...)." },

        { "s97", "Missing closing \")\" in argument list of stored procedure/function call." },
        { "s97@action", "The argument list must be terminated by \")\"." },

        { "s98", "\";\" is not permitted after a stored procedure/function call." },
        { "s98@cause", "SQLJ does not permit a terminating semicolon after a procedure or function call." },

        { "s99", "No SQL code is permitted after a stored procedure/function call. Found: \"{0}\" ..." },
        { "s99@args", new String[] {"token"} },
        { "s99@cause", "SQLJ does not permit further statements after a procedure or function call." },

        { "s100", "missing closing \"{0}\"." },
        { "s100@args", new String[] {"token"} },
        { "s100@cause", "No matching token {0} was found in the SQL statement." },

        { "s102", "Host item #{0} cannot be OUT or INOUT." },
        { "s102@args", new String[] {"n"} },
        { "s102@cause", "The host expression at position #{0} is embedded in an SQL expression that is an argument of a stored procedure or stored function. Therefore this argument position must have the mode IN. This message is also shown when arguments are bound by name." },
        { "s102@action", "Change the mode of the argument to IN. If an OUT or INOUT argument is bound by name, ignore this message." },

        { "s102a", "Host item {1} (at position #{0}) cannot be OUT or INOUT." },
        { "s102a@args", new String[] {"n", "name"} },
        { "s102a@cause", "The host expression {1} at position #{0} is embedded in an SQL expression that is an argument of a stored procedure or stored function. Therefore this argument position must have the mode IN. This message is also shown when arguments are bound by name." },
        { "s102a@action", "Change the mode of the argument to IN. If an OUT or INOUT argument is bound by name, ignore this message." },

        { "s103", "Not found: {0}. There is no stored procedure or function of this name." },
        { "s103@args", new String[] {"name"} },
        { "s103@cause", "The stored function or stored procedure could not be found." },

        { "s104", "Unable to determine how to analyze this SQL statement." },
        { "s104@cause", "SQLJ needs an online connection to analyze this statement." },

        { "s105", "JDBC reports more than one return value for {0}." },
        { "s105@args", new String[] {"name"} },
        { "s105@cause", "The JDBC driver in use wrongly reports several return arguments for the stored procedure or stored function." },
        { "s105@action", "Update your JDBC driver." },

        { "s106", "JDBC reports return value for {0} at position {1} instead of at position 1." },
        { "s106@args", new String[] {"function", "pos"} },
        { "s106@cause", "The JDBC driver in use wrongly reports the return argument of the stored function." },
        { "s106@action", "Update your JDBC driver." },

        { "s107", "JDBC reports a mode other than IN/OUT/INOUT/RETURN for {0} at position {1}." },
        { "s107@args", new String[] {"name", "n"} },
        { "s107@cause", "The JDBC driver in use reports an unknown mode for an argument of the stored procedure or stored function." },
        { "s107@action", "Make sure that the stored function or procedure is defined correctly. You may need to update your JDBC driver." },

        { "s108", "JDBC reports an error during the lookup of stored procedure/function {0}: {1}." },
        { "s108@args", new String[] {"name", "error"} },
        { "s108@action", "Because of this error the modes of this function or procedure cannot be determined. Repeat the translation, or translate offline if the error persists." },

        { "s109", "Argument #{0} of {1} must be a host variable, since this argument has mode OUT or INOUT." },
        { "s109@args", new String[] {"n", "name"} },
        { "s109@cause", "The modes OUT and INOUT require a variable or an assignable expression (such as an array location) at this argument position." },

        { "s110", "Argument #{0} of {1} requires mode OUT." },
        { "s110@args", new String[] {"n", "name"} },
        { "s110@cause", "The stored procedure/function {1} requires host expression #{0} to have the mode OUT." },
        { "s110@action", "Declare the host expression as OUT in the SQLJ statement." },

        { "s112", "Argument #{0} of {1} requires mode IN." },
        { "s112@args", new String[] {"n", "name"} },
        { "s112@cause", "The stored procedure/function {1} requires host expression #{0} to have the mode IN." },
        { "s112@action", "Declare the host expression as IN in the SQLJ statement." },

        { "s113a", "Argument #{0} of {1} requires mode INOUT." },
        { "s113a@args", new String[] {"n", "name"} },
        { "s113a@cause", "The stored procedure/function {1} requires host expression #{0} to have the mode INOUT." },
        { "s113a@action", "Declare the host expression as INOUT in the SQLJ statement." },

        { "s114", "Stored procedure or function {0} with {1} arguments not found." },
        { "s114@args", new String[] {"name", "n"} },
        { "s114@cause", "There is no procedure or function {0} with {1} arguments in the database." },
        { "s114@action", "Check the name of your stored procedure or function." },

        { "s115", "Stored procedure or function {0} with {1} arguments not found. {2}" },
        { "s115@args", new String[] {"name", "n", "found functions/procedures with another number of arguments"} },
        { "s115@cause", "There is no procedure or function {0} with {1} arguments in the database. There is, however, a procedure or function of this name with a different number of arguments." },
        { "s115@action", "Check the name of your stored function/procedure, and check for extra or missing arguments." },

        { "s115a", "Found function {0} with {1} arguments." },
        { "s115b", "Found procedure {0} with {1} arguments." },
        { "s115c", "Found function {0} with {2} arguments and procedure {0} with {1} arguments." },

        { "s116", "Stored procedure {0} with {1} arguments not found." },
        { "s116@args", new String[] {"name", "n"} },
        { "s116@cause", "SQLJ did not find a stored procedure with the requested name {0}." },
        { "s116@action", "Check the name of your stored procedure." },

        { "s117", "Stored procedure {0} with {1} arguments not found. {2}" },
        { "s117@args", new String[] {"proc", "n", "found functions/procedures with another number of arguments"} },
        { "s117@cause", "There is no stored procedure {0} with {1} arguments in the database. There is, however, a procedure or function of this name with a different number of arguments." },
        { "s117@action", "Check the name of your stored procedure, and check for extra or missing arguments." },

        { "s118", "Stored function {0} with {1} arguments not found." },
        { "s118@args", new String[] {"name", "n"} },
        { "s118@cause", "SQLJ did not find a stored function with the requested name {0}." },
        { "s118@action", "Check the name of your stored function." },

        { "s119", "Stored function {0} with {1} arguments not found. {2}" },
        { "s119@args", new String[] {"proc", "n", "found functions/procedures with another number of arguments"} },
        { "s119@cause", "There is no stored function {0} with {1} arguments in the database. There is, however, a procedure or function of this name with a different number of arguments." },
        { "s119@action", "Check the name of your stored function, and check for extra or missing arguments." },

        { "s120", "INTERNAL ERROR SEM-{0}. Should not occur - please report." },
        { "s120@args", new String[] {"label"} },
        { "s120@action", "Please report the error message." },

        { "s121", "Context {0} ignored in FETCH statement." },
        { "s121@args", new String[] {"context"} },
        { "s121@cause", "The context is bound to the cursor object when the cursor is initialized with a query, so context information in FETCH statements is superfluous and is ignored by SQLJ." },

        { "s122", "Repeated host item {0} at positions {1} and {2} in SQL block. Behavior is vendor-defined and not portable." },
        { "s122@args", new String[] {"name", "pos1", "pos2"} },
        { "s122@cause", "The host variable {0} occurs at more than one position with the mode OUT or INOUT, or occurs both with the mode IN and with the mode OUT or INOUT." },
        { "s122@action", "Note that host variables are not passed by reference, but each occurrence is passed individually by value-result. To avoid this message, use a separate host variable for each OUT and INOUT position." },

        { "s123", "Unrecognized SET TRANSACTION syntax." },
        { "s123@cause", "SQLJ did not understand this SET TRANSACTION statement." },
        { "s123@action", "If you rely on SQLJ to recognize this particular SET TRANSACTION clause, use the documented syntax." },

        { "s124", "Unrecognized SET TRANSACTION syntax at \"{0}\" ..." },
        { "s124@args", new String[] {"token"} },
        { "s124@cause", "SQLJ did not understand this SET TRANSACTION statement." },
        { "s124@action", "If you rely on SQLJ to recognize this particular SET TRANSACTION clause, use the documented syntax." },

        { "s125", "Stored function syntax does not conform to the SQLJ specification." },
        { "s125@cause", "Stored functions use the syntax VALUES(...)." },
        { "s125@action", "SQLJ understands this function/procedure syntax. For maximum portability of your SQLJ program, however, use the documented syntax." },

        { "s126", "Stored function/procedure syntax does not conform to the SQLJ specification." },
        { "s126@cause", "Stored functions use the syntax VALUES(...), and stored procedures the syntax CALL ... ." },
        { "s126@action", "SQLJ understands this function/procedure syntax. For maximum portability of your SQLJ program, however, use the documented syntax." },

        { "s127", "Expected \"{0}\" and found \"{1}\" instead." },
        { "s127@args", new String[] {"token1", "token2"} },
        { "s127@cause", "The syntax of this statement requires a terminating token {0}, which was not found." },

        { "s128", "No INTO variable for column #{0}: \"{1}\" {2}" },
        { "s128@args", new String[] {"pos", "name", "type"} },
        { "s128@cause", "In the SELECT-INTO statement, the column {1} of type {2} at position {0} has no corresponding Java host expression." },
        { "s128@action", "Extend the INTO list or change the SELECT statement." },

        { "s129", "Result set column \"{0}\" {1} was not used by the named cursor." },
        { "s129@args", new String[] {"name", "type"} },
        { "s129@cause", "The query selects the column {0} of type {1}. This column is not needed by the named iterator, however." },
        { "s129@action", "Change the query, or ignore this message (you can turn it off with the option <-code>-warn=nostrict</code>)." },

        { "s130", "Select list has only 1 element. Column {1} #{0} is not available." },
        { "s130@args", new String[] {"pos", "type"} },
        { "s130@cause", "The database query returns fewer columns than the iterator or the INTO list of host variables requires." },
        { "s130@action", "Change the query, or remove elements from the INTO list." },

        { "s131", "Select list has only {2} elements. Column {1} #{0} is not available." },
        { "s131@args", new String[] {"pos", "type", "n"} },
        { "s131@cause", "The database query returns fewer columns than the iterator or the INTO list of host variables requires." },
        { "s131@action", "Change the query, or remove elements from the INTO list." },

        { "s133", "Cannot resolve stored procedure {0} - {1} declarations match this call." },
        { "s133@args", new String[] {"procedure", "n"} },
        { "s133@cause", "More than one signature in the database matches this call of a stored procedure." },
        { "s133@action", "To make signature resolution possible, use Java host expressions rather than SQL expressions in the arguments passed to the stored procedure." },

        { "s134", "Cannot resolve stored function {0} - {1} declarations match this call." },
        { "s134@args", new String[] {"function", "n"} },
        { "s134@cause", "More than one signature in the database matches this call of a stored function." },
        { "s134@action", "To make signature resolution possible, use Java host expressions rather than SQL expressions in the arguments passed to the stored function." },

        { "s135", "Expected host variable of type java.sql.ResultSet." },
        { "s135@cause", "The SQLJ CAST statement assigns a <-code>java.sql.ResultSet</code> to an iterator type. The type that was to be converted is not a <-code>java.sql.ResultSet</code>." },
        { "s135@action", "Use a host expression of type <-code>java.sql.ResultSet</code>. If needed, cast the expression to this type with a Java cast." },

        { "s136", "Expected host variable of type java.sql.ResultSet, found \"{0}\" ..." },
        { "s136@args", new String[] {"token"} },
        { "s136@cause", "No host variable was given after the CAST keyword." },

        { "s137", "Expected end of cast statement. Found \"{0}\" ..." },
        { "s137@args", new String[] {"token"} },
        { "s137@cause", "The unexpected token {0} was found after the CAST statement." },

        { "s138", "Expected host variable of type java.sql.ResultSet, found host variable of invalid Java type." },
        { "s138@cause", "No valid Java type could be derived for the host expression." },

        { "s139", "Expected host variable of type java.sql.ResultSet, found host variable of type {0}." },
        { "s139@args", new String[] {"type"} },
        { "s139@cause", "The host expression has the Java type {0}, not <-code>java.sql.ResultSet</code> as required." },
        { "s139@action", "Use a host expression of type <-code>java.sql.ResultSet</code>. If needed, cast the expression to this type with a Java cast." },

        { "s140", "Expected cast to be assigned to an iterator." },
        { "s140@cause", "The SQLJ CAST statement must be an assignment statement whose left-hand side is an instance of an SQLJ iterator." },

        { "s141", "Expected cast to be assigned to an iterator, found that it was assigned to {0}." },
        { "s141@args", new String[] {"type"} },
        { "s141@cause", "The left-hand side of a CAST assignment must be an instance of an SQLJ iterator, not an expression of type {0}." },

        { "s150", "The sensitivity value of the iterator WITH clause must be one of SENSITIVE, ASENSITIVE or INSENSITIVE." },
        { "s150@action", "To set the <-code>sensitivity</code>, give one of the following in the <-code>with</code> clause of the iterator declaration: <-code>sensitivity=SENSITIVE</code>, <-code>sensitivity=ASENSITIVE</code> or <-code>sensitivity=INSENSITIVE</code>." },

        { "s151", "The iterator attribute {0} must have a boolean value." },
        { "s151@args", new String[] {"attribute"} },
        { "s151@action", "This iterator attribute of the <-code>with</code> clause requires a boolean value. Give one of the following: {0}<-code>=true</code> or {0}<-code>=false</code>." },

        { "s152", "The iterator attribute updateColumns must have a String value that contains a list of column names." },
        { "s152@action", "Declare the attribute <-code>updateColumns</code> in the <-code>with</code> clause of the iterator as follows: <-code>updateColumns=\"col1,col2,col3\"</code> where the column names are the updatable columns." },

        { "s153", "An iterator with the updateColumns attribute must implement sqlj.runtime.ForUpdate" },
        { "s153@action", "Give an <-code>implements</code> clause of the following form in the iterator declaration: <-code>implements sqlj.runtime.ForUpdate</code>." },

        { "s154", "The iterator attribute {0} is not defined in the SQLJ specification." },
        { "s154@args", new String[] {"attribute"} },
        { "s154@action", "The <-code>with</code>-clause attribute {0} is not explicitly part of the SQLJ specification. Check the spelling of the attribute name." },

        { "s154b", "The ConnectionContext attribute {0} is not defined in the SQLJ specification." },
        { "s154b@args", new String[] {"attribute"} },
        { "s154b@action", "The <-code>with</code>-clause attribute {0} is not explicitly part of the SQLJ specification. Check the spelling of the attribute name." },

        { "s155", "The mode of the left-hand side expression in the SET statement was changed to OUT." },
        { "s155@cause", "In the statement <-code>SET :</code><-var>x</var> <-code>=</code> ... the mode IN or INOUT was given for the host expression <-var>x</var>. This is not correct." },
        { "s155@action", "Omit the mode or give it as OUT." },

        { "s156", "The result expression must be an lvalue." },
        { "s156@cause", "The left-hand side of an SQLJ assignment statement must be an assignable expression. Java variables, fields and array elements are assignable expressions." },

        { "s156b", "Item #{0} of the INTO list must be an lvalue." },
        { "s156b@args", new String[] {"position"} },
        { "s156b@cause", "The elements of an INTO list must be assignable expressions. Java variables, fields and array elements are assignable expressions." },

        { "s156c", "Host item #{0} must be an lvalue." },
        { "s156c@args", new String[] {"pos"} },
        { "s156c@cause", "The OUT or INOUT host expression at position {0} must be an assignable expression. Java variables, fields and array elements are assignable expressions." },

        { "s157", "Expected the name of a stored function or stored procedure. Found: {0}" },
        { "s157@args", new String[] {"token"} },
        { "s157@cause", "The name of a stored procedure or stored function was expected here instead of the token {0}." },

        { "s158", "Expected the name of a stored function. Found: {0}" },
        { "s158@args", new String[] {"token"} },
        { "s158@cause", "The name of a stored function was expected here instead of the token {0}." },

        { "s159", "Expected the name of a stored procedure. Found: {0}" },
        { "s159@args", new String[] {"token"} },
        { "s159@cause", "The name of a stored procedure was expected here instead of the token {0}." },

        { "s160", "This is not an interface: {0}" },
        { "s160@args", new String[] {"name"} },
        { "s160@cause", "The name {0} was used in an <-code>implements</code> clause. It does not denote a Java interface, however." },

        { "s161", "A ConnectionContext cannot implement the interface {0}." },
        { "s161@args", new String[] {"interface"} },
        { "s161@cause", "An <-code>implements</code> clause with the interface {0} was used in an SQLJ context declaration. Connection contexts do not implement this interface, however." },

        { "s162", "Expected: WHERE CURRENT OF :hostvar. Found: WHERE CURRENT {0} ..." },
        { "s162@args", new String[] {"token"} },
        { "s162@action", "Use the correct syntax in the WHERE CURRENT OF clause." },

        { "s163", "Expected: WHERE CURRENT OF :hostvar. Found: WHERE CURRENT OF {0} ..." },
        { "s163@args", new String[] {"token"} },
        { "s163@action", "Use the correct syntax in the WHERE CURRENT OF clause." },

        { "s164", "Illegal Java type of the cursor for WHERE CURRENT OF" },
        { "s164@cause", "No valid Java type could be derived for the iterator in the WHERE CURRENT OF clause." },

        { "s165", "Java type {0} of the iterator for the WHERE CURRENT OF clause is not supported. It must implement sqlj.runtime.ForUpdate." },
        { "s165@args", new String[] {"type"} },
        { "s165@cause", "The iterator in a WHERE CURRENT OF clause must be declared to implement the interface <-code>sqlj.runtime.ForUpdate</code>." },

        { "s166", "Unable to determine the type or value of the WITH attribute {0}." },
        { "s166@args", new String[] {"attribute"} },
        { "s166@cause", "A WITH attribute was used with an iterator or context declaration. The value of the WITH attribute was neither a literal constant nor a symbolic constant, so SQLJ could not determine the Java type or the value of the attribute." },
        { "s166@action", "Use a literal constant or a symbolic constant to give the value of the WITH attribute." },

        { "s166b", "The WITH clause attribute {0} must be of type {2}, not {1}." },
        { "s166b@args", new String[] {"attribute", "java type seen", "java type expected"} },
        { "s166b@cause", "A WITH attribute was used with an iterator or context declaration. This attribute should have the Java type {2}. The actual type of the attribute was {1}, however." },
        { "s166b@action", "Use the Java type {2} for this attribute." },

        { "s167", "Unrecognized SQL statement: {0}" },
        { "s167@args", new String[] {"keyword"} },
        { "s167@cause", "An SQL statement was given with the keyword {0}. Neither SQLJ nor the JDBC driver recognizes it as an SQL keyword." },
        { "s167@action", "Check your SQL statement. If it is a vendor-specific keyword that is unknown to the JDBC driver and to the SQL checker, you can ignore this message." },

        { "s168", "Argument #{0} is empty." },
        { "s168@args", new String[] {"pos"} },
        { "s168@cause", "In the argument list of a stored procedure or stored function, the argument at position {0} was left empty. For example: <-code>proc(1, ,:x)</code>." },
        { "s168@action", "Replace the empty argument with a host expression or an SQL expression." },

        { "s180", "The type map resource {0} most likely has the same name as a class. Rename the resource." },
        { "s180@args", new String[] {"resource"} },
        { "s180@cause", "The name of the resource {0} clashes with the name of an existing class. This can cause problems when the program runs." },

        { "s181", "Value of type map {0} at {1} is null." },
        { "s181@args", new String[] {"map", "key"} },
        { "s181@cause", "The type map resource {0} was given with a connection context. The entry for the key {1} has a null value." },
        { "s181@action", "Make sure that every key maps to a non-null String value." },

        { "s182", "Value of type map {0} at {1} is not a String." },
        { "s182@args", new String[] {"map", "key"} },
        { "s182@cause", "The type map resource {0} was given with a connection context. The entry for the key {1} is not an instance of java.lang.String." },
        { "s182@action", "Make sure that every key maps to a non-null String value." },

        { "s183", "Invalid Java type {1} in {0} at entry \"{2}\"" },
        { "s183@args", new String[] {"map", "java type", "entry"} },
        { "s183@cause", "The type {1} is not the name of a valid Java class." },

        { "s184", "Type map {0}: the inner Java class {1} must be given as {3} at entry \"{2}\"" },
        { "s184@args", new String[] {"map", "java type", "entry", "required type"} },
        { "s184@cause", "When referring to an inner class in a type map, the class name was written as in Java source code: <package name>.<outer class>.<inner class>. At run time, however, the Java VM cannot load this class with Class.forName." },
        { "s184@action", "Refer to inner classes in the type map as follows: <package name>.<outer class>$<inner class>." },

        { "s185", "Unable to look up the type map for context class {0}: {1}" },
        { "s185@args", new String[] {"context class", "error message"} },
        { "s185@cause", "An error occurred while looking up the type map of the connection context class {0}." },

        { "s186", "Unable to load the type map from resource {0}." },
        { "s186@args", new String[] {"map name"} },
        { "s186@action", "Make sure that the type map resource {0} is on the CLASSPATH." },

        { "s187", "The Java class {0} given in {1} does not implement {2}." },
        { "s187@args", new String[] {"class", "type map", "interface"} },
        { "s187@cause", "According to the type map {1} of the context, the class {0} must implement the interface {2}. It does not." },

        { "s188", "The Java class {0} given in {1} implements neither {2} nor {3}." },
        { "s188@args", new String[] {"class", "type map", "interface1", "interface2"} },
        { "s188@cause", "According to the type map {1} of the context, the class {0} must implement the interface {2} or the interface {3}. It does not." },

        { "s189", "Invalid SQL type in entry \"{1}\" of type map {0}{2}" },
        { "s189@args", new String[] {"type map", "entry", " message."} },
        { "s189@cause", "The SQL type in the entry {1} was not given correctly, or there are duplicate entries." },

        { "s190", "The SQL type {0} is already mapped to the Java class {1}." },
        { "s191", "The Java class {0} is already mapped to the SQL type {1}." },

        { "s195", "Unable to connect to the data source \"{0}\". Will attempt to use a JDBC connection instead." },
        { "s195@args", new String[] {"data source"} },
        { "s195@cause", "The dataSource attribute of the connection context has the value {0}. Since the translator could not connect to this data source, it will now try a JDBC connection." },

        { "s200", "Ignored type map entries: {0}." },
        { "s200@args", new String[] {"entry list"} },
        { "s200@cause", "One or more non-standard, non-portable entries were found in the type map of the connection context and skipped." },

        { "s210", "The iterator keyword {0} is not portable - use {1} instead." },
        { "s210@args", new String[] {"non-portable keyword", "portable expression"} },
        { "s210@cause", "The syntax used here conforms to the ISO SQLJ standard." },

        { "s211", "In FETCH clause: expected {0}." },
        { "s211@args", new String[] {"expected token or expression"} },
        { "s211@cause", "A particular keyword or expression was expected in the FETCH clause." },

        { "s211a", "host expression of type int" },
        { "s211b", "host expression of type int, not of type {0}" },
        { "s211c", "host expression with mode IN" },

        { "s212", "Iterator {0} must implement the interface {1}." },
        { "s212@args", new String[] {"name or type", "interface"} },
        { "s212@cause", "Because of the navigation command used with it, this iterator must implement the interface {1}." },
        { "s212@action", "Declare the iterator type as follows: #sql iterator <iterator_type> implements {1} (...);" },

        { "s213", " Caller signature {0} matches {1}." },
        { "s213@args", new String[] {"actual signature", "list of declared signatures"} },
        { "s213@cause", "Too many procedures or functions match" },
        { "s213@action", "Check the signature of the procedure or function in the SQL statement to reduce the number of matching signatures" },

        { "s214", "Unable to check dynamic SQL statement: no SQL text is available for one or more meta bind expressions." },
        { "s214@args", new String[0] },
        { "s214@cause", "No SQL text was given for one or more meta bind expressions" },
        { "s214@action", "Check the dynamic SQL statement in question" },

        { "s215", "Fetching from iterators of type {0} is an extension of the SQLJ standard." },
        { "s215@args", new String[] {"type"} },
        { "s215@cause", "The setting -warn=portable is in use, which reports non-portable uses of SQLJ" },
        { "s215@action", "To avoid this warning, either do not fetch from this type of iterator, or set the option -warn=noportable" },

        { "s216", "Use of sqlj.runtime.ScrollableResultSetIterator is not portable." },
        { "s216@args", new String[0] },
        { "s216@cause", "The setting -warn=portable is in use, which reports non-portable uses of SQLJ" },
        { "s216@action", "To avoid this warning, either use a declared iterator type, or the option -warn=noportable" },
    };
}
