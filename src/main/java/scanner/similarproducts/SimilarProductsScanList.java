package scanner.similarproducts;

import java.util.ArrayList;

/**
 * The similar products scans of a contract, in the order they are shown.
 */
public class SimilarProductsScanList extends ArrayList<SimilarProductsScan> {
}
