/*
 * Header renderer that shows text from a CellTextSource in place of the column value, next to the
 * inherited sort icon. The text is refreshed whenever updateText receives a cell.
 */
package jcolumn.sort;

import java.awt.Component;

import javax.swing.JTable;

import jclient.Cell;
import jclient.CellListener;

import jcolumn.CellTextSource;

public class TitleRenderer extends SortIconRenderer implements CellListener {

    private final CellTextSource formatter;

    private String text = "";

    public TitleRenderer(CellTextSource formatter) {
        super();
        this.formatter = formatter;
        // The initial text is formatted with a null cell, so the formatter must accept null.
        this.text = this.formatter.getText(null);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        return super.getTableCellRendererComponent(table, this.text, isSelected, hasFocus, row, column);
    }

    public void updateText(Cell cell) {
        this.text = formatter.getText(cell);
    }
}
