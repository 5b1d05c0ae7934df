package feature.selector;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A table of the feature selector in a scroll pane that grows with the table up to a maximum
 * height; past it the table scrolls.
 */
class SelectorTablePanel extends JPanel {
	private final int maxHeight;

	SelectorTablePanel(JTable table, int maxHeight) {
		super(new BorderLayout());
		this.maxHeight = maxHeight;
		// The holder gets this panel so it can read the private maxHeight through getMaxHeight.
		JPanel holder = new LimitedHeightPanel(this, new BorderLayout());
		holder.add(new JScrollPane(table), BorderLayout.CENTER);
		add(holder, BorderLayout.CENTER);
	}

	static int getMaxHeight(SelectorTablePanel panel) {
		return panel.maxHeight;
	}
}
