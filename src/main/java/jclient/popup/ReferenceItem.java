package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import jcolumn.Column;

import trader.common.tag.Tag;

/**
 * Shows the description of the clicked column, its header tooltip; shown for columns that have one.
 */
public class ReferenceItem extends JMenuItem implements ActionListener
{
	private Column column;

	public ReferenceItem()
	{
		// The default key; subclasses pass their own.
		this("Column_Help");
	}

	ReferenceItem(String key)
	{
		super(new Tag(key).withEllipsis());
		addActionListener(this);
	}

	/** The text the item shows for the column; null when it has none. */
	String describe(Column column)
	{
		return column.getHeaderToolTip(null);
	}

	public void update(Column column)
	{
		this.column = column;
		// A null column hides the item without calling describe. The text is computed again on
		// click.
		setVisible(column != null && describe(column) != null);
	}

	public void actionPerformed(ActionEvent e)
	{
		// The dialog is titled with the column's name and placed over the active frame.
		JOptionPane.showMessageDialog(jclient.ClientContext.getInstance().getActiveFrame(), describe(this.column), this.column.getName(), JOptionPane.INFORMATION_MESSAGE);
	}
}
