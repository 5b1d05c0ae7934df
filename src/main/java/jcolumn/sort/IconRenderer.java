package jcolumn.sort;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jtable.basic.TextRenderer;

import jtable.basic.RendererUtil;

/**
 * All instances share one static renderer, so each call returns the same JLabel and must
 * reconfigure it fully.
 */
public abstract class IconRenderer implements TableCellRenderer {
    public static final TableCellRenderer DEFAULT_RENDERER = createRenderer();

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        final JLabel label = (JLabel)DEFAULT_RENDERER.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The font is set before getIcon because the icon is sized from the label's font size.
        label.setFont(getHeaderFont(table));
        label.setHorizontalTextPosition(SwingConstants.LEFT);
        label.setIcon(getIcon(table, row, column, label.getFont().getSize()));
        // Configured last so that it sees the final font and icon.
        RendererUtil.configure(label, table, column, null);


        return label;
    }

    /**
     * Gets the icon to display at the specified location
     * @param table
     * @param row
     * @param column
     * @param headerSize the font size of the label
     * @return Icon
     */
    public abstract Icon getIcon(JTable table, int row, int column, int headerSize);

    /**
     * Centred BasicCellRenderer shared by all icon renderers.
     */
    private static TableCellRenderer createRenderer() {
        final DefaultTableCellRenderer defaultCellRenderer = new TextRenderer();

        defaultCellRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        return defaultCellRenderer;
    }

    /**
     * Gets the font to be used in the JTable header. Defaults to the font property of the JTable
     * @param tab direct reference back to the JTable
     * @return Font
     */
    protected Font getHeaderFont(JTable tab) {
        return tab.getFont();
    }
}
