/*
 * Renders price cells with the table's base font and right-aligned text. Each cell is coloured by
 * its row item: an editable item gets a white background and black text, and any other item or a
 * missing one gets the null colour and a grey outline colour. The label is opaque only when a
 * background colour exists, and the item's icon, if any, is set on the label.
 */
package qmor.ap;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

class PriceCellRenderer extends PlainCellRenderer {

    private static final Border selectedBorder = null;
    private static final Border plainBorder = null;

    public PriceCellRenderer() {
        super(ColumnTable.getBaseFont());
    }

    @Override
    protected void applyFont(JLabel label) {
        super.applyFont(label);
        // Price text lines up on the right edge of the cell.
        label.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean guarded = ColumnTable.guard != 0;
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!guarded && component instanceof JComponent) {
            // Both border constants are null, so this call leaves the cell with no border whether
            // or not it is selected.
            Border border = isSelected ? selectedBorder : plainBorder;
            ((JComponent) component).setBorder(border);
        }
        return component;
    }

    @Override
    protected void decorate(JLabel label, RowItem item) {
        boolean editable = item != null && item.isEditable();
        Color background = editable ? ColumnTable.getWhite() : ColumnTable.getNullColor();
        Color foreground = editable ? ColumnTable.getBlackColor() : ColumnTable.getGreyOutline();
        label.setBackground(background);
        label.setForeground(foreground);
        // Opacity follows the chosen background, so when getNullColor returns null the label stays
        // transparent and the table's own background shows through.
        boolean opaque = background != null;
        label.setOpaque(opaque);
        Icon icon = item != null ? item.getIcon() : null;
        label.setIcon(icon);
    }
}
