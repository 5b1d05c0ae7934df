package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartListener;
import com.ib.chart.gui.icTreePage;

/** The listener hears of the charts picked in the object tree of each chart window */
class ChartListenerBinder extends ChartWindowVisitor {
	private final icTreePage objectTree;
	private final ChartListener listener;

	ChartListenerBinder(icTreePage objectTree, ChartListener listener) {
		this.objectTree = objectTree;
		this.listener = listener;
	}

	public void visit(ChartWindow window) {
		// The same listener is added again on every visit, once for each chart window walked.
		objectTree.update(window);
		objectTree.addChartListener(listener);
	}
}
