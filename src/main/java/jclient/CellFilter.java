package jclient;

/**
 * Chooses cells, such as the orders of one owner or the ones that are ready.
 */
public interface CellFilter {
    /**
     * True for a cell the filter keeps; false leaves it out.
     */
    boolean accept(Cell cell);
}
