package sqlj.util;

import sqlj.framework.ide.TranslationOptionsQuery;

/**
 * State shared by the parts of one translator: the disposer that resources of the translation
 * register with, and the caller's query for option values (null on the command line).
 */
public class TranslationContext
{
    private Disposable.Disposer m_disposer;
    private TranslationOptionsQuery m_optionsQuery;

    /**
     * optionsQuery is null on the command line, so users of getOptionsQuery must allow for null.
     */
    public TranslationContext(Disposable.Disposer disposer, TranslationOptionsQuery optionsQuery)
    {
        m_disposer = disposer;
        m_optionsQuery = optionsQuery;
    }

    public Disposable.Disposer getDisposer()
    {
        return m_disposer;
    }

    public TranslationOptionsQuery getOptionsQuery()
    {
        return m_optionsQuery;
    }
}
