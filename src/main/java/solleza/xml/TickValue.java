/*
 * Read-only view of a tick's time, price, size and halt state.
 */
package solleza.xml;

public interface TickValue {
    long getTimestamp();

    double getPriceValue();

    long getSizeValue();

    boolean hasValidSize();

    boolean hasHaltFlag();
}
