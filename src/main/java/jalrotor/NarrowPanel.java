package jalrotor;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel whose preferred width is always 10 pixels.
 */
public class NarrowPanel extends JPanel {

	/**
	 * Creates a new NarrowPanel with default layout.
	 */
	public NarrowPanel() {
		super();
	}

	/**
	 * Creates a new NarrowPanel with specified layout manager.
	 *
	 * @param mgr the layout manager to use
	 */
	public NarrowPanel(LayoutManager mgr) {
		super(mgr);
	}

	/**
	 * {@inheritDoc}
	 * Sets the preferred width to 10 pixels.
	 */
	@Override
	public Dimension getPreferredSize() {
		// The height still comes from the superclass and the layout manager. Only the width is
		// pinned.
		Dimension dim = super.getPreferredSize();
		dim.width = 10;
		return dim;
	}
}
