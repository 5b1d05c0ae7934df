/*
 * Value extractor that returns each balance item's value exactly as getValue reports it.
 */
package talrenex;

class BalanceExtractor implements ValueExtractor {
  final BalanceSummary owner;
  
  BalanceExtractor(BalanceSummary owner) {
    this.owner = owner;
  }
  
  public double extract(BalanceItem item) {
    return item.getValue();
  }
}
