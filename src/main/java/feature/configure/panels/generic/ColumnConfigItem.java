package feature.configure.panels.generic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import feature.configure.panels.custom.driver_panels.DriverPanels;

import jcolumn.Column;
import jcolumn.ColumnGroup;

import trader.common.tag.Tag;

/**
 * Configure Columns item: opens the configuration of the page's columns of its group. Shown when a
 * column was clicked.
 */
public class ColumnConfigItem extends JMenuItem implements ActionListener
{
	private final DriverPanels panels;
	private final ColumnGroup group;

	public ColumnConfigItem(DriverPanels panels, ColumnGroup group)
	{
		super(new Tag("Configure_Columns").withEllipsis());
		this.panels = panels;
		this.group = group;
		addActionListener(this);
	}

	public void update(Column tickerColumn, Column orderColumn)
	{
		// Shown when either column was clicked, and only if the panels can show columns.
		setVisible((tickerColumn != null || orderColumn != null) && this.panels.canShowColumns());
	}

	public void actionPerformed(ActionEvent e)
	{
		// Opens the group given when the item was made, whichever column was clicked.
		this.panels.showColumns(this.group);
	}
}
