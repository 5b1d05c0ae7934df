package veldaren.table.sparse;

import javax.swing.JFrame;

class ResizeTask implements Runnable {

	ResizeTask(SparseTable table, JFrame frame) {
		this.table = table;
		this.frame = frame;
	}

	/**
	 * Invalidating first makes validate lay the frame out again instead of skipping it.
	 */
	public void run() {
		frame.invalidate();
		frame.validate();
		frame.doLayout();
	}
	
	final SparseTable table;
	final JFrame frame;

}
