package feature.integratedticket;

import java.awt.FlowLayout;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.integratedticket.config.IntegratedTicketConfig;

import jclient.Cell;

import jutils.Log;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectionListener;

/**
 * A line under the ticket's buttons telling of one order: its side, size, contract, price and
 * state, kept up to date while the order changes and updates are not suspended.
 */
public class OrderStatusBar extends JPanel implements SelectionListener {
    private final JLabel label = new JLabel(" ");
    /**
     * An order's changes may arrive off the event thread, so they are shown through invokeLater.
     */
    private final Observer watcher = (o, arg) -> SwingUtilities.invokeLater(this::showOrder);
    private Cell cell;
    private boolean suspended;

    public OrderStatusBar(IntegratedTicketConfig config, IntegratedTicketWindow window) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        add(label);
    }

    /** Tells of the order; none for null. */
    public void setCell(Cell cell) {
        // The former order is unwatched first, so only one order updates the line.
        if (this.cell != null) {
            this.cell.unwatch(watcher);
        }
        this.cell = cell;
        if (cell != null) {
            cell.watch(watcher);
        }
        showOrder();
    }

    private void showOrder() {
        // While suspended, changes are dropped; resume shows the order as it is at that point.
        if (suspended) {
            return;
        }
        // No order, or an order with no contract, shows a blank line.
        if (cell == null || cell.getInstrument() == null) {
            label.setText(" ");
            return;
        }
        // A limit price at the max value shows the order type instead, e.g. "BUY 100 XYZ MKT";
        // otherwise "BUY 100 XYZ LMT 12.5".
        label.setText((cell.isSell() ? "SELL " : "BUY ") + (long) cell.getQuantity() + " " + cell.getInstrument().getSymbol()
                + (Log.isMaxValue(cell.getLimitPrice()) ? " " + cell.getOrderType() : " LMT " + cell.getLimitPrice())
                + "  " + cell.getState());
    }

    /** The order the ticket selects is told of. */
    public void selectionChanged(OrderRecord[] records) {
        // Only the first record counts; no records, or one without an order, clears the line.
        setCell(records != null && records.length > 0 && records[0].hasOrder() ? records[0].getOrder() : null);
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
        showOrder();
    }

    public void destroy() {
        // Unwatches the order, so its changes no longer reach this bar.
        setCell(null);
    }
}
