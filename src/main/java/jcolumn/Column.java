package jcolumn;

/**
 * A column of a page layout, known by its column id.
 */
public class Column {
	/** Set, the columns skip their own consistency checks. */
	public static boolean skipChecks;

	private final int id;
	private final String name;

	public Column(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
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
	private transient jclient.ClientContext context;

	/** A column shown in the chooser under the given categories; its header comes with its layout. */
	protected Column(int id, ColumnCategory... categories) {
		this(id, (String) null);
		this.categories = categories;
	}

	public ColumnCategory[] getCategories() {
		return categories;
	}

	public int getAlignment() {
		return m_alignment;
	}

	public String getHeaderText() {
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
	}

	public jclient.ClientContext getContext() {
		return context != null ? context : jclient.ClientContext.getInstance();
	}
}
