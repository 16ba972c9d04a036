/*
 * Declares an empty package-private class with no fields or methods.
 */
package oracle.sqlj.checker;

class OracleSimpleCheckerImplClosure {
}
