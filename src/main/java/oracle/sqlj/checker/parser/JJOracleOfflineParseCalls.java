/*
 * Singly linked node holding two ints and a Token, chained through next.
 */
package oracle.sqlj.checker.parser;

final class JJOracleOfflineParseCalls {
    int gen;
    Token first;
    int arg;
    JJOracleOfflineParseCalls next;
}
