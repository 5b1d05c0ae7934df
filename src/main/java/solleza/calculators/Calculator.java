package solleza.calculators;

/**
 * Computes a chart's derived values (its studies) from the chart's data; it holds what it has
 * computed until disposed.
 */
public interface Calculator {
    /**
     * Lets go of what the calculator has computed so far.
     */
    void dispose();
}
