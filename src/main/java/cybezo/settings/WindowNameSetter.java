/*
 * Retitles only the window given, compared by identity, and leaves every other window visited
 * unchanged.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

/** Names the given chart window */
class WindowNameSetter extends ChartWindowVisitor {
	private final ChartWindow window;
	private final String name;

	WindowNameSetter(ChartWindow window, String name) {
		this.window = window;
		this.name = name;
	}

	public void visit(ChartWindow chartWindow) {
		if (chartWindow == window) {
			chartWindow.setTitle(name);
		}
	}
}
