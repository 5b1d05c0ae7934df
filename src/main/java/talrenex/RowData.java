package talrenex;

import portfolio.core.OptionContract;

/**
 * A row of the executions tree: an instrument (by its id), its contract, and the quantity of the
 * executions summed into it.
 */
class RowData {
  /**
   * Only the instrument's id is kept, not the instrument.
   */
  private final int instrument;
  private final OptionContract contract;
  /**
   * Starts at zero and grows through addQuantity.
   */
  private double quantity;

  RowData(int instrument, OptionContract contract) {
    this.instrument = instrument;
    this.contract = contract;
  }

  OptionContract getContract() {
    return contract;
  }

  double getQuantity() {
    return quantity;
  }

  /** an execution's quantity joins the row's */
  void addQuantity(double amount) {
    quantity += amount;
  }
}
