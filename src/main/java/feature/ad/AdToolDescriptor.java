package feature.ad;

import ji18n.Language;

/**
 * An analytical tool of the program, named by its language key.
 */
public class AdToolDescriptor {
    /**
     * No equals is defined, so AdTools lookups match only this same instance.
     */
    public static final AdToolDescriptor RISK_NAVIGATOR = new AdToolDescriptor("Risk_Navigator");

    private final String key;

    public AdToolDescriptor(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return Language.get(key);
    }
}
