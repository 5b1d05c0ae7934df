package jtable.basic;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Scroll pane of the program's tables; destroy() lets go of the table it shows.
 */
public class JtsScrollPane extends JScrollPane {
	public JtsScrollPane(Component view) {
		super(view);
	}

	public void destroy() {
		// The pane no longer refers to the table once its view is cleared.
		getViewport().setView(null);
	}
}
