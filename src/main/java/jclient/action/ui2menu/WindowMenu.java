package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;
import jclient.action.BaseAction;
import jclient.action.ViewPanel;

import trader.common.tag.Tag;

/**
 * Top-level Window menu: page detaching and the workspace.
 */
public class WindowMenu extends BaseAction
{
	public WindowMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, new Tag("Window")); //$NON-NLS-1$
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}

	@Override
	public void buildMenu()
	{
		super.buildMenu();
		add(new ViewPanel(getClientContext2()).createNewPageItem());
		addHandler("Detach_Page", "onDetachPage"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Attach_Page", "onAttachPage"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Rename_Page", "onRenamePage"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Detach_All_Pages", "onDetachAllPages"); //$NON-NLS-1$ //$NON-NLS-2$
		addSeparator();
		add(ClientContext2.createActionItem(new Tag("Enable_Workspace"), getClientContext2().getEnableWorkspaceAction())); //$NON-NLS-1$
		add(ClientContext2.createActionItem(new Tag("Disable_Workspace"), getClientContext2().getDisableWorkspaceAction())); //$NON-NLS-1$
		finishMenu();
	}

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}
}
