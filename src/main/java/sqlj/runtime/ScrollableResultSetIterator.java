package sqlj.runtime;

/**
 * An untyped iterator that can scroll.
 */
public interface ScrollableResultSetIterator extends ResultSetIterator, Scrollable
{
}
