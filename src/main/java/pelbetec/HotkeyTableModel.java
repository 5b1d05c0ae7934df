/*
 * Table model for the hotkey configuration dialog that reads and edits the dialog's hotkey set
 * through a HotkeySelection built from the selector manager's selection. When the dialog's filter
 * toggle is selected and the alternate-mode flag is off, rows index only the selected hotkeys;
 * otherwise they index all hotkeys. The same row number can therefore name different hotkeys
 * depending on the toggle. Static helpers let the dialog reach the private add, replace and delete
 * steps. Columns show the action name, the key binding and the mouse binding.
 */
package pelbetec;

import javax.swing.table.AbstractTableModel;

import feature.selector.HotkeySelection;

import ji18n.Language;

class HotkeyTableModel extends AbstractTableModel {
    private HotkeySelection selection;

    public HotkeyTableModel(final HotkeyConfigDialog pDialog2) {
        this.dialog = pDialog2;
        this.selection = new HotkeySelection(HotkeyConfigDialog.getHotkeySet(this.dialog).getClient().getSelectorManager().getSelection());
    }

    /**
     * Example: with five hotkeys of which two are selected, the count is 2 with the toggle on and
     * 5 with it off.
     */
    public int getRowCount() {
        if (!HotkeyAction.altMode) {
            if (HotkeyConfigDialog.getFilterToggle(this.dialog).isSelected())
                return this.selection.countSelected(HotkeyConfigDialog.getHotkeySet(this.dialog));
        }
        return this.selection.countAll(HotkeyConfigDialog.getHotkeySet(this.dialog));
    }

    public int getColumnCount() {
        return 3;
    }

    /**
     * Headers are looked up through Language, and any column outside 0 to 2 gets null.
     */
    public String getColumnName(final int col) {
        switch (col) {
            case 0:
                return Language.a("Action");
            case 1:
                return Language.a("Key");
            case 2:
                return Language.a("Mouse");
        }
        return null;
    }

    /**
     * The row is resolved to a hotkey under the same toggle rule as getHotkey before the column is
     * checked. A column outside 0 to 2 returns null.
     */
    public Object getValueAt(int row, int col) {
        final Hotkey hotkey = this.getHotkey(row);
        switch (col) {
            case 0:
                return hotkey.getAction().getDisplayName();
            case 1:
                return hotkey.getKey().getDisplayText();
            case 2:
                return hotkey.getMouse().getDisplayText();
        }
        return null;
    }

    /**
     * The inserted row index is the count taken before the append, so 4 rows give an insert event
     * for row 4.
     */
    private void addHotkey(final Hotkey hotkey) {
        int rowCount = this.getRowCount();
        HotkeyConfigDialog.getHotkeySet(this.dialog).getHotkeys().add(hotkey);
        this.fireTableRowsInserted(rowCount, rowCount);
    }

    /**
     * Writes through the full or the filtered view by the same rule as getHotkey. The update event
     * is fired on the dialog's filtered model rather than on this one.
     */
    private void setHotkey(int row, final Hotkey hotkey) {
        final boolean altMode = HotkeyAction.altMode;
        if(altMode || (!HotkeyConfigDialog.getFilterToggle(this.dialog).isSelected())) {
            this.selection.setInAll(HotkeyConfigDialog.getHotkeySet(this.dialog), row, hotkey);
        }else{
            this.selection.setInSelected(HotkeyConfigDialog.getHotkeySet(this.dialog), row, hotkey);
            if(altMode)
                this.selection.setInAll(HotkeyConfigDialog.getHotkeySet(this.dialog), row, hotkey);
        }
        HotkeyConfigDialog.getFilteredModel(this.dialog).fireTableRowsUpdated(row, row);
    }

    public Hotkey getHotkey(int row) {
        Hotkey hotkey;
        if(HotkeyAction.altMode || (!HotkeyConfigDialog.getFilterToggle(this.dialog).isSelected()))
            hotkey = this.selection.getFromAll(HotkeyConfigDialog.getHotkeySet(this.dialog), row);
        else
            hotkey = this.selection.getFromSelected(HotkeyConfigDialog.getHotkeySet(this.dialog), row);
        return hotkey;
    }


    /**
     * The hotkey is looked up by row before removal, so with the toggle on the row means its
     * position among the selected hotkeys. The hotkey itself, not the index, is passed to remove.
     */
    private void removeHotkey(final int row) {
        HotkeyConfigDialog.getHotkeySet(this.dialog).getHotkeys().remove(this.getHotkey(row));
        this.fireTableRowsDeleted(row, row);
    }

    /**
     * Static wrappers that let the dialog call the private add, replace and remove steps.
     */
    static void appendHotkey(final HotkeyTableModel model, final Hotkey hotkey) {
        model.addHotkey(hotkey);
    }

    static void replaceHotkey(final HotkeyTableModel model, final int row, final Hotkey hotkey) {
        model.setHotkey(row, hotkey);
    }

    static void deleteHotkey(final HotkeyTableModel model, final int row) {
        model.removeHotkey(row);
    }

    final HotkeyConfigDialog dialog;
}
