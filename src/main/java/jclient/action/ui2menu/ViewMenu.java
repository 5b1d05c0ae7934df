package jclient.action.ui2menu;

import jclient.ClientContext2;
import jclient.action.ViewPanel;


/**
 * Top-level View menu; each item calls the main window's view handler.
 */
public class ViewMenu extends TopLevelMenu
{
	public ViewMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, "View"); //$NON-NLS-1$
	}

	@Override
	protected void addItems()
	{
		addHandler("View_Details", "onViewDetails"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("View_Detailed_Description", "onViewDetailedDescription"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("View_Audit_Trail", "onViewAudit"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Underlying_Mode", "onUnderlyingMode"); //$NON-NLS-1$ //$NON-NLS-2$
		// Reset Compressed View comes from a fresh ViewPanel over the same context, not from a
		// handler name.
		add(new ViewPanel(getClientContext2()).createResetCompressedViewItem());
		// Select_All is set apart from the view items after the separator.
		addSeparator();
		addHandler("Select_All", "onSelectAll"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
