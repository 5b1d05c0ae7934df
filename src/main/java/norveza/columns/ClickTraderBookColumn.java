package norveza.columns;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingConstants;

import norveza.ClickTraderOrder;
import norveza.ClickTraderTable;
import norveza.ClickTraderView;

import jclient.Row;

import jfix.Side;

import lannovio.DepthLevel;

import pelbetec.HotkeyMouseEvent;

import jtable.basic.TableView;

/**
 * A ladder column showing one side of the deep book: a value of each price level (its size or
 * its market maker), kept until the next book replaces them. A click on a level is the column's
 * to handle.
 */
public abstract class ClickTraderBookColumn extends ClickTraderBaseColumn implements ClickTraderTableColumn {
	/**
	 * Keyed by ladder level. Every read and write goes through a synchronized method.
	 */
	private final Map<Long, Object> values = new HashMap<Long, Object>();
	private ClickTraderTable table;

	protected ClickTraderBookColumn(int type, String title) {
		super(type);
		m_name = title;
		// m_alignment is set to right, so the level values line up on the right.
		m_alignment = SwingConstants.RIGHT;
		setWidth(80);
	}

	public void setTable(ClickTraderTable table) {
		this.table = table;
	}

	/** the ladder's table the column is shown in; null before the ladder hands it over */
	protected ClickTraderTable getTable() {
		return table;
	}

	/** the ladder level a price falls on: the nearest step of the ladder's tick */
	private static Long key(double price) {
		// The same rounding as the window's levels, so the keys line up with the ladder's rows.
		return Long.valueOf(Math.round(price / ClickTraderView.TICK));
	}

	/** Forgets the values of every level. */
	public synchronized void resetSizes() {
		values.clear();
	}

	/**
	 * Takes the book side's levels, best first, in place of the ones held: each gives its ladder
	 * level a value, worked out from the value a better level of the book already gave it there
	 * (null for none) and the size of the side up to and with the level.
	 */
	public synchronized void setLevels(DepthLevel[] levels) {
		// Replaced as a whole on each call; an empty array leaves the column with no values.
		values.clear();
		int running = 0;
		for (DepthLevel level : levels) {
			// The running size is cumulative from the best level: sizes 300 then 200 give 300,
			// then 500. Two book levels rounding to one ladder level both reach levelValue, the
			// second with the first's value.
			running += level.getSize();
			Long key = key(level.getPrice());
			values.put(key, levelValue(values.get(key), level, running));
		}
	}

	protected abstract Object levelValue(Object previous, DepthLevel level, int running);

	/** the value of the level at the price, null when the book has none there */
	protected synchronized Object getLevelValue(double price) {
		return values.get(key(price));
	}

	@Override
	public Object getValue(Row row) {
		return row instanceof ClickTraderOrder ? getLevelValue(((ClickTraderOrder) row).getPrice()) : null;
	}

	/** A level holding the user's working orders of the column's side shows them in the active order colour. */
	@Override
	public void customizeRenderer(TableView table, Object rowObject, Component c, boolean isSelected, boolean inFocus) {
		super.customizeRenderer(table, rowObject, c, isSelected, inFocus);
		ClickTraderOrder order = (ClickTraderOrder) rowObject;
		Side side = getColumnType().getSide();
		// A column type with no side counts 0, so its cells never take the active colour.
		if ((side == Side.BUY ? order.getBuyCount() : side == Side.SELL ? order.getSellCount() : 0) > 0) {
			c.setBackground(ClickTraderTable.ACTIVE_ORDER_BG);
		}
	}

	@Override
	public void cellPressed(TableView view, Object row, MouseEvent e) {
		if (row instanceof ClickTraderOrder) {
			// dispRow is the row's index in the view's rows. handleClick's result is not used
			// here.
			handleClick((ClickTraderView) view, (ClickTraderOrder) row, new HotkeyMouseEvent(e), view.getRows().indexOf(row));
		}
	}
}
