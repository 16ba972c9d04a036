/*
 * Models a class or interface declaration in the parse tree. The parser records the superclass,
 * interfaces, methods and constructors here, and the class's fields come from the symbol table.
 * getDescriptor builds a ClassDescriptor over a JavaClass once and then caches it. Variable lookup
 * searches this class's own names first, then the fields of its superclass and interfaces, then
 * the surrounding scope. setJavaParser must run before getDescriptor or Error, because both rely
 * on the parser and error log it stores.
 */
package sqlj.javac;

import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.JSField;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.mesg.JavacErrors;
import sqlj.util.ClassDescriptor;
import sqlj.util.ClassNameResolver;
import sqlj.util.NestedClassResolver;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

public
class SimpleTypeNode
  extends SimpleNode
  implements ErrorConstants
{

    protected String superClassName = null;
    /**
     * Built lazily by getClassResolver from the current name, so the name must be set before the
     * first call.
     */
    NestedClassResolver ncr = null;
    private String superName = null;
    private int superLine;
    private int superColumn;
    /**
     * Each element is an Object[] of {name, Integer line, Integer column}, added by addInterface.
     */
    private Vector intfNames = new Vector();
    private Vector intfLines = new Vector();
    private Vector intfColumns = new Vector();
    private Vector methods = new Vector();
    private Vector constructors = new Vector();
    private JavaParserImpl javaParser;
    private ErrorLog m_el;
    public
    SimpleTypeNode(int i)
    {
        super(i);
    }

    void setJavaParser(JavaParserImpl javaparser_p)
    {
        javaParser = javaparser_p;
        m_el = javaParser.getErrorLogger();
    }

    public ErrorLog getErrorLog()
    {
        return m_el;
    }

    /**
     * Setting the name forces the descriptor to be built now, so a class circularity is logged
     * here. Returns the number of errors logged, either 0 or 1.
     */
    public int setName(String s, ErrorLog errorlog)
    {
        setName(s);
        int i = 0;
        try
        {
            getDescriptor();
        }
        catch(ClassCircularityError classcircularityerror)
        {
            i++;
            errorlog.addEntry(new JSError(classcircularityerror.toString()));
        }
        return i;
    }

    protected NestedClassResolver newClassResolver()
    {
        return NestedClassResolver.newInstance(getName(), getJavaScope().getClassResolver());
    }

    /**
     * Removes the final character of the resolver's qualification string and uses the rest as the
     * class's full name.
     */
    private String getFullName()
    {
        StringBuffer stringbuffer = getClassResolver().getClassQualification();
        stringbuffer.setLength(stringbuffer.length() - 1);
        return stringbuffer.toString();
    }

    public ClassNameResolver getClassResolver()
    {
        if(ncr == null)
            ncr = newClassResolver();
        return ncr;
    }

    void setSuperName(String s, int i, int j)
    {
        superName = s;
        superLine = i;
        superColumn = j;
    }

    public String getSuperName()
    {
        return superName;
    }

    public int getSuperLine()
    {
        return superLine;
    }

    public int getSuperColumn()
    {
        return superColumn;
    }

    void addInterface(String s, int i, int j)
    {
        intfNames.addElement(new Object[] {
            s, new Integer(i), new Integer(j)
        });
    }

    public Vector getInterfaces()
    {
        return intfNames;
    }

    void addMethod(ASTMethodDeclaration astmethoddeclaration)
    {
        methods.addElement(astmethoddeclaration);
    }

    public Vector getMethods()
    {
        return methods;
    }

    void addConstructor(ASTConstructorDeclaration astconstructordeclaration)
    {
        constructors.addElement(astconstructordeclaration);
        numConstructors++;
    }

    public Vector getConstructors()
    {
        return constructors;
    }

    /**
     * Keeps only symbol-table entries whose isType is false. Returns an empty vector when there is
     * no symbol table.
     */
    public Vector getFields()
    {
        Vector vector = new Vector();
        if(symtab != null)
        {
            Enumeration enumeration = symtab.elements();
            do
            {
                if(!enumeration.hasMoreElements())
                    break;
                SymTabEntry symtabentry = (SymTabEntry)enumeration.nextElement();
                if(!symtabentry.isType)
                    vector.addElement(symtabentry);
            } while(true);
        }
        return vector;
    }

    /**
     * Returning this makes lookupVarDecl search this class's own superclass and interfaces.
     */
    public Parselet getEnclosingClass()
    {
        return this;
    }

    /**
     * Returns the count of errors logged. A null descriptor returns 0 with no entry, and a
     * non-class descriptor logs badlyPlacedSqlj. For a class descriptor, asking for its reflection
     * makes any class circularity show up here.
     */
    public int insertSymTab(Node node, int i, ErrorLog errorlog)
    {
        int j = 0;
        try
        {
            TypeDescriptor typedescriptor = node.getDescriptor();
            if(!(typedescriptor instanceof ClassDescriptor))
            {
                if(typedescriptor != null)
                {
                    j++;
                    errorlog.addEntry(new JSError(JavacErrors.badlyPlacedSqlj()), node.getBeginLine(), node.getBeginColumn());
                }
                return j;
            }
            ((ClassDescriptor)typedescriptor).getReflection();
        }
        catch(ClassCircularityError classcircularityerror)
        {
            j++;
            errorlog.addEntry(new JSError(classcircularityerror.getMessage()), node.getBeginLine(), node.getBeginColumn());
        }
        return j;
    }

    void setModifiers(int i)
    {
        iMod = i;
    }

    /**
     * iMod is read only on the first call, so setModifiers must come before it.
     */
    public TypeDescriptor getDescriptor()
    {
        if(desc != null)
            return desc;
        desc = new ClassDescriptor(new JavaClass(this, getFullName(), iMod, javaParser));
        return desc;
    }

    final void Error(int code, String name, int row, int col)
    {
        String msg = JavacErrors.get(code, name);
        m_el.addEntry(new JSError(msg), row, col);
    }

    /**
     * Own names are found through findName, and index[0] receives the position that selects the
     * descriptor. Using a non-static name from a static context logs error 60 but still returns
     * the type. Returns null when no level finds the name.
     */
    public JSClass lookupVarDecl(String name, int line, int column, NameNode namenode)
    {
        int index[] = new int[1];
        Node node = findName(name, line, column, index);
        if(node != null)
        {
            if(!Modifier.isStatic(getModifiers(name, line, column)) && namenode.isStaticScope())
                Error(60, name, namenode.getRow(), namenode.getColumn());
            ClassDescriptor classdescriptor = (ClassDescriptor)node.getDescriptor(index[0]);
            return classdescriptor.getReflection();
        }
        Node enclosing = (Node)getEnclosingClass();
        if(enclosing != null)
        {
            ClassDescriptor enclosingDescriptor = (ClassDescriptor)enclosing.getDescriptor();
            JSClass superclass = enclosingDescriptor.getReflection().getSuperclass();
            if(superclass != null)
            {
                JSClass type = resolveVar(superclass, name, namenode);
                if(type != null)
                    return type;
            }
            JSClass interfaces[] = enclosingDescriptor.getReflection().getInterfaces();
            // Interfaces are searched from last to first, and the first match wins.
            for(int k = interfaces.length; k > 0;)
            {
                k--;
                JSClass type = resolveVar(interfaces[k], name, namenode);
                if(type != null)
                    return type;
            }

        }
        Node scope = (Node)getScope();
        if(scope != null)
        {
            JSClass type = scope.lookupVarDecl(name, line, column, namenode);
            if(type != null)
                return type;
        }
        return null;
    }

    /**
     * Looks for an accessible field named name in jsclass, then its superclass, then its interfaces
     * in reverse order. Returns null if none is found.
     */
    private JSClass resolveVar(JSClass jsclass, String name, NameNode namenode)
    {
        JSField fields[] = jsclass.getDeclaredFields();
        // The access check runs from this class, so a field the class can't access is skipped and
        // the search moves on to the supertypes.
        JSClass caller = ((ClassDescriptor)getDescriptor()).getReflection();
        int i = fields.length;
        do
        {
            if(i <= 0)
                break;
            i--;
            if(name.equals(fields[i].getName()) && caller.hasAccessTo(fields[i]))
            {
                if(!Modifier.isStatic(fields[i].getModifiers()) && namenode.isStaticScope())
                    Error(60, name, namenode.getRow(), namenode.getColumn());
                return fields[i].getType();
            }
        } while(true);
        JSClass superclass = jsclass.getSuperclass();
        if(superclass != null)
        {
            JSClass type = resolveVar(superclass, name, namenode);
            if(type != null)
                return type;
        }
        JSClass interfaces[] = jsclass.getInterfaces();
        for(int j = interfaces.length; j > 0;)
        {
            j--;
            JSClass type = resolveVar(interfaces[j], name, namenode);
            if(type != null)
                return type;
        }

        return null;
    }

    /**
     * Adds one only when no constructor has been added. Of the class modifiers it keeps just the
     * PUBLIC bit: PUBLIC|FINAL gives PUBLIC, and package access gives 0. The new constructor has
     * an empty parameter list and is counted through addConstructor.
     */
    boolean addDefaultConstructor()
    {
        if(numConstructors > 0)
        {
            return false;
        } else
        {
            ASTConstructorDeclaration astconstructordeclaration =
                new ASTConstructorDeclaration(JavaParserImplTreeConstants.JJTCONSTRUCTORDECLARATION);
            astconstructordeclaration.setModifiers(iMod & Modifier.PUBLIC);
            astconstructordeclaration.setFormalParameters(
                new ASTFormalParameters(JavaParserImplTreeConstants.JJTFORMALPARAMETERS));
            addConstructor(astconstructordeclaration);
            return true;
        }
    }

    public boolean isStaticScope()
    {
        return false;
    }

    /**
     * Raised only by addConstructor, and checked by addDefaultConstructor.
     */
    private int numConstructors;
    int iMod;
}
