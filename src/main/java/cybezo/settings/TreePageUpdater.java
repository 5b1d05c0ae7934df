package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ObjectTreePage;

/** Shows each chart window's charts in the object tree */
class TreePageUpdater extends ChartWindowVisitor {
	private final ObjectTreePage objectTree;

	TreePageUpdater(ObjectTreePage objectTree) {
		this.objectTree = objectTree;
	}

	public void visit(ChartWindow window) {
		// Only updates the tree. Unlike ChartListenerBinder, it adds no listener.
		objectTree.update(window);
	}
}
