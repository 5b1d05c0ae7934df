package veldaren.table;

/**
 * Look of a table that shows a tree of rows; in tree mode the first column indents each row by
 * its depth.
 */
public class TreeTableUI extends JtsTableUI {
	private boolean treeMode;

	public void setTreeMode(boolean treeMode) {
		this.treeMode = treeMode;
		// Before installUI there is no table. The mode is only stored then and takes effect once
		// the UI is installed.
		if (table != null) {
			table.repaint();
		}
	}

	public boolean isTreeMode() {
		return treeMode;
	}
}
