package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import feature.market.SizeUpdateType;
import feature.market.SizeDisplayData;
import feature.selector.SelectionItem;

import jclient.ClientContext;
import jclient.Row;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.IColumn;

/**
 * A column of a size of the row's market data: the cell's text turns green when the size grew at
 * its last update and red when it shrank. Rows of delayed or frozen data are not coloured unless
 * the column's colouring rule allows it.
 */
public abstract class BaseSizeColumn extends SnapshotSortableTickerColumn {
	private static final Color UP = new Color(0, 160, 0);
	private static final Color DOWN = new Color(200, 0, 0);

	/**
	 * Weak keys let the data of rows no longer held elsewhere be collected.
	 */
	private final transient Map<Row, SizeDisplayData> shown = new WeakHashMap<Row, SizeDisplayData>();

	protected BaseSizeColumn(int id, int sortId, ColumnCategory category) {
		super(id, sortId, category);
	}

	/** The snapshot fields of the size. */
	public abstract List getFields();

	/** The row's size; Double.MAX_VALUE while unknown. */
	protected abstract double getDoubleValue(Row row);

	public List getSortKeys() {
		return getFields();
	}

	@Override
	protected double getSortValue(Row row) {
		// Unknown sizes are Double.MAX_VALUE, so they sort as the largest.
		return getDoubleValue(row);
	}

	public IColumn.CellColoringRule getColoringRule(Object instrument) {
		// DEFAULT keeps frozen rows uncoloured unless a subclass overrides this.
		return IColumn.CellColoringRule.DEFAULT;
	}

	/** The feature the column belongs to; none unless a column names one. */
	public SelectionItem getSelector() {
		return null;
	}

	@Override
	public SelectionItem getFeatureSelector() {
		return getSelector();
	}

	protected SizeUpdateType getUpdateType(SizeDisplayData data) {
		return data.getUpdateType();
	}

	/** Puts the column into the layout; a column sets its header here. */
	public void configure(ClientContext context, Layout layout, int id) {
		// Calls super.init, not init, which would loop back through configure.
		super.init(context, layout, id);
	}

	@Override
	public void init(ClientContext context, Layout layout, int id) {
		// Subclasses override configure, so header setup runs from here.
		configure(context, layout, id);
	}

	public void setName(String name) {
		setTitle(name);
	}

	public void setTooltip(String text) {
		setToolTip(text);
	}

	@Override
	public void prepareComponent(Row row, boolean mouse, Component component) {
		SizeDisplayData data;
		// WeakHashMap is not synchronized, so lookups are guarded. The update itself runs outside
		// the lock.
		synchronized (shown) {
			data = shown.computeIfAbsent(row, r -> new SizeDisplayData());
		}
		// Updated before the frozen check, so the tracked size stays current while colouring is
		// suppressed.
		data.update(getDoubleValue(row));
		if (row.isFrozen() && getColoringRule(row.getInstrument()) != IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED) {
			return;
		}
		// Any type other than UP or DOWN leaves the foreground as the renderer set it.
		SizeUpdateType type = getUpdateType(data);
		if (type == SizeUpdateType.UP) {
			component.setForeground(UP);
		} else if (type == SizeUpdateType.DOWN) {
			component.setForeground(DOWN);
		}
	}
}
