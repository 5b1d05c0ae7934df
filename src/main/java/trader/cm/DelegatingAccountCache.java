/*
 * Forwards per-type subscriber registration and position notifications to a wrapped cache, so
 * several caches share one set of subscribers. All other state, values and positions included,
 * stays in the instance's own inherited fields.
 */
package trader.cm;

import jalrotor.PortfolioType;
import jalrotor.Position;

import trader.common.data.PositionSubscriber;

final class DelegatingAccountCache extends AccountCache
{
    private final AccountCache delegate;

    public DelegatingAccountCache(AccountCache cache)
    {
        // reset on this instance clears its own data but signals the end through the wrapped
        // cache.
        delegate = cache;
    }
    
    @Override
    public void addSubscriber(PortfolioType type, PositionSubscriber u)
    {
        delegate.addSubscriber(type, u);
    }

    @Override
    public void removeSubscriber(PortfolioType type, PositionSubscriber u)
    {
        delegate.removeSubscriber(type, u);
    }

    @Override
    void notifyEnd(PortfolioType type)
    {
        delegate.notifyEnd(type);
    }
    
    @Override
    void notifySubscribers(PortfolioType type, Position update)
    {
        delegate.notifySubscribers(type, update);
    }
    
    @Override
    void notifyAllPosition(Position update)
    {
        delegate.notifyAllPosition(update);
    }
}
