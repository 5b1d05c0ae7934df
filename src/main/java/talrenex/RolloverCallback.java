/*
 * Visitor that turns each accepted instrument's row into a rollover item and appends it to the
 * shared results list. Rows are skipped when the instrument is null, when the rollover filter
 * rejects it, or when the quantity truncates to zero.
 */
package talrenex;

import java.util.List;

import feature.optionhedger.rollover.RolloverItem;

import jclient.Instrument2;

class RolloverCallback implements RolloverVisitor {
	final RolloverFilter rolloverDb;
	final List results;
	final AbstractExecRowFactory parent;
  
  RolloverCallback(AbstractExecRowFactory parent, RolloverFilter rolloverDb,
      List results) {
    this.parent = parent;
    this.rolloverDb = rolloverDb;
    this.results = results;
  }
  
  public void visit(Instrument2 instrument, final RowData orders) {
    if (instrument == null) return;

    if (!rolloverDb.accepts(instrument)) return;
    // The cast truncates toward zero, so a quantity of 0.7 becomes 0 and the row is skipped.
    int quantity = (int) orders.getQuantity();
    if (quantity == 0) return;
    RolloverItem item = new RolloverItem(instrument, AbstractExecRowFactory.targetOf(parent), quantity);
    AbstractExecRowFactory.fillRollover(parent, orders, item);

    this.results.add(item);
  }
}
