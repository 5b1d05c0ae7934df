/*
 * Deferred job scheduled by the combo model when a workspace entry is chosen; running it asks the
 * client's workspace manager to activate that entry's workspace.
 */
package veldaren.workspacecombo;

class WorkspaceActivationTask implements Runnable {
	
	final WorkspaceComboModel model;
	final WorkspaceItem item;
	
	WorkspaceActivationTask(WorkspaceComboModel model, WorkspaceItem item) {
		this.model = model;
		this.item = item;
	}

	public void run() {
		WorkspaceComboModel.getWorkspaceManager().
			activate(item.getWorkspace());
	}

}
