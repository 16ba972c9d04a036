package sqlj.framework.ide;

/**
 * The IDE's handle for questions about options, passed on to the translation context.
 * The translator calls no member of it yet.
 */
public interface TranslationOptionsQuery
{
}
