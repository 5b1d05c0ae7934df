package pelbetec;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import ji18n.Language;

import trader.common.qfilter.QuickFilterPanel;

/**
 * Dialog listing hotkeys in a table that the quick filter above it narrows to the rows whose
 * text contains the typed filter.
 */
class HotkeyConfigDialog extends JDialog {
    private final TableModel tableModel;
    private final QuickFilterPanel filterPanel = new QuickFilterPanel(new JTextField(), Language.get("Filter"));
    private final FilteredModel filteredModel = new FilteredModel();
    /** the hotkeys edited, and the toggle that limits the rows to the selected features' hotkeys */
    private HotkeyMgr hotkeySet;
    private final JCheckBox filterToggle = new JCheckBox(Language.get("Selected_Features_Only"));

    /** The editor of the hotkey set's hotkeys: command, key and mouse button of each. */
    HotkeyConfigDialog(final Window owner, final HotkeyMgr hotkeys) {
        this(owner, hotkeys, null);
    }

    HotkeyConfigDialog(final Window owner, final TableModel model) {
        this(owner, null, model);
    }

    private HotkeyConfigDialog(final Window owner, final HotkeyMgr hotkeys, final TableModel model) {
        super(owner, Language.get("Hotkeys"));
        this.hotkeySet = hotkeys;
        this.tableModel = model != null ? model : new HotkeyTableModel(this);
        this.filterToggle.addActionListener(new DialogActionListener(this));
        getContentPane().add(this.filterToggle, BorderLayout.EAST);
        this.filterPanel.addFilterListener(new TableRefreshListener(this));
        getContentPane().add(this.filterPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JTable(this.filteredModel)), BorderLayout.CENTER);
        final JButton clear = new JButton(Language.get("Clear"));
        clear.addActionListener(new RefreshActionListener(this));
        getContentPane().add(clear, BorderLayout.SOUTH);
        // the rows shown follow the hotkeys added, replaced and removed
        this.tableModel.addTableModelListener(e -> refresh(this));
        refresh(this);
        pack();
    }

    static QuickFilterPanel getFilterPanel(final HotkeyConfigDialog dialog) {
        return dialog.filterPanel;
    }

    static HotkeyMgr getHotkeySet(final HotkeyConfigDialog dialog) {
        return dialog.hotkeySet;
    }

    static JCheckBox getFilterToggle(final HotkeyConfigDialog dialog) {
        return dialog.filterToggle;
    }

    static AbstractTableModel getFilteredModel(final HotkeyConfigDialog dialog) {
        return dialog.filteredModel;
    }

    /** The item's hotkey joins the hotkeys edited, as a new row of the table: its key runs its command. */
    void applyItem(final HotkeyItem item) {
        HotkeyTableModel.appendHotkey((HotkeyTableModel) this.tableModel, (Hotkey) item);
    }

    /** The hotkeys may have changed: the filtered rows are worked out again. */
    static void refresh(final HotkeyConfigDialog dialog) {
        dialog.filteredModel.fireTableDataChanged();
    }

    /** The rows of the dialog's table model holding the filter text in any column, case ignored. */
    private class FilteredModel extends AbstractTableModel {
        private int[] rows = new int[0];

        private void update() {
            final String text = filterPanel.getEditor().getText().trim().toLowerCase();
            final int[] found = new int[tableModel.getRowCount()];
            int count = 0;
            for (int row = 0; row < found.length; row++) {
                for (int col = 0; col < tableModel.getColumnCount(); col++) {
                    final Object value = tableModel.getValueAt(row, col);
                    if (value != null && String.valueOf(value).toLowerCase().contains(text)) {
                        found[count++] = row;
                        break;
                    }
                }
            }
            this.rows = java.util.Arrays.copyOf(found, count);
        }

        public void fireTableDataChanged() {
            update();
            super.fireTableDataChanged();
        }

        public int getRowCount() {
            return this.rows.length;
        }

        public int getColumnCount() {
            return tableModel.getColumnCount();
        }

        public String getColumnName(final int col) {
            return tableModel.getColumnName(col);
        }

        public Object getValueAt(final int row, final int col) {
            return tableModel.getValueAt(this.rows[row], col);
        }
    }
}
