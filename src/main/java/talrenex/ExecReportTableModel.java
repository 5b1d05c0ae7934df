package talrenex;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jfix.ExecutionFilter;

/**
 * The rows of the trades table: the window's executions that its filter accepts, in the order
 * they came; averaged, the account's position rows, one a contract (its position, average price
 * and realized profit).
 */
class ExecReportTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private static final String[] COLUMNS = { "Contract", "Side", "Quantity", "Price", "Time" };
    private static final String[] POSITION_COLUMNS = { "Contract", "Position", "Avg Price", "Realized P&L" };
    private static final java.text.DecimalFormat FORMAT = new java.text.DecimalFormat("#,##0.00");

    /** the account's position rows, which the executions make and change */
    private final PositionRowOwner positions = new PositionRowOwner(null, new belvalio.PriceFormatter(), FORMAT,
            jclient.ClientContext.getInstance().getAccountSpec());
    private boolean averaged;
    /** the executions shown by their contract's ticker (those of one contract as they came), else as they came */
    private boolean sorted;
    /** the contracts (ids) whose position rows show their executions under them; auto-expanded, each new one's too */
    private final java.util.Set<Integer> expanded = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private boolean autoExpand;

    private final ExecReportList reports = new ExecReportList();
    private final ExecReportList shown = new ExecReportList();
    private ExecutionFilter filter;

    /** Adds an execution of the server's report, booked on its contract's position row; it shows if the filter accepts it. */
    void addReport(ExecReportElement report) {
        positions.execute(report);
        if (autoExpand) expanded.add(report.getConId());
        reports.add(report);
        ExecElement element = report.getElement();
        if (filter == null || filter.accept(element.getConId(), element.getSide())) {
            shown.add(report);
            sort();
        }
        SwingUtilities.invokeLater(new TableRefreshTask(this));
    }

    /** Shows the executions this filter accepts; a null filter shows all. */
    public void applyFilter(ExecutionFilter filter) {
        this.filter = filter;
        shown.clear();
        for (int i = 0; i < reports.size(); i++) {
            ExecElement element = reports.getReport(i).getElement();
            if (filter == null || filter.accept(element.getConId(), element.getSide())) {
                shown.add(reports.getReport(i));
            }
        }
        sort();
        fireTableDataChanged();
    }

    /** Sorts the executions shown by their contract's ticker, or shows them as they came. */
    void setSorted(boolean sorted) {
        this.sorted = sorted;
        applyFilter(filter);
    }

    @SuppressWarnings("unchecked")
    private void sort() {
        if (sorted) {
            shown.sort(java.util.Comparator.comparing(a -> ((ExecReportElement) a).getTicker(), java.util.Comparator.nullsFirst(java.util.Comparator.<String>naturalOrder())));
        }
    }

    /** Shows the position rows (averaged), else the executions. */
    void setAveraged(boolean averaged) {
        this.averaged = averaged;
        fireTableStructureChanged();
    }

    /** Shows the executions under every position row shown, or under none; auto-expanded, under new ones too. */
    void setExpanded(boolean expand, boolean autoExpand) {
        this.autoExpand = autoExpand;
        expanded.clear();
        for (ContractPositionRow position : positions.getRows()) {
            if (expand) expanded.add(position.getConId());
        }
        fireTableDataChanged();
    }

    /** averaged, the position rows, each followed by the executions shown of its contract when it is expanded */
    private java.util.List<Object> averagedRows() {
        java.util.List<Object> rows = new java.util.ArrayList<Object>();
        for (ContractPositionRow position : positions.getRows()) {
            rows.add(position);
            for (int i = 0; expanded.contains(position.getConId()) && i < shown.size(); i++) {
                if (shown.getReport(i).getConId() == position.getConId()) rows.add(shown.getReport(i));
            }
        }
        return rows;
    }

    PositionRowOwner getPositions() {
        return positions;
    }

    /** the row's execution; averaged, the execution that opened the row's position */
    ExecReportElement getReport(int row) {
        Object item = averaged ? averagedRows().get(row) : shown.getReport(row);
        return item instanceof ContractPositionRow ? ((ContractPositionRow) item).getReport() : (ExecReportElement) item;
    }

    @Override
    public int getRowCount() {
        return averaged ? averagedRows().size() : shown.size();
    }

    @Override
    public int getColumnCount() {
        return averaged ? POSITION_COLUMNS.length : COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return averaged ? POSITION_COLUMNS[column] : COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        Object item = averaged ? averagedRows().get(row) : null;
        if (item instanceof ContractPositionRow) {
            ContractPositionRow position = (ContractPositionRow) item;
            boolean isLong = position.getLongQuantity() >= position.getShortQuantity();
            switch (column) {
            case 0: return position.getDisplayName();
            case 1: return FORMAT.format(position.getLongQuantity() - position.getShortQuantity());
            case 2: return isLong ? position.getFormattedLongValue() : position.getFormattedShortValue();
            default: return FORMAT.format(position.getRealizedProfit());
            }
        }
        ExecReportElement report = getReport(row);
        ExecElement element = report.getElement();
        // an execution under its position row shows its side, quantity, price and time
        switch (item == null ? column : column + 1) {
        case 0: return jutils.Log.isEmpty(report.getTicker()) ? Integer.valueOf(element.getConId()) : report.getTicker();
        case 1: return element.getSide() == 'B' ? "BUY" : "SELL";
        case 2: return jutils.Log.formatNumber(report.getQuantity());
        case 3: return jutils.Log.isValid(report.getPrice()) ? jutils.Log.formatNumber(report.getPrice()) : "";
        default: return new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(report.getTime()));
        }
    }
}
