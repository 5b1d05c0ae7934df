package veldaren.table.sparse;

import javax.swing.JFrame;

class ResizeTask implements Runnable {

	ResizeTask(SparseTable table, JFrame frame) {
		this.table = table;
		this.frame = frame;
	}

	/**
	 * Invalidating first makes validate lay the frame out again instead of skipping it; a frame
	 * smaller than the table's new layout wants grows to it.
	 */
	public void run() {
		frame.invalidate();
		java.awt.Dimension size = frame.getPreferredSize();
		frame.setSize(Math.max(frame.getWidth(), size.width), Math.max(frame.getHeight(), size.height));
		frame.validate();
		frame.doLayout();
	}
	
	final SparseTable table;
	final JFrame frame;

}
