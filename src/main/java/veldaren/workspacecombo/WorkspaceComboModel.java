/*
 * Supplies the workspace combo's entries and turns a choice into deferred work. The list holds an
 * optional action entry plus a separator, then one entry per workspace in the session; an observer
 * on the workspace manager rebuilds it and fires a change. Selection is never stored: it is read
 * back from the session's current workspace, and choosing an entry only schedules a task.
 */
package veldaren.workspacecombo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import veldaren.BladeComboBox;

import trader.action.TraderAction;
import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;
import trader.workspace.WorkspaceManager;

import obtator.jutils.thread.ThreadMonitor;

class WorkspaceComboModel extends AbstractListModel implements ComboBoxModel {
	
	static WorkspaceManager getWorkspaceManager() {
		return WorkspaceComboBox.getClient().getWorkspaceManager();
	}
	
	private static WorkspaceCollection getWorkspaceCollection() {
		return WorkspaceComboBox.getClient().getSession().getWorkspaces();
	}

	private List items = new ArrayList(); 

	private final TraderAction action;
	private final BladeComboBox combo;
	
	BladeComboBox getCombo() {
		return combo;
	}
	
	WorkspaceComboModel(TraderAction action, BladeComboBox combo) {
		this.action = action;
		this.combo = combo;
		
		combo.setModel(this);

		// Refresh fires no event itself; the observer fires a change after each rebuild.
		refresh();
		
		getWorkspaceManager().addChangeObserver(
            new WorkspaceModelObserver(this) );
	}
	
	void refresh() {
		items.clear();
		
		if (action != null) {
			items.add(new WorkspaceItem(action));
			items.add(WorkspaceItem.PLACEHOLDER);
		}
		
		Iterator i = getWorkspaceCollection().workspaceIterator();
		while (i.hasNext()) {
			items.add(new WorkspaceItem((Workspace) i.next()));
		}
	}

	void fireChanged(Object source, int index0, int index1) {
		fireContentsChanged(source, index0, index1);
	}

	/**
	 * Compares by identity and returns the first entry whose workspace is the current one, or null
	 * when none matches.
	 */
	public Object getSelectedItem() {
		final Workspace currentWorkspace =
			getWorkspaceCollection().getCurrent();
		Iterator i = items.iterator();
		while (i.hasNext()) {
			WorkspaceItem item = (WorkspaceItem) i.next();
			if (item.getWorkspace() != currentWorkspace)
				continue;
			return item;
		}
		
		return null;
	}

	public void setSelectedItem(final Object o) {
		final WorkspaceItem item = (WorkspaceItem) o;
		if (item.getAction() != null) {
			// A choice is handed to ThreadMonitor.schedule instead of being run inside the combo's
			// call; a separator entry has neither action nor workspace and does nothing.
			ThreadMonitor.schedule(100, true, 0, new WorkspaceItemSelectTask(this, item));
		} else if (item.getWorkspace() != null) {
			ThreadMonitor.schedule(100, true, 0, new WorkspaceActivationTask(this, item));
		}
	}

	public Object getElementAt(int index) {
		return items.get(index);
	}

	public int getSize() {
		return items.size();
	}

}
