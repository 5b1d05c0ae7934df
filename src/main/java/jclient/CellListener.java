package jclient;

/**
 * Told of the order row (cell) it now shows.
 */
public interface CellListener {
    /**
     * Called with the cell the listener now shows; through a CellDispatcher this is always on the
     * event thread.
     */
    void updateText(Cell cell);
}
