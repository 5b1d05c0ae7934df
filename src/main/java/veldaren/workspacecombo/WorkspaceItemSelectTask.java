/*
 * Deferred job for an action entry: it runs the entry's action with an ACTION_PERFORMED event
 * whose source is the combo and whose command string is empty.
 */
package veldaren.workspacecombo;

import java.awt.event.ActionEvent;

class WorkspaceItemSelectTask implements Runnable {
	
	final WorkspaceComboModel model;
	final WorkspaceItem item;
	
	WorkspaceItemSelectTask(WorkspaceComboModel model, WorkspaceItem item) {
		this.model = model;
		this.item = item;
	}
	
	public void run() {
		ActionEvent evt =
			new ActionEvent(model.getCombo(), ActionEvent.ACTION_PERFORMED, "");
		item.getAction().actionPerformed(evt);
	}

}
