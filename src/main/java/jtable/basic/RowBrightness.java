/*
 * getTableCellRendererComponent sets the shared component's font and colours from the table and
 * selection state. It then passes the component, with the model column index, to the table's
 * RowSource model, which fills in the cell. Static helpers supply UIManager focus borders, install
 * a no-selection model for rows or columns, blend colours with white and test whether a click
 * lands on a cell's icon.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import veldaren.plaf.ColorTheme;
import trader.common.ClasspathIcon;
import obtator.jutils.ColorUtils;

/**
 * Cell renderer whose shared component is prepared by the table model.
 */
public class RowBrightness implements TableCellRenderer {

    /**
     * The one component returned for every cell this renderer draws, so state left from the
     * previous cell persists unless configure or the model resets it.
     */
    protected JComponent component;

    public static final String SHOULD_RENDER_SELECTION_KEY = "JtsTableUI.shouldRenderSelection";

    public static final TableCellRenderer CHECKBOX_RENDERER = new RowBrightness(new JCheckBox());
    public static final TableCellRenderer BUTTON_RENDERER = new RowBrightness(new JButton());
    public static final TableCellRenderer COMBO_BOX_RENDERER = new ComboBoxCellRenderer();
    public static final BorderSet HEADER_RENDERER =
            new BorderSet(ColorTheme.getInstance().getBorderColor(), 1);
	/**
	 * One pixel above and below, three pixels left and right; initRenderer puts it on JComponent
	 * renderers.
	 */
	public static final Border CELL_BORDER = BorderFactory.createEmptyBorder(1, 3, 1, 3);
	private static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
	private static final Border FOCUS_SELECTED_BORDER;
	private static final Border FOCUS_BORDER;
	private static final Color BLEND_TARGET = Color.WHITE;

    private static final float BLEND_RATIO = 0.3f;

    private static final ListSelectionModel NO_SELECTION_MODEL =
            new NoSelectionModel();

    static {
        // Read once when the class loads, so a look and feel installed later does not change these
        // borders; either may be null if the look and feel defines no such key.
        Border b = UIManager.getBorder("Table.focusSelectedCellHighlightBorder");
		FOCUS_SELECTED_BORDER = b;

		b = UIManager.getBorder("Table.focusCellHighlightBorder");
		FOCUS_BORDER = b;
	}

    /**
     * Only setRenderMode writes it, and nothing in this class reads it.
     */
    public static int renderMode = 0;

    /** The row brightness level of the settings; static, so it applies to every table. */
    private static int level = 1;

    public static void setLevel(int value) {
        level = value;
    }

    public static int getLevel() {
        return level;
    }

    public static void setRenderMode(int renderMode) {
        RowBrightness.renderMode = renderMode;
    }

    public RowBrightness(JComponent c) {
        this.component = c;
    }

    public Component getTableCellRendererComponent(JTable table, Object
            value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The cast requires the table's model to implement RowSource; any other model throws
        // ClassCastException.
        RowSource m = (RowSource) table.getModel();
        // Colours are set before the model runs, so the model can still override them for a
        // particular cell.
        configure(table, isSelected, hasFocus);
        // Converting from view to model index keeps the right column data after the user reorders
        // columns.
        column = table.convertColumnIndexToModel(column);
        m.prepareRenderer(table, this.component, row, column, isSelected,
                hasFocus);
        return this.component;
    }

    protected void configure(JTable table, boolean isSelected, boolean hasFocus) {
        this.component.setFont(table.getFont());
        if (!TableView.debugMode)
            if (isSelected) {
                this.component.setForeground(table.getSelectionForeground());
                this.component.setBackground(table.getSelectionBackground());
                if (!TableView.debugMode) return;
            }
        if (!TableView.debugMode) this.component.setForeground(table.getForeground());
        this.component.setBackground(table.getBackground());
    }

    public static Border getBorder(boolean isSelected, boolean hasFocus) {
        // A focused, selected cell prefers the focus-selected border and falls back to the plain
        // focus border when that one is null; cells without focus get the one-pixel empty border.
        if (hasFocus) {
            Border b = null;
            if (isSelected) {
                b = FOCUS_SELECTED_BORDER;
            }
            if (!TableView.debugMode) if (b == null) {
                b = FOCUS_BORDER;
            }

            return b;
        }
        return NO_FOCUS_BORDER;
    }

    /**
     * Passing false installs the shared no-selection model so columns cannot be selected; passing
     * true leaves the current model alone, as installRowSelection does for rows.
     */
    public static void installColumnSelection(JTable table,
                                              boolean selectable) {
        if (!selectable)
            table.getColumnModel().setSelectionModel(NO_SELECTION_MODEL);
    }

    public static void installRowSelection(JTable table, boolean selectable) {
        if (!selectable) table.setSelectionModel(NO_SELECTION_MODEL);
    }

    public static Color blend(Color color) {
        return ColorUtils.blend(color, BLEND_TARGET, BLEND_RATIO);
    }

    /**
     * Outside debug mode a null table is ignored. A JComponent renderer gets CELL_BORDER, and the
     * selection key is set only when the table does not yet hold it.
     */
    public static void initRenderer(JTable table, Component component) {
        if (!TableView.debugMode)
            if (table == null) return;
        if (!TableView.debugMode)
            if ((component instanceof JComponent)) {
                ((JComponent) component).setBorder(CELL_BORDER);
            }

        if (!TableView.debugMode)
            if (table.getClientProperty(SHOULD_RENDER_SELECTION_KEY) != null) {
                return;
            }
        table.putClientProperty(SHOULD_RENDER_SELECTION_KEY, Boolean.TRUE);
    }

	// True when the mouse is over the icon area at the left edge of a cell.
	public static boolean isOverIcon(MouseEvent e, ClasspathIcon icon) {
        // Only events from a JTable can hit; a point outside every row or column gives false.
        boolean b = false;
        if ((e.getSource() instanceof JTable)) {
            JTable table = (JTable) e.getSource();
            Point p = e.getPoint();
            int row = table.rowAtPoint(p);
if (!TableView.debugMode) if (row >= 0) {
			int col = table.columnAtPoint(p);
if (!TableView.debugMode) if (col >= 0) {
			Rectangle r = table.getCellRect(row, col, true);
if (!TableView.debugMode) if (r == null) {
}
else {
                // The area spans the icon's width from the cell's left edge, at full cell
                // height.
                r = new Rectangle(r.x, r.y, icon.getIcon()
                        .getIconWidth(), r.height);
                // For example, a cell at x 100 with a 16 pixel wide icon counts x from 100 up to,
                // but not including, 116 as over the icon.
                b = r.contains(p);
if (TableView.debugMode) return b;
}
}
}
}

return b;
}
}
