package jcolumn;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.Row;

import jtable.basic.ClickTarget;
import jtable.basic.MouseEventHandler;
import jtable.basic.TableView;
import jtable.basic.TextRenderer;

public class ButtonOrderColumn extends NonEditableOrderColumn
	implements MouseEventHandler
{

	protected static final Color normalColor = jutils.ColorPalette.BUTTON_NORMAL;

	protected static final Color pressedColor = jutils.ColorPalette.BUTTON_PRESSED;

	/**
	 * One renderer serves every button column. Alignment is always forced to center, and the font
	 * is shrunk only after the base preparation has set it.
	 */
	public static final TextRenderer renderer = new TextRenderer() {
		@Override
		public void setHorizontalAlignment(int alignment)
		{
			// ignore whatever is coming in - force center alignment
			super.setHorizontalAlignment(JLabel.CENTER);
		}

		@Override
		protected void prepareComponent(JTable table, boolean isSelected, boolean hasFocus)
		{
			// shrink the font by 4
			super.prepareComponent(table, isSelected, hasFocus);
			this.setFont(shrinkFont(this.getFont()));
		}
	};

	static {
		renderer.setUI(jcolumn.composite.CompositeRenderers.BUTTON_UI);
	}

	protected transient Object pressedValue; // row

	protected transient boolean pressed = false;

	protected static Font shrinkFont(Font f)
	{
		// shrink the font by 4, unless that leaves no size
		Font newFont = f;
		// Sizes of 4 or less keep the original font. For example, 12 becomes 8, but 4 stays 4.
		if (f.getSize() - 4 > 0) {
			newFont =
				new Font(f.getName(), f.getStyle(), f.getSize() - 4);
		}
		return newFont;
	}

	public ButtonOrderColumn(int id, ColumnCategory columnCategory)
	{
		this(id, id, columnCategory);

	}

	public ButtonOrderColumn(int id, int nameId, ColumnCategory columnCategory)
	{
		super(id, nameId, columnCategory);
	}

	public void handleMouse(ClickTarget target, boolean pressed, Object value, MouseEvent e)
	{
		// Keeps only the latest press state and row. canEdit and the pressed look both depend on
		// them.
		this.pressed = pressed;
		this.pressedValue = value;
	}

	public boolean canEdit(Object value)
	{
		// Editing is allowed only while the mouse is held on the very same row object, compared by
		// identity rather than equals.
		if (pressed && pressedValue == value) {
			return true;
		}
		return false;
	}

	public boolean canEditAt(Object value, MouseEvent event)
	{
		return pressedValue == value;
	}

	@Override
	public boolean isShown(TableView tableView, Object row)
	{
		return true;
	}

	@Override
	public boolean isEditable(TableView tableView)
	{
		return false;
	}

	@Override
	public TableCellRenderer getCellRenderer(TableView tableView)
	{
		return renderer;
	}

	/** The colours of the button's text and face, where a column sets its own */
	protected transient Color m_fg;
	protected transient Color m_bg;

	/** The face of a button that acts, and of one that does not */
	protected static final Color activeBg = jutils.ColorPalette.buttonBackground;
	protected static final Color inactiveBg = jutils.ColorPalette.BUTTON_PRESSED;

	/** The order of the row, or null for a row that holds none. */
	protected jclient.Cell getOrder(Row row)
	{
		return getCell(row);
	}

	public void setForeground(Color color)
	{
		m_fg = color;
	}

	public void setBackground(Color color)
	{
		m_bg = color;
	}

	/** Paints the face of the row's button: plain unless a column shows its button as acting. */
	public void decorate(Row row, boolean selected, java.awt.Component component)
	{
		component.setBackground(inactiveBg);
	}

	/** Paints the button's face as one that acts, in the column's colours. */
	protected void paint(java.awt.Component component)
	{
		component.setForeground(m_fg != null ? m_fg : java.awt.Color.white);
		component.setBackground(m_bg != null ? m_bg : activeBg);
	}

	/** the session whose orders the buttons act on */
	protected jclient.ClientContext getController()
	{
		return getContext();
	}

	protected jclient.Cell getCell(Row row)
	{
		return row == null ? null : row.getCell();
	}

	/** A click on the button, when the mouse is released on it. */
	@Override
	public void cellReleased(TableView view, Object row, MouseEvent e)
	{
		onMouseClick(view, row, e);
	}

	/** What the button does with the clicked row: what a click on its cell does (onClick), unless the column says otherwise. */
	public void onMouseClick(TableView tv, Object value, MouseEvent e)
	{
		onClick(tv, value, e);
	}
}
