package sqlj.util;

import sqlj.framework.JSClass;

/**
 * Resolves short class names inside a nested class: the enclosing class name ending in "$" is
 * tried as a prefix first, then the enclosing class's superclasses, then the wrapped base
 * resolver.
 */
public class NestedClassResolver extends ClassNameResolverWrapper
{
    private String		m_enclosingClass;
    private int			m_enclosingClassLen;
    private int			m_blockCount = 0;
    private JSClass		m_thisClass;


    public			NestedClassResolver(String nestedClassName,
						    NestedClassResolver base)
    {
	this(base,
	     nestedClassName);
    }


    public			NestedClassResolver(String nestedClassName,
						    BlockClassResolver base)
    {
	this(base.getWindow(),
	     nestedClassName);
    }


    public			NestedClassResolver(String nestedClassName,
						    UnitClassResolver base)
    {
	this(base, nestedClassName);
    }


    private			NestedClassResolver(ClassNameResolver base,
						    String nestedClassName)
    {
	super(base);
	// The base qualification plus the nested name plus "$" gives the prefix for member classes,
	// e.g. "p.Outer" + "Inner" + "$" gives "p.OuterInner$" only if the base qualification already
	// ends in "$" or ".".
	m_enclosingClass = base.getClassQualification().append(nestedClassName).
	    				append("$").toString();
	m_enclosingClassLen = m_enclosingClass.length();
    }


    /**
     * Picks the constructor by the runtime type of base; any other resolver type is rejected with
     * IllegalArgumentException.
     */
    public static NestedClassResolver	newInstance(String nestedClassName,
						    ClassNameResolver base)
    {
	if (base instanceof NestedClassResolver)
	    return new NestedClassResolver(nestedClassName,
					   (NestedClassResolver) base);
	if (base instanceof BlockClassResolver)
	    return new NestedClassResolver(nestedClassName,
					   (BlockClassResolver) base);
	if (base instanceof UnitClassResolver)
	    return new NestedClassResolver(nestedClassName,
					   (UnitClassResolver) base);
	throw new IllegalArgumentException("unknown base resolver type");
    }


    public JSClass		getClass(String shortName)
				    throws ClassNotFoundException
    {
	JSClass array;
	if ((array = getArray(shortName)) != null)
	    return array;
	// A dotted short name such as "A.B" becomes "A$B" so it matches the binary name of a nested
	// member.
	String nestedName = shortName.replace('.', '$');
	JSClass classType;
	if ((classType = getQualifiedClass(m_enclosingClass +
					   nestedName)) != null)
	    return classType;
	// There is an ugly nested-class case we need to deal with -- the
	// case where some parent of our enclosing class is named
	// ourShortName.  In that case, the full class name will be
	// superParent$ourShortName, and there is no way that the
	// base resolver can find that.  But the base resolver does
	// know the name of the enclosing class CLS (the second to
	// last element of our name), and that name is visible
	// (except if we're in a block) within the scopes where our
	// resolver searches for classes.
	//
	// So here's how we'll do it -- we'll search through the list of
	// superclasses of CLS for a superClass$ourShortName potential
	// class.  If none are found, then we'll delegate to our base.
	//
	// (Note: when the name of our enclosing class has a $
	// embedded in it, it's possible for the base resolver to
	// resolve the class -- it would be a subclass of the class
	// with OuterOfEnclosing$ our short name replaced by the other
	// $.  So it's best for us to resolve the class here as long
	// as we are able -- that is, as long as we're up in the
	// scope level where the enclosing class' superclasses are in
	// scope!)
	initThisClass();
	// The walk starts with the enclosing class's superclass, not the enclosing class itself, since
	// that case was already tried just above.
	JSClass curClass = m_thisClass;
	String suffix = "$" + nestedName;
	do
	{
	    curClass = getSuperclass(curClass);
	    if (curClass == null)
		break;
	    if ((classType = getQualifiedClass(curClass.getName() + suffix))
								!= null)
		return classType;
	} while (true);
	// Only reached when neither the enclosing class nor any superclass declares a matching member.
	return m_base.getClass(shortName);
    }


    /**
     * Maps the invalid_TYPE sentinel to null so the superclass loops have a single stop condition.
     */
    private JSClass		getSuperclass(JSClass jsc)
    {
	JSClass sup = jsc.getSuperclass();
	if (sup == JSClass.invalid_TYPE)
	    sup = null;
	return sup;
    }


    /**
     * Lazily looks up the enclosing class by dropping the trailing "$" from the prefix; an Error
     * is thrown if that class cannot be resolved.
     */
    private void		initThisClass()
    {
	if (m_thisClass == null)
	{
	    m_thisClass =
		getQualifiedClass(m_enclosingClass.substring(0,
							     m_enclosingClassLen - 1));
	    if (m_thisClass == null)
		throw new Error("class not found in resolver");
	}
    }


    public String		getShortName(JSClass cls)
    {
	// Under some circumstances, we may encounter classes whose
	// names begin with our enclosing class.  We will want
	// to get rid of that prefix, and return the short name
	// torn off the end.
	String qualName = cls.getName();
	// The prefix ends in "$", so what is left is the member name, e.g. "p.Outer$" on "p.Outer$In"
	// gives "In".
	if (qualName.startsWith(m_enclosingClass))
	    return qualName.substring(m_enclosingClassLen);

	// Ugh -- the same wierd case as in the "getClass" calls
	// above.  We don't want to mess with the block-scope issue;
	// it's ok to use a qualified class name in a block.
	initThisClass();
	JSClass curClass = m_thisClass;
	do
	{
	    curClass = getSuperclass(curClass);
	    if (curClass == null)
		break;
	    String prefix = curClass.getName() + "$";
	    if (qualName.startsWith(prefix))
		return qualName.substring(prefix.length());
	} while (true);
	return m_base.getShortName(cls);
    }


    /**
     * A fresh buffer each call, so callers that append to it leave the stored prefix unchanged.
     */
    public StringBuffer		getClassQualification()
    {
	return new StringBuffer(m_enclosingClass);
    }


    /**
     * Post-increment: the first call returns 0, and each later call returns one more than the one
     * before.
     */
    int				newBlockCount()
    {
	return m_blockCount++;
    }
}
