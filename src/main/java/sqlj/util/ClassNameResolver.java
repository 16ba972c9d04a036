package sqlj.util;

import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;

/**
 * interface used by class resolvers whose context provides a name
 * to be shared with objects in that context.
 */
public interface ClassNameResolver extends ClassResolver
{
    /**
     * @return a short name (package-less, unqualified class name)
     *         for c, given knowledge of names
     */
    public String getShortName(JSClass c);

    /**
     * @return the prefix used in this context for names of nested classes
     */
    public StringBuffer getClassQualification();
}
