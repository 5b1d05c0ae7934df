/*
 * Forwards mouse events to SparseTable's static handlers. Presses and releases go to their
 * matching methods, exits go to invokeMouseDrag and moves go to invokeInspectCell, while drags are
 * ignored. Code outside the class can only use the package constructor, which also takes a
 * LayoutTask.
 */
package veldaren.table.sparse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class MouseHandler extends MouseAdapter implements MouseMotionListener {

	public void mousePressed(MouseEvent e) {
		SparseTable.invokeMousePressed(table, e);
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		SparseTable.invokeMouseReleased(table, e);
	}

	public void mouseExited(MouseEvent e) {
		SparseTable.invokeMouseDrag(table, e);
	}
	
	public void mouseMoved(MouseEvent e) {
		SparseTable.invokeInspectCell(table, e);
	}

	public void mouseDragged(MouseEvent e) {
		// not needed
	}
	
	private MouseHandler(SparseTable table) {
		this.table = table;
	}

	MouseHandler(SparseTable table, LayoutTask token) {
		this(table);
	}
	
	final SparseTable table;

}
