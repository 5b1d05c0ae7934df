/*
 * Expand icon renderer bound to an expand-collapse column that draws its icon in the foreground
 * color of the component being painted.
 */
package jcolumn;

import java.awt.Color;

import javax.swing.JComponent;

import talrenex.ui.ExpandIconRenderer;

class ExpandCollapseRenderer extends ExpandIconRenderer {
	
	ExpandCollapseRenderer(ExpandCollapseColumn column,
			boolean smallerIcons) {
		super(smallerIcons);
		this.column = column;
	}

	@Override
	protected Color getIconColor(JComponent component) {
		return component.getForeground();
	}

	final ExpandCollapseColumn column;
}
