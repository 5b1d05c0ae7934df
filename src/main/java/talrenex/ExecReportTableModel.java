package talrenex;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jfix.ExecutionFilter;

/**
 * The rows of the trades table: the window's executions that its filter accepts, in the order
 * they came.
 */
class ExecReportTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private static final String[] COLUMNS = { "Contract", "Side" };

    private final ExecReportList reports = new ExecReportList();
    private final ExecReportList shown = new ExecReportList();
    private ExecutionFilter filter;

    /** Adds an execution of the server's report; it shows if the filter accepts it. */
    void addReport(ExecReportElement report) {
        reports.add(report);
        ExecElement element = report.getElement();
        if (filter == null || filter.accept(element.getConId(), element.getSide())) {
            shown.add(report);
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
        fireTableDataChanged();
    }

    ExecReportElement getReport(int row) {
        return shown.getReport(row);
    }

    @Override
    public int getRowCount() {
        return shown.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        ExecElement element = getReport(row).getElement();
        if (column == 0) {
            return Integer.valueOf(element.getConId());
        }
        return element.getSide() == 'B' ? "BUY" : "SELL";
    }
}
