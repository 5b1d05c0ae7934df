package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jclient.TablePage;

import jcolumn.Column;
import jcolumn.sort.ComparatorSource;
import jcolumn.sort.SortComparator;

import trader.common.tag.Tag;

/**
 * Sorts the current page's rows by the clicked column, ascending. Shown for columns that can sort.
 */
public class ClickSortItem extends JMenuItem implements ActionListener
{
	private final boolean ascending;
	private Column column;

	public ClickSortItem()
	{
		// The public item always sorts ascending.
		this("Sort_Ascending", true);
	}

	ClickSortItem(String key, boolean ascending)
	{
		super(new Tag(key).text());
		this.ascending = ascending;
		addActionListener(this);
	}

	public void update(Column column)
	{
		this.column = column;
		// Hidden for columns that cannot supply a comparator; actionPerformed relies on that when
		// it casts the column to ComparatorSource.
		setVisible(column instanceof ComparatorSource);
	}

	public void actionPerformed(ActionEvent e)
	{
		// No main frame or no current page: the click does nothing.
		TablePage page = jclient.ClientContext.getMainFrame() == null ? null : jclient.ClientContext.getMainFrame().getCurrentPage();
		if (page != null) {
			// the root comparator's ascending flag turns the column's order: unset, rows go up
			page.setRootNode(new SortComparator(((ComparatorSource) this.column).getComparator(page), !this.ascending));
			// Sorts right away with the new root comparator.
			page.sort();
		}
	}
}
