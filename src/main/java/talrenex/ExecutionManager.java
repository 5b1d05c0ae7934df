package talrenex;

/**
 * What keeps the session's executions, as the server side reaches them.
 */
public interface ExecutionManager {
}
