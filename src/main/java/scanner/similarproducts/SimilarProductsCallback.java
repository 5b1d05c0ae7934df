package scanner.similarproducts;

/**
 * Hears of the similar products scans of a contract, or of why they could not be run.
 */
public interface SimilarProductsCallback {
    /**
     * The list of scans, in the order they are shown.
     */
    void onSuccess(SimilarProductsScanList list);

    /**
     * Says why the scans could not be run.
     */
    void onError(String message);
}
