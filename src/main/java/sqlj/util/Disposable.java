package sqlj.util;

import java.util.Vector;

/**
 * Something that holds resources (statements, cached tables) to release when a translation
 * ends.
 */
public interface Disposable
{
  void dispose();

  /**
   * The global disposer: what registers here is handed on to the disposer of the current
   * translation (the one created last), or kept here when there is none.
   */
  Disposer disposer = new Disposer(null);

  /**
   * Disposes, in the order they were registered, the objects registered with it.
   */
  public static class Disposer
  {
    /** The disposer created last, which the global one hands registrations on to. */
    private static Disposer s_current = null;

    private Vector m_items = new Vector();

    public Disposer()
    {
      s_current = this;
    }

    /**
     * Only for the global disposer. It leaves s_current alone, so the global one never hands
     * registrations on to itself.
     */
    private Disposer(Object global)
    {
    }

    public synchronized void register(Disposable d)
    {
      // Only the global disposer forwards. Any other disposer keeps what is registered with it.
      if (this == disposer && s_current != null)
        s_current.register(d);
      else
        m_items.addElement(d);
    }

    /** Disposes every registered object once, and forgets it. */
    public void dispose()
    {
      Vector items;
      synchronized (this)
      {
        // Swapped under the lock and disposed outside it. An object registered during dispose()
        // lands in the fresh list and waits for the next call.
        items = m_items;
        m_items = new Vector();
      }
      for (int i = 0; i < items.size(); i++)
        ((Disposable)items.elementAt(i)).dispose();
    }
  }
}
