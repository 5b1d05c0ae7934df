/*
 * Reacts to any workspace manager change by rebuilding the model's entries and reporting the
 * contents changed from index 0 to the new size.
 */
package veldaren.workspacecombo;

import java.util.Observable;
import java.util.Observer;

class WorkspaceModelObserver implements Observer {

	final WorkspaceComboModel model;
	
	WorkspaceModelObserver(WorkspaceComboModel model) {
		this.model = model;
	}

	public void update(Observable o, Object arg) {
		model.refresh();
		model.fireChanged( model, 0, model.getSize() );
	}
}
