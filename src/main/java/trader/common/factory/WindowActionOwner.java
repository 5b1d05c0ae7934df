package trader.common.factory;

/**
 * Owner of the actions (enable, font, flag, refresh) that are applied to each open feature
 * window in turn; the actions keep it as their owner.
 */
class WindowActionOwner {
}
