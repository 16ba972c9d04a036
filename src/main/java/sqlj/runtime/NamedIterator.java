package sqlj.runtime;

/**
 * An iterator whose columns are bound by name: the generated class has one accessor per column,
 * named like the column.
 */
public interface NamedIterator extends ResultSetIterator
{
}
