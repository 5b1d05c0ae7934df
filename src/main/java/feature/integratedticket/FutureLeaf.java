package feature.integratedticket;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

import veldaren.PreferencesItem;

/**
 * The activity panel of a ticket: the session's orders of the ticket's contract with their side,
 * size, price and state, kept up to date while the panel is attached.
 */
public class FutureLeaf implements AutoCloseable {
    private static final String[] COLUMNS = { "Action", "Quantity", "Symbol", "Type", "Lmt_Price", "Status" };

    private final IntegratedTicketWindow owner;
    private final OrdersModel model = new OrdersModel();
    /**
     * Reads the orders again every second while attached, so fills and cancels show without an
     * event.
     */
    private final Timer refresher = new Timer(1000, e -> model.reload());
    /**
     * A change of preferences also reloads the table.
     */
    private final PreferencesItem preferencesItem = new PreferencesItem(e -> model.reload());
    /**
     * Never null, since setContract turns null into NONE.
     */
    private Instrument2 contract = Instrument2.NONE;
    private boolean initialized;
    private JPanel panel;

    public FutureLeaf(IntegratedTicketWindow owner) {
        this.owner = owner;
    }

    public PreferencesItem getPreferencesItem() {
        return preferencesItem;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The ticket empties its extra panel on detach; the orders panel made once goes back in. */
    public void attach() {
        // Before createPanels there is no panel, so attach only starts the timer.
        if (panel != null) {
            owner.showExtraPanel(panel);
        }
        refresher.start();
    }

    public void detach() {
        refresher.stop();
    }

    public void setContract(Instrument2 contract) {
        this.contract = contract == null ? Instrument2.NONE : contract;
        model.reload();
    }

    /** The panel of the orders goes into the ticket's extra panel. */
    public void createPanels() {
        // Each call makes a new panel and table on the same model, and the last one is what attach
        // puts back.
        panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        owner.showExtraPanel(panel);
        initialized = true;
    }

    public void close() {
        // Only the timer stops; the panel stays where it is.
        refresher.stop();
    }

    private class OrdersModel extends AbstractTableModel {
        private List<Cell> orders = new ArrayList<Cell>();

        void reload() {
            // A fresh list replaces the old one rather than changing it in place.
            List<Cell> found = new ArrayList<Cell>();
            for (Cell cell : ClientContext.getInstance().getOrderManager().getCells()) {
                // An invalid contract matches no order, so the table is empty.
                if (contract.isValid() && contract.equals(cell.getInstrument())) {
                    found.add(cell);
                }
            }
            orders = found;
            fireTableDataChanged();
        }

        public int getRowCount() {
            return orders.size();
        }

        public int getColumnCount() {
            return COLUMNS.length;
        }

        public String getColumnName(int column) {
            return Language.get(COLUMNS[column]);
        }

        public Object getValueAt(int row, int column) {
            Cell order = orders.get(row);
            switch (column) {
                case 0:
                    return order.isSell() ? "SELL" : "BUY";
                case 1:
                    // The size is cut to a whole number, so 2.7 shows as 2.
                    return Long.valueOf((long) order.getQuantity());
                case 2:
                    return order.getInstrument().getSymbol();
                case 3:
                    return order.getOrderType();
                case 4:
                    // A limit price at the max value shows as an empty cell.
                    return Log.isMaxValue(order.getLimitPrice()) ? "" : String.valueOf(order.getLimitPrice());
                // Every column past Lmt_Price shows the state.
                default:
                    return order.getState();
            }
        }
    }
}
