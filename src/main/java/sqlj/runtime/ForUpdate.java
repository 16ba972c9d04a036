package sqlj.runtime;

/**
 * Naming this interface in the implements clause of an iterator declaration makes the iterator
 * usable in positioned UPDATE and DELETE (WHERE CURRENT OF). The generated class then carries the
 * row's ROWID as a hidden column and the methods setROWIDAvailable and isROWIDAvailable.
 */
public interface ForUpdate
{
}
