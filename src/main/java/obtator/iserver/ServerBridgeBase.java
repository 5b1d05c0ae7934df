package obtator.iserver;

/**
 * The server side's access to the program: the bridge that is there outside the server tells it is not available.
 */
public interface ServerBridgeBase {
}
