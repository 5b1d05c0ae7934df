package qmor.ap;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Resizes the table's window when the observed component is shown, resized
 * or hidden.
 */
class ComponentResizeListener implements ComponentListener {
	/**
	 * The context whose owner table is resized on show, resize or hide.
	 */
	final PanelBuilder host;

	ComponentResizeListener(PanelBuilder context) {
		this.host = context;
	}

	public void componentShown(final ComponentEvent e) {
		host.columnTable.resizeWindow();
	}

	public void componentResized(final ComponentEvent e) {
		host.columnTable.resizeWindow();
	}

	/**
	 * Moving does not change the size, so it needs no resize.
	 */
	public void componentMoved(final ComponentEvent e) {
	}

	public void componentHidden(final ComponentEvent e) {
		host.columnTable.resizeWindow();
	}
}
