package talrenex;

/**
 * An item of a balance summary: a named amount.
 */
class BalanceItem {
  private final String name;
  /**
   * Fixed once the item is made; the summary only reads it.
   */
  private final double value;

  BalanceItem(String name, double value) {
    this.name = name;
    this.value = value;
  }

  String getName() {
    return name;
  }

  double getValue() {
    return value;
  }
}
