package lannovio.columns;

/**
 * The price column of a deep book level.
 */
public interface DeepPriceColumn {
}
