package jcolumn;

import java.awt.Component;

/**
 * The ComponentRenderer is used to draw Swing Components within
 * the context of the Column system.
 *
 */

public interface ComponentRenderer {
	/**
	 * Returns the component to paint for the given one.
	 */
	Component render(Component comp);
}
