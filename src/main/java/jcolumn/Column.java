package jcolumn;

/**
 * A column of a page layout, known by its column id. A table view shows it through IColumn: the
 * column gets the whole row and shows its value for the row.
 */
public class Column implements jtable.basic.IColumn {
	/** Set, the columns skip their own consistency checks. */
	public static boolean skipChecks;

	/**
	 * Not final: setId gives a column made at run time its id.
	 */
	private int id;
	private final String name;

	public Column(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/** A column read back from the settings, which set its id and width. */
	private Column() {
		this(0, (String) null);
	}

	public int getId() {
		return id;
	}

	/** Gives a column made at run time, with no fixed id of its own, its id. */
	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	private int width;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		return name;
	}

	/** Alignment of the cell text, a SwingConstants value. */
	protected int m_alignment = javax.swing.SwingConstants.LEFT;
	/** Header text and tooltip; the columns set them when they are put into a layout. */
	protected String headerText;
	protected String tooltip;
	private ColumnCategory[] categories = new ColumnCategory[0];
	/**
	 * Transient; getContext falls back to ClientContext.getInstance while it is null.
	 */
	private transient jclient.ClientContext context;

	/** A column shown in the chooser under the given categories; its header comes with its layout. */
	protected Column(int id, ColumnCategory... categories) {
		this(id, (String) null);
		this.categories = categories;
	}

	public ColumnCategory[] getCategories() {
		return categories;
	}

	/** whether the column shows prices: it is in the prices or the order prices category */
	public boolean isPriceColumn() {
		// Compares by identity, so only the shared category instances of ColumnGroups count.
		for (ColumnCategory category : categories)
			if (category == ColumnGroups.PRICES || category == ColumnGroups.ORD_PRICES)
				return true;
		return false;
	}

	public int getAlignment() {
		return m_alignment;
	}

	public String getHeaderText() {
		// Falls back to the name, which is null for columns made with categories only, until
		// setTitle sets a header.
		return headerText != null ? headerText : name;
	}

	public String getTooltip(jclient.Row row) {
		return tooltip;
	}

	/** The tooltip of the cell under the mouse; the column's own tooltip unless a column says more. */
	public String getTooltip(jtable.basic.TableView tableView, Object row, java.awt.event.MouseEvent event) {
		return getTooltip((jclient.Row) row);
	}

	/** Puts the column into the layout of the given context. */
	public void initColumn(jclient.ClientContext context, Layout layout, int id) {
		this.context = context;
		this.layout = layout;
	}

	private transient Layout layout;

	/** The layout the column was put into; null before. */
	public Layout getLayout() {
		return layout;
	}

	public jclient.ClientContext getContext() {
		return context != null ? context : jclient.ClientContext.getInstance();
	}

	private static final int DEFAULT_WIDTH = 80;
	/**
	 * One renderer shared by every column that does not supply its own.
	 */
	private static final javax.swing.table.TableCellRenderer defaultRenderer = new jtable.basic.TextRenderer();
	private boolean shown = true;

	/** The row's value; a column without a value of its own (a button) leaves the cell blank. */
	public Object getValue(jclient.Row row) {
		return null;
	}

	public boolean shown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	public boolean isRequired() {
		return false;
	}

	public javax.swing.table.TableCellRenderer getHeaderRenderer() {
		return null;
	}

	public String getHeaderToolTip(jtable.basic.TableView view) {
		// Reads the tooltip field directly, so overrides of getTooltip do not change the header
		// tip. It is null while column tips are off.
		return jtable.basic.TableColumnTips.enabled ? tooltip : null;
	}

	public int getPreferredWidth() {
		// A width of zero or less gives the default of 80.
		return width > 0 ? width : DEFAULT_WIDTH;
	}

	public javax.swing.table.TableCellRenderer getCellRenderer(jtable.basic.TableView view) {
		return defaultRenderer;
	}

	/** Shows the row's value as text, aligned as the column says. */
	public void renderCell(jtable.basic.TableView view, Object row, java.awt.Component component, boolean isSelected, boolean hasFocus) {
		if (component instanceof javax.swing.JLabel) {
			// A row that is not a Row, or a null value, shows an empty cell.
			Object value = row instanceof jclient.Row ? getValue((jclient.Row) row) : null;
			((javax.swing.JLabel) component).setText(value == null ? "" : value.toString());
			((javax.swing.JLabel) component).setHorizontalAlignment(m_alignment);
		}
	}

	public jtable.basic.CellDecorator getCellDecorator() {
		return jtable.basic.CellDecorator.NULL_DECORATOR;
	}

	public String getCellToolTip(jtable.basic.TableView view, Object row, java.awt.event.MouseEvent e) {
		return getTooltip(view, row, e);
	}

	public boolean isCellEditable(jtable.basic.TableView view, Object row) {
		return false;
	}

	public javax.swing.table.TableCellEditor getCellEditor(jtable.basic.TableView view, Object row) {
		return null;
	}

	public void updateEditor(jtable.basic.TableView view, Object row, java.awt.Component component, boolean isSelected) {
		// the editor shows the value it was given
	}

	public void setValue(jtable.basic.TableView view, Object row, Object value) {
		// Any column that does not override this throws. Since isCellEditable is false by default,
		// a plain column is not edited.
		throw new UnsupportedOperationException(getHeaderText() + " is not editable");
	}

	// mouse on a cell or the header: a plain column does nothing with it

	public void cellPressed(jtable.basic.TableView view, Object row, java.awt.event.MouseEvent e) {
	}

	public void cellReleased(jtable.basic.TableView view, Object row, java.awt.event.MouseEvent e) {
	}

	public void cellDragged(jtable.basic.TableView view, Object row, java.awt.event.MouseEvent e) {
	}

	public void cellEntered(jtable.basic.TableView view, Object row, java.awt.event.MouseEvent e) {
	}

	public void cellExited(jtable.basic.TableView view, Object row, java.awt.event.MouseEvent e) {
	}

	public void cellSelected(jtable.basic.ClickTarget target, jtable.basic.TableView view, Object row, java.awt.event.MouseEvent e) {
	}

	public void cellDeselected(jtable.basic.ClickTarget target, jtable.basic.TableView view, Object row, java.awt.event.MouseEvent e) {
	}

	public void headerPressed(jtable.basic.ClickTarget target, java.awt.event.MouseEvent e) {
	}

	public void setAlignment(int alignment) {
		m_alignment = alignment;
	}

	public void setTitle(String title) {
		headerText = title;
	}

	public void setToolTip(String text) {
		tooltip = text;
	}

	/**
	 * Transient, like the context and layout; it is set again at run time.
	 */
	private transient jcolumn.model.ColumnModel model;

	/** The model of the table's columns that a column made for one table belongs to. */
	public void setModel(jcolumn.model.ColumnModel model) {
		this.model = model;
	}
}
