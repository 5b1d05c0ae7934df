package jtable.layout;

import jcolumn.Layout;

/**
 * Builds derived page layouts.
 */
public class LayoutUtils {

	/** A copy of the layout, shown to the same pages, to be set up for speed trading. */
	public static Layout createSpeedLayout(Layout layout) {
		// Never returns null: the copy is returned whether or not copyFrom succeeded.
		Layout speed = new Layout(layout.getName());
		try {
			speed.copyFrom(layout);
		} catch (CloneNotSupportedException e) {
			// a failed copy leaves a layout with only the name
		}
		return speed;
	}
}
