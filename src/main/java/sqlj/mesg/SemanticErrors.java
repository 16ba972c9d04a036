/*
 * Produces the semantic-check messages by key. Each public method picks a key, boxes any int with
 * Integer.valueOf, and passes an argument array to msg. msg loads sqlj.mesg.SemanticErrorsText
 * once into the static field b and delegates to MessageStyle.format. Some calls choose between two
 * keys: overloads with an extra name argument use the named-item variant (s13f/s13g, s73/s73a,
 * s74d/s74e, s102/s102a), the checker methods test for a null context, and selectListTooShort
 * tests the list length. The order of the arguments sets the placeholder numbers, not the order of
 * the words in the text.
 */
package sqlj.mesg;

import java.util.ResourceBundle;

/**
 * Messages of semantic analysis (select lists, column types, stored procedure and function
 * signatures), from the bundle SemanticErrorsText. Numbers are boxed so that MessageFormat can
 * fill them in.
 */
public class SemanticErrors
{
    /**
     * This field is shared by every method and set on the first successful load. After a failed
     * load it stays null, so a later call retries.
     */
    static private ResourceBundle b;
    private static final String fileName = "sqlj.mesg.SemanticErrorsText";

    private static String msg(String key, Object[] args)
    {
        if (b == null)
            try {
                // getBundle resolves the locale-specific variants before the English base class.
                // Any exception here is caught.
                b = ResourceBundle.getBundle(fileName);
            } catch (Exception ex) {
                // This fixed text is returned in place of the requested message, so the caller
                // still gets a String.
                return "Error: file '" + fileName + "' is missing.";
            }
        return MessageStyle.format(fileName, b, key, args);
    }

    public static String missingColumn(String column, String javaType)
    {
        // The column goes in {0} and the Java type in {1}. The English s12 pattern prints {1}
        // first, for example "Column String ENAME".
        return msg("s12", new Object[] { column, javaType });
    }

    public static String ambiguousColumnNames(String columns)
    {
        // The caller passes the names already joined into one String, which fills {0}.
        return msg("s12b", new Object[] { columns });
    }

    public static String incompatibleColumn(String column, String javaType, String sqlType)
    {
        // The argument order is column, Java type, SQL type. The English s14 pattern prints {1}
        // before {0}.
        return msg("s14", new Object[] { column, javaType, sqlType });
    }

    public static String incompatibleColumnType(String javaType, String column, String sqlType)
    {
        // Unlike incompatibleColumn, this method takes the Java type first, and s15 prints {0}
        // then {1} in that order.
        return msg("s15", new Object[] { javaType, column, sqlType });
    }

    public static String lossOfPrecision(String column, String javaType, String sqlType)
    {
        // s16 uses {2} as the source SQL type and {1} {0} as the target, so the SQL type appears
        // first in the sentence.
        return msg("s16", new Object[] { column, javaType, sqlType });
    }

    public static String notNullableConversion(String column, String javaType)
    {
        return msg("s22", new Object[] { column, javaType });
    }

    public static String procNotFound(String name)
    {
        // Only the name is passed, and s103 states that no procedure or function of that name
        // exists at all.
        return msg("s103", new Object[] { name });
    }

    public static String cannotAnalyze()
    {
        return msg("s104", new Object[] {});
    }

    public static String multipleJdbcReturns(String name)
    {
        // The name fills {0} of s105, which reports several return values from the driver.
        return msg("s105", new Object[] { name });
    }

    public static String jdbcReturnNotPos1(String name, int pos)
    {
        // The position is boxed and fills {1}, next to the name in {0}.
        return msg("s106", new Object[] { name, Integer.valueOf(pos) });
    }

    public static String illegalJdbcMode(String name, int pos)
    {
        return msg("s107", new Object[] { name, Integer.valueOf(pos) });
    }

    public static String jdbcErrorGettingMode(String name, String error)
    {
        return msg("s108", new Object[] { name, error });
    }

    public static String argMustBeVariable(int pos, String name)
    {
        // In each argMustBe method the position comes first, in {0}, and the procedure or function
        // name second, in {1}.
        return msg("s109", new Object[] { Integer.valueOf(pos), name });
    }

    public static String argMustBeOut(int pos, String name)
    {
        return msg("s110", new Object[] { Integer.valueOf(pos), name });
    }

    public static String argMustBeIn(int pos, String name)
    {
        return msg("s112", new Object[] { Integer.valueOf(pos), name });
    }

    public static String argMustBeInOut(int pos, String name)
    {
        // The key is s113a, not s113.
        return msg("s113a", new Object[] { Integer.valueOf(pos), name });
    }

    /** No procedure or function of that name takes that many arguments. */
    public static String nargsNotFound(String name, int nargs)
    {
        // The count fills {1} of s114.
        return msg("s114", new Object[] { name, Integer.valueOf(nargs) });
    }

    /** As above, followed by the overloads that were found. */
    public static String nargsNotFound(String name, int nargs, String found)
    {
        // found is inserted whole as {2} after the s114 wording. It is typically built from the
        // foundFunc, foundProc or foundProcFunc texts.
        return msg("s115", new Object[] { name, Integer.valueOf(nargs), found });
    }

    /** No procedure or function of that name takes the given argument signature. */
    public static String sigNotFound(String name, String signature)
    {
        // This method shares key s114 with nargsNotFound, but puts the signature String where that
        // method puts the boxed count.
        return msg("s114", new Object[] { name, signature });
    }

    public static String foundFunc(String name, String arguments)
    {
        // s115a, s115b and s115c are sentence fragments with no cause or action entries in the
        // English table.
        return msg("s115a", new Object[] { name, arguments });
    }

    public static String foundProc(String name, String arguments)
    {
        return msg("s115b", new Object[] { name, arguments });
    }

    public static String foundProcFunc(String name, String procArguments, String funcArguments)
    {
        // The order is name, procedure arguments, function arguments. s115c prints the function's
        // {2} before the procedure's {1}.
        return msg("s115c", new Object[] { name, procArguments, funcArguments });
    }

    public static String procsNotFound(String name, String signature)
    {
        return msg("s116", new Object[] { name, signature });
    }

    public static String nargsProcsNotFound(String name, int nargs, String found)
    {
        // This is the procedure-only counterpart of the three-argument nargsNotFound, using s117.
        return msg("s117", new Object[] { name, Integer.valueOf(nargs), found });
    }

    public static String funcsNotFound(String name, String signature)
    {
        return msg("s118", new Object[] { name, signature });
    }

    public static String nargsFuncsNotFound(String name, int nargs, String found)
    {
        // This is the function-only counterpart, using s119 and the same argument layout.
        return msg("s119", new Object[] { name, Integer.valueOf(nargs), found });
    }

    public static String internalError(String label)
    {
        // The label fills the SEM-{0} part of s120.
        return msg("s120", new Object[] { label });
    }

    public static String noIntoVariableForColumn(int pos, String column, String sqlType)
    {
        // The column position is boxed into {0}, the column name goes in {1} and the SQL type in
        // {2}.
        return msg("s128", new Object[] { Integer.valueOf(pos), column, sqlType });
    }

    public static String unusedColumn(String column, String sqlType)
    {
        return msg("s129", new Object[] { column, sqlType });
    }

    /** s130 is the wording for a select list of one element, s131 for more. */
    public static String selectListTooShort(int pos, String javaType, int length)
    {
        // With length 1, s130 takes only pos and javaType, because its wording fixes the count at
        // 1. For example, pos 2 and length 1 use s130.
        if (length == 1)
            return msg("s130", new Object[] { Integer.valueOf(pos), javaType });
        // Any other length, 0 included, uses s131 with the boxed length in {2}. For example,
        // length 3 gives "only 3 elements".
        return msg("s131", new Object[] { Integer.valueOf(pos), javaType, Integer.valueOf(length) });
    }

    public static String tooManyProcedureMatches(String name, int matches)
    {
        // The number of matching declarations fills {1} of s133.
        return msg("s133", new Object[] { name, Integer.valueOf(matches) });
    }

    public static String tooManyFunctionMatches(String name, int matches)
    {
        return msg("s134", new Object[] { name, Integer.valueOf(matches) });
    }

    public static String callerMatch(String callerSignature, String matches)
    {
        // The English s213 text starts with a space, so it can follow another message directly.
        return msg("s213", new Object[] { callerSignature, matches });
    }

    // Messages of the offline checks, the SQL tokenizer and the checker set-up

    public static String invalidWarnOption(String value)
    {
        return msg("s1", new Object[] { value });
    }

    public static String hostItemNotPortable(String javaType, int pos)
    {
        // This overload has no host item name and uses s13f. The overload below adds the name as
        // {2}, under s13g.
        return msg("s13f", new Object[] { javaType, Integer.valueOf(pos) });
    }

    public static String hostItemNotPortable(String javaType, int pos, String name)
    {
        return msg("s13g", new Object[] { javaType, Integer.valueOf(pos), name });
    }

    public static String statementCheckFailed(String error)
    {
        return msg("s17", new Object[] { error });
    }

    public static String queryCheckFailed(String error)
    {
        return msg("s17b", new Object[] { error });
    }

    public static String cannotConnect(String user, String url, String error)
    {
        // user, url and error fill {0}, {1} and {2}. s21 prints the URL before the user.
        return msg("s21", new Object[] { user, url, error });
    }

    public static String noOfflineChecker(String context)
    {
        // A null context selects s23c, which has no placeholders. Any other value fills {0} of
        // s23b.
        return context == null ? msg("s23c", new Object[0]) : msg("s23b", new Object[] { context });
    }

    public static String noOnlineChecker(String context)
    {
        // The same null test applies here: s23e for no context, s23d with the context name
        // otherwise.
        return context == null ? msg("s23e", new Object[0]) : msg("s23d", new Object[] { context });
    }

    public static String noSuitableOnlineChecker(String context)
    {
        // The null test picks s23ea or s23da, the "no suitable checker" variants.
        return context == null ? msg("s23ea", new Object[0]) : msg("s23da", new Object[] { context });
    }

    public static String cannotLoadOfflineChecker(String className)
    {
        return msg("s23f", new Object[] { className });
    }

    public static String cannotLoadOnlineChecker(String className)
    {
        return msg("s23g", new Object[] { className });
    }

    public static String noMetaData(String context)
    {
        // Unlike the three methods above, this one has no null branch, so a null context is passed
        // on as {0}.
        return msg("s23h", new Object[] { context });
    }

    public static String cannotInstantiateOfflineChecker(String className)
    {
        return msg("s23i", new Object[] { className });
    }

    public static String cannotInstantiateOnlineChecker(String className)
    {
        return msg("s23j", new Object[] { className });
    }

    public static String notAChecker(String className)
    {
        return msg("s23k", new Object[] { className });
    }

    public static String unterminatedQuote()
    {
        // new Object[0] and new Object[] {} are equivalent here, since both pass no arguments.
        return msg("s50", new Object[0]);
    }

    public static String cannotLoadDriver(String className)
    {
        return msg("s53b", new Object[] { className });
    }

    public static String registeredDrivers(String classNames)
    {
        return msg("s53e", new Object[] { classNames });
    }

    public static String connecting(String user, String url)
    {
        return msg("s57", new Object[] { user, url });
    }

    public static String notABoolean(String option, String value)
    {
        // The option name goes in {0} and the rejected value in {1}.
        return msg("s65", new Object[] { option, value });
    }

    public static String moreThanOneIntoList()
    {
        return msg("s66", new Object[0]);
    }

    public static String intoListAndResult()
    {
        return msg("s67", new Object[0]);
    }

    public static String queryResultIgnored()
    {
        return msg("s86", new Object[0]);
    }

    public static String functionResultIgnored()
    {
        return msg("s87", new Object[0]);
    }

    public static String statementReturnsNoValue()
    {
        return msg("s88", new Object[0]);
    }

    public static String procedureReturnsNoValue()
    {
        return msg("s94", new Object[0]);
    }

    public static String invalidHostItemType(int pos)
    {
        // s73 reports by position only. The next overload adds the host item name under s73a.
        return msg("s73", new Object[] { Integer.valueOf(pos) });
    }

    public static String invalidHostItemType(int pos, String name)
    {
        return msg("s73a", new Object[] { Integer.valueOf(pos), name });
    }

    public static String unsupportedHostItemType(int pos, String javaType)
    {
        return msg("s74d", new Object[] { Integer.valueOf(pos), javaType });
    }

    public static String unsupportedHostItemType(int pos, String javaType, String name)
    {
        // The name goes last, in {2}, matching the s74e pattern.
        return msg("s74e", new Object[] { Integer.valueOf(pos), javaType, name });
    }

    public static String notLegalOut()
    {
        // s74deOut and s74deIn carry no placeholders.
        return msg("s74deOut", new Object[0]);
    }

    public static String notLegalIn()
    {
        return msg("s74deIn", new Object[0]);
    }

    public static String unsupportedIntoType(int pos, String javaType)
    {
        return msg("s74h", new Object[] { Integer.valueOf(pos), javaType });
    }

    public static String intoListNotAllowed()
    {
        return msg("s81", new Object[0]);
    }

    public static String missingClosingParen()
    {
        return msg("s97", new Object[0]);
    }

    public static String codeAfterCall(String token)
    {
        return msg("s99", new Object[] { token });
    }

    public static String hostItemCannotBeOut(int pos)
    {
        // s102 reports by position only. The overload below adds the name under s102a.
        return msg("s102", new Object[] { Integer.valueOf(pos) });
    }

    public static String hostItemCannotBeOut(int pos, String name)
    {
        return msg("s102a", new Object[] { Integer.valueOf(pos), name });
    }

    public static String setModeChangedToOut()
    {
        // This message has no arguments and uses key s155.
        return msg("s155", new Object[0]);
    }

    public static String expectedProcName(String token)
    {
        return msg("s157", new Object[] { token });
    }

    public static String unrecognizedStatement(String keyword)
    {
        return msg("s167", new Object[] { keyword });
    }

    public static String emptyArgument(int pos)
    {
        // The boxed position fills {0} of s168.
        return msg("s168", new Object[] { Integer.valueOf(pos) });
    }

    public static String invalidTypeMapClass(String map, String javaType, String entry)
    {
        // The map name goes in {0}, the Java type in {1} and the entry in {2}. s183 prints the
        // type before the map.
        return msg("s183", new Object[] { map, javaType, entry });
    }

    public static String cannotLoadTypeMap(String map)
    {
        return msg("s186", new Object[] { map });
    }

    public static String classMustImplement(String className, String map, String iface)
    {
        // The class name, the map and the interface fill {0}, {1} and {2} of s187 in that order.
        return msg("s187", new Object[] { className, map, iface });
    }

    public static String sqlTypeMappedTwice(String sqlType, String className)
    {
        return msg("s190", new Object[] { sqlType, className });
    }

    public static String javaClassMappedTwice(String className, String sqlType)
    {
        return msg("s191", new Object[] { className, sqlType });
    }

    public static String enterPassword(String user, String url)
    {
        // The user fills {0} and the URL {1} of s34.
        return msg("s34", new Object[] { user, url });
    }

    public static String cannotReadPassword(String error)
    {
        return msg("s35", new Object[] { error });
    }
}
