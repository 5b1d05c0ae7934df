package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;
import jclient.action.BaseAction;

import trader.common.tag.Tag;

/**
 * Top-level Analytics menu: the chart commands of the main window.
 */
public class AnalyticsMenu extends BaseAction
{
	public AnalyticsMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, new Tag("Analytics")); //$NON-NLS-1$
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}

	@Override
	public void buildMenu()
	{
		super.buildMenu();
		addHandler("New_Chart", "onNewChart"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Add_Sub_Chart", "onAddSubChart"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Open_Chart", "onOpenChart"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Open_Chart_Template", "onOpenChartTemplate"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Open_Chart_Image", "onOpenChartImage"); //$NON-NLS-1$ //$NON-NLS-2$
		finishMenu();
	}

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}
}
