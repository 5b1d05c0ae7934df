package jcolumn.sort;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import feature.selector.SelectionItem;

import jclient.ClientContext;
import jclient.MarketRecord;
import jclient.Row;
import jclient.record.SnapshotMarketData;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.TickerColumn;

import jtable.basic.CellDecorator;
import jtable.basic.CellIndicator;
import jtable.basic.TableView;

/**
 * A ticker column whose rows sort by a market-data value: getSortKeys names the snapshot fields
 * the sort needs when the rows have no live data, getSortValue gives a row's value. Also holds the
 * control flag the sort helpers read; 0 is the normal path.
 */
public abstract class SnapshotSortableTickerColumn extends TickerColumn implements qmor.tickdot.TickDotPainter {
	/**
	 * This field is static and public, so one value holds for every such column.
	 */
	public static int controlFlag = 0;

	private static final Color UP = new Color(0, 160, 0);
	private static final Color DOWN = new Color(200, 0, 0);

	protected final int columnId;

	protected SnapshotSortableTickerColumn(int id, int sortId, ColumnCategory... categories) {
		super(id, sortId, categories);
		// The id is kept apart from the sort id passed to the base column.
		columnId = id;
	}

	/** The sort keys of a column: the snapshot fields, in order. */
	protected static List createFieldList(SnapshotMarketData[] fields) {
		// The returned list cannot be changed, but Arrays.asList is backed by the array, so later
		// writes to the array show through.
		return Collections.unmodifiableList(Arrays.asList(fields));
	}

	/** The snapshot fields the sort of this column needs. */
	public abstract List getSortKeys();

	/** The row's value to sort by; a row without one sorts after every number. */
	protected double getSortValue(Row row) {
		// This must call super.valueFor; calling valueFor here would come back through
		// getSortValue and never end.
		return super.valueFor(row);
	}

	@Override
	public double valueFor(Row row) {
		// Sorting and every caller of valueFor see getSortValue, so overriding getSortValue alone
		// changes both.
		return getSortValue(row);
	}

	/** Puts the column into the layout: its header and tooltip. */
	public void init(ClientContext context, Layout layout, int id) {
		// init must call super.initColumn; calling initColumn here would loop back through this
		// class.
		super.initColumn(context, layout, id);
	}

	@Override
	public void initColumn(ClientContext context, Layout layout, int id) {
		// Subclasses hook column setup by overriding init.
		init(context, layout, id);
	}

	/** The tick dot the cells show, or null for a column without one. */
	public CellIndicator getTickDot() {
		return null;
	}

	@Override
	public CellDecorator getCellDecorator() {
		CellIndicator tickDot = getTickDot();
		// A tick dot replaces the base column's decorator instead of adding to it.
		return tickDot != null ? tickDot : super.getCellDecorator();
	}

	/** The feature selector entry of the column, or null when it belongs to none. */
	public SelectionItem getFeatureSelector() {
		return null;
	}

	@Override
	public void renderCell(TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
		// The base column renders first, so marks set by prepareComponent override its colours.
		super.renderCell(view, row, component, isSelected, hasFocus);
		if (row instanceof Row) {
			// Only real rows get marked; other row objects keep the base rendering.
			prepareComponent((Row) row, false, component);
		}
	}

	/** Marks the rendered cell of the row; a column with nothing to mark leaves it as rendered. */
	public void prepareComponent(Row row, boolean mouse, Component component) {
	}

	/**
	 * Colours the cell by the last tick of its value: up green, down red, in the foreground or
	 * the background. A value that is not set, or did not move, leaves the cell's colours.
	 */
	protected void markChange(Component component, int id, double value, int direction, boolean foreground) {
		// Invalid values and unmoved ticks leave the cell's colours as rendered.
		if (!MarketRecord.isValid(value) || direction == 0) {
			return;
		}
		Color color = direction > 0 ? UP : DOWN;
		if (foreground) {
			component.setForeground(color);
		} else {
			component.setBackground(color);
		}
	}

	// ---- the tick dot (qmor.tickdot.TickDotPainter): an orb coloured by the way the column's value last moved

	/** The way the row's value in this column last moved: 1 up, -1 down, 0 not at all; the row's own tick unless a column says otherwise. */
	protected int getTickDirection(Row row) {
		// An up-tick wins when a row reports both.
		return row.isUpTick() ? 1 : row.isDownTick() ? -1 : 0;
	}

	/** The text of a cell with a tick dot keeps the table's colour: the dot shows the move. */
	public Color getTickColor() {
		return javax.swing.UIManager.getColor("Table.foreground");
	}

	public void applyColors(veldaren.ColorPair colors, qmor.tickdot.TickDotState state) {
		// A state that is not a Row counts as no move.
		int direction = state instanceof Row ? getTickDirection((Row) state) : 0;
		// With no move, the foreground is set to null.
		colors.setForeground(direction > 0 ? jutils.ColorPalette.UP_TICK_COLOR : direction < 0 ? jutils.ColorPalette.DOWN_TICK_COLOR : null);
	}

	/** The tracker of the table's ticks; the table view holds no table of its own to repaint. */
	public qmor.tickdot.TickDotTracker createTracker(TableView view) {
		// The tracker gets null because the table view has no table of its own to repaint.
		return new qmor.tickdot.TickDotTracker(null);
	}

	/** No fixed diamonds: every tick shows as an orb in the colours applyColors gives. */
	public boolean isVisible(qmor.tickdot.TickDotState state) {
		// Diamonds are never shown, enabled or highlighted, so only the coloured orb is drawn.
		return false;
	}

	public boolean isEnabled(qmor.tickdot.TickDotState state) {
		return false;
	}

	public boolean isHighlighted(qmor.tickdot.TickDotState state) {
		return false;
	}
}
