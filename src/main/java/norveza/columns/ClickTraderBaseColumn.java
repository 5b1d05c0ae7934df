package norveza.columns;

import java.awt.Color;
import java.awt.Component;

import norveza.ClickTraderOrder;
import norveza.ClickTraderView;
import norveza.columns.renders.LadderColumnType;

import jcolumn.Column;

import pelbetec.HotkeyMouseEvent;

import jtable.basic.TableView;

/**
 * Base of the ClickTrader ladder's columns: the column's id given by its type, its title, and the
 * background and foreground colours its cells are painted with (null until the layout or the
 * column's defaults set them).
 */
public abstract class ClickTraderBaseColumn extends Column {
	/**
	 * The ladder's flow mode; 0 is the standard ladder, in which columns fill in default colours
	 * and install their own mouse and key handlers.
	 */
	public static final int FLOW_MODE = 0;

	/** The title shown in the column's header, set by each column. */
	protected String m_name;

	private Color backgroundColor;
	private Color foregroundColor;

	protected ClickTraderBaseColumn(int type) {
		// The name passed up is null; m_name, set by each column, gives the title.
		super(type, (String) null);
	}

	/** The column's id, which is the type it was made with. */
	public int getColumnId() {
		return getId();
	}

	@Override
	public String getName() {
		return m_name;
	}

	/** The header shows the column's title unless one was set for the header. */
	@Override
	public String getHeaderText() {
		// headerText is the header override kept by Column.
		return headerText != null ? headerText : m_name;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public Color getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(Color foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	/** What the column shows on the ladder: prices, bid or ask sizes. */
	public abstract LadderColumnType getColumnType();

	/**
	 * Acts on a click on the order's row, shown at display row dispRow of the ladder; true when the
	 * click was used.
	 */
	protected abstract boolean handleClick(ClickTraderView treeTable, ClickTraderOrder order, HotkeyMouseEvent evt, int dispRow);

	/** Shows the row's value, then paints the cell in the column's colours. */
	@Override
	public void renderCell(TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
		super.renderCell(view, row, component, isSelected, hasFocus);
		// Column's rendering runs first, so the column's colours replace whatever it set.
		customizeRenderer(view, row, component, isSelected, hasFocus);
	}

	/** Paints the cell in the column's colours, where they are set; columns paint more on top. */
	public void customizeRenderer(TableView table, Object rowObject, Component c, boolean isSelected, boolean inFocus) {
		// An unset colour leaves the renderer's own, so a column without colours keeps the table's
		// look.
		if (backgroundColor != null) {
			c.setBackground(backgroundColor);
		}
		if (foregroundColor != null) {
			c.setForeground(foregroundColor);
		}
	}

	/** the key the column is kept under in the ladder's layout: its title */
	public String getUniqueKey() {
		// Two columns with the same title share a key.
		return m_name;
	}

	/** the renderer of the column's cells: the plain one unless the column has its own */
	public javax.swing.table.TableCellRenderer getCellRenderer() {
		// Calls Column's own lookup with no view. Calling the overload below instead would loop
		// back here.
		return super.getCellRenderer((TableView) null);
	}

	@Override
	public javax.swing.table.TableCellRenderer getCellRenderer(TableView view) {
		// Every view gets the same renderer, whatever the view.
		return getCellRenderer();
	}

	/** the session's trader settings */
	protected belvalio.TraderSettings getTraderSettings() {
		return jclient.ClientContext.getInstance().getSettings().getTraderSettings();
	}
}
