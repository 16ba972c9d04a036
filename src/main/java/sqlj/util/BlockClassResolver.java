/*
 * Resolves class names inside a block, where local classes are added one by one to a per-resolver
 * list. A Snapshot sees a fixed prefix of that list. A Window is a Snapshot that can append to the
 * list and then sees its own additions. All local class names share a block prefix, built once
 * when a block is opened and shared by resolvers that continue it. getShortName strips that
 * prefix, and getClass tries it as a qualifier.
 */
package sqlj.util;

import java.util.Vector;

import sqlj.framework.JSClass;

public class BlockClassResolver extends ClassNameResolverWrapper
{
    private BlockInfo m_info;
    private Snapshot m_snapshot = null;

    public ClassNameResolver getSnapshot()
    {
        // The snapshot is cached, so its class count is fixed when it is first created and stays
        // that way until getWindow clears it.
        if (m_snapshot == null)
            m_snapshot = new Snapshot(m_classes.size());
        return m_snapshot;
    }

    ClassNameResolver getWindow()
    {
        // Clearing the cache lets the next getSnapshot count the classes this window adds.
        m_snapshot = null;
        return new Window(m_classes.size());
    }

    private static class BlockInfo {
        String m_enclosingClass;
        int m_enclosingClassLen;
        BlockInfo(NestedClassResolver blockEncloser) {
            // For example, a qualification Outer$ and a block count of 1 give Outer$1$, so a local
            // class Local must be named Outer$1$Local.
            m_enclosingClass =
                blockEncloser.getClassQualification()
                .append(blockEncloser.newBlockCount())
                .append("$")
                .toString();
            m_enclosingClassLen = m_enclosingClass.length();
        }
    }

    public static BlockClassResolver newInstance(ClassNameResolver r) {
        // Continuing a block keeps its prefix, a nested class resolver opens a new block, and any
        // other resolver type is rejected.
        if (r instanceof BlockClassResolver)
            return new BlockClassResolver((BlockClassResolver)r);
        else if (r instanceof NestedClassResolver)
            return new BlockClassResolver((NestedClassResolver)r);
        else
            throw new IllegalArgumentException("unknown resolver type " + r);
    }

    /**
     * continuing from a block class resolver,
     * sharing its block information
     */
    public BlockClassResolver(BlockClassResolver orig)
    {
        // Sees the original's classes as they are now, through its snapshot, while starting its
        // own empty list.
        super(orig.getSnapshot());
        m_info = orig.m_info;
    }

    /**
     * opening a new block from a nested class resolver
     */
    public BlockClassResolver(NestedClassResolver orig)
    {
        super(orig);
        m_info = new BlockInfo(orig);
    }

    private class Snapshot extends ClassNameResolverWrapper
    {
        int m_classNum;
        public Snapshot(int classNum)
        {
            // Wraps the outer resolver's base rather than the outer resolver, so base lookups
            // never see this resolver's own list.
            super(BlockClassResolver.this.m_base);
            m_classNum = classNum;
        }

        public JSClass getClass(String name) throws ClassNotFoundException
        {
            JSClass ret;
            // Lookups go in this order: array names, exact names in view, then the block prefix
            // plus the name with dots as $ (A.B is tried as Outer$1$A$B), then the base.
            if ((ret = getArray(name)) != null)
                return ret;
            if ((ret = lookupClass(name,m_classNum)) != null)
                return ret;
            if ((ret = lookupClass(m_info.m_enclosingClass
                                   + name.replace('.','$'), m_classNum)) != null)
                return ret;
            return m_base.getClass(name);
        }
        public JSClass getQualifiedClass(String name)
        {
            JSClass ret;
            if ((ret = lookupClass(name,m_classNum)) != null)
                return ret;
            else
                return m_base.getQualifiedClass(name);
        }
        public String getShortName(JSClass c)
        {
            if (c.getName().startsWith(m_info.m_enclosingClass))
                return c.getName().substring(m_info.m_enclosingClassLen);
            else
                return m_base.getShortName(c);
        }
        public StringBuffer getClassQualification()
        {
            return new StringBuffer(m_info.m_enclosingClass);
        }
        public boolean isLoadedClass(String name)
        {
            return lookupClass(name,m_classNum) != null ||
                m_base.isLoadedClass(name);
        }
        public void addClass(JSClass c)
        {
            throw new IllegalArgumentException("can't add classes to snapshot");
        }
    }

    class Window extends Snapshot
    {
        Window(int classNum)
        {
            super(classNum);
        }
        public void addClass(JSClass c)
        {
            // Adding a name that is already visible throws ClassCircularityError.
            if (isLoadedClass(c.getName()))
                throw new ClassCircularityError(c.getName());
            // The window's count moves forward; other views keep their older counts.
            m_classNum = BlockClassResolver.this.addClass(c, m_classNum);
        }
    }

    private JSClass lookupClass(String name, int classCount)
    {
        for (int i = 0; i < classCount; ++i) {
            JSClass retval = (JSClass) m_classes.elementAt(i);
            if (retval.getName().equals(name))
                return retval;
        }
        return null;
    }

    private int addClass(JSClass c, int classCount)
    {
        // Only a view whose count matches the list size may append. For example, two windows made
        // at size 2 both hold count 2; once one adds and the size becomes 3, the other's add
        // throws IllegalArgumentException.
        if (classCount != m_classes.size())
            throw new IllegalArgumentException("illegal call to addClass");
        if (!c.getName().startsWith(m_info.m_enclosingClass))
            throw new IllegalArgumentException("illegal class name");

        m_classes.addElement(c);
        return classCount+1;
    }

    private Vector m_classes = new Vector();
}
