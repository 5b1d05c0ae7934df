package veldaren.table;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table look of the program's tables. A flat table paints no grid lines and leaves no gap
 * between its cells.
 */
public class JtsTableUI extends BasicTableUI {
	private boolean flat;

	public void setFlat(boolean flat) {
		this.flat = flat;
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		// Read only at install time. Calling setFlat after installUI has no effect until the UI is
		// installed again.
		if (flat) {
			JTable t = (JTable) c;
			t.setShowGrid(false);
			t.setIntercellSpacing(new Dimension(0, 0));
		}
	}
}
