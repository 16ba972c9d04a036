/*
 * Gives the framework a reflective JSClass view of a class parsed from source, backed by the
 * parser's SimpleTypeNode. Each accessor (superclass, interfaces, declaring class, fields,
 * methods, constructors) builds its answer on first call from data the parser saved and caches it
 * in a field. For superclass and declaring class, null_TYPE marks "not computed yet" and null
 * means "none". Names that cannot be resolved are logged with their source position and replaced
 * by invalid_TYPE, so later calls neither retry nor report the error again.
 */
package sqlj.javac;

import java.util.Vector;

import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;
import sqlj.framework.JSConstructor;
import sqlj.framework.JSField;
import sqlj.framework.JSMethod;
import sqlj.framework.error.JSError;
import sqlj.mesg.JavacErrors;
import sqlj.util.ClassDescriptor;
import sqlj.util.TypeDescriptor;

public class JavaClass extends JSClass {

    protected SimpleTypeNode m_class;

    /**
     * Starts as null_TYPE so that a cached null (no enclosing class) can be told apart from "not
     * yet looked up".
     */
    protected JSClass declaringClass = null_TYPE;
    private JSClass superClass = null_TYPE;
    /**
     * Stays null until getInterfaces fills it; an empty array means the class implements nothing.
     */
    protected JSClass[] interfaces = null;
    protected JSField[] fields = null;
    protected JSMethod[] methods = null;
    private JSConstructor[] constructors = null;
    private JavaParserImpl javaParser;

    /**
     * The class resolver handed to JSClass comes from the type node, so lookups use that node's
     * imports.
     */
    public JavaClass(SimpleTypeNode class_given, String name, int access, JavaParserImpl jp){
        super(name, access, class_given.getClassResolver());
        m_class = class_given;
        javaParser = jp;
    }

    /**
     * Warnings and errors are forwarded only when a parser was supplied; with a null parser they
     * are dropped.
     */
    final void Warning(String ss) {
    if (javaParser != null) {
        javaParser.Warning(ss);
    }
    }

    final void Error(String ss, int l1, int c1) {
    if (javaParser != null) {
        javaParser.Error(ss, l1, c1);
    }
    }

    final void Error(String ss) {
    if (javaParser != null) {
        javaParser.Error(ss);
    }
    }

    public JSClass getSuperclass(){
        // The lookup runs once; afterwards superClass holds a class, invalid_TYPE or null.
        if (superClass == null_TYPE){
            String superName;
            if ((superName = m_class.getSuperName()) != null){
                try{
                    superClass = m_class.getScope().getClassResolver().getClass(superName);
                }
                catch(ClassNotFoundException cnfe){
        // not found through the imports: try to load the super class
        // by reflection as a system class
        try{
            // Class.forName loads the name as a runtime class and hands it to reflectSystemClass,
            // then the resolver is asked again; if forName fails, the second catch handles it.
            reflectSystemClass(Class.forName(superName));
        // try it again
        superClass = m_class.getScope().getClassResolver().getClass(superName);
        }
        catch(ClassNotFoundException cnfe2){
            m_class.getErrorLog().addEntry(new JSError(JavacErrors.superclassNotFound(superName, getName())),
                           m_class.getSuperLine(),
                           m_class.getSuperColumn());
           // Caching invalid_TYPE keeps the "superclass not found" entry from being logged on
           // every call.
           superClass = invalid_TYPE;
        }
                }
            }
            else superClass = null;
        }
        // Returns null when the parser recorded no superclass name.
        return superClass;
    }

    public JSClass[] getInterfaces(){
    if (interfaces == null) {
        // retrieve the interfaces saved by the parser
        Vector ifaces = m_class.getInterfaces();
        if (ifaces.size() > 0) {
        interfaces = new JSClass[ifaces.size()];
        Object oo [];
        ClassResolver importsManager = m_class.getScope().getClassResolver();
        for (int i = 0; i < ifaces.size(); ++i) {
            // Each saved interface is an Object[] of name, line and column, with line and column
            // as Integer; the position is used for the error entry.
            oo = (Object[]) ifaces.elementAt(i);
            try {
            interfaces[i] = importsManager.getClass((String) oo[0]);
            }
            catch(ClassNotFoundException cnfe) {
            m_class.getErrorLog().addEntry(new JSError(JavacErrors.interfaceNotFound((String) oo[0],
                    getName())),
                           ((Integer) oo[1]).intValue(),
                           ((Integer) oo[2]).intValue());
            // The slot is filled with invalid_TYPE, so the array keeps one entry per declared
            // interface even when a lookup fails.
            interfaces[i] = invalid_TYPE;
            }
        }
        } else {
        // An empty array rather than null is cached, so a class with no interfaces is not
        // re-examined.
        interfaces = new JSClass[0];
        }
        }
        return interfaces;
    }

    public JSClass getDeclaringClass(){
        if (declaringClass == null_TYPE){
            TypeDescriptor scope = m_class.getScope().getDescriptor();
            // Only a class scope yields a declaring class; any other scope caches null, which
            // differs from null_TYPE and so is not recomputed.
            if (scope instanceof ClassDescriptor) {
                declaringClass = ((ClassDescriptor) scope).getReflection();
            } else {
                declaringClass = null;
            }
        }
        return declaringClass;
    }

    public JSClass[] getDeclaredClasses(){
        // Nested classes are not reported; the result is always empty.
        return new JSClass[0];
    }

    public JSField[] getDeclaredFields(){
    if (fields == null) {
        // retrieve the fields saved by the parser
        Vector f = m_class.getFields();
        if (f.size() > 0) {
        fields = new JSField[f.size()];
        for (int i = 0; i < f.size(); ++i) {
            SymTabEntry ste = (SymTabEntry) f.elementAt(i);
            // Symbol-table entries that are types are skipped, so their slots stay null.
            if (!ste.isType) {
            fields[i] = ste.getJSField(this);
            if (fields[i] == null) {
                // A field whose type could not be built is only printed to standard output, not
                // logged.
                System.out.println("UNDEFINED FIELD TYPE: " +
                ste.typ.getName());
            }
            }
        }
        }
        else fields = new JSField[0];
    }
    return fields;
    }

    public JSMethod[] getDeclaredMethods(){
    if (methods == null) {
        // retrieve methods from the parser
        Vector ms = m_class.getMethods();
        if (ms.size() > 0) {
        methods = new JSMethod[ms.size()];
        for (int i = 0; i < ms.size(); ++i) {
            // Each method declaration node builds its own JSMethod, with this class as the
            // declaring class.
            methods[i] = ((ASTMethodDeclaration)ms.elementAt(i)).
            getJSMethod(this);
        }
        }
        else methods = new JSMethod[0];
    }
    return methods;
    }

    public JSConstructor[] getDeclaredConstructors(){
    if (constructors == null) {
        // retrieve constructors from the parser
        Vector cs = m_class.getConstructors();
        if (cs.size() > 0) {
        constructors = new JSConstructor[cs.size()];
        for (int i = 0; i < cs.size(); ++i) {
            // Built like methods: each constructor declaration node creates its JSConstructor,
            // with this class as declaring class.
            constructors[i] = ((ASTConstructorDeclaration)
            cs.elementAt(i)).getJSConstructor(this);
        }
        }
        else constructors = new JSConstructor[0];
        }
    return constructors;
    }
}
