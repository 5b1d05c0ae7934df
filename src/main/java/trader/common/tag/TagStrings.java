package trader.common.tag;

import ji18n.Language;

/**
 * Texts that the windows put after a value, in the user's language.
 */
public final class TagStrings {
    /** The word after a count of seconds. */
    public static final String SECONDS_SUFFIX = Language.get("Seconds");

    /**
     * Constants only. SECONDS_SUFFIX is resolved when the class first loads, not on each use.
     */
    private TagStrings() {
    }
}
