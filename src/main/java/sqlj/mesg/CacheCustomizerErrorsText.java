/*
 * Supplies, as a ListResourceBundle, the English entries that CacheCustomizerErrors loads under
 * the base name sqlj.mesg.CacheCustomizerErrorsText. Each key maps to a String or a String array.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * English base bundle of the statement-cache customizer messages.
 */
public class CacheCustomizerErrorsText extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }

    /**
     * Each message key mN may be followed by mN@args, mN@cause and mN@action entries, and m1 has
     * only its text. The keys must match the ones that CacheCustomizerErrors asks for. The m5 and
     * m6 texts both cover a size of 0, with and without an existing customization.
     */
    static final Object[][] contents =
    {
        {"m1", "statement cache size (number of statements to cache per connection, 0 to remove the statement cache customization)"},

        {"m2", "invalid statement cache size: must be zero or greater"},
        {"m2@cause", "A negative statement cache size was given to the statement cache customizer."},
        {"m2@action", "Set the cache size to 0 or to a positive number."},

        {"m3", "registering statement cache customization (size = {0})"},
        {"m3@args", new String[] {"cache size"}},
        {"m3@cause", "A statement cache customization with a cache size of {0} was installed into the profile being customized."},
        {"m3@action", "No further action required."},

        {"m4", "replacing statement cache customization (size = {0})"},
        {"m4@args", new String[] {"cache size"}},
        {"m4@cause", "The profile being customized already had a statement cache customization. It was replaced by one with a cache size of {0}."},
        {"m4@action", "No further action required."},

        {"m5", "removing statement cache customization"},
        {"m5@cause", "A cache size of 0 was requested, so the statement cache customization was removed from the profile being customized."},
        {"m5@action", "No further action required."},

        {"m6", "unchanged"},
        {"m6@cause", "A cache size of 0 was requested and the profile had no statement cache customization. The profile was not modified."},
        {"m6@action", "No further action required."},
    };
}
