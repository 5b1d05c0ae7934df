package talrenex;

/**
 * An execution of an order as the server reports it (ExecElement).
 */
public interface Execution {
}
