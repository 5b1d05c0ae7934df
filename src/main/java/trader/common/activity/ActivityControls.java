package trader.common.activity;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jclient.Cell;
import jclient.ClientContext;
import jclient.popup.PopupMenuBuilder;

import obtator.trader.common.PopupHost;

import trader.common.tag.Tag;

/**
 * The tables of a window's trading activity: the session's orders that the window's filter lets
 * through, all of them, those working, and those done, each listed by contract, side, quantity and
 * state; and the right-click menu they share.
 */
public class ActivityControls {
    /** which of a window's orders a control lists */
    public interface OrderFilter {
        boolean accept(Cell order);
    }

    private final PopupMenuBuilder popupHost = new PopupMenuBuilder();
    private final Control all;
    private final Control working;
    private final Control done;
    private final Control mine;
    /** the tables follow the session's orders as they are placed, filled and cancelled */
    private final jclient.OrderListener ordersListener = order -> javax.swing.SwingUtilities.invokeLater(this::refresh);

    public ActivityControls(OrderFilter filter) {
        all = new Control("Orders", filter);
        working = new Control("Working", order -> filter.accept(order) && order.isWorking());
        done = new Control("Done", order -> filter.accept(order) && !order.isWorking());
        mine = new Control("All_Orders", order -> true);
        ClientContext.getInstance().getOrderRegistry().addListener(ordersListener);
    }

    /** The window is closed: its tables follow the session's orders no more. */
    public void dispose() {
        ClientContext.getInstance().getOrderRegistry().removeListener(ordersListener);
    }

    public PopupHost getPopupHost() {
        return popupHost;
    }

    public Control getFirstControl() {
        return all;
    }

    public Control getSecondControl() {
        return working;
    }

    public Control getThirdControl() {
        return done;
    }

    public Control getFourthControl() {
        return mine;
    }

    /** Lists the session's orders again in each table. */
    public void refresh() {
        all.refresh();
        working.refresh();
        done.refresh();
        mine.refresh();
    }

    /** One table of the activity: the session's orders its filter accepts. */
    public static class Control {
        private final Tag tag;
        private final OrderFilter filter;
        private final List<Cell> orders = new ArrayList<Cell>();
        private final Model model = new Model();
        private final OrderTable table = new OrderTable();

        Control(String key, OrderFilter filter) {
            this.tag = new Tag(key);
            this.filter = filter;
            table.setName(key);
        }

        public OrderTable getTable() {
            return table;
        }

        public String getTitle() {
            return tag.text();
        }

        public void refresh() {
            orders.clear();
            for (Cell order : ClientContext.getInstance().getOrderManager().getCells()) {
                if (filter.accept(order)) {
                    orders.add(order);
                }
            }
            model.fireTableDataChanged();
        }

        /** the table of the orders; its selected rows are records of their orders */
        public class OrderTable extends JTable implements pelbetec.selection.SelectableTable {
            OrderTable() {
                super(model);
            }

            public pelbetec.selection.OrderRecord[] getSelections(pelbetec.selection.SelectionProvider provider) {
                int[] rows = getSelectedRows();
                pelbetec.selection.OrderRecord[] records = new pelbetec.selection.OrderRecord[rows.length];
                for (int i = 0; i < rows.length; i++) {
                    Cell order = orders.get(convertRowIndexToModel(rows[i]));
                    records[i] = new pelbetec.selection.OrderRecord(order, null, provider);
                }
                return records;
            }
        }

        private class Model extends AbstractTableModel {
            private final String[] names = { "Symbol", "Action", "Quantity", "Status" };

            public int getRowCount() {
                return orders.size();
            }

            public int getColumnCount() {
                return names.length;
            }

            @Override
            public String getColumnName(int column) {
                return new Tag(names[column]).text();
            }

            public Object getValueAt(int row, int column) {
                Cell order = orders.get(row);
                switch (column) {
                case 0:
                    return order.getInstrument().getSymbol();
                case 1:
                    return order.getSide() == '2' ? "SELL" : "BUY";
                case 2:
                    return Long.valueOf((long) order.getQuantity());
                default:
                    return order.getState();
                }
            }
        }
    }
}
