package trader.common.activity;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import jclient.Cell;
import jclient.ClientContext;
import jclient.OrderListener;

import jtable.basic.PinkTable;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.TableSelectionController;

import trader.action.OrderSelection;
import trader.common.tag.Tag;

/**
 * The trading activity of a window: the session's orders of the window's security, each one a row
 * (time, side, quantity, price, state) that follows its state in the log table of the window's
 * activity view. The selection contexts of the window read the orders selected in the log.
 */
public class ActivityController implements OrderListener {
    /**
     * Decides which session orders join on update; with a null security it takes none.
     */
    private final ActivityFactory.SecurityActivity activity;
    /**
     * Copy-on-write: written from listener threads, read on the event thread.
     */
    private final List<Cell> orders = new CopyOnWriteArrayList<Cell>();
    private final LogTable logTable = new LogTable();
    /**
     * Null until createHandler; till then a new row does not reopen the log.
     */
    private ActivityHandler handler;
    private final boolean logVisible = true;

    public ActivityController(ActivityFactory.SecurityActivity activity) {
        this.activity = activity;
        // Registered on construction; destroy removes it.
        ClientContext.getInstance().getOrderRegistry().addListener(this);
    }

    /** the security's activity the window shows */
    public Activity getActivity() {
        return activity;
    }

    /** whether the window shows the log under its content */
    public boolean isLogVisible() {
        return logVisible;
    }

    /** the view of the log, for the host window */
    public ActivityView createView(ActivityHost host, Object settings) {
        ActivityView view = new ActivityView();
        // Every view wraps the same log table; a Swing component has one parent, so a newer view
        // takes the table from an older one.
        view.addTab(new Tag("Orders").text(), new JScrollPane(logTable));
        return view;
    }

    public ActivityHandler createHandler(javax.swing.JSplitPane split) {
        handler = new ActivityHandler(split);
        return handler;
    }

    public void addSelectionContext(SelectionProvider context) {
        // Only table selection controllers get the log; other providers are ignored.
        if (context instanceof TableSelectionController) {
            ((TableSelectionController) context).addTable(logTable);
        }
    }

    public void removeSelectionContext(SelectionProvider context) {
        if (context instanceof TableSelectionController) {
            ((TableSelectionController) context).removeTable(logTable);
        }
    }

    /** An order placed from the window joins its activity. */
    public void addOrder(final Cell order) {
        if (!orders.contains(order)) {
            orders.add(order);
        }
        // an order the log already shows is one row that takes its state; its state is read on the event thread,
        // where the log is cleared and changed, so changes heard on other threads and queued there in another order
        // do not log the order twice. A row tells the time the order was first logged, kept when the log is shown again.
        onEventThread(new Runnable() {
            public void run() {
                // A null state shows as an empty status.
                Object state = order.getState() == null ? "" : order.getState();
                int logged = logTable.rowOrders.indexOf(order);
                if (logged >= 0) {
                    // Column 4 is Status; the time, side, quantity and price of the row stay as
                    // first logged.
                    logTable.log.setValueAt(state, logged, 4);
                    return;
                }
                // The time reads like 14:05:09. Side '1' is BUY, any other side SELL. A limit
                // price of Double.MAX_VALUE shows as an empty price.
                Object[] row = { loggedTimes.computeIfAbsent(order, first -> new SimpleDateFormat("HH:mm:ss").format(new Date())), order.getSide() == '1' ? "BUY" : "SELL",
                        Double.valueOf(order.getQuantity()), order.getLimitPrice() == Double.MAX_VALUE ? (Object) "" : Double.valueOf(order.getLimitPrice()), state };
                // Row 0 of the model and index 0 of rowOrders are written together, so model row i
                // is always the order at rowOrders.get(i).
                logTable.log.insertRow(0, row);
                logTable.rowOrders.add(0, order);
                if (handler != null) {
                    handler.onActivity();
                }
            }
        });
    }

    /** the time each order was first logged */
    private final java.util.Map<Cell, String> loggedTimes = new java.util.HashMap<Cell, String>();

    public void onOrderUpdate(Cell order) {
        // An order once added keeps being logged after it stops matching the activity.
        if (orders.contains(order) || activity.contains(order)) {
            addOrder(order);
        }
    }

    /** Runs the change of the log at once on the event thread, else after the changes queued there, so they keep their order. */
    private static void onEventThread(Runnable change) {
        if (SwingUtilities.isEventDispatchThread()) {
            change.run();
        } else {
            SwingUtilities.invokeLater(change);
        }
    }

    /** Another security: the log starts again with its orders. */
    public void reset() {
        // The order list empties at once; the log may empty later, on the event thread.
        orders.clear();
        clearLog();
    }

    public void clearLog() {
        onEventThread(new Runnable() {
            public void run() {
                // Rows and their orders are cleared together so the indexes stay in step.
                logTable.log.setRowCount(0);
                logTable.rowOrders.clear();
            }
        });
    }

    public boolean hasLogTable() {
        // The table is final and set on construction, so this is always true.
        return logTable != null;
    }

    public LogTable getLogTable() {
        return logTable;
    }

    public void setFont(Font font) {
        logTable.setFont(font);
    }

    public void goPink(boolean pink) {
        // Off returns to the look and feel's grid color.
        logTable.setGridColor(pink ? PinkTable.PINK_GRID_COLOR : UIManager.getColor("Table.gridColor"));
    }

    /** the window's working orders */
    public OrderSelection getOrderSelection() {
        return new OrderSelection() {
            public Cell[] getOrders() {
                // The orders are read each time getOrders is called, not when the selection was
                // made.
                List<Cell> working = new ArrayList<Cell>();
                for (Cell order : orders) {
                    if (order.isActive()) {
                        working.add(order);
                    }
                }
                return working.toArray(new Cell[0]);
            }
        };
    }

    public void destroy() {
        ClientContext.getInstance().getOrderRegistry().removeListener(this);
        orders.clear();
    }

    /** The log of the activity: newest first; its selected rows are records of their orders. */
    @SuppressWarnings("serial")
    public static class LogTable extends JTable implements SelectableTable {
        final DefaultTableModel log = new DefaultTableModel(new Object[] { new Tag("Time").text(), new Tag("Action").text(),
                new Tag("Quantity").text(), new Tag("Price").text(), new Tag("Status").text() }, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // The log is read only.
                return false;
            }
        };

        /** the order of each row */
        final List<Cell> rowOrders = new ArrayList<Cell>();

        LogTable() {
            setModel(log);
        }

        public void setColor(Color color) {
            setBackground(color);
        }

        public OrderRecord[] getSelections(SelectionProvider provider) {
            int[] rows = getSelectedRows();
            OrderRecord[] records = new OrderRecord[rows.length];
            for (int i = 0; i < rows.length; i++) {
                // Maps a view row to its model row, so a sorted or filtered view still yields the
                // right order.
                records[i] = new OrderRecord(rowOrders.get(convertRowIndexToModel(rows[i])), null, provider);
            }
            return records;
        }
    }
}
