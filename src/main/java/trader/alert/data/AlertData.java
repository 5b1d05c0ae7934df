package trader.alert.data;

/**
 * The session's alerts, as the server side reaches them.
 */
public interface AlertData {
}
