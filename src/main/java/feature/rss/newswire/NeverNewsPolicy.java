/*
 * Opposite of AlwaysNewsPolicy: a stateless NewsPolicy that is never available or enabled, covers
 * NewsSourceType.ALL, and has empty prefix and suffix and a null key.
 */
package feature.rss.newswire;

import java.util.Set;

import feature.rss.NewsSourceType;

class NeverNewsPolicy implements NewsPolicy {

    NeverNewsPolicy() {
    }

    public NewsSourceType getExchange() {
        return NewsSourceType.ALL;
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public String getSuffix() {
        return "";
    }

    public String getPrefix() {
        return "";
    }

    public boolean isRestricted() {
        return false;
    }

    public String getKey() {
        return null;
    }

    public Set getItems() {
        return ITEMS;
    }

    /**
     * Returns the shared NEVER instance; there is no state to copy.
     */
    public NewsPolicy copy() {
        return NEVER;
    }
}
