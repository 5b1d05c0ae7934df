package scanner;

/**
 * Something a simulation changed for a while; finish puts it back.
 */
public interface SimulationRunner {
    /** Ends the simulation; the code is what the simulation kept to put things back. */
    void finish(int code);
}
