/*
 * Opens the configuration tree at the selector node, updates the tree dialog and refreshes the UI.
 * If no path is found for the node, it logs a warning instead.
 */
package feature.selector;

import feature.configure.plugins.generic.PluginNodes;

import jutils.Log;

class OpenPathRunnable implements Runnable {
	final boolean openPath;
	final SelectionManager owner;

	OpenPathRunnable(SelectionManager owner, boolean openPath) {
		super();
		this.owner = owner;
		this.openPath = openPath;
	}

	@Override
	public void run() {
		// When openPath is set, it goes on only if the owner's model has rows and
		// SelectionManager.canOpen agrees; when openPath is clear, it always goes on.
		if ( openPath && ! (owner.getModel().getRowCount() > 0 && SelectionManager.canOpen(owner)) )
			return;

		String path = owner.getApp().getConfigTree().findPath( PluginNodes.SELECTOR_NODE );
		if (Log.isNotEmpty(path)) {
			owner.getApp().getConfigTree().open( path, owner.getApp().getFrame(), true );
			owner.getApp().getConfigTree().getDialog().update();
			owner.getApp().getUi().refresh();
		}
		else
			Log.warn( "Can't find path for " + PluginNodes.SELECTOR_NODE + " sub-node" );
	}
}
