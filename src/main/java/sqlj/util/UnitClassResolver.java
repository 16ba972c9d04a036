package sqlj.util;

import java.util.Hashtable;
import java.util.Vector;

import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;

/**
 * Resolves type names in the scope of one compilation unit: the root of the chain of nested and
 * block resolvers. A simple name is looked up as Java does: among the single-type imports, then
 * in the unit's own package, then in the packages (and classes) imported on demand, java.lang
 * included. Qualified names may name member classes with dots ("Outer.Inner"). Classes are loaded
 * and kept by the base resolver.
 */
public class UnitClassResolver implements ClassNameResolver
{
    private ClassResolver m_base;
    private String m_package;
    /** single-type imports, fully qualified */
    private Vector m_imports = new Vector();
    /** packages or classes imported on demand, java.lang first */
    private Vector m_onDemand = new Vector();
    /** for each import on demand, the class it names, or FALSE for a package */
    private Hashtable m_onDemandClasses = new Hashtable();

    /**
     * @param base        the resolver that loads and keeps classes
     * @param packageName the unit's package, or null or "" for the unnamed package
     */
    public UnitClassResolver(ClassResolver base, String packageName)
    {
        m_base = base;
        // Null and "" both become "", so getClassQualification gives "" in the unnamed package.
        m_package = packageName == null ? "" : packageName;
        // java.lang is imported on demand implicitly and tried first, as in Java.
        m_onDemand.addElement("java.lang");
    }

    /**
     * Adds an import declaration of the unit.
     *
     * @param name     the imported name, without ".*"
     * @param onDemand true for an import of the form name.*
     */
    public void addImport(String name, boolean onDemand)
    {
        Vector v = onDemand ? m_onDemand : m_imports;
        // A repeated import is kept once, so it is not tried twice.
        if (!v.contains(name))
            v.addElement(name);
    }

    public JSClass getClass(String name) throws ClassNotFoundException
    {
        JSClass c = lookup(name);
        if (c == null)
            throw new ClassNotFoundException(name);
        return c;
    }

    public JSClass getQualifiedClass(String name)
    {
        // Each leading '[' adds one array dimension: "[[Foo" is an array of arrays of Foo.
        if (name.startsWith("["))
        {
            JSClass component = getQualifiedClass(name.substring(1));
            return component == null ? null : JSClass.reflectArrayOf(component);
        }
        return m_base.getQualifiedClass(name);
    }

    public boolean isLoadedClass(String name)
    {
        return m_base.isLoadedClass(name);
    }

    public void addClass(JSClass c)
    {
        m_base.addClass(c);
    }

    /**
     * @return "pkg." for a unit in package pkg, or "" in the unnamed package
     */
    public StringBuffer getClassQualification()
    {
        return new StringBuffer(m_package.length() == 0 ? "" : m_package + ".");
    }

    /**
     * @return the name by which c may be written in this unit: the name without its package if
     *         its outermost class is visible by its simple name here, otherwise the full name.
     *         '$' signs are kept, so the result is always a tail of the full name.
     */
    public String getShortName(JSClass c)
    {
        String name = c.getName();
        if (c.isPrimitive() || c.isArray())
            return name;
        JSClass outer = c;
        // Walks out to the outermost declaring class. invalid_TYPE stops the walk just as null
        // does.
        for (JSClass d; (d = outer.getDeclaringClass()) != null && d != JSClass.invalid_TYPE; )
            outer = d;
        String outerName = outer.getName();
        int dot = outerName.lastIndexOf('.');
        // The outermost class is in the unnamed package, so the name is already short.
        if (dot < 0)
            return name;
        try
        {
            // For c = p.Outer$Inner: if "Outer" resolves here to p.Outer, the result is
            // "Outer$Inner". The cut works because an inner class name starts with its outer class
            // name.
            JSClass seen = lookup(outerName.substring(dot + 1));
            if (seen != null && seen.getName().equals(outerName))
                return name.substring(dot + 1);
        }
        catch (ClassNotFoundException e)
        {
            // ambiguous simple name: keep the full name
        }
        return name;
    }

    //======================================================================

    /**
     * @return the type with the given name, or null
     * @throws ClassNotFoundException if a simple name is imported on demand from more than one
     *         place
     */
    private JSClass lookup(String name) throws ClassNotFoundException
    {
        if (name.startsWith("["))
        {
            JSClass component = lookup(name.substring(1));
            return component == null ? null : JSClass.reflectArrayOf(component);
        }
        // Primitives such as "int" are answered before any import, so no import can shadow them.
        JSClass c = ClassResolver.SYSTEM_CLASSES.getQualifiedClass(name);
        if (c != null && c.isPrimitive())
            return c;
        int dot = name.indexOf('.');
        if (dot < 0)
            return lookupSimple(name);

        // The first part names a type in scope: the rest are member classes of it.
        JSClass first = lookupSimple(name.substring(0, dot));
        // "Outer.Inner.Deep" looks up "Outer" and then Outer$Inner$Deep. If "Outer" is not in
        // scope, the whole name is taken as qualified.
        if (first != null)
            return member(first.getName(), name.substring(dot + 1));
        return qualified(name);
    }

    private JSClass lookupSimple(String name) throws ClassNotFoundException
    {
        JSClass c;
        // The leading dot keeps an import "a.BC" from matching "C". equals covers a single-type
        // import from the unnamed package.
        String suffix = "." + name;
        for (int i = 0; i < m_imports.size(); i++)
        {
            String imp = (String) m_imports.elementAt(i);
            if (imp.endsWith(suffix) || imp.equals(name))
            {
                // The import may name a member class: "a.B.C" resolves to a.B$C.
                if ((c = qualified(imp)) != null)
                    return c;
            }
        }
        // The unit's own package comes before imports on demand, so its classes shadow them.
        if ((c = m_base.getQualifiedClass(getClassQualification() + name)) != null)
            return c;
        JSClass found = null;
        for (int i = 0; i < m_onDemand.size(); i++)
        {
            String imp = (String) m_onDemand.elementAt(i);
            c = m_base.getQualifiedClass(imp + "." + name);
            // An import on demand of a class ("import a.B.*") makes B's member classes visible by
            // simple name.
            if (c == null && (c = importedClass(imp)) != null)
                c = member(c.getName(), name);
            // The same class reached through two imports is not ambiguous. Only two different
            // classes throw, and only among imports on demand.
            if (c == null || c == found)
                continue;
            if (found != null && !found.getName().equals(c.getName()))
                throw new ClassNotFoundException(name + " is ambiguous: " + found.getName()
                                                 + ", " + c.getName());
            found = c;
        }
        return found;
    }

    /**
     * @return the class that an import on demand names, or null if it names a package
     */
    private JSClass importedClass(String imp)
    {
        Object c = m_onDemandClasses.get(imp);
        if (c == null)
        {
            c = qualified(imp);
            // A package is cached as FALSE, because a Hashtable cannot hold null and the search
            // through qualified() would otherwise repeat on every lookup.
            m_onDemandClasses.put(imp, c == null ? (Object) Boolean.FALSE : c);
        }
        return c instanceof JSClass ? (JSClass) c : null;
    }

    /**
     * @return the member class rest ("A.B") of the class named outer, or null
     */
    private JSClass member(String outer, String rest)
    {
        // outer "p.O" with rest "A.B" gives "p.O$A$B".
        return m_base.getQualifiedClass(outer + "$" + rest.replace('.', '$'));
    }

    /**
     * @return the class with the qualified name, whose package part is unknown: "a.b.C.D" is
     *         tried as a.b.C.D, then a.b.C$D, then a.b$C$D, then a$b$C$D
     */
    private JSClass qualified(String name)
    {
        // Dots are turned into '$' from the right, one per failed try. This takes at most one try
        // per dot plus one.
        String candidate = name;
        while (true)
        {
            JSClass c = m_base.getQualifiedClass(candidate);
            if (c != null)
                return c;
            int dot = candidate.lastIndexOf('.');
            if (dot < 0)
                return null;
            candidate = candidate.substring(0, dot) + "$" + candidate.substring(dot + 1);
        }
    }
}
