/*
 * What a details request needs from a content holder: whether it is disposed, its event key and
 * the callback that receives results.
 */
package feature.rss.details;

import feature.mt.client.rss.RssCallback;
import feature.mt.shared.reuters.ReutersEventKey;

public interface NewsContentSource
{

    public abstract boolean isDisposed();

    public abstract ReutersEventKey getReutersEvent();

    public abstract RssCallback getRssListener();
}
