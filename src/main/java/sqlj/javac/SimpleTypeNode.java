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

/**
 * Parse node for a class or interface declaration. It records the supertype names, members and
 * constructors, and builds the class descriptor lazily.
 */
public
class SimpleTypeNode
  extends SimpleNode
  implements ErrorConstants
{

    protected String superClassName = null;
    NestedClassResolver ncr = null;
    private String superName = null;
    private int superLine;
    private int superColumn;
    /**
     * Each element is an Object[] of {name, Integer line, Integer column}. getInterfaces hands out
     * this same vector.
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
        // Error reports through m_el, so this must run before any Error call on this node.
        m_el = javaParser.getErrorLogger();
    }

    public ErrorLog getErrorLog()
    {
        return m_el;
    }

    /**
     * Returns the number of errors logged, 0 or 1. Building the descriptor here makes a circular
     * class reference show up when the class is named.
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

    private String getFullName()
    {
        StringBuffer stringbuffer = getClassResolver().getClassQualification();
        // Drops the last character of the qualification prefix. An empty prefix would make
        // setLength(-1) throw.
        stringbuffer.setLength(stringbuffer.length() - 1);
        return stringbuffer.toString();
    }

    public ClassNameResolver getClassResolver()
    {
        // Created on first use and reused, so the scope must be set before the first call.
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
        // addDefaultConstructor reads this count, so constructors must be added through this
        // method.
        numConstructors++;
    }

    public Vector getConstructors()
    {
        return constructors;
    }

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
                SymTabEntry symtabentry = (SymTabEntry)(SymTabEntry)enumeration.nextElement();
                // Type entries are left out, so only variables are returned.
                if(!symtabentry.isType)
                    vector.addElement(symtabentry);
            } while(true);
        }
        return vector;
    }

    public Parselet getEnclosingClass()
    {
        return this;
    }

    /**
     * Returns the number of errors logged. A null descriptor counts as 0. Any non-class descriptor
     * is reported at the node's position.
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

    public TypeDescriptor getDescriptor()
    {
        if(desc != null)
            return desc;
        // The modifiers and parser are captured on the first call and cached. Later setModifiers
        // calls do not change the descriptor.
        desc = new ClassDescriptor(new JavaClass(this, getFullName(), iMod, javaParser));
        return desc;
    }

    final void Error(int i, String s, int j, int k)
    {
        String s1 = JavacErrors.get(i, s);
        m_el.addEntry(new JSError(s1), j, k);
    }

    /**
     * Search order: this class's own names, then the superclass chain, then the interfaces from
     * last to first, then the enclosing scope. The first hit wins.
     */
    public JSClass lookupVarDecl(String s, int i, int j, NameNode namenode)
    {
        int ai[] = new int[1];
        Node node = findName(s, i, j, ai);
        if(node != null)
        {
            // Reported when a non-static member is used from a static scope. The type is still
            // returned.
            if(!Modifier.isStatic(getModifiers(s, i, j)) && namenode.isStaticScope())
                Error(60, s, namenode.getRow(), namenode.getColumn());
            ClassDescriptor classdescriptor = (ClassDescriptor)(ClassDescriptor)node.getDescriptor(ai[0]);
            return classdescriptor.getReflection();
        }
        Object obj = null;
        Node node1 = (Node)getEnclosingClass();
        if(node1 != null)
        {
            ClassDescriptor classdescriptor1 = (ClassDescriptor)(ClassDescriptor)node1.getDescriptor();
            JSClass jsclass = classdescriptor1.getReflection().getSuperclass();
            if(jsclass != null)
            {
                JSClass jsclass1 = resolveVar(jsclass, s, namenode);
                if(jsclass1 != null)
                    return jsclass1;
            }
            JSClass ajsclass[] = classdescriptor1.getReflection().getInterfaces();
            for(int k = ajsclass.length; k > 0;)
            {
                k--;
                JSClass jsclass2 = resolveVar(ajsclass[k], s, namenode);
                if(jsclass2 != null)
                    return jsclass2;
            }

        }
        // Reached only when no member of this class or its supertypes matched.
        Node node2 = (Node)getScope();
        if(node2 != null)
        {
            JSClass jsclass3 = node2.lookupVarDecl(s, i, j, namenode);
            if(jsclass3 != null)
                return jsclass3;
        }
        return null;
    }

    /**
     * Looks for an accessible field named s in jsclass, then its superclass, then its interfaces
     * in reverse order. Returns null if none is found.
     */
    private JSClass resolveVar(JSClass jsclass, String s, NameNode namenode)
    {
        JSField ajsfield[] = jsclass.getDeclaredFields();
        Object obj = null;
        JSClass jsclass1 = ((ClassDescriptor)getDescriptor()).getReflection();
        int i = ajsfield.length;
        do
        {
            if(i <= 0)
                break;
            i--;
            // Inaccessible fields with a matching name are skipped, and the search goes on to
            // supertypes.
            if(s.equals(ajsfield[i].getName()) && jsclass1.hasAccessTo(ajsfield[i]))
            {
                if(!Modifier.isStatic(ajsfield[i].getModifiers()) && namenode.isStaticScope())
                    Error(60, s, namenode.getRow(), namenode.getColumn());
                return ajsfield[i].getType();
            }
        } while(true);
        JSClass jsclass2 = jsclass.getSuperclass();
        if(jsclass2 != null)
        {
            JSClass jsclass3 = resolveVar(jsclass2, s, namenode);
            if(jsclass3 != null)
                return jsclass3;
        }
        JSClass ajsclass[] = jsclass.getInterfaces();
        for(int j = ajsclass.length; j > 0;)
        {
            j--;
            JSClass jsclass4 = resolveVar(ajsclass[j], s, namenode);
            if(jsclass4 != null)
                return jsclass4;
        }

        return null;
    }

    boolean addDefaultConstructor()
    {
        if(numConstructors > 0)
        {
            return false;
        } else
        {
            ASTConstructorDeclaration astconstructordeclaration = new ASTConstructorDeclaration(19);
            // Keeps only Modifier.PUBLIC (bit 1), so the implicit constructor is public exactly
            // when the class is.
            astconstructordeclaration.setModifiers(iMod & 1);
            astconstructordeclaration.setFormalParameters(new ASTFormalParameters(17));
            addConstructor(astconstructordeclaration);
            return true;
        }
    }

    /**
     * A type body is never a static scope, so instance members resolve without error 60.
     */
    public boolean isStaticScope()
    {
        return false;
    }

    private int numConstructors;
    int iMod;
}
