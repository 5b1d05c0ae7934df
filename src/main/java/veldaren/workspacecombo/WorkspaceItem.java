/*
 * One combo entry of a single kind: an action, a workspace, or the shared separator PLACEHOLDER
 * from the private no-argument constructor. Renderers and the model tell the kinds apart by the
 * separator flag or by which getter returns non-null.
 */
package veldaren.workspacecombo;

import trader.action.TraderAction;
import trader.workspace.Workspace;

class WorkspaceItem {
	
	static final WorkspaceItem PLACEHOLDER = new WorkspaceItem();
	
	private final TraderAction action;
	private final boolean separator;
	private final Workspace workspace;
	
	TraderAction getAction() {
		return action;
	}
	
	boolean isSeparator() {
		return separator;
	}
	
	Workspace getWorkspace() {
		return workspace;
	}
	
	/**
	 * Action item.
	 */
	WorkspaceItem(TraderAction action) {
		this(action, false, null);
	}
	
	/**
	 * Workspace item.
	 */
	WorkspaceItem(Workspace workspace) {
		this(null, false, workspace);
	}
	
	/**
	 * Separator item.
	 */
	private WorkspaceItem() {
		this(null, true, null);
	}
	
	private WorkspaceItem(TraderAction action, boolean separator,
		Workspace workspace) {
		this.action = action;
		this.separator = separator;
		this.workspace = workspace;
	}

	@Override
	public String toString() {
		if (workspace != null)
			return workspace.getName();
		// A separator has neither value and gives empty text.
		return action == null ? "" : action.getLabel();
	}

}
