package jcolumn.quotedetails;

/**
 * A quote details column that groups several prices of a row in one cell; the configure dialog
 * lets the user show or hide each such column.
 */
public interface PricesGroupColumn {

    /**
     * The column's id and name, as the configure dialog lists it.
     */
    int getId();

    String getName();
}
