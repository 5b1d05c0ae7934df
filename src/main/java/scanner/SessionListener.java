package scanner;

/**
 * A scan the scanner service keeps up with the session: routed its responses and the scanner
 * parameters under its view's scan id, and told of the session's end and losses of connection.
 */
public interface SessionListener extends ScanListener, rallero.MarketDataListener {
    /**
     * Its view's scan id decides which responses and parameters are routed here.
     */
    ScannerUi getView();

    void onDisconnect(int reason);

    void onLogout();

    void onSessionExit();
}
