package jclient.popup;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jclient.Row;
import jclient.TablePage;

import jcolumn.Column;

import trader.common.tag.Tag;

/**
 * Copies the clicked column's values of the current page's rows to the clipboard, one a line.
 */
public class ColumnCopyItem extends JMenuItem implements ActionListener
{
	private final boolean withHeader;
	private Column column;

	public ColumnCopyItem()
	{
		// The public item copies without the header line.
		this("Copy_Column", false);
	}

	ColumnCopyItem(String key, boolean withHeader)
	{
		super(new Tag(key).text());
		this.withHeader = withHeader;
		addActionListener(this);
	}

	public void update(Column column)
	{
		this.column = column;
		setVisible(column != null);
	}

	/** The column's values of the page's rows that have one, one a line, after the header when asked. */
	String copyText(TablePage page)
	{
		// With the header, a column "Last" starts the text with "Last\n" before the values.
		StringBuilder text = new StringBuilder(this.withHeader ? this.column.getHeaderText() + "\n" : "");
		// Rows are read until getRow returns null, so the copy stops at the first missing row.
		for (int i = 0; page.getRow(i) != null; i++) {
			Row row = page.getRow(i);
			// Header rows and null values add no line: values 5, null, 7 give "5\n7\n".
			Object value = row.isHeader() ? null : this.column.getValue(row);
			if (value != null) {
				text.append(value).append('\n');
			}
		}
		return text.toString();
	}

	public void actionPerformed(ActionEvent e)
	{
		TablePage page = jclient.ClientContext.getMainFrame() == null ? null : jclient.ClientContext.getMainFrame().getCurrentPage();
		if (page != null) {
			// No clipboard owner is given, so nothing is told when the contents are later
			// replaced.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(copyText(page)), null);
		}
	}
}
