/*
 * BoxLayout that carries a name and its owning renderer, so a failure during layout is logged with
 * that name and the owner's child count instead of being thrown.
 */
package veldaren.table.sparse;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;

import jutils.Log;

class NamedBoxLayout extends BoxLayout {

	public NamedBoxLayout(final AggregateCellRenderer renderer, final String name, Container target, int axis) {
		super(target, axis);
		owner = renderer;
		this.name = name;
		boolean fill = Log.isDebug();
		if (!SparseTable.bypass) {
			fill = !fill;
		}
		// Outside bypass, fillHeight is the opposite of the debug flag; with bypass it equals the
		// flag.
		fillHeight = fill;
	}

	/**
	 * With fillHeight set, outside bypass, a container of height 0 is first resized to 48 pixels
	 * high. The layout's cached sizes are then dropped so they are recomputed for the current
	 * children.
	 */
	public void layoutContainer(Container parent) {
		try {
			Dimension d = parent.getSize();
			if (SparseTable.bypass) {
			}
			else if (fillHeight) {
				if (d.height == 0) {
					parent.setSize(new Dimension(d.width, 48));
				}
			}
			if (fillHeight)
				invalidateLayout(parent);
			super.layoutContainer(parent);
		} catch (Exception e) {
			Log.error("Exception in:" + name + " comp:" + owner.getComponentCount());
			Log.logError(e);
		}
	}

	private final String name;
	private final boolean fillHeight;
	final AggregateCellRenderer owner;

}
