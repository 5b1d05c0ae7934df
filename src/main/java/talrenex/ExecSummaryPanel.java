package talrenex;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Summary of the executions by symbol, one row a key with its summed amount; Reset empties it.
 */
class ExecSummaryPanel extends JPanel
{
    private SummaryData data;
    private final AbstractTableModel model = new AbstractTableModel()
    {
        // Reads the current data field, so after a reset the model shows the new summary without
        // being replaced.
        public int getRowCount() { return data.size(); }
        public int getColumnCount() { return 2; }
        public Object getValueAt(int row, int column)
        {
            return column == 0 ? (Object) data.getKey(row) : Double.valueOf(data.getAmount(row));
        }
    };

    ExecSummaryPanel(SummaryData data)
    {
        super(new BorderLayout());
        this.data = data;
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        JButton reset = new JButton("Reset");
        reset.addActionListener(new ResetClickListener(this));
        add(reset, BorderLayout.SOUTH);
    }

    /** empties the panel's summary: a new one of the same account */
    static void reset(ExecSummaryPanel panel)
    {
        // Only the account code carries over; every row of the old summary is dropped.
        panel.data = new SummaryData(panel.data.getAccountCode());
        // The table has to be told, because it was the data object that changed, not the model.
        panel.model.fireTableDataChanged();
    }
}
