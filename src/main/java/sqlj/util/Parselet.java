/*
 * Declares what a parsed source element provides: links to its scope, enclosing class and defining
 * unit, attached info and package name, a type descriptor and class resolver, output via generate,
 * and first and last tokens for migration.
 */
package sqlj.util;

import java.io.IOException;

import sqlj.javac.ASTCompilationUnit;
import sqlj.javac.Token;

public interface Parselet
{
    void		setScope(Parselet element);
    Parselet		getScope();
    Parselet		getEnclosingClass();
    Parselet		getDefiningUnit();
    void		setInfo(Object info);
    Object		getInfo();
    TypeDescriptor	getDescriptor();
    ClassNameResolver	getClassResolver();
    boolean		generate(OutputContext context) throws IOException;
    String		getPackageName(); 
    void		setPackageName(String packageName);

// Methods to support migration
    ASTCompilationUnit	migGetUnit();
    String		migGetFileName();
    String		migDefConnQualified();
    void		migSetFirstToken(Token t);
    void		migSetLastToken(Token t);
    Token		migGetFirstToken();
    Token		migGetLastToken();
}
