package portfolio.core;

/**
 * Chooses the positions, by their contract, that a listener is told of.
 */
public interface PositionFilter {
    /**
     * Return true to tell the listener about positions in this contract.
     */
    boolean accepts(jclient.Instrument2 contract);
}
