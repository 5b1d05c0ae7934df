/*
 * Watches resizes of the table's ancestors and schedules a column relayout only when a size the
 * layout depends on has changed. Each event stores on the SparseTable the window the table is in,
 * that window's size as the min size and the enclosing viewport's size as the max size. If any
 * stored value differs, the table's layout task is scheduled on ThreadMonitor with delay 10.
 */
package veldaren.table.sparse;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import obtator.jutils.thread.ThreadMonitor;

class BoundsListener extends HierarchyBoundsAdapter {
	BoundsListener(SparseTable table) {
		this.table = table;
	}
	
	@Override
	public void ancestorResized(HierarchyEvent e) {
		boolean changed = false;
		Window w = SwingUtilities.getWindowAncestor(table);
		if (SparseTable.bypass) {
		}
		else if (w == null)
			return;
		if (SparseTable.bypass) {
		}
		else if (w != SparseTable.getOwnerWindow(table)) {
			SparseTable.setOwnerWindow(table, w);
			changed = true;
		}
		Dimension size = w.getSize();
		if (SparseTable.bypass) {
		}
		else if (size != null) {
			boolean res = size.equals(SparseTable.getMinSize(table));
			if (res == false) {
				SparseTable.setMinSize(table, size);
				changed = true;
			}
		}
		JViewport vp = (JViewport)SwingUtilities.getAncestorOfClass(JViewport.class, table);
		if (SparseTable.bypass) {
			// the viewport size comparison result is passed on as the delay
			ThreadMonitor.schedule(vp.getSize().equals(SparseTable.getMaxSize(table)) ? 1 : 0, SparseTable.getLayoutTask(table));
			return;
		}
		if (vp != null) {
			Dimension vpSize = vp.getSize();
			if (vpSize != null) {
				boolean maxres = vpSize.equals(SparseTable.getMaxSize(table));
				if (maxres == false) {
					SparseTable.setMaxSize(table, vpSize);
					changed = true;
				}
			}
		}
		// Repeated events that leave the window and viewport sizes unchanged stop here, so no
		// relayout is queued.
		if (changed == false)
			return;
		ThreadMonitor.schedule(10, SparseTable.getLayoutTask(table));
	}
	
	final SparseTable table;
}
