package portfolio.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a portfolio; a copy-on-write list, so they may be told of a change while one
 * of them adds or removes another.
 */
class PortfolioListeners extends CopyOnWriteArrayList
{
}
