package jcolumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.roe.SpeedSettings;
import feature.roe.SpeedType;

/**
 * The column layout of a page with its display flags; apply() tells the pages showing it to
 * lay themselves out again.
 */
public class Layout {
	private String name;
	private TickerColumns columns = new TickerColumns();
	private boolean underlyingMode;
	private boolean layoutFlag;
	private SpeedType speedType;
	private SpeedSettings speedSettings;
	/**
	 * Guarded by the layout's lock. apply() copies it under the lock and notifies outside it, so a
	 * listener may add or remove listeners while it is being told.
	 */
	private final List listeners = new ArrayList();

	public Layout() {
	}

	public Layout(String name) {
		this.name = name;
	}

	private String vendor;

	/** The data vendor whose naming of contracts the layout shows; null for the contracts' own. */
	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getName() {
		return name;
	}

	public TickerColumns getColumns() {
		return columns;
	}

	private final TickerColumns groupColumns = new TickerColumns();

	/** The columns of the layout's group rows. */
	public TickerColumns getGroupColumns() {
		return groupColumns;
	}

	/** The layout's column under the mouse in the table showing the layout, or null outside every column. */
	public Column columnAt(java.awt.event.MouseEvent event, jclient.CustomTable table) {
		// columnAtPoint gives -1 outside every column. The view index is turned into the model
		// index because the user may have dragged columns into another order.
		int view = table.columnAtPoint(event.getPoint());
		int index = view < 0 ? -1 : table.convertColumnIndexToModel(view);
		// A model index past the layout's own columns gives null as well.
		return index < 0 || index >= columns.size() ? null : (Column) columns.get(index);
	}

	/** The layout's column with the id, or null when the layout does not show it. */
	public Column getColumn(int id) {
		return columns.getColumn(id);
	}

	/** The layout's column with the id of the given one, or null when the layout no longer shows it. */
	public Column findColumn(Column column) {
		return getColumn(column.getId());
	}

	private boolean fixed;

	/** Whether the layout's columns are set by its column set, so the user cannot change or delete it. */
	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	private boolean custom;

	/** Whether the user has changed the layout from the one its column set gives. */
	public boolean isCustom() {
		return custom;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}

	public boolean isUnderlyingMode() {
		return underlyingMode;
	}

	public void setUnderlyingMode(boolean underlyingMode) {
		this.underlyingMode = underlyingMode;
	}

	public boolean isLayoutFlag() {
		return layoutFlag;
	}

	public void setLayoutFlag(boolean layoutFlag) {
		this.layoutFlag = layoutFlag;
	}

	public SpeedType getSpeedType() {
		return speedType;
	}

	public void setSpeedType(SpeedType speedType) {
		this.speedType = speedType;
	}

	public SpeedSettings getSpeedSettings() {
		return speedSettings;
	}

	public void setSpeedSettings(SpeedSettings speedSettings) {
		this.speedSettings = speedSettings;
	}

	public synchronized void addListener(ChangeListener l) {
		listeners.add(l);
	}

	public synchronized void removeListener(ChangeListener l) {
		listeners.remove(l);
	}

	/** The column set this layout is built from. */
	public ColumnRegistry getColumnRegistry() {
		return ColumnRegistry.defaultColumns;
	}

	/** The kind of layout: the column set it is built from. */
	public ColumnRegistry getType() {
		return getColumnRegistry();
	}

	/** Whether the id is of a ticker column of the catalogue. */
	public boolean isTickerColumn(int id) {
		return TickerColumns.getCatalog().getColumn(id) != null;
	}

	public boolean hasTickerColumn(int id) {
		return getColumn(id) != null;
	}

	/** The ids of the layout's columns; an id added here adds the catalogue's column. */
	public java.util.List getTickerColumns() {
		// A live view: get and size read the current columns on each call. Only add is given, so
		// set and remove throw UnsupportedOperationException as AbstractList does.
		return new java.util.AbstractList() {
			public Object get(int index) {
				return Integer.valueOf(((Column) columns.get(index)).getId());
			}

			public int size() {
				return columns.size();
			}

			public void add(int index, Object id) {
				// The id is looked up in the catalogue, so the layout gets the catalogue's column
				// object for it.
				columns.add(index, TickerColumns.getCatalog().getColumn(((Integer) id).intValue()));
			}
		};
	}

	private final List orderColumns = new ArrayList();

	/** Whether the id is of a column the order rows can show: the order rows show the catalogue's columns too. */
	public boolean isOrderColumn(int id) {
		return TickerColumns.getCatalog().getColumn(id) != null;
	}

	public boolean hasOrderColumn(int id) {
		// The list holds Integer ids, and contains matches them by equals.
		return orderColumns.contains(Integer.valueOf(id));
	}

	/** The ids of the columns of the layout's order rows. */
	public List getOrderColumns() {
		return orderColumns;
	}

	/** Tells the pages showing the layout that its columns changed. */
	public void update() {
		apply();
	}

	/** Whether the user may delete this layout. */
	protected boolean isRemovable() {
		// A fixed layout belongs to its column set, so it can never be deleted.
		return !fixed;
	}

	/** An empty layout takes the columns of its column set. */
	public synchronized void init(jclient.ClientContext context) {
		// Only a layout that is still empty is filled, so calling init again neither duplicates
		// nor resets the columns.
		if (columns.isEmpty()) {
			columns.addAll(getColumnRegistry().getLayout().getColumns());
		}
	}

	/** Copies columns, flags and listeners of the other layout into this one. */
	public synchronized void copyFrom(Layout other) throws CloneNotSupportedException {
		// The columns object is replaced, not cleared. A caller holding the old one from
		// getColumns() no longer sees this layout's columns.
		columns = new TickerColumns();
		columns.addAll(other.getColumns());
		underlyingMode = other.underlyingMode;
		layoutFlag = other.layoutFlag;
		speedType = other.speedType;
		speedSettings = other.speedSettings;
		// Listeners already registered here stay; the other's are added after them.
		listeners.addAll(other.listeners);
	}

	public void apply() {
		Object[] ls;
		synchronized (this) {
			ls = listeners.toArray();
		}
		ChangeEvent e = new ChangeEvent(this);
		for (Object l : ls) {
			((ChangeListener) l).stateChanged(e);
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	/** A new layout with the same name, columns and flags, shown to no page yet. */
	public synchronized Layout copy() {
		// The copy gets no listeners, so applying it tells no page until one registers.
		final Layout copy = new Layout(name);
		copy.columns.addAll(columns);
		copy.underlyingMode = underlyingMode;
		copy.layoutFlag = layoutFlag;
		copy.speedType = speedType;
		copy.speedSettings = speedSettings;
		return copy;
	}

	/** Whether the layout's symbol columns show the underlying of derivatives. */
	public boolean isUnderlyingShown() {
		return underlyingMode;
	}

	/** The ticker column with the id that the layout does not show, or null. */
	public Column getHiddenColumn(int id) {
		// Null both when the layout shows the id and when the catalogue has no column for it.
		return getColumn(id) != null ? null : TickerColumns.getCatalog().getColumn(id);
	}
}

