package jalrotor.trades;

/**
 * What keeps the session's trades, as the server side reaches them.
 */
public interface TradesManager {
}
