package talrenex;

import jclient.Cell;
import jclient.OrderListener;

/**
 * Adds each order the server reports filled to the trades table, as an execution of its contract and side.
 */
class FillListener implements OrderListener {
    final ExecReportTableModel model;

    FillListener(ExecReportTableModel model) {
        this.model = model;
    }

    public void onOrderUpdate(Cell order) {
        // Built as in ExecutionService: 'S' for a sell, 'B' otherwise. Where the row goes is up to
        // the model.
        model.addReport(new ExecReportElement(new ExecElement(order.getInstrument().getConid(), order.isSell() ? 'S' : 'B'), order));
    }
}
