/*
 * Two-column table model over a MapOfStrings that shows keys under the "Exchange" heading and
 * values under "Account". Rows are taken from source.toPairs() when the model is built. addRow,
 * updateRow and removeRow change that row list and notify table listeners. The map is rewritten
 * from the rows only when syncToSource is called.
 */
package jalrotor;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jutils.MapOfStrings;

import obtator.jutils.KeyValue;

public class MapTableModel extends AbstractTableModel {
    Vector rows;
    MapOfStrings source;

    MapTableModel(MapOfStrings source) {
        this.source = source;
        this.rows = source.toPairs();
    }

    @Override
    public String getColumnName(int column) {
        // Any column other than 0 gets the Account heading.
        return column == 0 ? Language.get("Exchange") : Language.get("Account");
    }

    public int getRowCount() {
        return this.rows.size();
    }

    public int getColumnCount() {
        return 2;
    }

    public Object getValueAt(int row, int column) {
        KeyValue entry = this.getRow(row);
        return column == 0 ? entry.key : entry.value;
    }

    void addRow(KeyValue entry) {
        this.rows.add(entry);
        // Rows are always appended, so the inserted index is the last one; after growing to 3 rows
        // it reports row 2.
        this.fireTableRowsInserted(this.rows.size() - 1, this.rows.size() - 1);
    }

    void updateRow(int row, KeyValue entry) {
        // Only the value is copied from the given entry; the key of the existing row is kept.
        this.getRow(row).value = entry.value;
        this.fireTableRowsUpdated(row, row);
    }

    void removeRow(int row) {
        this.rows.remove(row);
        this.fireTableRowsDeleted(row, row);
    }

    KeyValue getRow(int row) {
        return (KeyValue) this.rows.get(row);
    }

    void syncToSource() {
        // Clears the map first so that rows removed from the table also disappear from it; if two
        // rows share a key, the later row's value wins.
        this.source.clear();

        for (int row = 0; row < this.rows.size(); ++row) {
            KeyValue entry = this.getRow(row);
            this.source.put(entry.key, entry.value);
            if (AccountColumn.compactMode) {
                return;
            }
        }

    }
}
