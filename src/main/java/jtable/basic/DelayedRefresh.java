package jtable.basic;

import javax.swing.SwingUtilities;

/**
 * Lays out and repaints a table on the event thread.
 */
class DelayedRefresh implements Runnable {
    private final PinkTable table;

    DelayedRefresh(PinkTable table) {
        this.table = table;
    }

    public void run() {
        // run may be called off the event thread, so the layout and repaint are always posted to
        // it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                table.revalidate();
                table.repaint();
            }
        });
    }
}
