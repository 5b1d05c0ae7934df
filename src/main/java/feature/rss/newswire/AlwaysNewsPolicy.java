/*
 * Stateless NewsPolicy that admits every source: always available and enabled, unrestricted, with
 * empty prefix and suffix, a null key and the shared ITEMS set.
 */
package feature.rss.newswire;

import java.util.Set;

import feature.rss.NewsSourceType;

class AlwaysNewsPolicy implements NewsPolicy {

    AlwaysNewsPolicy() {
    }

    public NewsSourceType getExchange() {
        return NewsSourceType.ALL;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isEnabled() {
        return true;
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
     * Returns the shared ALWAYS instance instead of a new object, since there is no state to copy.
     */
    public NewsPolicy copy() {
        return ALWAYS;
    }
}
