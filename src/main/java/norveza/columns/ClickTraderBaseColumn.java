package norveza.columns;

import java.awt.Color;

import jcolumn.Column;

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
}
