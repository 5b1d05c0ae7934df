package feature.rss.newswire;

import java.util.HashSet;
import java.util.Set;

import feature.rss.NewsSourceType;

/**
 * Decides whether a news source is offered and enabled, and what prefix, suffix, key and items it
 * carries.
 */
public interface NewsPolicy {

    public abstract NewsSourceType getExchange();

    public abstract boolean isAvailable();

    public abstract boolean isEnabled();

    public abstract boolean isRestricted();

    public abstract String getPrefix();

    public abstract String getSuffix();

    public abstract String getKey();

    public abstract Set getItems();

    /**
     * Stateless policies may return themselves; stateful ones return a new instance.
     */
    public abstract NewsPolicy copy();

    /** whether the source's titles carry a prefix of their own */
    default boolean hasPrefix() {
        return getPrefix() != null && getPrefix().length() > 0;
    }

    /** the code of the source: its key */
    default String getCode() {
        return getKey();
    }

    /** the name a title shows: the prefix, else the kind of source */
    default String getName() {
        return getPrefix() != null && getPrefix().length() > 0 ? getPrefix() : getExchange().name();
    }

    public static final NewsPolicy ALWAYS = new AlwaysNewsPolicy();
    public static final NewsPolicy NEVER = new NeverNewsPolicy();
    public static final NewsPolicy EXCHANGE = new ExchangeNewsPolicy(NewsSourceType.EXCHANGE);
    /**
     * Shared item set that the built-in policies return; changes to it are seen by all of them.
     */
    public static final Set ITEMS = new HashSet();

}
