/*
 * Declares an empty package-private class with no members.
 */
package sqlj.syntax;

class SqljParserClosure {
}
