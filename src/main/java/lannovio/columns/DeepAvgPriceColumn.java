package lannovio.columns;

/**
 * The average price column of the deep book, over the levels up to a row.
 */
public interface DeepAvgPriceColumn {
}
