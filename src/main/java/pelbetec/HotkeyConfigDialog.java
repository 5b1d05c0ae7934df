package pelbetec;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import feature.selector.menu.ConfirmDialog;

import ji18n.Language;

import trader.common.qfilter.QuickFilterPanel;

/**
 * Dialog listing hotkeys in a table that the quick filter above it narrows to the rows whose
 * text contains the typed filter.
 */
class HotkeyConfigDialog extends JDialog {
    private final TableModel tableModel;
    /**
     * The filtered rows stay empty until the first refresh in the constructor.
     */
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
        // Without a given model the dialog builds its own HotkeyTableModel. With any other kind of
        // model, edit, add and remove do nothing.
        this.tableModel = model != null ? model : new HotkeyTableModel(this);
        this.filterToggle.addActionListener(new DialogActionListener(this));
        getContentPane().add(this.filterToggle, BorderLayout.EAST);
        this.filterPanel.addFilterListener(new TableRefreshListener(this));
        getContentPane().add(this.filterPanel, BorderLayout.NORTH);
        final JTable table = new JTable(this.filteredModel);
        // a double click on a row opens its key for editing
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    // rowAtPoint gives -1 below the last row, and editRow ignores that.
                    editRow(table.rowAtPoint(e.getPoint()));
                }
            }
        });
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        final JButton clear = new JButton(Language.get("Clear"));
        clear.addActionListener(new FilterResetListener(this));
        final JButton remove = new JButton(Language.get("Remove"));
        // getSelectedRow gives -1 when nothing is selected, and removeRow ignores that.
        remove.addActionListener(e -> removeRow(table.getSelectedRow()));
        final JButton add = new JButton(Language.get("Add"));
        add.addActionListener(e -> addRow());
        final JPanel buttons = new JPanel();
        buttons.add(add);
        buttons.add(clear);
        buttons.add(remove);
        getContentPane().add(buttons, BorderLayout.SOUTH);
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
        // The model must be a HotkeyTableModel and the item a Hotkey.
        HotkeyTableModel.appendHotkey((HotkeyTableModel) this.tableModel, (Hotkey) item);
    }

    /**
     * Opens the hotkey of the shown row in the edit dialog: the key pressed, or the mouse button clicked, in its
     * field becomes the hotkey's, for the same command, once the dialog is confirmed.
     */
    void editRow(final int row) {
        if (row < 0 || !(this.tableModel instanceof HotkeyTableModel)) {
            return;
        }
        // The view row is mapped to its model row through the filtered rows.
        final Hotkey hotkey = ((HotkeyTableModel) this.tableModel).getHotkey(this.filteredModel.rows[row]);
        final KeyField field = new KeyField(hotkey);
        final HotkeyEditDialog edit = new HotkeyEditDialog(this, Language.get("Hotkeys"), field);
        edit.setLocationRelativeTo(this);
        edit.setVisible(true);
        // The field's hotkey is only replaced by a press or a click, so confirming without one
        // changes nothing.
        if (edit.isConfirmed() && field.hotkey != hotkey) {
            changeRow(row, field.hotkey);
        }
    }

    /**
     * A new hotkey: the command picked from those the set offers, then the key pressed, or the mouse button
     * clicked, in the edit dialog's field; once confirmed it joins the set.
     */
    void addRow() {
        if (!(this.tableModel instanceof HotkeyTableModel)) {
            return;
        }
        final java.util.List commands = this.hotkeySet.getCommands();
        final String[] names = new String[commands.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((HotkeyAction) commands.get(i)).getDisplayName();
        }
        // Cancel gives null. Otherwise the chosen element of names is returned.
        final Object name = JOptionPane.showInputDialog(this, Language.get("Action"), Language.get("Hotkeys"),
                JOptionPane.PLAIN_MESSAGE, null, names, null);
        if (name == null) {
            return;
        }
        // This is a placeholder with no key. The identity check below keeps it out of the set when
        // nothing was pressed.
        final Hotkey none = new Hotkey(KeyEvent.VK_UNDEFINED, 0,
                (HotkeyAction) commands.get(java.util.Arrays.asList(names).indexOf(name)));
        final KeyField field = new KeyField(none);
        // The field starts blank instead of showing the placeholder's key.
        field.setText("");
        final HotkeyEditDialog edit = new HotkeyEditDialog(this, name.toString(), field);
        edit.setLocationRelativeTo(this);
        edit.setVisible(true);
        if (edit.isConfirmed() && field.hotkey != none) {
            addHotkey(field.hotkey);
        }
    }

    /**
     * The hotkey joins the set; when its command belongs to a feature not active yet, the feature dialog asks
     * first and the feature is made active with it.
     */
    void addHotkey(final Hotkey hotkey) {
        final feature.selector.SelectionItem item = hotkey.getAction().getSelectionItem();
        final feature.selector.Feature feature = item == null ? null
                : this.hotkeySet.getClient().getFeatures().getRegistry().findFeature(item);
        // Only an inactive feature asks first. Whether the hotkey is then added is up to the
        // callback.
        if (feature != null && !feature.isEnabled()) {
            ConfirmDialog.showFeatureDialog(this, new FeatureDialogCallback(this, feature, hotkey), feature,
                    hotkey.getAction().getDisplayName());
        } else {
            applyItem(hotkey);
        }
    }

    /** The shown row's hotkey is replaced: the old key is freed and the new one runs the command. */
    void changeRow(final int row, final Hotkey hotkey) {
        HotkeyTableModel.replaceHotkey((HotkeyTableModel) this.tableModel, this.filteredModel.rows[row], hotkey);
        refresh(this);
    }

    /** The shown row's hotkey is removed from the set: its key runs nothing any more. */
    void removeRow(final int row) {
        if (row < 0 || !(this.tableModel instanceof HotkeyTableModel)) {
            return;
        }
        HotkeyTableModel.deleteHotkey((HotkeyTableModel) this.tableModel, this.filteredModel.rows[row]);
    }

    /**
     * The field of the edit dialog: shows the hotkey's key or button, and takes the next key pressed (a
     * modifier alone is not a key) or mouse button clicked in it, with the modifiers held, for the same command.
     */
    static class KeyField extends JTextField {
        Hotkey hotkey;

        KeyField(final Hotkey current) {
            super(20);
            this.hotkey = current;
            setEditable(false);
            display(current);
            addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    final int code = e.getKeyCode();
                    // A modifier pressed alone does not become the hotkey. It is still consumed
                    // below, like every key, so the field never types it.
                    if (code != KeyEvent.VK_SHIFT && code != KeyEvent.VK_CONTROL && code != KeyEvent.VK_ALT
                            && code != KeyEvent.VK_META && code != KeyEvent.VK_ALT_GRAPH) {
                        take(new Hotkey(code, e.getModifiersEx(), hotkey.getAction()));
                    }
                    e.consume();
                }
            });
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    // Only Shift, Ctrl, Alt and Meta are kept. The mouse-button masks in
                    // getModifiersEx never become part of the hotkey.
                    take(Hotkey.mouse(e.getButton(), e.getModifiersEx() & (InputEvent.SHIFT_DOWN_MASK
                            | InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK | InputEvent.META_DOWN_MASK), hotkey.getAction()));
                }
            });
        }

        void take(final Hotkey newHotkey) {
            this.hotkey = newHotkey;
            display(newHotkey);
        }

        private void display(final Hotkey shown) {
            setText(shown.isMouse() ? shown.getMouse().getDisplayText() : shown.getKey().getDisplayText());
        }
    }

    /** The hotkeys may have changed: the filtered rows are worked out again. */
    static void refresh(final HotkeyConfigDialog dialog) {
        // This goes through FilteredModel's override, so the rows are recomputed before the table
        // is told.
        dialog.filteredModel.fireTableDataChanged();
    }

    /** The rows of the dialog's table model holding the filter text in any column, case ignored. */
    private class FilteredModel extends AbstractTableModel {
        private int[] rows = new int[0];

        private void update() {
            // An empty filter matches every row that has a non-null value. A row whose values are
            // all null is never shown.
            final String text = filterPanel.getEditor().getText().trim().toLowerCase();
            final int[] found = new int[tableModel.getRowCount()];
            int count = 0;
            for (int row = 0; row < found.length; row++) {
                for (int col = 0; col < tableModel.getColumnCount(); col++) {
                    final Object value = tableModel.getValueAt(row, col);
                    if (value != null && String.valueOf(value).toLowerCase().contains(text)) {
                        found[count++] = row;
                        // This stops at the first matching column so the row is counted once.
                        break;
                    }
                }
            }
            // Trimmed to the match count, for example 3 matches out of 10 rows give rows of length
            // 3.
            this.rows = java.util.Arrays.copyOf(found, count);
        }

        public void fireTableDataChanged() {
            // The rows are recomputed before listeners are notified, so the table reads the new
            // rows.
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
