package jclient.action.ui2menu;

import jclient.ClientContext2;
import jclient.action.ViewPanel;

import trader.common.tag.Tag;

/**
 * Top-level Window menu: page detaching and the workspace.
 */
public class WindowMenu extends TopLevelMenu
{
	public WindowMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, "Window"); //$NON-NLS-1$
	}

	@Override
	protected void addItems()
	{
		// New Page is built by ViewPanel rather than named by a handler, and stays first in the
		// menu.
		add(new ViewPanel(getClientContext2()).createNewPageItem());
		addHandler("Detach_Page", "onDetachPage"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Attach_Page", "onAttachPage"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Rename_Page", "onRenamePage"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Detach_All_Pages", "onDetachAllPages"); //$NON-NLS-1$ //$NON-NLS-2$
		addSeparator();
		// The workspace items run the context's own enable and disable actions rather than main
		// window handlers.
		add(ClientContext2.createActionItem(new Tag("Enable_Workspace"), getClientContext2().getEnableWorkspaceAction())); //$NON-NLS-1$
		add(ClientContext2.createActionItem(new Tag("Disable_Workspace"), getClientContext2().getDisableWorkspaceAction())); //$NON-NLS-1$
	}
}
