package jclient.action.ui2menu;

import jclient.ClientContext2;


/**
 * Top-level Analytics menu: the chart commands of the main window.
 */
public class AnalyticsMenu extends TopLevelMenu
{
	public AnalyticsMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, "Analytics"); //$NON-NLS-1$
	}

	@Override
	protected void addItems()
	{
		// Each key names the item and is paired with the window handler it calls. Items show in
		// this order.
		addHandler("New_Chart", "onNewChart"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Add_Sub_Chart", "onAddSubChart"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Open_Chart", "onOpenChart"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Open_Chart_Template", "onOpenChartTemplate"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Open_Chart_Image", "onOpenChartImage"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
