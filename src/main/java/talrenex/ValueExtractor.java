package talrenex;

/**
 * Reads the value of a balance item that a summary adds up.
 */
interface ValueExtractor {
  /**
   * The amount of the item that the summary adds up.
   */
  double extract(BalanceItem item);
}
