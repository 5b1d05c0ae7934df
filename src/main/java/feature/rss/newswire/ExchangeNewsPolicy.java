/*
 * NewsPolicy for a single NewsSourceType. It is always available, unrestricted and has empty
 * prefix and suffix, while isEnabled follows the client's global news setting. equals compares the
 * exchange fields through Log.equal and hashCode uses the same field, so two policies for one
 * exchange match as set or map keys.
 */
package feature.rss.newswire;

import java.util.Set;

import feature.rss.NewsSourceType;

import jclient.ClientContext;

import feature.rss.NewsUtil;
import jutils.Log;

public class ExchangeNewsPolicy implements NewsPolicy {

    public ExchangeNewsPolicy(NewsSourceType sourcetype) {
        exchange = sourcetype;
    }

    public NewsSourceType getExchange() {
        return exchange;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isEnabled() {
        // Read on every call, so a change to the news settings takes effect without building a new
        // policy.
        return ClientContext.get().getSettings().getNewsSettings().isEnabled();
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
        // The key is the prefix, which is the empty string here.
        return getPrefix();
    }

    public Set getItems() {
        return ITEMS;
    }

    public NewsPolicy copy() {
        // A fresh instance with the same exchange, equal to this one under equals.
        return new ExchangeNewsPolicy(exchange);
    }

    @Override
    public boolean equals(Object obj) {
        int flow = NewsUtil.flag ? 1 : 0;
        Object other = this;
        if (flow == 0) {
            if (other == obj) {
                return true;
            }
            other = obj;
        }
        if (flow == 0) {
            if (other == null) {
                return false;
            }
            other = obj;
        }
        if (flow == 0) {
            if (!(other instanceof ExchangeNewsPolicy)) {
                return false;
            }
            other = obj;
        }
        ExchangeNewsPolicy policy = (ExchangeNewsPolicy) other;
        return Log.equal(exchange, policy.exchange);
    }

    @Override
    public int hashCode() {
        return exchange.hashCode();
    }

    private final NewsSourceType exchange;
}
