package jalrorio;

import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrorio.strategy.ComboListEntryPosition;

import jfix.Contract2;

import jsecdef.CellDescriptor;
import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;

/**
 * The column set's editor: the set gets a cell for each column of its strategy's layout it lacks,
 * and the editor shows a chooser for each of them, read-only or editable. A symbol
 * and local symbol given are entered (at the position given) and selected in their columns.
 */
class ColumnEditorImpl extends JPanel implements ColumnEditor {

    ColumnEditorImpl(ColumnSetPanel panel, Contract2 contract, boolean readonly, String symbol, String localSymbol,
            ComboListEntryPosition position) {
        ColumnIdEnum[] layout = panel.getStrategy().getColumnLayout().getColumnIds();
        // Adds only the cells the panel lacks, so cells already there keep their lists and
        // selections.
        for (ColumnIdEnum id : layout) {
            if (panel.getCells().find(id) == null) {
                panel.getCells().add(panel.createCell(id, contract, readonly));
            }
        }
        // Runs after every layout cell exists, so the symbol and local symbol find their cells.
        enter(panel, ColumnIds.UNDERLYING, symbol, position);
        enter(panel, ColumnIds.LOCAL_SYMBOL, localSymbol, position);

        // Two grid columns, a label and its chooser per row; rows grow as needed.
        setLayout(new GridLayout(0, 2, 4, 2));
        for (ColumnIdEnum id : layout) {
            CellDescriptor cell = panel.getCells().find(id);
            // Only combo cells get a chooser row; other cells stay in the set without one.
            if (cell instanceof ComboColumnCell) {
                JComboBox chooser = new JComboBox(new ComboBoxModelAdapter((ComboColumnCell) cell, null));
                chooser.setEnabled(!readonly);
                add(new JLabel(id.name()));
                add(chooser);
            }
        }
    }

    public JComponent getComponent() {
        return this;
    }

    private static void enter(ColumnSetPanel panel, ColumnIdEnum id, String text, ComboListEntryPosition position) {
        CellDescriptor cell = panel.getCells().find(id);
        // Nothing is entered for a missing cell or a null or empty text.
        if (cell == null || text == null || text.length() == 0) {
            return;
        }
        DefaultListModel model = (DefaultListModel) cell.getList().getModel();
        // A text already listed is not added twice, only selected.
        if (!model.contains(text)) {
            // The position turns the list's current size into the insert index.
            model.add(position.indexIn(model.getSize()), text);
        }
        cell.getList().setSelectedValue(text, false);
    }
}
