package obtator.jutils;

/**
 * Run for each symbol the session's collectors are asked to gather entries for.
 */
public interface Callback {
    /**
     * Takes one symbol per call.
     */
    void run(String symbol);
}
