package talrenex;

import java.util.Iterator;
import java.util.List;

/**
 * Sum of the values of balance items, each read by the summary's extractor.
 */
class BalanceSummary {
  private final ValueExtractor extractor = new BalanceExtractor(this);

  double total(List items) {
    double sum = 0;
    for (Iterator itr = items.iterator(); itr.hasNext();) {
      // Each element must be a BalanceItem or the cast throws; an empty list totals 0.
      sum += extractor.extract((BalanceItem) itr.next());
    }
    return sum;
  }
}
