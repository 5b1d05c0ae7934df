package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import jclient.TablePage;

import jcolumn.Column;
import jcolumn.Columns;

import trader.common.tag.Tag;

/**
 * Links the current page's main column to the clicked column: while checked, the page's layout
 * names it its main column.
 */
public class ColumnLinkItem extends JCheckBoxMenuItem implements ActionListener
{
	private Column column;

	public ColumnLinkItem()
	{
		this("Main_Column");
	}

	ColumnLinkItem(String key)
	{
		super(new Tag(key).text());
		addActionListener(this);
	}

	/** The columns of the current page's layout; null while there is none. */
	static Columns pageColumns()
	{
		TablePage page = jclient.ClientContext.getMainFrame() == null ? null : jclient.ClientContext.getMainFrame().getCurrentPage();
		// Null when there is no main frame, no current page or no layout.
		return page == null || page.getLayout() == null ? null : page.getLayout().getColumns();
	}

	public void update(Column column)
	{
		this.column = column;
		Columns columns = pageColumns();
		// Shown only for a column that is in the current page's layout.
		setVisible(column != null && columns != null && columns.contains(column.getId()));
		// Checked when that column is already the layout's main column.
		setSelected(isVisible() && columns.getMainColumn() != null && columns.getMainColumn().getId() == column.getId());
	}

	public void actionPerformed(ActionEvent e)
	{
		// Unchecking passes -1 in place of a column id.
		pageColumns().setMainColumn(isSelected() ? this.column.getId() : -1);
	}
}
