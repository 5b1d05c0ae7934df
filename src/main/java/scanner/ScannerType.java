package scanner;

/**
 * What a scanner content scans for: the market scanner of the scanner window, the products
 * similar to a contract, or the contracts related to a set of contracts.
 */
public enum ScannerType {
    /**
     * the scanner window's own scan; the other two scan around given contracts
     */
    MARKET_SCANNER,
    SIMILAR_PRODUCTS,
    BULK_RELATED
}
