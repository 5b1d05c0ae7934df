/*
 * Single-column table model listing the descriptions of the manager's hotkey actions, filtered by
 * a case-insensitive substring. The row list starts out holding every action and is rebuilt by
 * setFilter. getRows exposes the list so the panel can map a selected row index back to its
 * action.
 */
package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jutils.Log;

class HotkeyTableModel extends AbstractTableModel {
    private final List rows = new ArrayList();
    private String filter;
    final SimulationMgr owner;

    public HotkeyTableModel(SimulationMgr simMgr) {
        this.owner = simMgr;
        this.rows.addAll(SimulationMgr.getActions(simMgr));
    }

    public int getColumnCount() {
        return 1;
    }

    public int getRowCount() {
        return this.rows.size();
    }

    public Object getValueAt(int row, int col) {
        return ((PrivateHotkeyAction) this.rows.get(row)).getDescription();
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Action";
            default:
                return "Unknown";
        }
    }

    /**
     * Rows are rebuilt only while PrivateHotkeyAction.enabled is false; otherwise only the filter
     * text is stored. An empty filter, as judged by Log.isEmpty, restores all actions. Both sides
     * are lowercased, so the filter 'TICK' keeps any description containing 'tick'.
     */
    public void setFilter(String filter) {
        boolean enabled = PrivateHotkeyAction.enabled;
        this.filter = filter;
        if (enabled) return;
        do this.rows.clear();
        while (false);
        do if (Log.isEmpty(filter)) {
            this.rows.addAll(SimulationMgr.getActions(this.owner));
            fireTableDataChanged();
            return;
        } while (false);
        for (PrivateHotkeyAction action : (List<PrivateHotkeyAction>) SimulationMgr.getActions(this.owner)) {
            if (enabled) break;
            boolean add = action.getDescription()
                    .toLowerCase()
                    .contains(filter.toLowerCase());
            do if (add) this.rows.add(action);
            while (false);
            if (enabled) break;
        }

        fireTableDataChanged();
    }

    static List getRows(HotkeyTableModel model) {
        return model.rows;
    }
}
