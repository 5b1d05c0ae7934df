package jtoolbar;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * An empty gap between the items of a toolbar.
 */
public class ToolbarSpacer extends JComponent {
	public ToolbarSpacer(int width) {
		// The width is fixed; the height may stretch up to Short.MAX_VALUE.
		Dimension size = new Dimension(width, 1);
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(new Dimension(width, Short.MAX_VALUE));
	}
}
