/*
 * Menu item that opens a scanner's settings; update, called with the table before the menu shows,
 * keeps the table and hides the item unless it is a scanner table.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import scanner.ScannerTable;

import trader.common.data.table.BaseTable;
import trader.common.tag.Tag;

/**
 * Opens the settings of the scanner whose results the table shows.
 */
public class ScannerSettingsItem extends JMenuItem implements ActionListener
{
	private BaseTable table;

	public ScannerSettingsItem()
	{
		super(new Tag("Scanner_Settings").withEllipsis());
		addActionListener(this);
	}

	public void update(BaseTable table)
	{
		this.table = table;
		// The instanceof test is false for null too.
		setVisible(table instanceof ScannerTable);
	}

	public void actionPerformed(ActionEvent e)
	{
		((ScannerTable) this.table).showScannerSettings();
	}
}
