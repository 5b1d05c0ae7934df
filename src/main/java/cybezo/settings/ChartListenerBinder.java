package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartListener;
import com.ib.chart.gui.ObjectTreePage;

/** The listener hears of the charts picked in the object tree of each chart window */
class ChartListenerBinder extends ChartWindowVisitor {
	private final ObjectTreePage objectTree;
	private final ChartListener listener;

	ChartListenerBinder(ObjectTreePage objectTree, ChartListener listener) {
		this.objectTree = objectTree;
		this.listener = listener;
	}

	public void visit(ChartWindow window) {
		// This runs once per visited window, so the same listener is added once for each window.
		objectTree.update(window);
		objectTree.addChartListener(listener);
	}
}
