package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;
import jclient.action.BaseAction;
import jclient.action.ViewPanel;

import trader.common.tag.Tag;

/**
 * Top-level View menu; each item calls the main window's view handler.
 */
public class ViewMenu extends BaseAction
{
	public ViewMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, new Tag("View")); //$NON-NLS-1$
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}

	@Override
	public void buildMenu()
	{
		super.buildMenu();
		addHandler("View_Details", "onViewDetails"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("View_Detailed_Description", "onViewDetailedDescription"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("View_Audit_Trail", "onViewAudit"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Underlying_Mode", "onUnderlyingMode"); //$NON-NLS-1$ //$NON-NLS-2$
		add(new ViewPanel(getClientContext2()).createResetCompressedViewItem());
		addSeparator();
		addHandler("Select_All", "onSelectAll"); //$NON-NLS-1$ //$NON-NLS-2$
		finishMenu();
	}

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}
}
